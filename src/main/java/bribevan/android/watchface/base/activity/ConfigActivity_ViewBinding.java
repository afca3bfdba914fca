/*
 * Connects the views of the ConfigActivity layout to the activity's fields and sends their taps
 * back to the activity, using Butter Knife's Utils lookups. The two-argument constructor first
 * lets the base binding attach its own views. It then finds each id under the given root, casts
 * the view to the field's declared type and stores it on the target. Views that also handle taps
 * get a DebouncingOnClickListener that forwards to target.onClick, and that view is kept in a
 * private field so the listener can be removed later. unbind undoes this in reverse layering: it
 * clears this class's fields and listeners, then hands over to the base class, and the target
 * reference marks whether the binding is still live.
 */
package bribevan.android.watchface.base.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

import bribevan.android.watchface.base.R;

public class ConfigActivity_ViewBinding extends BaseAppFeaturesActivity_ViewBinding {
  /**
   * Activity being bound. The constructor sets it and unbind nulls it, so a second unbind finds
   * null and throws. The click listeners do not read this field; they capture the constructor
   * parameter instead.
   */
  private ConfigActivity target;

  /**
   * Holds the tapped view only so unbind can remove its listener; every ...View field in this
   * class serves that purpose. The ten theme icons are required lookups, so after a successful
   * construction each of these fields is non-null until unbind.
   */
  private View theme1IconView;

  private View theme2IconView;

  private View theme3IconView;

  private View theme4IconView;

  private View theme5IconView;

  private View theme6IconView;

  private View theme7IconView;

  private View theme8IconView;

  private View theme9IconView;

  private View theme10IconView;

  /**
   * Also a required view, like fullHourTestBtnView and lostConnTestBtnView below, so unbind
   * removes its listener without a null check.
   */
  private View unlockPremiumButtonView;

  private View fullHourTestBtnView;

  private View lostConnTestBtnView;

  /**
   * This field and the ones after it hold optional views. They stay null when the layout has no
   * such id, which is why unbind checks each of them before use.
   */
  private View reconnectButtonView;

  private View moreAppBtnView;

  private View logoLayoutView;

  private View rateAppBtnView;

  private View openChangeLogBtnView;

  private View sendLogBtnView;

  private View translationMoreInfoBtnView;

  private View savePresetButtonView;

  private View resetPresetButtonView;

  private View restorePurchaseBtnView;

  private View donateBtnView;

  /**
   * Uses the activity window's decor view as the search root, so every id is looked up in the
   * whole view tree. The content view must already be set; otherwise the required lookups find
   * nothing and throw.
   */
  public ConfigActivity_ViewBinding(ConfigActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view. A required lookup throws IllegalStateException naming the field
   * when the id is absent or the view has a different type. Fields are assigned one by one, so a
   * failure partway leaves the earlier fields set on the target and their listeners attached.
   */
  public ConfigActivity_ViewBinding(final ConfigActivity target, View source) {
    // The base binding runs first with the same root, so its fields are already in place before
    // this class binds its own.
    super(target, source);

    // Stored before any lookup so that unbind can reach the target later, even though the
    // listeners below use the final parameter rather than this field.
    this.target = target;

    // Scratch reference reused for each view that gets both a field and a listener. It keeps the
    // uncast view so the same object can be cast, stored as a holder and wired up.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one step. The quoted string only
    // appears in the error message when the view is missing or has the wrong type.
    target.mNotConnectedContainer = Utils.findRequiredViewAsType(source, R.id.notConnectedContainer, "field 'mNotConnectedContainer'", LinearLayout.class);
    target.mConnectedContainer = Utils.findRequiredViewAsType(source, R.id.connectedContainer, "field 'mConnectedContainer'", LinearLayout.class);
    // Each radio button is bound on its own. The layout id must resolve to a RadioButton, or the
    // cast fails with an IllegalStateException naming this field.
    target.mLauncherType32Rb = Utils.findRequiredViewAsType(source, R.id.launcherType32Rb, "field 'mLauncherType32Rb'", RadioButton.class);
    target.mLauncherType22Rb = Utils.findRequiredViewAsType(source, R.id.launcherType22Rb, "field 'mLauncherType22Rb'", RadioButton.class);
    target.mCelsiusRb = Utils.findRequiredViewAsType(source, R.id.celsiusRadioButton, "field 'mCelsiusRb'", RadioButton.class);
    target.mFahrenheitRb = Utils.findRequiredViewAsType(source, R.id.fahrenheitRadioButton, "field 'mFahrenheitRb'", RadioButton.class);
    target.mMetricRb = Utils.findRequiredViewAsType(source, R.id.metricRadioButton, "field 'mMetricRb'", RadioButton.class);
    target.mImperialRb = Utils.findRequiredViewAsType(source, R.id.imperialRadioButton, "field 'mImperialRb'", RadioButton.class);
    // Clickable views are found as plain View first and cast afterwards. That way the uncast
    // reference can go into the private holder; the holder and the activity field point to the
    // same object.
    view = Utils.findRequiredView(source, R.id.theme1Icon, "field 'mTheme1Icon'");
    target.mTheme1Icon = Utils.castView(view, R.id.theme1Icon, "field 'mTheme1Icon'", ImageView.class);
    theme1IconView = view;
    // Butter Knife's debouncing drops a tap that arrives while an earlier one is still waiting for
    // the main thread to re-enable clicks. The flag is shared by every DebouncingOnClickListener,
    // so a tap on one view also briefly blocks taps on any other bound view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every tap target in this binding calls this same method, so ConfigActivity.onClick has
        // to tell them apart by the view it receives.
        target.onClick(v);
      }
    });
    // Theme icons 2 through 10 repeat the icon 1 pattern exactly: required lookup, cast to
    // ImageView, holder kept, and a listener that forwards to onClick.
    view = Utils.findRequiredView(source, R.id.theme2Icon, "field 'mTheme2Icon'");
    target.mTheme2Icon = Utils.castView(view, R.id.theme2Icon, "field 'mTheme2Icon'", ImageView.class);
    theme2IconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme3Icon, "field 'mTheme3Icon'");
    target.mTheme3Icon = Utils.castView(view, R.id.theme3Icon, "field 'mTheme3Icon'", ImageView.class);
    theme3IconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme4Icon, "field 'mTheme4Icon'");
    target.mTheme4Icon = Utils.castView(view, R.id.theme4Icon, "field 'mTheme4Icon'", ImageView.class);
    theme4IconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme5Icon, "field 'mTheme5Icon'");
    target.mTheme5Icon = Utils.castView(view, R.id.theme5Icon, "field 'mTheme5Icon'", ImageView.class);
    theme5IconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme6Icon, "field 'mTheme6Icon'");
    target.mTheme6Icon = Utils.castView(view, R.id.theme6Icon, "field 'mTheme6Icon'", ImageView.class);
    theme6IconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme7Icon, "field 'mTheme7Icon'");
    target.mTheme7Icon = Utils.castView(view, R.id.theme7Icon, "field 'mTheme7Icon'", ImageView.class);
    theme7IconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme8Icon, "field 'mTheme8Icon'");
    target.mTheme8Icon = Utils.castView(view, R.id.theme8Icon, "field 'mTheme8Icon'", ImageView.class);
    theme8IconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme9Icon, "field 'mTheme9Icon'");
    target.mTheme9Icon = Utils.castView(view, R.id.theme9Icon, "field 'mTheme9Icon'", ImageView.class);
    theme9IconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last theme icon. Adding an eleventh would need a new holder field, this same block, and a
    // matching removal in unbind.
    view = Utils.findRequiredView(source, R.id.theme10Icon, "field 'mTheme10Icon'");
    target.mTheme10Icon = Utils.castView(view, R.id.theme10Icon, "field 'mTheme10Icon'", ImageView.class);
    theme10IconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Plain field bindings from here on attach no listener, so unbind only has to null the field.
    target.mVersionTv = Utils.findRequiredViewAsType(source, R.id.versionTv, "field 'mVersionTv'", TextView.class);
    // Spinners are stored as Spinner. Any adapter or selection listener is not attached here, so
    // it is not removed by unbind either.
    target.mIntervalSpinner = Utils.findRequiredViewAsType(source, R.id.intervalSpinner, "field 'mIntervalSpinner'", Spinner.class);
    target.mScreenTimeSpinner = Utils.findRequiredViewAsType(source, R.id.screenTimeSpinner, "field 'mScreenTimeSpinner'", Spinner.class);
    target.mConnectedToTv = Utils.findRequiredViewAsType(source, R.id.connectedToTv, "field 'mConnectedToTv'", TextView.class);
    target.mScreenTimeAlertTv = Utils.findRequiredViewAsType(source, R.id.screenTimeAlert, "field 'mScreenTimeAlertTv'", TextView.class);
    target.mWeatherIntervalAlertTv = Utils.findRequiredViewAsType(source, R.id.weatherIntervalAlert, "field 'mWeatherIntervalAlertTv'", TextView.class);
    target.mShowTouchFeedbackSwitch = Utils.findRequiredViewAsType(source, R.id.showTouchFeedbackSwitch, "field 'mShowTouchFeedbackSwitch'", Switch.class);
    target.mPreviewFakeImageView = Utils.findRequiredViewAsType(source, R.id.previewFake, "field 'mPreviewFakeImageView'", ImageView.class);
    target.mPremiumContentTv = Utils.findRequiredViewAsType(source, R.id.premiumContentTv, "field 'mPremiumContentTv'", TextView.class);
    // The field name and the id differ here. mPremiumContentButton is found under
    // unlockPremiumButton, and the private holder is named after the id rather than the field.
    view = Utils.findRequiredView(source, R.id.unlockPremiumButton, "field 'mPremiumContentButton'");
    // Cast to AppCompatButton, so the layout element must be that class or a subclass, or castView
    // throws.
    target.mPremiumContentButton = Utils.castView(view, R.id.unlockPremiumButton, "field 'mPremiumContentButton'", AppCompatButton.class);
    unlockPremiumButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPremiumContentLayout = Utils.findRequiredViewAsType(source, R.id.premiumContentLayout, "field 'mPremiumContentLayout'", LinearLayout.class);
    // The id is used exactly as it is spelled in the resources. Renaming it in the layout requires
    // the same change here, or the required lookup throws.
    target.mWeatherUpdateIntervalLayout = Utils.findRequiredViewAsType(source, R.id.weatherUpdateInvervalLayout, "field 'mWeatherUpdateIntervalLayout'", RelativeLayout.class);
    // Position names and id numbers do not line up in order. Mid uses indicator6Iv, left uses
    // indicator7Iv and right uses indicator5Iv. Keep this mapping when changing layout ids.
    target.mMidIndicatorIv = Utils.findRequiredViewAsType(source, R.id.indicator6Iv, "field 'mMidIndicatorIv'", ImageView.class);
    target.mLeftIndicatorIv = Utils.findRequiredViewAsType(source, R.id.indicator7Iv, "field 'mLeftIndicatorIv'", ImageView.class);
    target.mRightIndicatorIv = Utils.findRequiredViewAsType(source, R.id.indicator5Iv, "field 'mRightIndicatorIv'", ImageView.class);
    // The four shortcut spinners map one-to-one to qaSpinner1 through qaSpinner4, in order.
    target.mQaShortcutSpinner1 = Utils.findRequiredViewAsType(source, R.id.qaSpinner1, "field 'mQaShortcutSpinner1'", Spinner.class);
    target.mQaShortcutSpinner2 = Utils.findRequiredViewAsType(source, R.id.qaSpinner2, "field 'mQaShortcutSpinner2'", Spinner.class);
    target.mQaShortcutSpinner3 = Utils.findRequiredViewAsType(source, R.id.qaSpinner3, "field 'mQaShortcutSpinner3'", Spinner.class);
    target.mQaShortcutSpinner4 = Utils.findRequiredViewAsType(source, R.id.qaSpinner4, "field 'mQaShortcutSpinner4'", Spinner.class);
    target.mBlinkSlowRb = Utils.findRequiredViewAsType(source, R.id.blinkSlowRb, "field 'mBlinkSlowRb'", RadioButton.class);
    target.mBlinkNormalRb = Utils.findRequiredViewAsType(source, R.id.blinkNormalRb, "field 'mBlinkNormalRb'", RadioButton.class);
    target.mBlinkFastRb = Utils.findRequiredViewAsType(source, R.id.blinkFastRb, "field 'mBlinkFastRb'", RadioButton.class);
    target.mDateFormatSpinner = Utils.findRequiredViewAsType(source, R.id.dateFormatSpinner, "field 'mDateFormatSpinner'", Spinner.class);
    target.mLanguageSpinner = Utils.findRequiredViewAsType(source, R.id.languageSpinner, "field 'mLanguageSpinner'", Spinner.class);
    target.mLanguageEnableTranslationSwitch = Utils.findRequiredViewAsType(source, R.id.languageEnableTranslationSwitch, "field 'mLanguageEnableTranslationSwitch'", Switch.class);
    target.mTranslationLayout = Utils.findRequiredViewAsType(source, R.id.translationLayout, "field 'mTranslationLayout'", RelativeLayout.class);
    target.mLanguageSupportedTv = Utils.findRequiredViewAsType(source, R.id.languageSupportedTv, "field 'mLanguageSupportedTv'", TextView.class);
    // Only the reference to the Google Mobile Ads view is stored; nothing here loads or configures
    // an ad.
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'mAdView'", AdView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mPresetParentLayout = Utils.findRequiredViewAsType(source, R.id.presetParentLayout, "field 'mPresetParentLayout'", LinearLayout.class);
    target.mLeftIndicatorSpinner = Utils.findRequiredViewAsType(source, R.id.leftIndicatorSpinner, "field 'mLeftIndicatorSpinner'", Spinner.class);
    target.mMidIndicatorSpinner = Utils.findRequiredViewAsType(source, R.id.midIndicatorSpinner, "field 'mMidIndicatorSpinner'", Spinner.class);
    target.mRightIndicatorSpinner = Utils.findRequiredViewAsType(source, R.id.rightIndicatorSpinner, "field 'mRightIndicatorSpinner'", Spinner.class);
    target.mLeftTopLbSpinner = Utils.findRequiredViewAsType(source, R.id.leftTopLbSpinner, "field 'mLeftTopLbSpinner'", Spinner.class);
    target.mMiddleTopLbSpinner = Utils.findRequiredViewAsType(source, R.id.middleTopLbSpinner, "field 'mMiddleTopLbSpinner'", Spinner.class);
    target.mRightTopLbSpinner = Utils.findRequiredViewAsType(source, R.id.rightTopLbSpinner, "field 'mRightTopLbSpinner'", Spinner.class);
    target.mLeftBottomLbSpinner = Utils.findRequiredViewAsType(source, R.id.leftBottomLbSpinner, "field 'mLeftBottomLbSpinner'", Spinner.class);
    target.mRightBottomLbSpinner = Utils.findRequiredViewAsType(source, R.id.rightBottomLbSpinner, "field 'mRightBottomLbSpinner'", Spinner.class);
    target.mFontStyleSpinner = Utils.findRequiredViewAsType(source, R.id.fontStyleSpinner, "field 'mFontStyleSpinner'", Spinner.class);
    target.mSkyModeSpinner = Utils.findRequiredViewAsType(source, R.id.skyModeSpinner, "field 'mSkyModeSpinner'", Spinner.class);
    target.mLeftTopLbIv = Utils.findRequiredViewAsType(source, R.id.leftTopLbIv, "field 'mLeftTopLbIv'", ImageView.class);
    target.mMiddleTopLbIv = Utils.findRequiredViewAsType(source, R.id.middleTopLbIv, "field 'mMiddleTopLbIv'", ImageView.class);
    target.mRightTopLbIv = Utils.findRequiredViewAsType(source, R.id.rightTopLbIv, "field 'mRightTopLbIv'", ImageView.class);
    target.mLeftBottomLbIv = Utils.findRequiredViewAsType(source, R.id.leftBottomLbIv, "field 'mLeftBottomLbIv'", ImageView.class);
    target.mRightBottomLbIv = Utils.findRequiredViewAsType(source, R.id.rightBottomLbIv, "field 'mRightBottomLbIv'", ImageView.class);
    // Bound as a CoordinatorLayout, so the view under snackbarPosition must be that type or
    // construction throws.
    target.mSnackBarPosition = Utils.findRequiredViewAsType(source, R.id.snackbarPosition, "field 'mSnackBarPosition'", CoordinatorLayout.class);
    target.mRenderNoDataSwitch = Utils.findRequiredViewAsType(source, R.id.renderNoDataSwitch, "field 'mRenderNoDataSwitch'", Switch.class);
    target.mAppInfoUninstallSwitch = Utils.findRequiredViewAsType(source, R.id.appInfoUninstallSwitch, "field 'mAppInfoUninstallSwitch'", Switch.class);
    target.mFullHourEnableSwitch = Utils.findRequiredViewAsType(source, R.id.enableFullHourSwitch, "field 'mFullHourEnableSwitch'", Switch.class);
    target.mFullHourVibrationSwitch = Utils.findRequiredViewAsType(source, R.id.fullHourVibrationSwitch, "field 'mFullHourVibrationSwitch'", Switch.class);
    target.mFullHourSoundSwitch = Utils.findRequiredViewAsType(source, R.id.fullHourSoundSwitch, "field 'mFullHourSoundSwitch'", Switch.class);
    // The test buttons are required clickable views with the same debounced forwarding as the
    // theme icons; their holders are always set once construction succeeds.
    view = Utils.findRequiredView(source, R.id.fullHourTestBtn, "field 'mFullHourTestBtn'");
    target.mFullHourTestBtn = Utils.castView(view, R.id.fullHourTestBtn, "field 'mFullHourTestBtn'", Button.class);
    fullHourTestBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Layout containers bound for the full-hour and do-not-disturb groups. Each is just a field on
    // the target with no behavior attached here.
    target.mFullHourSettingsLayout = Utils.findRequiredViewAsType(source, R.id.fullHourSettingsLayout, "field 'mFullHourSettingsLayout'", LinearLayout.class);
    target.mSoundDndLayout = Utils.findRequiredViewAsType(source, R.id.soundDndLayout, "field 'mSoundDndLayout'", LinearLayout.class);
    target.mVibrationDndLayout = Utils.findRequiredViewAsType(source, R.id.vibrationDndLayout, "field 'mVibrationDndLayout'", LinearLayout.class);
    target.mSoundDndSwitch = Utils.findRequiredViewAsType(source, R.id.soundDndSwitch, "field 'mSoundDndSwitch'", Switch.class);
    target.mSoundNmSwitch = Utils.findRequiredViewAsType(source, R.id.soundNmSwitch, "field 'mSoundNmSwitch'", Switch.class);
    target.mVibrationDndSwitch = Utils.findRequiredViewAsType(source, R.id.vibrationDndSwitch, "field 'mVibrationDndSwitch'", Switch.class);
    target.mVibrationNmSwitch = Utils.findRequiredViewAsType(source, R.id.vibrationNmSwitch, "field 'mVibrationNmSwitch'", Switch.class);
    target.mVibrationChargerSwitch = Utils.findRequiredViewAsType(source, R.id.vibrationChargerSwitch, "field 'mVibrationChargerSwitch'", Switch.class);
    target.mSoundChargerSwitch = Utils.findRequiredViewAsType(source, R.id.soundChargerSwitch, "field 'mSoundChargerSwitch'", Switch.class);
    // Lost-connection switches are bound before their test button, which follows the clickable
    // pattern.
    target.mLostConnEnableSwitch = Utils.findRequiredViewAsType(source, R.id.enableLostConnSwitch, "field 'mLostConnEnableSwitch'", Switch.class);
    target.mLostConnVibrationSwitch = Utils.findRequiredViewAsType(source, R.id.lostConnVibrationSwitch, "field 'mLostConnVibrationSwitch'", Switch.class);
    target.mLostConnVibrationNmSwitch = Utils.findRequiredViewAsType(source, R.id.lostConnVibrationNmSwitch, "field 'mLostConnVibrationNmSwitch'", Switch.class);
    view = Utils.findRequiredView(source, R.id.lostConnTestBtn, "field 'mLostConnTestBtn'");
    target.mLostConnTestBtn = Utils.castView(view, R.id.lostConnTestBtn, "field 'mLostConnTestBtn'", Button.class);
    lostConnTestBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLostConnSettingsLayout = Utils.findRequiredViewAsType(source, R.id.lostConnSettingsLayout, "field 'mLostConnSettingsLayout'", LinearLayout.class);
    target.mLostConnVibrationNmLayout = Utils.findRequiredViewAsType(source, R.id.lostConnVibrationNmLayout, "field 'mLostConnVibrationNmLayout'", LinearLayout.class);
    target.mLostConnWithNotificationSwitch = Utils.findRequiredViewAsType(source, R.id.lostConnWithNotificationSwitch, "field 'mLostConnWithNotificationSwitch'", Switch.class);
    // The middle quick-action layout and its enable switch are separate fields. Any link between
    // them is up to the activity.
    target.mQaMiddleLayout = Utils.findRequiredViewAsType(source, R.id.qaMiddleLayout, "field 'mQaMiddleLayout'", LinearLayout.class);
    target.mEnableQaMiddleSwitch = Utils.findRequiredViewAsType(source, R.id.enableQaMiddleSwitch, "field 'mEnableQaMiddleSwitch'", Switch.class);
    target.mDonateParentLayout = Utils.findRequiredViewAsType(source, R.id.donateParentLayout, "field 'mDonateParentLayout'", RelativeLayout.class);
    target.mEnableAutoLockSwitch = Utils.findRequiredViewAsType(source, R.id.enableAutoLockSwitch, "field 'mEnableAutoLockSwitch'", Switch.class);
    target.mAutoLockIconIv = Utils.findRequiredViewAsType(source, R.id.autoLockIconIv, "field 'mAutoLockIconIv'", ImageView.class);
    target.mShowAutoLockIconSwitch = Utils.findRequiredViewAsType(source, R.id.showAutoLockIconSwitch, "field 'mShowAutoLockIconSwitch'", Switch.class);
    // findRequiredView without a cast, because this field accepts any View type. It only fails
    // when the id is missing.
    target.mFocusThiefView = Utils.findRequiredView(source, R.id.focusThiefView, "field 'mFocusThiefView'");
    // Ring images are named by the same numbers as their ids. Read them together with the
    // indicator mapping above: 7 is the left position, 6 the middle and 5 the right.
    target.mIndicator7RingIv = Utils.findRequiredViewAsType(source, R.id.indicator7RingIv, "field 'mIndicator7RingIv'", ImageView.class);
    target.mIndicator5RingIv = Utils.findRequiredViewAsType(source, R.id.indicator5RingIv, "field 'mIndicator5RingIv'", ImageView.class);
    target.mIndicator6RingIv = Utils.findRequiredViewAsType(source, R.id.indicator6RingIv, "field 'mIndicator6RingIv'", ImageView.class);
    target.mMenuBgIv = Utils.findRequiredViewAsType(source, R.id.menuBgIv, "field 'mMenuBgIv'", ImageView.class);
    target.mMenuRingIv = Utils.findRequiredViewAsType(source, R.id.menuRingIv, "field 'mMenuRingIv'", ImageView.class);
    target.mMenuImage = Utils.findRequiredViewAsType(source, R.id.menuImage, "field 'mMenuImage'", ImageView.class);
    target.mShowMenuIconAmbientSwitch = Utils.findRequiredViewAsType(source, R.id.showMenuIconAmbientSwitch, "field 'mShowMenuIconAmbientSwitch'", Switch.class);
    target.mShowLeftIndicatorAmbientSwitch = Utils.findRequiredViewAsType(source, R.id.showLeftIndicatorAmbientSwitch, "field 'mShowLeftIndicatorAmbientSwitch'", Switch.class);
    target.mShowMidIndicatorAmbientSwitch = Utils.findRequiredViewAsType(source, R.id.showMidIndicatorAmbientSwitch, "field 'mShowMidIndicatorAmbientSwitch'", Switch.class);
    target.mShowRightIndicatorAmbientSwitch = Utils.findRequiredViewAsType(source, R.id.showRightIndicatorAmbientSwitch, "field 'mShowRightIndicatorAmbientSwitch'", Switch.class);
    // Three parallel clock groups follow, each with a date layout, a time panel, and day, hour,
    // minute, colon, second and AM/PM text views. In groups 2 and 3 the digit sits in different
    // places in the ids (day2Tv and date2Layout, but hourTv2 and timePanel2), so copy the ids
    // exactly.
    target.mDateLayout1 = Utils.findRequiredViewAsType(source, R.id.date1Layout, "field 'mDateLayout1'", RelativeLayout.class);
    target.mTimePanel = Utils.findRequiredViewAsType(source, R.id.timePanel, "field 'mTimePanel'", RelativeLayout.class);
    target.mDayTv = Utils.findRequiredViewAsType(source, R.id.dayTv, "field 'mDayTv'", TextView.class);
    target.mHourTv = Utils.findRequiredViewAsType(source, R.id.hourTv, "field 'mHourTv'", TextView.class);
    target.mMinuteTv = Utils.findRequiredViewAsType(source, R.id.minuteTv, "field 'mMinuteTv'", TextView.class);
    target.mColonTv = Utils.findRequiredViewAsType(source, R.id.colonTv, "field 'mColonTv'", TextView.class);
    target.mSecondTv = Utils.findRequiredViewAsType(source, R.id.secondTv, "field 'mSecondTv'", TextView.class);
    target.mAmPmTv = Utils.findRequiredViewAsType(source, R.id.amPmTv, "field 'mAmPmTv'", TextView.class);
    target.mDateLayout2 = Utils.findRequiredViewAsType(source, R.id.date2Layout, "field 'mDateLayout2'", RelativeLayout.class);
    target.mTimePanel2 = Utils.findRequiredViewAsType(source, R.id.timePanel2, "field 'mTimePanel2'", RelativeLayout.class);
    target.mDayTv2 = Utils.findRequiredViewAsType(source, R.id.day2Tv, "field 'mDayTv2'", TextView.class);
    target.mHourTv2 = Utils.findRequiredViewAsType(source, R.id.hourTv2, "field 'mHourTv2'", TextView.class);
    target.mMinuteTv2 = Utils.findRequiredViewAsType(source, R.id.minuteTv2, "field 'mMinuteTv2'", TextView.class);
    target.mColonTv2 = Utils.findRequiredViewAsType(source, R.id.colonTv2, "field 'mColonTv2'", TextView.class);
    target.mSecondTv2 = Utils.findRequiredViewAsType(source, R.id.secondTv2, "field 'mSecondTv2'", TextView.class);
    target.mAmPmTv2 = Utils.findRequiredViewAsType(source, R.id.amPmTv2, "field 'mAmPmTv2'", TextView.class);
    target.mDateLayout3 = Utils.findRequiredViewAsType(source, R.id.date3Layout, "field 'mDateLayout3'", RelativeLayout.class);
    target.mTimePanel3 = Utils.findRequiredViewAsType(source, R.id.timePanel3, "field 'mTimePanel3'", RelativeLayout.class);
    target.mDayTv3 = Utils.findRequiredViewAsType(source, R.id.day3Tv, "field 'mDayTv3'", TextView.class);
    target.mHourTv3 = Utils.findRequiredViewAsType(source, R.id.hourTv3, "field 'mHourTv3'", TextView.class);
    target.mMinuteTv3 = Utils.findRequiredViewAsType(source, R.id.minuteTv3, "field 'mMinuteTv3'", TextView.class);
    target.mColonTv3 = Utils.findRequiredViewAsType(source, R.id.colonTv3, "field 'mColonTv3'", TextView.class);
    target.mSecondTv3 = Utils.findRequiredViewAsType(source, R.id.secondTv3, "field 'mSecondTv3'", TextView.class);
    target.mAmPmTv3 = Utils.findRequiredViewAsType(source, R.id.amPmTv3, "field 'mAmPmTv3'", TextView.class);
    // Five animation toggles bound as Switch fields; the binding attaches no change listener to
    // them.
    target.mBunnyAnimationSwitch = Utils.findRequiredViewAsType(source, R.id.bunnyAnimationSwitch, "field 'mBunnyAnimationSwitch'", Switch.class);
    target.mChickenAnimationSwitch = Utils.findRequiredViewAsType(source, R.id.chickenAnimationSwitch, "field 'mChickenAnimationSwitch'", Switch.class);
    target.mButterflyAnimationSwitch = Utils.findRequiredViewAsType(source, R.id.butterflyAnimationSwitch, "field 'mButterflyAnimationSwitch'", Switch.class);
    target.mCloudsAnimationSwitch = Utils.findRequiredViewAsType(source, R.id.cloudsAnimationSwitch, "field 'mCloudsAnimationSwitch'", Switch.class);
    target.mSunMoonAnimationSwitch = Utils.findRequiredViewAsType(source, R.id.sunMoonAnimationSwitch, "field 'mSunMoonAnimationSwitch'", Switch.class);
    // From here on lookups call findViewById directly, so a missing id is allowed. No activity
    // field is set, and a listener is attached only when the view exists; the required lookups
    // above throw instead.
    view = source.findViewById(R.id.reconnectButton);
    // Null means the current layout has no such view. The holder stays null and unbind skips it.
    if (view != null) {
      reconnectButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    // Same optional pattern: the view exists only for tap handling, so the activity gets no field
    // for it.
    view = source.findViewById(R.id.moreAppBtn);
    if (view != null) {
      moreAppBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    // The target need not be a button; any view under this id can take a click listener, and taps
    // still go to onClick.
    view = source.findViewById(R.id.logoLayout);
    if (view != null) {
      logoLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = source.findViewById(R.id.rateAppBtn);
    if (view != null) {
      rateAppBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = source.findViewById(R.id.openChangeLogBtn);
    if (view != null) {
      openChangeLogBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = source.findViewById(R.id.sendLogBtn);
    if (view != null) {
      sendLogBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    // Optional like the others. Layouts without this id bind without error and simply have no
    // handler for it.
    view = source.findViewById(R.id.translationMoreInfoBtn);
    if (view != null) {
      translationMoreInfoBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = source.findViewById(R.id.savePresetButton);
    if (view != null) {
      savePresetButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    view = source.findViewById(R.id.resetPresetButton);
    if (view != null) {
      resetPresetButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    // Optional as well, so its holder may be null when unbind runs.
    view = source.findViewById(R.id.restorePurchaseBtn);
    if (view != null) {
      restorePurchaseBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
    // Last optional tap target. A new one needs a holder field, this guarded block and a guarded
    // removal in unbind.
    view = source.findViewById(R.id.donateBtn);
    if (view != null) {
      donateBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
  }

  /**
   * Releases everything the constructor attached. It can be called only once per binding, and it
   * must run while the views still exist, since it calls setOnClickListener on them.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared at once while the rest of the method still
    // reaches the activity.
    ConfigActivity target = this.target;
    // The first successful call leaves this.target null, so any second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining work, so if a later step throws, the binding still counts as
    // unbound and cannot be run twice.
    this.target = null;

    // Every field the constructor set on the activity is nulled, in the same order as it was
    // bound. After this, activity code that reads these fields gets null.
    target.mNotConnectedContainer = null;
    target.mConnectedContainer = null;
    target.mLauncherType32Rb = null;
    target.mLauncherType22Rb = null;
    target.mCelsiusRb = null;
    target.mFahrenheitRb = null;
    target.mMetricRb = null;
    target.mImperialRb = null;
    target.mTheme1Icon = null;
    target.mTheme2Icon = null;
    target.mTheme3Icon = null;
    target.mTheme4Icon = null;
    target.mTheme5Icon = null;
    target.mTheme6Icon = null;
    target.mTheme7Icon = null;
    target.mTheme8Icon = null;
    target.mTheme9Icon = null;
    target.mTheme10Icon = null;
    target.mVersionTv = null;
    target.mIntervalSpinner = null;
    target.mScreenTimeSpinner = null;
    target.mConnectedToTv = null;
    target.mScreenTimeAlertTv = null;
    target.mWeatherIntervalAlertTv = null;
    target.mShowTouchFeedbackSwitch = null;
    target.mPreviewFakeImageView = null;
    target.mPremiumContentTv = null;
    target.mPremiumContentButton = null;
    target.mPremiumContentLayout = null;
    target.mWeatherUpdateIntervalLayout = null;
    target.mMidIndicatorIv = null;
    target.mLeftIndicatorIv = null;
    target.mRightIndicatorIv = null;
    target.mQaShortcutSpinner1 = null;
    target.mQaShortcutSpinner2 = null;
    target.mQaShortcutSpinner3 = null;
    target.mQaShortcutSpinner4 = null;
    target.mBlinkSlowRb = null;
    target.mBlinkNormalRb = null;
    target.mBlinkFastRb = null;
    target.mDateFormatSpinner = null;
    target.mLanguageSpinner = null;
    target.mLanguageEnableTranslationSwitch = null;
    target.mTranslationLayout = null;
    target.mLanguageSupportedTv = null;
    target.mAdView = null;
    target.mScrollView = null;
    target.mPresetParentLayout = null;
    target.mLeftIndicatorSpinner = null;
    target.mMidIndicatorSpinner = null;
    target.mRightIndicatorSpinner = null;
    target.mLeftTopLbSpinner = null;
    target.mMiddleTopLbSpinner = null;
    target.mRightTopLbSpinner = null;
    target.mLeftBottomLbSpinner = null;
    target.mRightBottomLbSpinner = null;
    target.mFontStyleSpinner = null;
    target.mSkyModeSpinner = null;
    target.mLeftTopLbIv = null;
    target.mMiddleTopLbIv = null;
    target.mRightTopLbIv = null;
    target.mLeftBottomLbIv = null;
    target.mRightBottomLbIv = null;
    target.mSnackBarPosition = null;
    target.mRenderNoDataSwitch = null;
    target.mAppInfoUninstallSwitch = null;
    target.mFullHourEnableSwitch = null;
    target.mFullHourVibrationSwitch = null;
    target.mFullHourSoundSwitch = null;
    target.mFullHourTestBtn = null;
    target.mFullHourSettingsLayout = null;
    target.mSoundDndLayout = null;
    target.mVibrationDndLayout = null;
    target.mSoundDndSwitch = null;
    target.mSoundNmSwitch = null;
    target.mVibrationDndSwitch = null;
    target.mVibrationNmSwitch = null;
    target.mVibrationChargerSwitch = null;
    target.mSoundChargerSwitch = null;
    target.mLostConnEnableSwitch = null;
    target.mLostConnVibrationSwitch = null;
    target.mLostConnVibrationNmSwitch = null;
    target.mLostConnTestBtn = null;
    target.mLostConnSettingsLayout = null;
    target.mLostConnVibrationNmLayout = null;
    target.mLostConnWithNotificationSwitch = null;
    target.mQaMiddleLayout = null;
    target.mEnableQaMiddleSwitch = null;
    target.mDonateParentLayout = null;
    target.mEnableAutoLockSwitch = null;
    target.mAutoLockIconIv = null;
    target.mShowAutoLockIconSwitch = null;
    target.mFocusThiefView = null;
    target.mIndicator7RingIv = null;
    target.mIndicator5RingIv = null;
    target.mIndicator6RingIv = null;
    target.mMenuBgIv = null;
    target.mMenuRingIv = null;
    target.mMenuImage = null;
    target.mShowMenuIconAmbientSwitch = null;
    target.mShowLeftIndicatorAmbientSwitch = null;
    target.mShowMidIndicatorAmbientSwitch = null;
    target.mShowRightIndicatorAmbientSwitch = null;
    target.mDateLayout1 = null;
    target.mTimePanel = null;
    target.mDayTv = null;
    target.mHourTv = null;
    target.mMinuteTv = null;
    target.mColonTv = null;
    target.mSecondTv = null;
    target.mAmPmTv = null;
    target.mDateLayout2 = null;
    target.mTimePanel2 = null;
    target.mDayTv2 = null;
    target.mHourTv2 = null;
    target.mMinuteTv2 = null;
    target.mColonTv2 = null;
    target.mSecondTv2 = null;
    target.mAmPmTv2 = null;
    target.mDateLayout3 = null;
    target.mTimePanel3 = null;
    target.mDayTv3 = null;
    target.mHourTv3 = null;
    target.mMinuteTv3 = null;
    target.mColonTv3 = null;
    target.mSecondTv3 = null;
    target.mAmPmTv3 = null;
    target.mBunnyAnimationSwitch = null;
    target.mChickenAnimationSwitch = null;
    target.mButterflyAnimationSwitch = null;
    target.mCloudsAnimationSwitch = null;
    target.mSunMoonAnimationSwitch = null;

    // Required tap targets are cleared without null checks, because successful construction
    // guarantees them. Removing the listener drops the listener's captured reference to the
    // activity.
    theme1IconView.setOnClickListener(null);
    theme1IconView = null;
    theme2IconView.setOnClickListener(null);
    theme2IconView = null;
    theme3IconView.setOnClickListener(null);
    theme3IconView = null;
    theme4IconView.setOnClickListener(null);
    theme4IconView = null;
    theme5IconView.setOnClickListener(null);
    theme5IconView = null;
    theme6IconView.setOnClickListener(null);
    theme6IconView = null;
    theme7IconView.setOnClickListener(null);
    theme7IconView = null;
    theme8IconView.setOnClickListener(null);
    theme8IconView = null;
    theme9IconView.setOnClickListener(null);
    theme9IconView = null;
    theme10IconView.setOnClickListener(null);
    theme10IconView = null;
    unlockPremiumButtonView.setOnClickListener(null);
    unlockPremiumButtonView = null;
    fullHourTestBtnView.setOnClickListener(null);
    fullHourTestBtnView = null;
    lostConnTestBtnView.setOnClickListener(null);
    lostConnTestBtnView = null;
    // Optional views need the check, since their holders were only set when findViewById found
    // them.
    if (reconnectButtonView != null) {
      reconnectButtonView.setOnClickListener(null);
      reconnectButtonView = null;
    }
    if (moreAppBtnView != null) {
      moreAppBtnView.setOnClickListener(null);
      moreAppBtnView = null;
    }
    if (logoLayoutView != null) {
      logoLayoutView.setOnClickListener(null);
      logoLayoutView = null;
    }
    if (rateAppBtnView != null) {
      rateAppBtnView.setOnClickListener(null);
      rateAppBtnView = null;
    }
    if (openChangeLogBtnView != null) {
      openChangeLogBtnView.setOnClickListener(null);
      openChangeLogBtnView = null;
    }
    if (sendLogBtnView != null) {
      sendLogBtnView.setOnClickListener(null);
      sendLogBtnView = null;
    }
    if (translationMoreInfoBtnView != null) {
      translationMoreInfoBtnView.setOnClickListener(null);
      translationMoreInfoBtnView = null;
    }
    if (savePresetButtonView != null) {
      savePresetButtonView.setOnClickListener(null);
      savePresetButtonView = null;
    }
    if (resetPresetButtonView != null) {
      resetPresetButtonView.setOnClickListener(null);
      resetPresetButtonView = null;
    }
    if (restorePurchaseBtnView != null) {
      restorePurchaseBtnView.setOnClickListener(null);
      restorePurchaseBtnView = null;
    }
    if (donateBtnView != null) {
      donateBtnView.setOnClickListener(null);
      donateBtnView = null;
    }

    // The base binding is cleared last, the reverse of the constructor, which bound the base
    // first.
    super.unbind();
  }
}
