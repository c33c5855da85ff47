/*
 * Stand-in for the AppLovin SDK (com.applovin), an ad service that is not rebuilt here: only the
 * members this project calls or overrides.
 */
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {
    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog();
    }
}
