// Stand-in (stubs/, see README.md): the ad service's AdView.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the ad service's banner view (the ad service is not rebuilt here): a plain box that
 * shows that it holds an ad once one is loaded, and which kind.
 */
public class AdView extends TextView {

    private AdRequest mRequest;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /**
     * Only shows a grey label; the real AdView fetches an ad over the network and renders it.
     */
    public void loadAd(AdRequest request) {
        mRequest = request;
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
        setText(request.isNonPersonalized() ? "Ad (non-personalised)" : "Ad (personalised)");
    }

    /**
     * The last loaded request, or null while no ad is loaded.
     */
    public AdRequest getLoadedRequest() {
        return mRequest;
    }
}
