/*
 * Binds AssetItem rows by hand. getView reuses or inflates the row layout, sizes the icon to a
 * whole pixel count, and sets the bitmap and name; the drop-down shares that view. setData swaps
 * the contents in place.
 */
package bribevan.android.watchface.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ustwo.clockwise.model.AssetItem;

import bribevan.android.watchface.base.R;

import java.util.List;

/**
 * Spinner rows of actions and watch apps: the icon at iconSizePx and the name.
 */
public class QuickActionAdapter extends ArrayAdapter<AssetItem> {

    private final int mRowLayout;
    private final int mIconSizePx;

    public QuickActionAdapter(Context context, int rowLayout, List<AssetItem> items, float iconSizePx) {
        super(context, rowLayout, items);
        mRowLayout = rowLayout;
        // Rounded once to whole pixels, so 36.6f becomes 37.
        mIconSizePx = Math.round(iconSizePx);
    }

    public void setData(List<AssetItem> items) {
        // clear and addAll each notify the spinner; the list given to the constructor is the one
        // emptied, since ArrayAdapter keeps it.
        clear();
        addAll(items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = null != convertView ? convertView
                : LayoutInflater.from(getContext()).inflate(mRowLayout, parent, false);
        AssetItem item = getItem(position);
        ImageView icon = row.findViewById(R.id.spinnerRowIcon);
        // Set on every bind, recycled rows included, so every row gets the same icon size.
        icon.getLayoutParams().width = mIconSizePx;
        icon.getLayoutParams().height = mIconSizePx;
        icon.setImageBitmap(item.bitmap);
        ((TextView) row.findViewById(R.id.spinnerRowName)).setText(item.name);
        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }
}
