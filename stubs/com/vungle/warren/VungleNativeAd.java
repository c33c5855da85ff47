// Stand-in for the Vungle SDK, an ad service not rebuilt here: only the members this project uses.
package com.vungle.warren;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** A native ad whose rendered view is a solid teal placeholder. */
public class VungleNativeAd {
    private final View view;

    VungleNativeAd(Context context) {
        view = new View(context);
        view.setBackgroundColor(0xFF00796B);
        view.setMinimumHeight(250);
    }

    public View renderNativeView() {
        return view;
    }

    /**
     * Only detaches the view; the SDK also ends and releases the ad.
     */
    public void finishDisplayingAd() {
        if (view.getParent() instanceof ViewGroup)
            ((ViewGroup) view.getParent()).removeView(view);
    }
}
