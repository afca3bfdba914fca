/*
 * Holds the defaults, message paths and fixed lists that the phone app and the watch face read
 * alike. The built-in actions and indicators become AssetItem lists through createItems and
 * createItem, which resolve each icon by drawable name. Decoded bitmaps are kept in the static
 * ICONS cache, so the first call decodes and later ones reuse. Settings travel as JSON built by
 * toConfigEntry. The contextId parameters are ignored: every face gets the same defaults and
 * languages.
 */
package bribevan.android.watchface.shared;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.ustwo.clockwise.model.AssetItem;

import org.json.JSONException;
import org.json.JSONObject;

import bribevan.android.watchface.shared.model.DateFormatItem;
import bribevan.android.watchface.shared.model.LocaleItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Values and lists that the phone app and the watch face share.
 */
public final class Const {

    public static final boolean DEFAULT_ENABLE_TOUCH_FEEDBACK = true;
    public static final boolean DEFAULT_UNIT_IN_CELSIUS = true;
    public static final boolean DEFAULT_SPEED_UNIT_IN_METRIC = true;

    /**
     * Message paths between the phone and the watch. Payloads are UTF-8 JSON.
     */
    public static final String PATH_CONFIG_UPDATE = "/config/update";
    public static final String PATH_CONFIG_RESET = "/config/reset";
    public static final String PATH_CONFIG_CHANGED = "/config/changed";
    public static final String PATH_PACKAGES_REQUEST = "/packages/request";
    public static final String PATH_PACKAGES = "/packages";
    public static final String PATH_DEVICE_INFO_REQUEST = "/device_info/request";
    public static final String PATH_DEVICE_INFO = "/device_info";
    public static final String PATH_TEST_HOURLY_CHIME = "/test/hourly_chime";
    public static final String PATH_TEST_LOST_CONNECTION = "/test/lost_connection";
    public static final String PATH_WEATHER_MANUAL_UPDATE = "/weather/manual_update";
    public static final String PATH_WEATHER_UPDATED = "/weather/updated";
    public static final String PATH_OPEN_STORE = "/open_store";

    /**
     * Identifier and name of each built-in action, in list order. The icon of an entry is the
     * drawable named icon prefix + lower-case identifier.
     */
    private static final String[][] DEFAULT_ACTIONS = {
            {"WATCH_ACTION_WATCH_FACE_SETTINGS", "Watch face settings"},
            {"WATCH_APP_MY_PHONE_DIALER", "Phone dialer"},
            {"VIEW_MY_TOGGLES", "Toggles"},
            {"PHONE_ACTION_DECREASE_VOLUME", "Volume down"},
            {"PHONE_ACTION_INCREASE_VOLUME", "Volume up"},
            {"VIEW_MY_DEVICE_USAGE", "Device usage"},
            {"WATCH_APP_FLASHLIGHT", "Flashlight"}
    };

    private static final String[][] DEFAULT_INDICATORS = {
            {"INDICATOR_WATCH_BATTERY", "Watch battery"},
            {"INDICATOR_PHONE_BATTERY", "Phone battery"},
            {"INDICATOR_WEATHER", "Weather"}
    };

    /**
     * Shared, fixed-size list that getAvailableLanguagesForApp returns as is; adding or removing
     * entries through it or an adapter on it throws UnsupportedOperationException.
     */
    private static final List<LocaleItem> LANGUAGES = Arrays.asList(
            new LocaleItem("en", "English"),
            new LocaleItem("de", "Deutsch"),
            new LocaleItem("es", "Español"),
            new LocaleItem("fr", "Français"),
            new LocaleItem("it", "Italiano"),
            new LocaleItem("sk", "Slovenčina"));

    /**
     * Decoded icons by drawable name, so that building a list again decodes nothing. Items share
     * them: App scales into new bitmaps and nothing draws into them.
     */
    private static final Map<String, Bitmap> ICONS = new HashMap<>();

    private Const() {
    }

    /**
     * One setting as the phone and the watch exchange it: its key, its type (the simple name of
     * the value's class: Integer, Long, Boolean or String) and its value.
     */
    public static JSONObject toConfigEntry(String key, Object value) throws JSONException {
        // For example, key CONFIG_ACCENT_COLOR with Integer 5 gives
        // {"key":"CONFIG_ACCENT_COLOR","type":"Integer","value":5}; a null value throws
        // NullPointerException at getClass.
        return new JSONObject().put("key", key).put("type", value.getClass().getSimpleName()).put("value", value);
    }

    public static List<AssetItem> getDefaultActionList(String iconPrefix, Context context) {
        // Entries keep the order of DEFAULT_ACTIONS; each call builds a new list, but the icons
        // come from ICONS.
        return createItems(DEFAULT_ACTIONS, iconPrefix, context);
    }

    public static List<AssetItem> getDefaultIndicatorList(String iconPrefix, Context context) {
        return createItems(DEFAULT_INDICATORS, iconPrefix, context);
    }

    /**
     * Icon of a watch app that has no drawable of its own.
     */
    public static AssetItem createWatchAppItem(String packageName, String label, String iconPrefix, Context context) {
        // Every watch app uses the single drawable iconPrefix + watch_app, so all their items
        // share one cached bitmap; the package name becomes the item's identifier.
        return createItem(packageName, label, iconPrefix + "watch_app", context);
    }

    /**
     * Lower-cases the identifier to form the drawable name: with prefix p, INDICATOR_WEATHER looks
     * up drawable p + indicator_weather.
     */
    private static List<AssetItem> createItems(String[][] entries, String iconPrefix, Context context) {
        List<AssetItem> list = new ArrayList<>();
        for (String[] entry : entries) {
            list.add(createItem(entry[0], entry[1], iconPrefix + entry[0].toLowerCase(), context));
        }
        return list;
    }

    private static AssetItem createItem(String identifier, String name, String drawableName, Context context) {
        // Keyed by drawable name, so the same identifier under two prefixes decodes two bitmaps,
        // while a repeated list decodes none.
        Bitmap icon = ICONS.get(drawableName);
        if (null == icon) {
            // getIdentifier searches this app's own package at run time, so the drawable must
            // exist under exactly that name.
            int drawableId = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
            icon = BitmapFactory.decodeResource(context.getResources(), drawableId);
            ICONS.put(drawableName, icon);
        }
        return new AssetItem(identifier, name, icon);
    }

    /**
     * Builds one TimeZone per id that TimeZone.getAvailableIDs reports, in that array's order, as
     * a new list on each call.
     */
    public static List<TimeZone> getTimeZoneList() {
        List<TimeZone> list = new ArrayList<>();
        for (String id : TimeZone.getAvailableIDs()) {
            list.add(TimeZone.getTimeZone(id));
        }
        return list;
    }

    public static List<DateFormatItem> getDateFormatList() {
        // A new fixed-size list on each call; ids 1 to 6 are what Prefs stores, so an existing id
        // must keep its pattern.
        return Arrays.asList(
                new DateFormatItem(1, "EEE dd"),
                new DateFormatItem(2, "dd MMM"),
                new DateFormatItem(3, "MMMM dd"),
                new DateFormatItem(4, "dd.MM.yyyy"),
                new DateFormatItem(5, "MM/dd/yyyy"),
                new DateFormatItem(6, "EEEE"));
    }

    public static int getDefaultDateFormat(int contextId) {
        // Same for every contextId: id 1, the EEE dd pattern of getDateFormatList.
        return 1;
    }

    /**
     * Every face of this app offers the same languages, so the list does not depend on the id.
     */
    public static List<LocaleItem> getAvailableLanguagesForApp(int contextId) {
        return LANGUAGES;
    }

    /**
     * Joins the names in list order, giving English, Deutsch, Español, Français, Italiano,
     * Slovenčina.
     */
    public static String getSupportedLanguages(int contextId) {
        List<String> names = new ArrayList<>();
        for (LocaleItem item : getAvailableLanguagesForApp(contextId)) {
            names.add(item.getName());
        }
        return TextUtils.join(", ", names);
    }

    public static String getDefaultIndicator(int contextId, String key) {
        // The constant comes first, so a null key compares false and falls through to watch
        // battery like any unknown key.
        if ("KEY_CONFIG_INDICATOR_SHORTCUT_MID".equals(key)) {
            return "INDICATOR_WEATHER";
        } else if ("KEY_CONFIG_INDICATOR_SHORTCUT_RIGHT".equals(key)) {
            return "INDICATOR_PHONE_BATTERY";
        }
        return "INDICATOR_WATCH_BATTERY";
    }

    /**
     * 1 day, 2 night, 3 automatic.
     */
    public static int getDefaultSkyMode(int contextId) {
        return 1;
    }

    public static void logBilling(String message) {
        // Logs at debug level under tag H_WF_BILLING, so billing messages can be filtered in
        // logcat.
        Log.d("H_WF_BILLING", message);
    }
}
