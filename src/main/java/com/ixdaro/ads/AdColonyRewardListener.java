/*
 * Copies AdColony's reward outcome into the owning provider's rewarded flag, logging it when debug
 * is on.
 */
package com.ixdaro.ads;

import android.util.Log;

import com.adcolony.sdk.AdColonyReward;

/**
 * AdColony reward events for AdColonyProvider. rewarded is read when the video closes.
 */
class AdColonyRewardListener implements com.adcolony.sdk.AdColonyRewardListener {
    final AdColonyProvider owner;

    AdColonyRewardListener(AdColonyProvider provider) {
        owner = provider;
    }

    @Override
    public void onReward(AdColonyReward reward) {
        if (owner.debug)
            Log.i("AdManager", "[AdColony - VideoAd] onReward : " + reward.success());
        // Overwritten on every reward event, so a later unsuccessful reward replaces an earlier
        // success.
        owner.rewarded = reward.success();
    }
}
