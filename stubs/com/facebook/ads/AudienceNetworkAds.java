// Stand-in for the Audience Network SDK, an ad service not rebuilt here: only the members this project uses.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * After initialize, a load with a non-empty placement id fills; otherwise it fails with NO_FILL.
 * Either answer is posted to the main looper.
 */
public class AudienceNetworkAds {
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static boolean initialized;

    public static void initialize(Context context) {
        // Initialization completes at once here, while Audience Network initializes in the
        // background.
        initialized = true;
    }

    static void answerLoad(Ad ad, String placementId, AdListener listener, Runnable onFill) {
        boolean fill = initialized && placementId != null && !placementId.isEmpty();
        main.post(() -> {
            if (listener == null)
                return;
            if (fill) {
                listener.onAdLoaded(ad);
                onFill.run();
            } else {
                listener.onError(ad, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill"));
            }
        });
    }
}
