// Stand-in for Google Mobile Ads, an ad service not rebuilt here: only the members this project uses.
package com.google.android.gms.ads;

/**
 * What the stand-in's interstitial, rewarded and app-open ads share: a load with a non-empty ad
 * unit id after init fills (posted to the main looper), anything else fails; a filled ad plays
 * once, showed then dismissed, and a second show fails.
 */
public abstract class FullScreenAd {
    private FullScreenContentCallback callback;
    private boolean shown;

    protected static <AdT> void load(String adUnitId, AdLoadCallback<AdT> callback, AdT ad) {
        MobileAds.main.post(() -> {
            if (MobileAds.initialized && adUnitId != null && !adUnitId.isEmpty())
                callback.onAdLoaded(ad);
            else
                callback.onAdFailedToLoad(new LoadAdError(3, "No fill for ad unit " + adUnitId));
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Plays the ad; the reward, if any, is granted between the show and the dismissal. */
    protected void play(Runnable reward) {
        // Without a content callback nothing plays here and no reward is granted, while Google
        // Mobile Ads shows the ad without one.
        if (callback == null)
            return;
        if (shown) {
            callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown."));
            return;
        }
        shown = true;
        callback.onAdShowedFullScreenContent();
        if (reward != null)
            reward.run();
        callback.onAdDismissedFullScreenContent();
    }
}
