// Stand-in for the AppLovin SDK, an ad service not rebuilt here: only the members this project uses.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;
import java.util.Map;

/** A rewarded ad for one zone: preloaded, then played once to the end with a verified reward. */
public class AppLovinIncentivizedInterstitial {
    private final String zoneId;
    private AppLovinAd ad;

    private AppLovinIncentivizedInterstitial(String zoneId) {
        this.zoneId = zoneId;
    }

    public static AppLovinIncentivizedInterstitial create(String zoneId, AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial(zoneId);
    }

    public void preload(AppLovinAdLoadListener listener) {
        AppLovinSdk.answerLoad(zoneId, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd received) {
                ad = received;
                listener.adReceived(received);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                listener.failedToReceiveAd(errorCode);
            }
        });
    }

    public boolean isAdReadyToDisplay() {
        return ad != null;
    }

    /**
     * Plays instantly with nothing on screen and ignores the click listener, unlike the SDK.
     */
    public void show(Context context, AppLovinAdRewardListener rewardListener, AppLovinAdVideoPlaybackListener playbackListener,
                     AppLovinAdDisplayListener displayListener, AppLovinAdClickListener clickListener) {
        AppLovinAd played = ad;
        if (played == null)
            return;
        ad = null;
        displayListener.adDisplayed(played);
        playbackListener.videoPlaybackBegan(played);
        playbackListener.videoPlaybackEnded(played, 100, true);
        Map<String, String> response = new HashMap<>();
        // Fixed reward of amount 1 with the zone id as currency; the SDK reports the reward its
        // server returns.
        response.put("amount", "1");
        response.put("currency", zoneId);
        rewardListener.userRewardVerified(played, response);
        displayListener.adHidden(played);
    }
}
