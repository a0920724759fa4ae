// Stand-in for Facebook Audience Network's AudienceNetworkAds: initialisation does nothing more.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
