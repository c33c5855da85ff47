/*
 * Drives Audience Network banners and interstitials for AdManager. initialize starts the SDK and
 * preloads both formats. The show methods either use a loaded ad or start a load, and the attached
 * listeners update the shared ready and loading flags. The banner view is rebuilt on every load
 * and destroyed on every hide, while the interstitial object is created once and reused. Every
 * load is gated on initialized, not disabled, no load already in flight, and a non-empty placement
 * id.
 */
package com.ixdaro.ads;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.ixdaro.ViewUtils;

/**
 * Adapter for Audience Network banner and interstitial ads. One InterstitialAd object is kept and
 * loaded again after every dismissal; the listeners update the flags from AdNetworkAdapter.
 */
public class FacebookAdapter extends AdNetworkAdapter {
    private static final String NETWORK_NAME = "Facebook";

    // Registers this adapter with the AdManager when the class is loaded
    static {
        AdManager.getInstance().registerAdapter(new FacebookAdapter());
    }

    @Override
    public String getName() {
        return NETWORK_NAME;
    }

    @Override
    public void initialize(Activity activity)
    {
        // Must run first, because the lines below read config and hostActivity, which this method
        // never sets itself.
        super.initialize(activity);
        if(debugEnabled){
            Log.i("AdManager", "[Facebook] Init Ad - "+ config.toString());
        }
        AudienceNetworkAds.initialize(hostActivity);
        // Set before the loads, because both load methods do nothing while initialized is false.
        initialized = true;
        loadInterstitialAd();
        loadBannerAd();
    }

    @Override
    public void loadInterstitialAd() {
        // The loading guard keeps repeated showInterstitial calls from stacking requests while one
        // is pending. A null or empty interId leaves interstitials off entirely.
        if(initialized && !interstitialLoading && !disabled && config.interId != null && !config.interId.isEmpty()) {
            if(debugEnabled){
                Log.i("AdManager", "[Facebook] loadInterAds");
            }
            // Created on the first load only, so the listener is attached once and every later
            // load reuses the same object.
            if(interstitialAd == null) {
                interstitialAd = new InterstitialAd(hostActivity, config.interId);
                interstitialAd.setAdListener(new FacebookInterListener(this));
            }
            // Readiness is cleared before the request, so a show during the load falls through to
            // loadInterstitialAd, which the loading guard then ignores.
            interstitialReady = false;
            interstitialLoading = true;
            interstitialAd.loadAd();
        }
    }

    @Override
    public void loadBannerAd() {
        if(initialized && !bannerLoading && !disabled && config.bannerId != null && !config.bannerId.isEmpty()) {
            if(debugEnabled){
                Log.i("AdManager", "[Facebook] loadBannerAds");
            }
            // A new AdView with a 50dp banner height is built for each load, and it replaces
            // whatever bannerView held before.
            bannerView = new AdView(hostActivity, config.bannerId, AdSize.BANNER_HEIGHT_50);
            bannerView.setAdListener(new FacebookBannerListener(this));
            bannerLoading = true;
            bannerReady = false;
            bannerView.loadAd();
        }
    }

    @Override
    public void showInterstitial(AdManager.AdCallback callback)
    {
        if(debugEnabled){
            Log.i("AdManager", "[Facebook] showInter");
        }
        // Stored before the ready check, so the callback is kept even when this call only starts a
        // load.
        interstitialCallback = callback;
        // With no ready ad, nothing is shown and only a load is requested; this method sends the
        // caller no failure event.
        if(interstitialAd != null && interstitialReady) {
            interstitialAd.show();
        } else {
            loadInterstitialAd();
        }
    }

    @Override
    public void showBanner(AdManager.AdCallback callback) {
        if(debugEnabled){
            Log.i("AdManager", "[Facebook] showBanner");
        }
        // Records that a banner was asked for, even when no view exists yet.
        bannerVisible = true;
        bannerCallback = callback;

        if(bannerView != null){
            // Detaching first keeps a repeated showBanner from failing. A View can have only one
            // parent, so adding it again while still attached would throw.
            ViewUtils.removeFromParent(bannerView);
            FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            // Full width with wrap-content height, pinned to the bottom centre of the activity's
            // content frame.
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            hostActivity.addContentView(bannerView, params);
            bannerView.setVisibility(View.VISIBLE);
        }else{
            // With no view yet, the banner is only requested and nothing appears from this call.
            loadBannerAd();
        }
    }

    @Override
    public void hideBanner() {
        if(debugEnabled){
            Log.i("AdManager", "[Facebook] hideBanner");
        }
        bannerVisible = false;
        // The parent check makes a second hideBanner do nothing beyond clearing bannerVisible. The
        // view is therefore destroyed and reloaded only once per show.
        if(bannerView != null && bannerView.getParent() != null) {
            ViewUtils.removeFromParent(bannerView);
            bannerView.setVisibility(View.GONE);
            bannerView.destroy();
            // Clearing the reference lets loadBannerAd build a fresh view, so the next showBanner
            // has one to attach.
            bannerView = null;
            loadBannerAd();
        }
    }

    @Override
    public void onDestroy() {
        // Destroys the banner view and the interstitial object; the ready and loading flags are
        // not changed here.
        if(bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
        if(interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    /**
     * Created lazily by loadInterstitialAd and reused across loads.
     */
    InterstitialAd interstitialAd;
    /**
     * Null until a banner load runs, and null again after hideBanner destroys the view.
     */
    AdView bannerView;
}
