// Stand-in for AdMob's LoadAdError (loads never fail here).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
