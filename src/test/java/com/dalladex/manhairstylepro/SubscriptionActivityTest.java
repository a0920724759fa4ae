/*
 * Robolectric tests of the SubscriptionActivity paywall against the stub BillingClient. That stub
 * posts every store answer to the main looper, so tests call settle() after setup or a tap to let
 * connection, prices, purchase queries and the cancelled billing flow arrive. Each test starts
 * from SubscriptionTest.reset(), which clears recorded purchases, the last billing flow, the
 * premium flag and the price strings. The controller is kept so that one test can take the
 * activity away and back through its lifecycle.
 */
package com.dalladex.manhairstylepro;

import static com.dalladex.manhairstylepro.SubscriptionTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.dalladex.manhairstylepro.Usage.MyApplicationClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The paywall: plans, prices, subscribe, restore on return, close and terms. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionActivityTest {
    private ActivityController<SubscriptionActivity> controller;
    private SubscriptionActivity activity;

    @Before
    public void setUp() {
        SubscriptionTest.reset();
        // The controller is kept so the restore test can replay pause, stop, restart, start and
        // resume on this same activity.
        controller = Robolectric.buildActivity(SubscriptionActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Gives the drawable resource the background was inflated from, which tells the selected
     * border from the white one.
     */
    private static int border(View layout) {
        return shadowOf(layout.getBackground()).getCreatedFromResId();
    }

    @Test
    public void paywallShowsBannerAndPlansAndATapSelectsAPlan() {
        assertEquals(activity.bannerBitmap.getWidth(), activity.binding.bannerLayout.getLayoutParams().width);
        // The monthly plan, 2, is selected on opening, shown by its selection border; tapping
        // weekly gives 1 and returns monthly to the white border.
        assertEquals(2, activity.selection_type);
        assertEquals(R.drawable.subscription_selection_border_design, border(activity.binding.monthlyLayout));

        activity.binding.weeklyLayout.performClick();
        assertEquals(1, activity.selection_type);
        assertEquals(R.drawable.subscription_selection_border_design, border(activity.binding.weeklyLayout));
        assertEquals(R.drawable.white_border_design, border(activity.binding.monthlyLayout));
    }

    @Test
    public void paywallShowsTheStorePrices() {
        // 3 s is enough for the stub's posted connection and product-details answers, whose prices
        // come from billing-products.txt.
        settle();
        assertEquals("Week $0.99", activity.binding.weekly.getText().toString());
        assertEquals("Month $2.99", activity.binding.monthly.getText().toString());
        assertEquals("Year $19.99", activity.binding.yearly.getText().toString());
    }

    @Test
    public void subscribeLaunchesTheSelectedPlanAndUnpaidStaysFree() {
        settle();
        activity.binding.yearlyLayout.performClick();
        activity.binding.btnSubscibe.performClick();
        // The stub records the product and offer token of the flow it was launched with.
        assertEquals("yearly_manhairpro", BillingClient.lastFlowProductId);
        assertEquals("yearly-offer", BillingClient.lastFlowOfferToken);

        // Lets the stub's USER_CANCELED update arrive; it must leave the user free and the paywall
        // open.
        settle();
        assertFalse(MyApplicationClass.isSubscriptionPremiumUser);
        assertFalse(activity.getShredPreference_yearly());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void subscribeOfflineAsksForInternetAndLaunchesNothing() {
        settle();
        Context app = RuntimeEnvironment.getApplication();
        // With no active network the tap shows the toast and launches no flow, so
        // lastFlowProductId keeps its null from reset.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        activity.binding.btnSubscibe.performClick();
        assertEquals("Please connect to Internet", ShadowToast.getTextOfLatestToast());
        assertNull(BillingClient.lastFlowProductId);
    }

    @Test
    public void returningToThePaywallRestoresAPurchaseAndClosesIt() {
        settle();
        assertFalse(activity.isFinishing());

        // The purchase is recorded after the paywall opened, so only the query made on returning
        // to it can find it.
        BillingClient.recordPurchase("weekly_manhairpro");
        controller.pause().stop().restart().start().resume();
        settle();
        assertTrue(activity.getShredPreference_weekly());
        // The stored date only needs to begin with today's yyyy-MM-dd.
        assertTrue(activity.getDateStored_week().startsWith(SubscriptionTest.TODAY));
        assertTrue(MyApplicationClass.isSubscriptionPremiumUser);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeAndTermsButtons() {
        activity.binding.termsConditions.performClick();
        Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        // Only the path is checked, not the host.
        assertEquals("/termandconditions.php", terms.getData().getPath());

        activity.binding.closeSubscription.performClick();
        assertTrue(activity.isFinishing());
    }
}
