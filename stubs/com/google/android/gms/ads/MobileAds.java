// Stand-in for Google Mobile Ads, an ad service not rebuilt here: only the members this project uses.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Init always succeeds, posted to the main looper; loads fill only after it. */
public class MobileAds {
    static final Handler main = new Handler(Looper.getMainLooper());
    static boolean initialized;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        main.post(() -> {
            initialized = true;
            listener.onInitializationComplete(new InitializationStatus());
        });
    }
}
