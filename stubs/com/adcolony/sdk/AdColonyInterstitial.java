// Stand-in for the AdColony SDK, an ad service not rebuilt here: only the members this project uses.
package com.adcolony.sdk;

/** A filled full-screen ad. It plays once: opened, the reward if a listener is set, closed. */
public class AdColonyInterstitial {
    private final AdColonyInterstitialListener listener;
    private boolean used;

    AdColonyInterstitial(AdColonyInterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * Calls back at once with nothing on screen, unlike the SDK's full-screen player.
     */
    public boolean show() {
        if (used)
            return false;
        used = true;
        listener.onOpened(this);
        if (AdColony.rewardListener != null)
            AdColony.rewardListener.onReward(new AdColonyReward(true));
        listener.onClosed(this);
        return true;
    }

    public boolean destroy() {
        used = true;
        return true;
    }
}
