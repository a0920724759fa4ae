// Stand-in for AdMob's InitializationStatus (the callers only pass it on).
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
