// Stand-in (stubs/, see README.md): Google Play services' Wearable Data Layer (Node).
package com.google.android.gms.wearable;

/**
 * Part of the Wearable Data Layer stand-in (see Wearable): a connected watch.
 */
public interface Node {

    /**
     * Play services adds isNearby.
     */
    String getId();

    String getDisplayName();
}
