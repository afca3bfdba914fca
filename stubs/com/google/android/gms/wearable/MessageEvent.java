// Stand-in (stubs/, see README.md): Google Play services' Wearable Data Layer (MessageEvent).
package com.google.android.gms.wearable;

/**
 * Part of the Wearable Data Layer stand-in (see Wearable): one message with a path and a payload.
 */
public class MessageEvent {

    private final String mSourceNodeId;
    private final String mPath;
    private final byte[] mData;

    /**
     * Play services' MessageEvent is an interface and also has getRequestId.
     */
    MessageEvent(String sourceNodeId, String path, byte[] data) {
        mSourceNodeId = sourceNodeId;
        mPath = path;
        mData = data;
    }

    public String getSourceNodeId() {
        return mSourceNodeId;
    }

    public String getPath() {
        return mPath;
    }

    public byte[] getData() {
        return mData;
    }
}
