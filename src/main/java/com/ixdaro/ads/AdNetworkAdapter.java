/*
 * Fields are package-private and are written both by AdManager (config, debug flags, destroyed,
 * disabled) and by subclasses and their listener classes. A subclass may override either name of a
 * pair, since each AdManager-facing method delegates to its twin. The interstitial retry runs on
 * one main-looper Handler per adapter; a failed load schedules it and a fill cancels it.
 */
package com.ixdaro.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

/**
 * Base of every ad network adapter. The adapters were written with two vocabularies for the same
 * state and steps (initSdk/initialize, providerName/getName, showInter/showInterstitial, ...), so
 * this class holds both: each method AdManager calls defaults to its twin, and the twins default
 * to doing nothing.
 */
public abstract class AdNetworkAdapter {
    /** Delay before a failed or expired interstitial is requested again. */
    static final long INTER_RETRY_DELAY_MS = 30 * 1000;

    /**
     * Bound to the main looper, so the retry runs on the UI thread whichever thread reported the
     * failure.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so removeCallbacks can match and cancel the pending retry; a
     * fresh lambda each time would never match.
     */
    private final Runnable interRetry = this::loadInterAds;

    AdNetworkConfig config;
    boolean debug, debugEnabled;
    /**
     * Both are set from the same activity in initialize.
     */
    Activity activity, hostActivity;
    boolean destroyed, disabled;
    boolean initialized;

    boolean interLoading, interReady;
    boolean rewardLoading, rewardReady, rewarded;
    boolean bannerLoading, bannerLoaded, bannerShowing;
    boolean nativeLoading, nativeReady;
    AdManager.AdCallback interCallback, rewardCallback, bannerCallback, nativeCallback;

    boolean interstitialLoading, interstitialReady;
    boolean videoLoading, videoReady;
    boolean bannerReady, bannerVisible, rewardGranted;
    AdManager.AdCallback interstitialCallback, rewardedCallback;

    public void initSdk(Activity activity) {
        initialize(activity);
    }

    public void initialize(Activity activity) {
        this.activity = activity;
        this.hostActivity = activity;
    }

    public String providerName() {
        return getName();
    }

    public String getName() {
        // Without an override the adapter registers under a null name.
        return null;
    }

    public boolean isRewardSupported() {
        return isRewardedSupported();
    }

    public boolean isRewardedSupported() {
        // False by default, so AdManager skips showVideo and answers false from isVideoReady.
        return false;
    }

    public void loadInterAds() {
        loadInterstitialAd();
    }

    public void loadInterstitialAd() {
    }

    public void loadRewardAds() {
        loadRewardedAd();
    }

    public void loadRewardedAd() {
    }

    public void loadBannerAds() {
        loadBannerAd();
    }

    public void loadBannerAd() {
    }

    public void loadNativeAds() {
        loadNativeAd();
    }

    public void loadNativeAd() {
    }

    public void loadMoreAppsAd() {
    }

    public void showInter(AdManager.AdCallback callback) {
        showInterstitial(callback);
    }

    public void showInterstitial(AdManager.AdCallback callback) {
    }

    public void showVideo(AdManager.AdCallback callback) {
        showRewardedVideo(callback);
    }

    public void showRewardedVideo(AdManager.AdCallback callback) {
    }

    public boolean isVideoReady() {
        return false;
    }

    public void showBanner(AdManager.AdCallback callback) {
    }

    public void hideBanner() {
    }

    public void showNative(ViewGroup layout, AdManager.AdCallback callback) {
    }

    public void hideNative() {
    }

    public void showSplash(AdManager.AdCallback callback) {
    }

    public void onDestroy() {
    }

    /** Requests the interstitial again after a fixed delay, replacing any pending retry. */
    void retryInterLoad() {
        handler.removeCallbacks(interRetry);
        // Each failure restarts the delay. For example, failures 10 s apart give one retry 30 s
        // after the second.
        handler.postDelayed(interRetry, INTER_RETRY_DELAY_MS);
    }

    /** A fill cancels a pending retry. */
    void onInterLoaded() {
        // Only cancels the retry; the ready flags are left to the subclass.
        handler.removeCallbacks(interRetry);
    }

    void notifyInterstitialReady() {
        onInterLoaded();
    }

    void notifyInterstitialFailed() {
        retryInterLoad();
    }
}
