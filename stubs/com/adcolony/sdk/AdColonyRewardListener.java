/*
 * Stand-in for the AdColony SDK (com.adcolony.sdk), an ad service that is not rebuilt here. Only the
 * members this project calls or overrides; see AdColony.java for how it behaves.
 */
package com.adcolony.sdk;

public interface AdColonyRewardListener {
    void onReward(AdColonyReward reward);
}
