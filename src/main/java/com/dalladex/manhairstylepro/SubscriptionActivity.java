/*
 * Shows three subscription plans (weekly, monthly and yearly), loads each plan's price from Google
 * Play Billing, and starts the purchase flow for the plan the user picked. Each plan has its own
 * BillingClient, its own ProductDetails and its own price-loaded flag. start*Connection connects a
 * client, ShowProduct* fills in the price label and the details, and launch*Billing starts the
 * purchase sheet from those details. Purchase results go through handle*Purchases, which
 * acknowledges them, while init*BillingClient builds a replacement client that queries owned
 * subscriptions and records an active one in SharedPreferences. Lifecycle callbacks and window
 * focus changes repeat these steps, set MyApplicationClass.isSubscriptionPremiumUser, and leave
 * the screen once any stored plan flag is true.
 */
package com.dalladex.manhairstylepro;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.dalladex.manhairstylepro.Usage.MyApplicationClass;
import com.dalladex.manhairstylepro.databinding.ActivitySubscriptionBinding;
import com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SubscriptionActivity extends AppCompatActivity {

    /**
     * Display size in pixels, read in onCreate; the banner bitmap is scaled to fit inside it.
     */
    public int screenWidth,screenHeight;
    /**
     * selection_type holds the chosen plan: 1 is weekly, 2 is monthly and 3 is yearly. onCreate
     * sets it to 2, and the subscribe button launches nothing for any other value.
     */
    public Bitmap bannerBitmap; public int selection_type=0;
    /**
     * The Handler binds to the thread that constructs the activity. It runs the staggered
     * connection attempts posted in onCreate and the delayed flag check in onRestart.
     */
    public boolean scrollingLeft = true; public final Handler handler = new Handler();

    /**
     * One client per plan. onCreate builds them with purchase listeners, but every
     * init*BillingClient call swaps in a new client whose purchase listener does nothing. Later
     * calls use whichever client the field holds at that moment.
     */
    private BillingClient billingClient_weekly,billingClient_monthly,billingClient_yearly;

    /**
     * Filled by the ShowProduct* callbacks and null until then; launch*Billing reads them when the
     * subscribe button is tapped.
     */
    private ProductDetails productDetails_weekly,productDetails_monthly,productDetails_yearly;
    public ActivitySubscriptionBinding binding; public RelativeLayout bannerLayout,monthlyLayout;
    /**
     * Each flag is true once a non-empty formatted price has come back. The subscribe button and
     * the two-second retry restart the first plan still false, in weekly, monthly, yearly order.
     */
    public boolean weeklyPriceLoaded=false,monthlyPriceLoaded=false,yearlyPriceLoaded=false;


    /**
     * Receives purchase updates from the weekly client built in onCreate. On OK with a list, it
     * acknowledges each purchase, and onWeekSubscriptionVerified runs when the acknowledgement
     * returns. Any other response, including a user cancel, only prints a message.
     */
    private void handleWeeklyPurchases(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            // The raw List is cast element by element to Purchase, which is what the billing
            // listener delivers.
            for (Purchase purchase : (List<Purchase>) list) {
                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();


                // Acknowledgement is asynchronous, so the success path (toast, open MainActivity,
                // close this screen) runs later in the callback, not inside this loop.
                billingClient_weekly.acknowledgePurchase(acknowledgePurchaseParams, billingResult1 -> onWeekSubscriptionVerified(billingResult1));
                Log.d("InAppPurchaseTag", "Purchase Token: " + purchase.getPurchaseToken());
                Log.d("InAppPurchaseTag", "Purchase Time: " + purchase.getPurchaseTime());
                Log.d("InAppPurchaseTag", "Purchase OrderID: " + purchase.getOrderId());

                // Rebuilds the weekly client once per purchase, which also re-queries owned
                // subscriptions and stores the weekly flag when the first one is purchased. The
                // acknowledgement above was already sent on the previous client object.
                initWeeklyBillingClient();

                System.out.println("###################@@@@@@########### list details purchase");
            }
        }
        else {
            System.out.println("###################@@@@@@########### list details nill");
        }
    }


    /**
     * Monthly version of handleWeeklyPurchases. It acknowledges each purchase on the monthly
     * client and then rebuilds that client; onMonthSubscriptionVerified handles the
     * acknowledgement result.
     */
    private void handleMonthlyPurchases(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            for (Purchase purchase : (List<Purchase>) list) {
                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();


                billingClient_monthly.acknowledgePurchase(acknowledgePurchaseParams, billingResult1 -> onMonthSubscriptionVerified(billingResult1));
                Log.d("InAppPurchaseTag", "Purchase Token: " + purchase.getPurchaseToken());
                Log.d("InAppPurchaseTag", "Purchase Time: " + purchase.getPurchaseTime());
                Log.d("InAppPurchaseTag", "Purchase OrderID: " + purchase.getOrderId());

                // Runs once per purchase in the list, so a list of two purchases rebuilds the
                // monthly client twice.
                initMonthlyBillingClient();

                System.out.println("###################@@@@@@########### list details purchase");
            }
        }
        else {
            System.out.println("###################@@@@@@########### list details nill");
        }
    }

    /**
     * Yearly version of handleWeeklyPurchases. It acknowledges each purchase on the yearly client,
     * rebuilds that client after each one, and leaves the result to onYearSubscriptionVerified.
     */
    private void handleYearlyPurchases(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            for (Purchase purchase : (List<Purchase>) list) {
                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();


                billingClient_yearly.acknowledgePurchase(acknowledgePurchaseParams, billingResult1 -> onYearSubscriptionVerified(billingResult1));
                Log.d("InAppPurchaseTag", "Purchase Token: " + purchase.getPurchaseToken());
                Log.d("InAppPurchaseTag", "Purchase Time: " + purchase.getPurchaseTime());
                Log.d("InAppPurchaseTag", "Purchase OrderID: " + purchase.getOrderId());

                initYearlyBillingClient();

                System.out.println("###################@@@@@@########### list details purchase");
            }
        }
        else {
            System.out.println("###################@@@@@@########### list details nill");
        }
    }

    /**
     * Connects the monthly client and, once setup reports OK, queries the monthly product so its
     * price is shown. A non-OK setup result is dropped without a retry, while a disconnect calls
     * this method again.
     */
    public final void startMonthlyConnection() {
        billingClient_monthly.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                {
                    System.out.println("########## onBillingSetupFinished month 111 ");
                    ShowProductMonth();

                }

            }

            @Override
            public void onBillingServiceDisconnected() {
                // Reconnects at once by reading the field again, so if initMonthlyBillingClient
                // has replaced the client by now, the newer client is the one connected.
                startMonthlyConnection();
                System.out.println("########## onBillingSetupFinished month 222 ");
            }
        });
    }
    /**
     * Weekly version of startMonthlyConnection; on OK setup it loads the weekly price through
     * ShowProductsWeek.
     */
    public final void startWeeklyConnection() {
        billingClient_weekly.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                {
                    System.out.println("########## onBillingSetupFinished week 111 ");

                    ShowProductsWeek();

                }

            }

            @Override
            public void onBillingServiceDisconnected() {
                // Reconnects whichever client billingClient_weekly holds at this moment.
                startWeeklyConnection();
                System.out.println("########## onBillingSetupFinished week 222 ");

            }
        });
    }
    /**
     * Yearly version of startMonthlyConnection; on OK setup it loads the yearly price through
     * ShowProductYear.
     */
    public final void startYearlyConnection() {
        billingClient_yearly.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                {
                    System.out.println("########## onBillingSetupFinished year 111 ");
                    ShowProductYear();

                }

            }

            @Override
            public void onBillingServiceDisconnected() {
                startYearlyConnection();
                System.out.println("########## onBillingSetupFinished year 222 ");
            }
        });
    }

    /**
     * Logs the outcome of a weekly purchase flow by response code: OK with a list, user cancel, or
     * anything else.
     */
    private final PurchasesUpdatedListener purchasesUpdatedListener_week = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                // Logs one line per purchase; the purchase objects themselves are not read.
                for (Purchase purchase : purchases) {
                    Log.i("InAppPurchaseTag", "onPurchasesUpdated: Purchase Details");
                }
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                Log.i("InAppPurchaseTag", "onPurchasesUpdated: Purchase Canceled");
            } else {
                Log.i("InAppPurchaseTag", "onPurchasesUpdated: Error");
            }
        }
    };

    /**
     * Same logging as the weekly listener, applied to monthly purchase updates.
     */
    private final PurchasesUpdatedListener purchasesUpdatedListener_month = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (Purchase purchase : purchases) {
                    Log.i("InAppPurchaseTag", "onPurchasesUpdated: Purchase Details");
                }
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                Log.i("InAppPurchaseTag", "onPurchasesUpdated: Purchase Canceled");
            } else {
                Log.i("InAppPurchaseTag", "onPurchasesUpdated: Error");
            }
        }
    };

    /**
     * Same logging as the weekly listener, applied to yearly purchase updates.
     */
    private final PurchasesUpdatedListener purchasesUpdatedListener_year = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (Purchase purchase : purchases) {
                    Log.i("InAppPurchaseTag", "onPurchasesUpdated: Purchase Details");
                }
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                Log.i("InAppPurchaseTag", "onPurchasesUpdated: Purchase Canceled");
            } else {
                Log.i("InAppPurchaseTag", "onPurchasesUpdated: Error");
            }
        }
    };

    /**
     * Opens the Play purchase sheet for the monthly plan using the product's first offer. If the
     * details are still null or have no offers, the call throws inside the try. The catch then
     * reconnects the monthly client, which reloads the details so a later tap can succeed.
     */
    public final void launchMonthlyBilling(ProductDetails productDetails) {
       try {
           ImmutableList productDetailsParamsList =
                   ImmutableList.of(
                           BillingFlowParams.ProductDetailsParams.newBuilder()
                                   .setProductDetails(productDetails)
                                   .setOfferToken(productDetails.getSubscriptionOfferDetails().get(0).getOfferToken())
                                   .build()
                   );

           BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                   .setProductDetailsParamsList(productDetailsParamsList)
                   .build();

           // Runs on whatever client billingClient_monthly holds now, and the purchase result goes
           // to that client's listener.
           billingClient_monthly.launchBillingFlow(this, billingFlowParams);

       }
       catch (Exception e)
       {
           startMonthlyConnection();
       }
    }

    /**
     * Weekly version of launchMonthlyBilling. It uses the first offer of the weekly details and
     * reconnects the weekly client if building or launching throws, for example while the details
     * are still null.
     */
    public final void launchWeeklyBilling(ProductDetails productDetails) {

        try {
            ImmutableList productDetailsParamsList =
                    ImmutableList.of(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(productDetails)
                                    .setOfferToken(productDetails.getSubscriptionOfferDetails().get(0).getOfferToken())
                                    .build()
                    );

            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build();

            billingClient_weekly.launchBillingFlow(this, billingFlowParams);
        }
        catch (Exception e)
        {
            startWeeklyConnection();
        }




    }

    /**
     * Yearly version of launchMonthlyBilling. It uses the first offer of the yearly details and
     * reconnects the yearly client on any exception.
     */
    public final void launchYearlyBilling(ProductDetails productDetails) {
        try {
            ImmutableList productDetailsParamsList =
                    ImmutableList.of(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(productDetails)
                                    .setOfferToken(productDetails.getSubscriptionOfferDetails().get(0).getOfferToken())
                                    .build()
                    );

            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build();

            billingClient_yearly.launchBillingFlow(this, billingFlowParams);
        }
        catch (Exception e)
        {
            startYearlyConnection();
        }

    }


    /**
     * Builds a new monthly client, stores it in the field, and on a successful setup queries owned
     * subscriptions to restore the monthly premium flag. It is called from lifecycle methods,
     * focus changes, price loading and purchase handling, so the field is replaced often and the
     * previous client object is not reused.
     */
    public final void initMonthlyBillingClient() {
        // Purchase updates on this client are ignored; it only restores existing purchases
        BillingClient billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener((billingResult, purchases) -> {
                }).build();



        // Assigned before connecting, so other methods see the new client at once, even before its
        // setup has finished.
        this.billingClient_monthly = billingClient;

        billingClient_monthly.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    // The query filters by product type only, not by product ID, so the monthly,
                    // weekly and yearly restores all examine the same list of subscriptions.
                    QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build();

                    // Uses the local client captured when this method ran, not the field, so a
                    // later swap of billingClient_monthly does not redirect this query.
                    billingClient.queryPurchasesAsync(params, (billingResult1, purchasesList) -> restoreMonthPurchases(billingResult1, purchasesList));
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }

            // Only the first entry decides the outcome. State 1 is
            // Purchase.PurchaseState.PURCHASED: the flag and date are stored, the global premium
            // flag is set, and the screen closes. Any other state, or an empty list, clears both
            // the monthly flag and the global premium flag. A non-OK result or a null list changes
            // nothing.
            private void restoreMonthPurchases(BillingResult billingResult, List purchasesList) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchasesList != null) {

                    System.out.println("##########@#@#@##asasddd#### restore list month " + purchasesList);
                    System.out.println("##########@#@#@##asasddd#### restore list.size month " + purchasesList.size());

                    if (purchasesList.size() > 0) {

                        // Example: a single pending purchase has state 2, skips this branch and
                        // ends in the final else, which clears the monthly flag.
                        if (((Purchase) purchasesList.get(0)).getPurchaseState() == 1) {

                            // The flag is saved to preferences so that onWindowFocusChanged and
                            // onRestart read it as true on their later checks and close the
                            // screen.
                            ShredPreference_monthly(true);
                            StoreDateInSharedPreference_month();

                            MyApplicationClass.isSubscriptionPremiumUser = true;

                            System.out.println("######################### is Splash purchased monthly " + getShredPreference_monthly());

                            // Leaves the subscription screen through the normal back handling.
                            SubscriptionActivity.this.onBackPressed();


                        } else if (((Purchase) purchasesList.get(0)).getPurchaseState() == 1) {

                            ShredPreference_monthly(false);
                            MyApplicationClass.isSubscriptionPremiumUser = false;

                            System.out.println("######################### is Splash Cancelled");
                        } else {
                            ShredPreference_monthly(false);
                            MyApplicationClass.isSubscriptionPremiumUser = false;

                            System.out.println("######################### is Splash else");
                        }

                    } else {
                        // No subscription is owned at all, so the stored monthly flag and the
                        // global premium flag are both cleared.
                        System.out.println("######################### restore size=0 month ");

                        ShredPreference_monthly(false);
                        MyApplicationClass.isSubscriptionPremiumUser = false;

                    }


                }
            }
        });


    }



    /**
     * Weekly version of initMonthlyBillingClient. Its restore writes only the weekly flag and
     * date, although it reads the same subscription list.
     */
    public final void initWeeklyBillingClient() {

        // Purchase updates on this client are ignored; it only restores existing purchases
        BillingClient billingClient = BillingClient.newBuilder(this).enablePendingPurchases()
                .setListener((billingResult, purchases) -> {
                }).build();
        this.billingClient_weekly = billingClient;
        billingClient_weekly.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // A failed setup leaves nothing to do; the empty branch limits the query to OK
                // results.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                } else {
                    QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build();
                    billingClient.queryPurchasesAsync(params, (billingResult1, purchasesList) -> restoreWeekPurchases(billingResult1, purchasesList));
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }

            // Same decision rules as the monthly restore: the first purchase is checked against
            // state 1, and the weekly flag, the date and the global premium flag are set or
            // cleared to match.
            private void restoreWeekPurchases(BillingResult billingResult, List purchasesList) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchasesList != null) {
                    System.out.println("##########@#@#@##asasddd#### restore list week " + purchasesList);
                    System.out.println("##########@#@#@##asasddd#### restore list.size week " + purchasesList.size());

                    if (purchasesList.size() > 0) {
                        if (((Purchase) purchasesList.get(0)).getPurchaseState() == 1) {

                            ShredPreference_weekly(true);
                            StoreDateInSharedPreference_week();
                            MyApplicationClass.isSubscriptionPremiumUser = true;

                            System.out.println("######################### is Splash purchased weekly " + getShredPreference_weekly());

                            SubscriptionActivity.this.onBackPressed();


                        } else if (((Purchase) purchasesList.get(0)).getPurchaseState() == 1) {
                            ShredPreference_weekly(false);
                            MyApplicationClass.isSubscriptionPremiumUser = false;
                            System.out.println("######################### is Splash Cancelled");
                        } else {
                            ShredPreference_weekly(false);
                            MyApplicationClass.isSubscriptionPremiumUser = false;
                            System.out.println("######################### is Splash else");
                        }
                    } else {
                        System.out.println("######################### restore size=0 week ");
                        ShredPreference_weekly(false);
                        MyApplicationClass.isSubscriptionPremiumUser = false;
                    }
                }
            }


        });
    }


    /**
     * Yearly version of initMonthlyBillingClient; its restore writes only the yearly flag and
     * date.
     */
    public final void initYearlyBillingClient() {

        // Purchase updates on this client are ignored; it only restores existing purchases
        BillingClient billingClient = BillingClient.newBuilder(this).enablePendingPurchases()
                .setListener((billingResult, purchases) -> {
                }).build();

        this.billingClient_yearly = billingClient;


        billingClient_yearly.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // The query runs only after an OK setup.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                } else {
                    QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build();

                    billingClient.queryPurchasesAsync(params, (billingResult1, purchasesList) -> restoreYearPurchases(billingResult1, purchasesList));
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }

            // Same decision rules as the monthly restore, applied to the first purchase and
            // written to the yearly flag and date.
            private void restoreYearPurchases(BillingResult billingResult, List purchasesList) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchasesList != null) {
                    System.out.println("##########@#@#@##asasddd#### restore list year " + purchasesList);
                    System.out.println("##########@#@#@##asasddd#### restore list.size year " + purchasesList.size());
                    if (purchasesList.size() > 0) {
                        if (((Purchase) purchasesList.get(0)).getPurchaseState() == 1) {



                            ShredPreference_yearly(true);
                            StoreDateInSharedPreference_year();

                            MyApplicationClass.isSubscriptionPremiumUser = true;

                            System.out.println("######################### is Splash purchased yearly " + getShredPreference_yearly());

                            SubscriptionActivity.this.onBackPressed();


                        } else if (((Purchase) purchasesList.get(0)).getPurchaseState() == 1) {
                            ShredPreference_yearly(false);
                            MyApplicationClass.isSubscriptionPremiumUser = false;
                            System.out.println("######################### is Splash Cancelled");
                        } else {
                            ShredPreference_yearly(false);
                            MyApplicationClass.isSubscriptionPremiumUser = false;
                            System.out.println("######################### is Splash else");
                        }

                    } else {
                        System.out.println("######################### restore size=0 year ");
                        ShredPreference_yearly(false);
                        MyApplicationClass.isSubscriptionPremiumUser = false;
                    }
                }
            }


        });


    }


    /**
     * Runs on every focus gain and loss. Each time it rebuilds all three clients, each of which
     * starts its own restore query, and then checks the stored flags. The first flag found true,
     * in weekly, monthly, yearly order, sets the global premium flag and leaves the screen. With
     * no flag set, the global flag is cleared.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        initWeeklyBillingClient();
        initMonthlyBillingClient();
        initYearlyBillingClient();


        // The flags read here are what earlier restores wrote; the queries just started finish
        // later and can only affect a later check.
        if (getShredPreference_weekly()) {

            MyApplicationClass.isSubscriptionPremiumUser = true;
            super.onBackPressed();
        } else if (getShredPreference_monthly()) {

            MyApplicationClass.isSubscriptionPremiumUser = true;
            super.onBackPressed();
        } else if (getShredPreference_yearly()) {

            MyApplicationClass.isSubscriptionPremiumUser = true;
            super.onBackPressed();
        } else {

            MyApplicationClass.isSubscriptionPremiumUser = false;

        }

        // The superclass is notified last, after any navigation above.
        super.onWindowFocusChanged(hasFocus);
    }



    /**
     * For each subscription in the onResume query that is purchased but not yet acknowledged,
     * rebuilds the monthly client, which runs the restore query again. Nothing is acknowledged
     * here.
     */
    private void onResumeMonthPurchases(BillingResult billingResult, List list) {

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            for (Purchase purchase : (List<Purchase>) list) {
                if ((purchase.getPurchaseState() == 1) && !purchase.isAcknowledged()) {
                    initMonthlyBillingClient();
                }
            }
        }
    }


    /**
     * Yearly version of onResumeMonthPurchases: each purchased, unacknowledged entry triggers a
     * yearly client rebuild.
     */
    private void onResumeYearPurchases(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            for (Purchase purchase : (List<Purchase>) list) {
                if ((purchase.getPurchaseState() == 1) && !purchase.isAcknowledged()) {
                    initYearlyBillingClient();
                }
            }
        }
    }

    /**
     * Weekly version of onResumeMonthPurchases: each purchased, unacknowledged entry triggers a
     * weekly client rebuild.
     */
    private void onResumeWeekPurchases(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            for (Purchase purchase : (List<Purchase>) list) {
                if ((purchase.getPurchaseState() == 1) && !purchase.isAcknowledged()) {
                    initWeeklyBillingClient();
                }
            }
        }
    }

    /**
     * Runs when the monthly acknowledgement finishes. Only an OK result shows the toast, opens
     * MainActivity and closes this screen; a failed acknowledgement shows nothing.
     */
    private void onMonthSubscriptionVerified(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Toast.makeText(this, "Subscription activated, Enjoy!", Toast.LENGTH_SHORT).show();
            Intent mainIntent = new Intent(SubscriptionActivity.this, MainActivity.class);
            startActivity(mainIntent);
            // MainActivity is started before this activity is closed by the back press and
            // finish().
            this.onBackPressed();
            finish();
        }
    }



    /**
     * Weekly acknowledgement result, handled exactly as the monthly one.
     */
    private void onWeekSubscriptionVerified(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Toast.makeText(this, "Subscription activated, Enjoy!", Toast.LENGTH_SHORT).show();
            Intent mainIntent = new Intent(SubscriptionActivity.this, MainActivity.class);
            startActivity(mainIntent);
            this.onBackPressed();

            finish();
        }
    }
    /**
     * Yearly acknowledgement result, handled exactly as the monthly one.
     */
    private void onYearSubscriptionVerified(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Toast.makeText(this, "Subscription activated, Enjoy!", Toast.LENGTH_SHORT).show();
            Intent mainIntent = new Intent(SubscriptionActivity.this, MainActivity.class);
            startActivity(mainIntent);
            this.onBackPressed();

            finish();
        }
    }

    /**
     * Asks Play for the monthly subscription product. When the details arrive, it stores them,
     * shows the price as the label, rebuilds the monthly client and records whether a price came
     * back.
     */
    public void ShowProductMonth() {



        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(
                                ImmutableList.of(
                                        QueryProductDetailsParams.Product.newBuilder()
                                                .setProductId("monthly_manhairpro")
                                                .setProductType(BillingClient.ProductType.SUBS)
                                                .build()))
                        .build();

        billingClient_monthly.queryProductDetailsAsync(
                queryProductDetailsParams,
                new ProductDetailsResponseListener() {
                    public void onProductDetailsResponse(
                            @NonNull BillingResult billingResult,
                            @NonNull List<ProductDetails> productDetailsList) {

                        // Only the first returned product is used, since the query asks for
                        // exactly one product ID.
                        productDetails_monthly = productDetailsList.get(0);
                        // Pricing phases are ordered, so index 0 of the first offer is the price
                        // charged first under that offer.
                        String month_price = productDetails_monthly.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                        System.out.println("########## size month_price "+month_price);
                        binding.monthly.setTextColor(getResources().getColor(R.color.white));
                        binding.monthly.setText("Month " + productDetails_monthly.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice());
                        // Rebuilding after the price is in also refreshes the stored monthly flag
                        // from the owned subscriptions.
                        initMonthlyBillingClient();
                        // Example: any non-empty formatted amount makes this true; an empty string
                        // leaves it false, so the subscribe button keeps retrying this connection.
                        monthlyPriceLoaded =!month_price.isEmpty();
                    }
                }
        );
    }
    /**
     * Yearly version of ShowProductMonth: it fills productDetails_yearly and the yearly label,
     * rebuilds the yearly client and sets yearlyPriceLoaded.
     */
    public void ShowProductYear() {



        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(
                                ImmutableList.of(
                                        QueryProductDetailsParams.Product.newBuilder()
                                                .setProductId("yearly_manhairpro")
                                                .setProductType(BillingClient.ProductType.SUBS)
                                                .build()))
                        .build();

        billingClient_yearly.queryProductDetailsAsync(
                queryProductDetailsParams,
                new ProductDetailsResponseListener() {
                    public void onProductDetailsResponse(
                            @NonNull BillingResult billingResult,
                            @NonNull List<ProductDetails> productDetailsList) {

                        productDetails_yearly = productDetailsList.get(0);

                        binding.yearly.setTextColor(getResources().getColor(R.color.white));
                        binding.yearly.setText("Year " + productDetails_yearly.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice());
                        String year_price = productDetails_yearly.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                        System.out.println("########## size year_price "+year_price);

                        initYearlyBillingClient();
                        yearlyPriceLoaded =!year_price.isEmpty();
                    }
                }
        );
    }
    /**
     * Weekly version of ShowProductMonth: it fills productDetails_weekly and the weekly label,
     * rebuilds the weekly client and sets weeklyPriceLoaded.
     */
    public void ShowProductsWeek() {



        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(
                                ImmutableList.of(
                                        QueryProductDetailsParams.Product.newBuilder()
                                                .setProductId("weekly_manhairpro")
                                                .setProductType(BillingClient.ProductType.SUBS)
                                                .build()))
                        .build();

        billingClient_weekly.queryProductDetailsAsync(
                queryProductDetailsParams,
                new ProductDetailsResponseListener() {
                    public void onProductDetailsResponse(
                            @NonNull BillingResult billingResult,
                            @NonNull List<ProductDetails> productDetailsList) {

                        productDetails_weekly = productDetailsList.get(0);
                        String week_price = productDetails_weekly.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                        System.out.println("########## size week_price af "+week_price);
                        binding.weekly.setTextColor(getResources().getColor(R.color.white));
                        binding.weekly.setText("Week " + productDetails_weekly.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice());
                        initWeeklyBillingClient();
                        weeklyPriceLoaded = !week_price.isEmpty();
                    }
                }
        );
    }



    /**
     * Stores whether the monthly plan is active in its own preferences file, read back by
     * getShredPreference_monthly. apply() queues an asynchronous write, and commit() then writes
     * synchronously.
     */
    public void ShredPreference_monthly(boolean b) {
        SharedPreferences.Editor editor = getSharedPreferences("SubscribedMonthly", MODE_PRIVATE).edit();
        editor.putBoolean("monthlyPremium", b);
        editor.apply();
        editor.commit();
        System.out.println("###### month val "+b);
    }


    /**
     * Stores the weekly active flag in its own preferences file, read back by
     * getShredPreference_weekly.
     */
    public void ShredPreference_weekly(boolean b) {
        SharedPreferences.Editor editor = getSharedPreferences("SubscribedWeekly", MODE_PRIVATE).edit();
        editor.putBoolean("weeklyPremium", b);
        editor.apply();
        editor.commit();
        System.out.println("###### week val "+b);
    }

    /**
     * Stores the yearly active flag in its own preferences file, read back by
     * getShredPreference_yearly.
     */
    public void ShredPreference_yearly(boolean b) {
        SharedPreferences.Editor editor = getSharedPreferences("SubscribedYearly", MODE_PRIVATE).edit();
        editor.putBoolean("yearlyPremium", b);
        editor.apply();
        editor.commit();
        System.out.println("###### year val "+b);
    }


    /**
     * Records, as text in its own preferences file, when the monthly purchase was restored;
     * getDateStored_month reads it back.
     */
    public void StoreDateInSharedPreference_month() {
        new DateFormat();
        // The pattern uses hh (a 12-hour clock) plus the a marker, so two stored strings do not
        // sort in time order without parsing them.
        String current_date = "" + android.text.format.DateFormat.format("yyyy-MM-dd hh:mm:ss a", new Date());
        SharedPreferences.Editor editor = getSharedPreferences("PurchasedStorage_Monthly_Date", MODE_PRIVATE).edit();
        editor.putString("MonthlyLocked_Date", current_date);
        editor.apply();
        editor.commit();

    }


    /**
     * Weekly version of the monthly date store, written under its own file and key.
     */
    public void StoreDateInSharedPreference_week() {

        new DateFormat();
        String current_date = "" + android.text.format.DateFormat.format("yyyy-MM-dd hh:mm:ss a", new Date());
        SharedPreferences.Editor editor = getSharedPreferences("PurchasedStorage_Weekly_Date", MODE_PRIVATE).edit();
        editor.putString("WeeklyLocked_Date", current_date);
        editor.apply();
        editor.commit();

    }

    /**
     * Yearly version of the monthly date store, written under its own file and key.
     */
    public void StoreDateInSharedPreference_year() {

        new DateFormat();
        String current_date = "" + android.text.format.DateFormat.format("yyyy-MM-dd hh:mm:ss a", new Date());
        SharedPreferences.Editor editor = getSharedPreferences("PurchasedStorage_Yearly_Date", MODE_PRIVATE).edit();
        editor.putString("YearlyLocked_Date", current_date);
        editor.apply();
        editor.commit();

    }

    /**
     * Returns the stored monthly date string, or an empty string when none has been stored.
     */
    public String getDateStored_month() {
        SharedPreferences prefs = getSharedPreferences("PurchasedStorage_Monthly_Date", MODE_PRIVATE);
        return prefs.getString("MonthlyLocked_Date", "");
    }

    /**
     * Returns the stored weekly date string, or an empty string when none exists.
     */
    public String getDateStored_week() {
        SharedPreferences prefs = getSharedPreferences("PurchasedStorage_Weekly_Date", MODE_PRIVATE);
        return prefs.getString("WeeklyLocked_Date", "");
    }

    /**
     * Returns the stored yearly date string, or an empty string when none exists.
     */
    public String getDateStored_year() {
        SharedPreferences prefs = getSharedPreferences("PurchasedStorage_Yearly_Date", MODE_PRIVATE);
        return prefs.getString("YearlyLocked_Date", "");
    }

    /**
     * Reads the monthly flag. It returns false when nothing has been written yet, so a fresh
     * install starts as not subscribed.
     */
    public Boolean getShredPreference_monthly() {

        SharedPreferences prefs = getSharedPreferences("SubscribedMonthly", MODE_PRIVATE);
        return prefs.getBoolean("monthlyPremium", false);
    }


    /**
     * Reads the weekly flag, defaulting to false.
     */
    public Boolean getShredPreference_weekly() {
        SharedPreferences prefs = getSharedPreferences("SubscribedWeekly", MODE_PRIVATE);
        return prefs.getBoolean("weeklyPremium", false);
    }


    /**
     * Reads the yearly flag, defaulting to false.
     */
    public Boolean getShredPreference_yearly() {
        SharedPreferences prefs = getSharedPreferences("SubscribedYearly", MODE_PRIVATE);
        return prefs.getBoolean("yearlyPremium", false);
    }


    /**
     * Builds the screen, wires the plan, subscribe, terms and close actions, and scales the
     * banner. It then creates the three billing clients and schedules staggered connection
     * attempts. The labels first show prices cached in MyApplicationClass until Play returns fresh
     * ones.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features can only be requested before
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = ActivitySubscriptionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Installs a VM policy with no checks enabled, replacing any policy set earlier in the
        // process.
        android.os.StrictMode.setVmPolicy(new android.os.StrictMode.VmPolicy.Builder().build());
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        float density = getResources().getDisplayMetrics().density;
        ArrayList<String> stringArrayList = new ArrayList();
        ArrayList<String> stringArrayList2 = new ArrayList();
        ArrayList<String> stringArrayList3 = new ArrayList();
        System.out.println("########## getShredPreference_weekly() "+getShredPreference_weekly());
        System.out.println("########## getShredPreference_monthly() "+getShredPreference_monthly());
        System.out.println("########## getShredPreference_yearly() "+getShredPreference_yearly());
        // The end of onCreate replaces this listener with one on the same view that calls
        // finish().
        binding.closeSubscription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });



        // Each plan tile sets selection_type, highlights itself and resets the other two borders.
        // Nothing is bought until the subscribe button is tapped.
        binding.weeklyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selection_type =1;
                System.out.println("######### selection_type 1 "+selection_type);
                binding.weeklyLayout.setBackgroundResource(R.drawable.subscription_selection_border_design);
                binding.monthlyLayout.setBackgroundResource(R.drawable.white_border_design);
                binding.yearlyLayout.setBackgroundResource(R.drawable.white_border_design);
            }
        });

        binding.monthlyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selection_type =2;
                System.out.println("######### selection_type 2 "+selection_type);
                binding.weeklyLayout.setBackgroundResource(R.drawable.white_border_design);
                binding.monthlyLayout.setBackgroundResource(R.drawable.subscription_selection_border_design);
                binding.yearlyLayout.setBackgroundResource(R.drawable.white_border_design);
            }
        });
        binding.yearlyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selection_type =3;
                System.out.println("######### selection_type 3 "+selection_type);
                binding.weeklyLayout.setBackgroundResource(R.drawable.white_border_design );
                binding.monthlyLayout.setBackgroundResource(R.drawable.white_border_design);
                binding.yearlyLayout.setBackgroundResource(R.drawable.subscription_selection_border_design);
            }
        });

      

        // Requires a network. If any price is still missing, it restarts the connection of the
        // first such plan. It then launches the selected plan at once with whatever details are
        // stored. Example: selection_type 2 with null monthly details makes launchMonthlyBilling
        // throw internally and reconnect the monthly client.
        binding.btnSubscibe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isConnectingToInternet()) {
                    if (!weeklyPriceLoaded) {
                        startWeeklyConnection();
                    } else if (!monthlyPriceLoaded) {
                        startMonthlyConnection();
                    } else if (!yearlyPriceLoaded) {
                        startYearlyConnection();

                    }
                    // Values other than 1, 2 and 3 fall through without launching anything.
                    switch (selection_type) {
                        case 1:
                            launchWeeklyBilling(productDetails_weekly);

                            break;
                        case 2:
                            launchMonthlyBilling(productDetails_monthly);
                            break;
                        case 3:
                            launchYearlyBilling(productDetails_yearly);
                            break;
                    }

                } else {
                    Toast.makeText(SubscriptionActivity.this, "Please connect to Internet", Toast.LENGTH_SHORT).show();
                }

            }
        });

     



        // Opens the terms page in an external viewer, but only when a network is connected.
        binding.termsConditions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isConnectingToInternet()) {
                    Uri uri = Uri.parse("http://203.0.113.10/termandconditions.php");
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } else {
                    Toast.makeText(SubscriptionActivity.this, "please try to connect the internet", Toast.LENGTH_SHORT).show();
                }

            }
        });




        // View binding maps close_subscription to binding.closeSubscription, so this replaces the
        // earlier back-press listener with one that finishes the activity.
        findViewById(R.id.close_subscription).setOnClickListener(v -> finish());

        TextView subscribe = findViewById(R.id.btn_subscibe);
        // Decodes the full banner image, then scales it to fit inside the screen while keeping its
        // aspect ratio.
        bannerBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.subscription_banner);
        bannerBitmap = resizeImageToNewSize(bannerBitmap, screenWidth, screenHeight);
        System.out.println("#### banner_image.wi "+ bannerBitmap.getWidth() +" banner_image.he "+bannerBitmap.getHeight());
        bannerLayout = findViewById(R.id.banner_layout);
        // The banner container takes the scaled bitmap's exact pixel width and height.
        bannerLayout.getLayoutParams().width = bannerBitmap.getWidth();
        bannerLayout.getLayoutParams().height = bannerBitmap.getHeight();





        RelativeLayout weekly = findViewById(R.id.weekly_layout);
        monthlyLayout = findViewById(R.id.monthly_layout);
        RelativeLayout yearly = findViewById(R.id.yearly_layout);
        TextView weekly_text = findViewById(R.id.weekly);
        TextView monthly_text = findViewById(R.id.monthly);
        TextView yearly_text = findViewById(R.id.yearly);

       // Monthly is preselected, and the highlight on the next line matches that choice.
       selection_type = 2;
        monthlyLayout.setBackgroundResource(R.drawable.subscription_selection_border_design);








        // Builder setters overwrite earlier values, so handleWeeklyPurchases, the listener set
        // last, is the one this client reports purchase updates to.
        billingClient_weekly = BillingClient.newBuilder(this)
                .setListener(purchasesUpdatedListener_week)
                .enablePendingPurchases()
                .setListener((billingResult, list) -> handleWeeklyPurchases(billingResult, list))
                .build();

        // The weekly client connects immediately; the monthly and yearly clients follow after the
        // delays posted below.
        startWeeklyConnection();

        billingClient_monthly = BillingClient.newBuilder(this)
                .setListener(purchasesUpdatedListener_month)
                .enablePendingPurchases()
                .setListener((billingResult, list) -> handleMonthlyPurchases(billingResult, list))
                .build();

        // Delays are in milliseconds. onStart runs after onCreate and rebuilds all three clients,
        // so these runnables connect whichever client each field holds when they fire.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startMonthlyConnection();
            }
        }, 300);


        billingClient_yearly = BillingClient.newBuilder(this)
                .setListener(purchasesUpdatedListener_year)
                .enablePendingPurchases()
                .setListener((billingResult, list) -> handleYearlyPurchases(billingResult, list))
                .build();


        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startYearlyConnection();
            }
        }, 600);

        // A second round at 900, 1200 and 1500 ms retries each plan once more, whatever the first
        // round returned.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startWeeklyConnection();
            }
        }, 900);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startMonthlyConnection();
            }
        }, 1200);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startYearlyConnection();
            }
        }, 1500);

        // At two seconds, only the first plan whose price is still missing, in weekly, monthly,
        // yearly order, gets one more connection attempt.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!weeklyPriceLoaded) {
                    startWeeklyConnection();
                } else if (!monthlyPriceLoaded) {
                    startMonthlyConnection();
                } else if (!yearlyPriceLoaded) {
                    startYearlyConnection();

                }
            }
        }, 2000);



        // Initial labels come from prices held in MyApplicationClass; each ShowProduct* callback
        // overwrites its label when the details arrive.
        binding.weekly.setText("Week " + MyApplicationClass.mWeek_StringPrice);
        binding.monthly.setText("Month " + MyApplicationClass.mMonth_StringPrice);
        binding.yearly.setText("Year " + MyApplicationClass.mYear_StringPrice);
    }


    /**
     * Returns true if any network the system reports is CONNECTED. It returns false when the
     * connectivity service is missing, the list is null, or no network is connected.
     */
    public boolean isConnectingToInternet() {

        ConnectivityManager connectivityManager = (ConnectivityManager) this.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        // getAllNetworkInfo lists every network type, so a connection on any one of them counts.
        @SuppressLint("MissingPermission") NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
        if (info != null) {
            for (int i = 0; i < info.length; i++) {
                if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();

    }

    /**
     * When the user returns to this screen, it waits one second and leaves if any stored plan flag
     * is true, checked in weekly, monthly, yearly order. It sets the global premium flag to match.
     */
    @Override
    public final void onRestart() {
        System.out.println("########## getShredPreference_weekly() "+getShredPreference_weekly());
        System.out.println("########## getShredPreference_monthly() "+getShredPreference_monthly());
        System.out.println("########## getShredPreference_yearly() "+getShredPreference_yearly());
        // Because the check runs a second later, flags written in the meantime by the restore
        // queries started in onStart and onResume already count.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getShredPreference_weekly()) {

                    MyApplicationClass.isSubscriptionPremiumUser = true;
                    SubscriptionActivity.super.onBackPressed();
                } else if (getShredPreference_monthly()) {

                    MyApplicationClass.isSubscriptionPremiumUser = true;
                    SubscriptionActivity.super.onBackPressed();
                } else if (getShredPreference_yearly()) {

                    MyApplicationClass.isSubscriptionPremiumUser = true;
                    SubscriptionActivity.super.onBackPressed();
                } else {

                    MyApplicationClass.isSubscriptionPremiumUser = false;

                }

            }
        }, 1000);

        super.onRestart();
    }

    /**
     * Rebuilds all three clients, each of which starts its own restore, then queries owned
     * subscriptions on each new client. Unacknowledged purchases found there trigger another
     * rebuild through onResume*Purchases.
     */
    @Override
    public final void onResume() {
        initWeeklyBillingClient();
        initMonthlyBillingClient();
        initYearlyBillingClient();
        super.onResume();
        billingClient_weekly.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                (billingResult, list) -> onResumeWeekPurchases(billingResult, list));

        billingClient_monthly.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                (billingResult, list) -> onResumeMonthPurchases(billingResult, list));


        billingClient_yearly.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                (billingResult, list) -> onResumeYearPurchases(billingResult, list));
    }

    /**
     * Connects the clients the fields currently hold, then replaces all three through
     * init*BillingClient. Price loading from those earlier connections runs its query on whichever
     * client the field holds when setup finishes.
     */
    @Override
    public final void onStart() {
        startWeeklyConnection();
        startMonthlyConnection();
        startYearlyConnection();


        initWeeklyBillingClient();
        initMonthlyBillingClient();
        initYearlyBillingClient();


        super.onStart();
    }

    /**
     * Scales the bitmap to fit within wi by he while keeping its aspect ratio, using the smaller
     * of the two axis scales. Example: a 1000x500 image fitted into 1080x1920 gives scales 1.08
     * and 3.84, keeps 1.08, and returns 1080x540. An exact size match keeps the dimensions, and
     * any exception returns the original bitmap.
     */
    public Bitmap resizeImageToNewSize(Bitmap bitmap, int wi, int he) {
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            float wi_f = (float) wi;
            float he_f = (float) he;
            if (!(height == he && width == wi)) {
                float scale = wi_f / ((float) width);
                float heightScale = he_f / ((float) height);
                // The width scale is kept only when it is strictly smaller; on a tie the height
                // scale is taken, which is the same value.
                if (!(scale < heightScale)) {
                    scale = heightScale;
                }
                he_f = ((float) height) * scale;
                wi_f = ((float) width) * scale;
            }
            // The int casts truncate fractional sizes, and filtering is on for smoother scaling.
            return Bitmap.createScaledBitmap(bitmap, (int) wi_f, (int) he_f, true);
        } catch (Exception e) {
            return bitmap;
        }
    }
}
