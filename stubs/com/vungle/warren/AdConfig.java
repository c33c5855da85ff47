// Stand-in for the Vungle SDK, an ad service not rebuilt here: only the members this project uses.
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
