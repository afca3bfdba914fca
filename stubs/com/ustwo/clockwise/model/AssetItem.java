// Stand-in (stubs/, see README.md): the watch-face library's AssetItem (not served by a registry).
package com.ustwo.clockwise.model;

import android.graphics.Bitmap;

/**
 * Stand-in for the watch-face library's asset item (not served by a registry): an action or app
 * that a shortcut slot can hold, with the identifier that is stored, a name and an icon.
 */
public class AssetItem {

    public String identifier;
    public String name;
    public Bitmap bitmap;

    public AssetItem(String identifier, String name, Bitmap bitmap) {
        this.identifier = identifier;
        this.name = name;
        this.bitmap = bitmap;
    }
}
