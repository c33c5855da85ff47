// Stand-in for the AppLovin SDK, an ad service not rebuilt here: only the members this project uses.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

/** Plays one interstitial to the end: displayed, video began and ended, hidden. */
public class AppLovinInterstitialAdDialog {
    private AppLovinAdDisplayListener displayListener;
    private AppLovinAdVideoPlaybackListener playbackListener;

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        displayListener = listener;
    }

    /**
     * Dropped, so clicks are never reported, unlike the SDK.
     */
    public void setAdClickListener(AppLovinAdClickListener listener) {
    }

    public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener listener) {
        playbackListener = listener;
    }

    public void showAndRender(AppLovinAd ad) {
        if (displayListener != null)
            displayListener.adDisplayed(ad);
        if (playbackListener != null) {
            playbackListener.videoPlaybackBegan(ad);
            playbackListener.videoPlaybackEnded(ad, 100, true);
        }
        if (displayListener != null)
            displayListener.adHidden(ad);
    }
}
