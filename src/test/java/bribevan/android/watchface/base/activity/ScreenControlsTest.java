package bribevan.android.watchface.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.wearable.Watch;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.shared.Const;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The screen's own controls, its start and the clock tick.
 */
public class ScreenControlsTest extends ScreenTestBase {

    /**
     * Resolves the colour resource to an ARGB int through the activity, so it can be compared with
     * TextView.getCurrentTextColor().
     */
    private int color(int colorId) {
        return ContextCompat.getColor(activity, colorId);
    }

    private boolean checked(int id) {
        return ((CompoundButton) view(id)).isChecked();
    }

    private int visibility(int id) {
        return view(id).getVisibility();
    }

    /**
     * Formats the current time in English and upper-cases it, matching the screen's preview text.
     * For example, "EEE dd" on a Monday the 5th gives "MON 05".
     */
    private String today(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date()).toUpperCase();
    }

    @Test
    public void startFillsTheScreenFromDefaults() {
        // Nothing is seeded and no watch is paired, so every control shows its default and the
        // not-connected block is visible.
        start();

        assertEquals(View.VISIBLE, visibility(R.id.notConnectedContainer));
        assertEquals(View.GONE, visibility(R.id.connectedContainer));
        assertEquals("1.01 (18003)", text(R.id.versionTv));
        // The hour follows the device's 12/24-hour setting: at 09:xx, "HH" gives "09" and "h"
        // gives "9".
        String hourPattern = DateFormat.is24HourFormat(activity) ? "HH" : "h";
        assertEquals(today(hourPattern), text(R.id.hourTv));
        assertEquals(today("EEE dd"), text(R.id.dayTv));
        assertEquals(R.drawable.ic_bg_day, imageResource(R.id.previewFake));
        assertEquals(View.VISIBLE, visibility(R.id.timePanel));
        assertEquals(View.GONE, visibility(R.id.timePanel2));
        assertEquals(color(R.color.theme_1), ((TextView) view(R.id.hourTv)).getCurrentTextColor());
        assertTrue(checked(R.id.bunnyAnimationSwitch));
        assertFalse(checked(R.id.enableFullHourSwitch));
        assertTrue(checked(R.id.celsiusRadioButton));
        assertTrue(checked(R.id.launcherType32Rb));
        assertTrue(checked(R.id.blinkNormalRb));
        // "4 hours" is spinner position 3, which the weather test shows is saved as 14400000 ms.
        assertEquals("4 hours", ((Spinner) view(R.id.intervalSpinner)).getSelectedItem());
        assertEquals("English", ((Spinner) view(R.id.languageSpinner)).getSelectedItem().toString());
        assertTrue(text(R.id.languageSupportedTv).contains("Deutsch"));
    }

    @Test
    public void tappingAThemeSelectsItColoursThePreviewAndIsSavedAndRestored() throws Exception {
        // The watch is paired before start() so the screen finds it at launch. The returned Watch
        // records every message sent to it.
        Watch watch = pairWatch(30);
        start();

        click(R.id.theme2Icon);

        assertTrue(view(R.id.theme2Icon).isSelected());
        assertFalse(view(R.id.theme1Icon).isSelected());
        int theme2 = color(R.color.theme_2);
        assertEquals(theme2, ((TextView) view(R.id.minuteTv3)).getCurrentTextColor());
        assertEquals(theme2, ((TextView) view(R.id.colonTv2)).getCurrentTextColor());
        assertEquals(R.drawable.ic_indicator_ring_2, imageResource(R.id.indicator5RingIv));
        assertEquals(R.drawable.ic_menu_ring_2, imageResource(R.id.menuRingIv));
        // Prefs stores the resolved colour int, not the resource id.
        assertEquals(theme2, Prefs.getInt("CONFIG_ACCENT_COLOR", 0));
        // The change also goes to the watch as the string form of Const.toConfigEntry. contains()
        // accepts it among any other config payloads sent.
        assertTrue(received(watch, Const.PATH_CONFIG_UPDATE).contains(
                Const.toConfigEntry("CONFIG_ACCENT_COLOR", theme2).toString()));

        // After a rebuild the theme icon is selected again from the saved colour alone, and the
        // preview is recoloured with it.
        restart();
        assertTrue(view(R.id.theme2Icon).isSelected());
        assertEquals(theme2, ((TextView) view(R.id.hourTv)).getCurrentTextColor());
    }

    @Test
    public void switchesSaveTheirKeysAndShowOrHideTheirBlocks() {
        markPremiumPaid();
        start();

        // Each click toggles a switch. The getBoolean defaults used below are the opposite of the
        // expected value, so a key that was never written fails the check.
        click(R.id.enableFullHourSwitch);
        assertTrue(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_ENABLED", false));
        assertEquals(View.VISIBLE, visibility(R.id.fullHourSettingsLayout));
        // The sound switch starts on, so this click turns sound off. That hides only the sound DND
        // block and leaves the vibration one visible.
        click(R.id.fullHourSoundSwitch);
        assertFalse(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_SOUND_ENABLED", true));
        assertEquals(View.GONE, visibility(R.id.soundDndLayout));
        assertEquals(View.VISIBLE, visibility(R.id.vibrationDndLayout));

        click(R.id.enableLostConnSwitch);
        assertEquals(View.VISIBLE, visibility(R.id.lostConnSettingsLayout));
        assertEquals(View.VISIBLE, visibility(R.id.lostConnWithNotificationSwitch));
        // This click hides lostConnVibrationNmLayout, which shows that the vibration switch starts
        // on.
        click(R.id.lostConnVibrationSwitch);
        assertEquals(View.GONE, visibility(R.id.lostConnVibrationNmLayout));

        click(R.id.enableQaMiddleSwitch);
        assertFalse(Prefs.getBoolean("KEY_CONFIG_QA_MIDDLE_ENABLED", true));
        assertEquals(View.GONE, visibility(R.id.qaMiddleLayout));

        // The icon switch stays hidden until auto lock is turned on.
        assertEquals(View.GONE, visibility(R.id.showAutoLockIconSwitch));
        click(R.id.enableAutoLockSwitch);
        assertEquals(View.VISIBLE, visibility(R.id.showAutoLockIconSwitch));
        assertEquals(View.VISIBLE, visibility(R.id.autoLockIconIv));
        click(R.id.showAutoLockIconSwitch);
        assertFalse(Prefs.getBoolean("KEY_CONFIG_AUTO_LOCK_ICON_SHOWN", true));
        assertEquals(View.GONE, visibility(R.id.autoLockIconIv));

        click(R.id.languageEnableTranslationSwitch);
        assertEquals(View.VISIBLE, visibility(R.id.translationLayout));

        // switches and keys are parallel arrays: switches[i] must save under keys[i], so both must
        // keep the same length and order. performClick toggles hidden switches as well, so
        // appInfoUninstallSwitch is covered even though it is hidden without a watch.
        int[] switches = {R.id.soundDndSwitch, R.id.soundNmSwitch, R.id.soundChargerSwitch, R.id.vibrationDndSwitch,
                R.id.vibrationNmSwitch, R.id.vibrationChargerSwitch, R.id.lostConnVibrationNmSwitch,
                R.id.lostConnWithNotificationSwitch, R.id.showMenuIconAmbientSwitch, R.id.showLeftIndicatorAmbientSwitch,
                R.id.showMidIndicatorAmbientSwitch, R.id.showRightIndicatorAmbientSwitch, R.id.bunnyAnimationSwitch,
                R.id.chickenAnimationSwitch, R.id.butterflyAnimationSwitch, R.id.cloudsAnimationSwitch,
                R.id.sunMoonAnimationSwitch, R.id.renderNoDataSwitch, R.id.appInfoUninstallSwitch,
                R.id.showTouchFeedbackSwitch};
        String[] keys = {"KEY_CONFIG_FULL_HOUR_SOUND_DND_ENABLED", "KEY_CONFIG_FULL_HOUR_SOUND_NM_ENABLED",
                "KEY_CONFIG_FULL_HOUR_SOUND_CHARGER_ENABLED", "KEY_CONFIG_FULL_HOUR_VIBRATION_DND_ENABLED",
                "KEY_CONFIG_FULL_HOUR_VIBRATION_NM_ENABLED", "KEY_CONFIG_FULL_HOUR_VIBRATION_CHARGER_ENABLED",
                "KEY_CONFIG_LOST_CONN_VIBRATION_NM_ENABLED", "KEY_CONFIG_LOST_CONN_WITH_NOTIFICATION",
                "KEY_CONFIG_AMBIENT_MENU_ICON_SHOWN", "KEY_CONFIG_AMBIENT_SHOW_LEFT_INDICATOR",
                "KEY_CONFIG_AMBIENT_SHOW_MID_INDICATOR", "KEY_CONFIG_AMBIENT_SHOW_RIGHT_INDICATOR",
                "KEY_CONFIG_ANIMATION_BUNNY", "KEY_CONFIG_ANIMATION_CHICKEN", "KEY_CONFIG_ANIMATION_BUTTERFLY",
                "KEY_CONFIG_ANIMATION_CLOUD", "KEY_CONFIG_ANIMATION_SUN_MOON",
                "KEY_CONFIG_COMPLICATION_NO_DATA_RENDER_ENABLED", "KEY_CONFIG_EXTENDED_CUSTOM_RUN",
                "KEY_CONFIG_ENABLE_TOUCH_FEEDBACK"};
        for (int i = 0; i < switches.length; i++) {
            // Reading the state before the click makes the check work whatever each switch's
            // default is. For example, bunnyAnimationSwitch starts checked, so
            // KEY_CONFIG_ANIMATION_BUNNY must then read false.
            boolean before = checked(switches[i]);
            click(switches[i]);
            // Passing keys[i] as the message names the failing key. Using before as the default
            // means an unwritten key reads as unchanged and fails.
            assertEquals(keys[i], !before, Prefs.getBoolean(keys[i], before));
        }
    }

    @Test
    public void unitsAndModesSaveTheirValuesAndAreRestored() {
        start();

        click(R.id.fahrenheitRadioButton);
        click(R.id.imperialRadioButton);
        click(R.id.launcherType22Rb);
        click(R.id.blinkFastRb);
        assertFalse(Prefs.getBoolean("CONFIG_TEMPERATURE_UNIT_IN_CELSIUS", true));
        assertFalse(Prefs.getBoolean("CONFIG_SPEED_UNIT_IN_METRIC", true));
        // The 22 launcher type is saved as 2. The blink rates are saved as plain numbers: 250 for
        // fast and 1000 for slow.
        assertEquals(2, Prefs.getInt("KEY_CONFIG_LAUNCHER_MODE", 0));
        assertEquals(250, Prefs.getInt("KEY_CONFIG_FLASH_LIGHT_BLINK_RATE", 0));
        click(R.id.blinkSlowRb);
        assertEquals(1000, Prefs.getInt("KEY_CONFIG_FLASH_LIGHT_BLINK_RATE", 0));

        // Only the last pick in each group is restored; blinkSlowRb replaced blinkFastRb.
        restart();
        assertTrue(checked(R.id.fahrenheitRadioButton));
        assertTrue(checked(R.id.imperialRadioButton));
        assertTrue(checked(R.id.launcherType22Rb));
        assertTrue(checked(R.id.blinkSlowRb));
    }

    @Test
    public void weatherIntervalIsSavedInMsAndWarnsUnderFourHours() {
        markPremiumPaid();
        start();

        // Position 0 is saved as 1800000 ms, which is 30 minutes and below four hours, so the
        // alert shows.
        select(R.id.intervalSpinner, 0);
        assertEquals(1800000L, Prefs.getLong("CONFIG_WEATHER_UPDATE_INTERVAL", 0L));
        assertEquals(View.VISIBLE, visibility(R.id.weatherIntervalAlert));

        select(R.id.intervalSpinner, 3);
        assertEquals(14400000L, Prefs.getLong("CONFIG_WEATHER_UPDATE_INTERVAL", 0L));
        // The alert is hidden with INVISIBLE, which keeps its space, not GONE.
        assertEquals(View.INVISIBLE, visibility(R.id.weatherIntervalAlert));
    }

    @Test
    public void screenTimeIsSavedInMsAndWarnsOverSevenSeconds() {
        markPremiumPaid();
        start();

        // Position 3 is saved as 10000 ms, which is over 7000, so the alert shows.
        select(R.id.screenTimeSpinner, 3);
        assertEquals(10000L, Prefs.getLong("CONFIG_SCREEN_TIME_INTERVAL", -1L));
        assertEquals(View.VISIBLE, visibility(R.id.screenTimeAlert));

        select(R.id.screenTimeSpinner, 2);
        // Exactly 7000 ms hides the alert, so the warning needs strictly more than seven seconds.
        assertEquals(7000L, Prefs.getLong("CONFIG_SCREEN_TIME_INTERVAL", -1L));
        assertEquals(View.INVISIBLE, visibility(R.id.screenTimeAlert));

        // Position 0 is saved as 0. The -1 default proves the key was actually written.
        select(R.id.screenTimeSpinner, 0);
        assertEquals(0L, Prefs.getLong("CONFIG_SCREEN_TIME_INTERVAL", -1L));
    }

    @Test
    public void fontStyleIsSavedAndOnlyItsPanelShows() {
        markPremiumPaid();
        start();

        // Spinner position 1 is saved as style id 2, and only the second time panel and date
        // layout show.
        select(R.id.fontStyleSpinner, 1);

        assertEquals(2, Prefs.getInt("KEY_CONFIG_FONT_STYLE", 0));
        assertEquals(View.VISIBLE, visibility(R.id.timePanel2));
        assertEquals(View.VISIBLE, visibility(R.id.date2Layout));
        assertEquals(View.GONE, visibility(R.id.timePanel));
        assertEquals(View.GONE, visibility(R.id.date1Layout));
        assertEquals(View.GONE, visibility(R.id.timePanel3));
        assertEquals(View.GONE, visibility(R.id.date3Layout));
    }

    @Test
    public void skyModeIsSavedAndSetsThePreviewBackground() {
        markPremiumPaid();
        start();

        select(R.id.skyModeSpinner, 1);
        // Sky-mode ids are also position + 1: position 1 is saved as 2 (night) and position 0 as 1
        // (day).
        assertEquals(2, Prefs.getInt("KEY_CONFIG_EASTER_SKY_MODE_STYLE", 0));
        assertEquals(R.drawable.ic_bg_night, imageResource(R.id.previewFake));

        select(R.id.skyModeSpinner, 0);
        assertEquals(1, Prefs.getInt("KEY_CONFIG_EASTER_SKY_MODE_STYLE", 0));
        assertEquals(R.drawable.ic_bg_day, imageResource(R.id.previewFake));
    }

    /**
     * Automatic sky follows the clock: day from 06:00 to 20:00. The time zone puts now at noon,
     * then at 23:00.
     */
    @Test
    public void automaticSkyFollowsTheClock() {
        // The default time zone is JVM-wide, so it is saved here and restored in finally to keep
        // it from leaking into other tests.
        TimeZone original = TimeZone.getDefault();
        try {
            // Seeded before start() so the screen reads the automatic mode at launch.
            Prefs.putInt("KEY_CONFIG_EASTER_SKY_MODE_STYLE", 3);
            // Whole hours since the epoch, mod 24, give the current UTC hour. For example, 14:xx
            // UTC gives 14.
            int utcHour = (int) ((System.currentTimeMillis() / 3600000L) % 24);
            // With utcHour 14, offset(-2) gives "GMT-2", so local time becomes 12:xx, inside the
            // 06:00–20:00 day window.
            TimeZone.setDefault(TimeZone.getTimeZone("GMT" + offset(12 - utcHour)));
            start();
            assertEquals(R.drawable.ic_bg_day, imageResource(R.id.previewFake));

            // With utcHour 14, offset(9) gives "GMT+9", so local time becomes 23:xx, which is
            // night.
            TimeZone.setDefault(TimeZone.getTimeZone("GMT" + offset(23 - utcHour)));
            restart();
            assertEquals(R.drawable.ic_bg_night, imageResource(R.id.previewFake));
        } finally {
            TimeZone.setDefault(original);
        }
    }

    /**
     * Maps any whole-hour difference from -35 upward onto -12..+11 and adds a sign. Adding 36
     * keeps Java's % from returning a negative value. For example, 12 gives (48 % 24) - 12 = -12,
     * so "-12" turns 00:xx UTC into noon. Likewise, 23 gives 11 - 12 = -1, so "-1" turns 00:xx UTC
     * into 23:xx.
     */
    private static String offset(int hours) {
        int normalised = ((hours + 36) % 24) - 12;
        return (normalised < 0 ? "-" : "+") + Math.abs(normalised);
    }

    @Test
    public void dateFormatSavesItsIdAndRedrawsThePreviewDate() {
        markPremiumPaid();
        start();

        // Position 2 is saved as date-format id 3. Both preview dates switch to "MMMM dd", which
        // gives, for example, "MARCH 05".
        select(R.id.dateFormatSpinner, 2);

        assertEquals(3, Prefs.getInt("KEY_CONFIG_DATE_FORMAT", 0));
        assertEquals(today("MMMM dd"), text(R.id.dayTv));
        assertEquals(today("MMMM dd"), text(R.id.day3Tv));
    }

    @Test
    public void languageSavesItsIdAndIsRestored() {
        markPremiumPaid();
        start();

        select(R.id.languageSpinner, 1);
        // The language is saved as its code rather than its position: position 1 is "de".
        assertEquals("de", Prefs.getString("KEY_CONFIG_SELECTED_LOCALIZATION", ""));

        restart();
        assertEquals(1, ((Spinner) view(R.id.languageSpinner)).getSelectedItemPosition());
        assertEquals("Currently supported: English, Deutsch, Español, Français, Italiano, Slovenčina",
                text(R.id.languageSupportedTv));
    }

    @Test
    public void clockTicksUpdateThePreviewOnlyWhileVisible() {
        start();
        TextView minute = view(R.id.minuteTv);

        // The minute text is cleared first, so only the tick's redraw can fill it.
        minute.setText("");
        // The tick is sent through the application, and idle() delivers it to the activity's
        // receiver.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle();
        assertEquals(today("mm"), minute.getText().toString());

        // While paused, the tick leaves the cleared text alone.
        controller.pause();
        minute.setText("");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle();
        assertEquals("", minute.getText().toString());
        // Resumes so that finish(), which pauses first, finds the activity resumed.
        controller.resume();
    }

    @Test
    public void savedValuesAreRestoredIntoTheControlsAtStart() {
        // Every seeded value differs from its default, so each assertion below proves a restore
        // rather than a default.
        Prefs.putBoolean("KEY_CONFIG_FULL_HOUR_ENABLED", true);
        Prefs.putBoolean("KEY_CONFIG_FULL_HOUR_VIBRATION_ENABLED", false);
        Prefs.putLong("CONFIG_WEATHER_UPDATE_INTERVAL", 1800000L);
        Prefs.putLong("CONFIG_SCREEN_TIME_INTERVAL", 10000L);
        Prefs.putInt("KEY_CONFIG_FONT_STYLE", 3);
        Prefs.putInt("KEY_CONFIG_EASTER_SKY_MODE_STYLE", 2);
        Prefs.putBoolean("CONFIG_SPEED_UNIT_IN_METRIC", false);

        start();

        assertEquals(View.VISIBLE, visibility(R.id.fullHourSettingsLayout));
        // Vibration turned off hides vibrationDndLayout.
        assertEquals(View.GONE, visibility(R.id.vibrationDndLayout));
        // 1800000 ms is restored as position 0 and 10000 ms as position 3, and each brings back
        // its alert.
        assertEquals(0, ((Spinner) view(R.id.intervalSpinner)).getSelectedItemPosition());
        assertEquals(View.VISIBLE, visibility(R.id.weatherIntervalAlert));
        assertEquals(3, ((Spinner) view(R.id.screenTimeSpinner)).getSelectedItemPosition());
        assertEquals(View.VISIBLE, visibility(R.id.screenTimeAlert));
        // Font style 3 shows the third panel only, and sky mode 2 gives the night background.
        assertEquals(View.VISIBLE, visibility(R.id.timePanel3));
        assertEquals(View.GONE, visibility(R.id.timePanel));
        assertEquals(R.drawable.ic_bg_night, imageResource(R.id.previewFake));
        assertTrue(checked(R.id.imperialRadioButton));
        // The saved interval is unchanged after start(), so restoring the spinner does not write
        // the default back over it.
        assertEquals(1800000L, Prefs.getLong("CONFIG_WEATHER_UPDATE_INTERVAL", 0L));
    }

    /**
     * A saved date format id that no longer exists and an accent colour that matches no theme:
     * the screen still starts, the date spinner falls back to its first format, and the saved
     * colour is used as it is.
     */
    @Test
    public void unknownSavedDateFormatAndColourAreTolerated() {
        Prefs.putInt("KEY_CONFIG_DATE_FORMAT", 99);
        Prefs.putInt("CONFIG_ACCENT_COLOR", 0xFF123456);

        start();

        // The spinner falls back to its first format and saves that format's id, 1, in place of
        // 99.
        assertEquals(1, Prefs.getInt("KEY_CONFIG_DATE_FORMAT", 0));
        assertEquals(today("EEE dd"), text(R.id.dayTv));
        // The opaque custom colour is applied unchanged, and no theme icon claims it.
        assertEquals(0xFF123456, ((TextView) view(R.id.hourTv)).getCurrentTextColor());
        assertFalse(view(R.id.theme1Icon).isSelected());
    }
}
