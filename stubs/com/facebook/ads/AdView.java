// Stand-in for the Audience Network SDK, an ad service not rebuilt here: only the members this project uses.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * A banner: a solid indigo placeholder, visible as a new view is. An impression is logged once a
 * loaded ad is visible in a layout.
 */
public class AdView extends View implements Ad {
    private final String placementId;
    private AdListener listener;
    private boolean loaded, impressionLogged;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.placementId = placementId;
        setBackgroundColor(0xFF283593);
        // The height is taken as 50 pixels here, while Audience Network sizes its banner in
        // density-independent pixels, so this one is shorter on dense screens.
        setMinimumHeight(size.height);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AudienceNetworkAds.answerLoad(this, placementId, listener, () -> {
            loaded = true;
            impressionLogged = false;
            logImpression();
        });
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        logImpression();
    }

    private void logImpression() {
        if (loaded && !impressionLogged && getParent() != null && getVisibility() == VISIBLE && listener != null) {
            impressionLogged = true;
            listener.onLoggingImpression(this);
        }
    }

    public void destroy() {
        listener = null;
        loaded = false;
    }
}
