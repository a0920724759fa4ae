// Stand-in for AdMob's AdError (the callers only pass it on).
package com.google.android.gms.ads;

public class AdError {
}
