/*
 * Runs the phone-side settings screen for a watch face. It loads saved values from Prefs into
 * switches, radio buttons and spinners, sends each user change through updateConfigData under a
 * fixed key, and redraws a local preview of the face (clock text, date, accent colour, font panel
 * and sky background). Base-class hooks drive the order: onInitViews builds the adapters and theme
 * colour lists, onInitListeners wires most widgets to this activity, and onSetDataFromPrefs pushes
 * stored values back into them, including after a preset is applied. The shortcut, indicator and
 * launch-bar spinners get their selections and listeners in onQuickActionPopulated, where the
 * shared adapter is refilled from the App singleton's package list. Watch connection and
 * device-info callbacks move onto the UI thread before touching views, and the premium state
 * enables or disables most controls.
 */
package bribevan.android.watchface.base.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.wearable.Node;
import com.pixplicity.easyprefs.library.Prefs;
import com.squareup.picasso.Target;
import com.ustwo.clockwise.model.AssetItem;

import bribevan.android.watchface.base.App;
import bribevan.android.watchface.base.R;
import bribevan.android.watchface.base.adapter.AvailableLanguagesAdapter;
import bribevan.android.watchface.base.adapter.DateFormatAdapter;
import bribevan.android.watchface.base.adapter.LauncherAdapter;
import bribevan.android.watchface.base.adapter.QuickActionAdapter;
import bribevan.android.watchface.base.adapter.TimeZoneAdapter;
import bribevan.android.watchface.base.utils.ValueChangeThrottler;
import bribevan.android.watchface.shared.Const;
import bribevan.android.watchface.shared.model.DateFormatItem;
import bribevan.android.watchface.shared.model.DeviceItem;
import bribevan.android.watchface.shared.model.LocaleItem;
import bribevan.android.watchface.shared.model.geo.GeoNameResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The activity is its own click and checked-change listener. Every switch and radio button
 * registered in onInitListeners reports to onCheckedChanged, which finds the source by reference
 * comparison. Clicks reach onClick and are matched by view id.
 */
public class ConfigActivity extends BaseAppFeaturesActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, ValueChangeThrottler.OnValueChangedFinishedListener,
        App.DeviceInfoReceivedListener {

    private static final int TIME_PICKER_DIALOG_FROM = 12345;
    private static final int TIME_PICKER_DIALOG_TO = 55545;

    @BindView(R.id.enableFullHourSwitch)
    Switch mFullHourEnableSwitch;

    @BindView(R.id.fullHourSoundSwitch)
    Switch mFullHourSoundSwitch;

    @BindView(R.id.fullHourVibrationSwitch)
    Switch mFullHourVibrationSwitch;

    @BindView(R.id.vibrationChargerSwitch)
    Switch mVibrationChargerSwitch;

    @BindView(R.id.vibrationDndSwitch)
    Switch mVibrationDndSwitch;

    @BindView(R.id.vibrationNmSwitch)
    Switch mVibrationNmSwitch;

    @BindView(R.id.soundChargerSwitch)
    Switch mSoundChargerSwitch;

    @BindView(R.id.soundDndSwitch)
    Switch mSoundDndSwitch;

    @BindView(R.id.soundNmSwitch)
    Switch mSoundNmSwitch;

    @BindView(R.id.vibrationDndLayout)
    LinearLayout mVibrationDndLayout;

    @BindView(R.id.soundDndLayout)
    LinearLayout mSoundDndLayout;

    @BindView(R.id.fullHourSettingsLayout)
    LinearLayout mFullHourSettingsLayout;

    @BindView(R.id.fullHourTestBtn)
    Button mFullHourTestBtn;

    @BindView(R.id.enableLostConnSwitch)
    Switch mLostConnEnableSwitch;

    @BindView(R.id.lostConnWithNotificationSwitch)
    Switch mLostConnWithNotificationSwitch;


    @BindView(R.id.lostConnVibrationSwitch)
    Switch mLostConnVibrationSwitch;

    @BindView(R.id.lostConnVibrationNmSwitch)
    Switch mLostConnVibrationNmSwitch;

    @BindView(R.id.lostConnVibrationNmLayout)
    LinearLayout mLostConnVibrationNmLayout;

    @BindView(R.id.lostConnSettingsLayout)
    LinearLayout mLostConnSettingsLayout;

    @BindView(R.id.lostConnTestBtn)
    Button mLostConnTestBtn;

    @BindView(R.id.appInfoUninstallSwitch)
    Switch mAppInfoUninstallSwitch;

    /**
     * Returned by getAdContainer as the view that holds the ad.
     */
    @BindView(R.id.scrollView)
    ScrollView mScrollView;

    /**
     * Returned by getAdView so the base class can drive this banner.
     */
    @BindView(R.id.ad_view)
    AdView mAdView;

    @BindView(R.id.focusThiefView)
    View mFocusThiefView;

    @BindView(R.id.donateParentLayout)
    RelativeLayout mDonateParentLayout;

    @BindView(R.id.languageEnableTranslationSwitch)
    Switch mLanguageEnableTranslationSwitch;

    @BindView(R.id.languageSupportedTv)
    TextView mLanguageSupportedTv;


    @BindView(R.id.translationLayout)
    RelativeLayout mTranslationLayout;

    @BindView(R.id.versionTv)
    TextView mVersionTv;

    @BindView(R.id.renderNoDataSwitch)
    Switch mRenderNoDataSwitch;

    @BindView(R.id.showAutoLockIconSwitch)
    Switch mShowAutoLockIconSwitch;

    @BindView(R.id.autoLockIconIv)
    ImageView mAutoLockIconIv;

    @BindView(R.id.enableAutoLockSwitch)
    Switch mEnableAutoLockSwitch;

    /**
     * setCoordinatorLayout hands this layout to the base class as mCoordinatorLayout, so snackbars
     * such as the weather-refresh message are anchored here.
     */
    @BindView(R.id.snackbarPosition)
    CoordinatorLayout mSnackBarPosition;

    @BindView(R.id.intervalSpinner)
    Spinner mIntervalSpinner;

    @BindView(R.id.leftTopLbIv)
    ImageView mLeftTopLbIv;

    @BindView(R.id.middleTopLbIv)
    ImageView mMiddleTopLbIv;

    @BindView(R.id.rightTopLbIv)
    ImageView mRightTopLbIv;

    @BindView(R.id.leftBottomLbIv)
    ImageView mLeftBottomLbIv;

    @BindView(R.id.rightBottomLbIv)
    ImageView mRightBottomLbIv;

    @BindView(R.id.leftTopLbSpinner)
    Spinner mLeftTopLbSpinner;

    @BindView(R.id.middleTopLbSpinner)
    Spinner mMiddleTopLbSpinner;

    @BindView(R.id.rightTopLbSpinner)
    Spinner mRightTopLbSpinner;


    @BindView(R.id.rightBottomLbSpinner)
    Spinner mRightBottomLbSpinner;


    @BindView(R.id.leftBottomLbSpinner)
    Spinner mLeftBottomLbSpinner;

    @BindView(R.id.menuImage)
    ImageView mMenuImage;

    @BindView(R.id.unlockPremiumButton)
    AppCompatButton mPremiumContentButton;

    @BindView(R.id.premiumContentTv)
    TextView mPremiumContentTv;

    @BindView(R.id.premiumContentLayout)
    LinearLayout mPremiumContentLayout;

    @BindView(R.id.menuBgIv)
    ImageView mMenuBgIv;

    @BindView(R.id.menuRingIv)
    ImageView mMenuRingIv;

    @BindView(R.id.timePanel)
    RelativeLayout mTimePanel;

    @BindView(R.id.date1Layout)
    RelativeLayout mDateLayout1;

    @BindView(R.id.date2Layout)
    RelativeLayout mDateLayout2;

    @BindView(R.id.date3Layout)
    RelativeLayout mDateLayout3;

    @BindView(R.id.timePanel2)
    RelativeLayout mTimePanel2;

    @BindView(R.id.timePanel3)
    RelativeLayout mTimePanel3;

    @BindView(R.id.screenTimeSpinner)
    Spinner mScreenTimeSpinner;

    @BindView(R.id.qaSpinner1)
    Spinner mQaShortcutSpinner1;

    @BindView(R.id.qaSpinner2)
    Spinner mQaShortcutSpinner2;

    @BindView(R.id.qaSpinner3)
    Spinner mQaShortcutSpinner3;

    @BindView(R.id.qaSpinner4)
    Spinner mQaShortcutSpinner4;

    @BindView(R.id.qaMiddleLayout)
    LinearLayout mQaMiddleLayout;


    /**
     * The id numbers run backwards against the field names: left uses indicator7, mid uses
     * indicator6 and right uses indicator5. The ring views below follow the same mapping.
     */
    @BindView(R.id.indicator7Iv)
    ImageView mLeftIndicatorIv;

    @BindView(R.id.leftIndicatorSpinner)
    Spinner mLeftIndicatorSpinner;

    @BindView(R.id.indicator6Iv)
    ImageView mMidIndicatorIv;

    @BindView(R.id.midIndicatorSpinner)
    Spinner mMidIndicatorSpinner;


    @BindView(R.id.indicator5Iv)
    ImageView mRightIndicatorIv;

    @BindView(R.id.rightIndicatorSpinner)
    Spinner mRightIndicatorSpinner;

    /**
     * The three indicator rings are recoloured together by handleAccentColorForIndicatorRing
     * whenever setColors runs.
     */
    @BindView(R.id.indicator5RingIv)
    ImageView mIndicator5RingIv;

    @BindView(R.id.indicator6RingIv)
    ImageView mIndicator6RingIv;

    @BindView(R.id.indicator7RingIv)
    ImageView mIndicator7RingIv;

    @BindView(R.id.enableQaMiddleSwitch)
    Switch mEnableQaMiddleSwitch;

    /**
     * The theme icons are declared here in a different order from their list order. mBgViews holds
     * theme1 to theme10 in numeric order, so theme10Icon is index 9 and pairs with colour
     * theme_10.
     */
    @BindView(R.id.theme1Icon)
    ImageView mTheme1Icon;

    @BindView(R.id.theme10Icon)
    ImageView mTheme10Icon;

    @BindView(R.id.theme2Icon)
    ImageView mTheme2Icon;

    @BindView(R.id.theme3Icon)
    ImageView mTheme3Icon;

    @BindView(R.id.theme4Icon)
    ImageView mTheme4Icon;

    @BindView(R.id.theme5Icon)
    ImageView mTheme5Icon;

    @BindView(R.id.theme6Icon)
    ImageView mTheme6Icon;

    @BindView(R.id.theme7Icon)
    ImageView mTheme7Icon;

    @BindView(R.id.theme8Icon)
    ImageView mTheme8Icon;

    @BindView(R.id.theme9Icon)
    ImageView mTheme9Icon;

    @BindView(R.id.skyModeSpinner)
    Spinner mSkyModeSpinner;

    @BindView(R.id.fontStyleSpinner)
    Spinner mFontStyleSpinner;

    /**
     * Shows the day or night background chosen by handleSkyModeStyle.
     */
    @BindView(R.id.previewFake)
    ImageView mPreviewFakeImageView;

    @BindView(R.id.launcherType32Rb)
    RadioButton mLauncherType32Rb;

    @BindView(R.id.launcherType22Rb)
    RadioButton mLauncherType22Rb;

    @BindView(R.id.showTouchFeedbackSwitch)
    Switch mShowTouchFeedbackSwitch;

    @BindView(R.id.presetParentLayout)
    LinearLayout mPresetParentLayout;

    /**
     * This container and mNotConnectedContainer are always toggled as a pair by
     * showDisconnectedOrConnectedUI, so only one of them is visible.
     */
    @BindView(R.id.connectedContainer)
    LinearLayout mConnectedContainer;

    @BindView(R.id.connectedToTv)
    TextView mConnectedToTv;

    @BindView(R.id.notConnectedContainer)
    LinearLayout mNotConnectedContainer;

    @BindView(R.id.celsiusRadioButton)
    RadioButton mCelsiusRb;

    @BindView(R.id.fahrenheitRadioButton)
    RadioButton mFahrenheitRb;

    @BindView(R.id.metricRadioButton)
    RadioButton mMetricRb;

    @BindView(R.id.imperialRadioButton)
    RadioButton mImperialRb;

    @BindView(R.id.blinkFastRb)
    RadioButton mBlinkFastRb;

    @BindView(R.id.blinkNormalRb)
    RadioButton mBlinkNormalRb;

    @BindView(R.id.blinkSlowRb)
    RadioButton mBlinkSlowRb;

    @BindView(R.id.languageSpinner)
    Spinner mLanguageSpinner;

    @BindView(R.id.dateFormatSpinner)
    Spinner mDateFormatSpinner;

    /**
     * Weather and screen-time warnings start GONE in onInitViews. After that,
     * handleAlertWeatherInterval and handleAlertScreenTime switch them between VISIBLE and
     * INVISIBLE, so the space they hold stays reserved.
     */
    @BindView(R.id.weatherIntervalAlert)
    TextView mWeatherIntervalAlertTv;

    @BindView(R.id.weatherUpdateInvervalLayout)
    RelativeLayout mWeatherUpdateIntervalLayout;

    @BindView(R.id.screenTimeAlert)
    TextView mScreenTimeAlertTv;

    /**
     * Each of the three font-style panels has its own hour, minute, colon, AM/PM, second and day
     * views. setTimeAndDate fills all three sets and setColors tints all three, whichever panel is
     * visible.
     */
    @BindView(R.id.colonTv2)
    TextView mColonTv2;

    @BindView(R.id.secondTv2)
    TextView mSecondTv2;

    @BindView(R.id.amPmTv2)
    TextView mAmPmTv2;

    @BindView(R.id.hourTv2)
    TextView mHourTv2;

    @BindView(R.id.minuteTv2)
    TextView mMinuteTv2;

    @BindView(R.id.day2Tv)
    TextView mDayTv2;

    @BindView(R.id.colonTv3)
    TextView mColonTv3;


    @BindView(R.id.amPmTv3)
    TextView mAmPmTv3;

    @BindView(R.id.hourTv3)
    TextView mHourTv3;

    @BindView(R.id.minuteTv3)
    TextView mMinuteTv3;

    @BindView(R.id.day3Tv)
    TextView mDayTv3;

    @BindView(R.id.secondTv3)
    TextView mSecondTv3;

    @BindView(R.id.colonTv)
    TextView mColonTv;

    @BindView(R.id.amPmTv)
    TextView mAmPmTv;

    @BindView(R.id.hourTv)
    TextView mHourTv;

    @BindView(R.id.minuteTv)
    TextView mMinuteTv;

    @BindView(R.id.dayTv)
    TextView mDayTv;

    @BindView(R.id.secondTv)
    TextView mSecondTv;


    @BindView(R.id.showMenuIconAmbientSwitch)
    Switch mShowMenuIconAmbientSwitch;

    @BindView(R.id.showLeftIndicatorAmbientSwitch)
    Switch mShowLeftIndicatorAmbientSwitch;

    @BindView(R.id.showMidIndicatorAmbientSwitch)
    Switch mShowMidIndicatorAmbientSwitch;

    @BindView(R.id.showRightIndicatorAmbientSwitch)
    Switch mShowRightIndicatorAmbientSwitch;

    @BindView(R.id.bunnyAnimationSwitch)
    Switch mBunnyAnimationSwitch;

    @BindView(R.id.chickenAnimationSwitch)
    Switch mChickenAnimationSwitch;

    @BindView(R.id.butterflyAnimationSwitch)
    Switch mButterflyAnimationSwitch;

    @BindView(R.id.cloudsAnimationSwitch)
    Switch mCloudsAnimationSwitch;

    @BindView(R.id.sunMoonAnimationSwitch)
    Switch mSunMoonAnimationSwitch;

    /**
     * Digit patterns use Locale.ENGLISH so the preview shows Western digits on any device locale.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MMMM dd", Locale.ENGLISH);
    private SimpleDateFormat mTimeFormat12 = new SimpleDateFormat("h:mm", Locale.ENGLISH);
    private SimpleDateFormat mTimeFormat24 = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    private SimpleDateFormat mHour12Format = new SimpleDateFormat("h", Locale.ENGLISH);
    private SimpleDateFormat mHour24Format = new SimpleDateFormat("HH", Locale.ENGLISH);
    private SimpleDateFormat mMinuteFormat = new SimpleDateFormat("mm", Locale.ENGLISH);
    /**
     * Unlike the other formatters, this one uses the default locale, so the AM/PM marker follows
     * the device language.
     */
    private SimpleDateFormat mDateAmPmFormat = new SimpleDateFormat("aa");

    /**
     * One Date instance is reused. isDay and setTimeAndDate reset it to the current time before
     * every read, so no stale value is formatted.
     */
    private Date mDate = new Date();

    /**
     * Cached accent colour. It is valid only while mIsAccentColorSet is true. setColors overwrites
     * it without setting the flag, and onPostApplyPreset and onConfigChanged clear the flag so the
     * next getAccentColor call reloads it from Prefs.
     */
    private int mAccentColor;
    /**
     * Filled in onInitViews with theme_1 to theme_N in order, so index i holds the colour of the
     * (i+1)th theme and lines up with mBgViews index i.
     */
    private List<Integer> mAccentColors = new ArrayList<>();
    private List<Drawable> mDrawableSelectors = new ArrayList<>();
    private List<Drawable> mDrawableCircles = new ArrayList<>();

    /**
     * The ten theme icons in theme order. handleSelected uses the list both to clear the other
     * highlights and to turn a clicked view into a colour index.
     */
    private List<View> mBgViews;

    /**
     * Guards the lazy load in getAccentColor. False means mAccentColor must be re-read from Prefs.
     */
    private boolean mIsAccentColorSet;

    /**
     * Index of the selected theme. It starts at the sentinel value, which getSelectedColorIndex
     * replaces with 0 on first read. handleSelected sets it when a view from mBgViews is chosen.
     */
    private int mSelected = -258561174;

    /**
     * Night-mode start and end as hour (0–23) and minute (0–59), split out of the millisecond
     * values stored in Prefs by handleNightModeAutomaticSelected.
     */
    private int mTimeFromHour;
    private int mTimeFromMinute;
    private int mTimeToHour;
    private int mTimeToMinute;

    /**
     * One adapter instance feeds the four quick-action spinners and the five launch-bar spinners,
     * so a single setData call in onQuickActionPopulated refreshes all nine.
     */
    private QuickActionAdapter mQaSpinnerAdapter;
    /**
     * Ends up as the adapter of the three indicator spinners, because onInitViews assigns it after
     * mQaSpinnerAdapter and the last setAdapter call wins.
     */
    private QuickActionAdapter mIndicatorSpinnerAdapter;
    private TimeZoneAdapter mTimeZoneAdapter;
    private DateFormatAdapter mDateFormatAdapter;
    private AvailableLanguagesAdapter mLanguagesAdapter;
    private LauncherAdapter mActionSpinnerAdapter;

    private Target mBitmapIconTarget;
    /**
     * Created in onCreate with this activity as its finished-change listener.
     */
    private ValueChangeThrottler mColorValueChangedThrottler;

    /**
     * Runs before the base-class view and listener hooks can touch any bound field, so the layout
     * is inflated here first.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before any findViewById, including the preview-layout lookup
        // at the end of this method.
        setContentView(R.layout.activity_main);

        // Passes this activity as the listener, so throttled value changes are reported back
        // through the OnValueChangedFinishedListener interface it implements.
        mColorValueChangedThrottler = new ValueChangeThrottler(50L, this, 123);
        handleGDPRMessageAndInitAd();

        // mPreviewLayout is a base-class field that is filled by hand here rather than through
        // @BindView.
        mPreviewLayout = findViewById(R.id.previewLayout);
    }

    @Override
    protected AdView getAdView() {
        return mAdView;
    }

    @Override
    protected View getAdContainer() {
        return mScrollView;
    }

    /**
     * Runs after a preset has been written.
     */
    @Override
    protected void onPostApplyPreset() {
        super.onPostApplyPreset();

        // The preset may have changed the stored accent colour, so the cache is invalidated before
        // every widget is reloaded from Prefs.
        mIsAccentColorSet = false;
        onSetDataFromPrefs();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * On each return to the foreground, the preview clock and the AW2-dependent switch are
     * refreshed so they match the current time and the device info held by App.
     */
    @Override
    protected void onResume() {
        super.onResume();

        setTimeAndDate();
        handleAW2Visibility();
    }

    /**
     * Shows the not-connected block and hides the connected one.
     */
    @Override
    protected void onWearDisconnected() {
        showDisconnectedOrConnectedUI(View.VISIBLE, View.GONE);
    }

    /**
     * Wear callbacks can arrive off the main thread. runOnUiThread runs the change at once when
     * already on the UI thread and posts it otherwise. The parameters are final so the anonymous
     * Runnable can capture them.
     */
    private void showDisconnectedOrConnectedUI(final int disconnectedVisibility, final int connectedVisibility) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mNotConnectedContainer.setVisibility(disconnectedVisibility);
                mConnectedContainer.setVisibility(connectedVisibility);
            }
        });

    }

    @Override
    protected void onWearConnected(final Node node) {
        super.onWearConnected(node);

        // The connected container is shown even when node is null. The check below then only
        // decides whether the "connected to" label appears.
        showDisconnectedOrConnectedUI(View.GONE, View.VISIBLE);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With a node, its display name goes into the label and into the App singleton,
                // and the uninstall switch visibility is re-evaluated. A null node only hides the
                // label.
                if (null != node) {
                    mConnectedToTv.setVisibility(View.VISIBLE);
                    mConnectedToTv.setText(getString(R.string.connected_to, node.getDisplayName()));

                    App.getInstance().setConnectedNode(node.getDisplayName());
                    handleAW2Visibility();
                } else {
                    mConnectedToTv.setVisibility(View.GONE);
                }
            }
        });

        // Called after the UI update is queued, not inside the Runnable, so it runs on the
        // callback's own thread.
        tryGetWatchPackages();
    }

    @Override
    @OnClick({R.id.savePresetButton,
            R.id.resetPresetButton,
            R.id.theme1Icon,
            R.id.theme2Icon,
            R.id.theme3Icon,
            R.id.theme4Icon,
            R.id.theme5Icon,
            R.id.theme6Icon,
            R.id.theme7Icon,
            R.id.theme8Icon,
            R.id.theme9Icon,
            R.id.theme10Icon,
            R.id.rateAppBtn,
            R.id.sendLogBtn,
            R.id.translationMoreInfoBtn,
            R.id.moreAppBtn,
            R.id.restorePurchaseBtn,
            R.id.unlockPremiumButton,
            R.id.openChangeLogBtn,
            R.id.donateBtn,
            R.id.fullHourTestBtn,
            R.id.lostConnTestBtn,
            R.id.reconnectButton,
            R.id.logoLayout
    })
    @Optional
    public void onClick(View v) {
        // The base class sees every click first. The chain below adds this screen's actions by
        // view id, and unmatched ids do nothing more.
        super.onClick(v);

        int id = v.getId();

        if (id == R.id.savePresetButton) {
            openSavePresetDialog();
        } else if (id == R.id.fullHourTestBtn) {
            hourlySoundVibrationTestRequest();
        } else if (id == R.id.lostConnTestBtn) {
            lostConnTestRequest();
        } else if (id == R.id.resetPresetButton) {
            startResetPresetToDefault();
        } else if (id == R.id.theme1Icon) {
            handleSelected(mTheme1Icon);
        } else if (id == R.id.theme2Icon) {
            handleSelected(mTheme2Icon);
        } else if (id == R.id.theme3Icon) {
            handleSelected(mTheme3Icon);
        } else if (id == R.id.theme4Icon) {
            handleSelected(mTheme4Icon);
        } else if (id == R.id.theme5Icon) {
            handleSelected(mTheme5Icon);
        } else if (id == R.id.theme6Icon) {
            handleSelected(mTheme6Icon);
        } else if (id == R.id.theme7Icon) {
            handleSelected(mTheme7Icon);
        } else if (id == R.id.theme8Icon) {
            handleSelected(mTheme8Icon);

        } else if (id == R.id.theme9Icon) {
            handleSelected(mTheme9Icon);
        } else if (id == R.id.theme10Icon) {
            handleSelected(mTheme10Icon);
        } else if (id == R.id.rateAppBtn) {
            openOnPlay();
        } else if (id == R.id.logoLayout) {
            openOnPlayMoreFromDeveloper();
        } else if (id == R.id.moreAppBtn) {
            openOnPlayMoreFromDeveloper();
        } else if (id == R.id.restorePurchaseBtn) {
            handleInAppRestore();
        } else if (id == R.id.unlockPremiumButton) {
            onPremiumContentUpgradeButtonClicked();
        } else if (id == R.id.openChangeLogBtn) {
            // The change-log button both opens the dialog and calls resetConsent, so any consent
            // state handled by the base class is cleared each time it is tapped.
            openWhatsNewDialogFragment();
            resetConsent();
        } else if (id == R.id.translationMoreInfoBtn) {
            openTranslationRequest();
        } else if (id == R.id.sendLogBtn) {
            sendLogToDeveloper();
        } else if (id == R.id.reconnectButton) {
            connectWearGoogleClient();
        } else if (id == R.id.donateBtn) {
            openDonateActivity();
        }
    }

    @Override
    protected void handlePlusMinus(AppCompatSeekBar seekBar, boolean isPlus) {
        super.handlePlusMinus(seekBar, isPlus);
    }

    @Override
    protected void setPlusMinus(AppCompatSeekBar seekBar) {
        super.setPlusMinus(seekBar);
    }

    /**
     * Builds "h:mm" button text from a 24-hour hour and a minute, following the device 12/24-hour
     * setting. Examples: (0, 5) in 12-hour mode gives "12:05 AM", (12, 30) gives "12:30 PM", (13,
     * 7) gives "1:07 PM", and (9, 5) in 24-hour mode gives "9:05" with the hour not padded. The
     * AM/PM text is a fixed English literal.
     */
    private void setTimeText(Button btn, int fromHour, int fromMinute) {
        boolean is24HourFormat = DateFormat.is24HourFormat(getApplicationContext());
        StringBuilder sb = new StringBuilder();
        String minute = String.valueOf(fromMinute);
        String hour = String.valueOf(fromHour);
        String amPm = "";

        // Pads single-digit minutes only. The hour string is never padded.
        if (fromMinute < 10) {
            minute = "0" + minute;
        }
        if (!is24HourFormat) {
            // Midnight becomes 12 AM and noon stays 12 PM. Other hours above 12 lose 12 and become
            // PM, and hours 1–11 are AM.
            if (fromHour == 0) {
                fromHour = 12;
                amPm = " AM";
            } else if (fromHour == 12) {
                amPm = " PM";
            } else {
                if (fromHour > 12) {
                    fromHour = fromHour - 12;
                    amPm = " PM";
                } else {
                    amPm = " AM";
                }
            }
            // The hour string is rebuilt only in 12-hour mode, where fromHour may have been
            // changed.
            hour = String.valueOf(fromHour);
        }

        sb.append(hour).append(":").append(minute).append(amPm);
        btn.setText(sb.toString());
    }

    /**
     * Builds the adapters, the theme colour list and the theme icon list that later methods index
     * into. super runs first so base-class views exist before these adapters are attached.
     */
    @Override
    protected void onInitViews() {
        super.onInitViews();
        // Action and quick-action lists use the "ic_g_" icon prefix at 20 dp, converted to pixels
        // for this display.
        mActionSpinnerAdapter = new LauncherAdapter(this, R.layout.inc_spinner_row_with_image,
                Const.getDefaultActionList("ic_g_", getApplicationContext()), convertDpToPixel(20.0F));
        mTimeZoneAdapter = new TimeZoneAdapter(this, android.R.layout.simple_list_item_2, Const.getTimeZoneList());
        mDateFormatAdapter = new DateFormatAdapter(this, android.R.layout.simple_list_item_1, Const.getDateFormatList());
        mLanguagesAdapter = new AvailableLanguagesAdapter(this, android.R.layout.simple_list_item_1,
                Const.getAvailableLanguagesForApp(getContextId()));
        // The initial quick-action data is whatever App holds at this moment.
        // onQuickActionPopulated later swaps in a fresh list through setData.
        mQaSpinnerAdapter = new QuickActionAdapter(this, R.layout.inc_spinner_row_with_image,
                App.getInstance().getListOfWatchPackages("ic_g_", convertDpToPixel(20.0F)), convertDpToPixel(20.0F));

        mIndicatorSpinnerAdapter = new QuickActionAdapter(this, R.layout.inc_spinner_row_with_image,
                App.getInstance().getListOfWatchPackagesForIndicator("ic_g_", convertDpToPixel(20.0F)), convertDpToPixel(20.0F));

        // Both warnings stay hidden until a stored or selected value is checked against its limit.
        mScreenTimeAlertTv.setVisibility(View.GONE);
        mWeatherIntervalAlertTv.setVisibility(View.GONE);

        // theme_size must equal the number of theme_N colours and themeN_selector / themeN_circle
        // drawables, numbered from 1. getIdentifier returns 0 for a missing name, and loading
        // resource 0 throws Resources.NotFoundException. Indices are shared with mBgViews, which
        // holds ten icons.
        int colors = getResources().getInteger(R.integer.theme_size);

        // Create list of accent colors
        for (int i = 1; i <= colors; i++) {
            int accentColorId = getResources().getIdentifier("theme_" + i, "color", getPackageName());
            mAccentColors.add(getResources().getColor(accentColorId));
        }

        // Create list of drawables used for accent colors selection UI
        for (int i = 1; i <= colors; i++) {
            int selectorDrawableId = getResources().getIdentifier("theme" + i + "_selector", "drawable", getPackageName());
            mDrawableSelectors.add(ContextCompat.getDrawable(getApplicationContext(), selectorDrawableId));

            int circleDrawableId = getResources().getIdentifier("theme" + i + "_circle", "drawable", getPackageName());
            mDrawableCircles.add(ContextCompat.getDrawable(getApplicationContext(), circleDrawableId));
        }

        // The order here sets each icon's theme index: theme1Icon is 0 and theme10Icon is 9.
        // handleSelected turns that index straight into mAccentColors.get(index).
        mBgViews = new ArrayList<>();
        mBgViews.add(mTheme1Icon);
        mBgViews.add(mTheme2Icon);
        mBgViews.add(mTheme3Icon);
        mBgViews.add(mTheme4Icon);
        mBgViews.add(mTheme5Icon);
        mBgViews.add(mTheme6Icon);
        mBgViews.add(mTheme7Icon);
        mBgViews.add(mTheme8Icon);
        mBgViews.add(mTheme9Icon);
        mBgViews.add(mTheme10Icon);

        // All four quick-action spinners share one adapter, so they always show the same list in
        // the same order.
        mQaShortcutSpinner1.setAdapter(mQaSpinnerAdapter);
        mQaShortcutSpinner2.setAdapter(mQaSpinnerAdapter);
        mQaShortcutSpinner3.setAdapter(mQaSpinnerAdapter);
        mQaShortcutSpinner4.setAdapter(mQaSpinnerAdapter);

        // These three spinners get the quick-action adapter first. The later setAdapter calls
        // further down replace it with the indicator adapter.
        mLeftIndicatorSpinner.setAdapter(mQaSpinnerAdapter);
        mMidIndicatorSpinner.setAdapter(mQaSpinnerAdapter);
        mRightIndicatorSpinner.setAdapter(mQaSpinnerAdapter);

        mDateFormatSpinner.setAdapter(mDateFormatAdapter);
        mLanguageSpinner.setAdapter(mLanguagesAdapter);

        // The launch-bar spinners also share mQaSpinnerAdapter. Their positions are resolved
        // against getListOfWatchPackages in handleLaunchBarSelected, so that list must keep the
        // same order as this adapter's data.
        mLeftTopLbSpinner.setAdapter(mQaSpinnerAdapter);
        mMiddleTopLbSpinner.setAdapter(mQaSpinnerAdapter);
        mRightTopLbSpinner.setAdapter(mQaSpinnerAdapter);
        mRightBottomLbSpinner.setAdapter(mQaSpinnerAdapter);
        mLeftBottomLbSpinner.setAdapter(mQaSpinnerAdapter);

        // The last assignment wins: the indicator spinners end up showing
        // mIndicatorSpinnerAdapter.
        mLeftIndicatorSpinner.setAdapter(mIndicatorSpinnerAdapter);
        mMidIndicatorSpinner.setAdapter(mIndicatorSpinnerAdapter);
        mRightIndicatorSpinner.setAdapter(mIndicatorSpinnerAdapter);
    }

    /**
     * Wires the spinners whose contents are fixed, plus all switches and radio buttons. Shortcut,
     * indicator and launch-bar spinners are wired separately in setIndicatorListeners. A
     * setChecked call that changes a state after this point reaches onCheckedChanged and writes
     * that state through updateConfigData.
     */
    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        // The spinner position is handed to handleLanguageSelected, which looks it up in the same
        // language list the adapter was built from.
        mLanguageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                handleLanguageSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mDateFormatSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                handleDateFormatSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mIntervalSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The entry text is turned into milliseconds, for example "4 hours" becomes 4 ×
                // 3,600,000 = 14,400,000.
                String intervalString = (String) parent.getItemAtPosition(position);
                long interval = convertTimeStringToInt(intervalString);
                // A result of 0, from an entry whose unit is not hour, min or sec, is not stored.
                // The warning still updates and shows, because 0 / 3,600,000 = 0, which is under
                // 4.
                if (interval != 0) {
                    updateConfigData("CONFIG_WEATHER_UPDATE_INTERVAL", interval);
                }
                // Runs on every selection, so the warning follows the chosen entry even when
                // nothing is saved.
                handleAlertWeatherInterval(interval);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mScreenTimeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A "default" entry converts to 0 and, unlike the weather interval, 0 is stored. 0
                // / 1000 = 0 is not above 7, so the warning hides.
                String intervalString = (String) parent.getItemAtPosition(position);
                long interval = convertScreenTimeStringToInt(intervalString);
                // Every selection is written, including 0.
                updateConfigData("CONFIG_SCREEN_TIME_INTERVAL", interval);
                handleAlertScreenTime(interval);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mFontStyleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String fontString = (String) parent.getItemAtPosition(position);
                handleFontStyleSelected(fontString);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mSkyModeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String skyModeString = (String) parent.getItemAtPosition(position);
                handleSkyModeSelected(skyModeString);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Radio pairs report both the checked and the unchecked button. onCheckedChanged acts only
        // on the one that became checked.
        mCelsiusRb.setOnCheckedChangeListener(this);
        mFahrenheitRb.setOnCheckedChangeListener(this);

        mMetricRb.setOnCheckedChangeListener(this);
        mImperialRb.setOnCheckedChangeListener(this);

        mShowTouchFeedbackSwitch.setOnCheckedChangeListener(this);

        mLauncherType22Rb.setOnCheckedChangeListener(this);
        mLauncherType32Rb.setOnCheckedChangeListener(this);

        // The version label is a fixed literal, not read from the package info.
        mVersionTv.setText("1.01 (18003)");

        mBlinkNormalRb.setOnCheckedChangeListener(this);
        mBlinkFastRb.setOnCheckedChangeListener(this);
        mBlinkSlowRb.setOnCheckedChangeListener(this);
        mLanguageEnableTranslationSwitch.setOnCheckedChangeListener(this);
        mRenderNoDataSwitch.setOnCheckedChangeListener(this);
        mAppInfoUninstallSwitch.setOnCheckedChangeListener(this);
        mFullHourEnableSwitch.setOnCheckedChangeListener(this);
        mFullHourSoundSwitch.setOnCheckedChangeListener(this);
        mFullHourVibrationSwitch.setOnCheckedChangeListener(this);
        mSoundDndSwitch.setOnCheckedChangeListener(this);
        mSoundNmSwitch.setOnCheckedChangeListener(this);
        mSoundChargerSwitch.setOnCheckedChangeListener(this);
        mVibrationDndSwitch.setOnCheckedChangeListener(this);
        mVibrationNmSwitch.setOnCheckedChangeListener(this);
        mVibrationChargerSwitch.setOnCheckedChangeListener(this);

        mLostConnVibrationNmSwitch.setOnCheckedChangeListener(this);
        mLostConnVibrationSwitch.setOnCheckedChangeListener(this);
        mLostConnEnableSwitch.setOnCheckedChangeListener(this);
        mLostConnWithNotificationSwitch.setOnCheckedChangeListener(this);
        mEnableQaMiddleSwitch.setOnCheckedChangeListener(this);

        // Registers this activity with the App singleton for device-info updates.
        // onDeviceInfoReceived moves the work onto the UI thread.
        App.getInstance().setDeviceInfoReceivedListener(this);

        mEnableAutoLockSwitch.setOnCheckedChangeListener(this);
        mShowAutoLockIconSwitch.setOnCheckedChangeListener(this);

        mShowMenuIconAmbientSwitch.setOnCheckedChangeListener(this);
        mShowLeftIndicatorAmbientSwitch.setOnCheckedChangeListener(this);
        mShowMidIndicatorAmbientSwitch.setOnCheckedChangeListener(this);
        mShowRightIndicatorAmbientSwitch.setOnCheckedChangeListener(this);

        mBunnyAnimationSwitch.setOnCheckedChangeListener(this);
        mChickenAnimationSwitch.setOnCheckedChangeListener(this);
        mButterflyAnimationSwitch.setOnCheckedChangeListener(this);
        mCloudsAnimationSwitch.setOnCheckedChangeListener(this);
        mSunMoonAnimationSwitch.setOnCheckedChangeListener(this);
    }

    /**
     * Maps left, mid and right to indicator slots 1, 2 and 3 for handleIndicatorSelected. Any
     * earlier listener is cleared first.
     */
    private void setIndicatorSpinnersListeners() {
        mLeftIndicatorSpinner.setOnItemSelectedListener(null);
        mMidIndicatorSpinner.setOnItemSelectedListener(null);
        mRightIndicatorSpinner.setOnItemSelectedListener(null);

        // Each callback resolves its position against getListOfWatchPackagesForIndicator. That
        // list must stay in the same order as the indicator adapter's data.
        mLeftIndicatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                handleIndicatorSelected(1, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mMidIndicatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                handleIndicatorSelected(2, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        mRightIndicatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                handleIndicatorSelected(3, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Lazily loads the accent colour from Prefs, falling back to the theme_1 colour, and caches it
     * until the flag is cleared.
     */
    private int getAccentColor() {
        // The flag is set only here. Writes through setColors update the cached value but do not
        // mark it as loaded.
        if (!mIsAccentColorSet) {
            mAccentColor = Prefs.getInt("CONFIG_ACCENT_COLOR", ContextCompat.getColor(getApplicationContext(), R.color.theme_1));
            mIsAccentColorSet = true;
        }
        return mAccentColor;
    }

    /**
     * Reading this turns the sentinel into 0 for good, so with no theme chosen the rings are drawn
     * for the first theme.
     */
    private int getSelectedColorIndex() {
        if (mSelected == -258561174) {
            mSelected = 0;
        }
        return mSelected;
    }

    /**
     * Applies a colour to the preview: the indicator and menu rings first, then the hour, minute
     * and colon text of all three font panels. It also becomes the cached accent colour.
     */
    private void setColors(int accentColor) {
        // A colour equal to the sentinel value is replaced by the theme_1 colour before it is used
        // or cached.
        if (accentColor == -258561174) {
            accentColor = ContextCompat.getColor(getApplicationContext(), R.color.theme_1);
        }
        mAccentColor = accentColor;

        // The ring images follow mSelected, not the accentColor argument. handleSelected updates
        // mSelected before calling this method, so a click recolours the rings to match.
        handleAccentColorForIndicatorRing();

        handleAccentColorImages();

        // Only the hour, minute and colon take the accent colour. AM/PM, seconds and day text keep
        // their layout colours.
        mHourTv.setTextColor(accentColor);
        mMinuteTv.setTextColor(accentColor);
        mColonTv.setTextColor(accentColor);

        mHourTv2.setTextColor(accentColor);
        mMinuteTv2.setTextColor(accentColor);
        mColonTv2.setTextColor(accentColor);

        mHourTv3.setTextColor(accentColor);
        mMinuteTv3.setTextColor(accentColor);
        mColonTv3.setTextColor(accentColor);
    }

    /**
     * Every quick-action spinner passes shortcutsCount 1, so its choice is saved under the plain
     * KEY_CONFIG_QA_SHORTCUT_n key.
     */
    private void setQaSpinnersListeners() {
        mQaShortcutSpinner1.setOnItemSelectedListener(null);
        mQaShortcutSpinner2.setOnItemSelectedListener(null);
        mQaShortcutSpinner3.setOnItemSelectedListener(null);
        mQaShortcutSpinner4.setOnItemSelectedListener(null);

        mQaShortcutSpinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first argument is the slot number 1–4. It picks which key
                // handleQaShortcutSelected writes.
                handleQaShortcutSelected(1, position, 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mQaShortcutSpinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                handleQaShortcutSelected(2, position, 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mQaShortcutSpinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                handleQaShortcutSelected(3, position, 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mQaShortcutSpinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                handleQaShortcutSelected(4, position, 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Slots 1–3 are the top row from left to right. Slot 4 is bottom left and slot 5 is bottom
     * right, matching the keys in handleLaunchBarSelected and setLaunchBarSelected.
     */
    private void setLaunchBarSpinnersListeners() {
        mLeftTopLbSpinner.setOnItemSelectedListener(null);
        mMiddleTopLbSpinner.setOnItemSelectedListener(null);
        mRightTopLbSpinner.setOnItemSelectedListener(null);
        mRightBottomLbSpinner.setOnItemSelectedListener(null);
        mLeftBottomLbSpinner.setOnItemSelectedListener(null);

        mLeftTopLbSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                handleLaunchBarSelected(1, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mMiddleTopLbSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                handleLaunchBarSelected(2, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mRightTopLbSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                handleLaunchBarSelected(3, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mRightBottomLbSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The bottom-right spinner is slot 5 and the bottom-left one below is slot 4, even
                // though they are wired in the other order.
                handleLaunchBarSelected(5, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mLeftBottomLbSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                handleLaunchBarSelected(4, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Saves the identifier of the package at the spinner position under the key for the given
     * slot.
     */
    private void handleLaunchBarSelected(int shortcut, int position) {
        // The list is fetched again with the "ic_w_" prefix at 40 dp. Only its order matters here,
        // so position n must be the same package as row n of the spinner adapter.
        List<AssetItem> actionList = App.getInstance().getListOfWatchPackages("ic_w_", convertDpToPixel(40.0F));
        AssetItem selected = null;
        if (null != actionList && actionList.size() > 0 && actionList.size() > position) {
            selected = actionList.get(position);
            String keyField = null;

            if (null != selected) {
                switch (shortcut) {
                    case 1:
                        keyField = "KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_LEFT";
                        break;

                    case 2:
                        keyField = "KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_MID";
                        break;

                    case 3:
                        keyField = "KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_RIGHT";
                        break;

                    case 4:
                        keyField = "KEY_CONFIG_LAUNCH_BAR_SHORTCUT_BOTTOM_LEFT";
                        break;

                    case 5:
                        keyField = "KEY_CONFIG_LAUNCH_BAR_SHORTCUT_BOTTOM_RIGHT";
                        break;
                }
            }

            // keyField stays null for a slot number outside 1–5 or a null item, and then nothing
            // is written.
            if (!TextUtils.isEmpty(keyField)) {
                updateConfigData(keyField, selected.identifier);
            }
        }
    }

    /**
     * Selects the spinner row whose package matches the saved identifier for a launch-bar slot,
     * falling back to a fixed default per slot. For example, with nothing saved for slot 2, the
     * row with identifier WATCH_APP_MY_PHONE_DIALER is selected.
     */
    private void setLaunchBarSelected(int shortcut) {
        List<AssetItem> iconList = App.getInstance().getListOfWatchPackages("ic_g_", convertDpToPixel(40.0F));
        String savedIdentifier = null;
        Spinner spinner = null;

        switch (shortcut) {
            case 1:
                savedIdentifier = Prefs.getString("KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_LEFT", "WATCH_ACTION_WATCH_FACE_SETTINGS");
                spinner = mLeftTopLbSpinner;
                break;

            case 2:
                savedIdentifier = Prefs.getString("KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_MID", "WATCH_APP_MY_PHONE_DIALER");
                spinner = mMiddleTopLbSpinner;
                break;

            case 3:
                savedIdentifier = Prefs.getString("KEY_CONFIG_LAUNCH_BAR_SHORTCUT_TOP_RIGHT", "VIEW_MY_TOGGLES");
                spinner = mRightTopLbSpinner;
                break;

            case 4:
                savedIdentifier = Prefs.getString("KEY_CONFIG_LAUNCH_BAR_SHORTCUT_BOTTOM_LEFT", "PHONE_ACTION_DECREASE_VOLUME");
                spinner = mLeftBottomLbSpinner;
                break;

            case 5:
                savedIdentifier = Prefs.getString("KEY_CONFIG_LAUNCH_BAR_SHORTCUT_BOTTOM_RIGHT", "PHONE_ACTION_INCREASE_VOLUME");
                spinner = mRightBottomLbSpinner;
                break;
        }

        // Identifiers are matched ignoring case, and the first match wins. With no match, an empty
        // list or an unknown slot, the spinner keeps its current row.
        if (null != iconList && iconList.size() > 0) {
            if (!TextUtils.isEmpty(savedIdentifier)) {
                AssetItem selected = null;
                int finalPosition = -1;
                int position = 0;
                for (AssetItem item : iconList) {
                    if (null != item) {
                        if (!TextUtils.isEmpty(item.identifier)) {
                            if (item.identifier.equalsIgnoreCase(savedIdentifier)) {
                                finalPosition = position;
                                selected = item;
                                break;
                            }
                        }
                    }
                    position++;
                }

                // finalPosition is a valid index here, because it is set in the same step as
                // selected.
                if (null != selected && null != spinner) {
                    spinner.setSelection(finalPosition);
                }
            }
        }
    }

    /**
     * Saves the chosen indicator identifier and updates the matching preview icon at once with the
     * item's bitmap. Slot 1 is left, 2 is mid and 3 is right. Any other slot writes nothing.
     */
    private void handleIndicatorSelected(int shortcut, int position) {
        List<AssetItem> actionList = App.getInstance().getListOfWatchPackagesForIndicator("ic_w_", 40.0F);
        AssetItem selected = null;
        if (null != actionList && actionList.size() > 0 && actionList.size() > position) {
            selected = actionList.get(position);
            String keyField = null;

            if (null != selected) {
                switch (shortcut) {
                    case 1:
                        keyField = "KEY_CONFIG_INDICATOR_SHORTCUT_LEFT";
                        // The preview icon changes before the value is saved, so the preview shows
                        // the choice even if updateConfigData does nothing.
                        mLeftIndicatorIv.setImageBitmap(selected.bitmap);
                        break;

                    case 2:
                        keyField = "KEY_CONFIG_INDICATOR_SHORTCUT_MID";
                        mMidIndicatorIv.setImageBitmap(selected.bitmap);
                        break;

                    case 3:
                        keyField = "KEY_CONFIG_INDICATOR_SHORTCUT_RIGHT";

                        mRightIndicatorIv.setImageBitmap(selected.bitmap);
                        break;
                }
            }

            if (!TextUtils.isEmpty(keyField)) {
                updateConfigData(keyField, selected.identifier);
            }
        }
    }

    /**
     * Turns a quick-action slot and a shortcut count into a preference key and saves the package
     * identifier at the given position. The count chooses the key family: 1 is plain, 2 is LEFT
     * and 3 is RIGHT. For example, slot 3 with count 2 writes KEY_CONFIG_QA_LEFT_SHORTCUT_3.
     */
    private void handleQaShortcutSelected(int shortcut, int position, int shortcutsCount) {
        List<AssetItem> actionList = App.getInstance().getListOfWatchPackages("ic_g_", 20.0F);
        AssetItem selected = null;
        if (null != actionList && actionList.size() > 0 && actionList.size() > position) {
            selected = actionList.get(position);
            String keyField = null;

            if (null != selected) {

                // A slot outside 1–4, or a count outside 1–3, leaves keyField null, so nothing is
                // saved.
                switch (shortcut) {
                    case 1:

                        switch (shortcutsCount) {
                            case 1:
                                keyField = "KEY_CONFIG_QA_SHORTCUT_1";
                                break;

                            case 2:
                                keyField = "KEY_CONFIG_QA_LEFT_SHORTCUT_1";
                                break;

                            case 3:
                                keyField = "KEY_CONFIG_QA_RIGHT_SHORTCUT_1";
                                break;
                        }
                        break;
                    case 2:
                        switch (shortcutsCount) {
                            case 1:
                                keyField = "KEY_CONFIG_QA_SHORTCUT_2";
                                break;

                            case 2:
                                keyField = "KEY_CONFIG_QA_LEFT_SHORTCUT_2";
                                break;

                            case 3:
                                keyField = "KEY_CONFIG_QA_RIGHT_SHORTCUT_2";
                                break;
                        }
                        break;
                    case 3:
                        switch (shortcutsCount) {
                            case 1:
                                keyField = "KEY_CONFIG_QA_SHORTCUT_3";
                                break;

                            case 2:
                                keyField = "KEY_CONFIG_QA_LEFT_SHORTCUT_3";
                                break;

                            case 3:
                                keyField = "KEY_CONFIG_QA_RIGHT_SHORTCUT_3";
                                break;
                        }
                        break;
                    case 4:
                        switch (shortcutsCount) {
                            case 1:
                                keyField = "KEY_CONFIG_QA_SHORTCUT_4";
                                break;

                            case 2:
                                keyField = "KEY_CONFIG_QA_LEFT_SHORTCUT_4";
                                break;

                            case 3:
                                keyField = "KEY_CONFIG_QA_RIGHT_SHORTCUT_4";
                                break;
                        }
                        break;
                }
            }

            if (!TextUtils.isEmpty(keyField)) {
                updateConfigData(keyField, selected.identifier);
            }
        }
    }

    /**
     * Reads the saved identifier for a slot and count, with one default per slot shared by all
     * three counts, and looks up its row in the quick-action list.
     */
    private void setQaShortcutSpinnerSelected(int shortcut, int shortcutsCount) {
        List<AssetItem> iconList = App.getInstance().getListOfWatchPackages("ic_g_", 20.0F);
        String savedIdentifier = null;
        Spinner spinner = null;
        switch (shortcut) {
            case 1:
                switch (shortcutsCount) {
                    case 1:
                        savedIdentifier = Prefs.getString("KEY_CONFIG_QA_SHORTCUT_1", "PHONE_ACTION_DECREASE_VOLUME");
                        break;

                    case 2:
                        savedIdentifier = Prefs.getString("KEY_CONFIG_QA_LEFT_SHORTCUT_1", "PHONE_ACTION_DECREASE_VOLUME");
                        break;

                    case 3:
                        savedIdentifier = Prefs.getString("KEY_CONFIG_QA_RIGHT_SHORTCUT_1", "PHONE_ACTION_DECREASE_VOLUME");
                        break;
                }
                break;
            case 2:
                switch (shortcutsCount) {
                    case 1:
                        savedIdentifier = Prefs.getString("KEY_CONFIG_QA_SHORTCUT_2", "PHONE_ACTION_INCREASE_VOLUME");
                        break;

                    case 2:
                        savedIdentifier = Prefs.getString("KEY_CONFIG_QA_LEFT_SHORTCUT_2", "PHONE_ACTION_INCREASE_VOLUME");
                        break;

                    case 3:
                        savedIdentifier = Prefs.getString("KEY_CONFIG_QA_RIGHT_SHORTCUT_2", "PHONE_ACTION_INCREASE_VOLUME");
                        break;
                }
                break;
            case 3:
                switch (shortcutsCount) {
                    case 1:
                        savedIdentifier = Prefs.getString("KEY_CONFIG_QA_SHORTCUT_3", "VIEW_MY_DEVICE_USAGE");
                        break;

                    case 2:
                        savedIdentifier = Prefs.getString("KEY_CONFIG_QA_LEFT_SHORTCUT_3", "VIEW_MY_DEVICE_USAGE");
                        break;

                    case 3:
                        savedIdentifier = Prefs.getString("KEY_CONFIG_QA_RIGHT_SHORTCUT_3", "VIEW_MY_DEVICE_USAGE");
                        break;
                }
                break;

            case 4:
                switch (shortcutsCount) {
                    case 1:
                        savedIdentifier = Prefs.getString("KEY_CONFIG_QA_SHORTCUT_4", "WATCH_APP_FLASHLIGHT");
                        break;

                    case 2:
                        savedIdentifier = Prefs.getString("KEY_CONFIG_QA_LEFT_SHORTCUT_4", "WATCH_APP_FLASHLIGHT");
                        break;

                    case 3:
                        savedIdentifier = Prefs.getString("KEY_CONFIG_QA_RIGHT_SHORTCUT_4", "WATCH_APP_FLASHLIGHT");
                        break;
                }
                break;
        }
        // Matching ignores case, and the first hit gives the row index. With no hit, nothing is
        // selected.
        if (null != iconList && iconList.size() > 0) {
            if (!TextUtils.isEmpty(savedIdentifier)) {
                AssetItem selected = null;
                int finalPosition = -1;
                for (int i = 0; i < iconList.size(); i++) {
                    AssetItem item = iconList.get(i);
                    if (null != item) {
                        if (!TextUtils.isEmpty(item.identifier)) {
                            if (item.identifier.equalsIgnoreCase(savedIdentifier)) {
                                finalPosition = i;
                                selected = item;
                                break;
                            }
                        }
                    }
                }

                if (null != selected) {
                    // Only the single-shortcut layout has a spinner on this screen
                    switch (shortcut) {
                        case 1:
                            if (shortcutsCount == 1) {
                                spinner = mQaShortcutSpinner1;
                            }
                            break;

                        case 2:
                            if (shortcutsCount == 1) {
                                spinner = mQaShortcutSpinner2;
                            }
                            break;

                        case 3:
                            if (shortcutsCount == 1) {
                                spinner = mQaShortcutSpinner3;
                            }
                            break;

                        case 4:
                            if (shortcutsCount == 1) {
                                spinner = mQaShortcutSpinner4;
                            }
                            break;
                    }

                    if (null != spinner) {
                        spinner.setSelection(finalPosition);
                    }
                }
            }
        }
    }

    /**
     * Reads the saved indicator identifier, with defaults from Const for this context id, and
     * shows its row and bitmap in the matching spinner and preview icon.
     */
    private void setIndicatorSelected(int shortcut) {
        List<AssetItem> iconList = App.getInstance().getListOfWatchPackagesForIndicator("ic_w_", 40.0F);
        String savedIdentifier = null;
        Spinner spinner = null;

        switch (shortcut) {
            case 1:
                savedIdentifier = Prefs.getString("KEY_CONFIG_INDICATOR_SHORTCUT_LEFT",
                        Const.getDefaultIndicator(getContextId(), "KEY_CONFIG_INDICATOR_SHORTCUT_LEFT"));
                break;

            case 2:
                savedIdentifier = Prefs.getString("KEY_CONFIG_INDICATOR_SHORTCUT_MID",
                        Const.getDefaultIndicator(getContextId(), "KEY_CONFIG_INDICATOR_SHORTCUT_MID"));
                break;

            case 3:
                savedIdentifier = Prefs.getString("KEY_CONFIG_INDICATOR_SHORTCUT_RIGHT",
                        Const.getDefaultIndicator(getContextId(), "KEY_CONFIG_INDICATOR_SHORTCUT_RIGHT"));
                break;

            // Slots 222 and 10 read their own keys and search the list, but the second switch
            // below has no case for them, so they change no spinner or icon.
            case 222:
                savedIdentifier = Prefs.getString("KEY_CONFIG_INDICATOR_SHORTCUT_2",
                        Const.getDefaultIndicator(getContextId(), "KEY_CONFIG_INDICATOR_SHORTCUT_2"));
                break;

            case 10:
                savedIdentifier = Prefs.getString("KEY_CONFIG_INDICATOR_SHORTCUT_10",
                        Const.getDefaultIndicator(getContextId(), "KEY_CONFIG_INDICATOR_SHORTCUT_10"));
                break;
        }


        if (null != iconList && iconList.size() > 0) {
            if (!TextUtils.isEmpty(savedIdentifier)) {
                AssetItem selected = null;
                int finalPosition = -1;
                for (int i = 0; i < iconList.size(); i++) {
                    AssetItem item = iconList.get(i);
                    if (null != item) {
                        if (!TextUtils.isEmpty(item.identifier)) {
                            if (item.identifier.equalsIgnoreCase(savedIdentifier)) {
                                finalPosition = i;
                                selected = item;
                                break;
                            }
                        }
                    }
                }

                // The bitmap comes from the "ic_w_" 40-unit list used for the lookup, not from the
                // adapter's list.
                if (null != selected) {
                    switch (shortcut) {
                        case 1:
                            spinner = mLeftIndicatorSpinner;
                            mLeftIndicatorIv.setImageBitmap(selected.bitmap);
                            break;

                        case 2:
                            spinner = mMidIndicatorSpinner;
                            mMidIndicatorIv.setImageBitmap(selected.bitmap);
                            break;

                        case 3:
                            spinner = mRightIndicatorSpinner;
                            mRightIndicatorIv.setImageBitmap(selected.bitmap);
                            break;
                    }

                    if (null != spinner) {
                        spinner.setSelection(finalPosition);
                    }
                }
            }
        }
    }

    /**
     * Returns the pattern whose id matches the saved date-format id, or null when no item has that
     * id. setTimeAndDate then leaves the day text unchanged.
     */
    private String getDateFormatSelected() {
        List<DateFormatItem> dateFormats = Const.getDateFormatList();
        int savedDateFormatId = Prefs.getInt("KEY_CONFIG_DATE_FORMAT", Const.getDefaultDateFormat(getContextId()));
        String savedFormat = null;
        for (int i = 0; i < dateFormats.size(); i++) {
            DateFormatItem item = dateFormats.get(i);
            if (null != item) {
                if (item.getId() == savedDateFormatId) {
                    savedFormat = item.getDateFormat();
                    break;
                }
            }
        }

        // Items are compared by id, not position, so reordering the format list does not change
        // which pattern is used.
        return savedFormat;
    }

    /**
     * The position is looked up in Const.getAvailableLanguagesForApp(getContextId()). An
     * out-of-range position or a null item stores nothing.
     */
    private void handleLanguageSelected(int position) {
        // Uses the same list source as the adapter in onInitViews, so spinner positions map one to
        // one.
        List<LocaleItem> availableLanguages = Const.getAvailableLanguagesForApp(getContextId());
        LocaleItem selected = null;
        if (null != availableLanguages && availableLanguages.size() > 0 && availableLanguages.size() > position) {
            selected = availableLanguages.get(position);
            if (null != selected) {
                updateConfigData("KEY_CONFIG_SELECTED_LOCALIZATION", selected.getId());
            }
        }
    }

    /**
     * Selects the saved locale id, matched ignoring case, with "en" as the fallback. An id that is
     * not in the list leaves the spinner where it is.
     */
    private void setLanguageSelected() {
        List<LocaleItem> availableLanguages = Const.getAvailableLanguagesForApp(getContextId());
        String localeString = Prefs.getString("KEY_CONFIG_SELECTED_LOCALIZATION", "en");
        int finalPosition = -1;
        for (int i = 0; i < availableLanguages.size(); i++) {
            LocaleItem item = availableLanguages.get(i);
            if (null != item) {
                if (item.getId().equalsIgnoreCase(localeString)) {
                    finalPosition = i;
                    break;
                }
            }
        }
        // -1 means no match. Passing it to setSelection is avoided.
        if (finalPosition != -1) {
            mLanguageSpinner.setSelection(finalPosition);
        }
    }

    /**
     * Saves the format id at the chosen position and redraws the preview date.
     */
    private void handleDateFormatSelected(int position) {
        List<DateFormatItem> dateFormats = Const.getDateFormatList();
        DateFormatItem selected = null;
        if (null != dateFormats && dateFormats.size() > 0 && dateFormats.size() > position) {
            selected = dateFormats.get(position);
            if (null != selected) {
                updateConfigData("KEY_CONFIG_DATE_FORMAT", selected.getId());
                // setTimeAndDate reads the format id back from Prefs through
                // getDateFormatSelected, so the preview shows the new pattern once
                // updateConfigData has stored it.
                setTimeAndDate();
            }
        }
    }

    private void setDateFormatSpinnerSelected() {
        List<DateFormatItem> dateFormats = Const.getDateFormatList();
        int dateFormat = Prefs.getInt("KEY_CONFIG_DATE_FORMAT", Const.getDefaultDateFormat(getContextId()));
        int finalPosition = -1;
        for (int i = 0; i < dateFormats.size(); i++) {
            DateFormatItem localItem = dateFormats.get(i);
            if (null != localItem) {
                if (localItem.getId() == dateFormat) {
                    finalPosition = i;
                    break;
                }
            }
        }
        if (finalPosition != -1) {
            mDateFormatSpinner.setSelection(finalPosition);
        }
    }

    /**
     * Integer division drops the remainder. 3 h 59 min is 14,340,000 / 3,600,000 = 3, so the
     * warning shows. Exactly 4 h gives 4, so it hides.
     */
    private void handleAlertWeatherInterval(long interval) {
        // Warn when the weather update interval is shorter than 4 hours
        if (interval / 3600000L < 4L) {
            mWeatherIntervalAlertTv.setVisibility(View.VISIBLE);
        } else {
            mWeatherIntervalAlertTv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Integer division drops the remainder. 7,999 ms gives 7 and no warning, while 8,000 ms gives
     * 8 and shows it.
     */
    private void handleAlertScreenTime(long interval) {
        // Warn when the screen time is longer than 7 seconds
        if (interval / 1000L > 7L) {
            mScreenTimeAlertTv.setVisibility(View.VISIBLE);
        } else {
            mScreenTimeAlertTv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows a success snackbar, anchored through setCoordinatorLayout, after the base class
     * handles new weather data.
     */
    @Override
    protected void onLastUpdateDataChanged() {
        super.onLastUpdateDataChanged();
        showSnackBarMessage(getText(R.string.weather_refresh_succeeded).toString());
    }

    @Override
    protected void onTimeChanged() {
        setTimeAndDate();
    }

    @Override
    protected void onOnSalePurchase() {
        onPremiumContentUpgradeButtonClicked();
    }

    /**
     * Uses the device's local hour. Hours 6 to 19 count as day, so 05:59 and 20:00 are both night.
     */
    private boolean isDay() {
        mDate.setTime(System.currentTimeMillis());
        if (mDate.getHours() >= 6 && mDate.getHours() < 20) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Refreshes the clock and date text in all three preview panels from the current time.
     */
    private void setTimeAndDate() {
        // isVisibleActivity is a base-class flag. When the screen is not visible, nothing is
        // redrawn, and onResume calls this again.
        if (isVisibleActivity) {
            mDate.setTime(System.currentTimeMillis());
            boolean is24HourFormat = DateFormat.is24HourFormat(this);

            mMinuteTv.setText(mMinuteFormat.format(mDate));
            mMinuteTv2.setText(mMinuteFormat.format(mDate));
            mMinuteTv3.setText(mMinuteFormat.format(mDate));

            if (is24HourFormat) {
                mHourTv.setText(mHour24Format.format(mDate));
                mHourTv2.setText(mHour24Format.format(mDate));
                mHourTv3.setText(mHour24Format.format(mDate));
            } else {
                mHourTv.setText(mHour12Format.format(mDate));
                mHourTv2.setText(mHour12Format.format(mDate));
                mHourTv3.setText(mHour12Format.format(mDate));
            }

            // The AM/PM views are shown and filled only in 12-hour mode, and they are GONE in
            // 24-hour mode. All three must be bound, or the block is skipped.
            if (null != mAmPmTv && null != mAmPmTv2 && null != mAmPmTv3) {
                if (!is24HourFormat) {
                    mAmPmTv.setVisibility(View.VISIBLE);
                    mAmPmTv.setText(mDateAmPmFormat.format(mDate));

                    mAmPmTv2.setVisibility(View.VISIBLE);
                    mAmPmTv2.setText(mDateAmPmFormat.format(mDate));


                    mAmPmTv3.setVisibility(View.VISIBLE);
                    mAmPmTv3.setText(mDateAmPmFormat.format(mDate));
                } else {
                    mAmPmTv.setVisibility(View.GONE);
                    mAmPmTv2.setVisibility(View.GONE);
                    mAmPmTv3.setVisibility(View.GONE);
                }
            }

            // The day line uses the saved pattern with English month and day names, upper-cased.
            // It is skipped when no pattern matches the saved id.
            if (null != mDayTv && null != mDayTv2 && null != mDayTv3) {
                String dateFormatSelected = getDateFormatSelected();
                if (!TextUtils.isEmpty(dateFormatSelected)) {
                    try {
                        // A pattern that SimpleDateFormat rejects throws in this constructor. The
                        // catch logs it and leaves the previous day text in place.
                        SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormatSelected, Locale.ENGLISH);
                        mDayTv.setText(dateFormatter.format(mDate).toUpperCase());
                        mDayTv2.setText(dateFormatter.format(mDate).toUpperCase());
                        mDayTv3.setText(dateFormatter.format(mDate).toUpperCase());
                    } catch (Exception ex) {
                        // Only the message is logged, with the "H_WF" tag.
                        Log.e("H_WF", "ConfigActivity.setTimeAndDate() Error when parsing date format. e:" + ex.getMessage());
                    }
                }

            }
        }
    }

    /**
     * Copies every stored setting into its widget and then re-applies the dependent visibility,
     * preview and spinner state. Each handle*Visibility call comes after the setChecked calls it
     * depends on, because it reads isChecked.
     */
    @Override
    protected void onSetDataFromPrefs() {
        super.onSetDataFromPrefs();

        // The boolean defaults here must match the defaults used wherever these keys are read, or
        // a fresh install shows a state that was never saved.
        mBunnyAnimationSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_ANIMATION_BUNNY", true));
        mChickenAnimationSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_ANIMATION_CHICKEN", true));
        mButterflyAnimationSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_ANIMATION_BUTTERFLY", true));
        mCloudsAnimationSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_ANIMATION_CLOUD", true));
        mSunMoonAnimationSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_ANIMATION_SUN_MOON", true));

        mFullHourEnableSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_ENABLED", false));
        mFullHourVibrationSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_VIBRATION_ENABLED", true));
        mFullHourSoundSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_SOUND_ENABLED", true));
        mSoundDndSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_SOUND_DND_ENABLED", true));
        mSoundNmSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_SOUND_NM_ENABLED", true));
        mSoundChargerSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_SOUND_CHARGER_ENABLED", true));
        mVibrationDndSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_VIBRATION_DND_ENABLED", true));
        mVibrationNmSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_VIBRATION_NM_ENABLED", true));
        mVibrationChargerSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_FULL_HOUR_VIBRATION_CHARGER_ENABLED", true));
        // Runs after all nine hourly switches are set, so the three nested layouts match the
        // loaded values.
        handleSoundVibrationBlockVisibility();

        mLostConnVibrationNmSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_LOST_CONN_VIBRATION_NM_ENABLED", true));
        mLostConnVibrationSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_LOST_CONN_VIBRATION_ENABLED", true));
        mLostConnEnableSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_LOST_CONN_ENABLED", false));
        mLostConnWithNotificationSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_LOST_CONN_WITH_NOTIFICATION", true));

        handleLostConnBlockVisibility();

        mEnableAutoLockSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AUTO_LOCK_ENABLED", false));
        mShowAutoLockIconSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AUTO_LOCK_ICON_SHOWN", true));

        handleAutoLockView();

        mEnableQaMiddleSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_QA_MIDDLE_ENABLED", true));
        handleMiddleQaVisibility();

        mLanguageEnableTranslationSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_ENABLE_LOCALIZATION", false));
        handleLanguageEnabled();

        mLanguageSupportedTv.setText(getString(R.string.language_options_currently_supported,
                Const.getSupportedLanguages(getContextId())));

        handleNightModeAutomaticSelected();
        mRenderNoDataSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_COMPLICATION_NO_DATA_RENDER_ENABLED", true));
        mAppInfoUninstallSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_EXTENDED_CUSTOM_RUN", true));
        mShowTouchFeedbackSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_ENABLE_TOUCH_FEEDBACK", Const.DEFAULT_ENABLE_TOUCH_FEEDBACK));

        // Mode 1 checks the 3×2 button and mode 2 the 2×2 one. Any other stored value leaves both
        // radio buttons as they were.
        int savedLauncherType = Prefs.getInt("KEY_CONFIG_LAUNCHER_MODE", 1);

        switch (savedLauncherType) {
            case 1:
                mLauncherType32Rb.setChecked(true);
                break;

            case 2:
                mLauncherType22Rb.setChecked(true);
                break;
        }

        // Only 250, 500 and 1000 select a button. Any other stored rate selects none.
        int flashLightBlinkRate = Prefs.getInt("KEY_CONFIG_FLASH_LIGHT_BLINK_RATE", 500);

        switch (flashLightBlinkRate) {
            case 500:
                mBlinkNormalRb.setChecked(true);
                break;

            case 250:
                mBlinkFastRb.setChecked(true);
                break;

            case 1000:
                mBlinkSlowRb.setChecked(true);
                break;
        }

        // Checking one radio button fires onCheckedChanged, which writes the same unit back
        // through handleUnit if listeners are already attached.
        boolean isTemperatureCelsius = Prefs.getBoolean("CONFIG_TEMPERATURE_UNIT_IN_CELSIUS", Const.DEFAULT_UNIT_IN_CELSIUS);

        if (isTemperatureCelsius) {
            mCelsiusRb.setChecked(true);
        } else {
            mFahrenheitRb.setChecked(true);
        }

        boolean isSpeedMetric = Prefs.getBoolean("CONFIG_SPEED_UNIT_IN_METRIC", Const.DEFAULT_SPEED_UNIT_IN_METRIC);

        if (isSpeedMetric) {
            mMetricRb.setChecked(true);
        } else {
            mImperialRb.setChecked(true);
        }

        String[] array = getResources().getStringArray(R.array.interval_array);
        // The default of 14,400,000 ms is 4 hours. Each spinner entry is converted back to
        // milliseconds to find the matching row.
        long configInterval = Prefs.getLong("CONFIG_WEATHER_UPDATE_INTERVAL", 14400000L);

        for (int i = 0; i < array.length; i++) {
            String intervalString = array[i];
            long interval = convertTimeStringToInt(intervalString);

            if (interval == configInterval) {
                // setSelection(i, false) moves without animation. If no entry matches the stored
                // value, the spinner stays put and the warning keeps its earlier visibility.
                mIntervalSpinner.setSelection(i, false);
                handleAlertWeatherInterval(configInterval);
                break;
            }
        }

        String[] screenTimeArray = getResources().getStringArray(R.array.screen_time_array);

        // A default of 0 matches a "default" entry, because convertScreenTimeStringToInt maps that
        // word to 0.
        long configScreenTime = Prefs.getLong("CONFIG_SCREEN_TIME_INTERVAL", 0L);

        for (int i = 0; i < screenTimeArray.length; i++) {
            String screenTimeStr = screenTimeArray[i];
            long screenTime = convertScreenTimeStringToInt(screenTimeStr);

            if (screenTime == configScreenTime) {
                mScreenTimeSpinner.setSelection(i, false);
                handleAlertScreenTime(configScreenTime);
                break;
            }
        }

        // These calls reselect the stored items in the adapters as they are now.
        // onQuickActionPopulated runs the same three steps again after refilling the data.
        setDataForQa();

        setDataForIndicator();

        setDateFormatSpinnerSelected();

        setLanguageSelected();

        setDataForLaunchBarSpinners();

        mShowMenuIconAmbientSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AMBIENT_MENU_ICON_SHOWN", true));
        mShowLeftIndicatorAmbientSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AMBIENT_SHOW_LEFT_INDICATOR", true));
        mShowMidIndicatorAmbientSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AMBIENT_SHOW_MID_INDICATOR", true));
        mShowRightIndicatorAmbientSwitch.setChecked(Prefs.getBoolean("KEY_CONFIG_AMBIENT_SHOW_RIGHT_INDICATOR", true));

        // Converts the saved colour to a theme index and its icon. With no match the icon is null,
        // and handleSelected then only re-applies getAccentColor. The false flag keeps this reload
        // from writing the colour back.
        handleSelected(getAccentViewByIndex(getSelectedAccentColorIndex()), false);

        // Stored styles 1–4 become spinner rows 0–3, and any other value becomes row 0.
        int savedFontStyle = getFontStyle();
        int selectedFont = getSelectedStyle(savedFontStyle);

        mFontStyleSpinner.setSelection(selectedFont, false);
        handleFontStyle();

        // Stored sky modes 1–3 become rows 0–2, and any other value becomes row 0.
        int savedSkyMode = getSkyMode();
        int selectedSkyMode = getSelectedSkyMode(savedSkyMode);

        mSkyModeSpinner.setSelection(selectedSkyMode, false);
        handleSkyModeStyle();
    }

    /**
     * The middle quick-action row is shown only while its switch is on.
     */
    private void handleMiddleQaVisibility() {
        if (mEnableQaMiddleSwitch.isChecked()) {
            mQaMiddleLayout.setVisibility(View.VISIBLE);
        } else {
            mQaMiddleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The notification switch is hidden together with the settings block whenever lost-connection
     * alerts are off.
     */
    private void handleLostConnBlockVisibility() {
        if (mLostConnEnableSwitch.isChecked()) {
            mLostConnSettingsLayout.setVisibility(View.VISIBLE);
            mLostConnWithNotificationSwitch.setVisibility(View.VISIBLE);
        } else {
            mLostConnSettingsLayout.setVisibility(View.GONE);
            mLostConnWithNotificationSwitch.setVisibility(View.GONE);
        }

        // The vibration sub-layout depends only on the vibration switch, even while the outer
        // block is hidden.
        if (mLostConnVibrationSwitch.isChecked()) {
            mLostConnVibrationNmLayout.setVisibility(View.VISIBLE);
        } else {
            mLostConnVibrationNmLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The outer block follows the enable switch. The sound and vibration sub-layouts each follow
     * their own switch, whatever the outer state.
     */
    private void handleSoundVibrationBlockVisibility() {
        if (mFullHourEnableSwitch.isChecked()) {
            mFullHourSettingsLayout.setVisibility(View.VISIBLE);
        } else {
            mFullHourSettingsLayout.setVisibility(View.GONE);
        }
        if (mFullHourSoundSwitch.isChecked()) {
            mSoundDndLayout.setVisibility(View.VISIBLE);
        } else {
            mSoundDndLayout.setVisibility(View.GONE);
        }

        if (mFullHourVibrationSwitch.isChecked()) {
            mVibrationDndLayout.setVisibility(View.VISIBLE);
        } else {
            mVibrationDndLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the uninstall switch only for a known device whose SDK is above 23.
     */
    private void handleAW2Visibility() {
        DeviceItem deviceInfo = App.getInstance().getDeviceItem();

        // Hidden first, so a missing or empty device item keeps it hidden.
        mAppInfoUninstallSwitch.setVisibility(View.GONE);
        // SDK above 23 means 24 or later. A device item that is present but empty, per
        // isDeviceItemEmpty, also keeps it hidden.
        if (null != deviceInfo && !App.getInstance().isDeviceItemEmpty() && deviceInfo.getSdk() > 23) {
            mAppInfoUninstallSwitch.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Slots 1–5 map to the five launch-bar spinners as listed in setLaunchBarSelected.
     */
    private void setDataForLaunchBarSpinners() {
        setLaunchBarSelected(1);
        setLaunchBarSelected(2);
        setLaunchBarSelected(3);
        setLaunchBarSelected(4);
        setLaunchBarSelected(5);
    }

    /**
     * Refills the indicator adapter and then reselects the stored items for each indicator slot.
     */
    private void setDataForIndicator() {
        // The adapter gets the "ic_g_" 20 dp list, while setIndicatorSelected searches the "ic_w_"
        // list. Matching relies on both lists having the same order.
        List<AssetItem> iconList = App.getInstance().getListOfWatchPackagesForIndicator("ic_g_", convertDpToPixel(20.0F));
        if (null != iconList) {
            if (null != mIndicatorSpinnerAdapter) {
                mIndicatorSpinnerAdapter.setData(iconList);
            }
        }

        // Only slots 1–3 change what is shown. See setIndicatorSelected for 222 and 10.
        setIndicatorSelected(1);
        setIndicatorSelected(2);
        setIndicatorSelected(3);
        setIndicatorSelected(222);
        setIndicatorSelected(10);
    }

    /**
     * Only the single-shortcut keys are shown on this screen, so count 1 is used for all four
     * slots.
     */
    private void setDataForQa() {
        setQaShortcutSpinnerSelected(1, 1);
        setQaShortcutSpinnerSelected(2, 1);
        setQaShortcutSpinnerSelected(3, 1);
        setQaShortcutSpinnerSelected(4, 1);
    }

    /**
     * The click path saves the resulting colour to the config.
     */
    private void handleSelected(View view) {
        handleSelected(view, true);
    }

    /**
     * Applies a theme choice. For example, clicking theme3Icon toggles its selected state, clears
     * the other nine, sets mSelected to 2, applies mAccentColors.get(2) and, when saveToPrefs is
     * true, saves it under CONFIG_ACCENT_COLOR.
     */
    private void handleSelected(View view, boolean saveToPrefs) {
        if (view != null) {
            // The clicked icon is toggled, not forced on, so handling the same icon twice in a row
            // leaves it unselected while its colour stays applied.
            view.setSelected(!view.isSelected());
        }
        int accentColor = getAccentColor();
        int position = -258561174;

        // Views are matched by id. A view that is not in mBgViews leaves position at the sentinel,
        // and the others are still deselected.
        if (null != mBgViews && null != view) {
            for (int i = 0; i < mBgViews.size(); i++) {
                if (view.getId() != mBgViews.get(i).getId()) {
                    mBgViews.get(i).setSelected(false);
                } else {
                    position = i;
                }
            }
        }

        // Without a matching icon, the colour stays whatever getAccentColor returned, and
        // mSelected is unchanged.
        if (position != -258561174) {
            mSelected = position;
            accentColor = mAccentColors.get(position);
        }

        setColors(accentColor);

        // The colour is saved even when it came from the cache rather than a theme icon.
        if (saveToPrefs) {
            updateConfigData("CONFIG_ACCENT_COLOR", accentColor);
        }
    }

    /**
     * Finds the theme index whose colour equals the saved one, or returns the sentinel.
     */
    private int getSelectedAccentColorIndex() {
        int finalResult = -258561174;

        if (null != mAccentColors) {
            // A missing value, or a colour that is in no current theme, returns the sentinel,
            // which getAccentViewByIndex turns into null.
            int savedAccentColor = Prefs.getInt("CONFIG_ACCENT_COLOR", -258561174);

            if (savedAccentColor != -258561174) {
                for (int i = 0; i < mAccentColors.size(); i++) {
                    int currentAccColor = mAccentColors.get(i);

                    if (currentAccColor == savedAccentColor) {
                        finalResult = i;
                        break;
                    }
                }
            }
        }

        return finalResult;
    }

    /**
     * Maps a theme index to its icon. The sentinel gives null. Any other index must be below
     * mBgViews.size(), or get() throws.
     */
    private View getAccentViewByIndex(int index) {
        View selected = null;
        if (null != mBgViews && mBgViews.size() > 0) {
            if (index != -258561174) {
                selected = mBgViews.get(index);
            }
        }
        return selected;
    }

    /**
     * Radio buttons act only when they become checked, so unchecking the partner of a pair writes
     * nothing. Switches write both states, and some then refresh the layouts that depend on them.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The base class sees every change first. The chain below handles only this screen's
        // widgets.
        super.onCheckedChanged(buttonView, isChecked);
        // Each branch compares object identity, so a widget that is not listed falls through
        // silently.
        if (buttonView == mFahrenheitRb && isChecked) {
            handleUnit(false);
        } else if (buttonView == mCelsiusRb && isChecked) {
            handleUnit(true);
        } else if (buttonView == mImperialRb && isChecked) {
            handleSpeedUnit(false);
        } else if (buttonView == mMetricRb && isChecked) {
            handleSpeedUnit(true);
        } else if (buttonView == mShowTouchFeedbackSwitch) {
            updateConfigData("KEY_CONFIG_ENABLE_TOUCH_FEEDBACK", mShowTouchFeedbackSwitch.isChecked());
        } else if (buttonView == mLauncherType22Rb && isChecked) {
            updateConfigData("KEY_CONFIG_LAUNCHER_MODE", 2);
        } else if (buttonView == mLauncherType32Rb && isChecked) {
            updateConfigData("KEY_CONFIG_LAUNCHER_MODE", 1);
        } else if (buttonView == mBlinkNormalRb && isChecked) {
            updateConfigData("KEY_CONFIG_FLASH_LIGHT_BLINK_RATE", 500);
        } else if (buttonView == mBlinkFastRb && isChecked) {
            updateConfigData("KEY_CONFIG_FLASH_LIGHT_BLINK_RATE", 250);
        } else if (buttonView == mBlinkSlowRb && isChecked) {
            updateConfigData("KEY_CONFIG_FLASH_LIGHT_BLINK_RATE", 1000);
        } else if (buttonView == mLanguageEnableTranslationSwitch) {
            updateConfigData("KEY_CONFIG_ENABLE_LOCALIZATION", mLanguageEnableTranslationSwitch.isChecked());
            handleLanguageEnabled();
        } else if (buttonView == mRenderNoDataSwitch) {
            updateConfigData("KEY_CONFIG_COMPLICATION_NO_DATA_RENDER_ENABLED", mRenderNoDataSwitch.isChecked());
        } else if (buttonView == mAppInfoUninstallSwitch) {
            updateConfigData("KEY_CONFIG_EXTENDED_CUSTOM_RUN", mAppInfoUninstallSwitch.isChecked());
        } else if (buttonView == mFullHourEnableSwitch) {
            updateConfigData("KEY_CONFIG_FULL_HOUR_ENABLED", mFullHourEnableSwitch.isChecked());
            handleSoundVibrationBlockVisibility();
        } else if (buttonView == mFullHourSoundSwitch) {
            updateConfigData("KEY_CONFIG_FULL_HOUR_SOUND_ENABLED", mFullHourSoundSwitch.isChecked());
            handleSoundVibrationBlockVisibility();
        } else if (buttonView == mFullHourVibrationSwitch) {
            updateConfigData("KEY_CONFIG_FULL_HOUR_VIBRATION_ENABLED", mFullHourVibrationSwitch.isChecked());
            handleSoundVibrationBlockVisibility();
        } else if (buttonView == mSoundDndSwitch) {
            updateConfigData("KEY_CONFIG_FULL_HOUR_SOUND_DND_ENABLED", mSoundDndSwitch.isChecked());
        } else if (buttonView == mSoundNmSwitch) {
            updateConfigData("KEY_CONFIG_FULL_HOUR_SOUND_NM_ENABLED", mSoundNmSwitch.isChecked());
        } else if (buttonView == mVibrationDndSwitch) {
            updateConfigData("KEY_CONFIG_FULL_HOUR_VIBRATION_DND_ENABLED", mVibrationDndSwitch.isChecked());
        } else if (buttonView == mVibrationNmSwitch) {
            updateConfigData("KEY_CONFIG_FULL_HOUR_VIBRATION_NM_ENABLED", mVibrationNmSwitch.isChecked());
        } else if (buttonView == mSoundChargerSwitch) {
            updateConfigData("KEY_CONFIG_FULL_HOUR_SOUND_CHARGER_ENABLED", mSoundChargerSwitch.isChecked());
        } else if (buttonView == mVibrationChargerSwitch) {
            updateConfigData("KEY_CONFIG_FULL_HOUR_VIBRATION_CHARGER_ENABLED", mVibrationChargerSwitch.isChecked());
        } else if (buttonView == mLostConnEnableSwitch) {
            updateConfigData("KEY_CONFIG_LOST_CONN_ENABLED", mLostConnEnableSwitch.isChecked());
            handleLostConnBlockVisibility();
        } else if (buttonView == mLostConnVibrationSwitch) {
            updateConfigData("KEY_CONFIG_LOST_CONN_VIBRATION_ENABLED", mLostConnVibrationSwitch.isChecked());
            handleLostConnBlockVisibility();
        } else if (buttonView == mLostConnVibrationNmSwitch) {
            updateConfigData("KEY_CONFIG_LOST_CONN_VIBRATION_NM_ENABLED", mLostConnVibrationNmSwitch.isChecked());
        } else if (buttonView == mLostConnWithNotificationSwitch) {
            updateConfigData("KEY_CONFIG_LOST_CONN_WITH_NOTIFICATION", mLostConnWithNotificationSwitch.isChecked());
        } else if (buttonView == mEnableQaMiddleSwitch) {
            updateConfigData("KEY_CONFIG_QA_MIDDLE_ENABLED", mEnableQaMiddleSwitch.isChecked());
            handleMiddleQaVisibility();
        } else if (buttonView == mEnableAutoLockSwitch) {
            updateConfigData("KEY_CONFIG_AUTO_LOCK_ENABLED", mEnableAutoLockSwitch.isChecked());
            handleAutoLockView();
        } else if (buttonView == mShowAutoLockIconSwitch) {
            updateConfigData("KEY_CONFIG_AUTO_LOCK_ICON_SHOWN", mShowAutoLockIconSwitch.isChecked());
            handleAutoLockView();
        } else if (buttonView == mShowMenuIconAmbientSwitch) {
            updateConfigData("KEY_CONFIG_AMBIENT_MENU_ICON_SHOWN", mShowMenuIconAmbientSwitch.isChecked());
        } else if (buttonView == mShowLeftIndicatorAmbientSwitch) {
            updateConfigData("KEY_CONFIG_AMBIENT_SHOW_LEFT_INDICATOR", mShowLeftIndicatorAmbientSwitch.isChecked());
        } else if (buttonView == mShowMidIndicatorAmbientSwitch) {
            updateConfigData("KEY_CONFIG_AMBIENT_SHOW_MID_INDICATOR", mShowMidIndicatorAmbientSwitch.isChecked());
        } else if (buttonView == mShowRightIndicatorAmbientSwitch) {
            updateConfigData("KEY_CONFIG_AMBIENT_SHOW_RIGHT_INDICATOR", mShowRightIndicatorAmbientSwitch.isChecked());
        } else if (buttonView == mBunnyAnimationSwitch) {
            updateConfigData("KEY_CONFIG_ANIMATION_BUNNY", mBunnyAnimationSwitch.isChecked());
        } else if (buttonView == mChickenAnimationSwitch) {
            updateConfigData("KEY_CONFIG_ANIMATION_CHICKEN", mChickenAnimationSwitch.isChecked());
        } else if (buttonView == mButterflyAnimationSwitch) {
            updateConfigData("KEY_CONFIG_ANIMATION_BUTTERFLY", mButterflyAnimationSwitch.isChecked());
        } else if (buttonView == mCloudsAnimationSwitch) {
            updateConfigData("KEY_CONFIG_ANIMATION_CLOUD", mCloudsAnimationSwitch.isChecked());
        } else if (buttonView == mSunMoonAnimationSwitch) {
            updateConfigData("KEY_CONFIG_ANIMATION_SUN_MOON", mSunMoonAnimationSwitch.isChecked());
        }
    }

    private void handleAccentColorImages() {

    }

    /**
     * Passes the theme index plus 1, so the first theme, index 0, is sent as 1 for each ring image
     * along with its name prefix.
     */
    private void handleAccentColorForIndicatorRing() {
        // getSelectedColorIndex turns the sentinel into 0 here, so the index passed is never below
        // 1.
        int index = getSelectedColorIndex() + 1;
        setImageByIndexColor(mIndicator7RingIv, "ic_indicator_ring_", index);
        setImageByIndexColor(mIndicator6RingIv, "ic_indicator_ring_", index);
        setImageByIndexColor(mIndicator5RingIv, "ic_indicator_ring_", index);

        setImageByIndexColor(mMenuRingIv, "ic_menu_ring_", index);
    }

    /**
     * The lock icon preview shows only when both auto-lock and its icon switch are on. The icon
     * switch itself hides while auto-lock is off.
     */
    private void handleAutoLockView() {
        mAutoLockIconIv.setVisibility(View.GONE);
        if (mEnableAutoLockSwitch.isChecked()) {
            mShowAutoLockIconSwitch.setVisibility(View.VISIBLE);
            if (mShowAutoLockIconSwitch.isChecked()) {
                mAutoLockIconIv.setVisibility(View.VISIBLE);
            }
        } else {
            mShowAutoLockIconSwitch.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the saved flag, not the switch. In onCheckedChanged it runs after updateConfigData, so
     * it reflects the new value once that has been stored.
     */
    private void handleLanguageEnabled() {
        // The default false must match the one used in onSetDataFromPrefs for this key.
        if (Prefs.getBoolean("KEY_CONFIG_ENABLE_LOCALIZATION", false)) {
            mTranslationLayout.setVisibility(View.VISIBLE);
        } else {
            mTranslationLayout.setVisibility(View.GONE);
        }
    }

    private void handleShowNightModeBrightnessLayout() {
    }

    private void handleNightModeAutomatic() {
    }

    /**
     * Splits the stored night-mode start and end, given in milliseconds since midnight, into hour
     * and minute fields.
     */
    private void handleNightModeAutomaticSelected() {
        long timeFrom = Prefs.getLong("KEY_CONFIG_NIGHT_MODE_AUTOMATIC_FROM", 21600000L);
        long timeTo = Prefs.getLong("KEY_CONFIG_NIGHT_MODE_AUTOMATIC_TO", 72000000L);

        // Example with the default end of 72,000,000 ms: 72,000,000 / 60,000 = 1,200 minutes, and
        // 1,200 % 60 = 0. 72,000,000 / 3,600,000 = 20, and 20 % 24 = 20, so 20:00. The default
        // start of 21,600,000 gives 06:00.
        mTimeToMinute = (int) ((timeTo / (1000 * 60)) % 60);
        mTimeToHour = (int) ((timeTo / (1000 * 60 * 60)) % 24);

        mTimeFromMinute = (int) ((timeFrom / (1000 * 60)) % 60);
        mTimeFromHour = (int) ((timeFrom / (1000 * 60 * 60)) % 24);

        handleShowNightModeBrightnessLayout();
    }

    private void handleUnit(boolean isCelsius) {
        updateConfigData("CONFIG_TEMPERATURE_UNIT_IN_CELSIUS", isCelsius);
    }

    /**
     * Matches the spinner text against three string resources, ignoring case, to get a mode from 1
     * to 3.
     */
    private void handleSkyModeSelected(String skyModeString) {
        int skyMode = 0;

        // The comparison uses the current-language resources, so the array shown in the spinner
        // must use the same strings.
        if (skyModeString.equalsIgnoreCase(getString(R.string.easter_sky_mode_1))) {
            skyMode = 1;
        } else if (skyModeString.equalsIgnoreCase(getString(R.string.easter_sky_mode_2))) {
            skyMode = 2;
        } else if (skyModeString.equalsIgnoreCase(getString(R.string.easter_sky_mode_3))) {
            skyMode = 3;
        }

        // Unmatched text gives 0, which is not stored, and the preview is redrawn from the mode
        // already saved.
        if (skyMode != 0) {
            updateConfigData("KEY_CONFIG_EASTER_SKY_MODE_STYLE", skyMode);
        }

        // Redraws from Prefs rather than the local value, so the preview shows whatever was last
        // stored.
        handleSkyModeStyle();
    }

    /**
     * Picks the preview background from the saved sky mode: day, night, or day/night by the
     * current hour.
     */
    private void handleSkyModeStyle() {
        int savedSkyMode = getSkyMode();
        int bgId = -258561174;
        switch (savedSkyMode) {
            case 1:
                bgId = R.drawable.ic_bg_day;
                break;

            case 2:
                bgId = R.drawable.ic_bg_night;
                break;

            case 3:
                // Mode 3 is evaluated once per call, so the preview does not switch between day
                // and night until this runs again.
                if (isDay()) {
                    bgId = R.drawable.ic_bg_day;
                } else {
                    bgId = R.drawable.ic_bg_night;
                }
                break;
        }

        // Any mode other than 1–3 leaves bgId at the sentinel when it is passed on.
        setImageByToIv(mPreviewFakeImageView, bgId);

        handleAccentColorImages();
    }

    /**
     * Maps the spinner text to font style 1–3 using string resources, saves a match, and redraws
     * the preview panels.
     */
    private void handleFontStyleSelected(String fontString) {
        int font = 0;

        if (fontString.equalsIgnoreCase(getString(R.string.style1))) {
            font = 1;
        } else if (fontString.equalsIgnoreCase(getString(R.string.style2))) {
            font = 2;

        } else if (fontString.equalsIgnoreCase(getString(R.string.style3))) {
            font = 3;

        }

        // Unmatched text gives 0 and is not saved, so the previous style stays.
        if (font != 0) {
            updateConfigData("KEY_CONFIG_FONT_STYLE", font);
        }

        handleFontStyle();
    }

    /**
     * Shows exactly one time panel and date layout for the saved font style.
     */
    private void handleFontStyle() {
        // Everything is hidden first, so a stored style outside 1–3 leaves no panel visible.
        mTimePanel.setVisibility(View.GONE);
        mTimePanel2.setVisibility(View.GONE);
        mTimePanel3.setVisibility(View.GONE);

        mDateLayout1.setVisibility(View.GONE);
        mDateLayout2.setVisibility(View.GONE);
        mDateLayout3.setVisibility(View.GONE);

        int savedFontStyle = getFontStyle();

        // getSelectedStyle accepts 4 for the spinner, but this switch has no panel for it.
        switch (savedFontStyle) {
            case 1:
                mTimePanel.setVisibility(View.VISIBLE);
                mDateLayout1.setVisibility(View.VISIBLE);
                break;

            case 2:
                mTimePanel2.setVisibility(View.VISIBLE);
                mDateLayout2.setVisibility(View.VISIBLE);
                break;

            case 3:
                mTimePanel3.setVisibility(View.VISIBLE);
                mDateLayout3.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void handleSpeedUnit(boolean isMetric) {
        updateConfigData("CONFIG_SPEED_UNIT_IN_METRIC", isMetric);
    }

    /**
     * Parses "N unit" into milliseconds, testing the second word's prefix against hour, min and
     * sec. For example, "30 min" gives 30 × 60,000 = 1,800,000. An unknown unit returns 0.
     */
    private int convertTimeStringToInt(String time) {
        // The text needs at least two space-separated words, or splitArr[1] throws. A non-numeric
        // first word makes parseInt throw.
        String[] splitArr = time.split(" ");
        int value = 0;

        // Prefix tests match both singular and plural, so "hour" and "hours" give the same result.
        if (splitArr[1].startsWith("hour")) {
            // The product is computed as int. It fits up to 596 hours, because 2,147,483,647 /
            // 3,600,000 ≈ 596.5.
            value = Integer.parseInt(splitArr[0]) * (1000 * 60 * 60);
        } else if (splitArr[1].startsWith("min")) {
            value = Integer.parseInt(splitArr[0]) * (1000 * 60);
        } else if (splitArr[1].startsWith("sec")) {
            value = Integer.parseInt(splitArr[0]) * (1000);
        }

        return value;
    }

    /**
     * Turns "N …" into N × 1,000 ms. For example, "5 seconds" gives 5,000. An entry whose first
     * word is "default", in any case, gives 0.
     */
    private int convertScreenTimeStringToInt(String time) {
        String[] splitArr = time.split(" ");
        int value = 0;

        if (splitArr.length > 0) {
            // Any other first word must parse as an integer, or parseInt throws.
            if (!splitArr[0].equalsIgnoreCase("default")) {
                value = Integer.parseInt(splitArr[0]) * (1000);
            }
        }

        return value;
    }

    /**
     * Switches the screen between free and premium.
     */
    @Override
    public void onPremiumFeaturesStateChange(boolean isPremiumEnabled) {
        super.onPremiumFeaturesStateChange(isPremiumEnabled);

        Const.logBilling("ConfigAtivity onPremiumFeaturesStateChange() isPremiumEnabled: " + isPremiumEnabled);

        if (isPremiumEnabled) {
            // The upgrade button becomes INVISIBLE rather than GONE, so it keeps its space, while
            // the explanation text is removed.
            mPremiumContentTv.setVisibility(View.GONE);
            mPremiumContentButton.setVisibility(View.INVISIBLE);
        } else {
            mPremiumContentTv.setVisibility(View.VISIBLE);
            mPremiumContentButton.setVisibility(View.VISIBLE);
        }

        // The base-class hooks run before this screen's own widgets are changed.
        onEnableDisablePremium(isPremiumEnabled);

        disableEnableControls(isPremiumEnabled, mDonateParentLayout);

        setViewEnabled(mRenderNoDataSwitch, isPremiumEnabled);
        setViewEnabled(mAppInfoUninstallSwitch, isPremiumEnabled);

        disableEnableControls(isPremiumEnabled, mPremiumContentLayout);

        // The animation switches and the first two themes stay enabled on both plans, whatever the
        // flag.
        setViewEnabled(mBunnyAnimationSwitch, true);
        setViewEnabled(mChickenAnimationSwitch, true);
        setViewEnabled(mButterflyAnimationSwitch, true);
        setViewEnabled(mCloudsAnimationSwitch, true);
        setViewEnabled(mSunMoonAnimationSwitch, true);
        setViewEnabled(mSkyModeSpinner, isPremiumEnabled);
        setViewEnabled(mFontStyleSpinner, isPremiumEnabled);
        setViewEnabled(mLeftIndicatorSpinner, isPremiumEnabled);
        setViewEnabled(mRightIndicatorSpinner, isPremiumEnabled);
        setViewEnabled(mMidIndicatorSpinner, isPremiumEnabled);
        setViewEnabled(mQaShortcutSpinner1, isPremiumEnabled);
        setViewEnabled(mQaShortcutSpinner2, isPremiumEnabled);
        setViewEnabled(mQaShortcutSpinner3, isPremiumEnabled);
        setViewEnabled(mQaShortcutSpinner4, isPremiumEnabled);
        setViewEnabled(mScreenTimeSpinner, isPremiumEnabled);
        setViewEnabled(mIntervalSpinner, isPremiumEnabled);
        setViewEnabled(mWeatherUpdateIntervalLayout, isPremiumEnabled);
        setViewEnabled(mDateFormatSpinner, isPremiumEnabled);
        setViewEnabled(mLanguageSpinner, isPremiumEnabled);

        setViewEnabled(mLanguageEnableTranslationSwitch, isPremiumEnabled);
        setViewEnabled(mLostConnVibrationNmSwitch, isPremiumEnabled);
        setViewEnabled(mLostConnVibrationSwitch, isPremiumEnabled);
        setViewEnabled(mLostConnEnableSwitch, isPremiumEnabled);
        setViewEnabled(mLostConnWithNotificationSwitch, isPremiumEnabled);
        setViewEnabled(mEnableQaMiddleSwitch, isPremiumEnabled);
        setViewEnabled(mEnableAutoLockSwitch, isPremiumEnabled);
        setViewEnabled(mShowAutoLockIconSwitch, isPremiumEnabled);

        // Theme icons 1 and 2 are always selectable, and 3 to 10 need premium.
        setViewEnabled(mTheme1Icon, true);
        setViewEnabled(mTheme2Icon, true);

        setViewEnabled(mTheme3Icon, isPremiumEnabled);
        setViewEnabled(mTheme4Icon, isPremiumEnabled);
        setViewEnabled(mTheme5Icon, isPremiumEnabled);
        setViewEnabled(mTheme6Icon, isPremiumEnabled);
        setViewEnabled(mTheme7Icon, isPremiumEnabled);
        setViewEnabled(mTheme8Icon, isPremiumEnabled);
        setViewEnabled(mTheme9Icon, isPremiumEnabled);
        setViewEnabled(mTheme10Icon, isPremiumEnabled);

        setViewEnabled(mPresetParentLayout, isPremiumEnabled);
        disableEnableControls(isPremiumEnabled, mPresetParentLayout);

        setViewEnabled(mLeftTopLbSpinner, isPremiumEnabled);
        setViewEnabled(mMiddleTopLbSpinner, isPremiumEnabled);
        setViewEnabled(mRightTopLbSpinner, isPremiumEnabled);
        setViewEnabled(mRightBottomLbSpinner, isPremiumEnabled);
        setViewEnabled(mLeftBottomLbSpinner, isPremiumEnabled);

        setViewEnabled(mLeftTopLbIv, isPremiumEnabled);
        setViewEnabled(mMiddleTopLbIv, isPremiumEnabled);
        setViewEnabled(mRightTopLbIv, isPremiumEnabled);
        setViewEnabled(mLeftBottomLbIv, isPremiumEnabled);
        setViewEnabled(mRightBottomLbIv, isPremiumEnabled);

        // The unlocked state is also written to the config, so the watch side receives it through
        // updateConfigData.
        updateConfigData("KEY_CONFIG_PREMIUM_UNLOCKED", isPremiumEnabled);
        // Ads are turned on exactly when premium is off.
        setAdsState(!isPremiumEnabled);
        checkOnSaleWatchFaceItem(isPremiumEnabled);
    }

    /**
     * Style 1 is the default when nothing is stored.
     */
    private int getFontStyle() {
        return Prefs.getInt("KEY_CONFIG_FONT_STYLE", 1);
    }

    /**
     * The default sky mode comes from Const for this context id.
     */
    private int getSkyMode() {
        return Prefs.getInt("KEY_CONFIG_EASTER_SKY_MODE_STYLE", Const.getDefaultSkyMode(getContextId()));
    }

    /**
     * Converts a zero-based progress value to a one-based level. For example, progress 0 gives
     * level 1.
     */
    private int getBrightnessLevelByProgress(int progress) {
        return progress + 1;
    }

    /**
     * Maps stored modes 1, 2 and 3 to spinner rows 0, 1 and 2. Any other value falls back to row
     * 0.
     */
    private int getSelectedSkyMode(int savedSkyMode) {
        int result = 0;
        switch (savedSkyMode) {
            case 1:
                result = 0;
                break;

            case 2:
                result = 1;
                break;

            case 3:
                result = 2;
                break;
        }

        return result;
    }

    /**
     * Maps stored styles 1–4 to spinner rows 0–3. Any other value falls back to row 0.
     */
    private int getSelectedStyle(int savedStyle) {
        int result = 0;
        switch (savedStyle) {
            case 1:
                result = 0;
                break;

            case 2:
                result = 1;
                break;

            case 3:
                result = 2;
                break;

            case 4:
                result = 3;
                break;
        }

        return result;
    }

    /**
     * After the base class stores the chosen location, a manual weather update is started.
     */
    @Override
    protected void onSaveSearchResult(GeoNameResult result) {
        super.onSaveSearchResult(result);
        startWeatherManualUpdate();
    }

    /**
     * Runs when the watch package list is ready.
     */
    @Override
    protected void onQuickActionPopulated() {
        super.onQuickActionPopulated();
        // The refreshed list goes into the shared quick-action adapter, so the four quick-action
        // spinners and five launch-bar spinners all redraw from it.
        List<AssetItem> iconList = App.getInstance().getListOfWatchPackages("ic_g_", convertDpToPixel(20.0F));
        if (null != iconList) {
            if (null != mQaSpinnerAdapter) {
                mQaSpinnerAdapter.setData(iconList);
            }
        }
        Log.d("H_WF", "onQuickActionPopulated data populated count:" + (iconList != null ? iconList.size() : 0));
        // Stored selections are applied before the listeners are attached below.
        setDataForQa();
        setDataForIndicator();
        setDataForLaunchBarSpinners();

        // Attaches the quick-action, indicator and launch-bar listeners through the overridden
        // setIndicatorListeners.
        setIndicatorListeners();
    }

    /**
     * Adds this screen's three spinner groups to the base-class listeners. Each helper clears its
     * old listeners before setting new ones.
     */
    @Override
    protected void setIndicatorListeners() {
        super.setIndicatorListeners();
        setQaSpinnersListeners();
        setIndicatorSpinnersListeners();
        setLaunchBarSpinnersListeners();
    }

    /**
     * Remembers the tag of the last sent log under KEY_LAST_LOG_TAG.
     */
    @Override
    protected void onLogSend(String sentKey) {
        super.onLogSend(sentKey);
        Prefs.putString("KEY_LAST_LOG_TAG", sentKey);
    }

    /**
     * The bound CoordinatorLayout becomes the base class's snackbar anchor.
     */
    @Override
    protected void setCoordinatorLayout() {
        mCoordinatorLayout = mSnackBarPosition;
    }

    /**
     * These two views are looked up by hand, not bound.
     */
    @Override
    protected void onNestedActivityInflated() {
        mInformationTextView = findViewById(R.id.information_text_view);
        mRemoteOpenButton = findViewById(R.id.remote_open_button);
        // The fields are set before super runs, so the base implementation finds them filled in.
        super.onNestedActivityInflated();
    }

    /**
     * Receives the list of config keys that changed.
     */
    @Override
    public void onConfigChanged(List<String> keys) {
        // A changed accent colour invalidates the cache before the base class handles the change,
        // so any redraw it triggers reads the new value from Prefs.
        if (keys.contains("CONFIG_ACCENT_COLOR")) {
            mIsAccentColorSet = false;
        }
        super.onConfigChanged(keys);
    }

    /**
     * The device item itself is not used here. handleAW2Visibility reads it from the App singleton
     * on the UI thread.
     */
    @Override
    public void onDeviceInfoReceived(final DeviceItem deviceItem) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handleAW2Visibility();
            }
        });
    }

    @Override
    protected void onHandTransparencyUpdated(final int progress) {
        super.onHandTransparencyUpdated(progress);

    }

    /**
     * Returns the fixed page name "ConfigActivity" to the base class.
     */
    @Override
    protected String getGAPageName() {
        return "ConfigActivity";
    }
}
