/*
 * Exercises presets, outgoing links and the weather location search on the configuration screen.
 * Tests pair a watch to capture what the screen sends on each message path and compare it with
 * values built through Const.toConfigEntry. Location tests start a GeoNames server from a CSV on
 * the port of geonames_base_url, so the app's HTTP request reaches it. They wait with
 * awaitDialogOrSnackbar because the search answers on another thread.
 */
package bribevan.android.watchface.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.wearable.Watch;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;

import bribevan.android.watchface.base.R;
import bribevan.android.watchface.shared.Const;

import geonames.GeoNamesServer;

import java.nio.file.Paths;
import java.util.Collections;

/**
 * Presets, links, and the weather location search against the GeoNames stand-in on this machine.
 */
public class PresetsLinksLocationTest extends ScreenTestBase {

    /**
     * The dialog's custom view must be an EditText; its text is set before the positive button
     * reads it.
     */
    private static void typeAndConfirm(String text) {
        AlertDialog dialog = latestDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
    }

    /**
     * Returns and removes the oldest recorded intent; since each click is checked at once, that is
     * the intent the click started.
     */
    private Intent nextStarted(int buttonId) {
        click(buttonId);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aSavedPresetIsAppliedSentToTheWatchAndRefillsTheScreen() throws Exception {
        // Saving presets is a premium control, so the purchase is marked paid first.
        markPremiumPaid();
        Watch watch = pairWatch(30);
        start();
        click(R.id.fahrenheitRadioButton);
        click(R.id.theme4Icon);

        click(R.id.savePresetButton);
        typeAndConfirm("Winter");
        assertEquals("Preset Winter saved", snackbarText());

        // Switching back to Celsius and theme 1 lets the later checks prove that the preset
        // restored them.
        click(R.id.celsiusRadioButton);
        click(R.id.theme1Icon);
        int theme4 = ContextCompat.getColor(activity, R.color.theme_4);
        String sent = Const.toConfigEntry("CONFIG_ACCENT_COLOR", theme4).toString();
        // Counted before applying, since the theme 4 click may already have sent the same entry;
        // the final check expects exactly one more, such as 1 before and 2 after.
        int sentBefore = Collections.frequency(received(watch, Const.PATH_CONFIG_UPDATE), sent);
        click(R.id.savePresetButton);
        // Item 0 is the only saved preset, Winter.
        shadowOf(latestDialog()).clickOnItem(0);
        idle();

        assertFalse(Prefs.getBoolean("CONFIG_TEMPERATURE_UNIT_IN_CELSIUS", true));
        assertTrue(((CompoundButton) view(R.id.fahrenheitRadioButton)).isChecked());
        // The preview hour text takes the accent colour, so it shows whether theme 4 came back.
        assertEquals(theme4, ((TextView) view(R.id.hourTv)).getCurrentTextColor());
        assertEquals(sentBefore + 1, Collections.frequency(received(watch, Const.PATH_CONFIG_UPDATE), sent));
    }

    @Test
    public void aPresetWithoutANameIsRefused() {
        markPremiumPaid();
        start();

        click(R.id.savePresetButton);
        // A name of only spaces counts as empty.
        typeAndConfirm("  ");

        assertEquals("Enter a name for the preset", snackbarText());
        assertFalse(Prefs.contains("KEY_PRESETS"));
    }

    @Test
    public void resetToDefaultsClearsTheSettingsAndTellsTheWatch() throws Exception {
        markPremiumPaid();
        // Stored before start so that the screen opens with the full-hour settings shown.
        Prefs.putBoolean("KEY_CONFIG_FULL_HOUR_ENABLED", true);
        Watch watch = pairWatch(30);
        start();
        assertEquals(View.VISIBLE, view(R.id.fullHourSettingsLayout).getVisibility());

        click(R.id.resetPresetButton);
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);

        assertFalse(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_ENABLED", false));
        assertEquals(View.GONE, view(R.id.fullHourSettingsLayout).getVisibility());
        // The first reset message carries the cleared keys.
        assertTrue(received(watch, Const.PATH_CONFIG_RESET).get(0).contains("KEY_CONFIG_FULL_HOUR_ENABLED"));
        // Reset leaves the purchase flag alone.
        assertTrue(Prefs.getBoolean("KEY_CONFIG_PREMIUM_UNLOCKED", false));
    }

    @Test
    public void linksOpenTheStoreDeveloperDonatePageAndMails() throws Exception {
        markPremiumPaid();
        // Enabled here so that the log body must list this setting.
        Prefs.putBoolean("KEY_CONFIG_ENABLE_LOCALIZATION", true);
        pairWatch(30);
        start();

        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=bribevan.android.watchface.base"),
                nextStarted(R.id.rateAppBtn).getData());
        String developerPage = activity.getString(R.string.store_developer_url);
        assertEquals(developerPage, nextStarted(R.id.moreAppBtn).getDataString());
        assertEquals(developerPage, nextStarted(R.id.logoLayout).getDataString());
        assertEquals(activity.getString(R.string.donate_url), nextStarted(R.id.donateBtn).getDataString());

        // ACTION_SENDTO with a mailto address is handled by mail apps.
        Intent translation = nextStarted(R.id.translationMoreInfoBtn);
        assertEquals(Intent.ACTION_SENDTO, translation.getAction());
        assertEquals("mailto:developer@bribevan.example", translation.getDataString());

        Intent log = nextStarted(R.id.sendLogBtn);
        // Read after the click, since sending the log stores the key that the subject and body
        // repeat; the default is empty if none was stored.
        String key = Prefs.getString("KEY_LAST_LOG_TAG", "");
        assertEquals("mailto:developer@bribevan.example", log.getDataString());
        assertEquals("Easter watch face log " + key, log.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = log.getStringExtra(Intent.EXTRA_TEXT);
        // The header lines come in this fixed order, and the settings follow Settings:.
        assertTrue(body, body.startsWith("Log key: " + key + "\nApp version: 1.01 (18003)\nPage: ConfigActivity"
                + "\nWatch: Galaxy Watch\nSettings:"));
        assertTrue(body, body.contains("\nKEY_CONFIG_ENABLE_LOCALIZATION=true"));
    }

    @Test
    public void theChangelogShowsAndTheNextStartAsksForConsentAgain() {
        start();
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        AlertDialog consent = latestDialog();

        click(R.id.openChangeLogBtn);
        assertEquals(activity.getString(R.string.changelog), shadowOf(latestDialog()).getMessage());
        // Opening the changelog clears the stored consent answer.
        assertFalse(Prefs.contains("KEY_ADS_PERSONALIZED"));

        restart();
        // A new dialog with the consent message proves that the question is asked again.
        assertNotSame(consent, latestDialog());
        assertEquals(activity.getString(R.string.consent_message), shadowOf(latestDialog()).getMessage());
    }

    private GeoNamesServer startGeoNames() throws Exception {
        // Taking the port from geonames_base_url puts the server where the app sends its search.
        int port = Uri.parse(activity.getString(R.string.geonames_base_url)).getPort();
        GeoNamesServer server = new GeoNamesServer(Paths.get("stubs/geonames/places.csv"), port);
        server.start();
        return server;
    }

    /**
     * Lets the search thread finish and its answer reach the main thread.
     */
    private static void awaitDialogOrSnackbar(AlertDialog previous, ScreenTestBase test) throws InterruptedException {
        // At most 100 rounds of 50 ms, about 5 seconds. Each round idles the main looper so that
        // posted results run, and the loop ends early once a new dialog or a snackbar appears. On
        // timeout it just returns, and the next assertion fails.
        for (int i = 0; i < 100 && latestDialog() == previous && null == test.snackbarText(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    @Test
    public void aPickedPlaceIsSavedSentAndAWeatherUpdateIsRequested() throws Exception {
        Watch watch = pairWatch(30);
        start();
        GeoNamesServer server = startGeoNames();
        try {
            click(R.id.weatherLocationButton);
            AlertDialog search = latestDialog();
            typeAndConfirm("paris");
            awaitDialogOrSnackbar(search, this);

            // The search for paris finds two places; GeoNameResult.toString forms the row text at
            // position 1.
            assertEquals(2, latestDialog().getListView().getCount());
            assertEquals("Paris, United States", latestDialog().getListView().getItemAtPosition(1));
            shadowOf(latestDialog()).clickOnItem(1);
            idle();
        } finally {
            // Stopped in finally so a failed assertion does not leave the port taken for later
            // tests.
            server.stop();
        }

        assertEquals("Paris", Prefs.getString("KEY_CONFIG_WEATHER_LOCATION_NAME", ""));
        assertEquals("United States", Prefs.getString("KEY_CONFIG_WEATHER_LOCATION_COUNTRY", ""));
        // Coordinates are stored as the strings received, without number conversion.
        assertEquals("33.66094", Prefs.getString("KEY_CONFIG_WEATHER_LOCATION_LAT", ""));
        assertEquals("-95.55551", Prefs.getString("KEY_CONFIG_WEATHER_LOCATION_LNG", ""));
        assertTrue(received(watch, Const.PATH_CONFIG_UPDATE).contains(
                Const.toConfigEntry("KEY_CONFIG_WEATHER_LOCATION_NAME", "Paris").toString()));
        // Exactly one manual weather update follows the pick.
        assertEquals(1, received(watch, Const.PATH_WEATHER_MANUAL_UPDATE).size());
    }

    @Test
    public void anEmptyOrUnknownPlaceNameSaysSo() throws Exception {
        start();
        GeoNamesServer server = startGeoNames();
        try {
            click(R.id.weatherLocationButton);
            // The empty name gets its message at once, without waiting for a search.
            typeAndConfirm("");
            assertEquals("Enter a city name", snackbarText());

            // awaitDialogOrSnackbar stops as soon as a snackbar exists, so a fresh screen is
            // needed before the second search.
            restart();
            click(R.id.weatherLocationButton);
            AlertDialog search = latestDialog();
            typeAndConfirm("Atlantis");
            awaitDialogOrSnackbar(search, this);
            assertEquals("No place found by that name", snackbarText());
        } finally {
            server.stop();
        }
        // Neither case saved a location.
        assertFalse(Prefs.contains("KEY_CONFIG_WEATHER_LOCATION_NAME"));
    }
}
