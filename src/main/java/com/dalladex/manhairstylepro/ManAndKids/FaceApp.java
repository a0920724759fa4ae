/*
 * Lets the user try styles on a photo: a fitted copy of the photo passed in by directory path is
 * the base image (bottom_image), and a chosen style drawable is an overlay (top_image) that is
 * moved, rotated and scaled through one matrix. The matrix is rebuilt from four fields
 * (mScaleFactor, mRotationDegrees, mFocusX, mFocusY), which are changed by touch gestures in
 * onTouch or by held control buttons that drive mRunnable. The overlay can be tinted from a
 * palette or from a colour sampled off the photo. "Done" bakes the overlay into editedBitmap by
 * drawing the root layout, and Save writes that composition as a PNG. Views and flags are static
 * fields shared with StyleFragment and the listener classes, so onCreate must assign them before
 * any static helper runs.
 */
package com.dalladex.manhairstylepro.ManAndKids;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalladex.manhairstylepro.MatrixGestures.MoveGestureDetector;
import com.dalladex.manhairstylepro.MatrixGestures.RotateGestureDetector;
import com.dalladex.manhairstylepro.MatrixGestures.ShoveGestureDetector;
import com.dalladex.manhairstylepro.MyGalleryActivity;
import com.dalladex.manhairstylepro.R;
import com.dalladex.manhairstylepro.SubscriptionActivity;
import com.dalladex.manhairstylepro.Usage.MyApplicationClass;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

/**
 * The activity is also the touch listener for the overlay, and RotatePanZoomHair registers it on
 * top_image.
 */
public class FaceApp extends AppCompatActivity implements View.OnTouchListener {

    /**
     * Both arrays hold 42 slots, but ColourButtonsCreation fills only indexes 1..41 and leaves
     * slot 0 null. Each index equals the tag passed to AllColors, so swatch m shows colour m.
     */
    public static CardView[] colourCards;
    public static ImageView[] colourImageViews;
    /**
     * These views are static so that StyleFragment, the static helpers and the listener classes
     * can reach them without an activity reference. They point at whatever the most recent
     * onCreate found, and they are null before that.
     */
    @SuppressLint("StaticFieldLeak")
    public static ImageView bottom_image, top_image, done_save_face_icon;
    @SuppressLint("StaticFieldLeak")
    public static GridView hairsGrid;
    /**
     * Goes up by one each time the overlay is baked into editedBitmap, which happens on the "Done"
     * path or the "No" answer of the back dialog. undo_redo_edit_po is then set to one less, so
     * after the second bake they are 2 and 1.
     */
    public static int current_edited_images_saved_po = 0;
    /**
     * Holds the adapter built by whichever StyleFragment created its view most recently. onRestart
     * re-notifies it and sets it again so that a change in subscription state redraws the grid
     * markers.
     */
    public static StyleFragment.ImageAdapter hairAdapter;
    /**
     * behavior_face_images is the sheet with the style tabs and behavior_face_edit is the sheet
     * with the editing controls. Every switch in this code expands one sheet and collapses the
     * other.
     */
    public static BottomSheetBehavior behavior_face_images, behavior_face_edit;
    /**
     * Set to true when a style is picked and to false when the overlay is baked or discarded.
     * onBackPressed uses it to choose between the discard/keep dialog and the save/leave dialog.
     */
    public static boolean isInFaceImageEditLayout;
    public static int undo_redo_edit_po = 0;
    @SuppressLint("StaticFieldLeak")
    public static TextView save_and_share;
    public static FloatingActionButton fab_face_styles_view, fab_reset, fab_face_edit_view, fab_skin_tone_colour, fab_get_skin_tone, fab_flip, fab_undo, fab_redo;
    /**
     * These flags only record which floating menu was last opened by the show/close helpers. The
     * helpers set them but never read them.
     */
    public static boolean isFabHairStyleMenuOpen = false, isFabEditImageMenuOpen = false;
    /**
     * Set from the display metrics in onCreate and used by the static helpers to turn dp into
     * pixels. At density 2.0, the 55 dp menu offset becomes 110 px.
     */
    public static float density;
    /**
     * The current overlay bitmap. Each palette swatch also shows it, so every swatch previews the
     * style in its own colour. onDestroy recycles it and sets it to null.
     */
    public static Bitmap face_selectedImage;
    public static ScrollView colourButtonsScrollLayout;
    /**
     * Set to the activity in onCreate, before any use. The static swatch builder and the progress
     * dialogs need a context that can create views and windows.
     */
    public static Context context;
    /**
     * All swatches share this listener. The swatch's tag is an Integer, so it is turned into text
     * and parsed back to get the colour index for AllColors.
     */
    public static View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            AllColors(top_image, Integer.parseInt(String.valueOf(view.getTag())));
        }
    };
    /**
     * Size of the image being placed, used for its centre; static so StyleFragment can update it.
     */
    private static int mImageWidth;
    private static int mImageHeight;
    /**
     * Its background holds the colour sampled from the photo as a ColorDrawable, and the apply
     * button reads it back from there.
     */
    public ImageView fab_selected_color;
    public RelativeLayout faceSheetScrollLayout;
    public RelativeLayout faceImageEditSheetLayout;
    public ImageView helpScreen, closeHelp;
    public int face_appSelectedButton;
    public InterstitialAd interstitialAd;
    public FrameLayout fullscreenAdLayout;
    public ImageButton zoom_increment, zoom_decrement;
    /**
     * originalBitmap is the photo fitted to the screen. editedBitmap is the current base, which
     * starts as the same object and is replaced after each bake. Reset points editedBitmap back at
     * originalBitmap.
     */
    public Bitmap originalBitmap, editedBitmap;
    /**
     * screenWidth and screenHeight are the display size in pixels and are the target for every
     * resize. rootWidth and rootHeight are the root layout size measured in ZoomCode, and they
     * bound the overlay centre.
     */
    public int screenWidth, screenHeight, rootWidth, rootHeight;
    public ImageButton left_rotation, right_rotation;
    public ImageButton left, right, up, down, face_gallery;
    public RelativeLayout rootFaceLayout;
    public ProgressDialog progressDialog;
    public RelativeLayout skinToneLayout, helpScreenLayout;
    public TextView applyColor, cancelColor;
    public Boolean isUnflipped = true;
    private final List<String> sizes = new ArrayList<>();
    /**
     * Built again from the scale, rotation and focus fields on every update, except in
     * RotatePanZoomHair, where it is added onto the current matrix.
     */
    private Matrix mMatrix = new Matrix();
    /**
     * The overlay starts at 60% of its bitmap size. minScaleFactor is read only in
     * RotatePanZoomHair, where a scale at or below it is replaced by 0.3.
     */
    private float mScaleFactor = .6f, minScaleFactor = .1f;
    private float mRotationDegrees = 0.f;
    /**
     * mFocusX and mFocusY are where the centre of the overlay sits, in root-layout pixels.
     * ZoomEdit and onTouch translate the scaled image so that its centre lands here.
     */
    private float mFocusX = 0.f;
    private float mFocusY = 0.f;
    /**
     * Alpha is passed to ImageView.setAlpha(int), which takes 0..255. The value 255 keeps the
     * overlay fully opaque.
     */
    private int mAlpha = 255;
    private ScaleGestureDetector mScaleDetector;
    private RotateGestureDetector mRotateDetector;
    private MoveGestureDetector mMoveDetector;
    private ShoveGestureDetector mShoveDetector;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * handler runs one-shot delayed UI work. mHandler only carries the repeat loop, so the
     * removeCallbacks in stopRepeatingTask clears the loop and nothing else.
     */
    public final Handler handler = new Handler();
    /**
     * The loop period in milliseconds, which gives about 20 steps per second. Holding a rotate
     * button for one second turns the overlay by about 20 degrees.
     */
    private int mInterval = 50;
    private Handler mHandler = new Handler();

    /**
     * Runs one step at once. Each step posts the next one from its finally block, so the loop
     * keeps going until stopRepeatingTask removes the pending post. The button listeners use
     * isRepeating so that only one chain is ever started.
     */
    public final void startRepeatingTask() {
        mRunnable.run();
    }

    public final void stopRepeatingTask() {
        mHandler.removeCallbacks(mRunnable);
    }

    /**
     * Selects what the held-button loop changes. 1 and 2 rotate by -1/+1 degree, 3 and 4 move x by
     * -/+1.5 px, 5 and 6 move y by -/+1.5 px, and 7 and 8 scale by -/+0.01. Any other value leaves
     * the fields unchanged.
     */
    public int editMode = 0;
    /**
     * True while a repeat chain is scheduled. It stops a second press from starting a parallel
     * chain that stopRepeatingTask would remove only once.
     */
    public boolean isRepeating = false;
    public Canvas drawCanvas = new Canvas();
    public final Paint redPaint = new Paint();
    public final Paint bluePaint = new Paint();
    // Repeats the selected rotate/move/zoom step while a control button is held down
    public final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            try {

                // Each bound is checked before the step is made, so a value can pass its limit by
                // one step and is snapped back on the next tick. For example, mFocusX at 1.0
                // becomes -0.5 and is then set to 0 on the following tick.
                switch (editMode) {
                    case 1:
                        mRotationDegrees -= 1;

                        break;
                    case 2:
                        mRotationDegrees += 1;

                        break;
                    case 3:
                        if (mFocusX <= 0) {
                            mFocusX = 0;
                        } else {
                            mFocusX -= 1.5;
                        }
                        break;
                    case 4:
                        // The horizontal and vertical moves are bounded by the measured root
                        // layout. They read rootWidth and rootHeight, which stay 0 until
                        // ZoomCode's pre-draw listener has run.
                        if (mFocusX >= rootWidth) {
                            mFocusX = rootWidth;
                        } else {
                            mFocusX += 1.5;
                        }
                        break;
                    case 5:
                        if (mFocusY <= 0) {
                            mFocusY = 0;
                        } else {
                            mFocusY -= 1.5;

                        }
                        break;
                    case 6:
                        if (mFocusY >= rootHeight) {
                            mFocusY = rootHeight;
                        } else {
                            mFocusY += 1.5;

                        }
                        break;
                    case 7:
                        // The buttons keep the scale between 0.1 and 4 (within one step), while
                        // pinch scaling in ScaleListener allows up to 5.0. A pinch above 4
                        // followed by a press of zoom-out steps down from that pinch value.
                        if (mScaleFactor < 0.1) {
                            mScaleFactor = 0.1f;
                        } else {
                            mScaleFactor -= 0.01;

                        }
                        break;
                    case 8:
                        if (mScaleFactor > 4) {
                            mScaleFactor = 4f;
                        } else {
                            mScaleFactor += 0.01;

                        }
                        break;
                    default:
                        // With no matching mode nothing is redrawn. The finally block still posts
                        // the next tick, so the chain keeps running until it is stopped.
                        return;
                }
                // Applies the changed field at once by rebuilding the overlay matrix.
                ZoomEdit();
            } finally {
                // Runs on every tick, including one that throws, so a single failed step does not
                // end the loop while the button is held.
                mHandler.postDelayed(mRunnable, mInterval);
            }
        }
    };

    /**
     * Maps a tag from 1..41 to one fixed colour and sets it as a MULTIPLY filter. Each pixel
     * channel is multiplied by the filter channel / 255, so white leaves the image unchanged. A
     * channel value of 200 under a filter channel of 128 becomes about 100. A tag outside 1..41
     * returns without touching the current filter.
     */
    public static void AllColors(ImageView imageView_hair, int tag) {
        String color_code;
        switch (tag) {
            case 1:
                color_code = "#FFDFC4";
                break;
            case 2:
                color_code = "#F1C27D";
                break;
            case 3:
                color_code = "#E0AC69";
                break;
            case 4:
                color_code = "#E1AC88";
                break;
            case 5:
                color_code = "#DBB399";
                break;
            case 6:
                color_code = "#E5B08D";
                break;
            case 7:
                color_code = "#F0D5BE";
                break;
            case 8:
                color_code = "#FFC299";
                break;
            case 9:
                color_code = "#EECEB3";
                break;
            case 10:
                color_code = "#E1B899";
                break;
            case 11:
                color_code = "#FFD3B5";
                break;
            case 12:
                color_code = "#C1A692";
                break;
            case 13:
                color_code = "#DBCCC1";
                break;
            case 14:
                color_code = "#E5C298";
                break;
            case 15:
                color_code = "#FFDCB2";
                break;
            case 16:
                color_code = "#D7BFAE";
                break;
            case 17:
                color_code = "#EFD2BD";
                break;
            case 18:
                color_code = "#F4E1D4";
                break;
            case 19:
                color_code = "#E5B887";
                break;
            case 20:
                color_code = "#E7CEC9";
                break;
            case 21:
                color_code = "#F6E4DD";
                break;
            case 22:
                color_code = "#E7955A";
                break;
            case 23:
                color_code = "#F0DDD0";
                break;
            case 24:
                color_code = "#F0D0CA";
                break;
            case 25:
                color_code = "#E1BFBF";
                break;
            case 26:
                color_code = "#FCDDF2";
                break;
            case 27:
                color_code = "#FFE0BD";
                break;
            case 28:
                color_code = "#EAC086";
                break;
            case 29:
                color_code = "#E0AB8B";
                break;
            case 30:
                color_code = "#FFE39F";
                break;
            case 31:
                color_code = "#A3866A";
                break;
            case 32:
                color_code = "#efe0ce";
                break;

            case 33:
                color_code = "#FFE6DE";
                break;
            case 34:
                color_code = "#F0C8C9";
                break;
            case 35:
                color_code = "#FEB6B7";
                break;
            case 36:
                color_code = "#FCCABF";
                break;
            case 37:
                color_code = "#FAFAFA";
                break;
            case 38:
                color_code = "#F5F5F5";
                break;
            case 39:
                color_code = "#BDBDBD";
                break;
            case 40:
                color_code = "#E0E0E0";
                break;
            case 41:
                color_code = "#ffffff";
                break;
            default:
                return;
        }
        // Color.parseColor takes both upper- and lower-case hex, so tags 32 and 41 parse the same
        // way as the others.
        imageView_hair.setColorFilter(Color.parseColor(color_code), PorterDuff.Mode.MULTIPLY);
    }

    /**
     * A ScrollView accepts only one direct child, so the old swatch column must be removed before
     * a new one is added. Call this only after face_selectedImage holds the new overlay, because
     * each swatch copies that bitmap when it is built.
     */
    public static void DoScrollViewColorButtonsCreation() {
        colourButtonsScrollLayout.removeAllViews();
        ColourButtonsCreation();
    }

    /**
     * Builds a single vertical column of 41 circular swatches and adds it to the scroll view. It
     * reads context, density, face_selectedImage and colourButtonsScrollLayout, so onCreate must
     * have assigned all of them first.
     */
    public static void ColourButtonsCreation() {
        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(5, 5, 5, 5);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        linearLayout.setLayoutParams(layoutParams);
        // 42 slots so that index m equals the tag 1..41 given to each swatch. Slot 0 is never
        // created.
        colourCards = new CardView[42];
        colourImageViews = new ImageView[42];
        for (int m = 1; m < 42; m++) {
            colourCards[m] = new CardView(context.getApplicationContext());
            // Each card is 50 dp square, for example 150 px at density 3. A corner radius of 25 dp
            // is half the side, which makes the card a circle.
            colourCards[m].setLayoutParams(new LinearLayout.LayoutParams((int) (50 * density), (int) (50 * density)));
            (( LinearLayout.LayoutParams ) colourCards[m].getLayoutParams()).setMargins((int) (5 * density), (int) (5 * density), (int) (5 * density), (int) (5 * density));
            colourCards[m].setCardElevation(5 * density);
            colourCards[m].setRadius(25 * density);
            // The card and its image both carry the index as tag and id. The shared click listener
            // reads the tag of the image view that was tapped.
            colourCards[m].setTag(m);
            colourCards[m].setId(m);
            colourCards[m].setCardBackgroundColor(context.getResources().getColor(R.color.white));
            colourImageViews[m] = new ImageView(context.getApplicationContext());
            colourImageViews[m].setLayoutParams(new LinearLayout.LayoutParams((int) (50 * density), (int) (50 * density)));
            colourImageViews[m].setTag(m);
            colourImageViews[m].setId(m);
            colourImageViews[m].setPadding((int) (5 * density), (int) (5 * density), (int) (5 * density), (int) (5 * density));
            colourImageViews[m].setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            colourImageViews[m].setImageBitmap(face_selectedImage);
            colourImageViews[m].setBackgroundColor(context.getResources().getColor(R.color.transparent));
            colourImageViews[m].setOnClickListener(onClickListener);
            // The swatch shows the overlay already tinted with the colour it stands for.
            AllColors(colourImageViews[m], m);
            colourCards[m].addView(colourImageViews[m]);
            linearLayout.addView(colourCards[m]);
        }
        colourButtonsScrollLayout.addView(linearLayout);
    }

    /**
     * Returns a new mirrored copy and leaves src unchanged. Type 1 scales y by -1 (top-bottom
     * mirror) and type 2 scales x by -1 (left-right mirror). Any other type returns null.
     */
    public static Bitmap flip(Bitmap src, int type) {
        Matrix matrix = new Matrix();
        Bitmap flipped_bitmap = null;
        if (type == 1) {
            matrix.preScale(1.0f, -1.0f);
            flipped_bitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        } else if (type == 2) {
            matrix.preScale(-1.0f, 1.0f);
            flipped_bitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        }
        return flipped_bitmap;
    }

    /**
     * Scales the bitmap to fit inside the target while keeping its aspect ratio. The smaller of
     * the two scales decides the size, and small images are enlarged. For example, 1000x2000 into
     * 1080x1920 gives widthScale 1.08 and heightScale 0.96, so the result is 960x1920. Sizes are
     * cut down to whole pixels.
     */
    public static Bitmap resizeImageToNewSize(Bitmap bitmap, int targetWidth, int targetHeight) {
        Bitmap result;
        try {
            int sourceWidth = bitmap.getWidth();
            int sourceHeight = bitmap.getHeight();
            int newWidthRatio = targetWidth;
            int newHeightRatio = targetHeight;
            if (sourceHeight != targetHeight || sourceWidth != targetWidth) {
                float widthScale = (float) targetWidth / sourceWidth;
                float heightScale = (float) targetHeight / sourceHeight;
                if (widthScale < heightScale) {
                    newHeightRatio = (int) (sourceHeight * widthScale);
                    newWidthRatio = (int) (sourceWidth * widthScale);
                } else {
                    newHeightRatio = (int) (sourceHeight * heightScale);
                    newWidthRatio = (int) (sourceWidth * heightScale);
                }
            }
            result = Bitmap.createScaledBitmap(bitmap, newWidthRatio, newHeightRatio, true);
        } catch (Exception e) {
            result = bitmap;
        }
        return result;
    }

    /**
     * Deletes the app cache directory and everything in it. Every exception is swallowed, so a
     * failed clean-up never reaches onDestroy.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Deletes depth-first and stops at the first entry that fails, returning false and leaving the
     * rest in place. A path that is neither a directory nor a file returns false. If list()
     * returns null, the loop throws, and deleteCache swallows that.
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
     * The style menu pair (style button and reset) and the edit group below are shown and hidden
     * as whole groups. Picking a style hides the first group and shows the second, and baking or
     * discarding does the reverse.
     */
    public static void FaceFloatButtonsVisible() {
        fab_face_styles_view.setVisibility(View.VISIBLE);
        fab_reset.setVisibility(View.VISIBLE);
    }

    public static void FaceFloatButtonsInVisible() {
        fab_face_styles_view.setVisibility(View.GONE);
        fab_reset.setVisibility(View.GONE);
    }

    public static void FaceEditFloatButtonsInVisible() {
        fab_face_edit_view.setVisibility(View.GONE);
        fab_flip.setVisibility(View.GONE);
        fab_skin_tone_colour.setVisibility(View.GONE);
        fab_get_skin_tone.setVisibility(View.GONE);
    }

    public static void FaceEditFloatButtonsVisible() {
        fab_face_edit_view.setVisibility(View.VISIBLE);
        fab_flip.setVisibility(View.VISIBLE);
        fab_skin_tone_colour.setVisibility(View.VISIBLE);
        fab_get_skin_tone.setVisibility(View.VISIBLE);
    }

    /**
     * Slides reset 55 dp below the style button. Closing moves it back to offset 0, where it sits
     * under the main button.
     */
    public static void showFABFaceMenu() {
        isFabHairStyleMenuOpen = true;
        fab_reset.animate().translationY(55 * density);
    }

    public static void closeFABFaceMenu() {
        isFabHairStyleMenuOpen = false;
        fab_reset.animate().translationY(0);
    }

    /**
     * Stacks the three edit buttons at 55, 100 and 145 dp below the edit button. Closing moves all
     * three back to 0.
     */
    public static void showFABFaceEditMenu() {
        isFabEditImageMenuOpen = true;
        fab_flip.animate().translationY(55 * density);
        fab_skin_tone_colour.animate().translationY(100 * density);
        fab_get_skin_tone.animate().translationY(145 * density);
    }

    public static void closeFABFaceEditMenu() {
        isFabEditImageMenuOpen = false;
        fab_skin_tone_colour.animate().translationY(0);
        fab_get_skin_tone.animate().translationY(0);
        fab_flip.animate().translationY(0);
    }

    /**
     * Shows one of two dialogs, both non-cancelable. In edit mode the choice is to discard or keep
     * the overlay. Otherwise the choice is to save and leave, leave without saving, or stay.
     */
    @Override
    public void onBackPressed() {

        if (isInFaceImageEditLayout) {

            // "Yes" drops the overlay and restores the previous base. "No" bakes the overlay the
            // same way as "Done". Both then go back to the style sheet with the same button and
            // sheet state.
            new AlertDialog.Builder(FaceApp.this)
                    .setTitle("Alert")
                    .setMessage("Do you want to go back with out saving ?")
                    .setCancelable(false)

                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            save_and_share.setText("Save");
                            done_save_face_icon.setImageResource(R.drawable.ic_baseline_save_alt_24);
                            FaceEditFloatButtonsInVisible();
                            FaceFloatButtonsVisible();
                            showFABFaceMenu();
                            fab_face_styles_view.setImageDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.minus));
                            closeFABFaceEditMenu();
                            fab_face_edit_view.setImageDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.plus));
                            // The overlay is cleared and its tint reset to white, so the next
                            // chosen style starts untinted.
                            top_image.setImageBitmap(null);
                            top_image.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.MULTIPLY);
                            behavior_face_edit.setPeekHeight(0);
                            behavior_face_edit.setHideable(true);
                            behavior_face_edit.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            behavior_face_images.setState(BottomSheetBehavior.STATE_EXPANDED);
                            isInFaceImageEditLayout = false;
                            FaceApp.colourButtonsScrollLayout.setVisibility(View.INVISIBLE);
                            skinToneLayout.setVisibility(View.INVISIBLE);
                            top_image.setVisibility(View.VISIBLE);

                            // The discard path shows editedBitmap unchanged, which is the base
                            // from before this style was chosen.
                            bottom_image.setImageBitmap(editedBitmap);


                            dialog.cancel();
                        }

                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int id) {
                            save_and_share.setText("Save");
                            done_save_face_icon.setImageResource(R.drawable.ic_baseline_save_alt_24);

                            // The screenshot must come before top_image is cleared below, because
                            // the overlay has to be in the drawn image.
                            editedBitmap = getScreenShot();
                            // The screenshot has the size of the root layout, so it is fitted back
                            // to the screen to match the other bases.
                            editedBitmap = resizeImageToNewSize(editedBitmap, screenWidth, screenHeight);
                            bottom_image.setImageBitmap(editedBitmap);

                            // Counts this bake in the same way as the "Done" path of the save
                            // button.
                            current_edited_images_saved_po += 1;
                            fab_face_styles_view.bringToFront();
                            undo_redo_edit_po = current_edited_images_saved_po - 1;

                            FaceEditFloatButtonsInVisible();
                            FaceFloatButtonsVisible();
                            showFABFaceMenu();
                            fab_face_styles_view.setImageDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.minus));
                            closeFABFaceEditMenu();
                            fab_face_edit_view.setImageDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.plus));
                            top_image.setImageBitmap(null);
                            top_image.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.MULTIPLY);
                            behavior_face_edit.setPeekHeight(0);
                            behavior_face_edit.setHideable(true);
                            behavior_face_edit.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            behavior_face_images.setState(BottomSheetBehavior.STATE_EXPANDED);
                            isInFaceImageEditLayout = false;
                            FaceApp.colourButtonsScrollLayout.setVisibility(View.INVISIBLE);
                            skinToneLayout.setVisibility(View.INVISIBLE);
                            top_image.setVisibility(View.VISIBLE);

                            bottom_image.setImageBitmap(editedBitmap);


                            dialog.cancel();
                        }
                    }).show();
        } else {
            // "Save" writes the composition and leaves, "Go to Home" leaves without writing, and
            // "Cancel" only closes the dialog.
            new AlertDialog.Builder(FaceApp.this)
                    .setTitle("Alert")
                    .setMessage("        Do you want to Save ? ")
                    .setCancelable(false)

                    .setPositiveButton("Save", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Draws the root layout, so the saved PNG contains the base image and
                            // any visible overlay.
                            Bitmap saved_img_bitmap = getScreenShot();
                            Bitmap cropBitmap = resizeImageToNewSize(saved_img_bitmap, screenWidth, screenHeight);
                            FinalSaveBitmap(cropBitmap);
                            dialog.cancel();
                            // The default back handling finishes the activity. The finish call
                            // that follows covers the same exit.
                            FaceApp.super.onBackPressed();
                            finish();
                        }

                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    })
                    .setNeutralButton("Go to Home", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            FaceApp.super.onBackPressed();
                            dialog.cancel();
                            finish();
                        }
                    }).show();
        }
    }

    /**
     * Saves the bitmap as a PNG in the public Pictures area and returns its Uri, or null when the
     * file write before Android 10 fails. The name carries a random number 0..9999, so two saves
     * can draw the same number.
     */
    public Uri FinalSaveBitmap(Bitmap finalBitmap) {
        Random random = new Random();
        int n = random.nextInt(10000);
        // On Android 10 and later, a MediaStore row is inserted under
        // Pictures/ManHairMustacheStylePRO and the PNG is streamed into the content Uri that comes
        // back. The PNG quality value 100 has no effect because PNG is lossless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //scoped storage
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "man_hairstyle_pro" + n + ".png");
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "ManHairMustacheStylePRO");

            Uri savedImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            System.out.println("#### savedImageUri >Q " + savedImageUri);
            try {
                // requireNonNull turns a failed insert into a NullPointerException. Only
                // IOException is caught here.
                OutputStream fos = getContentResolver().openOutputStream(Objects.requireNonNull(savedImageUri));
                finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                Objects.requireNonNull(fos);
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return savedImageUri;
        } else {

            //old saving logic
            File root = new File(Environment.getExternalStorageDirectory()
                    + "/ManHairMustacheStylePRO");
            if (!root.exists()) {
                root.mkdirs();
            }
            // This name has an underscore before the number, so n = 42 gives
            // man_hairstyle_pro_42.png, while the scoped path names it man_hairstyle_pro42.png.
            String fileName = String.format("%s_%d.png", "man_hairstyle_pro", n);
            File file = new File(root, fileName);

            try {
                FileOutputStream out = new FileOutputStream(file);
                finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            ContentValues values = new ContentValues(3);
            values.put(MediaStore.Images.Media.TITLE, "man_hairstyle_pro");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            Uri savedImageUri = Uri.fromFile(file.getAbsoluteFile());
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            System.out.println("#### savedImageUri <Q " + savedImageUri);
            return savedImageUri;
        }
    }

    /**
     * Writes the bitmap to temp_img.png in the app-private directory from getDir, which the
     * platform names with an "app_" prefix, and overwrites any earlier copy. It returns the
     * directory, not the file, and onCreate expects exactly that: it appends "temp_img.png" to the
     * "image_Uri" extra.
     */
    private String saveToInternalStorageFinal(Bitmap bitmapImage) {
        ContextWrapper cw = new ContextWrapper(this);
        File directory = cw.getDir("ManHairMustacheStylePRO", Context.MODE_PRIVATE);
        File mypath = new File(directory, "temp_img" + ".png");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return directory.getAbsolutePath();
    }

    /**
     * Static accessors so that code holding a FaceApp reference can reach the private tab layout
     * and the internal save.
     */
    public static TabLayout getTabLayout_FaceApp(FaceApp faceApp) {
        return faceApp.tabLayout;
    }

    public static String saveBitmapToStorage(FaceApp faceApp, Bitmap bitmap) {
        return faceApp.saveToInternalStorageFinal(bitmap);
    }

    /**
     * Tabs exist only after setupWithViewPager, so this must run after it. Both icons start in the
     * unselected tint, and onCreate tints tab 0 as selected later.
     */
    private void setupTabIcons() {
        Drawable icon = tabLayout.getTabAt(0).setIcon(R.drawable.young_face).setText("Young Man").getIcon();
        icon.setColorFilter(getResources().getColor(R.color.unselected_color), PorterDuff.Mode.SRC_IN);
        tabLayout.getTabAt(1).setIcon(R.drawable.old_face).setText("Old Man").getIcon()
                .setColorFilter(getResources().getColor(R.color.unselected_color), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Page order sets tab order. Position 0 shows 26 styles with the "men" prefix, and position 1
     * shows 45 with the "old" prefix.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new StyleFragment("men", 26, this), "Young Man");
        adapter.addFrag(new StyleFragment("old", 45, this), "Old Man");
        viewPager.setAdapter(adapter);
    }

    /**
     * Centres the overlay in the given area, makes this activity its touch listener, and creates
     * the four gesture detectors. The scale is added onto the current matrix, which is the
     * identity on the first call. With scale 0.6, mImageWidth 1080 and width 1080, sw is 324 and x
     * is shifted by 540 - 324 = 216.
     */
    public void RotatePanZoomHair(int width, int height) {

        mFocusX = width / 2.0f;
        mFocusY = height / 2.0f;
        top_image.setOnTouchListener(this);
        float sw = (mImageWidth * mScaleFactor) / 2;
        float sh = (mImageHeight * mScaleFactor) / 2;
        mMatrix.postScale(mScaleFactor, mScaleFactor);
        // Only a scale at or below 0.1 takes this branch. The scale is then applied a second time
        // at 0.3, and the translation still uses sw and sh from the earlier scale.
        if (mScaleFactor <= minScaleFactor) {
            mScaleFactor = .3f;
            mMatrix.postScale(mScaleFactor, mScaleFactor);
        }

        mMatrix.postTranslate(mFocusX - sw, mFocusY - sh);
        top_image.setImageMatrix(mMatrix);
        mScaleDetector = new ScaleGestureDetector(this.getApplicationContext(), new FaceApp.ScaleListener());
        mRotateDetector = new RotateGestureDetector(this.getApplicationContext(), new FaceApp.RotateListener());
        mMoveDetector = new MoveGestureDetector(this.getApplicationContext(), new FaceApp.MoveListener());
        mShoveDetector = new ShoveGestureDetector(this.getApplicationContext(), new FaceApp.ShoveListener());
    }

    /**
     * Sizes the root layout and both image views to the base bitmap, so a screenshot covers
     * exactly the photo. Measured sizes exist only after layout, so a one-time pre-draw listener
     * reads them, removes itself, and places the overlay.
     */
    public void ZoomCode() {
        rootFaceLayout.getLayoutParams().width = editedBitmap.getWidth();
        rootFaceLayout.getLayoutParams().height = editedBitmap.getHeight();
        top_image.getLayoutParams().width = editedBitmap.getWidth();
        top_image.getLayoutParams().height = editedBitmap.getHeight();
        bottom_image.getLayoutParams().width = editedBitmap.getWidth();
        bottom_image.getLayoutParams().height = editedBitmap.getHeight();

        ViewTreeObserver vto = rootFaceLayout.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed first so that later redraws do not centre the overlay again and throw
                // away the user's moves.
                rootFaceLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                rootWidth = rootFaceLayout.getMeasuredWidth();
                rootHeight = rootFaceLayout.getMeasuredHeight();
                System.out.println("#### mImageWidth " + mImageWidth + " mImageHeight " + mImageHeight);
                System.out.println("#### root_width " + rootWidth + " root_height " + rootHeight);
                RotatePanZoomHair(rootWidth, rootHeight);
                // Returning true lets the current frame be drawn.
                return true;
            }
        });
    }

    /**
     * Scales about the origin, rotates about (sw, sh), which is the centre of the scaled image,
     * and then shifts that centre onto the focus. A 400x600 overlay at scale 0.5 gives sw 100 and
     * sh 150, so with focus (540, 960) it is translated by (440, 810).
     */
    public void ZoomEdit() {
        float sw = (mImageWidth * mScaleFactor) / 2;
        float sh = (mImageHeight * mScaleFactor) / 2;
        mMatrix.reset();
        mMatrix.postScale(mScaleFactor, mScaleFactor);
        mMatrix.postRotate(mRotationDegrees, sw, sh);
        mMatrix.postTranslate(mFocusX - sw, mFocusY - sh);
        top_image.setImageMatrix(mMatrix);
        top_image.setAlpha(mAlpha);
    }

    /**
     * Only asks the runtime to finalize and collect. The runtime may do nothing.
     */
    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * The drawing-cache copy only supplies the size. The returned ARGB_8888 bitmap is drawn fresh
     * by view.draw, so it matches the root layout's laid-out size. The view must have been laid
     * out with a non-zero size, or no cache bitmap exists to copy.
     */
    public Bitmap getScreenShot() {
        View view = findViewById(R.id.root_face_layout);
        view.setDrawingCacheEnabled(true);

        //Get the bitmap
        Bitmap b1 = view.getDrawingCache();

        Bitmap bitmap = Bitmap.createBitmap(b1);

        //Disable Cache
        view.setDrawingCacheEnabled(false);
        Bitmap b = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(b);
        view.draw(c);
        return b;
    }

    /**
     * Returns true when the top task reported belongs to another package. Any exception gives
     * false. Since Android 5, getRunningTasks reports only the caller's own tasks.
     */
    public boolean isApplicationSentToBackground(final Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (!tasks.isEmpty()) {
                ComponentName topActivity = tasks.get(0).topActivity;
                if (!topActivity.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Clears the static flag and the static overlay bitmap, which outlive the activity, so a later
     * instance does not start in edit mode or with a recycled bitmap. The instance bitmaps are
     * recycled before super.onDestroy runs.
     */
    @Override
    public final void onDestroy() {
        isInFaceImageEditLayout = false;
        if (face_selectedImage != null) {
            face_selectedImage.recycle();
            face_selectedImage = null;
        }
        if (originalBitmap != null) {
            originalBitmap.recycle();
            originalBitmap = null;
        }
        if (editedBitmap != null) {
            editedBitmap.recycle();
            editedBitmap = null;
        }
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        deleteCache(this);
        freeMemory();
        super.onDestroy();
    }

    /**
     * On return from another screen, such as the subscription screen, the premium flag may have
     * changed, so the grid is redrawn to update its download markers. A progress dialog left open
     * is closed.
     */
    @Override
    public final void onRestart() {
        super.onRestart();
        if (MyApplicationClass.isSubscriptionPremiumUser) {
            hairAdapter.notifyDataSetChanged();
            hairsGrid.setAdapter(hairAdapter);

        }
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }

    /**
     * Passes each event to all four detectors, whose listeners change the fields, and then
     * rebuilds the matrix with the same steps as ZoomEdit. Returning true keeps the whole gesture
     * stream coming to this view.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (top_image.getDrawable() == null) {
            System.out.println("########### onTouch == null");
        } else {
            // Assumes the overlay was set with setImageBitmap, so its drawable is a
            // BitmapDrawable. Touches are ignored while top_image has no drawable.
            Bitmap bitmap = ((BitmapDrawable) top_image.getDrawable()).getBitmap();
            if (bitmap != null) {
                mScaleDetector.onTouchEvent(event);
                mRotateDetector.onTouchEvent(event);
                mMoveDetector.onTouchEvent(event);
                mShoveDetector.onTouchEvent(event);
                float sw = (mImageWidth * mScaleFactor) / 2;
                float sh = (mImageHeight * mScaleFactor) / 2;
                mMatrix.reset();
                mMatrix.postScale(mScaleFactor, mScaleFactor);
                mMatrix.postRotate(mRotationDegrees, sw, sh);
                mMatrix.postTranslate(mFocusX - sw, mFocusY - sh);
                (( ImageView ) view).setImageMatrix(mMatrix);
                (( ImageView ) view).setAlpha(mAlpha);
            }
        }
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_face_app);

        // Only a placeholder. The dialog that is shown is created later with the activity context.
        progressDialog = new ProgressDialog(getApplicationContext());

        helpScreenLayout = findViewById(R.id.help_screen_layout);
        helpScreenLayout.setVisibility(View.INVISIBLE);
        helpScreen = findViewById(R.id.help_screen);
        closeHelp = findViewById(R.id.close_help);

        helpScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                helpScreenLayout.setVisibility(View.VISIBLE);
            }
        });

        closeHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helpScreenLayout.setVisibility(View.INVISIBLE);

            }
        });



        redPaint.setAntiAlias(true);
        redPaint.setColor(Color.RED);
        redPaint.setDither(true);
        redPaint.setStrokeWidth(5);
        redPaint.setStyle(Paint.Style.FILL);
        redPaint.setStrokeJoin(Paint.Join.ROUND);
        redPaint.setStrokeCap(Paint.Cap.ROUND);

        bluePaint.setAntiAlias(true);
        bluePaint.setColor(Color.BLUE);
        bluePaint.setDither(true);
        bluePaint.setStrokeWidth(5);
        bluePaint.setStyle(Paint.Style.STROKE);
        bluePaint.setStrokeJoin(Paint.Join.ROUND);
        bluePaint.setStrokeCap(Paint.Cap.ROUND);


        fullscreenAdLayout = findViewById(R.id.fullscreenAd_layout);

        fullscreenAdLayout.setVisibility(View.INVISIBLE);

        // Premium users never get the interstitial task. Others get it one second after creation.
        if (!MyApplicationClass.isSubscriptionPremiumUser) {
            handler.postDelayed(new FaceInterstitialRunnable(FaceApp.this), 1000);
        }


        // Assigned before ColourButtonsCreation and the progress dialog, which both read it.
        context = FaceApp.this;
        Intent intent = getIntent();
        // The extra is a directory path, the one returned by saveToInternalStorageFinal. A missing
        // file is caught and leaves originalBitmap null.
        String picturePath = intent.getStringExtra("image_Uri");
        try {
            File f = new File(picturePath, "temp_img.png");
            FileInputStream in = new FileInputStream(f);
            originalBitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpager);
        // The pager needs its adapter before setupWithViewPager, which builds one tab per page
        // title.
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        setupTabIcons();

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        density = displayMetrics.density;

        rootFaceLayout = findViewById(R.id.root_face_layout);
        faceSheetScrollLayout = findViewById(R.id.face_app_sheet_scroll_layout);
        faceImageEditSheetLayout = findViewById(R.id.face_image_edit_bottom_sheet_layout);
        save_and_share = findViewById(R.id.save_and_share);
        done_save_face_icon = findViewById(R.id.done_save_face_icon);
        bottom_image = findViewById(R.id.bottom_image_face);
        top_image = findViewById(R.id.top_image_face);
        colourButtonsScrollLayout = findViewById(R.id.colour_buttons_scroll_layout);

        colourButtonsScrollLayout.setVisibility(View.INVISIBLE);

        // The photo is fitted to the screen once. editedBitmap starts as the same object, so reset
        // can later point back at it.
        originalBitmap = resizeImageToNewSize(originalBitmap, screenWidth, screenHeight);
        editedBitmap = originalBitmap;
        bottom_image.setImageBitmap(originalBitmap);

        // A default overlay is decoded only so the swatches have something to preview. It is not
        // shown until a style is picked.
        face_selectedImage = BitmapFactory.decodeResource(getResources(), R.drawable.men_1);
        face_selectedImage = resizeImageToNewSize(face_selectedImage, screenWidth, screenHeight);
        // Until a style is picked, the placement size is the base photo's size, which ZoomCode's
        // first centring uses.
        mImageWidth = editedBitmap.getWidth();
        mImageHeight = editedBitmap.getHeight();

        progressDialog = ProgressDialog.show(context, "please wait", "Image is processing");

        // When the style sheet is expanded, either tab selection keeps the edit sheet hidden with
        // zero peek height.
        tabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        if (behavior_face_images.getState() == BottomSheetBehavior.STATE_EXPANDED) {

                            FaceApp.behavior_face_edit.setPeekHeight(0);
                            FaceApp.behavior_face_edit.setHideable(true);

                        }
                        break;
                    case 1:

                        if (behavior_face_images.getState() == BottomSheetBehavior.STATE_EXPANDED) {

                            FaceApp.behavior_face_edit.setPeekHeight(0);
                            FaceApp.behavior_face_edit.setHideable(true);
                        }

                        break;


                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        fab_face_styles_view = findViewById(R.id.baseFloatingActionButton1);
        fab_reset = findViewById(R.id.fab_reset);
        fab_face_edit_view = findViewById(R.id.baseFloatingActionButton2);
        fab_flip = findViewById(R.id.fab_flip);

        fab_skin_tone_colour = findViewById(R.id.fab_skin_tone);
        fab_get_skin_tone = findViewById(R.id.fab_get_skin_tone);

        // The style sheet takes 40% of the screen height, for example 768 px on a 1920 px screen.
        faceSheetScrollLayout.getLayoutParams().height = (int) (screenHeight * 0.4);
        behavior_face_images = BottomSheetBehavior.from(faceSheetScrollLayout);

        behavior_face_edit = BottomSheetBehavior.from(faceImageEditSheetLayout);
        handler.postDelayed(new ExpandFaceStylesRunnable(), 1000);

        // The one-second delay matches the other start-up tasks posted above.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
            }
        }, 1000);
        fab_face_styles_view.setOnClickListener(new FaceStylesMenuListener(this));



        fab_face_edit_view.setOnClickListener(new FaceEditMenuListener(this));

        fab_skin_tone_colour.setOnClickListener(new FaceColourStripListener(this));

        fab_flip.setOnClickListener(new FaceFlipListener(this));

        // Reset returns the base image to the fitted original photo and clears the overlay; the
        // edit counters are left as they are.
        fab_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets an absolute rotation on the reset button, so repeated taps leave it at -45
                // degrees.
                view.setRotation(-45);
                editedBitmap = originalBitmap;
                bottom_image.setImageBitmap(editedBitmap);
                top_image.setImageBitmap(null);

            }
        });

        // The real work is delayed by one second so the progress dialog can appear before the
        // screenshot is taken.
        save_and_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isInFaceImageEditLayout = false;
                progressDialog = ProgressDialog.show(context, "please wait", "Image is processing");
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The button label doubles as the state. "Done", set when a style is
                        // picked, means bake the overlay into editedBitmap; any other label offers
                        // to save the composed image and share it. The label must be read here,
                        // before it is reset to "Save" below.
                        boolean isDone = save_and_share.getText().toString().equals("Done");
                        isInFaceImageEditLayout = false;
                        save_and_share.setText("Save");
                        done_save_face_icon.setImageResource(R.drawable.ic_baseline_save_alt_24);
                        FaceEditFloatButtonsInVisible();
                        FaceFloatButtonsVisible();
                        colourButtonsScrollLayout.setVisibility(View.INVISIBLE);
                        skinToneLayout.setVisibility(View.INVISIBLE);
                        top_image.setVisibility(View.VISIBLE);
                        fab_face_styles_view.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.minus));
                        closeFABFaceEditMenu();
                        fab_face_edit_view.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.plus));
                        if (isDone) {
                            // top_image is still visible and not yet cleared here, so the overlay
                            // is part of the baked base.
                            editedBitmap = getScreenShot();
                            editedBitmap = resizeImageToNewSize(editedBitmap, screenWidth, screenHeight);
                            bottom_image.setImageBitmap(editedBitmap);
                            current_edited_images_saved_po += 1;
                            fab_face_styles_view.bringToFront();
                            undo_redo_edit_po = current_edited_images_saved_po - 1;
                            // With the label now "Share", the next tap takes the save-dialog
                            // branch.
                            save_and_share.setText("Share");
                            done_save_face_icon.setImageResource(R.drawable.ic_baseline_share_24);
                        } else {
                            new AlertDialog.Builder(FaceApp.this).setTitle("Alert").setMessage("        Do you want to Save ? ")
                                    .setPositiveButton("Save", new FaceSaveDialogListener(FaceApp.this)).setNegativeButton("Cancel", new CancelDialogListener()).show();
                        }
                        // Runs on both branches. The dialog does not block, so the overlay is
                        // cleared before the user answers it.
                        top_image.setImageBitmap(null);
                        top_image.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.MULTIPLY);
                        behavior_face_edit.setPeekHeight(0);
                        behavior_face_edit.setHideable(true);
                        behavior_face_edit.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        behavior_face_images.setState(BottomSheetBehavior.STATE_EXPANDED);
                        progressDialog.dismiss();
                    }
                }, 1000);
            }
        });




        // Tints a tab's icon when it is selected or unselected. Positions 0..5 are handled, and
        // the pager has only positions 0 and 1.
        tabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        tab.getIcon().setColorFilter(getResources().getColor(R.color.selected_color), PorterDuff.Mode.SRC_IN);
                        break;

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        tab.getIcon().setColorFilter(getResources().getColor(R.color.unselected_color), PorterDuff.Mode.SRC_IN);
                        break;

                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        tabLayout.addOnTabSelectedListener(new FaceTabTintListener(this));
        // Must follow the assignment of editedBitmap, because the views are sized from it before
        // layout and the pre-draw listener is registered.
        ZoomCode();
        // The tab that starts selected gets no onTabSelected callback, so it is tinted here.
        tabLayout.getTabAt(0).getIcon().setColorFilter(getResources().getColor(R.color.selected_color), PorterDuff.Mode.SRC_IN);
        behavior_face_images.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }

        });

        behavior_face_edit.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }

        });

        left_rotation = findViewById(R.id.left_rotation);
        right_rotation = findViewById(R.id.right_rotation);
        left = findViewById(R.id.left);
        right = findViewById(R.id.right);
        face_gallery = findViewById(R.id.bg_gallery);
        up = findViewById(R.id.up);
        down = findViewById(R.id.down);
        zoom_increment = findViewById(R.id.zoom_increment);
        zoom_decrement = findViewById(R.id.zoom_decrement);

        // Each control button sets editMode on press and starts the repeat loop once; ACTION_UP
        // or ACTION_CANCEL stops it. Returning false lets the button's own touch handling still
        // run.
        left_rotation.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        editMode = 1;
                        // editMode is changed even when a chain is already running. Pressing a
                        // second button while another is held therefore redirects the running loop
                        // instead of starting a new one.
                        if (!isRepeating) {
                            isRepeating = true;
                            startRepeatingTask();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (isRepeating) {
                            isRepeating = false;
                            stopRepeatingTask();
                        }
                        break;
                }
                return false;
            }
        });

        right_rotation.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        editMode = 2;
                        if (!isRepeating) {
                            isRepeating = true;
                            startRepeatingTask();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (isRepeating) {
                            isRepeating = false;
                            stopRepeatingTask();
                        }
                        break;
                }
                return false;
            }
        });
        left.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        editMode = 3;
                        if (!isRepeating) {
                            isRepeating = true;
                            startRepeatingTask();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (isRepeating) {
                            isRepeating = false;
                            stopRepeatingTask();
                        }
                        break;
                }
                return false;
            }
        });
        right.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        editMode = 4;
                        if (!isRepeating) {
                            isRepeating = true;
                            startRepeatingTask();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (isRepeating) {
                            isRepeating = false;
                            stopRepeatingTask();
                        }
                        break;
                }
                return false;
            }
        });

        up.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        editMode = 5;
                        if (!isRepeating) {
                            isRepeating = true;
                            startRepeatingTask();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (isRepeating) {
                            isRepeating = false;
                            stopRepeatingTask();
                        }
                        break;
                }
                return false;
            }
        });
        down.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        editMode = 6;
                        if (!isRepeating) {
                            isRepeating = true;
                            startRepeatingTask();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (isRepeating) {
                            isRepeating = false;
                            stopRepeatingTask();
                        }
                        break;
                }

                return false;

            }
        });
        zoom_decrement.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        editMode = 7;
                        if (!isRepeating) {
                            isRepeating = true;
                            startRepeatingTask();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (isRepeating) {
                            isRepeating = false;
                            stopRepeatingTask();
                        }
                        break;
                }
                return false;
            }
        });

        zoom_increment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        editMode = 8;
                        if (!isRepeating) {
                            isRepeating = true;
                            startRepeatingTask();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (isRepeating) {
                            isRepeating = false;
                            stopRepeatingTask();
                        }
                        break;
                }
                return false;
            }
        });

        // Opens MyGalleryActivity on top of this screen. This activity stays in the back stack.
        face_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MyGalleryActivity.class);
                startActivity(intent);
            }
        });

        // Starting state: the style menu is open and the edit buttons are hidden, which matches
        // the expanded style sheet.
        showFABFaceMenu();
        fab_face_styles_view.setImageDrawable(AppCompatResources.getDrawable(FaceApp.this, R.drawable.minus));
        closeFABFaceEditMenu();
        fab_face_edit_view.setImageDrawable(AppCompatResources.getDrawable(FaceApp.this, R.drawable.minus));
        FaceFloatButtonsVisible();
        FaceEditFloatButtonsInVisible();
        // Posted at 1.2 s, after the one-second start-up tasks, so the style button ends up above
        // views they may have raised.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fab_face_styles_view.bringToFront();
            }
        }, 1200);

        // The swatches are built once here with the default overlay and hidden until a style is
        // picked. skinToneLayout is looked up after this, but the listeners that use it fire only
        // on later clicks.
        ColourButtonsCreation();
        colourButtonsScrollLayout.setVisibility(View.INVISIBLE);
        skinToneLayout = findViewById(R.id.skin_tone_layout);
        skinToneLayout.setVisibility(View.INVISIBLE);
        fab_selected_color = findViewById(R.id.fab_selected_color);
        applyColor = findViewById(R.id.apply_color);
        cancelColor = findViewById(R.id.cancel_color);

        // Confirming shows the colour picker layout and hides the palette and the overlay, so a
        // touch reaches the photo. Apply tints the overlay with the sampled colour; both apply and
        // cancel swap back to the palette.
        fab_get_skin_tone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(FaceApp.this)
                        .setTitle("Alert")
                        .setMessage("If you want to get skin tone from your image, Image must have a bearded face on it. Do you want to get skin tone from your image?")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                closeFABFaceEditMenu();

                                skinToneLayout.setVisibility(View.VISIBLE);
                                colourButtonsScrollLayout.setVisibility(View.INVISIBLE);
                                top_image.setVisibility(View.GONE);
                                dialog.cancel();
                            }

                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                closeFABFaceEditMenu();

                                dialog.cancel();
                            }
                        }).show();

            }
        });

        applyColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                skinToneLayout.setVisibility(View.INVISIBLE);
                colourButtonsScrollLayout.setVisibility(View.VISIBLE);
                // Reads back the colour that the photo-sampling touch set with setBackgroundColor,
                // which stores it as a ColorDrawable.
                top_image.setColorFilter(((ColorDrawable) fab_selected_color.getBackground()).getColor(), PorterDuff.Mode.MULTIPLY);
                top_image.setVisibility(View.VISIBLE);
            }
        });

        cancelColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                skinToneLayout.setVisibility(View.INVISIBLE);
                colourButtonsScrollLayout.setVisibility(View.VISIBLE);
                top_image.setVisibility(View.VISIBLE);
            }
        });

        // Maps the touch from view pixels to bitmap pixels with each axis's ratio, which assumes
        // the bitmap fills the view. In sample mode top_image is GONE, so touches reach this view.
        // For a 720x960 bitmap in a 1080x1440 view, a touch at (540, 720) samples (360, 480).
        bottom_image.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                Bitmap bitmap = ((BitmapDrawable) bottom_image.getDrawable()).getBitmap();

                int viewWidth = view.getWidth();
                int viewHeight = view.getHeight();
                float bitmapWidth = bitmap.getWidth();
                float bitmapHeight = bitmap.getHeight();
                float widthRatio = bitmapWidth / viewWidth;
                float heightRatio = bitmapHeight / viewHeight;
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                x = x * widthRatio;
                y = y * heightRatio;
                try {
                    // getPixel throws for a point outside the bitmap, and that case shows the
                    // toast and leaves the previous colour.
                    fab_selected_color.setBackgroundColor(bitmap.getPixel((int) x, (int) y));
                } catch (Exception e) {
                    Toast.makeText(FaceApp.this, "Please select color from face", Toast.LENGTH_SHORT).show();

                }

                return true;
            }
        });
    }



    /**
     * Adds the drag delta to the focus and clamps it to the measured root, 0..rootWidth and
     * 0..rootHeight, each axis on its own.
     */
    public class MoveListener extends MoveGestureDetector.SimpleOnMoveGestureListener {
        @Override
        public boolean onMove(MoveGestureDetector detector) {
            // The delta since the previous move event, so adding it keeps the overlay under the
            // finger.
            PointF d = detector.getFocusDelta();
            mFocusX += d.x;
            mFocusY += d.y;
            if (mFocusX <= 0) {

                mFocusX = 0;

            }
            if (mFocusY <= 0) {
                mFocusY = 0;
            }
            if (mFocusX >= rootWidth) {
                mFocusX = rootWidth;
            }
            if (mFocusY >= rootHeight) {
                mFocusY = rootHeight;
            }
            return true;
        }
    }

    /**
     * Consumes shove events without changing any field, so they never alter the overlay.
     */
    public class ShoveListener extends ShoveGestureDetector.SimpleOnShoveGestureListener {
        @Override
        public boolean onShove(ShoveGestureDetector detector) {
            return true;
        }
    }

    public class RotateListener extends RotateGestureDetector.SimpleOnRotateGestureListener {
        @Override
        public boolean onRotate(RotateGestureDetector detector) {
            // Subtracts the detector's delta, so the overlay turns opposite to the sign the
            // detector reports. A delta of 5 lowers the angle by 5 degrees.
            mRotationDegrees -= detector.getRotationDegreesDelta();
            return true;
        }
    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The detector gives the ratio since the previous event, so ratios multiply. 0.6 then
            // 1.1 gives 0.66.
            mScaleFactor *= detector.getScaleFactor();
            // Don't let the object get too small or too large.
            mScaleFactor = Math.max(0.1f, Math.min(mScaleFactor, 5.0f));
            return true;
        }
    }

    /**
     * One tab of the style grid. imagecategoryname is the drawable name prefix and imagesnumber
     * the number of grid cells. Both are also kept in the arguments, so a fragment that the
     * fragment manager rebuilds after a recreate takes them back in onCreateView.
     */
    public static class StyleFragment extends Fragment {
        public String imagecategoryname;
        public FaceApp faceApp;
        public int imagesnumber;
        public int width;
        public int height;
        public float density;

        /**
         * The fragment manager needs a public no-argument constructor to rebuild the fragment.
         * With it, faceApp stays null and the values come from the arguments.
         */
        public StyleFragment() {
        }

        public StyleFragment(String imagecategoryname, int imagesnumber, FaceApp faceApp) {
            this.imagecategoryname = imagecategoryname;
            System.out.println("#### image_category_name " + imagecategoryname);
            this.imagesnumber = imagesnumber;
            this.faceApp = faceApp;
            Bundle args = new Bundle();
            args.putString("imagecategoryname", imagecategoryname);
            args.putInt("imagesnumber", imagesnumber);
            setArguments(args);
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // faceApp is null only for a fragment the manager rebuilt, so it takes its values from
            // the arguments bundle and the hosting activity.
            if (faceApp == null) {
                imagecategoryname = getArguments().getString("imagecategoryname");
                imagesnumber = getArguments().getInt("imagesnumber");
                faceApp = (FaceApp) getActivity();
            }
            View view = inflater.inflate(R.layout.fragment_hair_style, container, false);
            DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
            width = displayMetrics.widthPixels;
            height = displayMetrics.heightPixels;
            density = displayMetrics.density;
            // Overwrites the shared static grid and adapter, which then refer to this fragment.
            // With two pages, the page created last wins.
            hairsGrid = view.findViewById(R.id.hairs_grid);
            hairAdapter = new ImageAdapter(getActivity(), imagecategoryname, imagesnumber);
            hairsGrid.setAdapter(hairAdapter);
            hairsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                    // The first four styles are free. Others need premium, and without it the
                    // subscription screen opens instead.
                    if (position < 4) {
                        // The full-size style is named prefix, underscore, number, so position 5
                        // of "old" loads "old_6".
                        int resID = getActivity().getResources().getIdentifier(imagecategoryname + "_" + (position + 1), "drawable", getActivity().getPackageName());
                        face_selectedImage = resizeImageToNewSize(BitmapFactory.decodeResource(getResources(), resID), width, height);
                        top_image.setImageBitmap(face_selectedImage);
                        // The placement size switches to the overlay, so matrix centring uses its
                        // fitted size.
                        mImageWidth = face_selectedImage.getWidth();
                        mImageHeight = face_selectedImage.getHeight();
                        behavior_face_images.setPeekHeight(0);
                        behavior_face_images.setHideable(true);
                        behavior_face_images.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        behavior_face_edit.setState(BottomSheetBehavior.STATE_EXPANDED);
                        isInFaceImageEditLayout = true;
                        FaceFloatButtonsInVisible();
                        FaceEditFloatButtonsVisible();
                        closeFABFaceMenu();
                        fab_face_styles_view.setImageDrawable(AppCompatResources.getDrawable(getActivity(), R.drawable.plus));
                        showFABFaceEditMenu();
                        fab_face_edit_view.setImageDrawable(AppCompatResources.getDrawable(getActivity(), R.drawable.minus));
                        // Rebuilt after face_selectedImage is updated, so every swatch previews
                        // the newly picked style.
                        DoScrollViewColorButtonsCreation();
                        fab_face_edit_view.bringToFront();
                        fab_face_edit_view.setRotation(0);
                        // The save button reads this label to decide whether to bake the overlay.
                        save_and_share.setText("Done");
                        done_save_face_icon.setImageResource(R.drawable.ic_baseline_done_24);
                    } else {
                        if (MyApplicationClass.isSubscriptionPremiumUser) {
                            int resID = getActivity().getResources().getIdentifier(imagecategoryname + "_" + (position + 1), "drawable", getActivity().getPackageName());
                            face_selectedImage = resizeImageToNewSize(BitmapFactory.decodeResource(getResources(), resID), width, height);
                            top_image.setImageBitmap(face_selectedImage);
                            mImageWidth = face_selectedImage.getWidth();
                            mImageHeight = face_selectedImage.getHeight();
                            behavior_face_images.setPeekHeight(0);
                            behavior_face_images.setHideable(true);
                            behavior_face_images.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            behavior_face_edit.setState(BottomSheetBehavior.STATE_EXPANDED);
                            isInFaceImageEditLayout = true;
                            FaceFloatButtonsInVisible();
                            FaceEditFloatButtonsVisible();
                            closeFABFaceMenu();
                            fab_face_styles_view.setImageDrawable(AppCompatResources.getDrawable(getActivity(), R.drawable.plus));
                            showFABFaceEditMenu();
                            fab_face_edit_view.setImageDrawable(AppCompatResources.getDrawable(getActivity(), R.drawable.minus));
                            DoScrollViewColorButtonsCreation();
                            fab_face_edit_view.bringToFront();
                            fab_face_edit_view.setRotation(0);
                            save_and_share.setText("Done");
                            done_save_face_icon.setImageResource(R.drawable.ic_baseline_done_24);
                        } else {

                            startActivity(new Intent(faceApp, SubscriptionActivity.class));

                        }
                    }

                }
            });

            return view;
        }

        /**
         * Shows imageNO thumbnails, and each item is its own position. A new holder is made for
         * every bind and is not stored on the view.
         */
        public class ImageAdapter extends BaseAdapter {
            public final String imageCat;
            public final int imageNO;
            private Context mContext;

            public ImageAdapter(Context context, String imageCat, int imageNO) {
                mContext = context;
                this.imageCat = imageCat;
                this.imageNO = imageNO;
            }

            @Override
            public int getCount() {
                return imageNO;
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                Holder holder;
                if (convertView == null) {
                    LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = inflater.inflate(R.layout.grid_list, null);
                }
                holder = new Holder();
                holder.imageView = convertView.findViewById(R.id.grid_imageView);
                // Each cell is a quarter of the screen width minus 10 dp, with integer division
                // first. 1080 px at density 3 gives 270 - 30 = 240 px square.
                holder.imageView.getLayoutParams().height = (int) (width / 4 - 10 * density);
                holder.imageView.getLayoutParams().width = (int) (width / 4 - 10 * density);

                holder.downloadSymbol = convertView.findViewById(R.id.new_image_download_symbol);
                // Thumbnails are named prefix plus number with no underscore, so "men" position 0
                // loads "men1", while a click loads "men_1".
                int resID = getActivity().getResources().getIdentifier(imageCat + (position + 1), "drawable", getActivity().getPackageName());
                // Every bind resets the overlay tint to white, including binds caused by scrolling
                // the grid.
                top_image.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.MULTIPLY);
                // Picasso loads the thumbnail asynchronously and replaces any earlier request on a
                // recycled view.
                Picasso.get().load(resID).into(holder.imageView);
                // The download marker shows only on paid positions (4 and above) for users who are
                // not premium.
                if (position < 4) {
                    holder.downloadSymbol.setVisibility(View.INVISIBLE);

                } else {

                    if (MyApplicationClass.isSubscriptionPremiumUser) {

                        holder.downloadSymbol.setVisibility(View.INVISIBLE);
                    } else {

                        holder.downloadSymbol.setVisibility(View.VISIBLE);

                    }
                }
                return convertView;
            }

            public class Holder {
                public ImageView imageView;
                public ImageView downloadSymbol;
            }
        }


    }

    /**
     * Keeps fragments and titles in the order they were added, and the index matches the tab
     * position. FragmentPagerAdapter calls getItem only when the manager has no fragment for a
     * position, so after a recreate the restored fragments are used instead of these.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title sets the tab text when tabs are built. setupTabIcons then sets the same
            // text again along with the icon.
            return mFragmentTitleList.get(position);
        }
    }



}
