// Stand-in for the AppLovin SDK, an ad service not rebuilt here: only the members this project uses.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Init always succeeds, posted to the main looper. After it, a load for a non-empty zone (or by
 * size alone) fills, posted too; before it, a load fails with NO_FILL.
 */
public class AppLovinSdk {
    public static final int NO_FILL = 204;
    static final Handler main = new Handler(Looper.getMainLooper());
    private static final AppLovinSdk instance = new AppLovinSdk();
    private static boolean initialized;
    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    private final AppLovinAdService adService = new AppLovinAdService();

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    /**
     * The context is ignored here and one shared instance always comes back, while the AppLovin
     * SDK reads the app's SDK key through the context it is given.
     */
    public static AppLovinSdk getInstance(Context context) {
        return instance;
    }

    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        main.post(() -> {
            initialized = true;
            listener.onSdkInitialized(new AppLovinSdkConfiguration());
        });
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public AppLovinAdService getAdService() {
        return adService;
    }

    /** Answers one load on the main looper: a new ad, or NO_FILL. */
    public static void answerLoad(String zoneId, AppLovinAdLoadListener listener) {
        main.post(() -> {
            if (initialized && (zoneId == null || !zoneId.isEmpty()))
                listener.adReceived(new AppLovinAd() {
                });
            else
                listener.failedToReceiveAd(NO_FILL);
        });
    }
}
