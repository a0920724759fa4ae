/*
 * Robolectric tests cover the ManAndKidSuits screen, which places a chosen suit over the user's
 * photo with a background picture or colour behind it. setUp draws a small two-tone figure on
 * white, writes it as temp_img.png into a temporary folder, starts the activity with the folder
 * path as "image_Uri", and idles 1 s. The tests find each tab's grid by searching the support
 * FragmentManager for the SuitFragment whose categoryName matches. They then check the static
 * ImageViews, bottom sheet states, matrices and started intents. The eraser test also runs the
 * real ImageEraser and feeds its result back.
 */
package com.dalladex.manhairstylepro.ManAndKids;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dalladex.manhairstylepro.Host;
import com.dalladex.manhairstylepro.ImageEraser;
import com.dalladex.manhairstylepro.R;
import com.dalladex.manhairstylepro.ShareImage;
import com.dalladex.manhairstylepro.SubscriptionActivity;
import com.dalladex.manhairstylepro.Usage.MyApplicationClass;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** ManAndKidSuits, suits and backgrounds under the user's photo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ManAndKidSuitsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Kept so the recreate test can recreate the activity and fetch the new instance.
     */
    private ActivityController<ManAndKidSuits> controller;
    private ManAndKidSuits activity;

    @Before
    public void setUp() throws Exception {
        Host.setUp();
        // The flag is static and set before the activity is built, so cells from index 4 on are
        // locked and the paywall test can reach SubscriptionActivity.
        MyApplicationClass.isSubscriptionPremiumUser = false;
        // The photo: a red figure, its left half darker, on white.
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        Canvas c = new Canvas(photo);
        // The second clip is intersected with the first. Red fills x 30..69, y 20..89, and dark
        // red then covers x 30..49, so (60,50) is red and (40,50) is dark red.
        c.clipRect(30, 20, 70, 90);
        c.drawColor(Color.RED);
        c.clipRect(30, 20, 50, 90);
        c.drawColor(Color.rgb(128, 0, 0));
        File dir = tmp.newFolder();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "temp_img.png"))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent().putExtra("image_Uri", dir.getPath());
        controller = Robolectric.buildActivity(ManAndKidSuits.class, intent).setup();
        activity = controller.get();
        // Lets the activity's delayed start-up work finish before any test runs.
        idle(1);
    }

    @After
    public void tearDown() {
        Host.tearDown();
    }

    /**
     * Takes whole seconds, which is the unit every wait in this class uses.
     */
    private static void idle(int seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static Bitmap shown(ImageView view) {
        // Throws NullPointerException when the view has no drawable, so call it only once an image
        // is set.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /**
     * Every fragment in the manager is cast to SuitFragment, so any other fragment type would
     * throw. Returns null when no fragment has the category; categories used here are "suit",
     * "ksuit" and "bg".
     */
    private GridView grid(String category) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (((ManAndKidSuits.SuitFragment) f).categoryName.equals(category)) {
                return f.getView().findViewById(R.id.hairs_grid);
            }
        }
        return null;
    }

    /**
     * Does not idle afterwards; callers wait themselves when the pick's effect is delayed.
     */
    private void pick(String category, int position) {
        GridView grid = grid(category);
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    private static MotionEvent touch(int action, float x, float y) {
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
    }

    @Test
    public void opensWithThePhotoCutOutAndTheSixGridsLockedFromFourOn() {
        Bitmap photo = shown(ManAndKidSuits.bottom_image);
        // A transparent corner shows that the white around the figure was cut away, while a point
        // at 60% of the width stays in the red half.
        assertEquals(Color.TRANSPARENT, photo.getPixel(5, 5));
        assertEquals(Color.RED, photo.getPixel(photo.getWidth() * 6 / 10, photo.getHeight() / 2));

        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(6, tabs.getTabCount());
        assertEquals("Army", tabs.getTabAt(5).getText());
        GridView suits = grid("suit");
        assertEquals(12, suits.getAdapter().getCount());
        // Suit cells 0 to 3 are free, and cell 4 shows the lock symbol.
        assertEquals(View.INVISIBLE, suits.getChildAt(3).findViewById(R.id.new_image_download_symbol).getVisibility());
        assertEquals(View.VISIBLE, suits.getChildAt(4).findViewById(R.id.new_image_download_symbol).getVisibility());
        assertEquals(21, grid("ksuit").getAdapter().getCount());
    }

    @Test
    public void aFolderWithoutThePhotoClosesTheScreen() throws Exception {
        Intent intent = new Intent().putExtra("image_Uri", tmp.newFolder().getPath());
        assertTrue(Robolectric.buildActivity(ManAndKidSuits.class, intent).setup().get().isFinishing());
    }

    @Test
    public void theGridsComeBackWhenTheScreenIsRecreated() {
        controller.recreate();
        activity = controller.get();
        idle(1);
        assertEquals(12, grid("suit").getAdapter().getCount());
        assertEquals(21, grid("ksuit").getAdapter().getCount());
        // Picking after recreation checks that the rebuilt grid's click handling still puts a suit
        // on top.
        pick("suit", 1);
        assertNotNull(ManAndKidSuits.top_image.getDrawable());
    }

    @Test
    public void aFreeSuitGoesOnTopAndALockedOneOpensThePaywall() {
        // A free suit goes onto the top layer and opens the edit sheet; suit_gallery then returns
        // to the suit sheet without starting any activity.
        pick("suit", 1);
        idle(1);
        assertNotNull(ManAndKidSuits.top_image.getDrawable());
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, ManAndKidSuits.behavior_suit_edit.getState());
        activity.findViewById(R.id.suit_gallery).performClick();
        idle(1);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, ManAndKidSuits.behavior_suit.getState());
        assertFalse(ManAndKidSuits.isInSuitImageEditLayout);
        assertNull(shadowOf(activity).getNextStartedActivity());

        pick("suit", 4);
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFreeBackgroundGoesBehind() {
        // Making page 2 current first gets the "bg" page built and laid out, so grid("bg") can
        // find it and its first child.
        activity.<ViewPager>findViewById(R.id.viewpager).setCurrentItem(2);
        idle(1);
        pick("bg", 0);
        // The first pixel of the bg_1 resource must match the first pixel of the background view,
        // showing that cell 0 sets that picture.
        int colour = BitmapFactory.decodeResource(activity.getResources(), R.drawable.bg_1).getPixel(0, 0);
        assertEquals(colour, shown(ManAndKidSuits.bg_image_view).getPixel(0, 0));
    }

    @Test
    public void holdButtonsAndADragPlaceThePhoto() {
        ImageView photo = ManAndKidSuits.bottom_image;
        float[] v = new float[9];
        // After a 1 s hold on zoom, the photo's scale reads 0.81.
        activity.findViewById(R.id.zoom_increment).dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, 0));
        idle(1);
        activity.findViewById(R.id.zoom_increment).dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 0, 0));
        photo.getImageMatrix().getValues(v);
        assertEquals(0.81f, v[Matrix.MSCALE_X], 0.001f);

        float x = v[Matrix.MTRANS_X], y = v[Matrix.MTRANS_Y];
        // The drag goes from (100,100) to (140,120), so the translation must grow by exactly
        // (40,20).
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 140, 120));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 140, 120));
        photo.getImageMatrix().getValues(v);
        assertEquals(x + 40, v[Matrix.MTRANS_X], 0.001f);
        assertEquals(y + 20, v[Matrix.MTRANS_Y], 0.001f);

        // Even a press and release with no wait turns the photo, giving a positive MSKEW_Y.
        activity.findViewById(R.id.right_rotation).dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, 0));
        activity.findViewById(R.id.right_rotation).dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 0, 0));
        photo.getImageMatrix().getValues(v);
        assertTrue(v[Matrix.MSKEW_Y] > 0);

        // A cancel, as when the sheet takes the drag, stops the step as a release does.
        View right = activity.findViewById(R.id.right);
        right.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, 0));
        right.dispatchTouchEvent(touch(MotionEvent.ACTION_CANCEL, 0, 0));
        photo.getImageMatrix().getValues(v);
        // x is read right after the cancel and checked again after 1 s; equal values show the step
        // stopped, and alpha back at 1 shows the pressed look was cleared.
        x = v[Matrix.MTRANS_X];
        idle(1);
        photo.getImageMatrix().getValues(v);
        assertEquals(x, v[Matrix.MTRANS_X], 0.001f);
        assertEquals(1f, right.getAlpha(), 0.001f);
    }

    @Test
    public void flipButtonsMirrorThePhotoAndTheSuit() {
        // If the shown width is 100, x is 60, in the red half; mirroring moves that point to 39,
        // inside the dark red half 30..49.
        int x = shown(ManAndKidSuits.bottom_image).getWidth() * 6 / 10, y = x;
        activity.findViewById(R.id.fab_suit_flip).performClick();
        assertEquals(Color.rgb(128, 0, 0), shown(ManAndKidSuits.bottom_image).getPixel(x, y));

        Bitmap suit = ManAndKidSuits.suit_selectedImage;
        // fab_face_flip mirrors the suit layer, which must then match flip(suit, 2) and differ
        // from the unflipped suit.
        activity.findViewById(R.id.fab_face_flip).performClick();
        assertTrue(shown(ManAndKidSuits.top_image).sameAs(ManAndKidSuits.flip(suit, 2)));
        assertFalse(shown(ManAndKidSuits.top_image).sameAs(suit));
    }

    @Test
    public void theColourPickersOkSetsTheColourBehindThePhoto() {
        activity.findViewById(R.id.fab_bg_color).performClick();
        // Accepting the picker with its default colour removes the background picture and sets a
        // ColorDrawable of unselected_color.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1);
        assertNull(ManAndKidSuits.bg_image_view.getDrawable());
        assertEquals(activity.getColor(R.color.unselected_color), ((ColorDrawable) ManAndKidSuits.bg_image_view.getBackground()).getColor());
    }

    @Test
    public void theEraserErasesThePictureAndItComesBack() {
        activity.findViewById(R.id.fab_eraser).performClick();
        // The eraser gets two folders: image_Uri holds the current picture as temp_img.png, and
        // image_Uri_ori holds the original as temp_img100.png. Both are checked pixel by pixel.
        Intent sent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("Suits", sent.getStringExtra("isComingFrom"));
        assertTrue(BitmapFactory.decodeFile(sent.getStringExtra("image_Uri") + "/temp_img.png").sameAs(activity.currentBitmap));
        assertTrue(BitmapFactory.decodeFile(sent.getStringExtra("image_Uri_ori") + "/temp_img100.png").sameAs(activity.originalBitmap));
        ImageEraser eraser = Robolectric.buildActivity(ImageEraser.class, sent).setup().get();
        eraser.findViewById(R.id.auto_eraser).performClick();
        View canvas = eraser.eraserView;
        // The tap sits 20 px right of the canvas centre, with y moved by the eraser view's
        // offsetDistance; the later checks read the centre row of the returned picture.
        float x = canvas.getWidth() / 2f + 20, y = canvas.getHeight() / 2f + eraser.eraserView.offsetDistance;
        canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        canvas.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, y));
        eraser.findViewById(R.id.done_eraser).performClick();
        idle(1);
        // The done button finishes the eraser with result code 2, the code the suit screen is then
        // handed.
        assertEquals(2, shadowOf(eraser).getResultCode());

        shadowOf(activity).receiveResult(sent, 2, shadowOf(eraser).getResultIntent());
        Bitmap back = shown(ManAndKidSuits.bottom_image);
        // The erased point comes back transparent, while a point 40 px to its left stays fully
        // opaque.
        assertEquals(Color.TRANSPARENT, back.getPixel(back.getWidth() / 2 + 20, back.getHeight() / 2));
        assertEquals(255, Color.alpha(back.getPixel(back.getWidth() / 2 - 20, back.getHeight() / 2)));
    }

    @Test
    public void aMirroredPhotoIsErasedUnmirroredAndComesBackMirrored() {
        int x = shown(ManAndKidSuits.bottom_image).getWidth() * 6 / 10, y = x;
        activity.findViewById(R.id.fab_suit_flip).performClick();
        Bitmap mirrored = shown(ManAndKidSuits.bottom_image);
        activity.findViewById(R.id.fab_eraser).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivityForResult().intent;
        String dir = sent.getStringExtra("image_Uri");
        // A mirrored photo is sent to the eraser unmirrored, so the file equals flip(mirrored, 2).
        assertTrue(BitmapFactory.decodeFile(dir + "/temp_img.png").sameAs(ManAndKidSuits.flip(mirrored, 2)));

        // The eraser hands the photo back as it got it.
        shadowOf(activity).receiveResult(sent, 2, new Intent().putExtra("erase_image", dir));
        // After the unchanged result returns, the photo shows mirrored again, with dark red at x;
        // one more flip restores red.
        assertEquals(Color.rgb(128, 0, 0), shown(ManAndKidSuits.bottom_image).getPixel(x, y));
        activity.findViewById(R.id.fab_suit_flip).performClick();
        assertEquals(Color.RED, shown(ManAndKidSuits.bottom_image).getPixel(x, y));
    }

    @Test
    public void saveOpensTheShareScreenWithThePicture() {
        activity.findViewById(R.id.save).performClick();
        // Saving takes several seconds of looper time; afterwards ShareImage is opened with a
        // folder holding temp_img.png, and the suit screen finishes.
        idle(6);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareImage.class.getName(), share.getComponent().getClassName());
        assertTrue(new File(share.getStringExtra("outPut_Uri"), "temp_img.png").isFile());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backLeavesTheEditSheetThenAsksBeforeLeaving() {
        pick("suit", 0);
        // The first back only leaves the edit sheet. The second back opens the leave dialog, and
        // its positive button finishes the activity.
        activity.onBackPressed();
        assertFalse(ManAndKidSuits.isInSuitImageEditLayout);
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1);
        assertTrue(activity.isFinishing());
    }
}
