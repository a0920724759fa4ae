/*
 * Fills a native ad's layout in the constructor. It finds the headline, body, call-to-action and
 * icon views, registers each one with the NativeAdView, sets its content, and then attaches the
 * ad.
 */
package com.dalladex.manhairstylepro.Usage;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalladex.manhairstylepro.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Puts the assets of a native ad into the views of ad_unified_layout and hands the ad to the view.
 */
public class PopulateUnifiedNativeAdView {

    public PopulateUnifiedNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        TextView headlineView = adView.findViewById(R.id.ad_headline);
        TextView bodyView = adView.findViewById(R.id.ad_body);
        Button callToActionView = adView.findViewById(R.id.ad_call_to_action);
        ImageView iconView = adView.findViewById(R.id.ad_app_icon);
        // Registering the views tells the ad view which of its children show which ad asset.
        adView.setHeadlineView(headlineView);
        adView.setBodyView(bodyView);
        adView.setCallToActionView(callToActionView);
        adView.setIconView(iconView);

        headlineView.setText(nativeAd.getHeadline());
        bodyView.setText(nativeAd.getBody());
        callToActionView.setText(nativeAd.getCallToAction());
        // An ad may come without an icon.
        if (nativeAd.getIcon() == null) {
            // GONE rather than INVISIBLE, so the missing icon takes no space in the layout.
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setImageDrawable(nativeAd.getIcon().getDrawable());
        }

        // Runs last, after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd);
    }
}
