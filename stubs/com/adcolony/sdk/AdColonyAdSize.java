/*
 * Stand-in for the AdColony SDK (com.adcolony.sdk), an ad service that is not rebuilt here. Only the
 * members this project calls or overrides; see AdColony.java for how it behaves.
 */
package com.adcolony.sdk;

public class AdColonyAdSize {
    public static final AdColonyAdSize BANNER = new AdColonyAdSize(320, 50);

    final int width, height;

    public AdColonyAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
