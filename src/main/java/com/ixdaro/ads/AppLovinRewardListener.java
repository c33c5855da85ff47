/*
 * Handles AppLovin reward validation results for a rewarded video. The only state it touches is
 * rewardGranted, which is set on a verified reward. Over-quota, rejected and failed validations
 * are only logged when debugging is on, and leave the flag as it was.
 */
package com.ixdaro.ads;

import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;

import java.util.Map;

/**
 * Reward validation for a rewarded video. Only a verified reward sets rewardGranted, which the
 * dismissal reports as Status.
 */
class AppLovinRewardListener implements AppLovinAdRewardListener {

    final AppLovinAdapter adapter;
    AppLovinRewardListener(AppLovinAdapter a)
    {
        adapter = a;
    }

    @Override
    public void userRewardVerified(AppLovinAd ad, Map<String, String> response)
    {
        if(adapter.debugEnabled){
            Log.i("AdManager", "[AppLovin - VideoAd] userRewardVerified " + response );
        }
        // Never set back to false in this class. A rejection that follows an earlier verification
        // therefore leaves the flag true.
        adapter.rewardGranted = true;
    }

    @Override
    public void userOverQuota(AppLovinAd ad, Map<String, String> response)
    {
        if(adapter.debugEnabled){
            Log.i("AdManager", "[AppLovin - VideoAd] userOverQuota" );
        }
    }

    @Override
    public void userRewardRejected(AppLovinAd ad, Map<String, String> response)
    {
        if(adapter.debugEnabled){
            Log.i("AdManager", "[AppLovin - VideoAd] userRewardRejected" );
        }
    }

    @Override
    public void validationRequestFailed(AppLovinAd ad, int errorCode)
    {
        if(adapter.debugEnabled){
            Log.i("AdManager", "[AppLovin - VideoAd] validationRequestFailed Code:" + errorCode );
        }
    }
}
