/*
 * Shows a finished hairstyle image, saves a copy to shared pictures, and shares it through a
 * chooser or through named apps, with ads and a rating prompt around it. onCreate reads
 * temp_img.png from the directory passed as "outPut_Uri" and shows it scaled to the screen. Two
 * seconds later it draws the capture layout into a bitmap, and FinalSaveBitmap stores it. The
 * returned Uri, kept in shareUri, is what every share button sends. For non-premium users an
 * interstitial may show first, and a rewarded ad can clear the app-name text, after which
 * SaveBitmap rewrites the saved image from originalBitmap. loadRateUs offers the rating dialog
 * once ad flows end, until the rate button stores firstTimeKey.
 */
package com.dalladex.manhairstylepro;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.dalladex.manhairstylepro.Usage.AdmobConsent;
import com.dalladex.manhairstylepro.Usage.FullscreenAd;
import com.dalladex.manhairstylepro.Usage.MyApplicationClass;
import com.dalladex.manhairstylepro.Usage.PopulateUnifiedNativeAdView;
import com.dalladex.manhairstylepro.Usage.RewardVideoAdLoad;
import com.dalladex.manhairstylepro.databinding.ActivityShareImageBinding;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.Random;

/**
 * The activity is its own reward listener, though the rewarded ads shown from onCreate pass
 * anonymous listeners that run the same steps as onUserEarnedReward.
 */
public class ShareImage extends AppCompatActivity implements OnUserEarnedRewardListener {
    public ActivityShareImageBinding bindingShare;
    /**
     * Starts false on each create and is set true only by a reward callback;
     * setWatchedRewardVideoAd uses it to choose between the watermark panel and the store page.
     */
    public boolean watermarkRemoved;
    /**
     * Screen size in pixels from the display metrics, used as the bounding box for the on-screen
     * preview bitmap.
     */
    public int screenWidth,screenHeight;
    /**
     * Taken from FullscreenAd's static slots in onCreate and set to null once the ad has shown.
     */
    public InterstitialAd interstitialAd;
    /**
     * Stays null until the delayed capture in onCreate saves the screenshot, so a share started
     * before that carries no image stream.
     */
    public Uri shareUri;
    /**
     * originalBitmap is first the decoded temp file and is then replaced by a copy fitted into
     * 1080x1920; resizedBitmap is that copy fitted to the screen. onDestroy recycles both.
     */
    public Bitmap resizedBitmap, originalBitmap;
    /**
     * Value that the rate button stores; once it is stored, loadRateUs stops showing the dialog.
     */
    public final String firstTimeKey = "IsFirstTimeclicked";
    private final String TAG = "ShareImage";
    /**
     * Created with the activity on the main thread, so the delayed interstitial and the delayed
     * capture both run on the UI thread.
     */
    public final Handler handler = new Handler();


    /**
     * Requests one native ad for the share-screen unit. When it arrives, it fills a fresh
     * ad_unified_layout and puts it into fl_adplaceholder in place of whatever was there. A failed
     * load leaves the placeholder unchanged.
     */
    public void AdmobNativeAddLoad() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.native_share_screen_ad));

        builder.forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                    @SuppressLint("ResourceType")
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd unifiedNativeAd) {
                        FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                        // Inflated without a parent, so its layout params come from the addView
                        // call below.
                        @SuppressLint("InflateParams") NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_layout, null);
                        if (unifiedNativeAd != null) {
                            new PopulateUnifiedNativeAdView(unifiedNativeAd, adView);
                            // Clearing first keeps a single ad view in the placeholder if a later
                            // load also succeeds.
                            frameLayout.removeAllViews();
                            frameLayout.addView(adView);
                        }

                    }
                });
        // Any video in the native ad starts with sound off.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(
                        new AdListener() {

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                super.onAdFailedToLoad(loadAdError);
                            }
                            @Override
                            public void onAdLoaded() {

                                super.onAdLoaded();
                            }
                        })
                .build();

        // Sends the single request; the listeners above are called back later, after this method
        // has returned.
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this line has
        // to stay ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        bindingShare = ActivityShareImageBinding.inflate(getLayoutInflater());
        setContentView(bindingShare.getRoot());

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // The completion callback is empty; the ad loads below do not wait for initialization to
        // finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The watermark panel starts hidden and is opened only from setWatchedRewardVideoAd.
        bindingShare.watermarkLayout.setVisibility(View.INVISIBLE);

        // Premium users go straight to the rate prompt. If the consent preferences object is
        // missing, AdmobConsent is built and the prompt follows. If consent is stored as false, or
        // there is no network, no branch here calls loadRateUs.
        if(!MyApplicationClass.isSubscriptionPremiumUser) {

            if (AdmobConsent.sharedPreferences_consent != null) {
                if (AdmobConsent.sharedPreferences_consent.getBoolean("consent", false)) {
                    // Built before any click so that watchAdShare can find its static
                    // rewardedInterstitialAd fields already set.
                    new RewardVideoAdLoad(this);
                    AdmobNativeAddLoad();

                    if (isConnectingToInternet()) {
                        try {
                            //fullscreenAd
                            interstitialAd = FullscreenAd.interstitialAd_admob;
                            if (interstitialAd == null) {
                                interstitialAd = FullscreenAd.interstitialAd_admob2;
                            }
                            if (interstitialAd != null) {
                                // The overlay covers the screen during the one-second wait before
                                // the ad appears.
                                bindingShare.fullscreenAdLayout.setVisibility(View.VISIBLE);
                                // Set true while a full-screen ad is pending or showing and reset
                                // to false by the dismiss and failure callbacks.
                                MainActivity.App_Open_Ads_MainActivity = true;
                                // The callback below is attached right away, before this
                                // one-second delay ends and show is called.
                                handler.postDelayed(new Runnable() {

                                    @Override

                                    public void run() {
                                        bindingShare.fullscreenAdLayout.setVisibility(View.GONE);
                                        interstitialAd.show(ShareImage.this);
                                        MainActivity.App_Open_Ads_MainActivity = true;

                                    }
                                }, 1000);

                                // Both the dismiss path and the failure path hide the overlay and
                                // then call loadRateUs, so the rating dialog comes only after the
                                // ad is gone.
                                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override

                                    public void onAdDismissedFullScreenContent() {
                                        super.onAdDismissedFullScreenContent();
                                        MainActivity.App_Open_Ads_MainActivity = false;
                                        bindingShare.fullscreenAdLayout.setVisibility(View.GONE);
                                        loadRateUs();
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                        super.onAdFailedToShowFullScreenContent(adError);
                                        bindingShare.fullscreenAdLayout.setVisibility(View.GONE);
                                        MainActivity.App_Open_Ads_MainActivity = false;
                                        loadRateUs();
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        super.onAdShowedFullScreenContent();
                                        // An interstitial can be shown only once, so the reference
                                        // is dropped once it is on screen.
                                        interstitialAd = null;
                                        MainActivity.App_Open_Ads_MainActivity = true;

                                    }
                                });
                            } else {
                                bindingShare.fullscreenAdLayout.setVisibility(View.GONE);
                                MainActivity.App_Open_Ads_MainActivity = false;
                                loadRateUs();

                            }
                        } catch (Exception e) {
                            // Any exception while setting up the ad falls back to the no-ad path:
                            // overlay hidden and rate prompt offered.
                            bindingShare.fullscreenAdLayout.setVisibility(View.GONE);
                            loadRateUs();
                            MainActivity.App_Open_Ads_MainActivity = false;
                        }

                    }
                }
            }
            else{
                new AdmobConsent(this);
                loadRateUs();
            }
        }
        else{
            loadRateUs();
        }

        // Pixel size of the whole display, including space that system bars may cover; it is the
        // box resizedBitmap must fit.
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;

        System.out.println("@@@@@@@@@@ ShareImage ");


        // INVISIBLE rather than GONE, so the capture layout is still measured and laid out and can
        // later be drawn into a bitmap by getScreenShot.
        bindingShare.ScreenShortLayoutShare.setVisibility(View.INVISIBLE);

        // Reward callbacks clear this text to an empty string.
        bindingShare.appName.setText("Man Hair Style Pro");


        // A 3000 ms shake repeated 50 times keeps the button moving for about two and a half
        // minutes.
        YoYo.with(Techniques.Shake)
                .duration(3000)
                .repeat(50)
                .playOn(bindingShare.watermarkRemover);

        // For premium users the button reads "More Apps", and setWatchedRewardVideoAd sends that
        // tap to the store page.
        if(MyApplicationClass.isSubscriptionPremiumUser){
            bindingShare.appName.setVisibility(View.INVISIBLE);
            bindingShare.watermarkRemover.setText("More Apps");
        }else{

            bindingShare.appName.setVisibility(View.VISIBLE);
            // On a fresh create watermarkRemoved is still false, so this branch always sets the
            // remover label.
            if(!watermarkRemoved) {
                bindingShare.watermarkRemover.setText("Watermark Remover");
            }
        }

        // Hides the panel, then shows the first ready rewarded ad (slot one, then slot two) when
        // consent is stored as true. If neither slot is ready it starts a new load and asks the
        // user to retry. Without a consent object it builds AdmobConsent instead.
        bindingShare.watchAdShare.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                bindingShare.watermarkLayout.setVisibility(View.INVISIBLE);

                if (AdmobConsent.sharedPreferences_consent != null) {
                    if (AdmobConsent.sharedPreferences_consent.getBoolean("consent", false)) {
                        if (RewardVideoAdLoad.rewardedInterstitialAd != null) {
                            RewardVideoAdLoad.rewardedInterstitialAd.show(ShareImage.this, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(@NonNull RewardItem rewardedItem) {
                                    // Handle the reward.
                                    Log.i(TAG, "onUserEarnedReward");
                                    Toast.makeText(ShareImage.this, "Removed Watermark", Toast.LENGTH_SHORT).show();
                                    bindingShare.watermarkRemover.setText("More Apps");
                                    bindingShare.appName.setText("");
                                    watermarkRemoved = true;
                                    // On Q and above SaveBitmap writes over the same MediaStore
                                    // item and returns the same Uri; below Q it writes a new file
                                    // and returns its new Uri, so shareUri must be reassigned.
                                    shareUri = SaveBitmap(originalBitmap, shareUri);
                                }
                            });
                            // Set after show is called; the callbacks below reset it on dismissal
                            // or failure.
                            MainActivity.App_Open_Ads_MainActivity=true;
                            RewardVideoAdLoad.rewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    MainActivity.App_Open_Ads_MainActivity=false;
                                    bindingShare.watermarkLayout.setVisibility(View.INVISIBLE);
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                    super.onAdFailedToShowFullScreenContent(adError);
                                    MainActivity.App_Open_Ads_MainActivity = false;
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    super.onAdShowedFullScreenContent();
                                    MainActivity.App_Open_Ads_MainActivity=true;
                                }
                            });
                        }else if (RewardVideoAdLoad.rewardedInterstitialAd2 != null) {
                            RewardVideoAdLoad.rewardedInterstitialAd2.show(ShareImage.this, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(@NonNull RewardItem rewardedItem) {
                                    // Handle the reward.
                                    Log.i(TAG, "onUserEarnedReward");
                                    Toast.makeText(ShareImage.this, "Removed Watermark", Toast.LENGTH_SHORT).show();
                                    bindingShare.watermarkRemover.setText("More Apps");
                                    bindingShare.appName.setText("");
                                    watermarkRemoved = true;
                                    shareUri = SaveBitmap(originalBitmap, shareUri);
                                }
                            });
                            MainActivity.App_Open_Ads_MainActivity=true;
                            RewardVideoAdLoad.rewardedInterstitialAd2.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    MainActivity.App_Open_Ads_MainActivity=false;
                                    bindingShare.watermarkLayout.setVisibility(View.INVISIBLE);
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                    super.onAdFailedToShowFullScreenContent(adError);
                                    MainActivity.App_Open_Ads_MainActivity = false;
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    super.onAdShowedFullScreenContent();
                                    MainActivity.App_Open_Ads_MainActivity=true;
                                }
                            });
                        }else{
                            // Neither slot is ready, so a new load starts and the user is asked to
                            // tap again later.
                            new RewardVideoAdLoad(ShareImage.this);
                            Toast.makeText(ShareImage.this, "The rewarded ad wasn't ready yet. Please try again", Toast.LENGTH_SHORT).show();
                        }
                    }else {

                        Toast.makeText(ShareImage.this, "Please allow consent to show ad", Toast.LENGTH_SHORT).show();
                    }

                }else{
                    // The consent preferences object is missing, so AdmobConsent is constructed
                    // and no ad is shown.
                    new AdmobConsent(ShareImage.this);
                }

            }

        });

        // Continue and the cancel button below do the same thing: close the panel and maybe offer
        // the rating dialog.
        bindingShare.continueText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindingShare.watermarkLayout.setVisibility(View.INVISIBLE);
                loadRateUs();
            }
        });

        bindingShare.watermarkScreenCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindingShare.watermarkLayout.setVisibility(View.INVISIBLE);
                loadRateUs();
            }
        });

        bindingShare.watermarkRemover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This checks the network, premium status and watermarkRemoved before either
                // opening the panel or leaving for the store page.
                setWatchedRewardVideoAd();
            }
        });
        final Intent passedIntent = getIntent();
        // The extra holds a directory path string; the image itself is read from temp_img.png
        // inside that directory.
        String outputUri = passedIntent.getStringExtra("outPut_Uri");


        try {
            File f = new File(outputUri, "temp_img.png");


            FileInputStream in = new FileInputStream(f);
            // decodeStream returns null for data it cannot decode, and a missing file throws
            // IOException, which is caught below; both cases reach the null check that follows.
            originalBitmap = BitmapFactory.decodeStream(in);
            in.close();

        } catch (IOException e) {
            e.printStackTrace();
        }


        // With no picture to show, the screen closes; onBackPressed alone only shows the exit panel.
        if (originalBitmap == null) {
            onBackPressed();
            finish();
            // Returning skips the listeners and the pre-draw capture below, all of which
            // dereference originalBitmap.
            return;
        }


        // Each share button below sends whatever shareUri holds at the moment it is tapped.
        bindingShare.multiple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ShareImage(v);

            }
        });

        bindingShare.instagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Instagram(v);

            }
        });


        // Same effect as the system back key: it only opens the exit confirmation panel.
        bindingShare.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindingShare.exitActivity.setVisibility(View.VISIBLE);
            }
        });

        bindingShare.whatsapp.setOnClickListener(new View.OnClickListener() {
            // TargetApi only quiets lint; nothing here checks the API level.
            @TargetApi(Build.VERSION_CODES.KITKAT)
            public void onClick(View v) {
                SendToWhatsapp();
            }
        });


        bindingShare.facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareAppLinkViaFacebook();
            }
        });


        // The unscaled decoded image is shown first; the pre-draw listener below resizes the
        // preview.
        bindingShare.imageViewOutput.setImageBitmap(originalBitmap);

        System.out.println("###### imageBitmap width "+originalBitmap.getWidth()+ " #### height" +originalBitmap.getHeight());

        // A pre-draw listener runs after layout and before the first frame. Removing it inside the
        // callback makes the resize happen once rather than on every frame.
        ViewTreeObserver vto = bindingShare.takeScreenShortLayoutParent.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override

            public boolean onPreDraw() {
                bindingShare.takeScreenShortLayoutParent.getViewTreeObserver().removeOnPreDrawListener(this);

                // Fits within 1080x1920 and can scale up as well as down. For a 540x960 decode,
                // widthPer and heightPer are both 2.0, giving 1080x1920; that copy then fits a
                // 1080x2340 screen with scale min(1.0, 1.21875) = 1.0 and stays 1080x1920.
                originalBitmap = resizeImageToNewSize(originalBitmap, 1080, 1920);
                resizedBitmap = resizeImageToNewSize(originalBitmap, screenWidth, screenHeight);

                System.out.println("###### duplicate width "+resizedBitmap.getWidth()+ " #### height" +resizedBitmap.getHeight());
                // Both the preview layout and the capture layout take the resized bitmap's size,
                // so the screenshot saved later matches what the user sees.
                bindingShare.takeScreenShortLayout.getLayoutParams().width = resizedBitmap.getWidth();
                bindingShare.takeScreenShortLayout.getLayoutParams().height = resizedBitmap.getHeight();
                bindingShare.takeScreenShortLayout.requestLayout();

                bindingShare.ScreenShortLayoutShare.getLayoutParams().width = resizedBitmap.getWidth();
                bindingShare.ScreenShortLayoutShare.getLayoutParams().height = resizedBitmap.getHeight();
                bindingShare.ScreenShortLayoutShare.requestLayout();

                bindingShare.outPutImageShow.setImageBitmap(resizedBitmap);

                return true;
            }
        });
        // appNameHide is shown only to non-premium users.
        if (MyApplicationClass.isSubscriptionPremiumUser) {
            bindingShare.appNameHide.setVisibility(View.GONE);
        } else {
            bindingShare.appNameHide.setVisibility(View.VISIBLE);
        }
        // After two seconds another one-shot pre-draw listener is attached, so the capture happens
        // on the first draw pass after the delay, once the resized layouts have settled.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewTreeObserver vto = bindingShare.takeScreenShortLayout.getViewTreeObserver();
                vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @SuppressLint({"ResourceType", "WrongViewCast"})
                    @Override
                    public boolean onPreDraw() {
                        bindingShare.takeScreenShortLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                        int finalHeight = bindingShare.takeScreenShortLayout.getMeasuredHeight();
                        int finalWidth = bindingShare.takeScreenShortLayout.getMeasuredWidth();
                        System.out.println("###### take_screen_short_layout width " + finalWidth + " #### height" + finalHeight);

                        // getScreenShot draws the invisible capture layout; FinalSaveBitmap stores
                        // it, and the returned Uri becomes shareUri for every share button.
                        Bitmap bitmap = getScreenShot();
                        shareUri = FinalSaveBitmap(bitmap);

                        return true;
                    }
                });
            }
        }, 2000);
        // The exit panel starts INVISIBLE, which is the exact state onBackPressed checks before
        // showing it.
        bindingShare.exitActivity.setVisibility(View.INVISIBLE);
        bindingShare.no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindingShare.exitActivity.setVisibility(View.INVISIBLE);
            }
        });
        bindingShare.yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindingShare.exitActivity.setVisibility(View.INVISIBLE);

                onBackPressed();
                // onBackPressed here does not call super, so finish is what actually closes the
                // activity.
                finish();

            }
        });
    }

    /**
     * Removes the app cache directory tree and ignores any exception, including one from
     * deleteDir.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Depth-first delete. Children go first because a directory can only be deleted once it is
     * empty. The method returns false at the first failure, leaving the remaining entries in
     * place, and returns false for null or a path that is neither a file nor a directory.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * Sends an image share with text extras to one fixed package. If startActivity throws, for
     * example because that package is not installed, it falls back to opening a web sharer page
     * that carries only the app's store link.
     */
    private void shareAppLinkViaFacebook() {
        try {
            System.out.println("###### facebook 1 ");

            Intent fbIntent = new Intent();
            fbIntent.setPackage("com.facebook.katana");
            fbIntent.setAction(Intent.ACTION_SEND);
            fbIntent.setType("text/plain");

            fbIntent.putExtra(Intent.EXTRA_TITLE, "Man Hair Style Pro App");
            fbIntent.putExtra(Intent.EXTRA_TEXT, "Created using Man Hair Style Pro App. Use following install link to download :- https://play.google.com/store/apps/details?id=com.dalladex.manhairstylepro");
            fbIntent.putExtra(Intent.EXTRA_SUBJECT, "Created by " + "Man Hair Style Pro App");
            // setType replaces the earlier "text/plain", so the intent goes out as a PNG share
            // whose stream is shareUri.
            fbIntent.setType("image/png");
            fbIntent.putExtra(Intent.EXTRA_STREAM, shareUri);

            startActivity(fbIntent);

        } catch (Exception e) {
            System.out.println("###### facebook 2 ");

            String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u=https://play.google.com/store/apps/details?id=com.dalladex.manhairstylepro";
            // ACTION_VIEW on an https Uri is normally handled by a browser; the extras below ride
            // along with it.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
            intent.putExtra(Intent.EXTRA_TITLE, "Man Hair Style Pro App");
            intent.putExtra(Intent.EXTRA_TEXT, "Created using Man Hair Style Pro App. Use following install link to download :- https://play.google.com/store/apps/details?id=com.dalladex.manhairstylepro");
            intent.putExtra(Intent.EXTRA_SUBJECT, "Created by " + "Man Hair Style Pro App");
            intent.putExtra(Intent.EXTRA_STREAM, shareUri);

            startActivity(intent);
        }
    }

    /**
     * Builds and shows the rating dialog. Close and "no thanks" only cancel it, so loadRateUs can
     * show it again on a later visit; only rate_now stores firstTimeKey and stops it for good.
     */
    public void showRateUsDialog() {

        final Dialog dialog = new Dialog(this, R.style.Theme_DialogCustom);

        dialog.setContentView(R.layout.dialogbox_share);

        TextView suggestions = dialog.findViewById(R.id.suggestions);

        TextView rate_now = dialog.findViewById(R.id.rate_now);

        ImageButton close_view = dialog.findViewById(R.id.close_view);

        TextView no_thanks = dialog.findViewById(R.id.no_thanks);

        LottieAnimationView animation_view = dialog.findViewById(R.id.animation_view);


        // Drives the Lottie progress from 0 to 1 over 10 seconds with the default
        // accelerate-decelerate curve; halfway through, at 5 s, the progress is exactly 0.5.
        ValueAnimator progressAnimator = ValueAnimator.ofFloat(0, 1).setDuration(10000);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                animation_view.setProgress(progress);

            }
        });

        progressAnimator.start();

        close_view.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dialog.cancel();
            }
        });

        no_thanks.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dialog.cancel();
            }
        });


        // Opens a feedback email limited to one mail package through a chooser, then closes the
        // dialog.
        suggestions.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent email = new Intent(Intent.ACTION_SEND);

                email.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@studio.example"});
                email.putExtra(Intent.EXTRA_SUBJECT, "Feedback for Man Hair Style Pro app");
                email.putExtra(Intent.EXTRA_TEXT, " Your suggestion here....");

                email.setType("text/html");
                email.setPackage("com.google.android.gm");

                Intent chooser = Intent.createChooser(email, "Send mail");
                startActivity(chooser);
                dialog.cancel();
            }
        });


        rate_now.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // The preference is stored before the store is launched, so the dialog stays
                // suppressed from then on whichever launch succeeds.
                setRateUsPreference(firstTimeKey);

                try {
                    // The market: scheme needs a store app; when none handles it,
                    // ActivityNotFoundException leads to the https store page instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.dalladex.manhairstylepro")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.dalladex.manhairstylepro")));
                }
                dialog.cancel();

            }
        });
        dialog.show();
    }

    /**
     * Looks up the MediaStore content Uri for a file path by matching the DATA column, and returns
     * it as a string, or null when no row matches.
     */
    public String DisplayToShareView(String FileSavePath) {
        System.out.println("#### paths "+FileSavePath);
        String[] projection = {MediaStore.Images.Media._ID};

        // Match on the file path
        String selection = MediaStore.Images.Media.DATA + " = ?";
        String[] selectionArgs = new String[]{new File(FileSavePath).getAbsolutePath()};

        // Query for the ID of the media matching the file path
        Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = getContentResolver();
        Cursor c = contentResolver.query(queryUri, projection, selection, selectionArgs, null);
        if (c.moveToFirst()) {
            // We found the ID.
            long id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
            Uri displayUri = ContentUris.withAppendedId(queryUri, id);
            System.out.println("#### displayUri "+displayUri);
            c.close();
            return displayUri.toString();
        }
        c.close();
        return null;


    }

    public Uri FinalSaveBitmap(Bitmap finalBitmap) {
        Random generator = new Random();

        int n = 10000;
        n = generator.nextInt(n);
        String fname = "man_hairstyle_pro" + n + ".png";

        Uri savedImageUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues contentValues = new ContentValues();

            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fname);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "ManHairMustacheStylePRO");

            // RELATIVE_PATH places the item in the shared Pictures collection without needing a
            // raw file path, which the Q+ storage model requires.
            savedImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            System.out.println("#### savedImageUri >Q " + savedImageUri);
            try {
                FileOutputStream out = (FileOutputStream) getContentResolver().openOutputStream(Objects.requireNonNull(savedImageUri));
                // PNG is lossless, so the quality argument 100 has no effect on the output.
                finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                Objects.requireNonNull(out);
                out.flush();
                out.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            String root = Environment.getExternalStorageDirectory().toString();

            File myDir = new File(root + "/ManHairMustacheStylePRO");
            if (!myDir.exists()) {
                // mkdirs also creates any missing parent directories; its result is not checked.
                myDir.mkdirs();
            }


            String fnames = String.format("%s_%d.png", "man_hairstyle_pro", n);
            File file = new File(myDir, fnames);

            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);

            } catch (Exception e) {
            } finally {
                try {
                    // Catching Throwable also absorbs the NullPointerException when the stream
                    // never opened and out is still null.
                    out.close();
                } catch (Throwable ignore) {
                }
            }
            ContentValues values = new ContentValues(3);
            values.put(MediaStore.Images.Media.TITLE, "man_hairstyle_pro");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
            values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());


            savedImageUri = Uri.fromFile(file.getAbsoluteFile());
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            System.out.println("#### savedImageUri <Q " + savedImageUri);
        }


        return savedImageUri;

    }

    /**
     * Returns the stored string, or null when setRateUsPreference has never run; loadRateUs treats
     * null as not yet rated.
     */
    public String getRateUsPreference() {
        SharedPreferences getPrefs = getSharedPreferences("FirstTime", Context.MODE_PRIVATE);
        return getPrefs.getString("isFirstTime", null);


    }


    /**
     * The launch intent is used only to test whether the package is installed; the share itself is
     * a separate ACTION_SEND limited to that package, carrying shareUri.
     */
    public void Instagram(View view) {

        final Intent launchIntent = this.getPackageManager().getLaunchIntentForPackage("com.instagram.android");
        if (launchIntent != null) {

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setPackage("com.instagram.android");

            shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
            shareIntent.setType("image/jpeg");

            startActivity(shareIntent);

        } else {

            Toast.makeText(ShareImage.this, "Instagram not installed, Please try later", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Rewrites the saved image with finalBitmap. On Q and above it writes over the existing item
     * at savedImageUri and returns that same Uri. Below Q it deletes the old file, asks the media
     * scanner to refresh that path, writes a new randomly named file, and returns the new file's
     * Uri.
     */
    public Uri SaveBitmap(Bitmap finalBitmap, Uri savedImageUri) {


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            try {
                // The existing MediaStore item is written over in place, so apps that already hold
                // shareUri see the new content.
                FileOutputStream out = (FileOutputStream) getContentResolver().openOutputStream(Objects.requireNonNull(savedImageUri));
                finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                Objects.requireNonNull(out);
                out.flush();
                out.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            File file = new File(savedImageUri.getPath());
            if (file.exists()) {
                if (file.delete()) {
                    System.out.println("file Deleted :" + savedImageUri.getPath());
                } else {
                    System.out.println("file not Deleted :" + savedImageUri.getPath());
                }
            }
            File fileDelete = new File(savedImageUri.getPath());
            // doInBackground runs off the UI thread. It deletes the old file again and scans the
            // now-missing path, so the media scanner updates its record for it.
            @SuppressLint("StaticFieldLeak") AsyncTask asyncTask = new AsyncTask() {


                @SuppressLint("WrongThread")
                protected Object doInBackground(Object[] objects) {
                    String[] pathsToScan = {savedImageUri.getPath()};
                    System.out.println("file not Deleted :");
                    fileDelete.delete();
                    if (fileDelete.exists()) {
                        fileDelete.delete();

                        System.out.println("file not Deleted ,started:");
                    }
                    MediaScannerConnection.scanFile(ShareImage.this, pathsToScan, null, null);

                    return null;
                }
            };
            // execute starts the task without waiting; the new file below is written on the
            // calling thread at the same time.
            asyncTask.execute(new Void[0]);


            // Same naming scheme and folder as FinalSaveBitmap below Q.
            Random generator = new Random();

            int n = 10000;
            n = generator.nextInt(n);
            String root = Environment.getExternalStorageDirectory().toString();

            File myDir = new File(root + "/ManHairMustacheStylePRO");
            if (!myDir.exists()) {
                myDir.mkdirs();
            }


            String fnames = String.format("%s_%d.png", "man_hairstyle_pro", n);
            File files = new File(myDir, fnames);

            FileOutputStream out = null;
            try {
                out = new FileOutputStream(files);
                finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);

            } catch (Exception e) {
            } finally {
                try {
                    out.close();
                } catch (Throwable ignore) {
                }
            }
            ContentValues values = new ContentValues(3);
            values.put(MediaStore.Images.Media.TITLE, "man_hairstyle_pro");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
            values.put(MediaStore.MediaColumns.DATA, files.getAbsolutePath());


            Uri newImageUri = Uri.fromFile(files.getAbsoluteFile());
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            System.out.println("#### savedImageUri <Q " + newImageUri);
            return newImageUri;
        }
        return savedImageUri;
    }

    /**
     * Sends shareUri to one fixed package. The second EXTRA_TEXT put replaces the first, so only
     * the store link is sent as text. A missing package shows a toast instead of crashing.
     */
    public void SendToWhatsapp() {


        Intent mShareIntent = new Intent();
        mShareIntent.setAction(Intent.ACTION_SEND);
        mShareIntent.setPackage("com.whatsapp");

        mShareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
        mShareIntent.putExtra(Intent.EXTRA_TEXT, "Man Hair Style Pro");
        mShareIntent.putExtra(Intent.EXTRA_SUBJECT, "Created by Man Hair Style Pro App");
        mShareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalladex.manhairstylepro");

        mShareIntent.setType("image/*");
        // setFlags replaces any flags already set, and addFlags then adds the same read grant
        // again; the receiver gets read access to shareUri.
        mShareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        mShareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(mShareIntent);
        } catch (ActivityNotFoundException e) {

            Toast.makeText(ShareImage.this, "Whatsapp have not been installed, Please try later", Toast.LENGTH_SHORT).show();
        }



    }

    /**
     * Opens the system chooser with the PNG at shareUri; as in SendToWhatsapp, the later
     * EXTRA_TEXT replaces the earlier one.
     */
    public void ShareImage(View view) {

        Intent share = new Intent(Intent.ACTION_SEND);


        share.setType("image/png");

        share.putExtra(Intent.EXTRA_STREAM, shareUri);
        share.putExtra(Intent.EXTRA_TEXT, "Man Hair Style Pro");
        share.putExtra(Intent.EXTRA_SUBJECT, "Created by Man Hair Style Pro App");
        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalladex.manhairstylepro");
        share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // setFlags sets the read grant and addFlags adds the write grant to it, so the chosen app
        // receives both.
        share.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivity(Intent.createChooser(share, "Man Hair Style Pro"));

    }

    /**
     * Stores value under "isFirstTime". loadRateUs compares the stored value with firstTimeKey.
     */
    public void setRateUsPreference(String value) {
        SharedPreferences.Editor editor = getSharedPreferences("FirstTime", MODE_PRIVATE).edit();
        editor.putString("isFirstTime", value);
        // apply queues the write to disk asynchronously, while commit writes it synchronously and
        // returns a success flag; either one persists this edit.
        editor.apply();
        editor.commit();
    }


    /**
     * Runs pending finalizers and asks the runtime for a garbage collection twice; these are
     * requests, and the runtime may ignore them.
     */
    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Draws the capture layout into an ARGB_8888 bitmap of its measured size. A transparent
     * background leaves empty areas transparent in the PNG. A zero width or height makes
     * createBitmap throw IllegalArgumentException, which is caught and logged, and null is
     * returned.
     */
    public Bitmap getScreenShot() {
        Bitmap bitmap = null;
        try {
            View view = findViewById(R.id.ScreenShort_Layout_share);
            view.setBackgroundColor(Color.TRANSPARENT);
            bitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
                    view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Calling draw directly renders the view even though it is INVISIBLE, because
            // visibility is applied by the parent when it draws its children.
            view.draw(canvas);

        } catch (Exception e) {
            Log.d("ScreenShotActivity", "Failed to capture screenshot because:" + e.getMessage());
        }
        return bitmap;
    }


    @Override

    public final void onDestroy() {

        // Cache cleanup and collection requests run before the bitmaps are recycled, and
        // super.onDestroy runs last.
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        deleteCache(this);
        freeMemory();

        if (originalBitmap != null) {
            // recycle frees the pixel memory right away; a bitmap must not be drawn after this, so
            // the field is nulled too.
            originalBitmap.recycle();
            originalBitmap = null;
        }

        if (resizedBitmap != null) {
            resizedBitmap.recycle();
            resizedBitmap = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        if (bindingShare.exitActivity.getVisibility() == View.INVISIBLE) {
            bindingShare.exitActivity.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public final void onRestart() {
        super.onRestart();

    }

    /**
     * Returns true only when the first running task's top activity belongs to another package. An
     * empty list, or any exception such as a null manager, yields false.
     */
    public boolean isApplicationSentToBackground(final Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (!tasks.isEmpty()) {
                ComponentName topActivity = tasks.get(0).topActivity;
                if (!topActivity.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Scales the bitmap to fit inside width x height while keeping its aspect ratio, using the
     * smaller of the two ratios. For 1200x1600 into 1080x1920, widthPer is 0.9 and heightPer is
     * 1.2, so the scale is 0.9 and the result is 1080x1440. On any exception the input bitmap is
     * returned unchanged.
     */
    public Bitmap resizeImageToNewSize(Bitmap bitmap, int width, int height) {
        try {

            int mWidth = bitmap.getWidth();
            int mHeight = bitmap.getHeight();
            float scale;
            float newWidth = width;
            float newHeight = height;
            float resizeWidth = 0;
            float resizeHeight = 0;


            // An exact size match skips the ratio math and keeps the original dimensions.
            if (mHeight != height || mWidth != width) {

                float heightPer = newHeight / mHeight;
                float widthPer = newWidth / mWidth;


                if (widthPer < heightPer) {
                    scale = widthPer;
                } else {
                    scale = heightPer;
                }
                resizeHeight = mHeight * scale;
                resizeWidth = mWidth * scale;
            } else {
                resizeHeight = mHeight;
                resizeWidth = mWidth;
            }


            // The int casts truncate, so a computed 1439.9 becomes 1439; filter true smooths the
            // scaled pixels.
            return Bitmap.createScaledBitmap(bitmap, (int) resizeWidth, (int) resizeHeight, true);
        } catch (Exception e) {
        }

        return bitmap;
    }

    /**
     * Returns true as soon as any network reports CONNECTED; a null manager or null list gives
     * false.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    /**
     * The dialog needs a connection and a stored preference that differs from firstTimeKey; a
     * never-set preference is null, so a first visit shows it.
     */
    public void loadRateUs() {
        if (isConnectingToInternet() && !firstTimeKey.equals(getRateUsPreference())) {
            showRateUsDialog();
        }
    }
    /**
     * Offline, it only shows a toast. A non-premium user whose watermark is still present gets the
     * watermark panel. Otherwise, for premium users or after a reward, it opens the developer's
     * store page unless another package's activity is on top. The catch block retries the same
     * URL.
     */
    public void setWatchedRewardVideoAd() {

        if (isConnectingToInternet()) {

            if(!MyApplicationClass.isSubscriptionPremiumUser) {
                if (!watermarkRemoved) {
                    bindingShare.watermarkLayout.setVisibility(View.VISIBLE);

                } else {
                    if (isApplicationSentToBackground(ShareImage.this)) {
                        //do nothing

                    } else {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio&hl=en")));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio&hl=en")));

                        }
                    }
                }
            }else {
                if (isApplicationSentToBackground(ShareImage.this)) {
                    //do nothing

                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio&hl=en")));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio&hl=en")));
                    }
                }
            }
        }else {
            Toast.makeText(ShareImage.this, "Please connect to Internet", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardedItem) {
        // Same steps as the anonymous reward listeners in onCreate: relabel the button, clear the
        // app name, set watermarkRemoved, and rewrite the saved image into shareUri.
        Log.i(TAG, "onUserEarnedReward");
        // Handle the reward.
        Toast.makeText(this, "Removed Watermark", Toast.LENGTH_SHORT).show();
        bindingShare.watermarkRemover.setText("More Apps");
        bindingShare.appName.setText("");
        watermarkRemoved = true;
        shareUri = SaveBitmap(originalBitmap, shareUri);
    }

}
