/*
 * Holds one singleton registry from network name to adapter and forwards each host call to the
 * adapter under that name. A call naming an unregistered network only logs a warning; isVideoReady
 * then answers false. Video calls also require the adapter to report reward support. onDestroy
 * marks every adapter destroyed and disabled before letting it release its resources.
 */
package com.ixdaro.ads;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The one facade the host calls. Each adapter registers itself from its static block; init loads
 * the adapter classes by name so those blocks run, then configures every network named in the
 * config JSON. The other methods forward to the adapter registered under the given network name.
 */
public class AdManager {
    /**
     * Simple class names under com.ixdaro.ads. Class.forName initializes each class, which runs
     * the static block that registers it. A new adapter must be listed here, and a missing class
     * is only logged.
     */
    private static final String[] ADAPTERS = {"AdColonyProvider", "AdmobProvider", "AppLovinAdapter",
            "ChartboostAdapter", "FacebookAdapter", "VungleProvider"};
    private static final AdManager instance = new AdManager();

    /**
     * LinkedHashMap keeps registration order, so init configures adapters in the order their
     * classes loaded. A second adapter with the same name replaces the first.
     */
    private final Map<String, AdNetworkAdapter> providers = new LinkedHashMap<>();

    public interface AdCallback {
        void onShown(JSONObject data);

        void onClicked(JSONObject data);

        void onClosed(JSONObject data);

        /**
         * These defaults let adapters report through either vocabulary; onAdShown, onAdClicked and
         * onAdDismissed all end in the host's onShown, onClicked and onClosed.
         */
        default void onAdShown(JSONObject data) {
            onShown(data);
        }

        default void onAdClicked(JSONObject data) {
            onClicked(data);
        }

        default void onAdDismissed(JSONObject data) {
            onClosed(data);
        }
    }

    public static AdManager getInstance() {
        return instance;
    }

    public void addProvider(AdNetworkAdapter provider) {
        providers.put(provider.providerName(), provider);
    }

    public void registerAdapter(AdNetworkAdapter adapter) {
        addProvider(adapter);
    }

    /**
     * Calling init again re-reads the config and calls initSdk again, but static blocks never run
     * a second time, so no duplicate registration happens.
     */
    public void init(Activity activity, String configJson, boolean debug) {
        for (String adapter : ADAPTERS) {
            try {
                Class.forName("com.ixdaro.ads." + adapter);
            } catch (ClassNotFoundException e) {
                Log.w("AdManager", "adapter not found: " + adapter);
            }
        }
        try {
            JSONObject config = new JSONObject(configJson);
            for (AdNetworkAdapter provider : providers.values()) {
                String name = provider.providerName();
                // An adapter without a key keeps its null config and is never initialized.
                if (!config.has(name))
                    continue;
                provider.config = new AdNetworkConfig(config.getJSONObject(name));
                provider.debug = debug;
                provider.debugEnabled = debug;
                provider.initSdk(activity);
            }
        } catch (JSONException e) {
            // A JSONException stops the loop, so adapters configured before the bad entry stay
            // initialized and the rest are skipped. getJSONObject also throws here when a
            // network's value is not an object.
            Log.e("AdManager", "bad ad config: " + e.getMessage());
        }
    }

    private AdNetworkAdapter get(String name) {
        AdNetworkAdapter provider = providers.get(name);
        if (provider == null)
            Log.w("AdManager", "no ad network named " + name);
        return provider;
    }

    public void showBanner(String name, AdCallback callback) {
        AdNetworkAdapter provider = get(name);
        if (provider != null)
            provider.showBanner(callback);
    }

    public void hideBanner(String name) {
        AdNetworkAdapter provider = get(name);
        if (provider != null)
            provider.hideBanner();
    }

    public void showInter(String name, AdCallback callback) {
        AdNetworkAdapter provider = get(name);
        if (provider != null)
            provider.showInter(callback);
    }

    public boolean isVideoReady(String name) {
        AdNetworkAdapter provider = get(name);
        // The adapter's own isVideoReady runs only when rewards are supported; for Admob that call
        // can start a load.
        return provider != null && provider.isRewardSupported() && provider.isVideoReady();
    }

    public void showVideo(String name, AdCallback callback) {
        AdNetworkAdapter provider = get(name);
        if (provider != null && provider.isRewardSupported())
            provider.showVideo(callback);
    }

    public void showNative(String name, ViewGroup layout, AdCallback callback) {
        AdNetworkAdapter provider = get(name);
        if (provider != null)
            provider.showNative(layout, callback);
    }

    public void hideNative(String name) {
        AdNetworkAdapter provider = get(name);
        if (provider != null)
            provider.hideNative();
    }

    public void showSplash(String name, AdCallback callback) {
        AdNetworkAdapter provider = get(name);
        if (provider != null)
            provider.showSplash(callback);
    }

    public void onDestroy() {
        for (AdNetworkAdapter provider : providers.values()) {
            // Flags are set before onDestroy so the adapters' destroyed guards stop any further
            // loads.
            provider.destroyed = true;
            provider.disabled = true;
            provider.onDestroy();
        }
    }
}
