/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), an ad service that is not rebuilt
 * here: only the members this project calls or overrides.
 */
package com.google.android.gms.ads.rewarded;

public class RewardItem {
    final int amount;
    final String type;

    RewardItem(int amount, String type) {
        this.amount = amount;
        this.type = type;
    }
}
