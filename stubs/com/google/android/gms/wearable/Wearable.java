// Stand-in (stubs/, see README.md): Google Play services' Wearable Data Layer and the paired watch.
package com.google.android.gms.wearable;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Google Play services' Wearable Data Layer and for the paired watch: neither Play
 * services nor a watch exists here. The phone side connects, lists the connected watch, sends
 * messages to it and receives its messages on the main thread. The watch side (pairWatch, Watch)
 * is what the start and the tests use to put a watch at the other end.
 */
public final class Wearable {

    public interface MessageListener {
        void onMessageReceived(MessageEvent event);
    }

    private static final List<MessageListener> sListeners = new CopyOnWriteArrayList<>();
    private static Watch sWatch;

    private Wearable() {
    }

    /**
     * Returns the list at once, whereas Play services' NodeClient.getConnectedNodes gives a Task.
     */
    public static List<Node> getConnectedNodes() {
        List<Node> nodes = new ArrayList<>();
        if (null != sWatch) {
            nodes.add(sWatch);
        }
        return Collections.unmodifiableList(nodes);
    }

    /**
     * Returns false when no watch with that id is connected.
     */
    public static boolean sendMessage(String nodeId, String path, byte[] data) {
        Watch watch = sWatch;
        if (null == watch || !watch.getId().equals(nodeId)) {
            return false;
        }
        // Delivers on the caller's thread before returning, whereas Play services'
        // MessageClient.sendMessage returns a Task.
        watch.onMessage(new MessageEvent("phone", path, data));
        return true;
    }

    public static void addListener(MessageListener listener) {
        sListeners.add(listener);
    }

    public static void removeListener(MessageListener listener) {
        sListeners.remove(listener);
    }

    public static Watch pairWatch(String displayName, int sdk) {
        sWatch = new Watch(displayName, sdk);
        return sWatch;
    }

    public static void unpairWatch() {
        sWatch = null;
    }

    static void sendToPhone(final MessageEvent event) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (MessageListener listener : sListeners) {
                    listener.onMessageReceived(event);
                }
            }
        });
    }
}
