// Stand-in for the Audience Network SDK, an ad service not rebuilt here: only the members this project uses.
package com.facebook.ads;

import android.content.Context;

/** A full-screen ad: loaded, then shown once (displayed, impression, dismissed). */
public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AudienceNetworkAds.answerLoad(this, placementId, listener, () -> loaded = true);
    }

    public boolean show() {
        if (!loaded || listener == null)
            return false;
        loaded = false;
        // The dismissal is reported at once here, while Audience Network reports it only when the
        // user closes the ad.
        listener.onInterstitialDisplayed(this);
        listener.onLoggingImpression(this);
        listener.onInterstitialDismissed(this);
        return true;
    }

    public void destroy() {
        listener = null;
        loaded = false;
    }
}
