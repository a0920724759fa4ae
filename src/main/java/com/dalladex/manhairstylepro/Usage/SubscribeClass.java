/*
 * Keeps three Google Play Billing clients, one each for a weekly, monthly and yearly subscription
 * product, and turns their results into app-wide price strings and stored premium flags. The
 * constructor builds and connects each client, then reconnects them on a staggered timer. When a
 * connection reports OK, the matching ShowProduct method fetches that product's details and
 * publishes its first formatted price to MyApplicationClass. It then swaps in a fresh client
 * through the recreate method, which queries the user's subscription purchases. The static handle
 * methods forward billing results to onPurchasesUpdated_week/month/year, which acknowledge each
 * purchase or clear the stored flag and MyApplicationClass.isSubscriptionPremiumUser. Each tier
 * keeps its flag and purchase date in its own SharedPreferences file, which the getShredPreference
 * methods read back.
 */
package com.dalladex.manhairstylepro.Usage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.StrictMode;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends View so it can be built from a Context, but it defines no drawing of its own; all of its
 * work starts in the constructor.
 */
public class SubscribeClass extends View {

    /**
     * Kept to build the replacement billing clients and to open the SharedPreferences files after
     * construction.
     */
    public final Context context;

    /**
     * Weekly client. recreateWeeklyBillingClient swaps it for a new instance, so later calls such
     * as acknowledgePurchase go to whichever client was installed last.
     */
    private BillingClient billingClient_weekly;

    /**
     * Set from the first result of the weekly product-details query in ShowProductsWeek; it stays
     * null until that callback runs.
     */
    private ProductDetails productDetails_weekly;

    /**
     * Monthly client, replaced by recreateMonthlyBillingClient in the same way as the weekly one.
     */
    private BillingClient billingClient_monthly;

    private ProductDetails productDetails_monthly;

    /**
     * Yearly client, replaced by recreateYearlyBillingClient in the same way as the weekly one.
     */
    private BillingClient billingClient_yearly;

    private ProductDetails productDetails_yearly;

    /**
     * Logs the outcome of a weekly purchase flow: one line per purchase when the code is OK and
     * the list is non-null, one line on a user cancel, and an error line for any other code; it
     * writes no state.
     */
    private final PurchasesUpdatedListener purchasesUpdatedListener_week = new PurchasesUpdatedListener() {

        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                    && purchases != null) {
                for (Purchase purchase : purchases) {
                    Log.i("InAppPurchaseTag", "onPurchasesUpdated: Purchase Details");
                }
            } else if (billingResult.getResponseCode()
                    == BillingClient.BillingResponseCode.USER_CANCELED) {
                Log.i("InAppPurchaseTag", "onPurchasesUpdated: Purchase Canceled");
            } else {
                Log.i("InAppPurchaseTag", "onPurchasesUpdated: Error");
            }
        }

    };
    /**
     * Same logging-only handling as the weekly listener, for monthly purchases.
     */
    private final PurchasesUpdatedListener purchasesUpdatedListener_month = new PurchasesUpdatedListener() {

        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                    && purchases != null) {
                for (Purchase purchase : purchases) {
                    Log.i("InAppPurchaseTag", "onPurchasesUpdated: Purchase Details");
                }
            } else if (billingResult.getResponseCode()
                    == BillingClient.BillingResponseCode.USER_CANCELED) {
                Log.i("InAppPurchaseTag", "onPurchasesUpdated: Purchase Canceled");
            } else {
                Log.i("InAppPurchaseTag", "onPurchasesUpdated: Error");
            }
        }
    };
    /**
     * Same logging-only handling as the weekly listener, for yearly purchases.
     */
    private final PurchasesUpdatedListener purchasesUpdatedListener_year = new PurchasesUpdatedListener() {

        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                    && purchases != null) {
                for (Purchase purchase : purchases) {
                    Log.i("InAppPurchaseTag", "onPurchasesUpdated: Purchase Details");
                }
            } else if (billingResult.getResponseCode()
                    == BillingClient.BillingResponseCode.USER_CANCELED) {
                Log.i("InAppPurchaseTag", "onPurchasesUpdated: Purchase Canceled");
            } else {
                Log.i("InAppPurchaseTag", "onPurchasesUpdated: Error");
            }
        }
    };

    /**
     * Builds and connects the three clients in weekly, monthly, yearly order. Each startConnection
     * completes asynchronously, so the product queries they trigger may finish in any order.
     */
    public SubscribeClass(Context context) {
        super(context);
        // new Handler() binds to the current thread's Looper, so the constructor must run on a
        // looper thread; the delayed tasks below run on that same thread.
        Handler handler = new Handler();
        this.context = context;
        // Installs a VM policy built with no detections enabled, replacing any process-wide VM
        // policy set earlier.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        ArrayList<ProductDetails> productNames_weekly = new ArrayList<>();

        ArrayList<ProductDetails> productNames_month = new ArrayList<>();
        ArrayList<ProductDetails> productNames_year = new ArrayList<>();

        // Prints the three stored premium flags as they stand before any billing result arrives; a
        // flag that was never written reads as false.
        System.out.println("########## getShredPreference_weekly() class "+getShredPreference_weekly());
        System.out.println("########## getShredPreference_monthly() class  "+getShredPreference_monthly());
        System.out.println("########## getShredPreference_yearly() class "+ getShredPreference_yearly());

        // The weekly builder gets pending-purchase support and a PurchaseUpdateDispatcher tagged
        // 0; the monthly and yearly builders below use 1 and 2.
        billingClient_weekly = BillingClient.newBuilder(context)
                .setListener(purchasesUpdatedListener_week)
                .enablePendingPurchases()
                .setListener(new PurchaseUpdateDispatcher(this, 0))
                .build();

        startWeeklyConnection();

        billingClient_monthly = BillingClient.newBuilder(context)
                .setListener(purchasesUpdatedListener_month)
                .enablePendingPurchases()
                .setListener(new PurchaseUpdateDispatcher(this, 1))
                .build();

        startMonthlyConnection();

        billingClient_yearly = BillingClient.newBuilder(context)
                .setListener(purchasesUpdatedListener_year)
                .enablePendingPurchases()
                .setListener(new PurchaseUpdateDispatcher(this, 2))
                .build();

        startYearlyConnection();

        // Calls startConnection again for each client after 400, 600 and 800 ms, spacing them 200
        // ms apart. A successful setup repeats the product query and the client rebuild.
        handler.postDelayed(new Runnable() {
            public void run() {
                startWeeklyConnection();
            }
        }, 400);

        handler.postDelayed(new Runnable() {
            public void run() {
                startMonthlyConnection();
            }
        }, 600);


        handler.postDelayed(new Runnable() {
            public void run() {
                startYearlyConnection();
            }
        }, 800);

        // After 3000 ms, reports which stored flag is set, checking weekly first, then monthly,
        // then yearly. For example, with both the weekly and yearly flags true, only the weekly
        // line prints.
        handler.postDelayed(new Runnable() {
            public void run() {
                // This code will be executed after 3 seconds
                if (getShredPreference_weekly()) {

                    System.out.println("###################@@@@@@########### list details week purchase");
                } else if (getShredPreference_monthly()) {
                    System.out.println("###################@@@@@@########### list details month purchase");

                } else if (getShredPreference_yearly()) {
                    System.out.println("###################@@@@@@########### list details year purchase");
                } else {
                    System.out.println("###################@@@@@@########### list details failed purchase");

                }
            }
        }, 3000);

    }


    /**
     * Handles weekly purchase results. When the code is OK and the list is non-null, each purchase
     * is acknowledged on the current weekly client and the client is rebuilt. An OK code with an
     * empty list changes nothing.
     */
    private void onPurchasesUpdated_week(@NonNull BillingResult result, List<Purchase> purchases) {
        if ((result.getResponseCode() == BillingClient.BillingResponseCode.OK) && purchases != null) {

            for (Purchase purchase : purchases) {

                // The acknowledgement is keyed by the purchase token alone.
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();


                // Acknowledgement is asynchronous and is issued on the client that is current
                // before the rebuild below. Its result goes to verifySubPurchaseWeek, which only
                // logs an OK code.
                billingClient_weekly.acknowledgePurchase(acknowledgePurchaseParams, billingResult1 -> verifySubPurchaseWeek(billingResult1));

                Log.d("InAppPurchaseTag", "Purchase Token: [hidden]");
                Log.d("InAppPurchaseTag", "Purchase Time: " + purchase.getPurchaseTime());
                Log.d("InAppPurchaseTag", "Purchase OrderID: " + purchase.getOrderId());
                // Runs once per purchase in the loop, so two purchases start two replacement
                // clients, and the last one stays in billingClient_weekly.
                recreateWeeklyBillingClient();

                System.out.println("###################@@@@@@########### list details purchase");

            }
        } else {
            // Any non-OK code, a user cancel included, or a null list stores false for the weekly
            // flag and clears the app-wide premium flag.
            ShredPreference_weekly(false);
            MyApplicationClass.isSubscriptionPremiumUser = false;
            System.out.println("###################@@@@@@########### list details nill");

        }


    }

    /**
     * Monthly counterpart of onPurchasesUpdated_week: it acknowledges on billingClient_monthly,
     * reports to verifySubPurchaseMonth and clears the monthly flag on failure.
     */
    private void onPurchasesUpdated_month(@NonNull BillingResult result, List<Purchase> purchases) {
        if ((result.getResponseCode() == BillingClient.BillingResponseCode.OK) && purchases != null) {

            for (Purchase purchase : purchases) {

                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();


                billingClient_monthly.acknowledgePurchase(acknowledgePurchaseParams, billingResult1 -> verifySubPurchaseMonth(billingResult1));

                Log.d("InAppPurchaseTag", "Purchase Token: [hidden]");
                Log.d("InAppPurchaseTag", "Purchase Time: " + purchase.getPurchaseTime());
                Log.d("InAppPurchaseTag", "Purchase OrderID: " + purchase.getOrderId());
                recreateMonthlyBillingClient();

                System.out.println("###################@@@@@@########### list details purchase");

            }
        } else {
            ShredPreference_monthly(false);
            MyApplicationClass.isSubscriptionPremiumUser = false;
            System.out.println("###################@@@@@@########### list details nill");

        }


    }

    /**
     * Yearly counterpart of onPurchasesUpdated_week: it acknowledges on billingClient_yearly,
     * reports to verifySubPurchaseYear and clears the yearly flag on failure.
     */
    private void onPurchasesUpdated_year(@NonNull BillingResult result, List<Purchase> purchases) {
        if ((result.getResponseCode() == BillingClient.BillingResponseCode.OK) && purchases != null) {

            for (Purchase purchase : purchases) {

                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();


                billingClient_yearly.acknowledgePurchase(acknowledgePurchaseParams, billingResult1 -> verifySubPurchaseYear(billingResult1));

                Log.d("InAppPurchaseTag", "Purchase Token: [hidden]");
                Log.d("InAppPurchaseTag", "Purchase Time: " + purchase.getPurchaseTime());
                Log.d("InAppPurchaseTag", "Purchase OrderID: " + purchase.getOrderId());
                recreateYearlyBillingClient();

                System.out.println("###################@@@@@@########### list details purchase");

            }
        } else {
            ShredPreference_yearly(false);
            MyApplicationClass.isSubscriptionPremiumUser = false;
            System.out.println("###################@@@@@@########### list details nill");

        }


    }


    /**
     * Static entry points that take the instance explicitly and forward to the private per-tier
     * handlers, so code outside the instance can deliver billing results. The raw List is passed
     * through without a type check.
     */
    static void handleWeeklyPurchases(SubscribeClass subscribeClass, BillingResult result, List purchases) {
        subscribeClass.onPurchasesUpdated_week(result, purchases);
    }

    static void handleMonthlyPurchases(SubscribeClass subscribeClass, BillingResult result, List purchases) {
        subscribeClass.onPurchasesUpdated_month(result, purchases);
    }

    static void handleYearlyPurchases(SubscribeClass subscribeClass, BillingResult result, List purchases) {
        subscribeClass.onPurchasesUpdated_year(result, purchases);
    }

    //-------------------------------------------------------Calling Startconnection for every product--------------------------------------------------//
    public void startMonthlyConnection() {
        // On an OK setup, loads the monthly product; any other setup code is ignored, with no
        // retry.
        billingClient_monthly.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    System.out.println("########## onBillingSetupFinished month 111 ");
                    ShowProductMonth();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Reconnects at once on disconnect, with no delay and no attempt limit, reusing
                // the same listener code.
                startMonthlyConnection();
                System.out.println("########## onBillingSetupFinished month 222 ");
            }
        });
    }

    /**
     * Weekly counterpart of startMonthlyConnection; an OK setup leads to ShowProductsWeek.
     */
    public void startWeeklyConnection() {
        billingClient_weekly.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    System.out.println("########## onBillingSetupFinished week 111 ");
                    ShowProductsWeek();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                startWeeklyConnection();
                System.out.println("########## onBillingSetupFinished week 222 ");
            }
        });
    }

    /**
     * Yearly counterpart of startMonthlyConnection; an OK setup leads to ShowProductYear.
     */
    public void startYearlyConnection() {
        billingClient_yearly.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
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
     * Acknowledgement callback for the weekly tier; it logs an OK response code and ignores any
     * other. The monthly and yearly versions below behave the same way.
     */
    private static void verifySubPurchaseWeek(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            System.out.println("########### billingResult.getResponseCode() week " + billingResult.getResponseCode());

        }
    }

    private static void verifySubPurchaseMonth(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            System.out.println("########### billingResult.getResponseCode() month " + billingResult.getResponseCode());


        }
    }


    private static void verifySubPurchaseYear(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

            System.out.println("########### billingResult.getResponseCode() year " + billingResult.getResponseCode());

        }
    }

    private static void restorePurchasesWeek(BillingResult billingResult, List<Purchase> postPurchases) {


    }

    private static void restorePurchasesMonth(BillingResult billingResult, List<Purchase> postPurchases) {


    }

    private static void restorePurchasesYear(BillingResult billingResult, List<Purchase> postPurchases) {


    }


    /**
     * Queries details for the single subscription product monthly_manhairpro on the monthly
     * client.
     */
    public void ShowProductMonth() {


        // Initialize params.
        QueryProductDetailsParams queryProductDetailsParamsmonth =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(
                                ImmutableList.of(
                                        QueryProductDetailsParams.Product.newBuilder()
                                                .setProductId("monthly_manhairpro")
                                                .setProductType(BillingClient.ProductType.SUBS)
                                                .build()))
                        .build();

        // The callback does not check the billing response code; it reads the returned list
        // directly.
        billingClient_monthly.queryProductDetailsAsync(queryProductDetailsParamsmonth, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> list) {

                // Expects at least one product: with an empty list, get(0) throws
                // IndexOutOfBoundsException inside the callback.
                ProductDetails productDetails_month = list.get(0);

                productDetails_monthly = productDetails_month;

                // The price is the formatted string, currency included, of the first pricing phase
                // of the first subscription offer.
                String price_month = productDetails_monthly.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();

                // Stored in a static field of MyApplicationClass; anything reading it sees the
                // previous value until this callback runs.
                MyApplicationClass.mMonth_StringPrice = price_month;
                System.out.println("########## size month_price " + price_month);
                // Replaces billingClient_monthly with a new client that connects and then queries
                // the user's subscription purchases.
                recreateMonthlyBillingClient();


            }
        });
    }

    /**
     * Yearly counterpart of ShowProductMonth for yearly_manhairpro; it also prints the built query
     * params.
     */
    public void ShowProductYear() {

        System.out.println("########## size ShowProductYear ");

        // Initialize params.
        QueryProductDetailsParams queryProductDetailsParamsYear =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(
                                ImmutableList.of(
                                        QueryProductDetailsParams.Product.newBuilder()
                                                .setProductId("yearly_manhairpro")
                                                .setProductType(BillingClient.ProductType.SUBS)
                                                .build()))
                        .build();
        System.out.println("########## size queryProductDetailsParamsYear " + queryProductDetailsParamsYear);

        billingClient_yearly.queryProductDetailsAsync(queryProductDetailsParamsYear, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> list) {

                ProductDetails productDetails_year = list.get(0);

                productDetails_yearly = productDetails_year;

                String price_year = productDetails_yearly.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();

                MyApplicationClass.mYear_StringPrice = price_year;
                System.out.println("########## size year_price af " + price_year);

                recreateYearlyBillingClient();

            }
        });
    }

    /**
     * Weekly counterpart of ShowProductMonth for weekly_manhairpro, storing the price in
     * MyApplicationClass.mWeek_StringPrice.
     */
    public void ShowProductsWeek() {


        // Initialize params.
        QueryProductDetailsParams queryProductDetailsParamsweek =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(
                                ImmutableList.of(
                                        QueryProductDetailsParams.Product.newBuilder()
                                                .setProductId("weekly_manhairpro")
                                                .setProductType(BillingClient.ProductType.SUBS)
                                                .build()))
                        .build();

        billingClient_weekly.queryProductDetailsAsync(queryProductDetailsParamsweek, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> list) {

                ProductDetails productDetails_week = list.get(0);

                productDetails_weekly = productDetails_week;

                String price_week = productDetails_weekly.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();

                MyApplicationClass.mWeek_StringPrice = price_week;
                System.out.println("########## size week_price af " + price_week);

                recreateWeeklyBillingClient();

            }
        });
    }




    /**
     * Builds a new monthly client and installs it in billingClient_monthly at once, before its
     * connection is set up, so calls made in between go to a client that is not yet connected.
     */
    public void recreateMonthlyBillingClient() {
        BillingClient client = BillingClient.newBuilder(context)
                .enablePendingPurchases()
                .setListener((billingResult, list) -> {

                    // Purchase updates on this client reach restorePurchasesMonth only when the
                    // list is non-null.
                    if (list != null) {
                        restorePurchasesMonth(billingResult, list);
                    }

                })
                .build();
        billingClient_monthly = client;
        client.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {


                    // After an OK setup, asks for the user's subscription purchases. The result
                    // goes to a ConsentAndQueryDispatcher tagged 1, the same tag the constructor
                    // gives the monthly PurchaseUpdateDispatcher.
                    QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build();

                    client.queryPurchasesAsync(params, new ConsentAndQueryDispatcher(new SubscribeClass$8(SubscribeClass.this), 1));


                }
            }

            // Disconnects are ignored here; unlike startMonthlyConnection, this listener attempts
            // no reconnect.
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }


    /**
     * Weekly counterpart of recreateMonthlyBillingClient; its purchase query result goes to a
     * ConsentAndQueryDispatcher tagged 0.
     */
    public void recreateWeeklyBillingClient() {
        BillingClient client = BillingClient.newBuilder(context)
                .enablePendingPurchases()
                .setListener((billingResult, list) -> {

                    if (list != null) {
                        restorePurchasesWeek(billingResult, list);
                    }

                })
                .build();
        billingClient_weekly = client;

        client.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {


                    QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build();

                    client.queryPurchasesAsync(params, new ConsentAndQueryDispatcher(new SubscribeClass$10(SubscribeClass.this), 0));
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Yearly counterpart of recreateMonthlyBillingClient; its purchase query result goes to a
     * ConsentAndQueryDispatcher tagged 2.
     */
    public void recreateYearlyBillingClient() {
        BillingClient client = BillingClient.newBuilder(context)
                .enablePendingPurchases()
                .setListener((billingResult, list) -> {

                    if (list != null) {
                        restorePurchasesYear(billingResult, list);
                    }

                })
                .build();
        billingClient_yearly = client;
        client.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {


                    QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build();

                    client.queryPurchasesAsync(params, new ConsentAndQueryDispatcher(new SubscribeClass$9(SubscribeClass.this), 2));
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });

    }


    /**
     * Writes the monthly premium flag to the SharedPreferences file SubscribedMonthly; mode 0 is
     * Context.MODE_PRIVATE.
     */
    public void ShredPreference_monthly(boolean val) {
        SharedPreferences pref = context.getSharedPreferences("SubscribedMonthly", 0);
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean("monthlyPremium", val);
        // apply queues an asynchronous write, then commit writes the same edits synchronously, so
        // the value is saved before the method returns.
        edit.apply();
        edit.commit();
        System.out.println("###### month val " + val);
    }

    /**
     * Weekly counterpart, using file SubscribedWeekly and key weeklyPremium, which
     * getShredPreference_weekly reads.
     */
    public void ShredPreference_weekly(boolean val) {
        SharedPreferences pref = context.getSharedPreferences("SubscribedWeekly", 0);
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean("weeklyPremium", val);
        edit.apply();
        edit.commit();
        System.out.println("###### week val " + val);
    }

    /**
     * Yearly counterpart, using file SubscribedYearly and key yearlyPremium, which
     * getShredPreference_yearly reads.
     */
    public void ShredPreference_yearly(boolean val) {
        SharedPreferences pref = context.getSharedPreferences("SubscribedYearly", 0);
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean("yearlyPremium", val);
        edit.apply();
        edit.commit();
        System.out.println("###### year val " + val);
    }

    /**
     * Stores the current local time as text under MonthlyLocked_Date, in its own private
     * preferences file.
     */
    public void StoreDateInSharedPreference_month() {
        DateFormat df = new DateFormat();
        // The pattern uses a 12-hour hour with an AM/PM marker, so string order is not time order:
        // on the same day, a value ending 01:00:00 PM sorts before one ending 11:00:00 AM.
        String date = "" + DateFormat.format("yyyy-MM-dd hh:mm:ss a", new java.util.Date());
        SharedPreferences pref = context.getSharedPreferences("PurchasedStorage_Monthly_Date", 0);
        SharedPreferences.Editor edit = pref.edit();
        edit.putString("MonthlyLocked_Date", date);
        edit.apply();
        edit.commit();
    }

    /**
     * Weekly counterpart, storing the same text format under WeeklyLocked_Date.
     */
    public void StoreDateInSharedPreference_week() {
        DateFormat df = new DateFormat();
        String date = "" + DateFormat.format("yyyy-MM-dd hh:mm:ss a", new java.util.Date());
        SharedPreferences pref = context.getSharedPreferences("PurchasedStorage_Weekly_Date", 0);
        SharedPreferences.Editor edit = pref.edit();
        edit.putString("WeeklyLocked_Date", date);
        edit.apply();
        edit.commit();
    }

    /**
     * Yearly counterpart, storing the same text format under YearlyLocked_Date.
     */
    public void StoreDateInSharedPreference_year() {
        DateFormat df = new DateFormat();
        String date = "" + DateFormat.format("yyyy-MM-dd hh:mm:ss a", new java.util.Date());
        SharedPreferences pref = context.getSharedPreferences("PurchasedStorage_Yearly_Date", 0);
        SharedPreferences.Editor edit = pref.edit();
        edit.putString("YearlyLocked_Date", date);
        edit.apply();
        edit.commit();
    }

    /**
     * Reads the monthly flag and returns false when it was never written; the primitive is boxed
     * into a Boolean.
     */
    public Boolean getShredPreference_monthly() {
        SharedPreferences shredPre = context.getSharedPreferences("SubscribedMonthly", 0);
        Boolean retval = shredPre.getBoolean("monthlyPremium", false);
        return retval;
    }

    /**
     * Reads the weekly flag written by ShredPreference_weekly, defaulting to false.
     */
    public Boolean getShredPreference_weekly() {
        SharedPreferences shredPre = context.getSharedPreferences("SubscribedWeekly", 0);
        Boolean retval = shredPre.getBoolean("weeklyPremium", false);
        return retval;
    }

    /**
     * Reads the yearly flag written by ShredPreference_yearly, defaulting to false.
     */
    public Boolean getShredPreference_yearly() {
        SharedPreferences shredPre = context.getSharedPreferences("SubscribedYearly", 0);
        Boolean retval = shredPre.getBoolean("yearlyPremium", false);
        return retval;
    }
}
