// Stand-in (stubs/, see README.md): the paired watch, for the Wearable Data Layer stand-in.
package com.google.android.gms.wearable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import bribevan.android.watchface.shared.Const;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the Wearable Data Layer stand-in (see Wearable): the paired watch. It keeps every
 * message the phone sent, answers the requests for its app list and its device info from its own
 * state, and can push changed settings and a weather-update time to the phone.
 */
public final class Watch implements Node {

    private final String mDisplayName;
    private final int mSdk;
    private final JSONArray mApps = new JSONArray();
    private final List<MessageEvent> mReceived = new ArrayList<>();

    Watch(String displayName, int sdk) {
        mDisplayName = displayName;
        mSdk = sdk;
    }

    @Override
    public String getId() {
        // Play services assigns opaque node ids, but here the id is built from the display name.
        return "watch-" + mDisplayName;
    }

    @Override
    public String getDisplayName() {
        return mDisplayName;
    }

    public Watch addApp(String packageName, String label) throws JSONException {
        mApps.put(new JSONObject().put("package", packageName).put("label", label));
        return this;
    }

    public List<MessageEvent> getReceivedMessages() {
        return mReceived;
    }

    /**
     * Sends changed settings; each value keeps its type (Integer, Long, Boolean or String).
     */
    public void pushSettings(Map<String, Object> settings) throws JSONException {
        JSONArray entries = new JSONArray();
        for (Map.Entry<String, Object> entry : settings.entrySet()) {
            entries.put(Const.toConfigEntry(entry.getKey(), entry.getValue()));
        }
        send(Const.PATH_CONFIG_CHANGED, entries.toString());
    }

    public void pushWeatherUpdateTime(long timeMs) throws JSONException {
        send(Const.PATH_WEATHER_UPDATED, new JSONObject().put("time", timeMs).toString());
    }

    void onMessage(MessageEvent event) {
        mReceived.add(event);
        try {
            if (Const.PATH_PACKAGES_REQUEST.equals(event.getPath())) {
                send(Const.PATH_PACKAGES, mApps.toString());
            } else if (Const.PATH_DEVICE_INFO_REQUEST.equals(event.getPath())) {
                send(Const.PATH_DEVICE_INFO, new JSONObject().put("sdk", mSdk).toString());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void send(String path, String json) {
        Wearable.sendToPhone(new MessageEvent(getId(), path, json.getBytes(StandardCharsets.UTF_8)));
    }
}
