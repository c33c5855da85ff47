// Stand-in for the Chartboost SDK, an ad service not rebuilt here: only the members this project uses.
package com.chartboost.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

/**
 * Start succeeds (didInitialize, posted to the main looper). After it, caching a non-empty
 * location fills, posted too; showing a cached location plays it once to the end, a rewarded
 * video with its reward; showing anything else reports NO_AD_FOUND.
 */
public class Chartboost {
    /**
     * The reward is always 1 here, while Chartboost reports the amount configured for the app.
     */
    private static final int REWARD = 1;
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static final Set<String> interstitials = new HashSet<>();
    private static final Set<String> videos = new HashSet<>();
    private static ChartboostDelegate delegate = new ChartboostDelegate() {
    };
    private static boolean started;

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    /**
     * appId and appSignature are ignored here, so any values start it, while Chartboost identifies
     * the app by them.
     */
    public static void startWithAppId(Context context, String appId, String appSignature) {
        interstitials.clear();
        videos.clear();
        main.post(() -> {
            started = true;
            delegate.didInitialize();
        });
    }

    public static void cacheInterstitial(String location) {
        if (!delegate.shouldRequestInterstitial(location))
            return;
        boolean fill = started && location != null && !location.isEmpty();
        main.post(() -> {
            if (fill) {
                interstitials.add(location);
                delegate.didCacheInterstitial(location);
            } else {
                delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
            }
        });
    }

    public static void cacheRewardedVideo(String location) {
        boolean fill = started && location != null && !location.isEmpty();
        main.post(() -> {
            if (fill) {
                videos.add(location);
                delegate.didCacheRewardedVideo(location);
            } else {
                delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NO_AD_FOUND);
            }
        });
    }

    public static void showInterstitial(String location) {
        if (!interstitials.remove(location)) {
            delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
            return;
        }
        if (!delegate.shouldDisplayInterstitial(location))
            return;
        // In both show methods every step from display to dismissal is reported at once inside the
        // call here, while Chartboost reports completion, close and dismissal as the user watches
        // and closes the ad; no click is ever reported here.
        delegate.willDisplayInterstitial(location);
        delegate.didDisplayInterstitial(location);
        delegate.didCompleteInterstitial(location);
        delegate.didCloseInterstitial(location);
        delegate.didDismissInterstitial(location);
    }

    public static void showRewardedVideo(String location) {
        if (!videos.remove(location)) {
            delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NO_AD_FOUND);
            return;
        }
        if (!delegate.shouldDisplayRewardedVideo(location))
            return;
        delegate.willDisplayVideo(location);
        delegate.didDisplayRewardedVideo(location);
        delegate.didCompleteRewardedVideo(location, REWARD);
        delegate.didCloseRewardedVideo(location);
        delegate.didDismissRewardedVideo(location);
    }
}
