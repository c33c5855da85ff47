// Stand-in for the AppLovin SDK, an ad service not rebuilt here: only the members this project uses.
package com.applovin.adview;

import android.content.Context;
import android.view.View;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

/**
 * A banner: a solid orange placeholder, visible as a new view is. Its ad counts as displayed once
 * it is loaded and visible in a layout, and as hidden when the view is hidden again.
 */
public class AppLovinAdView extends View {
    private final String zoneId;
    private AppLovinAdLoadListener loadListener;
    private AppLovinAdDisplayListener displayListener;
    private AppLovinAd ad;
    private boolean displayed;

    public AppLovinAdView(AppLovinAdSize size, String zoneId, Context context) {
        super(context);
        this.zoneId = zoneId;
        setBackgroundColor(0xFFEF6C00);
        setMinimumHeight(size.height);
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        loadListener = listener;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        displayListener = listener;
    }

    /**
     * The listener is dropped, so clicks are never reported, unlike the SDK.
     */
    public void setAdClickListener(AppLovinAdClickListener listener) {
    }

    /**
     * Answered through AppLovinSdk.answerLoad here, where the SDK makes a network request.
     */
    public void loadNextAd() {
        AppLovinSdk.answerLoad(zoneId, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd received) {
                ad = received;
                displayed = false;
                if (loadListener != null)
                    loadListener.adReceived(received);
                updateDisplay();
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                if (loadListener != null)
                    loadListener.failedToReceiveAd(errorCode);
            }
        });
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        updateDisplay();
    }

    private void updateDisplay() {
        boolean visible = ad != null && getParent() != null && getVisibility() == VISIBLE;
        if (visible != displayed && displayListener != null) {
            displayed = visible;
            if (visible)
                displayListener.adDisplayed(ad);
            else
                displayListener.adHidden(ad);
        }
    }

    public void destroy() {
        loadListener = null;
        displayListener = null;
        ad = null;
    }
}
