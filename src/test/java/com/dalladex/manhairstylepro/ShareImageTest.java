/*
 * Robolectric tests that open ShareImage the way an editor does, with the folder holding a blue
 * 200×300 temp_img.png passed in the "outPut_Uri" extra. They then drive its buttons and check the
 * saved gallery picture, the intents it starts, its toasts and its dialogs. The subscription flag,
 * the consent preferences and the ad fields are static and shared with the screen, and the gallery
 * folder is real storage. reset() must clear both before each open(), and it is called again
 * mid-test when a second screen must start clean. Time passes only through idle(), in 16 ms
 * frames, because reset() pauses the choreographer.
 */
package com.dalladex.manhairstylepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.dalladex.manhairstylepro.Usage.AdmobConsent;
import com.dalladex.manhairstylepro.Usage.FullscreenAd;
import com.dalladex.manhairstylepro.Usage.MyApplicationClass;
import com.dalladex.manhairstylepro.Usage.RewardVideoAdLoad;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;

/** ShareImage: the result is shown and saved, shared, freed of its watermark, rated and left. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareImageTest {
    /**
     * The folder the screen saves into, under the storage root that reset() sets; savedFile()
     * requires the shared picture to sit directly in it.
     */
    static final File GALLERY = new File("/storage/emulated/0/Pictures/ManHairMustacheStylePRO");

    @Before
    public void setUp() {
        // The fields reset() clears are static, so without this one test's premium flag, consent
        // or loaded ad would carry into the next.
        reset();
    }

    /** The host's part (primary storage, media store) with no saved picture left, and a fresh free user. */
    static void reset() {
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("/storage/emulated/0"));
        // Registers the test's provider under the "media" authority, so the screen's MediaStore
        // inserts land there and savedFile() can query the row back by shareUri.
        Robolectric.setupContentProvider(mediastore.MediaStoreProvider.class, "media");
        // Unpaused, Robolectric would run the remover button's 150 s shake to its end inside setup().
        ShadowChoreographer.setPaused(true);
        // listFiles() gives null when the folder does not exist yet, which the loop condition
        // allows; files go first because File.delete() removes only an empty folder.
        File[] leftovers = GALLERY.listFiles();
        for (int i = 0; leftovers != null && i < leftovers.length; i++) {
            leftovers[i].delete();
        }
        GALLERY.delete();
        MyApplicationClass.isSubscriptionPremiumUser = false;
        AdmobConsent.sharedPreferences_consent = null;
        FullscreenAd.interstitialAd_admob = FullscreenAd.interstitialAd_admob2 = null;
        RewardVideoAdLoad.rewardedInterstitialAd = RewardVideoAdLoad.rewardedInterstitialAd2 = null;
    }

    /** Opens ShareImage as an editor does: outPut_Uri names a folder holding a blue temp_img.png. */
    static ShareImage open() throws Exception {
        // getDir creates the app-private folder if needed; the screen is given its path as a plain
        // string in the extra.
        File dir = RuntimeEnvironment.getApplication().getDir("result", 0);
        Bitmap blue = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "temp_img.png"))) {
            blue.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareImage.class).putExtra("outPut_Uri", dir.getPath());
        // setup() runs create, start and resume. Since the choreographer is paused, anything the
        // screen schedules waits for idle().
        return Robolectric.buildActivity(ShareImage.class, intent).setup().get();
    }

    /** Lets ms pass frame by frame, as a phone draws its screen. */
    static void idle(long ms) {
        // The time is rounded up to whole 16 ms steps: idle(100) runs 7 steps (112 ms) and
        // idle(10) runs 1 (16 ms).
        for (long t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** Counts the pixels of the saved picture with some red: the stamped white name, as the photo is blue. */
    static int stamped(File saved) {
        // Pure blue has a red channel of 0, so only the white stamp and its blended edges count; a
        // picture with no stamp gives 0 of its 60 000 pixels.
        Bitmap bitmap = BitmapFactory.decodeFile(saved.getPath());
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                count += Color.red(bitmap.getPixel(x, y)) > 0 ? 1 : 0;
            }
        }
        return count;
    }

    /** The gallery file of the picture the screen shares (other runs on this machine share the folder). */
    static File savedFile(ShareImage activity) {
        // The row for shareUri carries the file path in the DATA column; moveToFirst() positions
        // the cursor on that single row before it is read.
        Cursor row = activity.getContentResolver().query(activity.shareUri, null, null, null, null);
        row.moveToFirst();
        File saved = new File(row.getString(row.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)));
        assertEquals(GALLERY, saved.getParentFile());
        // matches() tests the whole name, so it must be exactly the prefix, one or more digits and
        // .png.
        assertTrue(saved.getName().matches("man_hairstyle_pro\\d+\\.png"));
        return saved;
    }

    @Test
    public void resultShowsAndIsSavedStampedForFreeUsersOnly() throws Exception {
        ShareImage activity = open();
        // An intrinsic width of 200 shows the decoded temp_img.png itself is displayed, at its
        // full size.
        assertEquals(200, activity.bindingShare.imageViewOutput.getDrawable().getIntrinsicWidth());
        // 1900 ms is 119 steps (1904 ms) with nothing saved yet; the next 200 ms (13 steps) bring
        // the total to 2112 ms, by which time the picture is saved.
        idle(1900);
        assertNull(activity.shareUri);
        idle(200);
        assertTrue(stamped(savedFile(activity)) > 0);

        // A second, clean run with the premium flag set, to show the same save happens without the
        // stamp.
        reset();
        MyApplicationClass.isSubscriptionPremiumUser = true;
        activity = open();
        idle(2100);
        assertEquals(0, stamped(savedFile(activity)));
    }

    static final String STORE = "https://play.google.com/store/apps/details?id=com.dalladex.manhairstylepro";
    static final String DEVELOPER = "https://play.google.com/store/apps/developer?id=Sample+Studio&hl=en";

    /**
     * Each call removes the next started intent from the application's queue, so calls must follow
     * the clicks in order.
     */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Reaches the state AdmobConsentTest sees after the consent form is dismissed, without running
     * the form.
     */
    static void consent() {
        AdmobConsent.sharedPreferences_consent = RuntimeEnvironment.getApplication().getSharedPreferences("consent", 0);
        AdmobConsent.sharedPreferences_consent.edit().putBoolean("consent", true).commit();
    }

    @Test
    public void shareButtonsSendTheSavedPictureToTheChooserAndTheApps() throws Exception {
        MyApplicationClass.isSubscriptionPremiumUser = true;
        ShareImage activity = open();
        // Waits past the 2 s save so that shareUri is set before any share button is pressed.
        idle(2100);
        activity.bindingShare.multiple.performClick();
        // The chooser intent wraps the actual send intent in EXTRA_INTENT.
        Intent send = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.shareUri, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(STORE, send.getStringExtra(Intent.EXTRA_TEXT));

        activity.bindingShare.whatsapp.performClick();
        // By default Robolectric records an intent for any package, installed or not, so
        // WhatsApp's intent is simply seen here.
        assertEquals("com.whatsapp", next().getPackage());
        activity.bindingShare.facebook.performClick();
        Intent facebook = next();
        assertEquals("com.facebook.katana", facebook.getPackage());
        assertEquals(activity.shareUri, facebook.getParcelableExtra(Intent.EXTRA_STREAM));
        activity.bindingShare.instagram.performClick();
        // No launcher entry exists yet for Instagram's package, so the screen shows a toast and
        // starts nothing.
        assertEquals("Instagram not installed, Please try later", ShadowToast.getTextOfLatestToast());

        ResolveInfo instagram = new ResolveInfo();
        instagram.activityInfo = new ActivityInfo();
        instagram.activityInfo.packageName = "com.instagram.android";
        instagram.activityInfo.name = "Main";
        // Makes the launcher intent for Instagram's package resolve, so the next tap shares
        // instead of showing the toast.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.instagram.android"), instagram);
        activity.bindingShare.instagram.performClick();
        assertEquals(activity.shareUri, next().getParcelableExtra(Intent.EXTRA_STREAM));

        // From here an intent with no matching activity fails to start, and the toast shows the
        // screen handles that failure for WhatsApp.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.bindingShare.whatsapp.performClick();
        assertEquals("Whatsapp have not been installed, Please try later", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRewardedAdRemovesTheNameAndPremiumGetsMoreApps() throws Exception {
        consent();
        ShareImage activity = open();
        idle(2100);
        activity.bindingShare.watermarkRemover.performClick();
        assertEquals(View.VISIBLE, activity.bindingShare.watermarkLayout.getVisibility());
        activity.bindingShare.watchAdShare.performClick();
        // 112 ms lets the rewarded ad's posted callbacks run.
        idle(100);
        assertEquals("Removed Watermark", ShadowToast.getTextOfLatestToast());
        assertEquals("More Apps", activity.bindingShare.watermarkRemover.getText().toString());
        // The picture behind the same shareUri now has no stamp at all.
        assertEquals(0, stamped(savedFile(activity)));
        activity.bindingShare.watermarkRemover.performClick();
        assertEquals(DEVELOPER, next().getDataString());

        // No reset() here, so consent and the gallery stay as they were; the premium flag alone
        // gives "More Apps" straight after opening.
        MyApplicationClass.isSubscriptionPremiumUser = true;
        activity = open();
        assertEquals("More Apps", activity.bindingShare.watermarkRemover.getText().toString());
        activity.bindingShare.watermarkRemover.performClick();
        assertEquals(DEVELOPER, next().getDataString());
    }

    /** Reopens the rate dialog the way the user can: the watermark panel's continue or cancel. */
    static Dialog rateAgain(ShareImage activity, View closePanel) {
        activity.bindingShare.watermarkRemover.performClick();
        closePanel.performClick();
        // If no new dialog was shown, this returns the one shown before, which is how the last
        // step of the rate test sees a dismissed dialog.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void rateUsFollowsTheInterstitialUntilRateNowIsTapped() throws Exception {
        consent();
        // Creating a FullscreenAd with consent stored loads an interstitial into the static
        // fields; one 16 ms step lets its callbacks run.
        new FullscreenAd(RuntimeEnvironment.getApplication());
        idle(10);
        ShareImage activity = open();
        assertNull(ShadowDialog.getLatestDialog());
        // 1500 ms (94 steps, 1504 ms) after opening, the rate dialog is up.
        idle(1500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.no_thanks).performClick();
        assertFalse(dialog.isShowing());

        dialog = rateAgain(activity, activity.bindingShare.continueText);
        dialog.findViewById(R.id.close_view).performClick();
        assertFalse(dialog.isShowing());

        dialog = rateAgain(activity, activity.bindingShare.watermarkScreenCancel);
        dialog.findViewById(R.id.suggestions).performClick();
        Intent mail = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("feedback@studio.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertFalse(dialog.isShowing());

        dialog = rateAgain(activity, activity.bindingShare.continueText);
        dialog.findViewById(R.id.rate_now).performClick();
        assertEquals("market://details?id=com.dalladex.manhairstylepro", next().getDataString());
        assertFalse(dialog.isShowing());
        // After "rate now", closing the panel shows no new dialog, so the latest dialog is the one
        // already dismissed.
        assertFalse(rateAgain(activity, activity.bindingShare.continueText).isShowing());
    }

    @Test
    public void backShowsTheExitPanelWhereYesLeavesAndNoStays() throws Exception {
        MyApplicationClass.isSubscriptionPremiumUser = true;
        ShareImage activity = open();
        activity.bindingShare.backButton.performClick();
        assertEquals(View.VISIBLE, activity.bindingShare.exitActivity.getVisibility());
        activity.bindingShare.no.performClick();
        // "No" hides the panel as INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, activity.bindingShare.exitActivity.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.bindingShare.exitActivity.getVisibility());
        activity.bindingShare.yes.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPictureThatIsNotThereClosesTheScreen() {
        // An empty folder with no temp_img.png; the screen finishes during setup().
        File dir = RuntimeEnvironment.getApplication().getDir("no_result", 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareImage.class).putExtra("outPut_Uri", dir.getPath());
        assertTrue(Robolectric.buildActivity(ShareImage.class, intent).setup().get().isFinishing());
    }
}
