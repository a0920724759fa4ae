/*
 * Robolectric tests drive the edit screen through its static views and flags. Each test writes a
 * solid-colour PNG and opens the screen on it for a category, then clicks, picks grid items, sends
 * synthetic touches and answers dialogs. The checks look at the overlay bitmap, its image matrix,
 * labels and started intents. The screen keeps its state in static fields, so each `open` replaces
 * what the last screen left, and the premium flag is reset after every test. All touches share one
 * rising clock in `eventTime`, and `placement` turns the overlay's matrix into numbers that
 * movements can be compared by.
 */
package com.dalladex.manhairstylepro.ManAndKids;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.dalladex.manhairstylepro.R;
import com.dalladex.manhairstylepro.ShareImage;
import com.dalladex.manhairstylepro.SubscriptionActivity;
import com.dalladex.manhairstylepro.Usage.MyApplicationClass;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ManKidImageEditTest {
    /**
     * The screen under test, set by open and used by the click, pick and touch helpers.
     */
    private ManKidImageEdit activity;
    /**
     * Timestamp of the last synthetic touch; it only grows, by 20 ms per event, and nothing resets
     * it within a test.
     */
    private long eventTime;

    @After
    public void tearDown() {
        // The premium flag is static, so a test that sets it would otherwise leave later tests
        // running as a premium user.
        MyApplicationClass.isSubscriptionPremiumUser = false;
    }

    /**
     * Writes a 300 by 400 bitmap filled with one colour as temp_img.png in the named private app
     * folder, overwriting any earlier file there, and returns that file.
     */
    private static File png(String folder, int color) throws Exception {
        File dir = RuntimeEnvironment.getApplication().getDir(folder, Context.MODE_PRIVATE);
        File file = new File(dir, "temp_img.png");
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * The screen is given the folder holding temp_img.png, not the file; the blue pixel check in
     * the first test shows the photo is read from there. The 1300 ms idle lets delayed main-thread
     * work posted during setup run before any assertion.
     */
    private ManKidImageEdit open(String category) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManKidImageEdit.class)
                .putExtra("image_Uri", png("photo", Color.BLUE).getParent())
                .putExtra("category_type", category);
        activity = Robolectric.buildActivity(ManKidImageEdit.class, intent).setup().get();
        idle(1300);
        return activity;
    }

    private static void idle(long ms) {
        // Advances the paused main looper by the given time, running every task posted or falling
        // due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // The 100 ms idle lets work posted by the click handler run before the caller checks
        // state.
        idle(100);
    }

    private GridView hairsGrid() {
        // Takes the first fragment in the manager as the Hairs page, so this relies on fragment
        // order matching tab order.
        return activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.hairs_grid);
    }

    private void pick(int position) {
        GridView grid = hairsGrid();
        // The position doubles as the item id.
        grid.performItemClick(grid.getChildAt(position), position, position);
        idle(100);
    }

    private Bitmap shown(int id) {
        // The casts throw unless the view shows a BitmapDrawable, so only call this for views
        // known to hold a bitmap.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    /** Presses Back and answers the dialog with the given button; returns the button's label. */
    private String back(int which) {
        activity.onBackPressed();
        Button button = ShadowAlertDialog.getLatestAlertDialog().getButton(which);
        button.performClick();
        idle(100);
        return button.getText().toString();
    }

    /** The overlay bitmap on screen, or null when there is none. */
    private static Bitmap overlay() {
        // top_imageView is static, so this reads the view of the most recently opened screen.
        Drawable drawable = ManKidImageEdit.top_imageView.getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    private String label() {
        return ManKidImageEdit.save_and_share.getText().toString();
    }

    private void hold(int id, long ms) {
        View button = activity.findViewById(id);
        // Down at (5,5), then the looper runs for ms so whatever the screen does while the button
        // stays pressed runs that long, then an up at time ms ends the hold.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        idle(ms);
        button.dispatchTouchEvent(MotionEvent.obtain(0, ms, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /** One touch event with a finger per (x, y) pair on the overlay. */
    private void touch(int action, float... xy) {
        // An odd-length array drops its last value; the n fingers get pointer ids 0 to n-1 in
        // order.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // Each event comes 20 ms after the last, so the view's touch handling sees a steady,
        // rising clock.
        eventTime += 20;
        ManKidImageEdit.top_imageView.dispatchTouchEvent(
                MotionEvent.obtain(0, eventTime, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** The overlay's centre, scale and angle on screen: {x, y, scale, degrees}. */
    private float[] placement() {
        float w = ManKidImageEdit.selectedImage.getWidth(), h = ManKidImageEdit.selectedImage.getHeight();
        // Maps three bitmap points through the image matrix: the centre, the top-left corner and
        // the top-right corner. The mapped top edge is w times the scale long and points along the
        // rotation. For a matrix that scales by 2 and turns 90 degrees, (0,0) and (w,0) end up 2w
        // apart straight down: dx 0 and dy 2w, which gives scale 2 and 90 degrees.
        float[] p = {w / 2, h / 2, 0, 0, w, 0};
        ManKidImageEdit.top_imageView.getImageMatrix().mapPoints(p);
        float dx = p[4] - p[2], dy = p[5] - p[3];
        return new float[]{p[0], p[1], (float) Math.hypot(dx, dy) / w, (float) Math.toDegrees(Math.atan2(dy, dx))};
    }

    private static List<String> tabTexts(TabLayout tabs) {
        List<String> texts = new ArrayList<>();
        // String.valueOf gives "null" for a tab without text rather than throwing.
        for (int i = 0; i < tabs.getTabCount(); i++) texts.add(String.valueOf(tabs.getTabAt(i).getText()));
        return texts;
    }

    @Test
    public void openShowsPhotoTabsHairSetsAndLocks() throws Exception {
        open("man");
        // (10,10) lies inside the 300 by 400 blue photo, so the bottom view must be showing that
        // file.
        assertEquals(Color.BLUE, shown(R.id.bottom_imageView).getPixel(10, 10));
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(Arrays.asList("Hairs", "Beard", "Mustache", "Glasses", "Tattoos", "Caps"), tabTexts(tabs));

        View page = activity.getSupportFragmentManager().getFragments().get(0).getView();
        page.findViewById(R.id.curly).performClick();
        idle(100);
        ManKidImageEdit.CommonFragment.ImageAdapter adapter = (ManKidImageEdit.CommonFragment.ImageAdapter) hairsGrid().getAdapter();
        // The curly set should hold eight items, the first four without the download mark and the
        // rest with it; only items 3 and 4 are checked, at the boundary.
        assertEquals("curly_", adapter.namePrefix);
        assertEquals(8, adapter.getCount());
        assertEquals(View.INVISIBLE, hairsGrid().getChildAt(3).findViewById(R.id.new_image_download_symbol).getVisibility());
        assertEquals(View.VISIBLE, hairsGrid().getChildAt(4).findViewById(R.id.new_image_download_symbol).getVisibility());

        // A tab left behind goes back to the unselected tint, whichever tab it is.
        tabs.getTabAt(2).select();
        tabs.getTabAt(3).select();
        int unselected = activity.getResources().getColor(R.color.unselected_color);
        // PorterDuffColorFilter equality compares colour and mode, so this checks the exact tint
        // left on tab 2 after tab 3 took the selection.
        assertEquals(new PorterDuffColorFilter(unselected, PorterDuff.Mode.SRC_IN), tabs.getTabAt(2).getIcon().getColorFilter());

        // A second open builds a new screen over the same static fields; the kids category has
        // only three tabs.
        open("kids");
        assertEquals(Arrays.asList("Hairs", "Glasses", "Caps"), tabTexts(activity.findViewById(R.id.tabs)));
    }

    @Test
    public void recreatedScreenKeepsItsGrids() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManKidImageEdit.class)
                .putExtra("image_Uri", png("photo", Color.BLUE).getParent())
                .putExtra("category_type", "man");
        ActivityController<ManKidImageEdit> controller = Robolectric.buildActivity(ManKidImageEdit.class, intent).setup();
        idle(1300);
        // Recreation rebuilds the activity and its fragments, after which the hair grid must show
        // the default classic_ set of 17 items and the beard page 31.
        controller.recreate();
        activity = controller.get();
        idle(1300);
        ManKidImageEdit.CommonFragment.ImageAdapter adapter = (ManKidImageEdit.CommonFragment.ImageAdapter) hairsGrid().getAdapter();
        assertEquals("classic_", adapter.namePrefix);
        assertEquals(17, adapter.getCount());
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        // Selecting tab 1 and idling lets the beard page lay out before its grid is read.
        idle(100);
        GridView beards = activity.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.hairs_grid);
        assertEquals(31, beards.getAdapter().getCount());
    }

    @Test
    public void pickFreeItemEditsItLockedItemNeedsPremium() throws Exception {
        open("man");
        pick(0);
        // Item 0 is free, so picking it makes the chosen bitmap the overlay and switches to edit
        // mode with the Done label.
        assertSame(ManKidImageEdit.selectedImage, overlay());
        assertTrue(ManKidImageEdit.isInImageEditLayout);
        assertEquals("Done", label());

        Bitmap current = ManKidImageEdit.selectedImage;
        pick(5);
        // For a user without premium, item 5 is locked: the pick opens the subscription screen and
        // the selection stays unchanged.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubscriptionActivity.class.getName(), next.getComponent().getClassName());
        assertSame(current, ManKidImageEdit.selectedImage);

        MyApplicationClass.isSubscriptionPremiumUser = true;
        pick(5);
        // getNextStartedActivity consumes intents, so null here means this pick started nothing
        // new.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotSame(current, ManKidImageEdit.selectedImage);
        assertSame(ManKidImageEdit.selectedImage, overlay());
    }

    @Test
    public void gesturesAndHeldButtonsPlaceTheOverlay() throws Exception {
        open("man");
        pick(0);
        float[] start = placement();

        // A one-finger drag of 30 right and 20 down in all; the assertion allows the overlay to
        // move less than the finger did.
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_MOVE, 110, 105);
        touch(MotionEvent.ACTION_MOVE, 130, 120);
        touch(MotionEvent.ACTION_UP, 130, 120);
        float[] moved = placement();
        assertTrue(moved[0] > start[0] + 10 && moved[1] > start[1] + 5);

        // Index 1 goes in the action's pointer-index bits, so POINTER_DOWN and POINTER_UP refer to
        // the second finger.
        int pointer2 = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        touch(MotionEvent.ACTION_DOWN, 0, 200);
        touch(MotionEvent.ACTION_POINTER_DOWN | pointer2, 0, 200, 250, 200);
        // Spreads and tilts the fingers: from (0,200) and (250,200), 250 apart at 0 degrees, to
        // (-100,150) and (350,250), about 461 apart at about 12.5 degrees. That is a ratio near
        // 1.84, well above the 1.2 the check needs, and a turn above 1 degree.
        for (int i = 1; i <= 5; i++) touch(MotionEvent.ACTION_MOVE, -20 * i, 200 - 10 * i, 250 + 20 * i, 200 + 10 * i);
        touch(MotionEvent.ACTION_POINTER_UP | pointer2, -100, 150, 350, 250);
        touch(MotionEvent.ACTION_UP, -100, 150);
        float[] pinched = placement();
        assertTrue(pinched[2] > moved[2] * 1.2f);
        assertNotEquals(moved[3], pinched[3], 1f);

        // Held buttons act over time: the test expects 11 degrees of turn and 16.5 pixels of
        // movement from a 500 ms hold, and a lower scale from zooming out.
        hold(R.id.zoom_decrement, 500);
        assertTrue(placement()[2] < pinched[2]);
        hold(R.id.right_rotation, 500);
        assertEquals(pinched[3] + 11, placement()[3], 1f);
        hold(R.id.left, 500);
        assertEquals(pinched[0] - 16.5, placement()[0], 1f);
        // Up stops at the top edge, and right still moves along it.
        hold(R.id.up, 20000);
        // Twenty seconds is far more than reaching the top needs, so the centre's y ends exactly
        // at 0; a 500 ms right then undoes the earlier left.
        assertEquals(0, placement()[1], 0.01);
        hold(R.id.right, 500);
        assertEquals(pinched[0], placement()[0], 1f);
        assertEquals(0, placement()[1], 0.01);
        hold(R.id.down, 500);
        // A 500 ms down moves 16.5 pixels off the edge, and a 500 ms zoom in must at least undo
        // the earlier zoom out.
        hold(R.id.zoom_increment, 500);
        float[] end = placement();
        assertEquals(16.5, end[1], 1f);
        assertTrue(end[2] > pinched[2] - 0.01);
    }

    @Test
    public void colourButtonTintsOverlay() throws Exception {
        open("man");
        pick(0);
        click(R.id.fab_colour);
        assertEquals(View.VISIBLE, ManKidImageEdit.colour_buttons_layout.getVisibility());
        // Button 13 should tint with #FF4040 in MULTIPLY mode, so that colour is multiplied with
        // the overlay's own colours.
        ManKidImageEdit.colour_buttons[13].performClick();
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#FF4040"), PorterDuff.Mode.MULTIPLY),
                ManKidImageEdit.top_imageView.getColorFilter());
    }

    @Test
    public void flipDialogFlipsOverlayOnOk() throws Exception {
        open("man");
        pick(0);
        Bitmap before = ManKidImageEdit.selectedImage;
        click(R.id.fab_flip);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FlipDialog);
        // Both flips are chosen before OK; until then the selected bitmap is untouched.
        dialog.findViewById(R.id.flip_vertical).performClick();
        dialog.findViewById(R.id.flip_horizontal).performClick();
        assertSame(before, ManKidImageEdit.selectedImage);
        dialog.findViewById(R.id.flip_ok).performClick();

        assertFalse(dialog.isShowing());
        Bitmap after = overlay();
        assertSame(ManKidImageEdit.selectedImage, after);
        // Bitmaps made through a matrix keep their source and matrix (Robolectric's bitmaps).
        Bitmap flippedOnce = shadowOf(after).getCreatedFromBitmap();
        assertSame(before, shadowOf(flippedOnce).getCreatedFromBitmap());
        // The point (1,1) is mapped once through each step's matrix. The first step gives (1,-1),
        // a vertical flip, and the second gives (-1,1), a horizontal flip, so the vertical flip is
        // applied first.
        float[] corner = {1, 1, 1, 1};
        shadowOf(flippedOnce).getCreatedFromMatrix().mapPoints(corner, 0, corner, 0, 1);
        shadowOf(after).getCreatedFromMatrix().mapPoints(corner, 2, corner, 2, 1);
        assertArrayEquals(new float[]{1, -1, -1, 1}, corner, 0);
    }

    @Test
    public void resetRemovesOverlay() throws Exception {
        open("man");
        // The screen opens with an overlay already selected and the reset button showing.
        assertEquals(View.VISIBLE, ManKidImageEdit.fab_reset.getVisibility());
        assertNotNull(ManKidImageEdit.selectedImage);
        click(R.id.fab_reset);
        assertNull(ManKidImageEdit.selectedImage);
        assertNull(overlay());
        // A touch on the cleared overlay changes nothing.
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_UP, 100, 100);
        assertNull(overlay());
    }

    @Test
    public void doneBakesOverlayAndShareOpensShareImage() throws Exception {
        open("man");
        pick(0);
        Bitmap photo = shown(R.id.bottom_imageView);
        // In edit mode this button merges the overlay into a new photo bitmap, clears the overlay,
        // leaves edit mode and switches its label to Share.
        click(R.id.save_and_share);
        Bitmap baked = shown(R.id.bottom_imageView);
        assertNotSame(photo, baked);
        assertNull(overlay());
        assertFalse(ManKidImageEdit.isInImageEditLayout);
        assertEquals("Share", label());

        // Pressed again, it starts ShareImage with a folder that holds the saved temp_img.png and
        // finishes this screen.
        click(R.id.save_and_share);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareImage.class.getName(), next.getComponent().getClassName());
        assertTrue(new File(next.getStringExtra("outPut_Uri"), "temp_img.png").isFile());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void galleryPickReplacesPhoto() throws Exception {
        open("kids");
        click(R.id.hair_gallery);
        // The gallery button asks for an image with ACTION_PICK; the test answers with a file Uri
        // to a red PNG, which must replace the blue photo.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        Uri picked = Uri.fromFile(png("picked", Color.RED));
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(picked));
        idle(100);
        assertEquals(Color.RED, shown(R.id.bottom_imageView).getPixel(10, 10));
    }

    @Test
    public void backDropsOrBakesOverlayElseOffersSave() throws Exception {
        open("man");
        pick(0);
        Bitmap photo = shown(R.id.bottom_imageView);
        // While editing, Back asks about the overlay, and the positive answer drops it and keeps
        // the photo.
        back(DialogInterface.BUTTON_POSITIVE);
        assertNull(overlay());
        assertSame(photo, shown(R.id.bottom_imageView));

        pick(1);
        // The negative answer bakes the overlay into a new photo and leaves edit mode.
        back(DialogInterface.BUTTON_NEGATIVE);
        assertNull(overlay());
        assertNotSame(photo, shown(R.id.bottom_imageView));
        assertFalse(ManKidImageEdit.isInImageEditLayout);

        // Outside edit mode, Back offers Cancel, Save and Go to Home; Cancel keeps the screen
        // open.
        assertEquals("Cancel", back(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(activity.isFinishing());
        // Save goes to ShareImage with the saved file, just like the Share button.
        assertEquals("Save", back(DialogInterface.BUTTON_POSITIVE));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareImage.class.getName(), next.getComponent().getClassName());
        assertTrue(new File(next.getStringExtra("outPut_Uri"), "temp_img.png").isFile());
        assertTrue(activity.isFinishing());

        open("kids");
        // Go to Home finishes the screen, here a kids screen with nothing picked.
        assertEquals("Go to Home", back(DialogInterface.BUTTON_NEUTRAL));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sheetButtonsReopenTheirOwnSheetAndMenu() throws Exception {
        open("man");
        pick(0);
        // The edit menu button toggles its bottom sheet: one click hides it, and the next expands
        // it and marks the edit menu open.
        click(R.id.baseFloatingActionButton2);
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, ManKidImageEdit.behavior_edit.getState());
        click(R.id.baseFloatingActionButton2);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, ManKidImageEdit.behavior_edit.getState());
        assertTrue(ManKidImageEdit.isFabEditImageMenuOpen);

        click(R.id.save_and_share);
        // After Done, the hair styles menu shows again, and its button reopens the hair sheet with
        // the reset button visible.
        assertEquals(View.VISIBLE, ManKidImageEdit.fab_hair_styles_view.getVisibility());
        click(R.id.baseFloatingActionButton1);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, ManKidImageEdit.behavior_hairs.getState());
        assertTrue(ManKidImageEdit.isFabHairStyleMenuOpen);
        assertEquals(View.VISIBLE, ManKidImageEdit.fab_reset.getVisibility());
    }
}
