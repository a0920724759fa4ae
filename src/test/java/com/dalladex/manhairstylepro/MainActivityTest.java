/*
 * Runs MainActivity, the home screen, through its user jobs under Robolectric. These are the
 * paywall on start, camera and gallery photos through the crop panel to the editors, re-editing
 * saved images, drawer links, more-apps tiles, push notifications, in-app updates, and
 * subscription restore and expiry. Before each test the host parts, billing and the premium flag
 * are reset. The activity is launched through the package's launcher intent with the main looper
 * idled, and started activities are then read from the shadow queue. For a non-premium user the
 * paywall is started first, so most tests discard it with next before acting. Follow-up screens
 * are built from the captured intents to check that they open without finishing.
 */
package com.dalladex.manhairstylepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dalladex.manhairstylepro.ManAndKids.FaceApp;
import com.dalladex.manhairstylepro.ManAndKids.ManKidImageEdit;
import com.dalladex.manhairstylepro.Usage.MyApplicationClass;
import com.dalladex.manhairstylepro.Usage.MyFirebaseMessagingService;
import com.android.billingclient.api.BillingClient;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Date;

import moreapps.MoreAppsServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The Robolectric application, used for preferences, the package manager, the content resolver
     * and system services.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Host parts come up fresh for each test and go down in tearDown; billing and the static
     * premium flag are reset because both outlive a single test.
     */
    @Before
    public void setUp() throws Exception {
        Host.setUp();
        BillingClient.reset();
        MyApplicationClass.isSubscriptionPremiumUser = false;
    }

    @After
    public void tearDown() {
        Host.tearDown();
    }

    /**
     * Idling after setup runs the work MainActivity posts to the main looper while starting.
     */
    private MainActivity launch() {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Takes and removes the next queued started-activity intent, or returns null when none is
     * left; called right after launch, it drops the paywall.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A 400 x 300 red photo, as a camera or the gallery gives one. */
    private static void writePhoto(OutputStream out) throws Exception {
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFFFF0000);
        photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /** Taps the camera button and answers as a camera app does: the photo written to EXTRA_OUTPUT. */
    private void takePhoto(Activity activity) throws Exception {
        // Registering a camera for ACTION_IMAGE_CAPTURE gives the capture intent an activity to
        // resolve to in the test package manager.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        activity.findViewById(R.id.camera).performClick();
        Intent capture = next(activity);
        // The app chooses the output Uri; the photo is written to it through the content resolver,
        // and the result comes back with no data, as happens when a camera writes to EXTRA_OUTPUT.
        writePhoto(context.getContentResolver().openOutputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
    }

    /**
     * Returns null if the file is missing or not an image.
     */
    private static Bitmap decode(String folder, String name) {
        return BitmapFactory.decodeFile(new File(folder, name).getPath());
    }

    // Job 1: the home screen, and the paywall on top for a non-premium user.
    @Test
    public void startShowsHomeAndPaywall() {
        MainActivity activity = launch();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getNavigationIcon());
        for (int id : new int[]{R.id.man_button, R.id.kids_button, R.id.face_app_button, R.id.bg_remover_button, R.id.suit_button, R.id.my_gallery_button}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        // For a non-premium user, the first activity started is the paywall.
        assertEquals(SubscriptionActivity.class.getName(), next(activity).getComponent().getClassName());
        assertEquals(View.VISIBLE, activity.subscriptionButton.getVisibility());
        assertEquals(View.INVISIBLE, activity.proText.getVisibility());
    }

    @Test
    public void premiumUserSeesProTextAndNoPaywall() {
        // Both the stored weekly flag and the static flag are set, so the premium state holds
        // whichever one the activity reads.
        context.getSharedPreferences("SubscribedWeekly", Context.MODE_PRIVATE).edit().putBoolean("weeklyPremium", true).commit();
        MyApplicationClass.isSubscriptionPremiumUser = true;
        MainActivity activity = launch();
        assertEquals(View.VISIBLE, activity.proText.getVisibility());
        assertEquals(View.INVISIBLE, activity.subscriptionButton.getVisibility());
        Intent started = next(activity);
        // Another activity may be started, but not the paywall.
        assertTrue(started == null || !started.getComponent().getClassName().equals(SubscriptionActivity.class.getName()));
    }

    // Job 2: Man starts SelectOption; its camera photo, fitted to the screen, opens ManKidImageEdit.
    @Test
    public void manPhotoFromCameraOpensTheEditor() throws Exception {
        MainActivity activity = launch();
        // Drops the paywall, so the next intent is the one the Man button starts.
        next(activity);
        activity.findViewById(R.id.man_button).performClick();
        Intent select = next(activity);
        // The category travels on the intent to SelectOption and then on to the editor.
        assertEquals("man", select.getStringExtra("category_type"));

        SelectOption selectOption = Robolectric.buildActivity(SelectOption.class, select).setup().get();
        takePhoto(selectOption);

        Intent edit = next(selectOption);
        assertEquals(ManKidImageEdit.class.getName(), edit.getComponent().getClassName());
        assertEquals("man", edit.getStringExtra("category_type"));
        Bitmap saved = decode(edit.getStringExtra("image_Uri"), "temp_img.png");
        // The saved photo is scaled to the screen width rather than kept at its 400 pixels.
        assertEquals(context.getResources().getDisplayMetrics().widthPixels, saved.getWidth());
        // Builds the editor from the captured intent; it must accept the saved folder and stay
        // open.
        assertFalse(Robolectric.buildActivity(ManKidImageEdit.class, edit).setup().get().isFinishing());
    }

    // Job 3: BG remover, gallery photo, crop panel (square, rotate, done) hands it to ImageEraser with the original.
    @Test
    public void bgRemoverCropsAGalleryPhotoForTheEraser() throws Exception {
        MainActivity activity = launch();
        next(activity);
        activity.findViewById(R.id.bg_remover_button).performClick();
        assertEquals(View.VISIBLE, activity.camGalleryLayout.getVisibility());
        activity.findViewById(R.id.gallery).performClick();
        Intent chooser = next(activity);
        // The gallery request comes wrapped in a chooser, so the GET_CONTENT intent is read from
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        File photo = new File(context.getCacheDir(), "photo.png");
        writePhoto(new FileOutputStream(photo));
        // The pick result carries the photo's file Uri as data, which opens the crop panel.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(View.VISIBLE, activity.cropLayout.getVisibility());
        activity.findViewById(R.id.square).performClick();
        activity.findViewById(R.id.rotate).performClick();
        activity.findViewById(R.id.done).performClick();

        Intent eraser = next(activity);
        assertEquals(ImageEraser.class.getName(), eraser.getComponent().getClassName());
        assertEquals("Eraser", eraser.getStringExtra("isComingFrom"));
        assertNotNull(decode(eraser.getStringExtra("image_Uri"), "temp_img.png"));
        // Besides the cropped picture, the eraser gets a second folder holding temp_img100.png,
        // the original.
        assertNotNull(decode(eraser.getStringExtra("image_Uri_ori"), "temp_img100.png"));
        assertFalse(Robolectric.buildActivity(ImageEraser.class, eraser).setup().get().isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void faceAppCropsACameraPhoto() throws Exception {
        // Native graphics gives real text measurement, so the line counts reflect the labels'
        // widths; the 100 ms idle lets posted layout work run first.
        MainActivity activity = launch();
        next(activity);
        activity.findViewById(R.id.face_app_button).performClick();
        takePhoto(activity);
        assertEquals(View.VISIBLE, activity.cropLayout.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, ((Button) activity.findViewById(R.id.square)).getLineCount());
        assertEquals(1, ((Button) activity.findViewById(R.id.rotate)).getLineCount());
        // free_size leaves the crop unconstrained before done.
        activity.findViewById(R.id.free_size).performClick();
        activity.findViewById(R.id.done).performClick();

        Intent face = next(activity);
        assertEquals(FaceApp.class.getName(), face.getComponent().getClassName());
        assertNotNull(decode(face.getStringExtra("image_Uri"), "temp_img.png"));
        // After done, the crop panel is hidden again.
        assertEquals(View.INVISIBLE, activity.cropLayout.getVisibility());
    }

    // Job 4: the chooser lists the images saved in Pictures/ManHairMustacheStylePRO; a tap re-edits one.
    @Test
    public void savedImageReopensInTheEditor() throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "home_test_saved.png");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/ManHairMustacheStylePRO");
        // Inserted through the media store provider that Host set up, under the folder the chooser
        // lists.
        Uri saved = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        writePhoto(context.getContentResolver().openOutputStream(saved));

        MainActivity activity = launch();
        next(activity);
        activity.findViewById(R.id.face_app_button).performClick();
        // The chooser lists the saved image without asking for a permission.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        GridView grid = activity.findViewById(R.id.edited_images);
        assertEquals(1, grid.getCount());
        View cell = grid.getAdapter().getView(0, null, grid);
        // The download symbol is hidden in the saved image's cell.
        assertEquals(View.INVISIBLE, cell.findViewById(R.id.new_image_download_symbol).getVisibility());
        cell.findViewById(R.id.grid_imageView).performClick();

        Intent face = next(activity);
        assertEquals(FaceApp.class.getName(), face.getComponent().getClassName());
        // Re-editing keeps the saved image at its 400-pixel width, unlike a new camera photo,
        // which is fitted to the screen.
        assertEquals(400, decode(face.getStringExtra("image_Uri"), "temp_img.png").getWidth());
        assertFalse(Robolectric.buildActivity(FaceApp.class, face).setup().get().isFinishing());
    }

    // Job 5: My gallery opens MyGalleryActivity.
    @Test
    public void myGalleryOpensTheGallery() {
        MainActivity activity = launch();
        next(activity);
        activity.findViewById(R.id.my_gallery_button).performClick();
        assertEquals(MyGalleryActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    // Job 6: drawer items: rate, more apps, share, privacy policy, privacy consent.
    @Test
    public void drawerItemsRateShareAndPrivacy() {
        MainActivity activity = launch();
        next(activity);
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // The web store page for this package, expected as the shared text.
        String store = "https://play.google.com/store/apps/details?id=" + context.getPackageName();

        nav.getMenu().performIdentifierAction(R.id.nav_rate_app, 0);
        // Rate opens the store app through the market scheme for this package.
        assertEquals("market://details?id=" + context.getPackageName(), next(activity).getDataString());
        nav.getMenu().performIdentifierAction(R.id.nav_more_apps, 0);
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio&hl=en", next(activity).getDataString());
        nav.getMenu().performIdentifierAction(R.id.nav_share, 0);
        // Share goes through a chooser, so the text is in the wrapped intent.
        Intent share = next(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(store, share.getStringExtra(Intent.EXTRA_TEXT));
        nav.getMenu().performIdentifierAction(R.id.privacy_policy, 0);
        Intent policy = next(activity);
        PrivacyPolicy privacyPolicy = Robolectric.buildActivity(PrivacyPolicy.class, policy).setup().get();
        // The policy page is a ScrollView whose first child holds the text.
        ScrollView page = (ScrollView) ((ViewGroup) privacyPolicy.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(((TextView) page.getChildAt(0)).getText().toString().contains("gallery"));

        assertTrue(nav.getMenu().findItem(R.id.privacy_consent).isVisible());
        nav.getMenu().performIdentifierAction(R.id.privacy_consent, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // When the consent form loads without error, the item shows no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The next consent form load fails with this error, and its message must appear in an
        // alert.
        ConsentForm.nextError = new FormError(1, "form unavailable");
        nav.getMenu().performIdentifierAction(R.id.privacy_consent, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("form unavailable"));
    }

    // Job 7: 3 s after start the more-apps list fills the three tiles; a tap opens the store page.
    @Test
    public void moreAppsTilesOpenTheStore() throws Exception {
        MainActivity activity = launch();
        next(activity);
        // Three seconds of looper time reach the delayed load. The loop then allows up to 5 s of
        // real time (200 x 25 ms) for work off the main looper, idling after each sleep so results
        // posted back can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        for (int i = 0; i < 200 && !activity.appsLoaded; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Beard Studio", ((TextView) activity.findViewById(R.id.app_name1)).getText().toString());
        assertNotNull(((ImageButton) activity.findViewById(R.id.app_id1)).getDrawable());
        activity.findViewById(R.id.app_id3).performClick();
        // Tile 3 opens the store page of the third listed app.
        assertEquals("market://details?id=com.example.suitphoto", next(activity).getDataString());
    }

    // Until the list loads, the placeholder over the empty tiles takes a tap; no store opens.
    @Test
    public void moreAppsPlaceholderTakesTapsUntilTheListLoads() {
        // With the server down the list never loads, so the tiles stay empty.
        MoreAppsServer.stop();
        MainActivity activity = launch();
        next(activity);
        View tile = activity.findViewById(R.id.app_id1), page = tile;
        while (!(page instanceof ScrollView)) page = (View) page.getParent();
        page.scrollTo(0, 10000);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        tile.getLocationInWindow(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down and an up 10 pixels inside the tile's corner, sent to the window's root so
            // that whatever lies on top gets the touch.
            activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + 10, at[1] + 10, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        // No store page opens.
        assertNull(next(activity));
    }

    // Job 8: a push message posts a notification with the picture; its tap opens MainActivity.
    @Test
    public void pushMessagePostsANotification() {
        Bundle data = new Bundle();
        data.putString("message", "New styles");
        // The picture URL points at the more-apps server, so the image is really fetched.
        data.putString("image", Host.server + "icons/com.example.beardstudio.png");
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        // Android 13+ asks the user to allow notifications itself only for apps that target 32 or lower.
        assertTrue(context.getApplicationInfo().targetSdkVersion <= Build.VERSION_CODES.S_V2);

        // Notification id 0.
        Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("New styles", notification.extras.getString(Notification.EXTRA_TITLE));
        // The big picture is present only if the image was downloaded and decoded.
        assertNotNull(notification.extras.getParcelable(Notification.EXTRA_PICTURE));
        PendingIntent tap = notification.contentIntent;
        // The content intent must be immutable, and its saved intent opens MainActivity.
        assertTrue(tap.isImmutable());
        assertEquals(MainActivity.class.getName(), shadowOf(tap).getSavedIntent().getComponent().getClassName());
    }

    // Job 9: a downloaded update offers Install, which completes it.
    @Test
    public void downloadedUpdateOffersInstall() {
        // Marks an update as already downloaded before launch, so MainActivity finds it while
        // starting.
        AppUpdateManager.downloadUpdate();
        MainActivity activity = launch();
        Snackbar snackbar = activity.snackbar;
        assertEquals("New app is ready!", ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).getText().toString());
        snackbar.getView().findViewById(R.id.snackbar_action).performClick();
        // After the Install action, the install status is back to UNKNOWN and no longer
        // downloaded.
        assertEquals(InstallStatus.UNKNOWN, new AppUpdateManager().getAppUpdateInfo().getResult().installStatus());
    }

    // Job 10: Back closes the chooser first, then asks before leaving.
    @Test
    public void backClosesTheChooserThenAsks() {
        MainActivity activity = launch();
        next(activity);
        activity.findViewById(R.id.suit_button).performClick();
        // The Suit button shows the camera and gallery chooser; the first back only hides it.
        activity.onBackPressed();
        assertEquals(View.INVISIBLE, activity.camGalleryLayout.getVisibility());
        assertFalse(activity.isFinishing());
        // With nothing left open, back asks before exiting, and positive finishes.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to exit ?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    // Subscription job 4, home side: a purchase made meanwhile is restored on return and the home screen turns pro.
    @Test
    public void returningHomeRestoresAPurchase() {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Keeps the controller so the test can take the activity through stop and restart.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        MainActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // A purchase made while away from the home screen.
        BillingClient.recordPurchase("weekly_manhairpro");
        // Leaving and returning home is what restores the purchase.
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // The weekly flag and today's date are stored, and the static premium flag is set.
        assertTrue(activity.getShredPreference_weekly());
        assertTrue(activity.getDateStored_week().startsWith(SubscriptionTest.TODAY));
        assertTrue(MyApplicationClass.isSubscriptionPremiumUser);
        // A second return applies the premium look: pro text shown, subscription button hidden.
        controller.pause().stop().restart().start().resume();
        assertEquals(View.VISIBLE, activity.proText.getVisibility());
        assertEquals(View.INVISIBLE, activity.subscriptionButton.getVisibility());
    }

    // Subscription job 5: offline, a plan older than its period is dropped; a younger one stays.
    @Test
    public void offlineExpiryDropsAnOutdatedPlan() {
        MainActivity activity = launch();
        // Uses the same format as the stored purchase dates; 8 days is 691,200,000 ms back.
        String eightDaysAgo = "" + android.text.format.DateFormat.format("yyyy-MM-dd hh:mm:ss a", new Date(System.currentTimeMillis() - 8L * 24 * 60 * 60 * 1000));
        context.getSharedPreferences("SubscribedWeekly", Context.MODE_PRIVATE).edit().putBoolean("weeklyPremium", true).commit();
        context.getSharedPreferences("PurchasedStorage_Weekly_Date", Context.MODE_PRIVATE).edit().putString("WeeklyLocked_Date", eightDaysAgo).commit();
        context.getSharedPreferences("SubscribedMonthly", Context.MODE_PRIVATE).edit().putBoolean("monthlyPremium", true).commit();
        context.getSharedPreferences("PurchasedStorage_Monthly_Date", Context.MODE_PRIVATE).edit().putString("MonthlyLocked_Date", eightDaysAgo).commit();
        // An inactive network makes Subscribe judge the plans from the stored dates alone.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        activity.Subscribe();
        // Eight days drops the weekly plan but not the monthly one.
        assertFalse(activity.getShredPreference_weekly());
        assertTrue(activity.getShredPreference_monthly());

        context.getSharedPreferences("SubscribedMonthly", Context.MODE_PRIVATE).edit().putBoolean("monthlyPremium", false).commit();
        // With the monthly flag cleared too, no plan is left and the premium flag goes false.
        activity.Subscribe();
        assertFalse(MyApplicationClass.isSubscriptionPremiumUser);
    }
}
