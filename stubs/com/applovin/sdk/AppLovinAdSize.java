/*
 * Stand-in for the AppLovin SDK (com.applovin), an ad service that is not rebuilt here: only the
 * members this project calls or overrides.
 */
package com.applovin.sdk;

public class AppLovinAdSize {
    public static final AppLovinAdSize BANNER = new AppLovinAdSize(320, 50);
    public static final AppLovinAdSize INTERSTITIAL = new AppLovinAdSize(-1, -1);

    public final int width, height;

    AppLovinAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
