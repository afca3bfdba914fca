/*
 * Base of every settings screen of the face. setContentView fixes the order a screen is built in:
 * bind views, run the screen's hooks, report premium state, then connect to the watch. Each
 * setting is written to Prefs and sent to the first connected watch as one JSON entry of
 * Const.toConfigEntry's form; onMessageReceived stores entries coming back in the same form with
 * storeConfigEntry. Presets, the reset and the developer log all work from the same filtered set
 * of stored settings. Ads load only after the consent answer is stored, and the weather search
 * runs on a worker thread before the picked place is saved as settings.
 */
package bribevan.android.watchface.base.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.google.android.material.snackbar.Snackbar;
import com.pixplicity.easyprefs.library.Prefs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import bribevan.android.watchface.base.App;
import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.utils.ValueChangeThrottler;
import bribevan.android.watchface.shared.Const;
import bribevan.android.watchface.shared.model.DeviceItem;
import bribevan.android.watchface.shared.model.geo.GeoNameResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * What every settings screen of the face shares: the order in which a screen binds and fills its
 * views, storing settings and sending them to the watch, the watch link, premium state, ads and
 * consent, presets, links and the weather location search. A screen overrides the hooks.
 */
public abstract class BaseAppFeaturesActivity extends AppCompatActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, ValueChangeThrottler.OnValueChangedFinishedListener,
        Wearable.MessageListener {

    /**
     * Product id used both to read the purchase state and to start the purchase flow.
     */
    protected static final String PREMIUM_SKU = "premium_unlock";
    private static final String KEY_ADS_PERSONALIZED = "KEY_ADS_PERSONALIZED";
    private static final String KEY_PRESETS = "KEY_PRESETS";
    /**
     * Left out of presets, the reset and the log by getStoredSettings.
     */
    private static final String KEY_PREMIUM_UNLOCKED = "KEY_CONFIG_PREMIUM_UNLOCKED";

    protected CoordinatorLayout mCoordinatorLayout;
    protected View mPreviewLayout;
    protected TextView mInformationTextView;
    protected Button mRemoteOpenButton;

    /**
     * True between onResume and onPause.
     */
    protected boolean isVisibleActivity;

    Button mWeatherLocationButton;

    private Unbinder mUnbinder;
    private final BillingClient mBillingClient = new BillingClient();
    private boolean mIsPremium;
    /**
     * Watch picked by connectWearGoogleClient; while null, sendToWatch sends nothing and returns
     * false.
     */
    private Node mConnectedNode;

    /**
     * Registered in onResume and unregistered in onPause, so onTimeChanged runs once a minute only
     * while the screen is shown.
     */
    private final BroadcastReceiver mTimeTickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isVisibleActivity) {
                onTimeChanged();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added here and removed in onDestroy, so watch messages reach this activity even while it
        // is paused and hooks called from onMessageReceived may run when the screen is not
        // visible.
        Wearable.addListener(this);
    }

    /**
     * Binds the views, then runs the screen's hooks in order, asks billing for the premium state
     * and connects to the watch.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding right after inflation sets the bound fields before any hook below reads them.
        mUnbinder = ButterKnife.bind(this);
        // Runs first so later steps that show a snackbar have mCoordinatorLayout set.
        setCoordinatorLayout();
        onNestedActivityInflated();
        onInitViews();
        onInitListeners();
        // Runs after onInitViews and onInitListeners, so an override may rely on the views and
        // listeners they set up.
        onSetDataFromPrefs();
        // Comes after the views are filled, so onPremiumFeaturesStateChange can adjust views that
        // already hold their stored values.
        refreshPremiumState();
        // Last, because onWearConnected immediately asks the watch for its device info.
        connectWearGoogleClient();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isVisibleActivity = true;
        // Must stay paired with the unregister in onPause; unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        registerReceiver(mTimeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    @Override
    protected void onPause() {
        isVisibleActivity = false;
        unregisterReceiver(mTimeTickReceiver);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        Wearable.removeListener(this);
        // Null when setContentView(int) never ran, for example if a screen finished before
        // inflating.
        if (null != mUnbinder) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }

    protected abstract AdView getAdView();

    /**
     * The view whose bottom padding makes room for the ad while it shows.
     */
    protected abstract View getAdContainer();

    /**
     * Written into the developer log as the "Page" line.
     */
    protected abstract String getGAPageName();

    protected void setCoordinatorLayout() {
    }

    protected void onNestedActivityInflated() {
        // Wired only when the screen's binding filled mRemoteOpenButton.
        if (null != mRemoteOpenButton) {
            mRemoteOpenButton.setOnClickListener(this);
        }
    }

    protected void onInitViews() {
    }

    protected void onInitListeners() {
    }

    protected void onSetDataFromPrefs() {
    }

    protected void onTimeChanged() {
    }

    protected void onPostApplyPreset() {
    }

    protected void onLastUpdateDataChanged() {
    }

    protected void onOnSalePurchase() {
    }

    protected void onQuickActionPopulated() {
    }

    protected void setIndicatorListeners() {
    }

    protected void onLogSend(String sentKey) {
    }

    protected void onHandTransparencyUpdated(int progress) {
    }

    protected void handlePlusMinus(AppCompatSeekBar seekBar, boolean isPlus) {
    }

    protected void setPlusMinus(AppCompatSeekBar seekBar) {
    }

    @Override
    public void onValueChangedFinished(int id) {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.remote_open_button) {
            // The package name tells the watch which app to open in the store; the text shown
            // depends only on whether a send was made.
            boolean sent = sendToWatch(Const.PATH_OPEN_STORE, getPackageName());
            mInformationTextView.setText(sent ? R.string.remote_open_sent : R.string.no_watch_connected);
        } else if (id == R.id.weatherLocationButton) {
            openLocationSearchDialog();
        }
    }

    /**
     * Changed settings from the watch are already stored; the screen is refilled from Prefs.
     */
    public void onConfigChanged(List<String> keys) {
        onSetDataFromPrefs();
    }

    public void onPremiumFeaturesStateChange(boolean isPremiumEnabled) {
    }

    protected void onEnableDisablePremium(boolean isPremiumEnabled) {
        // mIsPremium, read by the consent and ad code, changes only here; refreshPremiumState
        // reports to onPremiumFeaturesStateChange, which does not set it in this class.
        mIsPremium = isPremiumEnabled;
    }

    protected int getContextId() {
        return 26;
    }

    protected float convertDpToPixel(float dp) {
        // Result is not rounded: 8 dp at density 2.0 gives 16.0 px.
        return dp * getResources().getDisplayMetrics().density;
    }

    protected void showSnackBarMessage(String message) {
        // Relies on setCoordinatorLayout having set mCoordinatorLayout.
        Snackbar.make(mCoordinatorLayout, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Shows the drawable named prefix + index, e.g. ic_menu_ring_3.
     */
    protected void setImageByIndexColor(ImageView imageView, String prefix, int index) {
        // getIdentifier returns 0 when no drawable has that name, and that 0 is passed on to
        // setImageByToIv.
        setImageByToIv(imageView, getResources().getIdentifier(prefix + index, "drawable", getPackageName()));
    }

    /**
     * The unset sentinel -258561174 leaves the image as it is.
     */
    protected void setImageByToIv(ImageView imageView, int drawableId) {
        if (null != imageView && drawableId != -258561174) {
            imageView.setImageResource(drawableId);
        }
    }

    protected void setViewEnabled(View view, boolean enabled) {
        if (null != view) {
            view.setEnabled(enabled);
        }
    }

    /**
     * Enables or disables every view inside the group, at any depth.
     */
    protected void disableEnableControls(boolean enable, ViewGroup group) {
        // The group itself is left as it is; recursion reaches children at every depth.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            child.setEnabled(enable);
            if (child instanceof ViewGroup) {
                disableEnableControls(enable, (ViewGroup) child);
            }
        }
    }

    // ---- Settings: stored in Prefs with their type, then sent to the watch ----

    protected void updateConfigData(String key, int value) {
        // Stored first, so the phone keeps the value even when no watch is connected; the result
        // of the send is not checked.
        Prefs.putInt(key, value);
        sendConfigToWatch(key, value);
    }

    protected void updateConfigData(String key, long value) {
        Prefs.putLong(key, value);
        sendConfigToWatch(key, value);
    }

    protected void updateConfigData(String key, boolean value) {
        Prefs.putBoolean(key, value);
        sendConfigToWatch(key, value);
    }

    protected void updateConfigData(String key, String value) {
        Prefs.putString(key, value);
        sendConfigToWatch(key, value);
    }

    private void sendConfigToWatch(String key, Object value) {
        try {
            // On a JSON error the value stays stored in Prefs but nothing goes to the watch.
            sendToWatch(Const.PATH_CONFIG_UPDATE, Const.toConfigEntry(key, value).toString());
        } catch (JSONException e) {
            Log.e("H_WF", "BaseAppFeaturesActivity.sendConfigToWatch() e:" + e.getMessage());
        }
    }

    /**
     * Stores one entry of Const.toConfigEntry's form with its type and returns its key.
     */
    private String storeConfigEntry(JSONObject entry) throws JSONException {
        String key = entry.getString("key");
        // Type names must match what Const.toConfigEntry writes; any other type name is stored as
        // a String.
        switch (entry.getString("type")) {
            case "Integer":
                Prefs.putInt(key, entry.getInt("value"));
                break;
            case "Long":
                Prefs.putLong(key, entry.getLong("value"));
                break;
            case "Boolean":
                Prefs.putBoolean(key, entry.getBoolean("value"));
                break;
            default:
                Prefs.putString(key, entry.getString("value"));
                break;
        }
        return key;
    }

    // ---- Watch link ----

    protected void connectWearGoogleClient() {
        // Only the first connected node is used; any other watches are ignored.
        List<Node> nodes = Wearable.getConnectedNodes();
        if (nodes.isEmpty()) {
            mConnectedNode = null;
            onWearDisconnected();
        } else {
            onWearConnected(nodes.get(0));
        }
    }

    protected void onWearConnected(Node node) {
        mConnectedNode = node;
        // The reply arrives as PATH_DEVICE_INFO in onMessageReceived, which passes it to
        // App.setDeviceItem.
        sendToWatch(Const.PATH_DEVICE_INFO_REQUEST, "{}");
    }

    protected void onWearDisconnected() {
    }

    protected void tryGetWatchPackages() {
        // The reply arrives as PATH_PACKAGES in onMessageReceived.
        sendToWatch(Const.PATH_PACKAGES_REQUEST, "{}");
    }

    protected void hourlySoundVibrationTestRequest() {
        sendRequestToWatch(Const.PATH_TEST_HOURLY_CHIME);
    }

    protected void lostConnTestRequest() {
        sendRequestToWatch(Const.PATH_TEST_LOST_CONNECTION);
    }

    protected void startWeatherManualUpdate() {
        sendRequestToWatch(Const.PATH_WEATHER_MANUAL_UPDATE);
    }

    private void sendRequestToWatch(String path) {
        boolean sent = sendToWatch(path, "{}");
        showSnackBarMessage(getString(sent ? R.string.request_sent : R.string.no_watch_connected));
    }

    /**
     * Returns false, sending nothing, when no watch is connected.
     */
    private boolean sendToWatch(String path, String payload) {
        // Short-circuits, so getId is never called on a null node; the payload is UTF-8, matching
        // the decoding in onMessageReceived.
        return null != mConnectedNode
                && Wearable.sendMessage(mConnectedNode.getId(), path, payload.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void onMessageReceived(MessageEvent event) {
        String path = event.getPath();
        // Each path expects its own JSON shape; a path matching none of the branches is ignored.
        String json = new String(event.getData(), StandardCharsets.UTF_8);
        try {
            if (Const.PATH_PACKAGES.equals(path)) {
                // Expects an array of objects with "package" and "label"; a repeated package keeps
                // its first position with the last label, as LinkedHashMap.put does.
                JSONArray apps = new JSONArray(json);
                Map<String, String> packages = new LinkedHashMap<>();
                for (int i = 0; i < apps.length(); i++) {
                    packages.put(apps.getJSONObject(i).getString("package"), apps.getJSONObject(i).getString("label"));
                }
                // App's list is replaced only after the whole array has parsed, so a malformed
                // message leaves the previous list in place.
                App.getInstance().setWatchPackages(packages);
                onQuickActionPopulated();
            } else if (Const.PATH_DEVICE_INFO.equals(path)) {
                // Only "sdk" is read; App then notifies its listener.
                App.getInstance().setDeviceItem(new DeviceItem(new JSONObject(json).getInt("sdk")));
            } else if (Const.PATH_CONFIG_CHANGED.equals(path)) {
                JSONArray entries = new JSONArray(json);
                List<String> keys = new ArrayList<>();
                for (int i = 0; i < entries.length(); i++) {
                    // Entries are stored one at a time, so if entry 3 fails, entries 0 to 2 stay
                    // stored and onConfigChanged is not called.
                    keys.add(storeConfigEntry(entries.getJSONObject(i)));
                }
                onConfigChanged(keys);
            } else if (Const.PATH_WEATHER_UPDATED.equals(path)) {
                // The watch's "time" value is kept as a long for the screen to read in
                // onLastUpdateDataChanged.
                Prefs.putLong("KEY_LAST_WEATHER_UPDATE", new JSONObject(json).getLong("time"));
                onLastUpdateDataChanged();
            }
        } catch (JSONException e) {
            Log.e("H_WF", "BaseAppFeaturesActivity.onMessageReceived() " + path + " e:" + e.getMessage());
        }
    }

    // ---- Premium and ads ----

    private void refreshPremiumState() {
        onPremiumFeaturesStateChange(mBillingClient.isPurchased(PREMIUM_SKU));
    }

    protected void onPremiumContentUpgradeButtonClicked() {
        // On OK the state is read again from billing rather than taken from the response; any
        // other code only shows a message.
        mBillingClient.launchBillingFlow(PREMIUM_SKU, new BillingClient.PurchaseListener() {
            @Override
            public void onPurchaseFinished(int responseCode) {
                Const.logBilling("launchBillingFlow() responseCode: " + responseCode);
                if (responseCode == BillingClient.OK) {
                    refreshPremiumState();
                } else {
                    showSnackBarMessage(getString(R.string.purchase_not_completed));
                }
            }
        });
    }

    protected void handleInAppRestore() {
        // Restore reads the same purchase state as startup does, so no purchase flow is started.
        if (mBillingClient.isPurchased(PREMIUM_SKU)) {
            refreshPremiumState();
            showSnackBarMessage(getString(R.string.purchase_restored));
        } else {
            showSnackBarMessage(getString(R.string.nothing_to_restore));
        }
    }

    protected void checkOnSaleWatchFaceItem(boolean isPremiumEnabled) {
        // Shown only to free users while billing reports a sale SKU; buying is left to
        // onOnSalePurchase.
        if (!isPremiumEnabled && null != mBillingClient.getOnSaleSku()) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.on_sale_title)
                    .setMessage(R.string.on_sale_message)
                    .setPositiveButton(R.string.on_sale_buy, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onOnSalePurchase();
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
    }

    /**
     * A free user without a stored answer is asked whether ads may be personalised; the answer is
     * kept, and the ad loads with it.
     */
    protected void handleGDPRMessageAndInitAd() {
        // Premium users and those who already answered are not asked again; the dialog cannot be
        // cancelled, so one of the two answers is always stored.
        if (mIsPremium || Prefs.contains(KEY_ADS_PERSONALIZED)) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.consent_title)
                .setMessage(R.string.consent_message)
                .setCancelable(false)
                .setPositiveButton(R.string.consent_personalized, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stored before loadAd, because loadAd loads nothing until this key
                        // exists.
                        Prefs.putBoolean(KEY_ADS_PERSONALIZED, true);
                        loadAd();
                    }
                })
                .setNegativeButton(R.string.consent_non_personalized, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Prefs.putBoolean(KEY_ADS_PERSONALIZED, false);
                        loadAd();
                    }
                })
                .show();
    }

    protected void resetConsent() {
        // With the key gone, loadAd loads nothing until handleGDPRMessageAndInitAd asks again.
        Prefs.remove(KEY_ADS_PERSONALIZED);
    }

    protected void setAdsState(boolean show) {
        getAdView().setVisibility(show ? View.VISIBLE : View.GONE);
        View container = getAdContainer();
        // Only the bottom padding changes: the ad height while shown, 0 when hidden.
        container.setPadding(container.getPaddingLeft(), container.getPaddingTop(), container.getPaddingRight(),
                show ? getResources().getDimensionPixelSize(R.dimen.ad_height) : 0);
        if (show) {
            loadAd();
        }
    }

    /**
     * Loads nothing until the user has answered the consent question.
     */
    private void loadAd() {
        if (!mIsPremium && Prefs.contains(KEY_ADS_PERSONALIZED)) {
            getAdView().loadAd(new AdRequest.Builder()
                    .setNonPersonalized(!Prefs.getBoolean(KEY_ADS_PERSONALIZED, false))
                    .build());
        }
    }

    // ---- Presets ----

    /**
     * The stored CONFIG_ and KEY_CONFIG_ settings, without the premium flag, which billing sets.
     */
    private static Map<String, Object> getStoredSettings() {
        // Keeps the order Prefs.getAll returns. "CONFIG_X" and "KEY_CONFIG_X" pass, while
        // KEY_PRESETS and KEY_ADS_PERSONALIZED do not match either prefix.
        Map<String, Object> settings = new LinkedHashMap<>();
        for (Map.Entry<String, ?> setting : Prefs.getAll().entrySet()) {
            String key = setting.getKey();
            if ((key.startsWith("CONFIG_") || key.startsWith("KEY_CONFIG_")) && !key.equals(KEY_PREMIUM_UNLOCKED)) {
                settings.put(key, setting.getValue());
            }
        }
        return settings;
    }

    private JSONObject loadPresets() throws JSONException {
        // All presets live in one JSON string mapping each name to an array of config entries;
        // with none saved it parses "{}".
        return new JSONObject(Prefs.getString(KEY_PRESETS, "{}"));
    }

    /**
     * Asks for a name to save the current settings under, and lists the saved presets: picking one
     * applies it.
     */
    protected void openSavePresetDialog() {
        final List<String> names = new ArrayList<>();
        try {
            // names() returns null for an empty object, hence the null check in the loop.
            JSONArray saved = loadPresets().names();
            for (int i = 0; null != saved && i < saved.length(); i++) {
                names.add(saved.getString(i));
            }
        } catch (JSONException e) {
            Log.e("H_WF", "BaseAppFeaturesActivity.openSavePresetDialog() e:" + e.getMessage());
        }
        final EditText nameInput = new EditText(this);
        nameInput.setHint(R.string.preset_name_hint);
        new AlertDialog.Builder(this)
                .setTitle(R.string.preset_dialog_title)
                .setView(nameInput)
                .setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Tapping a listed preset applies it at once, whatever is typed in the
                        // field.
                        applyPreset(names.get(which));
                    }
                })
                .setPositiveButton(R.string.preset_save, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Trimmed here; an empty name is rejected in savePreset.
                        savePreset(nameInput.getText().toString().trim());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void savePreset(String name) {
        if (TextUtils.isEmpty(name)) {
            showSnackBarMessage(getString(R.string.preset_name_empty));
            return;
        }
        try {
            JSONArray entries = new JSONArray();
            for (Map.Entry<String, Object> setting : getStoredSettings().entrySet()) {
                entries.put(Const.toConfigEntry(setting.getKey(), setting.getValue()));
            }
            // put replaces a preset that has the same name, and the whole presets object is
            // rewritten.
            Prefs.putString(KEY_PRESETS, loadPresets().put(name, entries).toString());
            showSnackBarMessage(getString(R.string.preset_saved, name));
        } catch (JSONException e) {
            Log.e("H_WF", "BaseAppFeaturesActivity.savePreset() e:" + e.getMessage());
        }
    }

    private void applyPreset(String name) {
        try {
            // Entries are toConfigEntry objects, so each is stored and sent in the form it was
            // saved in. Settings absent from the preset keep their current values. A missing name
            // or bad entry is logged, entries before it stay applied, and onPostApplyPreset still
            // runs.
            JSONArray entries = loadPresets().getJSONArray(name);
            for (int i = 0; i < entries.length(); i++) {
                storeConfigEntry(entries.getJSONObject(i));
                sendToWatch(Const.PATH_CONFIG_UPDATE, entries.getJSONObject(i).toString());
            }
        } catch (JSONException e) {
            Log.e("H_WF", "BaseAppFeaturesActivity.applyPreset() e:" + e.getMessage());
        }
        onPostApplyPreset();
    }

    /**
     * After a confirmation, removes every stored setting so the code's defaults apply, and tells the
     * watch which settings were reset.
     */
    protected void startResetPresetToDefault() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.preset_reset_title)
                .setMessage(R.string.preset_reset_message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        JSONArray keys = new JSONArray();
                        // The premium flag survives the reset because getStoredSettings leaves it
                        // out.
                        for (String key : getStoredSettings().keySet()) {
                            Prefs.remove(key);
                            keys.put(key);
                        }
                        // The watch receives a JSON array of the removed keys, not their values.
                        sendToWatch(Const.PATH_CONFIG_RESET, keys.toString());
                        onPostApplyPreset();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    // ---- Links ----

    private void openUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private void sendMail(String subject, String text) {
        // ACTION_SENDTO with a mailto URI limits the choice to mail apps.
        startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.developer_email)))
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, text));
    }

    protected void openOnPlay() {
        // The store URL string is formatted with this app's package name.
        openUrl(getString(R.string.store_app_url, getPackageName()));
    }

    protected void openOnPlayMoreFromDeveloper() {
        openUrl(getString(R.string.store_developer_url));
    }

    protected void openDonateActivity() {
        openUrl(getString(R.string.donate_url));
    }

    protected void openWhatsNewDialogFragment() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.whats_new_title)
                .setMessage(R.string.changelog)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    protected void openTranslationRequest() {
        sendMail(getString(R.string.translation_subject), getString(R.string.translation_text));
    }

    /**
     * Mails the developer a log under a new key: app version, screen, watch and settings.
     */
    protected void sendLogToDeveloper() {
        // First 8 characters of a random UUID, upper-cased, for example "3F2A9C1B"; the same key
        // goes into the subject and to onLogSend.
        String key = UUID.randomUUID().toString().substring(0, 8).toUpperCase();
        String version;
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = info.versionName + " (" + info.versionCode + ")";
        } catch (PackageManager.NameNotFoundException e) {
            // "?" stands in when the package manager cannot find this app.
            version = "?";
        }
        StringBuilder log = new StringBuilder()
                .append("Log key: ").append(key)
                .append("\nApp version: ").append(version)
                .append("\nPage: ").append(getGAPageName())
                .append("\nWatch: ").append(null != mConnectedNode ? App.getInstance().getConnectedNode() : "not connected")
                .append("\nSettings:");
        for (Map.Entry<String, Object> setting : getStoredSettings().entrySet()) {
            log.append('\n').append(setting.getKey()).append('=').append(setting.getValue());
        }
        sendMail(getString(R.string.log_subject, key), log.toString());
        onLogSend(key);
    }

    // ---- Weather location ----

    private void openLocationSearchDialog() {
        final EditText nameInput = new EditText(this);
        nameInput.setHint(R.string.location_name_hint);
        new AlertDialog.Builder(this)
                .setTitle(R.string.location_search_title)
                .setView(nameInput)
                .setPositiveButton(R.string.location_search, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        searchLocation(nameInput.getText().toString().trim());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Searches off the main thread and lists the results on it.
     */
    private void searchLocation(final String name) {
        if (TextUtils.isEmpty(name)) {
            showSnackBarMessage(getString(R.string.location_name_empty));
            return;
        }
        final String url = getString(R.string.geonames_base_url) + "searchJSON?maxRows=10&username="
                + getString(R.string.geonames_username) + "&q=";
        // Network work runs off the main thread, where HttpURLConnection would throw
        // NetworkOnMainThreadException.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<GeoNameResult> results = null;
                try {
                    results = fetchPlaces(url + URLEncoder.encode(name, "UTF-8"));
                } catch (IOException | JSONException e) {
                    Log.e("H_WF", "BaseAppFeaturesActivity.searchLocation() e:" + e.getMessage());
                }
                // Null here means the search failed, which showLocationResults tells apart from an
                // empty result.
                final List<GeoNameResult> found = results;
                // Dialogs and snackbars must be shown on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showLocationResults(found);
                    }
                });
            }
        }).start();
    }

    private static List<GeoNameResult> fetchPlaces(String url) throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // An HTTP error status makes getInputStream throw IOException, which searchLocation turns
        // into the failure message.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads the whole body in 4 KB chunks before parsing.
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            // Results sit under the top-level "geonames" array; each element is parsed by
            // GeoNameResult.
            JSONArray places = new JSONObject(body.toString("UTF-8")).getJSONArray("geonames");
            List<GeoNameResult> results = new ArrayList<>();
            for (int i = 0; i < places.length(); i++) {
                results.add(new GeoNameResult(places.getJSONObject(i)));
            }
            return results;
        } finally {
            // Runs after try-with-resources has closed the stream, whether or not parsing
            // succeeded.
            connection.disconnect();
        }
    }

    private void showLocationResults(final List<GeoNameResult> results) {
        if (null == results) {
            showSnackBarMessage(getString(R.string.location_search_failed));
        } else if (results.isEmpty()) {
            showSnackBarMessage(getString(R.string.location_not_found));
        } else {
            String[] names = new String[results.size()];
            for (int i = 0; i < names.length; i++) {
                // Each place is listed by its toString, in the order the service returned them.
                names[i] = results.get(i).toString();
            }
            new AlertDialog.Builder(this)
                    .setTitle(R.string.location_pick_title)
                    .setItems(names, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onSaveSearchResult(results.get(which));
                        }
                    })
                    .show();
        }
    }

    /**
     * Stores the picked place and sends it to the watch.
     */
    protected void onSaveSearchResult(GeoNameResult result) {
        // Each of the four values is stored and sent as its own message, so the watch may receive
        // them one at a time.
        updateConfigData("KEY_CONFIG_WEATHER_LOCATION_NAME", result.getName());
        updateConfigData("KEY_CONFIG_WEATHER_LOCATION_COUNTRY", result.getCountryName());
        updateConfigData("KEY_CONFIG_WEATHER_LOCATION_LAT", result.getLat());
        updateConfigData("KEY_CONFIG_WEATHER_LOCATION_LNG", result.getLng());
    }
}
