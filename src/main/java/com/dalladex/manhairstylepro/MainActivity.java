/*
 * Main screen of the app. It recomputes the premium state from stored plan flags, expiring them by
 * purchase age when offline, and shows either the upgrade button or the pro label. A category
 * button stores its view tag in categoryType; the user then takes a photo, picks one from the
 * gallery, or taps a saved image in the grid. A camera or gallery photo is scaled, cropped in
 * cropImageView and written to a private folder, and categoryType decides which editor starts.
 * Background tasks run in a chain: download an XML list of promoted apps, parse it, fetch each
 * icon into one of three slots. The screen also loads a native ad, manages a flexible Play in-app
 * update between onStart and onStop, and asks for storage permissions below Android 13.
 */
package com.dalladex.manhairstylepro;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.multidex.MultiDex;

import com.airbnb.lottie.LottieAnimationView;
import com.dalladex.manhairstylepro.ManAndKids.FaceApp;
import com.dalladex.manhairstylepro.ManAndKids.ManKidImageEdit;
import com.dalladex.manhairstylepro.Usage.AdmobConsent;
import com.dalladex.manhairstylepro.Usage.MyApplicationClass;
import com.dalladex.manhairstylepro.Usage.PopulateUnifiedNativeAdView;
import com.dalladex.manhairstylepro.Usage.SubscribeClass;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.ump.ConsentInformation;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The activity keeps most of its state in public fields shared with its inner adapter and
 * AsyncTask classes. Several of them (categoryType, selectedBitmap, imageUri, appIds, appsLoaded)
 * link steps that happen in separate callbacks, so their order of assignment matters.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Static flag that is set to true each time this screen hands control to another activity, or
     * gets a result back from one. Because it is static, its value lasts across activity instances
     * for the whole process.
     */
    public static boolean App_Open_Ads_MainActivity = false;
    /**
     * Last directory listing taken by getFromSdcard on devices below Android 10. The field stays
     * untouched on newer devices, where MediaStore is queried instead.
     */
    public static File[] listFile;
    /**
     * Absolute paths of saved images. getFromSdcard clears and refills the list and sorts it in
     * descending string order. It is static, and SdCardImages reads it for both its row count and
     * each row, so any adapter built later sees the latest contents.
     */
    public static ArrayList<String> fileimages = new ArrayList<>();
    public static int manCount = 0;
    /**
     * Address of the promoted-apps XML feed. A JVM system property named moreapps.url overrides
     * the built-in default; the value is read once, when the activity is constructed.
     */
    public final String serverUrl = System.getProperty("moreapps.url", "http://203.0.113.10/newfirstscreenad.xml");
    /**
     * Self reference used by the lambdas, the inner adapter and the async tasks, where a plain
     * "this" would point at the inner object.
     */
    public final MainActivity activity = this;
    /**
     * Request codes passed to startActivityForResult; onActivityResult branches on them.
     */
    public static final int IMAGE_GALLERY_REQUEST = 2;
    public static final int REQUEST_IMAGE_CAPTURE = 1;
    /**
     * Request code for the storage-write permission prompt. onRequestPermissionsResult only acts
     * on a result carrying this code.
     */
    private final int CHECK_PERMISSION_REQUEST_WRITE_STORAGE = 51;
    /**
     * Reuses the value 1, which REQUEST_IMAGE_CAPTURE also uses. They do not collide because
     * permission results and activity results come back through different callbacks.
     */
    public final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 1;
    /**
     * Constant true. It gates the native-ad load callback, so changing it to false would stop any
     * loaded ad from being shown.
     */
    public final boolean adsEnabled = true;
    private final String TAG = "MainActivity";
    private static final int RC_APP_UPDATE = 11;
    /**
     * Created while the activity is constructed on the main thread, so it is bound to the main
     * looper. Runnables posted through it run on the UI thread.
     */
    public final Handler handler = new Handler();
    /**
     * SDK level cached once; GetImagesFromSdCard compares it with Android 10 to skip permission
     * checks there.
     */
    public final int sdkVersion = Build.VERSION.SDK_INT;
    public int screenWidth, screenHeight;
    public ImageView manButton, faceAppButton, bgRemoverButton, kidsButton, suitButton, myGalleryButton, cameraButton, galleryButton;
    public RelativeLayout camGalleryLayout, gifLayout, cropLayout, helpDesignLayout;
    public GridView editedImagesGrid;
    /**
     * Starts as the text "null", which matches none of the category cases. Until a category button
     * stores its tag here, the crop Done button and grid taps start no editor.
     */
    public String categoryType = "null";
    public CropImageView cropImageView;

    public FrameLayout adPlaceholder, fullscreenAdLayout;
    /**
     * Photo decoded from the camera or gallery and scaled to fit the screen. A non-null value
     * means the crop view holds an image: Rotate and Done check it, Done clears it, and onDestroy
     * recycles it.
     */
    public Bitmap selectedBitmap;
    /**
     * FileProvider URI that the camera app writes the photo to. It is saved and restored with the
     * instance state, because the activity can be recreated while the camera app is in front.
     */
    public Uri imageUri = null;
    /**
     * Store package ids for the promoted-app slots. The XML parser sizes the array to the number
     * of entries, and the parser's result step fills it; openStore reads indexes 0 to 2.
     */
    public String[] appIds = null;
    public ScrollView mainScrollView;
    public TextView proText;
    public ImageButton subscriptionButton;
    public Snackbar snackbar;
    /**
     * Becomes true once a promo icon has been set. The delayed start in onCreate, the permission
     * result and onRestart all check it before starting the download chain again.
     */
    public boolean appsLoaded = false;
    private Toolbar toolbar;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle actionBarDrawerToggle;
    private NavigationView navigationView;
    private AppUpdateManager mAppUpdateManager;
    /**
     * Listener for Play update progress. A finished download triggers the install prompt; after
     * INSTALLED it unregisters itself; other states are only logged. onStart registers it and
     * onStop removes it.
     */
    public final InstallStateUpdatedListener installStateListener = new InstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(InstallState state) {
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackbarForCompleteUpdate();
            } else if (state.installStatus() == InstallStatus.INSTALLED) {
                if (mAppUpdateManager != null) {
                    mAppUpdateManager.unregisterListener(installStateListener);
                }

            } else {
                Log.i(TAG, "InstallStateUpdatedListener: state: " + state.installStatus());
            }
        }
    };

    /**
     * Empties the app cache directory, including the directory itself, through deleteDir. Any
     * exception is swallowed, so a failure here never reaches onDestroy.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception ignored) {
        }
    }

    /**
     * Deletes depth first: children are removed before their parent, because File.delete only
     * removes an empty directory. It stops at the first child that fails, leaving later siblings
     * and the parent in place. For example, dir/a.txt deleted, then dir/b.txt failing, gives false
     * and leaves b.txt and dir. A null or missing path returns false.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            assert children != null;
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
     * Rebuilds fileimages from one of two places, depending on the Android version. On Android 10
     * and above it asks MediaStore for every image path and keeps those under
     * Pictures/ManHairMustacheStylePRO/. Below that it lists the ManHairMustacheStylePRO folder at
     * the root of external storage. The two roots are different folders.
     */
    public void getFromSdcard() {
        if (fileimages != null) {
            fileimages.clear();
        }
        File file = new File(Environment.getExternalStorageDirectory() + "/ManHairMustacheStylePRO");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Only the DATA column is requested, so column 0 is the image's file path.
            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            while (cursor.moveToNext()) {
                if (cursor.getString(0).startsWith(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/ManHairMustacheStylePRO/")) {
                    fileimages.add(cursor.getString(0));
                }
            }
            cursor.close();
            // Reverse natural order on the full path. For example, ".../b.png" sorts before
            // ".../a.png".
            Collections.sort(MainActivity.fileimages, Collections.reverseOrder());
        } else if (file.isDirectory()) {
            // Reached only when the folder exists as a directory, so listFiles returns its
            // entries.
            listFile = file.listFiles();

            for (int i = 0; i < listFile.length; i++) {
                String name = listFile[i].getAbsolutePath();
                // Skips any entry whose path contains "Temp", which includes the Temp subfolder
                // that GetImagesFromSdCard empties.
                if (!name.contains("Temp")){
                fileimages.add(name);
                }
                System.out.println("### name " + name);
            }
            System.out.println("### array size " + fileimages.size());
            Collections.sort(MainActivity.fileimages, Collections.reverseOrder());
        }
    }

    /**
     * First sets the premium flag if any of the three stored plan flags is true. Only when no
     * network is connected does it then check each active plan's age against its stored purchase
     * date. A plan older than its limit is cleared and the flag is dropped. Last, it switches the
     * upgrade button and pro label, so both views must already be found when it is called.
     */
    public void Subscribe() {
        if (getShredPreference_weekly() || getShredPreference_monthly() || getShredPreference_yearly()) {
            MyApplicationClass.isSubscriptionPremiumUser = true;


        } else {
            MyApplicationClass.isSubscriptionPremiumUser = false;

        }
         // When the device is online, the stored flags are trusted as they are and no age check
         // runs.
         if (!isConnectingToInternet()) {

             if (getShredPreference_weekly()) {

                 DateFormat df = new DateFormat();
                 // The current time is formatted with the same "yyyy-MM-dd hh:mm:ss a" pattern
                 // (12-hour clock plus AM/PM marker) that is used to parse it. This makes it
                 // directly comparable with the stored string.
                 String string1 = "" + df.format("yyyy-MM-dd hh:mm:ss a", new java.util.Date());
                 // Returns "" when no date was stored. That string fails to parse, d2 stays null,
                 // and the weekly plan is kept without a check.
                 String string2 = getDateStored_week();


                 SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");

                 System.out.println("############ val1 " + string1 + " formatter " + sdf);
                 Date d1 = null, d2 = null;

                 try {
                     d1 = sdf.parse(string1);
                 } catch (ParseException e) {
                     e.printStackTrace();
                 }

                 try {
                     d2 = sdf.parse(string2);
                 } catch (ParseException e) {
                     e.printStackTrace();
                 }


                 System.out.println("############ date1 " + d1 + " date2 " + d2);
                 if (d1 != null && d2 != null) {
                     // Whole days elapsed, truncated by long division. For example, 7 days and 23
                     // hours gives 7, which is not greater than 7, so the plan is kept; 8 days
                     // gives 8 and expires it.
                     long daysDiff = (d1.getTime() - d2.getTime()) / (24L * 60 * 60 * 1000);
                     if (daysDiff > 7) {
                         ShredPreference_weekly(false);
                         MyApplicationClass.isSubscriptionPremiumUser = false;
                     }

                 }
             }

             // Same check as the weekly plan, with a 30-day limit: 31 whole days since the stored
             // date clears the monthly flag.
             if (getShredPreference_monthly()) {

                 DateFormat df = new DateFormat();
                 String string1 = "" + df.format("yyyy-MM-dd hh:mm:ss a", new java.util.Date());
                 String string2 = getDateStored_month();


                 SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");
                 Date d1 = null, d2 = null;

                 try {
                     d1 = sdf.parse(string1);
                 } catch (ParseException e) {
                     e.printStackTrace();
                 }

                 try {
                     d2 = sdf.parse(string2);
                 } catch (ParseException e) {
                     e.printStackTrace();
                 }
                 if (d1 != null && d2 != null) {
                     long daysDiff = (d1.getTime() - d2.getTime()) / (24L * 60 * 60 * 1000);
                     if (daysDiff > 30) {
                         System.out.println("date2 is Greater than my date1");
                         ShredPreference_monthly(false);
                         MyApplicationClass.isSubscriptionPremiumUser = false;

                     }
                 }
             }


             // Same check again, with a 365-day limit on the yearly plan.
             if (getShredPreference_yearly()) {

                 DateFormat df = new DateFormat();

                 String string1 = "" + df.format("yyyy-MM-dd hh:mm:ss a", new java.util.Date());
                 String string2 = getDateStored_year();


                 SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");
                 Date d1 = null, d2 = null;

                 try {
                     d1 = sdf.parse(string1);
                 } catch (ParseException e) {
                     e.printStackTrace();
                 }

                 try {
                     d2 = sdf.parse(string2);
                 } catch (ParseException e) {
                     e.printStackTrace();
                 }
                 if (d1 != null && d2 != null) {
                     long daysDiff = (d1.getTime() - d2.getTime()) / (24L * 60 * 60 * 1000);
                     if (daysDiff > 365) {
                         System.out.println("date2 is Greater than my date1");
                         ShredPreference_yearly(false);
                         MyApplicationClass.isSubscriptionPremiumUser = false;

                     }
                 }
             }
         }

        // INVISIBLE rather than GONE, so the hidden view keeps its space and the layout does not
        // shift between the two states.
        if (MyApplicationClass.isSubscriptionPremiumUser) {
            subscriptionButton.setVisibility(View.INVISIBLE);
            proText.setVisibility(View.VISIBLE);

        } else if (!MyApplicationClass.isSubscriptionPremiumUser) {
            subscriptionButton.setVisibility(View.VISIBLE);
            proText.setVisibility(View.INVISIBLE);
        }


    }

    /**
     * Purchase time of the weekly plan, in the same text format that Subscribe parses. The default
     * is "" when nothing was stored.
     */
    public String getDateStored_week() {
        return getSharedPreferences(
                "PurchasedStorage_Weekly_Date",
                MODE_PRIVATE
        )
                .getString(
                        "WeeklyLocked_Date",
                        ""
                );
    }

    /**
     * Stores the weekly flag in its own preferences file. apply() queues an asynchronous write;
     * commit() then writes synchronously and returns only after the value is on disk.
     */
    public void ShredPreference_weekly(boolean setPremium) {
        SharedPreferences.Editor editor
                = getSharedPreferences(
                "SubscribedWeekly",
                MODE_PRIVATE).edit();

        editor.putBoolean("weeklyPremium", setPremium);
        editor.apply();
        editor.commit();
    }


    /**
     * Weekly flag, false when it was never written.
     */
    public Boolean getShredPreference_weekly() {

        return getSharedPreferences(
                "SubscribedWeekly",
                MODE_PRIVATE
        )
                .getBoolean(
                        "weeklyPremium",
                        false
                );
    }

    /**
     * Purchase time of the monthly plan, default "".
     */
    public String getDateStored_month() {
        return getSharedPreferences(
                "PurchasedStorage_Monthly_Date",
                MODE_PRIVATE
        )
                .getString(
                        "MonthlyLocked_Date",
                        ""
                );
    }

    /**
     * Stores the monthly flag in its own preferences file, with the same apply-then-commit
     * sequence as the weekly setter.
     */
    public void ShredPreference_monthly(boolean setPremium) {
        SharedPreferences.Editor editor
                = getSharedPreferences(
                "SubscribedMonthly",
                MODE_PRIVATE).edit();

        editor.putBoolean("monthlyPremium",
                setPremium);
        editor.apply();
        editor.commit();

    }

    /**
     * Monthly flag, false when it was never written.
     */
    public Boolean getShredPreference_monthly() {

        return getSharedPreferences(
                "SubscribedMonthly",
                MODE_PRIVATE
        )
                .getBoolean(
                        "monthlyPremium",
                        false
                );

    }

    /**
     * Purchase time of the yearly plan, default "".
     */
    public String getDateStored_year() {
        return getSharedPreferences(
                "PurchasedStorage_Yearly_Date",
                MODE_PRIVATE
        )
                .getString(
                        "YearlyLocked_Date",
                        ""
                );
    }

    /**
     * Stores the yearly flag in its own preferences file, with the same apply-then-commit
     * sequence.
     */
    public void ShredPreference_yearly(boolean setPremium) {
        SharedPreferences.Editor editor
                = getSharedPreferences(
                "SubscribedYearly",
                MODE_PRIVATE).edit();

        editor.putBoolean("yearlyPremium",
                setPremium);
        editor.apply();
        editor.commit();

    }

    /**
     * Yearly flag, false when it was never written.
     */
    public Boolean getShredPreference_yearly() {

        return getSharedPreferences(
                "SubscribedYearly",
                MODE_PRIVATE
        )

                .getBoolean(
                        "yearlyPremium",
                        false
                );

    }

    /**
     * Returns true as soon as any network reports the CONNECTED state. This measures the link
     * state only; it does not check whether the internet can actually be reached. With no service
     * or no networks, the result is false.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
        }
        return false;
    }

    /**
     * Requests one native ad for the ad unit id stored in resources. When it arrives, the ad is
     * bound into an inflated ad_unified_layout, which replaces whatever the placeholder held.
     * Video starts muted, and load failures are ignored, so the placeholder simply stays as it
     * was. onCreate calls this six seconds after launch, and only when online.
     */
    public void AdmobNativeAddLoad() {

        AdLoader.Builder builder = new AdLoader.Builder(activity, getResources().getString(R.string.native_main_screen_ad));

        builder.forNativeAd(nativeAd -> {

            if (adsEnabled) {
                adPlaceholder = findViewById(R.id.fl_adplaceholder);
                // Inflated without a parent because it is added to adPlaceholder right after.
                @SuppressLint("InflateParams") NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_layout, null);
                if (nativeAd != null) {
                    new PopulateUnifiedNativeAdView(nativeAd, adView);
                    adPlaceholder.removeAllViews();
                    adPlaceholder.addView(adView);

                }
            }
        });


        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();


        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();


        builder.withNativeAdOptions(adOptions);


        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Looks at the single most recent task. It returns true only when that task's top activity
     * belongs to another package; an empty task list counts as being in the foreground.
     */
    public boolean isApplicationSentToBackground(final Context context) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Creates an empty file in the app-specific Pictures directory. The name is "JPEG_" plus a
     * yyyyMMdd_HHmmss timestamp plus "_". createTempFile then appends random digits and ".jpg", so
     * two shots in the same second still get distinct files.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    /**
     * Starts the camera only when some app can handle the capture intent and the target file could
     * be created; otherwise nothing happens. The photo is written to imageUri, which
     * onActivityResult reads, because the result intent carries no image when an output location
     * is given.
     */
    private void dispatchTakePictureIntent() {

        App_Open_Ads_MainActivity = true;

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
                System.out.println("#### photoFile " + photoFile);
            } catch (IOException ex) {
                // Error occurred while creating the File
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority string has to match a FileProvider declared for the app, or
                // getUriForFile throws.
                imageUri = FileProvider.getUriForFile(this, "com.dalladex.manhairstylepro.fileprovider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            }
        }
    }

    /**
     * Maps the tapped view to a store target. The three promo slots use appIds indexes 0 to 2. The
     * more-apps view opens a developer web page and returns early. For a slot, the market: scheme
     * is tried first, and an https store link is used when no app handles market: links. Nothing
     * opens when the top task belongs to another app.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public void openStore(View v) {

        App_Open_Ads_MainActivity = true;
        String app_id = null;
        switch (v.getId()) {
            case R.id.app_id1:
                assert appIds != null;
                app_id = appIds[0];
                break;
            case R.id.app_id2:
                assert appIds != null;
                app_id = appIds[1];
                break;
            case R.id.app_id3:
                assert appIds != null;
                app_id = appIds[2];
                break;
            case R.id.more_apps_ads:
                if (!isApplicationSentToBackground(getApplicationContext())) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio&hl=en")));
                }
                return;
        }

        // app_id stays null for a view id outside the switch, which gives the text "null" in the
        // store link.
        if (!isApplicationSentToBackground(getApplicationContext())) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + app_id)));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri
                                .parse("https://play.google.com/store/apps/details?id="
                                        + app_id)));
            }
        }
    }

    /**
     * Reads the consent state held by AdmobConsent, so an AdmobConsent must have been constructed
     * first; onCreate does this before its first call.
     */
    public boolean isPrivacyOptionsRequired() {
        return AdmobConsent.consentInformation.getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, or the window feature request throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // When the launcher icon is tapped while the task already exists, this copy would sit on
        // top of the running one. Finishing it returns the user to the existing screen.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intent.getAction() != null && intent.getAction().equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        // Reads the premium flag as it stands before Subscribe() below recomputes it from
        // preferences, and opens the subscription screen over this one for non-premium users.
        if (!MyApplicationClass.isSubscriptionPremiumUser) {
            startActivity(new Intent(activity, SubscriptionActivity.class));
        }

        MultiDex.install(this);

        new AdmobConsent(this);
        if (isConnectingToInternet()) {
            if (isPrivacyOptionsRequired()) {
                // Rebuilds the options menu once consent info says a privacy options entry is
                // needed.
                invalidateOptionsMenu();
            }
        }
        mainScrollView = findViewById(R.id.scrollViewMain);

        fullscreenAdLayout = findViewById(R.id.fullscreenAd_layout);
        fullscreenAdLayout.setVisibility(View.INVISIBLE);
        // An empty VM policy has no checks or penalties, so installing it turns off any VM-level
        // StrictMode detection for the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        try {
            // Below Android 13 both storage permissions are requested on launch. Any exception
            // from the request is ignored.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                checkPermissionWriteExtStorage(CHECK_PERMISSION_REQUEST_WRITE_STORAGE);
                checkPermissionReadExtStorage(MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
            }
        } catch (Exception ignore) {

        }
        subscriptionButton = findViewById(R.id.subscription_visible_btn);
        subscriptionButton.setOnClickListener(v -> startActivity(new Intent(activity, SubscriptionActivity.class)));


        proText = findViewById(R.id.pro_text);
        proText.setVisibility(View.INVISIBLE);
        proText.setOnClickListener(v -> startActivity(new Intent(activity, SubscriptionActivity.class)));
        // Runs only after subscriptionButton and proText are assigned, since Subscribe sets their
        // visibility.
        Subscribe();
        // Screen size in pixels, used for grid cell sizes and promo icon scaling.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        manButton = findViewById(R.id.man_button);
        faceAppButton = findViewById(R.id.face_app_button);
        bgRemoverButton = findViewById(R.id.bg_remover_button);
        kidsButton = findViewById(R.id.kids_button);
        suitButton = findViewById(R.id.suit_button);
        myGalleryButton = findViewById(R.id.my_gallery_button);
        cameraButton = findViewById(R.id.camera);
        galleryButton = findViewById(R.id.gallery);
        editedImagesGrid = findViewById(R.id.edited_images);
        camGalleryLayout = findViewById(R.id.cam_gallery_layout);
        camGalleryLayout.setVisibility(View.INVISIBLE);
        gifLayout = findViewById(R.id.gif);
        LottieAnimationView animationView = findViewById(R.id.animation_view);
        // Drives the Lottie animation by hand: progress goes from 0 to 1 over 10 seconds, once.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(10000);
        animator.addUpdateListener(
                animation -> animationView.setProgress((float) animator.getAnimatedValue())
        );
        animator.start();
        handler.postDelayed(
                () -> {
                },
                500
        );


        // Creates actionBarDrawerToggle, which the line recoloring its arrow below depends on;
        // that recolor overrides the white set inside setUpToolbar.
        setUpToolbar();


        navigationView = findViewById(R.id.nav_view);
        MenuItem item = navigationView.getMenu().findItem(R.id.privacy_consent);
        // When offline, the privacy-consent menu item keeps the visibility defined in the menu
        // resource.
        if (isConnectingToInternet()) {
            item.setVisible(isPrivacyOptionsRequired());
        }

        actionBarDrawerToggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.man_hair_style_pro));

        // Each handled item does its action and closes the drawer. Every path returns true, so any
        // tapped item is reported as handled.
        navigationView.setNavigationItemSelectedListener(
                menuItem -> {
                    int id = menuItem.getItemId();
                    if (id == R.id.nav_more_apps) {

                        // Passes the more-apps view so openStore takes its developer-page branch.
                        openStore(findViewById(R.id.more_apps_ads));
                        closeDrawer();

                        return true;
                    } else if (id == R.id.nav_rate_app) {

                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + getPackageName())));
                        } catch (android.content.ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri
                                            .parse("https://play.google.com/store/apps/details?id="
                                                    + getPackageName())));
                        }

                        closeDrawer();
                        return true;
                    } else if (id == R.id.nav_share) {

                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing Url");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(sendIntent, "Share via"));

                        closeDrawer();
                        return true;
                    } else if (id == R.id.privacy_policy) {

                        startActivity(new Intent(activity, PrivacyPolicy.class));

                        closeDrawer();
                        return true;
                    } else if (id == R.id.privacy_consent) {

                        // Shows the consent provider's privacy form. If the form fails, the error
                        // is logged and shown in a dialog; on success nothing more happens here.
                        AdmobConsent.consentInformation.showPrivacyOptionsForm(this, formError -> {
                            if (formError != null) {
                                Log.e("TAG", formError.getErrorCode() + ": " + formError.getMessage());
                                @SuppressLint({"StringFormatInvalid", "LocalSuppress"})
                                String message = getString(R.string.privacy_options_form_error_message, formError.getMessage());
                                new AlertDialog.Builder(MainActivity.this)
                                        .setMessage(message)
                                        .setPositiveButton(android.R.string.ok, null)
                                        .create()
                                        .show();
                            }
                        });


                        closeDrawer();

                        return true;
                    }

                    return true;
                }
        );


        helpDesignLayout = findViewById(R.id.help_design_layout);
        helpDesignLayout.setVisibility(View.INVISIBLE);

        findViewById(R.id.help_screen_cancel).setOnClickListener(
                v -> {

                    helpDesignLayout.setVisibility(View.INVISIBLE);
                }
        );

        findViewById(R.id.more_apps_ads).setOnClickListener(v -> openStore(v));

        // Man and kids pass their view tag to SelectOption as category_type. The tag is also kept
        // in categoryType, which the grid tap handler compares with "man" and "kids".
        manButton.setOnClickListener(
                v -> {

                    App_Open_Ads_MainActivity = true;

                    categoryType = v.getTag().toString();

                    startActivity(new Intent(activity, SelectOption.class).putExtra("category_type", v.getTag().toString()));
                }
        );

        kidsButton.setOnClickListener(
                v -> {

                    App_Open_Ads_MainActivity = true;

                    categoryType = v.getTag().toString();

                    startActivity(new Intent(activity, SelectOption.class).putExtra("category_type", v.getTag().toString()));
                }
        );

        // Face app, background remover and suit share one flow. They refresh the saved-image grid,
        // store their tag, and show the camera/gallery panel; the crop Done handler later matches
        // the tag against "face_app", "bg_remover" and "suit".
        faceAppButton.setOnClickListener(
                v -> {
                    GetImagesFromSdCard();

                    categoryType = v.getTag().toString();
                    camGalleryLayout.setVisibility(View.VISIBLE);
                }
        );

        bgRemoverButton.setOnClickListener(
                v -> {
                    GetImagesFromSdCard();
                    categoryType = v.getTag().toString();
                    camGalleryLayout.setVisibility(View.VISIBLE);
                }
        );

        suitButton.setOnClickListener(
                v -> {
                    GetImagesFromSdCard();
                    categoryType = v.getTag().toString();
                    camGalleryLayout.setVisibility(View.VISIBLE);
                }
        );
        myGalleryButton.setOnClickListener(
                v -> startActivity(new Intent(activity, MyGalleryActivity.class))
        );
        // Each source button hides the panel right after starting the picker. onActivityResult
        // hides it again in any case.
        cameraButton.setOnClickListener(
                v -> {
                    dispatchTakePictureIntent();

                    camGalleryLayout.setVisibility(View.INVISIBLE);
                }
        );
        galleryButton.setOnClickListener(
                v -> {

                    openGallery(v);

                    camGalleryLayout.setVisibility(View.INVISIBLE);
                }
        );


        // The crop panel stays hidden until onActivityResult has decoded a usable image.
        cropLayout = findViewById(R.id.Crop_Activity);
        cropLayout.setVisibility(View.INVISIBLE);

        cropImageView = findViewById(R.id.CropImageView);
        // Free-size starts highlighted, matching the unlocked aspect ratio that onActivityResult
        // sets.
        findViewById(R.id.free_size).
                setBackgroundColor(getResources().getColor(R.color.button_pressed));
        findViewById(R.id.free_size).setOnClickListener(
                v -> {

                    cropImageView.setFixedAspectRatio(false);
                    findViewById(R.id.free_size).
                            setBackgroundColor(getResources().getColor(R.color.button_pressed));
                    findViewById(R.id.square).
                            setBackgroundColor(getResources().getColor(R.color.button_default));
                }
        );


        findViewById(R.id.square).setOnClickListener(
                v -> {

                    // A 10:10 ratio is 1:1. Locking it makes the crop window square until free
                    // size is chosen again.
                    cropImageView.setAspectRatio(10, 10);

                    cropImageView.setFixedAspectRatio(true);

                    findViewById(R.id.square).
                            setBackgroundColor(getResources().getColor(R.color.button_pressed));

                    findViewById(R.id.free_size).
                            setBackgroundColor(getResources().getColor(R.color.button_default));
                }
        );

        findViewById(R.id.rotate).setOnClickListener(
                v -> {
                    if (selectedBitmap != null) {

                        // Skipped when no image is loaded, so rotating an empty crop view does
                        // nothing.
                        cropImageView.rotateImage(90);
                    }
                }
        );


        // Writes the cropped image through saveToInternalStorage, which returns the folder path
        // rather than a file path. That folder path is what the editors receive as image_Uri.
        // Categories other than the three listed start nothing here, and the panels still close.
        findViewById(R.id.done).setOnClickListener(
                v -> {
                    if (selectedBitmap != null) {

                        String imagePath = saveToInternalStorage(this, cropImageView.getCroppedImage());

                        // Cleared so that Rotate and Done are inactive until another image is
                        // loaded.
                        selectedBitmap = null;

                        System.out.println("#########" + imagePath);
                        Intent intent = null;

                        switch (categoryType) {
                            case "bg_remover":
                                intent = new Intent(MainActivity.this, ImageEraser.class);

                                intent.putExtra("image_Uri", Uri.parse(imagePath).toString());
                                intent.putExtra("isComingFrom", "Eraser");
                                intent.putExtra("image_Uri_ori", imagePath);
                                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                startActivity(intent);
                                break;
                            case "suit":
                                intent = new Intent(MainActivity.this, ImageEraser.class);
                                intent.putExtra("image_Uri", Uri.parse(imagePath).toString());
                                intent.putExtra("isComingFrom", "DirectSuit");
                                intent.putExtra("image_Uri_ori", imagePath);
                                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                startActivity(intent);
                                break;
                            case "face_app":
                                intent = new Intent(MainActivity.this, FaceApp.class);
                                intent.putExtra("image_Uri", Uri.parse(imagePath).toString());
                                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                startActivity(intent);
                                break;

                        }

                        camGalleryLayout.setVisibility(View.INVISIBLE);

                        cropLayout.setVisibility(View.INVISIBLE);
                    }
                }
        );


        // Shows whatever fileimages currently holds. The list is filled later by
        // GetImagesFromSdCard, which installs a fresh adapter.
        editedImagesGrid.setAdapter(new SdCardImages(this));

        // Notification channels exist only from Android 8.0. The channel uses low importance, so
        // posts on it make no sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create channel to show notifications.
            String channelId = getString(R.string.default_notification_channel_id);
            String channelName = getString(R.string.default_notification_channel_name);
            NotificationManager notificationManager =
                    getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_LOW));
        }


        // The messaging token is only fetched and printed; a failure is printed and the callback
        // returns.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        System.out.println("###### getInstanceId failed " + task.getException());
                        return;
                    }

                    // Get new Instance ID token
                    String token = task.getResult();

                    System.out.println("######## token " + token);

                });

        // Topic subscription is attempted only when a network is connected at launch.
        if (isConnectingToInternet()) {
            subscribeToPushService();
        }


        // Starts the promo download three seconds after creation, only when online and not yet
        // loaded. The permission result and onRestart also start the same chain under their own
        // conditions.
        handler.postDelayed(
                new Runnable() {
                    public void run() {
                        if (isConnectingToInternet()) {
                            if (!appsLoaded) {
                                new AsyncTask_ServerMainScreenApps().execute();
                            }

                        }
                    }
                },
                3000
        );
        handler.postDelayed(
                new Runnable() {
                    public void run() {
                        if (isConnectingToInternet()) {

                            AdmobNativeAddLoad();
                        }
                    }
                },
                6000
        );
    }

    /**
     * Initializes Firebase explicitly before subscribing this device to the "news" topic.
     */
    private void subscribeToPushService() {
        FirebaseApp.initializeApp(this);


        // [START subscribe_topics]
        FirebaseMessaging.getInstance().subscribeToTopic("news");
        // [END subscribe_topics]
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (selectedBitmap != null) {
            selectedBitmap.recycle();
            selectedBitmap = null;

        }
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        deleteCache(this);
    }

    /**
     * Below Android 10 it needs write and then read permission. A missing one is requested and the
     * method returns at once, so the grid only refreshes on a later call after the grant. It then
     * empties the Temp folder and removes it, reloads fileimages, and installs a new adapter.
     */
    public void GetImagesFromSdCard() {
        if (sdkVersion >= Build.VERSION_CODES.Q || checkPermissionWriteExtStorage(CHECK_PERMISSION_REQUEST_WRITE_STORAGE)) {
            if (sdkVersion >= Build.VERSION_CODES.Q || checkPermissionReadExtStorage(MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE)) {
                File file = new File(Environment.getExternalStorageDirectory() + "/ManHairMustacheStylePRO/Temp");
                if (file.isDirectory()) {
                    String[] children = file.list();
                    for (int i = 0; i < children.length; i++) {
                        new File(file, children[i]).delete();
                    }

                }
                // File.delete removes a directory only when it is empty, which is why its files
                // are deleted first; a missing folder makes this a no-op.
                file.delete();


                getFromSdcard();
                editedImagesGrid.setAdapter(new SdCardImages(this));

            }
        }
    }

    /**
     * Returns true only if the permission is already held. Otherwise it starts the system prompt
     * and returns false at once; the user's answer arrives later in onRequestPermissionsResult
     * with the given code.
     */
    private boolean checkPermissionWriteExtStorage(int permission) {
        boolean result = true;
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    permission);
            result = false;

        }
        return result;
    }

    /**
     * Same pattern as the write check, for read permission.
     */
    private boolean checkPermissionReadExtStorage(int permission) {
        boolean result = true;
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    permission);
            result = false;
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case CHECK_PERMISSION_REQUEST_WRITE_STORAGE:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0) {
                    if ((grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                        if (Environment.getExternalStorageDirectory().canWrite()) {

                        }

                        if (isConnectingToInternet()) {
                            if (!appsLoaded) {
                                // THREAD_POOL_EXECUTOR lets this download run alongside other
                                // AsyncTasks instead of waiting in the default serial queue.
                                new AsyncTask_ServerMainScreenApps().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        }
                    } else {

                        snackbar = Snackbar.make(findViewById(android.R.id.content),
                                "App Requires Storage Permissions Please Enable it",
                                Snackbar.LENGTH_LONG).
                                setAction("ENABLE", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent i = new Intent();
                                        i.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        i.addCategory(Intent.CATEGORY_DEFAULT);
                                        i.setData(Uri.parse("package:" + MainActivity.this.getPackageName()));
                                        // Needed because the settings screen is started as a
                                        // separate task. NO_HISTORY and EXCLUDE_FROM_RECENTS keep
                                        // it out of the back stack and the recents list.
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                        i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                        MainActivity.this.startActivity(i);
                                    }
                                }).setActionTextColor(Color.RED);
                        View view = snackbar.getView();
                        TextView textView = view.findViewById(R.id.snackbar_text);
                        textView.setTextColor(Color.WHITE);
                        snackbar.show();
                    }
                }
                break;
            case MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE:
                break;
        }
    }


    /**
     * Starts a capture without an output URI and without setting imageUri, unlike
     * dispatchTakePictureIntent.
     */
    public void Camera() {
        App_Open_Ads_MainActivity = true;
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_IMAGE_CAPTURE);
    }

    /**
     * Static, and it uses one private folder, app_ManHairMustacheStylePRO (getDir adds the "app_"
     * prefix). Each call first deletes the files left by the previous call. It then writes the
     * bitmap as temp_img.png and temp_img100.png; PNG is lossless, so the quality argument has no
     * effect. It returns the folder's absolute path, and exceptions are only printed.
     */
    public static String saveToInternalStorage(Context context, Bitmap bitmapImage) {
        ContextWrapper cw = new ContextWrapper(context.getApplicationContext());
        File directory = cw.getDir("ManHairMustacheStylePRO", Context.MODE_PRIVATE);

        System.out.println("#### dir " + directory);

        if (directory.isDirectory()) {
            String[] children = directory.list();
            System.out.println("#### children " + children);
            for (int i = 0; i < children.length; i++) {
                new File(directory, children[i]).delete();
            }

        }

        // The same folder is fetched again after the cleanup; getDir creates it if it is missing.
        directory = cw.getDir("ManHairMustacheStylePRO", Context.MODE_PRIVATE);


        File mypath = new File(directory, "temp_img.png");

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
            // Try-with-resources closes the second stream even when compress throws. The first
            // stream is closed in the finally block below.
            try (FileOutputStream original = new FileOutputStream(new File(directory, "temp_img100.png"))) {
                bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, original);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                assert fos != null;
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return directory.getAbsolutePath();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        App_Open_Ads_MainActivity = true;

        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {

            // The camera result has no data, so the URI comes from the field set before capture,
            // or restored after recreation.
            Uri selectedImageUri = imageUri;

            System.out.println("#### selectedImageUri " + imageUri);
            if (selectedImageUri != null) {
                try {

                    InputStream imageStream = null;
                    try {
                        imageStream = MainActivity.this.getContentResolver().openInputStream(
                                selectedImageUri);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }


                    selectedBitmap = BitmapFactory.decodeStream(imageStream);
                    if (imageStream != null) {
                        imageStream.close();
                    }


                    assert selectedBitmap != null;

                    int width = getResources().getDisplayMetrics().widthPixels;
                    int height = getResources().getDisplayMetrics().heightPixels;

                    int offSet = (int) (50 * getResources().getDisplayMetrics().density);
                    // For example, a 1080x2340 screen at density 2.75 gives offSet 137 and
                    // newHeight 2203. A 4000x3000 photo then scales by min(0.27, 0.734) = 0.27,
                    // giving 1080x810.
                    int newHeight = height - offSet;

                    selectedBitmap = resizeImageToNewSize(selectedBitmap, width, newHeight);

                    if (selectedBitmap != null && selectedBitmap.getHeight() > 10
                            && selectedBitmap.getWidth() > 10) {
                        cropLayout.setVisibility(View.VISIBLE);
                        // The crop view is sized to the scaled bitmap, so the crop window covers
                        // exactly the image.
                        cropImageView.getLayoutParams().width = selectedBitmap.getWidth();
                        cropImageView.getLayoutParams().height = selectedBitmap.getHeight();
                        System.out.println("###################" + selectedBitmap.getWidth() + " ### " + selectedBitmap.getHeight());
                        cropImageView.setImageBitmap(selectedBitmap);
                        cropImageView.setAspectRatio(8, 10);
                        cropImageView.setFixedAspectRatio(false);
                        findViewById(R.id.free_size).
                                setBackgroundColor(getResources().getColor(R.color.button_pressed));
                        findViewById(R.id.square).
                                setBackgroundColor(getResources().getColor(R.color.button_default));
                    } else {
                        cropLayout.setVisibility(View.INVISIBLE);
                        Toast.makeText(activity, "Incompatible image Bitmap", Toast.LENGTH_SHORT).show();
                    }


                } catch (Exception e) {

                    cropLayout.setVisibility(View.INVISIBLE);
                    Toast.makeText(activity, "Incompatible image try and catch", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, "No camera uri", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == IMAGE_GALLERY_REQUEST && resultCode == RESULT_OK) {
            // For a gallery pick, the chosen image's content URI comes back in the result intent.
            Uri selectedImageUri = data.getData();

            System.out.println("@@@@ uri " + selectedImageUri);

            if (selectedImageUri != null) {
                try {

                    InputStream imageStream = null;
                    try {
                        imageStream = MainActivity.this.getContentResolver().openInputStream(
                                selectedImageUri);

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }


                    selectedBitmap = BitmapFactory.decodeStream(imageStream);
                    if (imageStream != null) {
                        imageStream.close();
                    }


                    assert selectedBitmap != null;

                    int width = getResources().getDisplayMetrics().widthPixels;
                    int height = getResources().getDisplayMetrics().heightPixels;

                    int offSet = (int) (50 * getResources().getDisplayMetrics().density);
                    int newHeight = height - offSet;

                    selectedBitmap = resizeImageToNewSize(selectedBitmap, width, newHeight);

                    if (selectedBitmap != null && selectedBitmap.getHeight() > 10
                            && selectedBitmap.getWidth() > 10) {
                        cropLayout.setVisibility(View.VISIBLE);
                        cropImageView.getLayoutParams().width = selectedBitmap.getWidth();
                        cropImageView.getLayoutParams().height = selectedBitmap.getHeight();
                        System.out.println("###################" + selectedBitmap.getWidth() + " ### " + selectedBitmap.getHeight());
                        cropImageView.setImageBitmap(selectedBitmap);
                        cropImageView.setAspectRatio(8, 10);
                        cropImageView.setFixedAspectRatio(false);
                        findViewById(R.id.free_size).
                                setBackgroundColor(getResources().getColor(R.color.button_pressed));
                        findViewById(R.id.square).
                                setBackgroundColor(getResources().getColor(R.color.button_default));
                    } else {
                        cropLayout.setVisibility(View.INVISIBLE);
                        Toast.makeText(activity, "Incompatible image Bitmap", Toast.LENGTH_SHORT).show();
                    }


                } catch (Exception e) {
                    cropLayout.setVisibility(View.INVISIBLE);
                    Toast.makeText(activity, "Incompatible image", Toast.LENGTH_SHORT).show();
                }
            }
        }
        camGalleryLayout.setVisibility(View.INVISIBLE);


    }

    /**
     * Scales the bitmap to fit inside the box while keeping its shape. Both ratios are computed
     * and the smaller one is used, so one side meets the box and the other stays inside it. Small
     * images are enlarged: 500x500 into 1080x2203 uses 2.16 and gives 1080x1080. Any exception,
     * such as a null bitmap, returns the input unchanged, so null stays null.
     */
    public static Bitmap resizeImageToNewSize(Bitmap mBitmap, int newWidth, int newHeight) {
        try {
            int mWidth = mBitmap.getWidth();
            int mHeight = mBitmap.getHeight();


            if (mHeight != newHeight || mWidth != newWidth) {
                float scaleWidth = (float) newWidth / mWidth;
                float scaleHeight = (float) newHeight / mHeight;
                if (scaleWidth < scaleHeight) {
                    // The int casts truncate. For example, 3000 x 0.27 gives exactly 810, but
                    // fractional results drop to the lower pixel.
                    newHeight = (int) (mHeight * scaleWidth);
                    newWidth = (int) (mWidth * scaleWidth);
                } else {
                    newHeight = (int) (mHeight * scaleHeight);
                    newWidth = (int) (mWidth * scaleHeight);
                }
            } else {
                newHeight = mHeight;
                newWidth = mWidth;
            }


            return Bitmap.createScaledBitmap(mBitmap, newWidth, newHeight, true);
        } catch (Exception ignore) {
            return mBitmap;
        }
    }

    private void closeDrawer() {
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * Binds the toolbar as the action bar and links it to the drawer through a toggle. syncState
     * then shows the hamburger icon matching the drawer's current state.
     */
    private void setUpToolbar() {

        toolbar = findViewById(R.id.toolbar);

        drawerLayout = findViewById(R.id.drawer_layout);
        setSupportActionBar(toolbar);
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name);
        actionBarDrawerToggle.getDrawerArrowDrawable().setColor(Color.WHITE);

        drawerLayout.addDrawerListener(actionBarDrawerToggle);

        actionBarDrawerToggle.syncState();

    }

    @Override
    public void onBackPressed() {
        if (cropLayout.getVisibility() == View.VISIBLE || camGalleryLayout.getVisibility() == View.VISIBLE) {
            cropLayout.setVisibility(View.INVISIBLE);
            camGalleryLayout.setVisibility(View.INVISIBLE);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Do you want to exit ?");
            builder.setTitle("Alert !");
            builder.setCancelable(false);
            builder.setPositiveButton("Yes", (dialog, which) -> {

                super.onBackPressed();
                dialog.cancel();
            });
            builder.setNegativeButton("No", (dialog, which) -> dialog.cancel());
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }


    }

    public void openGallery(View v) {
        App_Open_Ads_MainActivity = true;

        Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        photoPickerIntent.setDataAndType(Uri.parse(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath()), "image/*");
        startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Picture"), IMAGE_GALLERY_REQUEST);
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (mAppUpdateManager != null) {
            mAppUpdateManager
                    .getAppUpdateInfo()
                    .addOnSuccessListener(
                            appUpdateInfo -> {
                                if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                                    popupSnackbarForCompleteUpdate();
                                }
                            });
        }

        // Premium users lose any ad already shown in the placeholder.
        if (MyApplicationClass.isSubscriptionPremiumUser) {

            if (adPlaceholder != null) {
                adPlaceholder.removeAllViews();
            }

        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        mAppUpdateManager = AppUpdateManagerFactory.create(this);

        mAppUpdateManager.registerListener(installStateListener);

        mAppUpdateManager
                .getAppUpdateInfo()
                .addOnSuccessListener(
                        result -> {
                            if (result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                                    && result.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                                try {
                                    mAppUpdateManager.startUpdateFlowForResult(
                                            result, AppUpdateType.FLEXIBLE, this, RC_APP_UPDATE);

                                } catch (IntentSender.SendIntentException e) {
                                    e.printStackTrace();
                                }
                            } else if (result.installStatus() == InstallStatus.DOWNLOADED) {
                                popupSnackbarForCompleteUpdate();
                            } else {
                                Log.e(TAG, "checkForAppUpdateAvailability: something else");
                            }
                        });
    }

    /* Displays the snackbar notification and call to action. */
    private void popupSnackbarForCompleteUpdate() {
        snackbar =
                Snackbar.make(findViewById(android.R.id.content),
                        "New app is ready!",
                        Snackbar.LENGTH_INDEFINITE);

        snackbar.setAction("Install", view -> {
            if (mAppUpdateManager != null) {
                mAppUpdateManager.completeUpdate();
            }
        });

        snackbar.setActionTextColor(getResources().getColor(R.color.red));
        snackbar.show();
    }

    @Override
    public final void onRestart() {

        if (isConnectingToInternet()) {
            new AdmobConsent(this);
        }

        new SubscribeClass(this);
        Subscribe();
        if (MyApplicationClass.isSubscriptionPremiumUser) {
            subscriptionButton.setVisibility(View.INVISIBLE);


            proText.setVisibility(View.VISIBLE);

            if (adPlaceholder != null) {
                adPlaceholder.removeAllViews();
            }

        } else if (!MyApplicationClass.isSubscriptionPremiumUser) {
            subscriptionButton.setVisibility(View.VISIBLE);

            proText.setVisibility(View.INVISIBLE);
        }
        App_Open_Ads_MainActivity = true;
        super.onRestart();

        // No connectivity check here, so an offline restart runs the download, which only prints
        // its error and still starts the parser.
        if (!appsLoaded) {

            new AsyncTask_ServerMainScreenApps().execute();
        }

        editedImagesGrid.setAdapter(new SdCardImages(this));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("picUri", imageUri);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        imageUri = savedInstanceState.getParcelable("picUri");
    }

    @Override
    public final void onStop() {
        super.onStop();

        System.out.println("&&&&&&&&&&&&&&&&&&&&&&&&&&&& onStop");

        if (mAppUpdateManager != null) {
            mAppUpdateManager.unregisterListener(installStateListener);
        }
    }

    /**
     * Grid adapter over the static fileimages list; getItem and getItemId just return the
     * position. Each cell is a square a third of the screen width. A tap copies that image into
     * the private folder and opens the editor chosen by categoryType.
     */
    public class SdCardImages extends BaseAdapter {
        private LayoutInflater mInflater;

        public SdCardImages(Context c) {
            mInflater = (LayoutInflater) c
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public int getCount() {
            return fileimages.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * New rows inflate grid_list and keep their ImageView in a ViewHolder tag, and recycled
         * rows reuse it. The image is decoded and scaled to fit a third of the screen's width and
         * height each time the row is bound. Load failures are ignored.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            if (convertView == null) {
                holder = new ViewHolder();

                @SuppressLint("InflateParams") View convertView1 = mInflater.inflate(
                        R.layout.grid_list, null);
                holder.imageView = convertView1
                        .findViewById(R.id.grid_imageView);
                holder.imageView.setScaleType(ScaleType.CENTER_INSIDE);
                holder.imageView.getLayoutParams().width = (activity.screenWidth)
                        / 3;
                holder.imageView.getLayoutParams().height = (activity.screenWidth)
                        / 3;
                convertView1.setTag(holder);
                convertView = convertView1;
            } else {
                holder = (ViewHolder) convertView.getTag();

            }
            final String imagePath = fileimages.get(position);
            Uri uri = Uri.parse("file://" + Uri.parse(imagePath));

            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(activity
                        .getContentResolver(), uri);
                bitmap = activity.resizeImageToNewSize(bitmap,
                        (activity.screenWidth) / 3,
                        (activity.screenHeight) / 3);
                holder.imageView.setImageBitmap(bitmap);

            } catch (Exception ignored) {
            }

            // The listener is replaced each time the row is bound, so it always uses the path of
            // the current position.
            holder.imageView.setOnClickListener(
                    v -> {
                        Intent intent;
                        // The image is copied into the private folder before routing. The editors
                        // receive that folder's path, not the original file.
                        String folder = saveToInternalStorage(activity, BitmapFactory.decodeFile(imagePath));
                        // Man and kids both open ManKidImageEdit and pass categoryType through.
                        // The other three categories use the same routing as the crop Done
                        // handler; any other value only hides the panel.
                        if (MainActivity.this.categoryType.equals("man") || MainActivity.this.categoryType.equals("kids")) {
                            getMainActivity().startActivity(new Intent(getMainActivity(), ManKidImageEdit.class).putExtra("image_Uri", folder).putExtra("category_type", getMainActivity().categoryType).setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                        } else {

                            if (getMainActivity().categoryType.equals("bg_remover")) {
                                intent = new Intent(getMainActivity(), ImageEraser.class);

                                intent.putExtra("image_Uri", folder);
                                intent.putExtra("isComingFrom", "Eraser");
                                intent.putExtra("image_Uri_ori", folder);
                                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                getMainActivity().startActivity(intent);
                            } else if (getMainActivity().categoryType.equals("suit")) {
                                intent = new Intent(getMainActivity(), ImageEraser.class);
                                intent.putExtra("image_Uri", folder);
                                intent.putExtra("isComingFrom", "DirectSuit");
                                intent.putExtra("image_Uri_ori", folder);
                                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                getMainActivity().startActivity(intent);
                            } else if (getMainActivity().categoryType.equals("face_app")) {
                                intent = new Intent(getMainActivity(), FaceApp.class);
                                intent.putExtra("image_Uri", folder);
                                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                getMainActivity().startActivity(intent);
                            }
                        }

                        camGalleryLayout.setVisibility(View.INVISIBLE);
                    }
            );

            return convertView;
        }

        final MainActivity getMainActivity() {
            return MainActivity.this;
        }

        public class ViewHolder {
            public ImageView imageView;

            public ViewHolder() {
            }
        }
    }

    /**
     * First stage of the promo chain. It downloads the feed into Demo_apps.xml in a private
     * folder. onPostExecute always starts the parser, whether or not the download worked.
     */
    public class AsyncTask_ServerMainScreenApps extends AsyncTask {
        @Override
        public final void onPreExecute() {
        }

        @Override
        public final Object doInBackground(Object[] params) {
            try {
                URL url = new URL(serverUrl);

                HttpURLConnection c = (HttpURLConnection) url.openConnection();
                // Connects before the old file is removed. If the connection throws, the previous
                // copy stays on disk and the parser reads that one.
                c.connect();

                ContextWrapper cw = new ContextWrapper(getApplicationContext());
                File dir = cw.getDir("2131886128", Context.MODE_PRIVATE);
                File file = new File(dir, "Demo_apps.xml");
                if (file.exists()) {
                    if (file.delete()) {
                        System.out.println("******* file Deleted :");
                    } else {
                        System.out.println("******* file not Deleted :");
                    }
                }
                file.createNewFile();
                FileOutputStream fos = new FileOutputStream(file);


                InputStream input = c.getInputStream();

                byte[] buffer = new byte[1024];
                int len1 = 0;


                // read returns -1 at end of stream, which ends the loop. Each chunk is copied with
                // its exact length len1, so the last partial chunk is not padded.
                while ((len1 = input.read(buffer)) > 0) {

                    fos.write(buffer, 0, len1);
                }


                fos.close();
                input.close();
                c.disconnect();

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public final void onPostExecute(Object object1) {
            new AsyncTaskRunnerNewImages().execute();
        }
    }

    /**
     * Second stage: parses Demo_apps.xml into a DOM and collects every application element. It
     * sizes appIds to match, then hands each entry to updateAd on the UI thread. Any parse failure
     * returns null, and the null list then throws in onPostExecute, where it is caught, so nothing
     * is shown.
     */
    public class AsyncTaskRunnerNewImages extends AsyncTask {
        @Override
        public final void onPreExecute() {
        }

        @Override
        public final Object doInBackground(Object[] params) {
            Document doc;
            NodeList nl = null;
            try {

                ContextWrapper cw = new ContextWrapper(getApplicationContext());
                File dir = cw.getDir("2131886128", Context.MODE_PRIVATE);
                File file = new File(dir, "Demo_apps.xml");

                FileInputStream fis = new FileInputStream(file.getPath());

                DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                doc = builder.parse(new InputSource(fis));
                fis.close();
                doc.getDocumentElement().normalize();

                nl = doc.getElementsByTagName("application");
                System.out.println("Node" + nl.getLength());
                // Allocated here so that onPostExecute can store ids by index. An entry missing a
                // child throws there, which stops filling at that index.
                appIds = new String[nl.getLength()];

            } catch (Exception e) {
                System.out.println("XML Pasing Excpetion = " + e);
            }
            return nl;
        }

        @Override
        public final void onPostExecute(Object result) {
            NodeList nl = (NodeList) result;
            try {
                // Each entry needs apkid, appname and imageurl children, and only the first of
                // each, with its first text node, is used. Only indexes 0 to 2 have slots. For a
                // fourth entry, updateAd looks up id 0 and gets null, and the exception ends the
                // loop inside the catch.
                for (int i = 0; i < nl.getLength(); i++) {
                    Element element = (Element) nl.item(i);

                    Element apkIdElement = (Element) element.getElementsByTagName("apkid").item(0);
                    String app_id = apkIdElement.getChildNodes().item(0).getNodeValue();

                    appIds[i] = app_id;

                    Element appNameElement = (Element) element.getElementsByTagName("appname").item(0);
                    String appName = appNameElement.getChildNodes().item(0).getNodeValue();

                    Element imageUrlElement = (Element) element.getElementsByTagName("imageurl").item(0);
                    String imageUrl = imageUrlElement.getChildNodes().item(0).getNodeValue();


                    updateAd(i, app_id, imageUrl, appName);
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Picks the icon button and name label for slot 0, 1 or 2 and sets the name. It resets the
     * label to the default typeface and gives the button's parent a background. It then starts the
     * icon download for that button.
     */
    public void updateAd(int index, String app_id, String img_url, String app_name) {

        int idOfImage = 0, idOfName = 0;

        switch (index) {
            case 0:
                idOfImage = R.id.app_id1;
                idOfName = R.id.app_name1;
                break;
            case 1:
                idOfImage = R.id.app_id2;
                idOfName = R.id.app_name2;
                break;
            case 2:
                idOfImage = R.id.app_id3;
                idOfName = R.id.app_name3;
                break;
        }
        ImageButton imageButton = findViewById(idOfImage);
        TextView textView = findViewById(idOfName);
        textView.setText(app_name);
        textView.setTypeface(null);
        RelativeLayout relativeLayout = (RelativeLayout) imageButton.getParent();
        relativeLayout.setBackgroundResource(R.drawable.apps_bg_shape);


        new GetImageClass(img_url, imageButton).execute();
    }

    /**
     * Third stage: fetches one icon on a background thread and shows it on the button given at
     * construction.
     */
    public class GetImageClass extends AsyncTask {
        private String imageUrl;
        private ImageButton button;

        private GetImageClass(String imageUrl, ImageButton button) {
            this.imageUrl = imageUrl;
            this.button = button;
        }

        @Override
        public final Object doInBackground(Object[] params) {
            Bitmap bitmap = null;
            try {
                URL url = new URL(imageUrl);
                URLConnection con = url.openConnection();
                InputStream in = con.getInputStream();
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
            } catch (Exception ignored) {
            }
            // null when the download or decode fails; any exception is swallowed.
            return bitmap;
        }

        @Override
        public final void onPostExecute(Object object) {
            Bitmap bitmap = (Bitmap) object;
            super.onPostExecute(bitmap);

            // Collapses the animation area by setting its layout height to 0 once an icon result
            // arrives.
            gifLayout.getLayoutParams().height = 0;


            try {
                // Scaled to fit a quarter of the screen in each direction. A null bitmap passes
                // through unchanged, so appsLoaded still becomes true and the button is cleared.
                bitmap = resizeImageToNewSize(bitmap,
                        screenWidth / 4,
                        screenHeight / 4);

                button.setImageBitmap(bitmap);
                appsLoaded = true;

            } catch (Exception ignore) {
            }
        }
    }


}
