/*
 * Stand-in for the Vungle SDK (com.vungle.warren), an ad service that is not rebuilt here: only
 * the members this project calls or overrides.
 */
package com.vungle.warren;

public class AdConfig {
    public enum AdSize {
        BANNER(320, 50);

        final int width, height;

        AdSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
