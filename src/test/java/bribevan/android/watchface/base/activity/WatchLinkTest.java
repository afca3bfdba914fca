package bribevan.android.watchface.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.wearable.Watch;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;

import bribevan.android.watchface.base.App;
import bribevan.android.watchface.base.R;
import bribevan.android.watchface.shared.Const;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Everything that goes through the watch link.
 */
public class WatchLinkTest extends ScreenTestBase {

    private int position(int spinnerId) {
        return ((Spinner) view(spinnerId)).getSelectedItemPosition();
    }

    @Test
    public void quickActionIndicatorAndLaunchBarPicksSaveTheIdentifierAndAreRestored() throws Exception {
        markPremiumPaid();
        Watch watch = pairWatch(30);
        start();
        // With one watch app paired, the quick-action list has 8 entries and the indicator list
        // has 11.
        assertEquals(8, ((Spinner) view(R.id.qaSpinner1)).getCount());
        assertEquals(11, ((Spinner) view(R.id.leftIndicatorSpinner)).getCount());

        // Position 7 maps to the paired watch's only app, so its package name is saved and sent to
        // the watch.
        select(R.id.qaSpinner1, 7);
        assertEquals("com.example.stopwatch", Prefs.getString("KEY_CONFIG_QA_SHORTCUT_1", ""));
        assertTrue(received(watch, Const.PATH_CONFIG_UPDATE).contains(
                Const.toConfigEntry("KEY_CONFIG_QA_SHORTCUT_1", "com.example.stopwatch").toString()));

        // The drawable is compared by reference, so the pick must set a new drawable object.
        Drawable before = ((ImageView) view(R.id.indicator7Iv)).getDrawable();
        select(R.id.leftIndicatorSpinner, 1);
        assertEquals("INDICATOR_PHONE_BATTERY", Prefs.getString("KEY_CONFIG_INDICATOR_SHORTCUT_LEFT", ""));
        assertNotSame(before, ((ImageView) view(R.id.indicator7Iv)).getDrawable());

        select(R.id.rightBottomLbSpinner, 7);
        assertEquals("com.example.stopwatch", Prefs.getString("KEY_CONFIG_LAUNCH_BAR_SHORTCUT_BOTTOM_RIGHT", ""));

        // All three picks come back after a rebuild.
        restart();
        assertEquals(7, position(R.id.qaSpinner1));
        assertEquals(1, position(R.id.leftIndicatorSpinner));
        assertEquals(7, position(R.id.rightBottomLbSpinner));
        // Slots never picked show the code's defaults.
        assertEquals(4, position(R.id.qaSpinner2));
        assertEquals(2, position(R.id.midIndicatorSpinner));
        assertEquals(1, position(R.id.middleTopLbSpinner));
    }

    @Test
    public void aPickPastTheEndOfTheAppListStoresNothing() throws Exception {
        markPremiumPaid();
        pairWatch(30);
        start();
        // Position 2 is the built-in VIEW_MY_TOGGLES entry, which stays valid when the app list
        // changes.
        select(R.id.qaSpinner1, 2);
        assertEquals("VIEW_MY_TOGGLES", Prefs.getString("KEY_CONFIG_QA_SHORTCUT_1", ""));

        // Emptying the app map after start() keeps the spinners' entries, but position 7 then maps
        // to no app.
        App.getInstance().setWatchPackages(Collections.<String, String>emptyMap());
        select(R.id.qaSpinner1, 7);
        select(R.id.leftTopLbSpinner, 7);

        // The earlier pick survives, and the launch-bar key is never written, so it reads the ""
        // default.
        assertEquals("VIEW_MY_TOGGLES", Prefs.getString("KEY_CONFIG_QA_SHORTCUT_1", ""));
        assertEquals("", Prefs.getString("KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_LEFT", ""));
    }

    @Test
    public void testButtonsSendTheirRequestToTheWatch() throws Exception {
        Prefs.putBoolean("KEY_CONFIG_FULL_HOUR_ENABLED", true);
        Prefs.putBoolean("KEY_CONFIG_LOST_CONN_ENABLED", true);
        Watch watch = pairWatch(30);
        start();

        click(R.id.fullHourTestBtn);
        // Each tap sends exactly one request on its own path.
        assertEquals(1, received(watch, Const.PATH_TEST_HOURLY_CHIME).size());
        assertEquals("Request sent to the watch", snackbarText());

        click(R.id.lostConnTestBtn);
        assertEquals(1, received(watch, Const.PATH_TEST_LOST_CONNECTION).size());
    }

    @Test
    public void testButtonsWithoutAWatchSaySo() {
        Prefs.putBoolean("KEY_CONFIG_FULL_HOUR_ENABLED", true);
        start();

        click(R.id.fullHourTestBtn);

        assertEquals("No watch connected", snackbarText());
    }

    @Test
    public void reconnectFindsAWatchPairedLaterAndItsDeviceInfoShowsTheUninstallSwitch() throws Exception {
        start();
        assertEquals(View.VISIBLE, view(R.id.notConnectedContainer).getVisibility());
        assertEquals(View.GONE, view(R.id.appInfoUninstallSwitch).getVisibility());

        // A watch paired after start() is not seen until reconnect is tapped.
        pairWatch(30);
        click(R.id.reconnectButton);

        assertEquals(View.GONE, view(R.id.notConnectedContainer).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.connectedContainer).getVisibility());
        assertEquals("Connected to Galaxy Watch", text(R.id.connectedToTv));
        // The watch's sdk is stored in App's device item, and at 30 it shows the uninstall switch.
        assertEquals(30, App.getInstance().getDeviceItem().getSdk());
        assertEquals(View.VISIBLE, view(R.id.appInfoUninstallSwitch).getVisibility());
        // The newly found app also fills the other quick-action spinners with 8 entries.
        assertEquals(8, ((Spinner) view(R.id.qaSpinner4)).getCount());
    }

    @Test
    public void theUninstallSwitchStaysHiddenForWatchSdk23() throws Exception {
        // At sdk 23 the watch still connects, but the uninstall switch stays hidden.
        pairWatch(23);
        start();

        assertEquals(View.VISIBLE, view(R.id.connectedContainer).getVisibility());
        assertEquals(View.GONE, view(R.id.appInfoUninstallSwitch).getVisibility());
    }

    @Test
    public void settingsAndWeatherTimeFromTheWatchAreStoredAndShown() throws Exception {
        Watch watch = pairWatch(30);
        start();
        // The value types match the Prefs getters read below: boolean, long and int.
        Map<String, Object> settings = new LinkedHashMap<>();
        settings.put("KEY_CONFIG_FULL_HOUR_ENABLED", true);
        settings.put("CONFIG_WEATHER_UPDATE_INTERVAL", 1800000L);
        settings.put("KEY_CONFIG_FONT_STYLE", 2);
        settings.put("CONFIG_ACCENT_COLOR", ContextCompat.getColor(activity, R.color.theme_5));

        watch.pushSettings(settings);
        // Drains the looper so the pushed settings reach Prefs and the views before the checks.
        idle();

        assertTrue(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_ENABLED", false));
        assertEquals(1800000L, Prefs.getLong("CONFIG_WEATHER_UPDATE_INTERVAL", 0L));
        assertEquals(View.VISIBLE, view(R.id.fullHourSettingsLayout).getVisibility());
        // 1800000 ms selects position 0, the same mapping the screen uses when saving.
        assertEquals(0, position(R.id.intervalSpinner));
        assertEquals(View.VISIBLE, view(R.id.timePanel2).getVisibility());
        // The pushed accent colour selects the matching theme icon. It recolours hourTv2, which
        // shows because font style 2 is now active.
        assertTrue(view(R.id.theme5Icon).isSelected());
        assertEquals(ContextCompat.getColor(activity, R.color.theme_5),
                ((TextView) view(R.id.hourTv2)).getCurrentTextColor());

        watch.pushWeatherUpdateTime(1700000000000L);
        idle();
        // The pushed time is stored unchanged, and a success snackbar shows.
        assertEquals(1700000000000L, Prefs.getLong("KEY_LAST_WEATHER_UPDATE", 0L));
        assertEquals("Weather refresh succeeded", snackbarText());
    }

    @Test
    public void openOnWatchAsksTheWatchToOpenTheStorePage() throws Exception {
        Watch watch = pairWatch(30);
        start();

        click(R.id.remote_open_button);

        // Exactly one message is sent, and its payload is the phone app's own package name.
        assertEquals(Collections.singletonList(activity.getPackageName()), received(watch, Const.PATH_OPEN_STORE));
        assertEquals("The store page was opened on your watch", text(R.id.information_text_view));
    }

    @Test
    public void openOnWatchWithoutAWatchSaysSo() {
        start();

        click(R.id.remote_open_button);

        assertEquals("No watch connected", text(R.id.information_text_view));
    }
}
