/*
 * Carries only the watch's SDK level, fixed by the constructor and read through getSdk.
 */
package bribevan.android.watchface.shared.model;

/**
 * The watch's device info. An SDK level of 0 means that the watch has not sent it yet.
 */
public class DeviceItem {

    private final int mSdk;

    public DeviceItem(int sdk) {
        mSdk = sdk;
    }

    public int getSdk() {
        return mSdk;
    }
}
