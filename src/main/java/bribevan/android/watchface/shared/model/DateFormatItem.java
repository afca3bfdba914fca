/*
 * Immutable pair of a stored id and a pattern; Const.getDateFormatList creates ids 1 to 6, and
 * DateFormatAdapter formats the current time with the pattern.
 */
package bribevan.android.watchface.shared.model;

/**
 * One date format the face can show: an id that is stored in Prefs and a SimpleDateFormat pattern.
 */
public class DateFormatItem {

    private final int mId;
    private final String mDateFormat;

    public DateFormatItem(int id, String dateFormat) {
        mId = id;
        mDateFormat = dateFormat;
    }

    public int getId() {
        return mId;
    }

    public String getDateFormat() {
        return mDateFormat;
    }
}
