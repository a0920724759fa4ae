/*
 * Robolectric tests for the saved-pictures screen. Pictures are inserted through MediaStore the
 * way ShareImage stores them, then the screen is opened and each tile's share and delete buttons
 * are clicked. The checks cover the grid, toasts, dialogs and started intents. The file checks
 * treat GALLERY as the folder those rows land in, and the looper and intent helpers come from
 * ShareImageTest. Real PNG bytes are written, so a damaged file can be told apart from a good one.
 */
package com.dalladex.manhairstylepro;

import static com.dalladex.manhairstylepro.ShareImageTest.GALLERY;
import static com.dalladex.manhairstylepro.ShareImageTest.idle;
import static com.dalladex.manhairstylepro.ShareImageTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dalladex.manhairstylepro.Usage.FullscreenAd;
import com.dalladex.manhairstylepro.Usage.MyApplicationClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** MyGalleryActivity: the saved pictures are listed, shared and deleted; free users see an interstitial. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyGalleryActivityTest {
    /**
     * Kept so the share test can pause and resume the same screen.
     */
    private ActivityController<MyGalleryActivity> controller;

    @Before
    public void setUp() {
        ShareImageTest.reset();
        // Most tests run as premium users; the interstitial test turns this off to check the free
        // path.
        MyApplicationClass.isSubscriptionPremiumUser = true;
    }

    /** Saves a picture to the gallery folder as ShareImage does. */
    static void save(String name) throws Exception {
        ContentValues values = new ContentValues();
        // The display name, PNG type and relative path under Pictures go on the row before its
        // bytes are written; the blank 40 by 40 bitmap only makes the file a valid PNG.
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/ManHairMustacheStylePRO");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private MyGalleryActivity open() {
        controller = Robolectric.buildActivity(MyGalleryActivity.class).setup();
        // A short idle so work posted while the screen starts has run.
        idle(50);
        return controller.get();
    }

    private static View tile(MyGalleryActivity activity, int position, int id) {
        // Tiles are the grid's child views, so only positions already laid out can be read.
        return activity.gridView.getChildAt(position).findViewById(id);
    }

    @Test
    public void listShowsTheSavedPicturesByNameOrNoImages() throws Exception {
        open();
        // With nothing saved, the empty-state label shows and a toast says so.
        assertEquals(View.VISIBLE, MyGalleryActivity.no_images.getVisibility());
        assertEquals("There is no saved images", ShadowToast.getTextOfLatestToast());

        save("man_hairstyle_pro1.png");
        save("man_hairstyle_pro2.png");
        MyGalleryActivity activity = open();
        assertEquals(View.INVISIBLE, MyGalleryActivity.no_images.getVisibility());
        // Two saved pictures give two tiles, the second named man_hairstyle_pro2.png.
        assertEquals(2, activity.gridView.getChildCount());
        assertEquals("man_hairstyle_pro2.png", ((TextView) tile(activity, 1, R.id.text)).getText().toString());
    }

    @Test
    public void shareSendsThePictureWithOneChooserAndTheCopyGoesOnReturn() throws Exception {
        save("man_hairstyle_pro1.png");
        MyGalleryActivity activity = open();
        tile(activity, 0, R.id.share).performClick();
        Intent chooser = next();
        // next() returns null after the chooser, so sharing starts exactly one activity.
        assertNull(next());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The shared stream is a copy of the picture, readable through the content resolver and
        // sent with a read grant.
        Uri copy = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(activity.getContentResolver().openInputStream(copy));

        // Pause and resume stand for coming back from the share target; by then the gallery must
        // hold no man_hairstyle_pro.png and the list still one picture.
        controller.pause().resume();
        assertFalse(new File(GALLERY, "man_hairstyle_pro.png").exists());
        assertEquals(1, activity.gridView.getAdapter().getCount());
    }

    @Test
    public void aPictureGoneOrDamagedSinceListingIsNotSharedAndTheScreenStays() throws Exception {
        save("man_hairstyle_pro1.png");
        save("man_hairstyle_pro2.png");
        MyGalleryActivity activity = open();
        // After the list is built, one listed file is deleted and the other overwritten with text,
        // so neither can be shared.
        assertTrue(new File(GALLERY, "man_hairstyle_pro1.png").delete());
        try (OutputStream out = new FileOutputStream(new File(GALLERY, "man_hairstyle_pro2.png"))) {
            out.write("not a picture".getBytes());
        }
        for (int position = 0; position < 2; position++) {
            tile(activity, position, R.id.share).performClick();
            assertNull(next());
            // Each failed share adds exactly one toast and starts nothing.
            assertEquals(position + 1, ShadowToast.shownToastCount());
            assertEquals("Image is not found in gallery to share", ShadowToast.getTextOfLatestToast());
        }
        // A failure leaves no copy behind and keeps the screen open.
        assertFalse(new File(GALLERY, "man_hairstyle_pro.png").exists());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void deleteAsksThenRemovesThePicture() throws Exception {
        save("man_hairstyle_pro1.png");
        save("man_hairstyle_pro2.png");
        MyGalleryActivity activity = open();
        tile(activity, 0, R.id.delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling the confirmation closes it and keeps both pictures.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(50);
        assertFalse(dialog.isShowing());
        assertEquals(2, activity.gridView.getAdapter().getCount());

        tile(activity, 0, R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(50);
        // Confirming removes the file and rebuilds the grid, so pro2 moves to position 0.
        assertFalse(new File(GALLERY, "man_hairstyle_pro1.png").exists());
        assertEquals(1, activity.gridView.getChildCount());
        assertEquals("man_hairstyle_pro2.png", ((TextView) tile(activity, 0, R.id.text)).getText().toString());
    }

    @Test
    public void freeUserWithConsentIsShownAnInterstitial() {
        MyApplicationClass.isSubscriptionPremiumUser = false;
        // The free path is set up before opening: consent from ShareImageTest, then a FullscreenAd
        // created on the application.
        ShareImageTest.consent();
        new FullscreenAd(RuntimeEnvironment.getApplication());
        MyGalleryActivity activity = open();
        // After one second the ad layout shows with an interstitial held; after another 1.1
        // seconds both are cleared and the main screen's app-open flag is off.
        idle(1000);
        assertEquals(View.VISIBLE, activity.fullscreenAdLayout.getVisibility());
        assertNotNull(activity.interstitialAd);
        idle(1100);
        assertNull(activity.interstitialAd);
        assertEquals(View.GONE, activity.fullscreenAdLayout.getVisibility());
        assertFalse(MainActivity.App_Open_Ads_MainActivity);
    }
}
