/*
 * Robolectric tests drive the FaceApp hair-style screen from start to finish. Each test writes a
 * flat-coloured 200x300 PNG named temp_img.png into a fresh folder and starts the activity with
 * that folder's path as the "image_Uri" extra. The paused main looper is then advanced by fixed
 * amounts so posted and delayed work runs. Helpers pick grid cells, click views, press dialog
 * buttons and send raw touch events, and the assertions read back bitmaps, image matrices,
 * visibility, colour filters and the next started activity. Many assertions read static FaceApp
 * fields, so they show the state of the activity built last in the test.
 */
package com.dalladex.manhairstylepro.ManAndKids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dalladex.manhairstylepro.Host;
import com.dalladex.manhairstylepro.R;
import com.dalladex.manhairstylepro.Usage.AdmobConsent;
import com.dalladex.manhairstylepro.Usage.FullscreenAd;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceAppTest {
    /**
     * Fills every pixel of the test photo, so any sampled pixel or derived colour filter can be
     * compared against this single value.
     */
    private static final int PHOTO = Color.rgb(200, 150, 120);
    /**
     * Gives each test its own folder, which is deleted afterwards; build writes the photo into it.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        Host.setUp();
    }

    @After
    public void tearDown() {
        Host.tearDown();
    }

    /**
     * setup() runs the full lifecycle; the 1.5 s idle then lets the screen's delayed work run
     * before a test looks at it, such as the ad overlay that the first test expects to be up.
     */
    private FaceApp open() throws Exception {
        FaceApp a = build().setup().get();
        idle(1500);
        return a;
    }

    /**
     * The extra holds a folder path, not a file path, and the photo must sit in it as
     * temp_img.png. PNG is lossless, so every decoded pixel still equals PHOTO.
     */
    private ActivityController<FaceApp> build() throws Exception {
        File dir = tmp.newFolder();
        Bitmap photo = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "temp_img.png"))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The controller is returned unstarted so that recreatedScreenRebuildsBothStyleGrids can
        // call setup() and later recreate() itself.
        return Robolectric.buildActivity(FaceApp.class, new Intent().putExtra("image_Uri", dir.getPath()));
    }

    /**
     * Moves the paused main looper's clock forward and runs every message due in that span.
     * Shorter waits can leave hold-repeat handlers, dialogs or animations unfinished when the
     * assertions run.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Gets the tab's fragment through the pager's adapter, so that adapter must be a
     * FaceApp.ViewPagerAdapter. The fragment must already have a view, or getView() returns null
     * and the lookup throws.
     */
    private static GridView grid(FaceApp a, int tab) {
        ViewPager pager = a.findViewById(R.id.viewpager);
        return ((FaceApp.ViewPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.hairs_grid);
    }

    /**
     * Always picks from tab 0. getChildAt counts from the first laid-out child, so position must
     * be a cell that is currently laid out; the position also serves as the item id.
     */
    private static void pick(FaceApp a, int position) {
        GridView g = grid(a, 0);
        g.performItemClick(g.getChildAt(position), position, position);
        idle(100);
    }

    private static void click(FaceApp a, int id) {
        a.findViewById(id).performClick();
        idle(400);
    }

    /**
     * which is one of the DialogInterface.BUTTON_* constants, and the button belongs to the most
     * recently shown dialog. The 600 ms idle lets the dialog's action finish.
     */
    private static void dialogButton(int which) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(which).performClick();
        idle(600);
    }

    /**
     * Sends a single-pointer event with down time and event time both set to now and no meta
     * state, straight to the view's dispatch path.
     */
    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    private static Bitmap shown(ImageView v) {
        // Returns null when nothing is shown. Any drawable that is not a BitmapDrawable makes the
        // cast throw.
        return v.getDrawable() == null ? null : ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    /** Focus of the style = its matrix translation plus half its scaled size. */
    private static float[] focus(ImageView top) {
        // Returns {x, y, scaleX}. For example, a bitmap 100 px wide with MSCALE_X 2 and MTRANS_X
        // 10 gives x = 10 + 2*100/2 = 110. Only the scale and translate terms are read, so the
        // point is the true centre only while the matrix has no rotation.
        float[] m = new float[9];
        top.getImageMatrix().getValues(m);
        Bitmap b = shown(top);
        return new float[]{m[Matrix.MTRANS_X] + m[Matrix.MSCALE_X] * b.getWidth() / 2, m[Matrix.MTRANS_Y] + m[Matrix.MSCALE_Y] * b.getHeight() / 2, m[Matrix.MSCALE_X]};
    }

    @Test
    public void opensWithPhotoStyleTabsLockedCellsAndInterstitial() throws Exception {
        // Consent is stored with commit(), which writes at once, and FullscreenAd is built before
        // the activity starts, so an interstitial is ready when the screen opens.
        Context app = RuntimeEnvironment.getApplication();
        AdmobConsent.sharedPreferences_consent = app.getSharedPreferences("consent", Context.MODE_PRIVATE);
        AdmobConsent.sharedPreferences_consent.edit().putBoolean("consent", true).commit();
        new FullscreenAd(app);
        FaceApp a = open();
        try {
            assertEquals(PHOTO, shown((ImageView) a.findViewById(R.id.bottom_image_face)).getPixel(10, 10));
            assertEquals(BottomSheetBehavior.STATE_EXPANDED, FaceApp.behavior_face_images.getState());
            TabLayout tabs = a.findViewById(R.id.tabs);
            assertEquals("Young Man", tabs.getTabAt(0).getText().toString());
            assertEquals("Old Man", tabs.getTabAt(1).getText().toString());
            // The Young Man grid holds 26 styles and the Old Man grid 45.
            assertEquals(26, grid(a, 0).getAdapter().getCount());
            assertEquals(45, grid(a, 1).getAdapter().getCount());
            GridView g = grid(a, 0);
            // Cells 0 to 3 show no download symbol, while cell 4 does; in the next test, picking
            // cell 5 leads to the subscription screen.
            assertEquals(View.INVISIBLE, g.getChildAt(3).findViewById(R.id.new_image_download_symbol).getVisibility());
            assertEquals(View.VISIBLE, g.getChildAt(4).findViewById(R.id.new_image_download_symbol).getVisibility());
            // FaceInterstitialRunnable put the ad overlay up at 1 s; 1 s later the interstitial is shown and the overlay goes.
            assertEquals(View.VISIBLE, a.fullscreenAdLayout.getVisibility());
            assertNotNull(a.interstitialAd);
            // open() has already idled 1.5 s, and 1.2 s more passes the 2 s mark at which the
            // interstitial is shown and the overlay hidden.
            idle(1200);
            assertNull(a.interstitialAd);
            assertEquals(View.GONE, a.fullscreenAdLayout.getVisibility());
        } finally {
            AdmobConsent.sharedPreferences_consent = null;
            FullscreenAd.interstitialAd_admob = null;
        }
    }

    @Test
    public void pickFreeStyleEntersEditModeAndLockedOneOpensSubscription() throws Exception {
        FaceApp a = open();
        pick(a, 5);
        // A locked cell opens SubscriptionActivity and leaves the style layer empty.
        assertEquals("com.dalladex.manhairstylepro.SubscriptionActivity", shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertNull(shown(FaceApp.top_image));
        pick(a, 0);
        // assertSame checks that the very bitmap instance selected for the style is displayed, not
        // a copy.
        assertSame(FaceApp.face_selectedImage, shown((ImageView) a.findViewById(R.id.top_image_face)));
        assertTrue(FaceApp.isInFaceImageEditLayout);
        assertEquals("Done", ((TextView) a.findViewById(R.id.save_and_share)).getText().toString());
    }

    @Test
    public void gesturesAndHoldButtonsMoveScaleAndRotateTheStyle() throws Exception {
        FaceApp a = open();
        pick(a, 0);
        ImageView top = a.findViewById(R.id.top_image_face);
        // The drag goes from (100,100) to (120,110), so the style's centre must shift by (20,10),
        // within half a pixel.
        touch(top, MotionEvent.ACTION_DOWN, 100, 100);
        float[] start = focus(top);
        touch(top, MotionEvent.ACTION_MOVE, 120, 110);
        touch(top, MotionEvent.ACTION_UP, 120, 110);
        float[] moved = focus(top);
        assertEquals(start[0] + 20, moved[0], 0.5f);
        assertEquals(start[1] + 10, moved[1], 0.5f);
        hold(a, R.id.zoom_increment, 500);
        // Holding zoom for 500 ms must raise the scale above its value after the drag.
        assertTrue(focus(top)[2] > moved[2]);
        hold(a, R.id.left_rotation, 500);
        float[] m = new float[9];
        top.getImageMatrix().getValues(m);
        // A non-zero MSKEW_X shows that holding left rotation turned the style.
        assertTrue(m[Matrix.MSKEW_X] != 0);
        // A cancelled press (a parent took the gesture) ends the repeat like a release.
        View left = a.findViewById(R.id.left);
        touch(left, MotionEvent.ACTION_DOWN, 5, 5);
        idle(200);
        touch(left, MotionEvent.ACTION_CANCEL, 5, 5);
        // The position is taken right after the cancel and again 1 s later; any repeat still
        // running would move x further, so equal values and isRepeating false show that the repeat
        // stopped.
        float[] cancelled = focus(top);
        idle(1000);
        assertEquals(cancelled[0], focus(top)[0], 0.01f);
        assertFalse(a.isRepeating);
    }

    /**
     * Holds the button down for ms so the repeat runs, releases it, and then gives 100 ms for the
     * release to take effect.
     */
    private static void hold(FaceApp a, int id, long ms) {
        View b = a.findViewById(id);
        touch(b, MotionEvent.ACTION_DOWN, 5, 5);
        idle(ms);
        touch(b, MotionEvent.ACTION_UP, 5, 5);
        idle(100);
    }

    @Test
    public void holdingRightAndUpStopsAtTheirOwnBounds() throws Exception {
        FaceApp a = open();
        pick(a, 0);
        ImageView top = a.findViewById(R.id.top_image_face);
        // The 20 s hold is far longer than the move needs, so the style must stop at the right
        // edge: its centre x reaches rootWidth while y stays at its starting rootHeight/2.
        hold(a, R.id.right, 20000);
        assertEquals(a.rootWidth, focus(top)[0], 1f);
        assertEquals(a.rootHeight / 2f, focus(top)[1], 0.5f);
        // Moving up then clamps the centre y at 0, and x stays where the right move left it.
        hold(a, R.id.up, 20000);
        assertEquals(a.rootWidth, focus(top)[0], 1f);
        assertEquals(0, focus(top)[1], 1f);
    }

    @Test
    public void recreatedScreenRebuildsBothStyleGrids() throws Exception {
        ActivityController<FaceApp> controller = build().setup();
        idle(1500);
        // After recreate(), the FragmentManager restores the tab fragments, which must rebuild
        // their grids with the category and count of their tab.
        controller.recreate();
        idle(1500);
        FaceApp a = controller.get();
        for (int tab = 0; tab < 2; tab++) {
            // The tag FragmentPagerAdapter gives the fragment of a tab.
            FaceApp.StyleFragment shownTab = (FaceApp.StyleFragment) a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + tab);
            assertEquals(tab == 0 ? "men" : "old", shownTab.imagecategoryname);
            assertEquals(tab == 0 ? 26 : 45, ((GridView) shownTab.getView().findViewById(R.id.hairs_grid)).getAdapter().getCount());
        }
    }

    @Test
    public void paletteShowsWithTheStyleAndAColourTintsIt() throws Exception {
        FaceApp a = open();
        pick(a, 0);
        click(a, R.id.fab_skin_tone);
        assertEquals(View.VISIBLE, a.findViewById(R.id.colour_buttons_scroll_layout).getVisibility());
        assertEquals(View.VISIBLE, FaceApp.top_image.getVisibility());
        // Cell 3 of the palette gives a MULTIPLY filter of #E0AC69. PorterDuffColorFilter equality
        // compares both the colour and the mode.
        FaceApp.colourImageViews[3].performClick();
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#E0AC69"), PorterDuff.Mode.MULTIPLY), FaceApp.top_image.getColorFilter());
    }

    @Test
    public void skinToneIsSampledFromThePhotoAndApplied() throws Exception {
        FaceApp a = open();
        pick(a, 0);
        click(a, R.id.fab_get_skin_tone);
        // The positive button starts sampling and brings up the skin-tone layout.
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, a.skinToneLayout.getVisibility());
        View root = a.findViewById(R.id.root_face_layout);
        // The photo is one flat colour, so a tap at any point on it must sample PHOTO.
        touch(root, MotionEvent.ACTION_DOWN, 20, 20);
        assertEquals(PHOTO, ((ColorDrawable) a.fab_selected_color.getBackground()).getColor());
        // Apply is tapped where it shows in the window, so a button over it would take the tap.
        View apply = a.findViewById(R.id.apply_color);
        int[] at = new int[2];
        apply.getLocationInWindow(at);
        float x = at[0] + apply.getWidth() / 2f, y = at[1] + apply.getHeight() / 2f;
        touch(a.getWindow().getDecorView(), MotionEvent.ACTION_DOWN, x, y);
        touch(a.getWindow().getDecorView(), MotionEvent.ACTION_UP, x, y);
        idle(400);
        assertEquals(View.VISIBLE, FaceApp.top_image.getVisibility());
        assertEquals(new PorterDuffColorFilter(PHOTO, PorterDuff.Mode.MULTIPLY), FaceApp.top_image.getColorFilter());
    }

    @Test
    public void flipMirrorsTheStyleNotThePhoto() throws Exception {
        FaceApp a = open();
        pick(a, 0);
        Bitmap photo = shown(FaceApp.bottom_image);
        click(a, R.id.fab_flip);
        assertTrue(shown(FaceApp.top_image).sameAs(FaceApp.flip(FaceApp.face_selectedImage, 2)));
        assertSame(photo, shown(FaceApp.bottom_image));
        click(a, R.id.fab_flip);
        assertSame(FaceApp.face_selectedImage, shown(FaceApp.top_image));
    }

    @Test
    public void doneBakesTheStyleAndLabelsShare() throws Exception {
        FaceApp a = open();
        pick(a, 0);
        click(a, R.id.save_and_share);
        idle(1000);
        assertFalse(shown(FaceApp.bottom_image).sameAs(a.originalBitmap));
        assertNull(shown(FaceApp.top_image));
        assertEquals("Share", FaceApp.save_and_share.getText().toString());
    }

    @Test
    public void resetReturnsToThePhotoAndALaterPickShows() throws Exception {
        FaceApp a = open();
        pick(a, 0);
        click(a, R.id.save_and_share);
        idle(1000);
        click(a, R.id.fab_reset);
        assertSame(a.originalBitmap, shown(FaceApp.bottom_image));
        pick(a, 1);
        assertEquals(View.VISIBLE, FaceApp.top_image.getVisibility());
        assertSame(FaceApp.face_selectedImage, shown(FaceApp.top_image));
    }

    @Test
    public void saveAsksThenOpensShareImageWithTheSavedFolder() throws Exception {
        FaceApp a = open();
        click(a, R.id.save_and_share);
        idle(1000);
        dialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(a).getNextStartedActivity());
        click(a, R.id.save_and_share);
        idle(1000);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals("com.dalladex.manhairstylepro.ShareImage", share.getComponent().getClassName());
        assertTrue(new File(share.getStringExtra("outPut_Uri"), "temp_img.png").isFile());
    }

    @Test
    public void helpShowsAndCloses() throws Exception {
        FaceApp a = open();
        click(a, R.id.help_screen);
        assertEquals(View.VISIBLE, a.helpScreenLayout.getVisibility());
        click(a, R.id.close_help);
        // Closing the help hides it with INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, a.helpScreenLayout.getVisibility());
    }

    @Test
    public void galleryOpensMyGallery() throws Exception {
        FaceApp a = open();
        click(a, R.id.bg_gallery);
        assertEquals("com.dalladex.manhairstylepro.MyGalleryActivity", shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menusOpenAndCloseWithTheRightIcons() throws Exception {
        FaceApp a = open();
        click(a, R.id.baseFloatingActionButton1);
        assertFalse(FaceApp.isFabHairStyleMenuOpen);
        assertEquals(R.drawable.plus, shadowOf(FaceApp.fab_face_styles_view.getDrawable()).getCreatedFromResId());
        click(a, R.id.baseFloatingActionButton1);
        assertTrue(FaceApp.isFabHairStyleMenuOpen);
        assertEquals(R.drawable.minus, shadowOf(FaceApp.fab_face_styles_view.getDrawable()).getCreatedFromResId());
        pick(a, 0);
        click(a, R.id.baseFloatingActionButton2);
        assertFalse(FaceApp.isFabEditImageMenuOpen);
        assertEquals(R.drawable.plus, shadowOf(FaceApp.fab_face_edit_view.getDrawable()).getCreatedFromResId());
        click(a, R.id.baseFloatingActionButton2);
        assertTrue(FaceApp.isFabEditImageMenuOpen);
        assertEquals(R.drawable.minus, shadowOf(FaceApp.fab_face_edit_view.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void backInEditModeDropsOrBakesOtherwiseSavesGoesHomeOrStays() throws Exception {
        FaceApp a = open();
        Bitmap photo = shown(FaceApp.bottom_image);
        pick(a, 0);
        a.onBackPressed();
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertSame(photo, shown(FaceApp.bottom_image));
        assertNull(shown(FaceApp.top_image));
        pick(a, 0);
        a.onBackPressed();
        dialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(FaceApp.isInFaceImageEditLayout);
        assertFalse(shown(FaceApp.bottom_image).sameAs(photo));
        a.onBackPressed();
        assertEquals("Go to Home", ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        dialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(a.isFinishing());
        a.onBackPressed();
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
        try (Cursor c = a.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(1, c.getCount());
        }
    }
}
