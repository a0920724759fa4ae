/*
 * Drives ImageEraser under Robolectric with native graphics. open writes a made-up picture and a
 * green original into app folders, starts the activity with the folder paths and a caller name,
 * and keeps its eraser view. The touch helpers build MotionEvents and send them straight to that
 * view, and at and alpha read the view's working bitmap back. Each test picks a tool through its
 * button or seek bar, touches, then checks pixels. open must run first in every test, because
 * eraser and view are only set there.
 */
package com.dalladex.manhairstylepro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.dalladex.manhairstylepro.ManAndKids.ManAndKidSuits;
import com.dalladex.manhairstylepro.Usage.EraserView;
import com.dalladex.manhairstylepro.Usage.AdmobConsent;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

// The made-up picture is 160x175: red, with a block of two blues in the middle; the original is
// green. ImageEraser fits it to the 320x350 box of Robolectric's screen, which is also the size of
// the eraser view, so view and picture points are the same until a zoom. The brush works
// seek_offset (100 at first) pixels above the finger.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEraserTest {
    /**
     * Two nearly equal blues, so the auto-eraser's threshold decides whether a fill that starts in
     * one spreads into the other.
     */
    static final int BLUE1 = 0xFF0000C8, BLUE2 = 0xFF0000E6;
    /**
     * Both are set by open; view is the one the touch helpers dispatch to and read from.
     */
    ImageEraser eraser;
    EraserView view;

    /**
     * from goes in as isComingFrom, which decides where doneButton leads. The extras carry folder
     * paths, so the file names written into those folders must stay as they are.
     */
    void open(String from) throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        File in = c.getDir("in", 0), ori = c.getDir("ori", 0);
        Bitmap b = Bitmap.createBitmap(160, 175, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        Canvas canvas = new Canvas(b);
        Paint paint = new Paint();
        paint.setColor(BLUE1);
        // In the view, doubled, BLUE1 covers x 80 to 160 and BLUE2 covers x 160 to 240, both over
        // y 100 to 250.
        canvas.drawRect(40, 50, 80, 125, paint);
        paint.setColor(BLUE2);
        canvas.drawRect(80, 50, 120, 125, paint);
        b.setHasAlpha(false); // opaque, as a camera photo is
        b.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(new File(in, "temp_img.png")));
        // The same bitmap, turned all green, becomes the original, so any green pixel seen later
        // can only come from repair.
        b.eraseColor(Color.GREEN);
        b.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(new File(ori, "temp_img100.png")));
        eraser = Robolectric.buildActivity(ImageEraser.class, new Intent(c, ImageEraser.class)
                .putExtra("image_Uri", in.getPath()).putExtra("image_Uri_ori", ori.getPath())
                .putExtra("isComingFrom", from)).setup().get();
        // Runs posted main-looper work so setup is finished before eraserView is read.
        idle();
        view = eraser.eraserView;
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Touches the eraser view with one finger per x, y pair.
    void fingers(int action, float... xy) {
        // Each x, y pair is one pointer whose id equals its index; an odd last value is dropped by
        // the integer division.
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < props.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Times are zero, precision is 1, and there is no device, source or flags; only the
        // action, the pointer count and the coordinates vary.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, props.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    void drag(float x1, float y1, float x2, float y2) {
        fingers(MotionEvent.ACTION_DOWN, x1, y1);
        fingers(MotionEvent.ACTION_MOVE, x2, y2);
        fingers(MotionEvent.ACTION_UP, x2, y2);
    }

    void tap(float x, float y) {
        drag(x, y, x, y);
    }

    /**
     * Reads the 320x350 working bitmap rather than the screen, so it shows edits but neither the
     * checkerboard nor any zoom.
     */
    int at(int x, int y) {
        return view.getBitmap().getPixel(x, y);
    }

    int alpha(int x, int y) {
        return Color.alpha(at(x, y));
    }

    @Test
    public void opensBothPicturesFittedInZoomMode() throws Exception {
        open("Eraser");
        assertEquals(320, view.getBitmap().getWidth());
        assertEquals(350, view.getBitmap().getHeight());
        Bitmap screen = Bitmap.createBitmap(320, 350, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));
        assertEquals(Color.RED, screen.getPixel(20, 20));
        assertEquals(BLUE1, screen.getPixel(120, 175));
        assertTrue(view.zoomState);
        // In zoom mode a one-finger drag does not edit: the brush point 100 above (160, 150) is
        // (160, 50), and it stays red.
        drag(160, 300, 160, 150);
        assertEquals(Color.RED, at(160, 50));
        // The original shows where repair works: see repairBringsBackTheOriginal.
    }

    @Test
    public void autoEraseClearsTheTappedRegionWithinTheThreshold() throws Exception {
        open("Eraser");
        eraser.autoEraserButton.performClick();
        // Offset 100 moves the tap at (120, 275) to (120, 175), inside BLUE1; the fill clears that
        // block only, leaving BLUE2 at x 200 and red at x 20.
        tap(120, 275);
        assertEquals(0, alpha(120, 175));
        assertEquals(BLUE2, at(200, 175));
        assertEquals(Color.RED, at(20, 175));
        eraser.undoButton.performClick();
        // After undo, threshold 40 lets the same fill cross from BLUE1 into BLUE2 but not into
        // red.
        eraser.seek_threshold.setProgress(40);
        tap(120, 275);
        assertEquals(0, alpha(120, 175));
        assertEquals(0, alpha(200, 175));
        assertEquals(Color.RED, at(20, 175));
    }

    @Test
    public void eraseClearsUnderTheBrushAboveTheFinger() throws Exception {
        open("Eraser");
        eraser.eraserButton.performClick();
        eraser.seek_brush.setProgress(22);
        eraser.seek_offset.setProgress(50);
        eraser.seek_smooth.setProgress(0);
        // Offset 50 puts the brush on y 50 along the whole drag from x 40 to 280. Brush 22 clears
        // a band that holds y 62 but not y 70, and the finger's own line at y 100 stays red.
        drag(40, 100, 280, 100);
        assertEquals(0, alpha(40, 50));
        assertEquals(0, alpha(160, 50));
        assertEquals(0, alpha(280, 50));
        assertEquals(0, alpha(160, 62));
        assertEquals(Color.RED, at(160, 70));
        assertEquals(Color.RED, at(40, 100));
        // With smoothing 40, a tap working at (160, 300) leaves a pixel 10 to its side partly
        // transparent.
        eraser.seek_smooth.setProgress(40);
        tap(160, 350);
        int soft = alpha(170, 300);
        assertTrue(soft > 0 && soft < 255);
    }

    @Test
    public void repairBringsBackTheOriginal() throws Exception {
        open("Eraser");
        eraser.eraserButton.performClick();
        // Default brush and offset 100 clear a band around y 50.
        drag(40, 150, 280, 150);
        eraser.repairButton.performClick();
        // A small repair brush over the same line restores only the middle of the band: y 50 comes
        // back green from the original, while y 58 stays clear.
        eraser.seek_brush.setProgress(2);
        drag(40, 150, 280, 150);
        assertEquals(Color.GREEN, at(160, 50));
        assertEquals(0, alpha(160, 58));
    }

    @Test
    public void zoomScalesAndMovesThenToolsHitThePicturePixels() throws Exception {
        open("Eraser");
        fingers(MotionEvent.ACTION_DOWN, 100, 175);
        // The second finger goes down as pointer index 1; the two fingers start 120 apart about x
        // 160.
        fingers(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 100, 175, 220, 175);
        // The fingers spread to 240 apart about the same middle, which doubles the scale.
        fingers(MotionEvent.ACTION_MOVE, 40, 175, 280, 175);
        fingers(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 40, 175, 280, 175);
        fingers(MotionEvent.ACTION_UP, 40, 175);
        // With one finger left, the drag moves the picture 40 to the right.
        drag(160, 175, 200, 175);
        // Twice the size about the middle, then 40 to the right: view x = 2 * picture x - 120.
        eraser.eraserButton.performClick();
        eraser.seek_offset.setProgress(0);
        // Offset 0 works under the finger. View x 200 maps to picture x (200 + 120) / 2 = 160, so
        // pixel 160 is cleared while pixel 200 keeps BLUE2.
        tap(200, 175);
        assertEquals(0, alpha(160, 175));
        assertEquals(BLUE2, at(200, 175));
    }

    @Test
    public void undoTakesBackAndRedoPutsBack() throws Exception {
        open("Eraser");
        eraser.eraserButton.performClick();
        // Offset 100 makes this tap erase at (160, 50).
        tap(160, 150);
        eraser.undoButton.performClick();
        assertEquals(Color.RED, at(160, 50));
        eraser.redoButton.performClick();
        assertEquals(0, alpha(160, 50));
    }

    @Test
    public void bgColorSwitchesTheCheckerboard() throws Exception {
        open("Eraser");
        eraser.bgColorButton.performClick();
        // Each click swaps the background between the two checkerboards, so two clicks come back
        // to transperent_bg1.
        assertEquals(R.drawable.transperent_bg2, shadowOf(eraser.mainLayout.getBackground()).getCreatedFromResId());
        eraser.bgColorButton.performClick();
        assertEquals(R.drawable.transperent_bg1, shadowOf(eraser.mainLayout.getBackground()).getCreatedFromResId());
    }

    @Test
    public void doneSavesTheEditAndGoesOnByCaller() throws Exception {
        // Suits and Bg_Eraser return to the caller with result codes 2 and 3; Eraser and
        // DirectSuit start the next screen instead.
        assertEquals(2, done("Suits").getResultCode());
        assertEquals(3, done("Bg_Eraser").getResultCode());
        assertEquals(ChangeBackgroundView.class.getName(), done("Eraser").getNextStartedActivity().getComponent().getClassName());
        assertEquals(ManAndKidSuits.class.getName(), done("DirectSuit").getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Opens for the given caller, erases at (160, 50) and presses done. It then checks that the
     * activity finishes, that the saved file is clear at that pixel, and that its folder is handed
     * on as image_Uri of a started activity or as erase_image of the result.
     */
    ShadowActivity done(String from) throws Exception {
        open(from);
        eraser.eraserButton.performClick();
        tap(160, 150);
        eraser.doneButton.performClick();
        // Advances the main looper clock by 500 ms so that work posted with a delay runs before
        // finishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(eraser.isFinishing());
        File saved = new File(eraser.getDir("ManHairMustacheStylePRO_Eraser", 0), "temp_img.png");
        assertEquals(0, Color.alpha(BitmapFactory.decodeFile(saved.getPath()).getPixel(160, 50)));
        ShadowActivity shadow = shadowOf(eraser);
        // peek leaves the intent queued, so the calling test can still take it with
        // getNextStartedActivity.
        Intent next = shadow.peekNextStartedActivity();
        assertEquals(saved.getParent(), next != null ? next.getStringExtra("image_Uri")
                : shadow.getResultIntent().getStringExtra("erase_image"));
        return shadow;
    }

    @Test
    public void adButtonShowsTheNativeAdPanelAndCloseHidesIt() throws Exception {
        // Consent is stored before the activity starts; the static preference is set back to null
        // at the end so it does not carry into other tests.
        AdmobConsent.sharedPreferences_consent = RuntimeEnvironment.getApplication().getSharedPreferences("consent", 0);
        AdmobConsent.sharedPreferences_consent.edit().putBoolean("consent", true).commit();
        open("Eraser");
        eraser.adButton.performClick();
        idle();
        // The first child of the placeholder is the native ad view that was put in it.
        View ad = ((FrameLayout) eraser.findViewById(R.id.fl_adplaceholder)).getChildAt(0);
        assertTrue(ad instanceof NativeAdView);
        assertTrue(ad.isShown());
        eraser.closeAdButton.performClick();
        assertFalse(eraser.admobNativeShow.isShown());
        AdmobConsent.sharedPreferences_consent = null;
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        open("Eraser");
        eraser.onBackPressed();
        // Negative keeps the editor open; positive finishes it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(eraser.isFinishing());
        eraser.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(eraser.isFinishing());
    }
}
