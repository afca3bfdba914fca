/*
 * Shows each date format as a live sample. ArrayAdapter inflates the row, then setSample
 * overwrites its text with the current time formatted by the item's pattern, for both the closed
 * spinner and its drop-down.
 */
package bribevan.android.watchface.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import bribevan.android.watchface.shared.model.DateFormatItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date format rows, each showing today's date in its pattern as the preview shows it.
 */
public class DateFormatAdapter extends ArrayAdapter<DateFormatItem> {

    public DateFormatAdapter(Context context, int rowLayout, List<DateFormatItem> dateFormats) {
        super(context, rowLayout, dateFormats);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return setSample(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return setSample(super.getDropDownView(position, convertView, parent), position);
    }

    /**
     * Formats with Locale.ENGLISH whatever the device locale, then upper-cases, so pattern EEEE
     * yields the English weekday in capitals. The row itself must be a TextView, as ArrayAdapter
     * without a field id requires.
     */
    private View setSample(View row, int position) {
        String pattern = getItem(position).getDateFormat();
        ((TextView) row).setText(new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date()).toUpperCase());
        return row;
    }
}
