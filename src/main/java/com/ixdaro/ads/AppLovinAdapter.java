/*
 * Connects the AppLovin SDK to AdManager's shared adapter model. Loading the class registers an
 * instance, initialize starts the SDK, and the load methods request interstitial, banner and
 * rewarded ads. Each load sets the inherited loading flag and clears the ready flag. Separate
 * listener classes, each holding this adapter, later update those flags and forward shown, clicked
 * and dismissed events to the callback that the matching show method stored. Show methods start a
 * load when nothing is available, and hideBanner destroys the view and preloads a replacement.
 */
package com.ixdaro.ads;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.ixdaro.ViewUtils;

public class AppLovinAdapter extends AdNetworkAdapter {
    private static final String NETWORK_NAME = "AppLovin";

    // Registers this adapter with the AdManager when the class is loaded
    static {
        // Runs when the class is initialized, so loading AppLovinAdapter is enough to put an
        // instance into AdManager.
        AdManager.getInstance().registerAdapter(new AppLovinAdapter());
    }

    @Override
    public boolean isRewardedSupported() {
        return  true;
    }

    @Override
    public String getName() {
        return NETWORK_NAME;
    }

    @Override
    public void initialize(Activity activity)
    {
        // Runs before the inherited config, debugEnabled and hostActivity are read below.
        super.initialize(activity);
        if(debugEnabled){
            Log.i("AdManager", "[AppLovin] Init Ad - "+ config.toString());
            AppLovinSdk.getInstance(activity).getSettings().setVerboseLogging(true);
        }

        // With a null or empty appId, no SDK start is requested and the init listener, which
        // receives this adapter, is never created.
        if(config.appId != null && !config.appId.isEmpty()) {

            AppLovinSdk.initializeSdk(hostActivity, new AppLovinInitListener(this));
        }

    }

    @Override
    public void loadInterstitialAd() {
        // Nothing happens before initialization, while a request is already pending, or when
        // disabled, so a second call during a pending load is a no-op.
        if(initialized && !interstitialLoading && !disabled) {

            if(debugEnabled){
                Log.i("AdManager", "[AppLovin] loadInterAds");
            }
            // Clearing ready and setting loading before the request means no caller sees a stale
            // ready state, and no duplicate request starts until the load listener reports.
            interstitialReady = false;
            interstitialLoading = true;

            AppLovinSdk.getInstance( hostActivity ).getAdService().loadNextAd( AppLovinAdSize.INTERSTITIAL, new AppLovinInterLoadListener(this) );
        }
    }

    @Override
    public void loadBannerAd() {
        if(initialized && !bannerLoading && !disabled) {
            if(debugEnabled){
                Log.i("AdManager", "[AppLovin] loadBannerAds");
            }
            // A fresh view is built for every load and replaces the previous reference. Its three
            // listeners are attached before loadNextAd so the first result reaches this adapter.
            bannerView = new AppLovinAdView(AppLovinAdSize.BANNER, "YOUR_APPLOVIN_BANNER_ZONE_ID", hostActivity);
            bannerView.setAdLoadListener(new AppLovinBannerLoadListener(this));
            bannerView.setAdDisplayListener(new AppLovinBannerDisplayListener(this));
            bannerView.setAdClickListener(new AppLovinBannerClickListener(this));

            bannerLoading = true;
            bannerReady = false;
            bannerView.loadNextAd();
        }
    }

    @Override
    public void loadRewardedAd() {
        if(initialized && !videoLoading && !disabled) {

            if(debugEnabled){
                Log.i("AdManager", "[AppLovin] loadRewardAds");
            }
            // Each load creates a new rewarded object that replaces any earlier one. The preload
            // result comes back through a listener that holds this adapter.
            rewardedAd = AppLovinIncentivizedInterstitial.create("YOUR_APPLOVIN_REWARDED_ZONE_ID", AppLovinSdk.getInstance(hostActivity));
            videoLoading = true;
            videoReady = false;
            rewardedAd.preload(new AppLovinRewardPreloadListener(this));
        }
    }


    @Override
    public void showInterstitial(AdManager.AdCallback callback )
    {
        if(debugEnabled){
            Log.i("AdManager", "[AppLovin] showInter");
        }
        // Stored before showing so the display, click and playback listeners can report to this
        // caller. When no ad is held, the callback stays stored while a load starts instead.
        interstitialCallback = callback;

        if( interstitialAd != null )
        {
            AppLovinInterstitialAdDialog interstitialAdDialog = AppLovinInterstitialAd.create( AppLovinSdk.getInstance( hostActivity ), hostActivity );
            interstitialAdDialog.setAdDisplayListener(new AppLovinInterDisplayListener(this));
            interstitialAdDialog.setAdClickListener(new AppLovinInterClickListener(this));
            interstitialAdDialog.setAdVideoPlaybackListener(new AppLovinVideoPlaybackListener(this));
            interstitialAdDialog.showAndRender( interstitialAd );
        }
        else
        {
            loadInterstitialAd();
        }
    }

    @Override
    public void showRewardedVideo(AdManager.AdCallback callback )
    {
        if(debugEnabled){
            Log.i("AdManager", "[AppLovin] showVideo");
        }
        // Stored first so the reward, end, display and click listeners passed to show can reach
        // it. Without a ready ad, a load is started instead.
        rewardedCallback = callback;

        // A reward-bearing ad is ready for display
        if ( rewardedAd != null && rewardedAd.isAdReadyToDisplay() )
        {
            // We'll show our reward-bearing ad
            rewardedAd.show(hostActivity, new AppLovinRewardListener(this), new AppLovinVideoEndListener(this) ,new AppLovinVideoDisplayListener(this), new AppLovinVideoClickListener(this));
        }
        else
        {
            loadRewardedAd();
        }
    }

    @Override
    public void showBanner(AdManager.AdCallback callback ) {

        if(debugEnabled){
            Log.i("AdManager", "[AppLovin] showBanner");
        }
        // Set even when no view exists yet. The banner load listener sees this flag and a
        // parentless view, and calls showBanner again once the ad arrives.
        bannerVisible = true;
        bannerCallback = callback;

        if(bannerView != null){
            // Detaching first keeps addContentView from failing on a view that already has a
            // parent when showBanner runs twice.
            ViewUtils.removeFromParent(bannerView);
            FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            // Full width and content height, pinned to the bottom centre of the activity's
            // content.
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            hostActivity.addContentView(bannerView, params);
            bannerView.setVisibility(View.VISIBLE);
        }else{
            loadBannerAd();
        }

    }

    @Override
    public void hideBanner() {
        if(debugEnabled){
            Log.i("AdManager", "[AppLovin] hideBanner");
        }
        // Cleared first so the replacement loaded below is not shown automatically when its load
        // listener fires.
        bannerVisible = false;
        // Only a banner on screen is torn down. It is then destroyed and nulled, and a new one
        // loaded so the next showBanner has a view.
        if(bannerView != null && bannerView.getParent() != null) {
            ViewUtils.removeFromParent(bannerView);
            bannerView.setVisibility(View.GONE);
            bannerView.destroy();
            bannerView = null;
            loadBannerAd();
        }
    }

    @Override
    public boolean isVideoReady() {

        if(debugEnabled){
            Log.i("AdManager", "[AppLovin] isVideoReady:" + videoReady);
        }

        // Starts a load when no rewarded object exists or when nothing is ready or pending. A load
        // that actually starts sets videoReady to false, so that call returns false.
        if(rewardedAd == null || (!videoReady && !videoLoading)){
            loadRewardedAd();
        }
        return videoReady;
    }

    /**
     * Package-private so listeners can reach it: showInterstitial shows it when it is non-null,
     * and the rewarded display listener sets it to null on hide.
     */
    AppLovinAd interstitialAd;
    private AppLovinIncentivizedInterstitial rewardedAd;
    /**
     * Package-private so the banner load listener can check whether the view is already attached.
     */
    AppLovinAdView bannerView;
}
