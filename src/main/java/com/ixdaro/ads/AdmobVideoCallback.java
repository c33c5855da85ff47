/*
 * Handles AdMob full-screen events for the rewarded video of one AdmobProvider. Showing tells
 * rewardCallback and clears the provider's rewarded flag. A dismissal reports that flag as Status
 * in onClosed, and then, as a failed show also does, clears the ready and loading flags and calls
 * loadRewardAds so that the next video is requested.
 */
package com.ixdaro.ads;

import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;

import org.json.JSONObject;

class AdmobVideoCallback extends FullScreenContentCallback {
    final AdmobProvider owner;

    AdmobVideoCallback(AdmobProvider provider) {
        owner = provider;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        if (owner.debug)
            Log.i("AdManager", "[Admob - VideoAd] onAdShowedFullScreenContent");
        if (owner.rewardCallback != null) {
            owner.rewardCallback.onShown(new JSONObject());
        }

        // The flag is cleared as each play starts, so the Status sent on dismissal covers only
        // this play.
        owner.rewarded = false;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        if (owner.debug)
            Log.i("AdManager", "[Admob - VideoAd] onRewardedAdClosed : " + owner.rewarded);

        if (owner.rewardCallback != null) {
            JSONObject json = new JSONObject();
            try {
                // JSONObject.put declares JSONException, which is why the catch is there; Status
                // is the rewarded flag as it stands at dismissal.
                json.put("Status", owner.rewarded);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            owner.rewardCallback.onClosed(json);
            owner.rewardCallback = null;
        }

        owner.rewardReady = false;
        owner.rewardLoading = false;
        owner.loadRewardAds();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
        if (owner.debug)
            Log.i("AdManager", "[Admob - VideoAd] onRewardedAdFailedToShow : " + adError.getMessage());
        // A failed show sends no onClosed, so rewardCallback stays set for the next video.
        owner.rewardReady = false;
        owner.rewardLoading = false;
        owner.loadRewardAds();
    }
}
