/*
 * Immutable pair of a locale id such as de and a display name such as Deutsch; toString returns
 * the name so that ArrayAdapter rows show it.
 */
package bribevan.android.watchface.shared.model;

/**
 * A language of the face: the locale id that is stored in Prefs and the name that is shown.
 */
public class LocaleItem {

    private final String mId;
    private final String mName;

    public LocaleItem(String id, String name) {
        mId = id;
        mName = name;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    /**
     * The spinner row shows the name.
     */
    @Override
    public String toString() {
        return mName;
    }
}
