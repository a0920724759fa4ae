/*
 * Keeps the premium flag and plan price strings as static fields, which every screen reads and
 * writes.
 */
package com.dalladex.manhairstylepro.Usage;

import android.app.Application;

public class MyApplicationClass extends Application {

    public static boolean isSubscriptionPremiumUser = false;

    public static String mWeek_StringPrice = "", mMonth_StringPrice = "", mYear_StringPrice = "";
}
