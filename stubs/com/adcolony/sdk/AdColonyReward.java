/*
 * Stand-in for the AdColony SDK (com.adcolony.sdk), an ad service that is not rebuilt here. Only the
 * members this project calls or overrides; see AdColony.java for how it behaves.
 */
package com.adcolony.sdk;

public class AdColonyReward {
    final String zoneId;
    private final boolean success;

    AdColonyReward(String zoneId, boolean success) {
        this.zoneId = zoneId;
        this.success = success;
    }

    public boolean success() {
        return success;
    }
}
