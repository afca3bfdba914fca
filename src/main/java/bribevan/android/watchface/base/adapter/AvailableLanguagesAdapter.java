/*
 * Relies on ArrayAdapter's default row binding, which puts each item's toString into the row's
 * TextView; LocaleItem.toString returns the name, so a row reads, for example, Deutsch.
 */
package bribevan.android.watchface.base.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import bribevan.android.watchface.shared.model.LocaleItem;

import java.util.List;

/**
 * Language rows, each showing the language's name.
 */
public class AvailableLanguagesAdapter extends ArrayAdapter<LocaleItem> {

    public AvailableLanguagesAdapter(Context context, int rowLayout, List<LocaleItem> languages) {
        super(context, rowLayout, languages);
    }
}
