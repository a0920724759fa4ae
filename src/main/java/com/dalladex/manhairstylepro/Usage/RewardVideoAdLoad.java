/*
 * A View that draws nothing of its own; its constructor initializes the Mobile Ads SDK and then
 * preloads a rewarded interstitial ad into static fields other code can read. Once initialization
 * completes it requests the unit named by reword_video_ad1, and only if that load fails does it
 * request the unit from reword_video_ad2. A successful load stores the ad in
 * rewardedInterstitialAd or rewardedInterstitialAd2, and a failure sets the matching field to
 * null.
 */
package com.dalladex.manhairstylepro.Usage;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.dalladex.manhairstylepro.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

public class RewardVideoAdLoad extends View {

    /**
     * Static, so the loaded ad outlives this View and is shared by every instance; each new
     * instance overwrites it when its own load finishes.
     */
    public static RewardedInterstitialAd rewardedInterstitialAd;
    public static RewardedInterstitialAd rewardedInterstitialAd2;

    public RewardVideoAdLoad(Context context) {
        super(context);

        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

                // getResources comes from the enclosing View, so the ad unit ids are read from
                // string resources through the View's context.
                String id =getResources().getString(R.string.reword_video_ad1);
                AdRequest adRequest = new AdRequest.Builder().build();
                RewardedInterstitialAd.load(context,id, adRequest, new RewardedInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedInterstitialAd ad) {
                        Log.d("Reword Video Ad:- ", "Ad was loaded.");

                        rewardedInterstitialAd=ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("Reword Video Ad:- ", loadAdError.toString());
                        System.out.println("###### loadAdError ");
                        // Set to null before the fallback request so readers see no ad left over
                        // from an earlier load.
                        rewardedInterstitialAd = null;

                        String id2 =getResources().getString(R.string.reword_video_ad2);
                        AdRequest adRequest2 = new AdRequest.Builder().build();


                        // Runs only from the first load's failure callback, so the two units are
                        // never requested at the same time.
                        RewardedInterstitialAd.load(context,id2, adRequest2, new RewardedInterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(RewardedInterstitialAd ad) {
                                Log.d("Reword Video Ad2:- ", "Ad was loaded.");

                                rewardedInterstitialAd2=ad;
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                Log.d("Reword Video Ad2:- ", loadAdError.toString());
                                rewardedInterstitialAd2 = null;
                            }
                        });

                    }
                });

            }
        });
    }
}
