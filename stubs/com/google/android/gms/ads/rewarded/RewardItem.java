// Stand-in for AdMob's RewardItem (the callers only receive it).
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
