/*
 * Passes every argument unchanged to QuickActionAdapter, so launch-bar rows reuse its sized icon,
 * name and shared drop-down layout.
 */
package bribevan.android.watchface.base.adapter;

import android.content.Context;

import com.ustwo.clockwise.model.AssetItem;

import java.util.List;

/**
 * Launch-bar spinner rows; they look like the quick-action rows.
 */
public class LauncherAdapter extends QuickActionAdapter {

    public LauncherAdapter(Context context, int rowLayout, List<AssetItem> items, float iconSizePx) {
        super(context, rowLayout, items, iconSizePx);
    }
}
