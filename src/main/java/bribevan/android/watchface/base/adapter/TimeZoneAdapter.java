/*
 * Fills both lines of a two-line row per TimeZone. super binds the row and writes toString into
 * text1, then getView replaces text1 with the zone id and text2 with the display name.
 */
package bribevan.android.watchface.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.TimeZone;

/**
 * Time zone rows of a two-line layout: the zone id and its display name.
 */
public class TimeZoneAdapter extends ArrayAdapter<TimeZone> {

    public TimeZoneAdapter(Context context, int twoLineLayout, List<TimeZone> timeZones) {
        super(context, twoLineLayout, android.R.id.text1, timeZones);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        TimeZone timeZone = getItem(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(timeZone.getID());
        ((TextView) row.findViewById(android.R.id.text2)).setText(timeZone.getDisplayName());
        return row;
    }
}
