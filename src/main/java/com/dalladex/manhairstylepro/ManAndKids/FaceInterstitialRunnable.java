/*
 * Shows a full-screen interstitial ad over faceApp when stored consent allows it. Without the
 * consent preferences it builds an AdmobConsent instead. With consent it takes the first loaded
 * FullscreenAd slot, shows a placeholder layout for one second, then shows the ad. The dismiss and
 * failure callbacks hide the layout, create a new FullscreenAd and clear
 * MainActivity.App_Open_Ads_MainActivity; that flag is set true when the ad shows.
 */
package com.dalladex.manhairstylepro.ManAndKids;

import android.view.View;

import androidx.annotation.NonNull;

import com.dalladex.manhairstylepro.MainActivity;
import com.dalladex.manhairstylepro.Usage.AdmobConsent;
import com.dalladex.manhairstylepro.Usage.FullscreenAd;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class FaceInterstitialRunnable implements Runnable {
    public final FaceApp faceApp;

    public FaceInterstitialRunnable(FaceApp faceApp) {
        this.faceApp = faceApp;
    }

    @Override
    public void run() {
        if (AdmobConsent.sharedPreferences_consent != null) {
            // If "consent" is stored as false or is missing, nothing happens: no ad and no new
            // FullscreenAd.
            if (AdmobConsent.sharedPreferences_consent.getBoolean("consent", false)) {
                try {
                    // Prefers interstitialAd_admob and falls back to interstitialAd_admob2; if
                    // both are null, no ad is ready.
                    faceApp.interstitialAd = FullscreenAd.interstitialAd_admob != null ? FullscreenAd.interstitialAd_admob : FullscreenAd.interstitialAd_admob2;
                    if (faceApp.interstitialAd != null) {
                        faceApp.fullscreenAdLayout.setVisibility(View.VISIBLE);
                        faceApp.handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                faceApp.fullscreenAdLayout.setVisibility(View.GONE);
                                faceApp.interstitialAd.show(faceApp);
                                MainActivity.App_Open_Ads_MainActivity = true;
                            }

                        }, 1000);
                        faceApp.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                                faceApp.fullscreenAdLayout.setVisibility(View.GONE);
                                new FullscreenAd(faceApp.getApplicationContext());
                                MainActivity.App_Open_Ads_MainActivity = false;

                            }
                             @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                super.onAdFailedToShowFullScreenContent(adError);
                                faceApp.fullscreenAdLayout.setVisibility(View.GONE);
                                new FullscreenAd(faceApp.getApplicationContext());
                                MainActivity.App_Open_Ads_MainActivity = false;

                            }
                             @Override
                            public void onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent();
                                // Once the ad shows, faceApp's slot is cleared and a new
                                // FullscreenAd is created with the application context.
                                faceApp.interstitialAd = null;
                                new FullscreenAd(faceApp.getApplicationContext());
                                MainActivity.App_Open_Ads_MainActivity = true;

                            }
                        });
                        return;
                    }
                    // When no ad is loaded, the layout is hidden and FullscreenAd is built with
                    // the activity itself as context, unlike the callbacks, which pass the
                    // application context.
                    faceApp.fullscreenAdLayout.setVisibility(View.GONE);
                    new FullscreenAd(faceApp);
                } catch (Exception e) {
                    // Exceptions thrown during setup are swallowed after the layout is hidden; the
                    // delayed show runs later, outside this try.
                    faceApp.fullscreenAdLayout.setVisibility(View.GONE);
                }
            }
        } else {
            new AdmobConsent(faceApp);
        }
    }
}
