/*
 * Stand-in for the AdColony SDK (com.adcolony.sdk), an ad service that is not rebuilt here. Only the
 * members this project calls or overrides; see AdColony.java for how it behaves.
 */
package com.adcolony.sdk;

/** A filled full-screen ad. It plays once: opened, the reward if a listener is set, closed. */
public class AdColonyInterstitial {
    private final String zoneId;
    private final AdColonyInterstitialListener listener;
    private boolean used;

    AdColonyInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    public boolean show() {
        if (used)
            return false;
        used = true;
        listener.onOpened(this);
        if (AdColony.rewardListener != null)
            AdColony.rewardListener.onReward(new AdColonyReward(zoneId, true));
        listener.onClosed(this);
        return true;
    }

    public boolean destroy() {
        used = true;
        return true;
    }
}
