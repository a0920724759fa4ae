package com.dalladex.manhairstylepro;

import com.facebook.ads.InterstitialAd;

/**
 * Holds the Facebook interstitial, if one was made, so a screen can destroy it.
 */
public class FacebookInterstitialAd {

    public static InterstitialAd interstitialAd_Facebook;
}
