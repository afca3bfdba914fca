/*
 * Holds, for the whole process, what the watch has sent to the phone, reachable through a static
 * instance that onCreate sets. onCreate also configures Prefs with the package name, so every
 * later Prefs call reads and writes the same store. Device info arrives through setDeviceItem,
 * which hands it to the one registered listener. Watch apps arrive through setWatchPackages and
 * are turned into icon lists by appending them after Const's default entries and scaling each
 * bitmap to the requested size.
 */
package bribevan.android.watchface.base;

import android.app.Application;
import android.graphics.Bitmap;

import com.pixplicity.easyprefs.library.Prefs;
import com.ustwo.clockwise.model.AssetItem;

import bribevan.android.watchface.shared.Const;
import bribevan.android.watchface.shared.model.DeviceItem;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps what the watch has told the phone: its name, its device info and its installed apps.
 */
public class App extends Application {

    public interface DeviceInfoReceivedListener {
        void onDeviceInfoReceived(DeviceItem deviceItem);
    }

    /**
     * Set in onCreate; getInstance returns null if called before the Application has been created.
     */
    private static App sInstance;

    /**
     * Placeholder with sdk 0, which isDeviceItemEmpty reads as "no device info received yet".
     */
    private DeviceItem mDeviceItem = new DeviceItem(0);
    /**
     * Only one listener is kept; registering another replaces the previous one, and passing null
     * stops notifications.
     */
    private DeviceInfoReceivedListener mDeviceInfoReceivedListener;
    private String mConnectedNode;

    /**
     * Package name to label of each app installed on the watch, in the order the watch sent them.
     */
    private final Map<String, String> mWatchPackages = new LinkedHashMap<>();

    public static App getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        new Prefs.Builder()
                .setContext(this)
                .setMode(MODE_PRIVATE)
                .setPrefsName(getPackageName())
                .setUseDefaultSharedPreference(true)
                .build();
    }

    public void setDeviceInfoReceivedListener(DeviceInfoReceivedListener listener) {
        mDeviceInfoReceivedListener = listener;
    }

    public DeviceItem getDeviceItem() {
        return mDeviceItem;
    }

    /**
     * Compares against the sdk of 0 given to the placeholder in the field initializer.
     */
    public boolean isDeviceItemEmpty() {
        return mDeviceItem.getSdk() == 0;
    }

    public void setDeviceItem(DeviceItem deviceItem) {
        // Stored before the listener runs, so a listener that calls getDeviceItem already sees the
        // new item.
        mDeviceItem = deviceItem;
        if (null != mDeviceInfoReceivedListener) {
            mDeviceInfoReceivedListener.onDeviceInfoReceived(deviceItem);
        }
    }

    public String getConnectedNode() {
        return mConnectedNode;
    }

    public void setConnectedNode(String connectedNode) {
        mConnectedNode = connectedNode;
    }

    public void setWatchPackages(Map<String, String> watchPackages) {
        // Replaces rather than merges: a package missing from the new map is dropped, and the new
        // map's iteration order becomes the order of the lists built later.
        mWatchPackages.clear();
        mWatchPackages.putAll(watchPackages);
    }

    /**
     * Const's default actions followed by the watch's apps, with icons of the given prefix scaled
     * to sizePx. The order is the same for every prefix, so a position in one list names the same
     * entry in another.
     */
    public List<AssetItem> getListOfWatchPackages(String iconPrefix, float sizePx) {
        return scaleIcons(createPackageList(iconPrefix), sizePx);
    }

    /**
     * Const's default indicators followed by the entries of getListOfWatchPackages.
     */
    public List<AssetItem> getListOfWatchPackagesForIndicator(String iconPrefix, float sizePx) {
        List<AssetItem> list = Const.getDefaultIndicatorList(iconPrefix, this);
        list.addAll(createPackageList(iconPrefix));
        return scaleIcons(list, sizePx);
    }

    private List<AssetItem> createPackageList(String iconPrefix) {
        // Default actions come first, so watch apps always follow them and positions of the
        // defaults stay fixed as apps change.
        List<AssetItem> list = Const.getDefaultActionList(iconPrefix, this);
        for (Map.Entry<String, String> app : mWatchPackages.entrySet()) {
            list.add(Const.createWatchAppItem(app.getKey(), app.getValue(), iconPrefix, this));
        }
        return list;
    }

    private List<AssetItem> scaleIcons(List<AssetItem> list, float sizePx) {
        // Rounds to whole pixels and never goes below 1, because createScaledBitmap needs a
        // positive size: 47.6 becomes 48 and 0.3 becomes 1.
        int size = Math.max(1, Math.round(sizePx));
        for (AssetItem item : list) {
            // Skips items without a bitmap and those already at that width; only the width is
            // checked, and the scaled result is always size by size.
            if (null != item.bitmap && item.bitmap.getWidth() != size) {
                item.bitmap = Bitmap.createScaledBitmap(item.bitmap, size, size, true);
            }
        }
        return list;
    }
}
