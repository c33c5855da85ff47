// Stand-in for the Vungle SDK, an ad service not rebuilt here: only the members this project uses.
package com.vungle.warren;

public class AdConfig {
    public enum AdSize {
        BANNER(320, 50);

        final int height;

        /**
         * Width is dropped here; the SDK's AdSize keeps and exposes it.
         */
        AdSize(int width, int height) {
            this.height = height;
        }
    }
}
