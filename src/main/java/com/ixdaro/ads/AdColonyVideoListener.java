/*
 * Receives AdColony events for the rewarded-video request of one AdColonyProvider. It stores the
 * filled ad in rewardVideo and keeps rewardReady and rewardLoading current. It clears the
 * provider's rewarded flag on open, expiry and miss, and on close reports that flag as Status and
 * then starts the next load. Clicks and opens go to rewardCallback as empty JSON objects.
 */
package com.ixdaro.ads;

import android.util.Log;

import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;

import org.json.JSONObject;

class AdColonyVideoListener extends AdColonyInterstitialListener {
    final AdColonyProvider owner;

    AdColonyVideoListener(AdColonyProvider provider) {
        owner = provider;
    }

    @Override
    public void onClicked(AdColonyInterstitial ad) {
        if (owner.debug)
            Log.i("AdManager", "[AdColony - VideoAd] onClicked");
        if (owner.rewardCallback != null) {
            owner.rewardCallback.onClicked(new JSONObject());
        }
    }

    @Override
    public void onClosed(AdColonyInterstitial ad) {
        if (owner.debug)
            Log.i("AdManager", "[AdColony - VideoAd] onClosed");
        if (owner.rewardCallback != null) {
            JSONObject json = new JSONObject();
            try {
                // Status carries the rewarded flag as it stands at close, which stays false unless
                // something sets it after onOpened has cleared it; JSONObject.put declares
                // JSONException, which is why the catch is there.
                json.put("Status", owner.rewarded);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            owner.rewardCallback.onClosed(json);
            // Dropping the callback after one close keeps any later close from sending the same
            // caller a second result.
            owner.rewardCallback = null;
        }

        // loadRewardAds destroys the played video before it requests the next one; the fill has
        // already cleared rewardLoading, so its guard lets the call through.
        owner.loadRewardAds();
    }

    @Override
    public void onExpiring(AdColonyInterstitial ad) {
        if (owner.debug)
            Log.i("AdManager", "[AdColony - VideoAd] onExpiring");
        // No new request is made here; with rewardReady and rewardLoading both false, the next
        // isVideoReady or showVideo call starts one.
        owner.rewardReady = false;
        owner.rewarded = false;
    }

    @Override
    public void onIAPEvent(AdColonyInterstitial ad, String product_id, int engagement_type) {
        if (owner.debug)
            Log.i("AdManager", "[AdColony - VideoAd] onIAPEvent");
    }

    @Override
    public void onLeftApplication(AdColonyInterstitial ad) {
        if (owner.debug)
            Log.i("AdManager", "[AdColony - VideoAd] onLeftApplication");
    }

    @Override
    public void onOpened(AdColonyInterstitial ad) {
        if (owner.debug)
            Log.i("AdManager", "[AdColony - VideoAd] onOpened");
        // Cleared again at open, so a reward flag left from an earlier play cannot end up in this
        // play's Status.
        owner.rewarded = false;
        if (owner.rewardCallback != null) {
            owner.rewardCallback.onShown(new JSONObject());
        }
    }

    @Override
    public void onRequestFilled(AdColonyInterstitial ad) {
        if (owner.debug)
            Log.i("AdManager", "[AdColony - VideoAd] onRequestFilled");
        owner.rewardReady = (ad != null);
        owner.rewardLoading = false;
        owner.rewardVideo = ad;
    }

    @Override
    public void onRequestNotFilled(AdColonyZone zone) {
        if (owner.debug)
            Log.i("AdManager", "[AdColony - VideoAd] onRequestNotFilled");
        // loadRewardAds left rewardVideo null before this request, so the next isVideoReady call
        // sends a new one.
        owner.rewardReady = false;
        owner.rewarded = false;
        owner.rewardLoading = false;
    }
}
