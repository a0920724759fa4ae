/*
 * Loads one interstitial ad when constructed and publishes it through two static fields that other
 * code reads. The first request uses the interstitial_ad1 string resource. A second request, with
 * interstitial_ad2, starts only from the first one's failure callback, so the two loads run one
 * after the other. Each field is set by its own success callback and set to null by its own
 * failure callback.
 */
package com.dalladex.manhairstylepro.Usage;

import android.content.Context;

import com.dalladex.manhairstylepro.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Constructing this starts loading an interstitial. The ad goes into interstitialAd_admob; when
 * that unit fails, a second unit is loaded into interstitialAd_admob2.
 */
public class FullscreenAd {

    /**
     * Set later by a callback, not by the constructor, so it is null or holds an earlier
     * construction's ad until this request completes; readers must check for null.
     */
    public static InterstitialAd interstitialAd_admob;
    public static InterstitialAd interstitialAd_admob2;

    /**
     * Returns at once, before any ad has loaded.
     */
    public FullscreenAd(Context context) {
        String id = context.getResources().getString(R.string.interstitial_ad1);
        InterstitialAd.load(context, id, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                interstitialAd_admob = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                System.out.println("###### loadAdError " + loadAdError);
                interstitialAd_admob = null;

                // The fallback request reuses the context captured by the constructor.
                String id2 = context.getResources().getString(R.string.interstitial_ad2);
                InterstitialAd.load(context, id2, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        interstitialAd_admob2 = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        System.out.println("###### loadAdError2 " + loadAdError);
                        interstitialAd_admob2 = null;
                    }
                });
            }
        });
    }
}
