/*
 * Robolectric tests start ChangeBackgroundView with an intent naming a folder that holds
 * temp_img.png. They check the shown person, the background grid, the sheets, the paywall,
 * gestures, fade, mirror, the eraser round trip, saving and back. Many checks read the activity's
 * static fields, so each setUp builds a fresh activity and resets the static premium flag, with
 * Host.setUp and Host.tearDown around every test. Time advances only when the main looper is
 * idled, which settle, hold and pick do.
 */
package com.dalladex.manhairstylepro;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.dalladex.manhairstylepro.Usage.MyApplicationClass;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The cut-out person on a new background (opened by ImageEraser's "Eraser"). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChangeBackgroundViewTest {
    /**
     * Gives each test fresh folders for its photos.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private ActivityController<ChangeBackgroundView> controller;
    private ChangeBackgroundView activity;
    /**
     * The person layer; shown() reads its bitmap.
     */
    private ImageView top;

    /** A folder holding temp_img.png: a white photo with a red person on its left. */
    private File photo(int person) throws Exception {
        // Example: a 60x90 white bitmap in which the person is the block x 10..29, y 20..69. Pixel
        // (2,2) is background, while one third across at half height (x 20, y 45) is inside the
        // person.
        Bitmap b = Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.WHITE);
        for (int x = 10; x < 30; x++) for (int y = 20; y < 70; y++) b.setPixel(x, y, person);
        File dir = tmp.newFolder();
        // The activity reads this fixed file name inside the folder passed as image_Uri. PNG is
        // lossless, so the exact colours compared later survive.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "temp_img.png"))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return dir;
    }

    private static void settle() {
        // 600 ms is longer than the 500 ms slide that Utils builds, so that animation has ended
        // before assertions run.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private Bitmap shown() {
        // Assumes the person view holds a BitmapDrawable; any other drawable fails the cast and
        // the test.
        return ((BitmapDrawable) top.getDrawable()).getBitmap();
    }

    private void hold(View button) {
        touch(button, MotionEvent.ACTION_DOWN, 5, 5);
        // Idling 450 ms while pressed lets the activity's held-button steps run before the
        // release.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(450));
        touch(button, MotionEvent.ACTION_UP, 5, 5);
    }

    private void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Coordinates are in the view's own space, and the meta state is 0.
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Before
    public void setUp() throws Exception {
        Host.setUp();
        // The flag is static and shared by every test, so it is reset before each activity is
        // built.
        MyApplicationClass.isSubscriptionPremiumUser = false;
        Intent intent = new Intent().putExtra("image_Uri", photo(Color.RED).getPath());
        // setup() runs create, start and resume, and makes the activity visible.
        controller = Robolectric.buildActivity(ChangeBackgroundView.class, intent).setup();
        activity = controller.get();
        top = activity.findViewById(R.id.top_imageView);
        settle();
    }

    @After
    public void tearDown() {
        Host.tearDown();
    }

    private void pick(int position) {
        // Goes through the grid's click listener with a null view; the position is also passed as
        // the item id.
        ChangeBackgroundView.gridView.performItemClick(null, position, position);
        settle();
    }

    private int badge(int position) {
        // getChildAt indexes laid-out children, so this works only for positions that are
        // currently laid out.
        return ChangeBackgroundView.gridView.getChildAt(position).findViewById(R.id.new_image_download_symbol).getVisibility();
    }

    @Test
    public void opensWithTheCutOutPersonOverTheFirstBackgroundAndTheGrid() {
        settle();
        Bitmap person = shown();
        // The photo's corner was white, so transparency there shows that the background around the
        // red person was cut away.
        assertEquals(Color.TRANSPARENT, person.getPixel(2, 2));
        assertEquals(Color.RED, person.getPixel(person.getWidth() / 3, person.getHeight() / 2));
        Bitmap background = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.bottom_imageView)).getDrawable()).getBitmap();
        assertEquals(BitmapFactory.decodeResource(activity.getResources(), R.drawable.background_1).getPixel(0, 0), background.getPixel(0, 0));
        // There are 28 backgrounds. For a free user, position 3 has no badge and position 4 has
        // one, which the paywall test relies on.
        assertEquals(28, ChangeBackgroundView.gridView.getAdapter().getCount());
        assertEquals(View.INVISIBLE, badge(3));
        assertEquals(View.VISIBLE, badge(4));
        assertEquals(View.VISIBLE, activity.saveAndShareText.getVisibility());
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, ChangeBackgroundView.behavior_backgrounds.getState());
    }

    @Test
    public void aFreeBackgroundOpensTheEditSheetALockedOneThePaywallUntilSubscribed() {
        pick(1);
        Bitmap second = ChangeBackgroundView.selectedImage;
        assertEquals(second, ((BitmapDrawable) ChangeBackgroundView.bottom_imageView.getDrawable()).getBitmap());
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, ChangeBackgroundView.behavior_bg_edit.getState());

        // Position 5 is locked for a free user: the subscription screen starts and the selection
        // stays on the second background.
        pick(5);
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(second, ChangeBackgroundView.selectedImage);

        MyApplicationClass.isSubscriptionPremiumUser = true;
        // The lifecycle round trip lets the activity pick up the new premium flag, after which the
        // badge at position 4 disappears and position 5 can be selected.
        controller.pause().stop().restart().start().resume();
        settle();
        assertEquals(View.INVISIBLE, badge(4));
        pick(5);
        assertNotEquals(second, ChangeBackgroundView.selectedImage);
    }

    @Test
    public void gesturesAndHoldButtonsMoveScaleAndRotateThePerson() {
        pick(0);
        float x = ChangeBackgroundView.getFocusX(activity), y = ChangeBackgroundView.getFocusY(activity);
        touch(top, MotionEvent.ACTION_DOWN, 100, 100);
        touch(top, MotionEvent.ACTION_MOVE, 110, 120);
        touch(top, MotionEvent.ACTION_UP, 110, 120);
        // A one-finger drag of (10, 20) moves the focus by exactly that offset.
        assertEquals(x + 10, ChangeBackgroundView.getFocusX(activity), 0.01);
        assertEquals(y + 20, ChangeBackgroundView.getFocusY(activity), 0.01);

        hold(activity.right);
        hold(activity.up);
        hold(activity.zoom_increment);
        hold(activity.right_rotation);
        // Only directions are checked after the holds: right raises X, up lowers Y, zoom lifts the
        // scale above 0.5, and rotation turns positive.
        assertTrue(ChangeBackgroundView.getFocusX(activity) > x + 10);
        assertTrue(ChangeBackgroundView.getFocusY(activity) < y + 20);
        assertTrue(ChangeBackgroundView.getScaleFactor(activity) > 0.5f);
        assertTrue(ChangeBackgroundView.getRotationDegrees(activity) > 0);
        float[] m = new float[9];
        top.getImageMatrix().getValues(m);
        // m[0] is the X scale times the cosine of the rotation, so a value other than 0.5 shows
        // the matrix was rebuilt from the new scale and rotation.
        assertNotEquals(0.5f, m[0], 0.001);

        // Right and up stop at their own bounds.
        ChangeBackgroundView.setFocusX(activity, activity.rootWidth);
        hold(activity.right);
        assertEquals(activity.rootWidth, ChangeBackgroundView.getFocusX(activity), 0.01);
        // X goes back to its start so that only Y sits at its bound for the up check.
        ChangeBackgroundView.setFocusX(activity, x);
        ChangeBackgroundView.setFocusY(activity, 0);
        hold(activity.up);
        assertEquals(0, ChangeBackgroundView.getFocusY(activity), 0.01);

        // A cancel, as when the sheet takes the drag, stops the step and the tint as a release does.
        touch(activity.left, MotionEvent.ACTION_DOWN, 5, 5);
        touch(activity.left, MotionEvent.ACTION_CANCEL, 5, 5);
        float held = ChangeBackgroundView.getFocusX(activity);
        // Idling after the cancel would move X again if the repeating step were still scheduled.
        settle();
        assertEquals(held, ChangeBackgroundView.getFocusX(activity), 0.01);
        // No colour filter means the pressed tint was removed.
        assertNull(activity.left.getBackground().getColorFilter());
    }

    @Test
    public void theGridComesBackWhenTheScreenIsRecreated() {
        // recreate() builds a new activity instance, and the static gridView is then read from
        // that instance.
        controller.recreate();
        activity = controller.get();
        settle();
        assertEquals(28, ChangeBackgroundView.gridView.getAdapter().getCount());
        pick(1);
        // Position 1 shows background_2, so grid positions start at background_1.
        assertEquals(BitmapFactory.decodeResource(activity.getResources(), R.drawable.background_2).getPixel(0, 0),
                ChangeBackgroundView.selectedImage.getPixel(0, 0));
    }

    @Test
    public void fadeShowsTheSliderThatSetsThePersonsOpacity() {
        ChangeBackgroundView.fab_fade.performClick();
        assertEquals(View.VISIBLE, activity.fadeSeekBar.getVisibility());
        // The tag records the toggle: "unfade" while the slider is shown, "fade" once it is
        // hidden.
        assertEquals("unfade", ChangeBackgroundView.fab_fade.getTag());
        settle();
        touch(activity.fadeSeekBar, MotionEvent.ACTION_DOWN, 5, activity.fadeSeekBar.getHeight() / 2f);
        // A touch near the slider's start is expected to give an alpha of about 128, within 2.
        assertEquals(128, top.getImageAlpha(), 2);

        ChangeBackgroundView.fab_fade.performClick();
        assertEquals(View.GONE, activity.fadeSeekBar.getVisibility());
        assertEquals("fade", ChangeBackgroundView.fab_fade.getTag());
    }

    @Test
    public void mirrorFlipsThePerson() {
        Bitmap person = shown();
        ChangeBackgroundView.fab_flip.performClick();
        Bitmap mirrored = shown();
        int w = person.getWidth(), y = person.getHeight() / 2;
        // Example: with width w, the person's pixel at w/3 reappears at w-1-w/3 after the flip,
        // and the original spot now shows something else.
        assertEquals(person.getPixel(w / 3, y), mirrored.getPixel(w - 1 - w / 3, y));
        assertNotEquals(person.getPixel(w / 3, y), mirrored.getPixel(w / 3, y));
        ChangeBackgroundView.fab_flip.performClick();
        // A second flip brings back a bitmap equal to the original.
        assertEquals(person, shown());
    }

    @Test
    public void eraserRoundTripBringsTheErasedPersonBack() throws Exception {
        ChangeBackgroundView.fab_eraser_bg.performClick();
        Intent eraser = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageEraser.class.getName(), eraser.getComponent().getClassName());
        assertEquals("Bg_Eraser", eraser.getStringExtra("isComingFrom"));
        // The eraser gets a folder with the current person at the same width, and a second folder
        // holding temp_img100.png.
        assertEquals(shown().getWidth(), BitmapFactory.decodeFile(eraser.getStringExtra("image_Uri") + "/temp_img.png").getWidth());
        assertTrue(new File(eraser.getStringExtra("image_Uri_ori"), "temp_img100.png").exists());

        Intent done = new Intent().putExtra("erase_image", photo(Color.BLUE).getPath());
        // The result arrives with code 3. The returned folder holds a blue person, which must
        // replace the shown one.
        shadowOf(activity).receiveResult(eraser, 3, done);
        Bitmap erased = shown();
        assertEquals(Color.BLUE, erased.getPixel(erased.getWidth() / 3, erased.getHeight() / 2));
    }

    @Test
    public void saveOpensTheShareScreenForEveryUserAndTheLabelComesBackWithTheGrid() {
        // Runs once as a free user and once as a premium user, since saving must reach the share
        // screen in both cases.
        for (boolean premium : new boolean[]{false, true}) {
            MyApplicationClass.isSubscriptionPremiumUser = premium;
            pick(0);
            // Back leaves edit mode, which brings the save label back.
            activity.onBackPressed();
            settle();
            assertEquals(View.VISIBLE, activity.saveAndShareText.getVisibility());
            activity.saveAndShareText.performClick();
            Intent share = shadowOf(activity).getNextStartedActivity();
            assertEquals(ShareImage.class.getName(), share.getComponent().getClassName());
            Bitmap saved = BitmapFactory.decodeFile(share.getStringExtra("outPut_Uri") + "/temp_img.png");
            // Pixel (2,2) lies outside the person, so the saved image shows the selected
            // background there.
            assertEquals(ChangeBackgroundView.selectedImage.getPixel(2, 2), saved.getPixel(2, 2));
        }
    }

    @Test
    public void backLeavesEditModeThenAsksToExit() {
        pick(0);
        activity.onBackPressed();
        settle();
        assertFalse(ChangeBackgroundView.isInbgImageEditLayout);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, ChangeBackgroundView.behavior_backgrounds.getState());

        activity.onBackPressed();
        // The second back shows an exit dialog, and its positive button finishes the activity.
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(activity.isFinishing());
    }
}
