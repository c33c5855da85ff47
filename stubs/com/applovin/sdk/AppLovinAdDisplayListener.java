/*
 * Stand-in for the AppLovin SDK (com.applovin), an ad service that is not rebuilt here: only the
 * members this project calls or overrides.
 */
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {
    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
