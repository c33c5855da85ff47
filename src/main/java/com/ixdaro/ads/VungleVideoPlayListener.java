/*
 * Turns Vungle rewarded playback into callback events and a reward result. Start clears rewarded
 * and reports onShown, the reward event sets rewarded, and a click reports onClicked. The end
 * reports onClosed with a Status field, then requests the next video. Play errors are only logged.
 */
package com.ixdaro.ads;

import android.util.Log;

import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.error.VungleException;

import org.json.JSONObject;

/**
 * Vungle rewarded video play events. The close carries Status: whether this play was rewarded.
 */
class VungleVideoPlayListener implements PlayAdCallback {
    final VungleProvider owner;

    VungleVideoPlayListener(VungleProvider provider) {
        owner = provider;
    }

    @Override
    public void onAdStart(String placementId) {
        if (owner.debug)
            Log.i("AdManager", "[Vungle - VideoAd] onAdStart");
        // Reset at the start of every play, so a reward earned in an earlier play cannot carry
        // over into this play's Status.
        owner.rewarded = false;
        if (owner.rewardCallback != null)
            owner.rewardCallback.onShown(new JSONObject());
    }

    @Override
    public void onAdRewarded(String placementId) {
        if (owner.debug)
            Log.i("AdManager", "[Vungle - VideoAd] onAdRewarded");
        owner.rewarded = true;
    }

    @Override
    public void onAdClick(String placementId) {
        if (owner.debug)
            Log.i("AdManager", "[Vungle - VideoAd] onAdClick");
        if (owner.rewardCallback != null)
            owner.rewardCallback.onClicked(new JSONObject());
    }

    @Override
    public void onAdEnd(String placementId) {
        if (owner.debug)
            Log.i("AdManager", "[Vungle - VideoAd] onAdEnd : " + owner.rewarded);
        if (owner.rewardCallback != null) {
            JSONObject json = new JSONObject();
            try {
                // A play that ends without onAdRewarded yields {"Status":false}, and a rewarded
                // one yields {"Status":true}. JSONObject.put declares JSONException, which is why
                // the catch is needed.
                json.put("Status", owner.rewarded);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            owner.rewardCallback.onClosed(json);
            owner.rewardCallback = null;
        }
        // Runs whether or not a callback was set: the shown video is spent, and loadRewardAds
        // requests the next one.
        owner.rewardReady = false;
        owner.loadRewardAds();
    }

    @Override
    public void onError(String placementId, VungleException exception) {
        if (owner.debug)
            Log.i("AdManager", "[Vungle - VideoAd] onError : " + exception.getLocalizedMessage());
    }
}
