/*
 * Each ad type follows the same cycle. A load is guarded by initialized, its loading flag,
 * destroyed and an empty-id check; it sets loading and clears ready, and the SDK's load callback
 * stores the ad object and flips those flags. A show uses a ready ad or otherwise starts a load.
 * Full-screen events go to AdmobInterCallback, AdmobVideoCallback and AdmobSplashCallback, and
 * banner events go to AdmobBannerListener. Only interstitial failures schedule the base-class
 * retry; reward and splash failures wait for the next show or readiness check.
 */
package com.ixdaro.ads;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.ixdaro.ViewUtils;

import org.json.JSONObject;

/**
 * Admob adapter: banner, interstitial, rewarded video and an app-open ad used as the splash.
 * initialized is set from MobileAds' init callback, which also starts the first loads.
 */
public class AdmobProvider extends AdNetworkAdapter {
    private static final String SDK_NAME = "Admob";

    AdView banner;
    InterstitialAd interstitial;
    RewardedAd rewardVideo;
    AppOpenAd splash;
    AdManager.AdCallback splashCallback;
    boolean splashLoading, splashReady;

    static {
        // Runs when AdManager.init loads this class by name, and registers it under "Admob".
        AdManager.getInstance().addProvider(new AdmobProvider());
    }

    @Override
    public String providerName() {
        return SDK_NAME;
    }

    @Override
    public boolean isRewardSupported() {
        return true;
    }

    @Override
    public void initSdk(Activity activity) {
        // Stores activity first, because every later load and show uses it.
        super.initSdk(activity);
        if (debug)
            Log.i("AdManager", "[" + SDK_NAME + "] Init Ad - " + config.toString());
        // initialized turns true only here. Until then every load returns at its guard, and a show
        // finds nothing ready.
        MobileAds.initialize(activity, status -> {
            if (debug)
                Log.i("AdManager", "[" + SDK_NAME + "] onInitializationComplete");
            initialized = true;
            loadInterAds();
            loadRewardAds();
            loadBannerAds();
            loadSplashAds();
        });
    }

    @Override
    public void loadBannerAds() {
        // A call while a banner request is pending does nothing.
        if (!initialized || bannerLoading || destroyed)
            return;
        if (debug)
            Log.i("AdManager", "[" + SDK_NAME + "] loadBannerAds");
        // A missing or empty id ends quietly after the debug log.
        if (config.bannerId == null || config.bannerId.isEmpty()) {
            return;
        }
        // The old view is destroyed before a new one is built. hideBanner has already detached it.
        if (banner != null) {
            banner.destroy();
        }
        banner = new AdView(activity);
        banner.setAdSize(AdSize.BANNER);
        banner.setAdUnitId(config.bannerId);
        banner.setAdListener(new AdmobBannerListener(this));
        bannerLoading = true;
        // Cleared so showBanner will not attach the new view until the listener marks it loaded.
        bannerLoaded = false;
        banner.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void loadInterAds() {
        if (!initialized || interLoading || destroyed)
            return;
        if (debug)
            Log.i("AdManager", "[" + SDK_NAME + "] loadInterAds");
        if (config.interId == null || config.interId.isEmpty()) {
            return;
        }
        // Set before the request, so showInter calls during the load reach loadInterAds and return
        // at the loading guard.
        interLoading = true;
        interReady = false;
        InterstitialAd.load(activity, config.interId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                if (debug)
                    Log.i("AdManager", "[" + SDK_NAME + " - InterAd] onAdLoaded");
                interstitial = ad;
                interstitial.setFullScreenContentCallback(new AdmobInterCallback(AdmobProvider.this));
                interReady = true;
                interLoading = false;
                // Cancels any retry still pending from an earlier failure.
                onInterLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                if (debug)
                    Log.i("AdManager", "[" + SDK_NAME + " - InterAd] onAdFailedToLoad : " + adError.getMessage());
                interstitial = null;
                interReady = false;
                interLoading = false;
                // Schedules loadInterAds after INTER_RETRY_DELAY_MS; the retry passes the same
                // guards again.
                retryInterLoad();
            }
        });
    }

    @Override
    public void loadRewardAds() {
        if (!initialized || rewardLoading || destroyed)
            return;
        if (debug)
            Log.i("AdManager", "[" + SDK_NAME + "] loadRewardAds");
        if (config.rewardId == null || config.rewardId.isEmpty()) {
            return;
        }
        rewardLoading = true;
        rewardReady = false;
        RewardedAd.load(activity, config.rewardId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                if (debug)
                    Log.i("AdManager", "[" + SDK_NAME + " - VideoAd] onAdLoaded");
                rewardVideo = ad;
                rewardVideo.setFullScreenContentCallback(new AdmobVideoCallback(AdmobProvider.this));
                rewardReady = true;
                rewardLoading = false;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                if (debug)
                    Log.i("AdManager", "[" + SDK_NAME + " - VideoAd] onAdFailedToLoad : " + adError.getMessage());
                rewardVideo = null;
                rewardReady = false;
                // No retry is scheduled; the next isVideoReady or showVideo starts another load.
                rewardLoading = false;
            }
        });
    }

    void loadSplashAds() {
        if (!initialized || splashLoading || destroyed)
            return;
        if (debug)
            Log.i("AdManager", "[" + SDK_NAME + "] loadSplashAds");
        if (config.splashId == null || config.splashId.isEmpty()) {
            return;
        }
        splashLoading = true;
        // Splash ads follow the interstitial cycle but have no retry; showSplash triggers the next
        // attempt.
        splashReady = false;
        AppOpenAd.load(activity, config.splashId, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                if (debug)
                    Log.i("AdManager", "[" + SDK_NAME + " - SplashAd] onAdLoaded");
                splash = ad;
                splash.setFullScreenContentCallback(new AdmobSplashCallback(AdmobProvider.this));
                splashReady = true;
                splashLoading = false;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                if (debug)
                    Log.i("AdManager", "[" + SDK_NAME + " - SplashAd] onAdFailedToLoad : " + adError.getMessage());
                splash = null;
                splashReady = false;
                splashLoading = false;
            }
        });
    }

    @Override
    public void showBanner(AdManager.AdCallback callback) {
        if (debug)
            Log.i("AdManager", "[" + SDK_NAME + "] showBanner");
        // A banner loaded while a show is pending hears onShown from AdmobBannerListener, which
        // then calls this again; a show that finds the banner already loaded reports it here.
        boolean wasShowing = bannerShowing;
        bannerShowing = true;
        bannerCallback = callback;
        if (banner != null && bannerLoaded) {
            // A View can have only one parent, and addContentView throws if the banner is still
            // attached, so it is detached first.
            ViewUtils.removeFromParent(banner);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            activity.addContentView(banner, lp);
            banner.setVisibility(View.VISIBLE);
            if (!wasShowing && bannerCallback != null)
                bannerCallback.onShown(new JSONObject());
        }
        else {
            // bannerShowing stays true so the load's listener can complete the show. If a load is
            // already pending, this call returns at the guard.
            loadBannerAds();
        }
    }

    @Override
    public void hideBanner() {
        if (debug)
            Log.i("AdManager", "[" + SDK_NAME + "] hideBanner");
        bannerShowing = false;
        // Only a visible banner counts, so hiding one that never showed just clears bannerShowing
        // and sends no onClosed.
        if (banner != null && banner.getVisibility() == View.VISIBLE) {
            ViewUtils.removeFromParent(banner);
            banner.setVisibility(View.GONE);
            if (null != bannerCallback) {
                bannerCallback.onClosed(new JSONObject());
                bannerCallback = null;
            }

            // Starts a fresh banner for the next show; loadBannerAds destroys this detached view,
            // unless a load is already pending.
            loadBannerAds();
        }
    }

    @Override
    public void showInter(AdManager.AdCallback callback) {
        if (debug)
            Log.i("AdManager", "[" + SDK_NAME + "] showInter");
        // Stored even when no ad is ready, so each call replaces the callback for whatever shows
        // next.
        interCallback = callback;
        if (interstitial != null && interReady) {
            interstitial.show(activity);
        }
        else {
            loadInterAds();
        }
    }

    @Override
    public boolean isVideoReady() {
        if (debug)
            Log.i("AdManager", "[" + SDK_NAME + "] isVideoReady:" + rewardReady);
        // Before init completes this answers false without trying to load.
        if (!initialized)
            return false;
        // For example, the first check after init with nothing loaded starts a load and returns
        // false; a later check can see true once onAdLoaded ran.
        if (!rewardReady && !rewardLoading)
            loadRewardAds();
        return rewardReady;
    }

    @Override
    public void showVideo(AdManager.AdCallback callback) {
        if (debug)
            Log.i("AdManager", "[" + SDK_NAME + "] showVideo");
        rewardCallback = callback;
        if (rewardVideo != null && rewardReady) {
            // The earn-reward listener only sets rewarded; clearing the flag happens elsewhere.
            rewardVideo.show(activity, rewardItem -> rewarded = true);
        }
        else {
            loadRewardAds();
        }
    }

    @Override
    public void showSplash(AdManager.AdCallback callback) {
        if (debug)
            Log.i("AdManager", "[" + SDK_NAME + "] showSplash");
        splashCallback = callback;
        if (splash != null && splashReady) {
            splash.show(activity);
        }
        else {
            loadSplashAds();
        }
    }

    @Override
    public void onDestroy() {
        if (debug)
            Log.i("AdManager", "[" + SDK_NAME + "] onDestroy");
        // Only the banner view is released; the interstitial, rewarded and splash objects are
        // simply kept.
        if (banner != null) {
            banner.destroy();
        }
    }
}
