// Stand-in for the Vungle SDK, an ad service not rebuilt here: only the members this project uses.
package com.vungle.warren;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** A banner: a solid purple placeholder. */
public class VungleBanner extends View {
    VungleBanner(Context context, AdConfig.AdSize size) {
        super(context);
        setBackgroundColor(0xFF6A1B9A);
        setMinimumHeight(size.height);
    }

    /**
     * Only shows the placeholder; the SDK's renderAd starts playing the banner.
     */
    public void renderAd() {
        setVisibility(VISIBLE);
    }

    public void destroyAd() {
        if (getParent() instanceof ViewGroup)
            ((ViewGroup) getParent()).removeView(this);
    }
}
