/*
 * Connects BaseAppFeaturesActivity to its weather location button. The constructor looks the
 * button up in source, stores it in the activity's mWeatherLocationButton field and forwards its
 * clicks to onClick(View). unbind reverses both steps and may run only once.
 */
package bribevan.android.watchface.base.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import bribevan.android.watchface.base.R;

/**
 * Binds BaseAppFeaturesActivity's own view, the weather location button, and routes its clicks to
 * the activity's onClick(View). Screen bindings extend this class.
 */
public class BaseAppFeaturesActivity_ViewBinding implements Unbinder {
  private BaseAppFeaturesActivity target;

  private View weatherLocationButtonView;

  public BaseAppFeaturesActivity_ViewBinding(final BaseAppFeaturesActivity target, View source) {
    this.target = target;

    // findRequiredView throws when the layout lacks weatherLocationButton; the quoted field name
    // only feeds that error message.
    View view = Utils.findRequiredView(source, R.id.weatherLocationButton, "field 'mWeatherLocationButton'");
    target.mWeatherLocationButton = Utils.castView(view, R.id.weatherLocationButton, "field 'mWeatherLocationButton'", Button.class);
    weatherLocationButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BaseAppFeaturesActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWeatherLocationButton = null;

    // The listener captures target, so clearing it drops that reference to the activity.
    weatherLocationButtonView.setOnClickListener(null);
    weatherLocationButtonView = null;
  }
}
