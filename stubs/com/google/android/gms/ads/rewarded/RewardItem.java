// Stand-in for Google Mobile Ads, an ad service not rebuilt here: only the members this project uses.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
    final int amount;
    final String type;

    RewardItem(int amount, String type) {
        this.amount = amount;
        this.type = type;
    }
}
