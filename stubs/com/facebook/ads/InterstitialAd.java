// Stand-in for Facebook Audience Network's InterstitialAd (the app only destroys it).
package com.facebook.ads;

public class InterstitialAd {
    public void destroy() {
    }

    public interface InterstitialShowAdConfig {
    }
}
