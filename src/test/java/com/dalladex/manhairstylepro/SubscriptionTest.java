/*
 * Robolectric tests of SubscribeClass against the stub BillingClient: once constructed, it queries
 * the store on its own. settle() lets the stub's posted answers run, after which the tests read
 * the price strings, the stored plan flags and the premium flag it writes. reset() and settle()
 * are shared with SubscriptionActivityTest.
 */
package com.dalladex.manhairstylepro;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.text.format.DateFormat;

import com.android.billingclient.api.BillingClient;
import com.dalladex.manhairstylepro.Usage.MyApplicationClass;
import com.dalladex.manhairstylepro.Usage.SubscribeClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Date;

/** SubscribeClass (created by the home screen): store prices and restores. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {
    /**
     * Formatted once, when the class loads; the stored dates are compared with startsWith, so they
     * may carry more after the day.
     */
    static final String TODAY = "" + DateFormat.format("yyyy-MM-dd", new Date());
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        reset();
    }

    static void reset() {
        BillingClient.reset();
        MyApplicationClass.isSubscriptionPremiumUser = false;
        // Emptying the prices means any value seen afterwards was written by SubscribeClass.
        MyApplicationClass.mWeek_StringPrice = MyApplicationClass.mMonth_StringPrice = MyApplicationClass.mYear_StringPrice = "";
    }

    /**
     * 3 s of main-looper time runs every answer the stub has posted, including ones posted while
     * earlier ones run.
     */
    static void settle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void subscribeClassKeepsTheStorePrices() {
        new SubscribeClass(app);
        settle();
        assertEquals("$0.99", MyApplicationClass.mWeek_StringPrice);
        assertEquals("$2.99", MyApplicationClass.mMonth_StringPrice);
        assertEquals("$19.99", MyApplicationClass.mYear_StringPrice);
    }

    // Restores run through ConsentAndQueryDispatcher into SubscribeClass$8/$9/$10.
    @Test
    public void subscribeClassRestoresAPurchase() {
        // Recorded before construction, so SubscribeClass's first purchase query finds it.
        BillingClient.recordPurchase("monthly_manhairpro");
        SubscribeClass subscribeClass = new SubscribeClass(app);
        settle();
        assertTrue(subscribeClass.getShredPreference_monthly());
        // The restore also writes the purchase date under this preferences name and key.
        assertTrue(app.getSharedPreferences("PurchasedStorage_Monthly_Date", 0).getString("MonthlyLocked_Date", "").startsWith(TODAY));
        assertTrue(MyApplicationClass.isSubscriptionPremiumUser);
    }

    @Test
    public void subscribeClassDropsAStoredPlanTheStoreNoLongerHas() {
        SubscribeClass subscribeClass = new SubscribeClass(app);
        // The plan and the premium flag are set by hand; the stub returns no purchase, so once the
        // query arrives both must be cleared.
        subscribeClass.ShredPreference_yearly(true);
        MyApplicationClass.isSubscriptionPremiumUser = true;
        settle();
        assertFalse(subscribeClass.getShredPreference_yearly());
        assertFalse(MyApplicationClass.isSubscriptionPremiumUser);
    }
}
