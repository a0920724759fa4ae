/*
 * Runs the photo editor screen. It loads a photo from temp_img.png in the folder named by the
 * image_Uri extra, fits it to the display and shows it under an overlay view. The user then picks
 * an overlay picture from a tabbed grid of drawables, places it with pinch, rotate and drag
 * gestures or hold-to-repeat buttons, tints it and flips it. Done screenshots the root layout so
 * the overlay is baked into the base picture; Share, or Save in the back dialog, writes that
 * picture to temp_img.png and hands the folder to ShareImage. CommonFragment pages reach the
 * activity mainly through static views, sheet behaviours and flags, so onCreate must assign these
 * before any grid tap.
 */
package com.dalladex.manhairstylepro.ManAndKids;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalladex.manhairstylepro.FacebookInterstitialAd;
import com.dalladex.manhairstylepro.MatrixGestures.MoveGestureDetector;
import com.dalladex.manhairstylepro.MatrixGestures.RotateGestureDetector;
import com.dalladex.manhairstylepro.MatrixGestures.ShoveGestureDetector;
import com.dalladex.manhairstylepro.R;
import com.dalladex.manhairstylepro.ShareImage;
import com.dalladex.manhairstylepro.SubscriptionActivity;
import com.dalladex.manhairstylepro.Usage.MyApplicationClass;
import com.dalladex.manhairstylepro.databinding.ActivityManKidImageEditBinding;
import com.bumptech.glide.Glide;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

/**
 * Registered as top_imageView's touch listener in RotatePanZoomHair, so onTouch below receives the
 * overlay's gestures. ViewPagerAdapter, CommonFragment and the four gesture listeners are nested
 * here and read or write the activity's fields directly.
 */
public class ManKidImageEdit extends AppCompatActivity implements View.OnTouchListener, InterstitialAd.InterstitialShowAdConfig {

    public final ArrayList<String> savedImagePathList = new ArrayList<>();

    /**
     * Static so CommonFragment's grid handler can switch the floating buttons without holding the
     * activity; the values stay in place after the activity is gone until onCreate reassigns them.
     */
    public static FloatingActionButton fab_redo, fab_undo;
    /**
     * Display density from onCreate, used to turn fixed units into pixels: at density 2.0 the
     * 55-unit menu offset becomes 110 px and each 50-unit colour card 100 px square.
     */
    public static float density;
    public final Handler uiHandler = new Handler();
    /**
     * Set to the activity in onCreate; ColourButtonsCreation builds its views and reads colours
     * through it, so it must be assigned before the first call.
     */
    public static Context context;
    /**
     * Current overlay bitmap: decoded from a default drawable in onCreate, replaced by each grid
     * pick, set to null by reset and recycled in onDestroy. The colour buttons show it as their
     * preview.
     */
    public static Bitmap selectedImage;
    /**
     * Overlay view stacked above bottomImageView; its image matrix carries the overlay's scale,
     * rotation and position, and its colour filter carries the chosen tint.
     */
    public static ImageView top_imageView;
    /**
     * behavior_hairs controls hair_style_sheet_scroll_layout and behavior_edit controls
     * edit_image_bottom_sheet_layout; save_and_share treats both being hidden as the cue to share
     * instead of finishing an edit.
     */
    public static BottomSheetBehavior<View> behavior_hairs, behavior_edit;
    public static TextView save_and_share;
    public static ImageView save_done_man_kid_icon;
    /**
     * True from a grid pick until Done or either back-dialog answer. onBackPressed uses it to
     * choose between the keep-or-discard prompt and the save prompt, and the edit button uses it
     * to decide whether to bring the hair buttons back.
     */
    public static boolean isInImageEditLayout = false;
    public static FloatingActionButton hair_bg_gallery;
    /**
     * Both counters move only on Done or the back dialog's No: current_edited_images_saved_po goes
     * up by one and undo_redo_edit_po is set one below it, so after two bakes they read 2 and 1.
     * onDestroy puts both back to 0 because statics outlive the activity.
     */
    public static int current_edited_images_saved_po = 0;
    public static int undo_redo_edit_po = 0;
    /**
     * Set by showFABHairMenu and cleared by closeFABHairMenu; fab_reset and the gallery button act
     * only while it is true.
     */
    public static boolean isFabHairStyleMenuOpen = false;
    public static FloatingActionButton fab_hair_styles_view, fab_reset;
    /**
     * Set by showFABEditMenu and cleared by closeFABEditMenu; fab_flip and fab_colour act only
     * while it is true.
     */
    public static boolean isFabEditImageMenuOpen = false;
    public static FloatingActionButton fab_image_edit_view, fab_flip, fab_colour;
    public static CommonFragment.ImageAdapter imageAdapter;
    public ImageButton left_rotation, right_rotation, left, right, up, down;
    public ImageButton zoom_increment, zoom_decrement;
    public ImageView bottomImageView;
    /**
     * Display size in pixels, the box that every photo and screenshot is fitted into by
     * resizeImageToNewSize.
     */
    public int screenWidth, screenHeight;
    /**
     * The photo loaded from the intent folder or from the gallery, already fitted to the screen.
     */
    public Bitmap originalBitmap;
    public com.google.android.gms.ads.interstitial.InterstitialAd googleInterstitialAd;
    public FrameLayout fullscreenAdLayout;
    /**
     * Current base picture: it starts as originalBitmap and is replaced by the fitted screenshot
     * on each Done. ZoomCode sizes the overlay, base and root views from it.
     */
    public Bitmap screenBitmap;
    public RelativeLayout hairStyleSheetScrollLayout, editImageBottomSheetLayout;
    /**
     * Measured size of root_layout, read in ZoomCode's pre-draw callback; the move buttons and
     * MoveListener keep the focus within 0..rootWidth and 0..rootHeight.
     */
    public int rootWidth, rootHeight;
    public ProgressDialog progressDialog;
    public RelativeLayout rootLayout;
    public Boolean trueFlag = true;
    /**
     * Either "man" or "kids" from the category_type extra. It picks the pager pages, tab icons,
     * default overlay and gallery icon; any other value leaves the pager without an adapter and no
     * default overlay decoded.
     */
    public String categoryType = null;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private ScaleGestureDetector mScaleDetector;
    private RotateGestureDetector mRotateDetector;
    private MoveGestureDetector mMoveDetector;
    private ShoveGestureDetector mShoveDetector;
    /**
     * Passed to ImageView.setAlpha(int), whose scale runs from 0 to 255, so the overlay is drawn
     * fully opaque.
     */
    private int mAlpha = 255;
    /**
     * Rebuilt from scratch by ZoomEdit and onTouch from the four placement fields below;
     * RotatePanZoomHair posts onto it without resetting it first.
     */
    private Matrix mMatrix = new Matrix();
    /**
     * Overlay scale relative to its bitmap's pixel size, so 0.5 draws a 400 px wide overlay 200 px
     * wide. Pinch keeps it in 0.1 to 5.0 and the zoom buttons in about 0.1 to 4.0;
     * RotatePanZoomHair lifts values at or below minScaleFactor to 0.3.
     */
    private float mScaleFactor = 0.5f, minScaleFactor = 0.2f;
    /**
     * Overlay rotation in degrees about its scaled centre. Button ticks change it by one degree
     * and the rotate gesture by its delta; it is never wrapped into 0..360.
     */
    private float mRotationDegrees = 0.f;
    /**
     * Point in root-layout pixels where the overlay's scaled centre is placed; RotatePanZoomHair
     * resets it to the middle of the root.
     */
    private float mFocusX = 0.f, mFocusY = 0.f;
    /**
     * Pixel size of the current overlay bitmap, static so CommonFragment can update it through the
     * setters below. The matrix code scales it and halves it to find the overlay centre.
     */
    private static int mImageWidth;
    private static int mImageHeight;
    /**
     * Delay between repeats of zoomRunnable in milliseconds: 50 ms gives 20 steps per second while
     * a button is held.
     */
    private int mInterval = 50;
    /**
     * Created on the main thread, so posted steps run on the same thread as touch events and never
     * overlap them.
     */
    private Handler mHandler = new Handler();
    private final String TAG = "ManKidImageEdit";


    /**
     * Indexed 1 to 33 to match the AllColors positions; slot 0 stays null. Both arrays are
     * replaced on every ColourButtonsCreation call.
     */
    public static ImageView[] colour_buttons;
    /**
     * Vertical scrolling column of colour buttons, kept invisible until fab_colour toggles it.
     */
    public static ScrollView colour_buttons_layout;
    public static CardView[] cardView_buttons;
    /**
     * Reads the tag that ColourButtonsCreation gave the button, a number from 1 to 33, and tints
     * the overlay with that colour.
     */
    public static View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            AllColors(top_imageView, Integer.parseInt(String.valueOf(view.getTag())));
        }
    };

    /**
     * Called by CommonFragment after a pick, together with setImageWidth, so the centre maths in
     * onTouch and ZoomEdit uses the new overlay's size.
     */
    public static void setImageHeight(int mImageHeight) {
        ManKidImageEdit.mImageHeight = mImageHeight;
    }

    public static void setImageWidth(int mImageWidth) {
        ManKidImageEdit.mImageWidth = mImageWidth;
    }

    /**
     * Maps a position from 1 to 33 to a fixed hex colour and applies it as a MULTIPLY colour
     * filter, which scales each pixel channel by the colour's channel. Position 33 is white and
     * leaves the image unchanged, which is also how the activity clears a tint; a position outside
     * 1..33 returns without touching the current filter.
     */
    public static void AllColors(ImageView imageView, int position) {

        String colorCode;

        switch (position) {
            case 1:
                colorCode = "#FF8000";
                break;
            case 2:
                colorCode = "#F0E68C";
                break;
            case 3:
                colorCode = "#00EEEE";
                break;
            case 4:
                colorCode = "#FF83FA";
                break;
            case 5:
                colorCode = "#E6CEA8";
                break;
            case 6:
                colorCode = "#A56B46";
                break;
            case 7:
                colorCode = "#B55239";
                break;
            case 8:
                colorCode = "#FFAEB9";
                break;
            case 9:
                colorCode = "#8D4A43";
                break;
            case 10:
                colorCode = "#EEE9E9";
                break;
            case 11:
                colorCode = "#91553D";
                break;
            case 12:
                colorCode = "#EEE0E5";
                break;
            case 13:
                colorCode = "#FF4040";
                break;
            case 14:
                colorCode = "#D02090";
                break;
            case 15:
                colorCode = "#8E8E38";
                break;
            case 16:
                colorCode = "#71635A";
                break;
            case 17:
                colorCode = "#D8BFD8";
                break;
            case 18:
                colorCode = "#71C671";
                break;
            case 19:
                colorCode = "#977961";
                break;
            case 20:
                colorCode = "#7D9EC0";
                break;
            case 21:
                colorCode = "#AB82FF";
                break;
            case 22:
                colorCode = "#FFB90F";
                break;
            case 23:
                colorCode = "#FFF5E1";
                break;
            case 24:
                colorCode = "#4876FF";
                break;
            case 25:
                colorCode = "#FFA07A";
                break;
            case 26:
                colorCode = "#BCD2EE";
                break;
            case 27:
                colorCode = "#7171C6";
                break;
            case 28:
                colorCode = "#C1FFC1";
                break;
            case 29:
                colorCode = "#B7A69E";
                break;
            case 30:
                colorCode = "#BCEE68";
                break;
            case 31:
                colorCode = "#212121";
                break;
            case 32:
                colorCode = "#444444";
                break;
            case 33:
                colorCode = "#FFFFFF";
                break;
            default:
                return;
        }

        // Multiply keeps black pixels black and turns white ones into the chosen colour, so the
        // overlay's shading survives; the new filter replaces any earlier one instead of stacking
        // on it.
        imageView.setColorFilter(Color.parseColor(colorCode), PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Builds one vertical column of 33 round cards, each showing the current overlay tinted with
     * its own colour, so every button previews its result. It needs context, density,
     * selectedImage and colour_buttons_layout to be set, which onCreate does before its first
     * call; later calls go through DoScrollViewColorButtonsCreation.
     */
    public static void ColourButtonsCreation() {
        LinearLayout ll = new LinearLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // These outer margins are in raw pixels, while the card sizes below are multiplied by
        // density.
        lp.setMargins(5, 5, 5, 5);

        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        ll.setLayoutParams(lp);

        // Size 34 so that the loop index equals both the AllColors position and the tag that
        // onClickListener reads back.
        cardView_buttons = new CardView[34];
        colour_buttons = new ImageView[34];

        for (int i = 1; i < 34; i++) {
            cardView_buttons[i] = new CardView(context.getApplicationContext());

            // Each card is 50 units square, so at density 3.0 it is 150 px with 15 px margins.
            LinearLayout.LayoutParams lpCard = new LinearLayout.LayoutParams((int) (50 * density), (int) (50 * density));

            lpCard.setMargins((int) (5 * density), (int) (5 * density), (int) (5 * density), (int) (5 * density));

            cardView_buttons[i].setLayoutParams(lpCard);
            cardView_buttons[i].setCardElevation(5 * density);
            // A radius of half the 50-unit side turns the square card into a circle.
            cardView_buttons[i].setRadius(25 * density);
            cardView_buttons[i].setTag(i);
            cardView_buttons[i].setId(i);
            cardView_buttons[i].setCardBackgroundColor(context.getResources().getColor(R.color.white));


            colour_buttons[i] = new ImageView(context.getApplicationContext());
            LinearLayout.LayoutParams lpImage = new LinearLayout.LayoutParams((int) (50 * density), (int) (50 * density));
            colour_buttons[i].setLayoutParams(lpImage);
            colour_buttons[i].setTag(i);
            colour_buttons[i].setId(i);
            colour_buttons[i].setPadding((int) (5 * density), (int) (5 * density), (int) (5 * density), (int) (5 * density));
            colour_buttons[i].setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // Every button shows the same overlay bitmap; only its colour filter differs.
            colour_buttons[i].setImageBitmap(selectedImage);
            colour_buttons[i].setBackgroundColor(context.getResources().getColor(R.color.transparent));
            colour_buttons[i].setOnClickListener(onClickListener);
            // The preview tint is applied to the button itself, not to the overlay.
            AllColors(colour_buttons[i], i);
            cardView_buttons[i].addView(colour_buttons[i]);
            ll.addView(cardView_buttons[i]);
        }
        // The whole column is the single child of the ScrollView.
        colour_buttons_layout.addView(ll);
    }

    /**
     * A ScrollView may hold only one direct child, so the old column is removed before a new one
     * is built around the newly picked overlay; adding a second column without this would throw.
     */
    public static void DoScrollViewColorButtonsCreation() {
        colour_buttons_layout.removeAllViews();
        ColourButtonsCreation();
    }

    /**
     * The edit group (main edit button, flip, colour) and the hair group (main hair button, reset)
     * are swapped between edit mode and hair mode by these four methods; GONE also takes them out
     * of the layout.
     */
    public static void EditFloatButtonsInVisible() {
        fab_image_edit_view.setVisibility(View.GONE);
        fab_flip.setVisibility(View.GONE);
        fab_colour.setVisibility(View.GONE);
    }

    public static void EditFloatButtonsVisible() {
        fab_image_edit_view.setVisibility(View.VISIBLE);
        fab_flip.setVisibility(View.VISIBLE);
        fab_colour.setVisibility(View.VISIBLE);
    }

    public static void HairFloatButtonsInVisible() {
        fab_hair_styles_view.setVisibility(View.GONE);
        fab_reset.setVisibility(View.GONE);
    }

    public static void HairFloatButtonsVisible() {
        fab_hair_styles_view.setVisibility(View.VISIBLE);
        fab_reset.setVisibility(View.VISIBLE);
    }

    /**
     * Slides flip and colour back under the main edit button and clears the flag, so their click
     * handlers do nothing while the buttons sit under it.
     */
    public static void closeFABEditMenu() {
        isFabEditImageMenuOpen = false;
        fab_flip.animate().translationY(0);
        fab_colour.animate().translationY(0);

    }

    /**
     * Slides reset back under the hair button and clears the flag, which stops both the reset and
     * gallery handlers from acting.
     */
    public static void closeFABHairMenu() {
        isFabHairStyleMenuOpen = false;
        fab_reset.animate().translationY(0);
    }

    /**
     * Deletes the app cache folder and everything in it; any exception is swallowed, so callers
     * learn nothing about failures.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Removes entries depth first, deleting each folder only after its children. It stops at the
     * first child that cannot be removed and returns false, leaving the remaining entries in
     * place; null, or a path that is neither a file nor a folder such as a missing one, also
     * returns false.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();

            for (int i = 0; i < children.length; ++i) {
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
     * Returns a new bitmap of the same size, mirrored by a -1 scale on one axis: type 1 flips top
     * to bottom, type 2 flips left to right, and any other type returns null.
     */
    public static Bitmap flip(Bitmap src, int type) {

        Matrix matrix = new Matrix();

        if (type == 1) {
            matrix.preScale(1.0f, -1.0f); //vertical
        } else if (type == 2) {
            matrix.preScale(-1.0f, 1.0f); //horizontal
        } else {
            return null;
        }

        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * Opens the edit menu by moving flip and colour down by 55 and 100 units; at density 2.0 they
     * land 110 px and 200 px below their resting place.
     */
    public static void showFABEditMenu() {
        isFabEditImageMenuOpen = true;
        fab_flip.animate().translationY(density * 55);
        fab_colour.animate().translationY(density * 100);

    }

    /**
     * Opens the hair menu by moving reset down by 55 units and sets the flag that lets the reset
     * and gallery buttons act.
     */
    public static void showFABHairMenu() {
        isFabHairStyleMenuOpen = true;
        fab_reset.animate().translationY(density * 55);
    }

    /**
     * Which held button zoomRunnable steps: 1 and 2 rotate, 3 to 6 move the focus left, right, up
     * and down, 7 and 8 zoom out and in, and 0 means none. Each touch listener sets it on
     * ACTION_DOWN and resets it to 0 on ACTION_UP or ACTION_CANCEL.
     */
    public int zoomAction = 0;

    // Repeats the pressed rotate/move/zoom action while it keeps reposting itself
    public final Runnable zoomRunnable = () -> {
        // The finally block reposts the runnable after every path, including the early returns of
        // cases 3 to 6 and the default, so the current action repeats every mInterval ms until a
        // touch listener's stopZoomLoop removes the pending post.
        try {
            switch (zoomAction) {
                case 1:
                    // One degree per tick, so holding a rotate button for one second turns the
                    // overlay by about 20 degrees.
                    mRotationDegrees -= 1.0;
                    break;
                case 2:
                    mRotationDegrees += 1.0;
                    break;
                case 3:
                    // The focus moves 1.5 px per tick and is tested before stepping, so it can
                    // pass the edge once: from 1.0 it steps to -0.5 and the next tick sets it to
                    // 0. Cases 4 to 6 work the same way against rootWidth, 0 and rootHeight.
                    if (mFocusX <= 0) {
                        mFocusX = 0;
                    } else mFocusX -= 1.5;

                    // Redraws at once; this stopZoomLoop call runs before the finally block
                    // reposts, so the move keeps repeating while the button is held.
                    ZoomEdit();
                    stopZoomLoop();
                    return;
                case 4:
                    if (mFocusX >= rootWidth) {
                        mFocusX = rootWidth;
                    } else mFocusX += 1.5;
                    ZoomEdit();
                    stopZoomLoop();
                    return;
                case 5:
                    if (mFocusY <= 0) {
                        mFocusY = 0;
                    } else mFocusY -= 1.5;
                    ZoomEdit();
                    stopZoomLoop();
                    return;

                case 6:
                    if (mFocusY >= rootHeight) {
                        mFocusY = rootHeight;
                    } else mFocusY += 1.5;
                    ZoomEdit();
                    stopZoomLoop();
                    return;
                case 7:
                    // Zoom steps by 0.01 per tick and is tested before stepping: from 0.1 it drops
                    // to about 0.09, and the next tick sets it back to 0.1, so the floor is held
                    // by alternating. Case 8 does the same at 4.0, below the pinch limit of 5.0,
                    // so pressing zoom-in at a pinched 5.0 first pulls the scale down to 4.0.
                    if (mScaleFactor < 0.1) {
                        mScaleFactor = 0.1f;
                    } else mScaleFactor -= .01;
                    break;
                case 8:
                    if (mScaleFactor > 4.0f) {
                        mScaleFactor = 4.0f;
                    } else mScaleFactor += .01;
                    break;
                default:
                    return;
            }
            // The rotate and zoom cases break to here, so the matrix is rebuilt once per tick.
            ZoomEdit();
        } finally {
            mHandler.postDelayed(this.zoomRunnable, mInterval);
        }
    };

    /**
     * Runs the first step immediately on ACTION_DOWN, so even a short tap moves one step; the
     * runnable then schedules its own repeats.
     */
    public final void runZoomRunnable() {
        zoomRunnable.run();
    }

    /**
     * Removes the pending repeat; the touch listeners call it on release, after setting zoomAction
     * back to 0.
     */
    public final void stopZoomLoop() {
        mHandler.removeCallbacks(zoomRunnable);
    }

    @Override
    public void onBackPressed() {
        // With an overlay placed but not yet baked, the prompt asks whether to leave edit mode
        // without keeping it; otherwise it offers to save the picture, go home or stay.
        if (isInImageEditLayout) {
            new android.app.AlertDialog.Builder(this)
                    .setTitle("Alert")
                    .setMessage("Do you want to go back with out saving ?")
                    .setCancelable(false)
                    .setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                // Yes discards the overlay: nothing is captured, the overlay and
                                // its tint are cleared, and the screen returns to hair mode with
                                // the hair sheet open.
                                public void onClick(DialogInterface dialog, int id) {
                                    save_and_share.setText("Save");
                                    save_done_man_kid_icon.setImageResource(R.drawable.ic_baseline_save_alt_24);
                                    EditFloatButtonsInVisible();
                                    HairFloatButtonsVisible();
                                    showFABHairMenu();
                                    fab_hair_styles_view.setImageDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.minus));
                                    closeFABEditMenu();
                                    fab_image_edit_view.setImageDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.plus));
                                    top_imageView.setImageBitmap(null);
                                    // White under MULTIPLY leaves the next overlay untinted.
                                    top_imageView.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.MULTIPLY);
                                    behavior_edit.setState(BottomSheetBehavior.STATE_COLLAPSED);
                                    behavior_hairs.setState(BottomSheetBehavior.STATE_EXPANDED);
                                    isInImageEditLayout = false;
                                    colour_buttons_layout.setVisibility(View.INVISIBLE);
                                    dialog.cancel();
                                }
                            })
                    .setNegativeButton("No",
                            new DialogInterface.OnClickListener() {
                                // No keeps the overlay and does what Done does: it captures the
                                // screen, bakes the overlay into the base picture and advances the
                                // edit counters, then returns to hair mode.
                                public void onClick(DialogInterface dialog, int id) {
                                    save_and_share.setText("Save");
                                    save_done_man_kid_icon.setImageResource(R.drawable.ic_baseline_save_alt_24);
                                    // Captured before top_imageView is cleared below, so the
                                    // placed and tinted overlay becomes part of the new base
                                    // picture.
                                    screenBitmap = getScreenShot();
                                    screenBitmap = resizeImageToNewSize(screenBitmap, screenWidth, screenHeight);
                                    bottomImageView.setImageBitmap(screenBitmap);
                                    current_edited_images_saved_po++;
                                    fab_hair_styles_view.bringToFront();
                                    undo_redo_edit_po = current_edited_images_saved_po - 1;

                                    EditFloatButtonsInVisible();
                                    HairFloatButtonsVisible();
                                    showFABHairMenu();
                                    fab_hair_styles_view.setImageDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.minus));
                                    closeFABEditMenu();
                                    fab_image_edit_view.setImageDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.plus));
                                    top_imageView.setImageBitmap(null);
                                    top_imageView.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.MULTIPLY);
                                    behavior_edit.setState(BottomSheetBehavior.STATE_COLLAPSED);
                                    behavior_hairs.setState(BottomSheetBehavior.STATE_EXPANDED);
                                    isInImageEditLayout = false;
                                    colour_buttons_layout.setVisibility(View.INVISIBLE);
                                    dialog.cancel();
                                }
                            })
                    .show();
        } else {
            new android.app.AlertDialog.Builder(this)
                    .setTitle("Alert")
                    .setMessage("        Do you want to Save ? ")
                    .setCancelable(false)
                    .setPositiveButton("Save",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Same save path as the Share button: screenshot, fit to the
                                    // screen, store in temp_img.png, then hand its folder to
                                    // ShareImage, which saves it to the gallery.
                                    Bitmap final_bitmap = getScreenShot();
                                    final_bitmap = resizeImageToNewSize(final_bitmap, screenWidth, screenHeight);

                                    String savedImageUri = saveToInternalStorageFinal(final_bitmap);
                                    Intent intent = new Intent(ManKidImageEdit.this, ShareImage.class);
                                    intent.putExtra("outPut_Uri", savedImageUri);
                                    startActivity(intent);
                                    dialog.cancel();
                                    // finish closes the editor after ShareImage is started, so
                                    // going back from ShareImage does not return to this screen.
                                    finish();
                                }
                            })
                    .setNeutralButton("Go to Home",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Runs the default back handling, which finishes the activity,
                                    // and then calls finish as well.
                                    ManKidImageEdit.super.onBackPressed();
                                    dialog.cancel();
                                    finish();
                                }
                            })
                    .setNegativeButton("Cancel",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            })
                    .show();
        }
    }

    /**
     * Sets up the full-screen window, reads the intent, loads the base photo, builds the pager and
     * tabs, stores the views in the static fields, wires every button and sheet, and finally
     * builds the colour column. Order matters: categoryType before setupViewPager and
     * setupTabIcons, density and context before ColourButtonsCreation, and screenBitmap before
     * ZoomCode.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, which is why this
        // comes before the binding is inflated.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        ActivityManKidImageEditBinding binding = ActivityManKidImageEditBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        AudienceNetworkAds.initialize(this);
        // Replaced further down by ProgressDialog.show, which is the dialog actually shown and
        // later dismissed.
        progressDialog = new ProgressDialog(getApplicationContext());
        fullscreenAdLayout = findViewById(R.id.fullscreenAd_layout);
        fullscreenAdLayout.setVisibility(View.INVISIBLE);

        if (!MyApplicationClass.isSubscriptionPremiumUser)
            uiHandler.postDelayed(() -> {
            }, 1000);

        context = this;

        Intent intent = getIntent();
        categoryType = intent.getStringExtra("category_type");
        System.out.print("#### category_name " + categoryType);
        // image_Uri carries a folder path. The photo is always read from temp_img.png inside it,
        // the same file name that saveToInternalStorageFinal writes.
        String path = intent.getStringExtra("image_Uri");

        try {
            File f = new File(path, "temp_img.png");
            FileInputStream in = new FileInputStream(f);
            // decodeStream returns null for data it cannot decode, and an IOException only prints
            // its trace, so originalBitmap may still be null after this block.
            originalBitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        viewPager = findViewById(R.id.viewpager);
        // Needs the categoryType read above, since it decides which CommonFragment pages exist.
        setupViewPager(viewPager);

        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        // Runs after setupWithViewPager has created one tab per page, because it labels tabs by
        // index: six for man and three for kids.
        setupTabIcons();

        // Shown while the rest of setup runs; it is dismissed by the 1200 ms post at the end of
        // onCreate, or in onRestart.
        progressDialog = ProgressDialog.show(context, "please wait", "Image is processing");

        // Only tints the tab icons; page switching itself comes from setupWithViewPager.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getIcon().setColorFilter(getResources().getColor(R.color.selected_color), PorterDuff.Mode.SRC_IN);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getIcon().setColorFilter(getResources().getColor(R.color.unselected_color), PorterDuff.Mode.SRC_IN);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                tab.getIcon().setColorFilter(getResources().getColor(R.color.selected_color), PorterDuff.Mode.SRC_IN);

            }
        });

        // The first tab starts highlighted, and a default overlay is decoded so that its size and
        // the colour-button previews are ready; it is not put into top_imageView here.
        if (categoryType.equals("man")) {
            tabLayout.getTabAt(0).getIcon().setColorFilter(getResources().getColor(R.color.selected_color), PorterDuff.Mode.SRC_IN);
            selectedImage = BitmapFactory.decodeResource(this.getResources(), R.drawable.classic_1);
            mImageWidth = selectedImage.getWidth();
            mImageHeight = selectedImage.getHeight();
        } else if (categoryType.equals("kids")) {
            tabLayout.getTabAt(0).getIcon().setColorFilter(getResources().getColor(R.color.selected_color), PorterDuff.Mode.SRC_IN);
            selectedImage = BitmapFactory.decodeResource(this.getResources(), R.drawable.khair_1);
            mImageWidth = selectedImage.getWidth();
            mImageHeight = selectedImage.getHeight();
        }

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        density = displayMetrics.density;

        rootLayout = findViewById(R.id.root_layout);
        bottomImageView = findViewById(R.id.bottom_imageView);
        top_imageView = findViewById(R.id.top_imageView);
        colour_buttons_layout = findViewById(R.id.colour_buttons_layout);

        hairStyleSheetScrollLayout = findViewById(R.id.hair_style_sheet_scroll_layout);
        editImageBottomSheetLayout = findViewById(R.id.edit_image_bottom_sheet_layout);

        save_and_share = findViewById(R.id.save_and_share);

        save_done_man_kid_icon = findViewById(R.id.save_done_man_kid_icon);

        fab_hair_styles_view = findViewById(R.id.baseFloatingActionButton1);
        fab_reset = findViewById(R.id.fab_reset);

        fab_image_edit_view = findViewById(R.id.baseFloatingActionButton2);
        fab_flip = findViewById(R.id.fab_flip);
        fab_colour = findViewById(R.id.fab_colour);

        // Fits the photo inside the display while keeping its aspect ratio; the base picture
        // starts as this fitted photo.
        originalBitmap = resizeImageToNewSize(originalBitmap, screenWidth, screenHeight);
        screenBitmap = originalBitmap;

        bottomImageView.setImageBitmap(originalBitmap);

        // The hair sheet is 40 percent of the screen height, for example 936 px on a 2340 px
        // display.
        hairStyleSheetScrollLayout.getLayoutParams().height = (int) (screenHeight * 0.4);

        behavior_hairs = BottomSheetBehavior.from(hairStyleSheetScrollLayout);
        behavior_edit = BottomSheetBehavior.from(editImageBottomSheetLayout);

        behavior_edit.setState(BottomSheetBehavior.STATE_COLLAPSED);

        uiHandler.postDelayed(() -> behavior_hairs.setState(BottomSheetBehavior.STATE_EXPANDED), 1000);

        // The flip dialog opens only while isFabEditImageMenuOpen is true, and it is given the
        // current overlay bitmap.
        fab_flip.setOnClickListener(v -> {
            if (isFabEditImageMenuOpen) {
                ImageView imageView = new ImageView(getApplicationContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setImageBitmap(selectedImage);
                FlipDialog flipDialog = new FlipDialog(ManKidImageEdit.this, imageView, selectedImage);
                flipDialog.setCancelable(false);
                flipDialog.show();
            }
        });

        // Toggles the hair sheet. From hidden it opens on the first page and restores the hair
        // menu; from any other state it hides the sheet and folds the menu.
        fab_hair_styles_view.setOnClickListener(v -> {
            if (behavior_hairs.getState() == BottomSheetBehavior.STATE_HIDDEN) {

                if (categoryType.equals("man"))
                    viewPager.setCurrentItem(0);
                else if (categoryType.equals("kids"))
                    viewPager.setCurrentItem(0);
                behavior_hairs.setState(BottomSheetBehavior.STATE_EXPANDED);
                HairFloatButtonsVisible();
                showFABHairMenu();
                fab_hair_styles_view.setImageDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.minus));
                return;
            }
            behavior_hairs.setState(BottomSheetBehavior.STATE_HIDDEN);
            closeFABHairMenu();
            fab_hair_styles_view.setImageDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.plus));
        });

        // Toggles the edit sheet. Hiding it brings the hair buttons back unless an overlay is
        // still being edited, and it always folds the edit menu and shows the plus icon.
        fab_image_edit_view.setOnClickListener(v -> {
            if (behavior_edit.getState() == BottomSheetBehavior.STATE_HIDDEN) {
                if (categoryType.equals("man"))
                    viewPager.setCurrentItem(0);
                else if (categoryType.equals("kids"))
                    viewPager.setCurrentItem(0);
                behavior_edit.setState(BottomSheetBehavior.STATE_EXPANDED);
                EditFloatButtonsVisible();
                showFABEditMenu();
                fab_image_edit_view.setImageDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.minus));
                return;
            }
            behavior_edit.setState(BottomSheetBehavior.STATE_HIDDEN);
            if (!isInImageEditLayout) {
                HairFloatButtonsVisible();
                showFABHairMenu();
                fab_hair_styles_view.setImageDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.minus));
            }
            // While reset is visible the hair menu is folded, but the hair button keeps its minus
            // icon.
            if (fab_reset.getVisibility() == View.VISIBLE) {
                closeFABHairMenu();
                fab_hair_styles_view.setImageDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.minus));
            }
            closeFABEditMenu();
            fab_image_edit_view.setImageDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.plus));

        });

        // Shows or hides the colour column, but only while the edit menu is open.
        fab_colour.setOnClickListener(v -> {
            if (isFabEditImageMenuOpen) {
                if (colour_buttons_layout.getVisibility() == View.INVISIBLE)
                    colour_buttons_layout.setVisibility(View.VISIBLE);
                else if (colour_buttons_layout.getVisibility() == View.VISIBLE)
                    colour_buttons_layout.setVisibility(View.INVISIBLE);
            }
        });

        // Clears the overlay, but only while isFabHairStyleMenuOpen is true. ZoomCode then
        // re-centres the focus and recreates the detectors.
        fab_reset.setOnClickListener(v -> {
            if (isFabHairStyleMenuOpen) {
                top_imageView.setImageResource(android.R.color.transparent);
                selectedImage = null;
                ZoomCode();
            }
        });

        save_and_share.setOnClickListener(v -> {
            // With both sheets hidden this button acts as Share: it saves the picture and opens
            // ShareImage. Otherwise it acts as Done and bakes the current overlay into the
            // photo.
            if (behavior_hairs.getState() == BottomSheetBehavior.STATE_HIDDEN && behavior_edit.getState() == BottomSheetBehavior.STATE_HIDDEN) {
                Bitmap final_bitmap = getScreenShot();
                final_bitmap =  resizeImageToNewSize(final_bitmap, screenWidth, screenHeight);

                String savedImageUri = saveToInternalStorageFinal(final_bitmap);
                Intent intent1 = new Intent(ManKidImageEdit.this, ShareImage.class);
                intent1.putExtra("outPut_Uri", savedImageUri);
                startActivity(intent1);
                finish();
                return;
            }

            // Done path: both sheets close, the edit group is hidden while its menu flag is set to
            // open, and the colour column is hidden.
            behavior_hairs.setState(BottomSheetBehavior.STATE_HIDDEN);
            behavior_edit.setState(BottomSheetBehavior.STATE_HIDDEN);
            EditFloatButtonsInVisible();
            showFABEditMenu();
            fab_image_edit_view.setImageDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.minus));
            colour_buttons_layout.setVisibility(View.INVISIBLE);

            // The screenshot includes the overlay with its matrix and tint. Fitted to the screen
            // it becomes the new base picture, and clearing the overlay and resetting its tint to
            // white prepares for the next overlay.
            screenBitmap = getScreenShot();
            screenBitmap = resizeImageToNewSize(screenBitmap, screenWidth, screenHeight);
            bottomImageView.setImageBitmap(screenBitmap);
            top_imageView.setImageBitmap(null);
            top_imageView.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.MULTIPLY);
            isInImageEditLayout = false;

            current_edited_images_saved_po++;

            HairFloatButtonsVisible();
            fab_hair_styles_view.bringToFront();

            undo_redo_edit_po = current_edited_images_saved_po - 1;

            // The label and icon switch to Share; the next press while both sheets are still
            // hidden takes the share branch above.
            save_and_share.setText("Share");
            save_done_man_kid_icon.setImageResource(R.drawable.ic_baseline_share_24);


        });

        // Registered for every state but takes no action in any of them.
        behavior_hairs.setBottomSheetCallback(
                new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        switch (newState) {
                            case BottomSheetBehavior.STATE_HIDDEN:
                                break;
                            case BottomSheetBehavior.STATE_EXPANDED:
                                break;
                            case BottomSheetBehavior.STATE_COLLAPSED:
                                break;
                            case BottomSheetBehavior.STATE_DRAGGING:
                                break;
                            case BottomSheetBehavior.STATE_SETTLING:
                                break;
                            case BottomSheetBehavior.STATE_HALF_EXPANDED:
                                break;
                        }
                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    }
                });

        // Hides the colour column whenever the edit sheet expands, collapses, is dragged or
        // settles; the hidden and half-expanded states leave it as it is.
        behavior_edit.setBottomSheetCallback(
                new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        switch (newState) {
                            case BottomSheetBehavior.STATE_HIDDEN:
                                break;

                            case BottomSheetBehavior.STATE_EXPANDED:
                                colour_buttons_layout.setVisibility(View.INVISIBLE);
                                break;
                            case BottomSheetBehavior.STATE_COLLAPSED:
                            case BottomSheetBehavior.STATE_DRAGGING:
                                colour_buttons_layout.setVisibility(View.INVISIBLE);
                                break;
                            case BottomSheetBehavior.STATE_SETTLING:
                                colour_buttons_layout.setVisibility(View.INVISIBLE);

                                break;
                            case BottomSheetBehavior.STATE_HALF_EXPANDED:
                                break;
                        }
                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                    }
                });

        left_rotation = findViewById(R.id.left_rotation);
        right_rotation = findViewById(R.id.right_rotation);
        left = findViewById(R.id.left);
        right = findViewById(R.id.right);
        hair_bg_gallery = findViewById(R.id.hair_gallery);
        up = findViewById(R.id.up);
        down = findViewById(R.id.down);

        zoom_increment = findViewById(R.id.zoom_increment);
        zoom_decrement = findViewById(R.id.zoom_decrement);
        // Sizes the views to the base picture and, on the next pre-draw, centres the focus and
        // creates the gesture detectors.
        ZoomCode();

        // Each hold button follows one pattern: ACTION_DOWN stores its action code and runs the
        // first step, while ACTION_UP or ACTION_CANCEL clears the code and cancels repeats.
        // Returning true for the down event keeps the rest of the gesture coming to this button;
        // other actions such as ACTION_MOVE return false.
        left_rotation.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        zoomAction =1;
                        runZoomRunnable();
                        return true;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        zoomAction = 0;
                        stopZoomLoop();
                        return true;
                }
                return false;
            }
        });

        // Code 2 adds one degree per tick, turning the opposite way from code 1.
        right_rotation.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        zoomAction =2;
                        runZoomRunnable();
                        return true;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        zoomAction = 0;
                        stopZoomLoop();
                        return true;
                }
                return false;
            }
        });

        // Code 3 moves the focus left by 1.5 px per tick, stopping at 0.
        left.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        zoomAction = 3;
                        runZoomRunnable();
                        return true;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        zoomAction = 0;
                        stopZoomLoop();
                        return true;
                }
                return false;
            }
        });

        // Code 4 moves the focus right, stopping at rootWidth.
        right.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        zoomAction = 4;
                        runZoomRunnable();
                        return true;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        zoomAction = 0;
                        stopZoomLoop();
                        return true;
                }
                return false;
            }
        });

        // Code 5 lowers mFocusY, which moves the overlay up, stopping at 0.
        up.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        zoomAction = 5;
                        runZoomRunnable();
                        return true;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        zoomAction = 0;
                        stopZoomLoop();
                        return true;
                }
                return false;
            }
        });

        // Code 6 moves the overlay down, stopping at rootHeight.
        down.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        zoomAction = 6;
                        runZoomRunnable();
                        return true;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        zoomAction = 0;
                        stopZoomLoop();
                        return true;
                }
                return false;
            }
        });

        // Code 7 shrinks the scale by 0.01 per tick.
        zoom_decrement.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        zoomAction =7;
                        runZoomRunnable();
                        return true;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        zoomAction =0;
                        stopZoomLoop();
                        return true;
                }
                return false;
            }
        });

        // Code 8 grows the scale by 0.01 per tick.
        zoom_increment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        zoomAction = 8;
                        runZoomRunnable();
                        return true;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        zoomAction =0;
                        stopZoomLoop();
                        return true;
                }
                return false;
            }
        });

        // Wraps the icon drawable so DrawableCompat can apply the selected-colour tint list to the
        // gallery button.
        if (categoryType.equals("man")) {
            hair_bg_gallery.setImageResource(R.drawable.man_icon2);
            ColorStateList colorStateListNew = AppCompatResources.getColorStateList(this, R.color.selected_color);
            Drawable wrapDrawable = DrawableCompat.wrap(hair_bg_gallery.getDrawable());
            DrawableCompat.setTintList(wrapDrawable, colorStateListNew);
            hair_bg_gallery.setImageDrawable(wrapDrawable);
        } else if (categoryType.equals("kids")) {
            hair_bg_gallery.setImageResource(R.drawable.kids_icon2);
            ColorStateList colorStateListNew = AppCompatResources.getColorStateList(this, R.color.selected_color);
            Drawable wrapDrawable = DrawableCompat.wrap(hair_bg_gallery.getDrawable());
            DrawableCompat.setTintList(wrapDrawable, colorStateListNew);
            hair_bg_gallery.setImageDrawable(wrapDrawable);
        }

        hair_bg_gallery.setOnClickListener(v -> {
            // The gallery picker opens only with isFabHairStyleMenuOpen true, and before Android 10
            // only with WRITE_EXTERNAL_STORAGE granted. The pick is started with request code 1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || getApplicationContext().checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                if (isFabHairStyleMenuOpen) {
                    Intent pick_intent = new Intent(Intent.ACTION_PICK);
                    pick_intent.setType("image/*");
                    startActivityForResult(pick_intent, 1);
                }
            } else {
                trueFlag = true;
            }
        });

        // Initial state: the hair menu is open with the minus icon, and the edit group is hidden
        // with its menu folded.
        showFABHairMenu();
        fab_hair_styles_view.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.minus));
        closeFABEditMenu();
        fab_image_edit_view.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.minus));

        HairFloatButtonsVisible();
        EditFloatButtonsInVisible();

        // Closes the progress dialog 1.2 s after this is posted, if it is still showing.
        uiHandler.postDelayed(() -> {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }, 1200);


        // Built once around the default overlay and kept invisible until fab_colour shows it.
        ColourButtonsCreation();
        colour_buttons_layout.setVisibility(View.INVISIBLE);
        System.out.println("#### saved_edited_image_path_list "+savedImagePathList.size());
    }


    /**
     * Coming back from another screen, such as the gallery picker or the subscription screen,
     * closes a progress dialog still left showing.
     */
    @Override
    public final void onRestart() {
        super.onRestart();
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The photo picked through hair_gallery (request code 1) becomes the photo being edited.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            try {
                // data.getData is the picked image's content Uri; a FileNotFoundException only
                // prints its trace.
                originalBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // The picked photo replaces the base picture, dropping any overlays baked in so far,
            // and ZoomCode resizes the views and re-centres the overlay for the new size.
            originalBitmap = resizeImageToNewSize(originalBitmap, screenWidth, screenHeight);
            screenBitmap = originalBitmap;
            bottomImageView.setImageBitmap(originalBitmap);
            ZoomCode();
        }
    }

    /**
     * Tears down in order: destroys the interstitial ad if one exists, resets the static flags and
     * counters that would otherwise carry into the next instance, recycles the three bitmaps,
     * deletes the cache folder and requests garbage collection before the framework's own
     * teardown.
     */
    @Override
    public final void onDestroy() {
        if (FacebookInterstitialAd.interstitialAd_Facebook != null) {
            FacebookInterstitialAd.interstitialAd_Facebook.destroy();
        }
        isInImageEditLayout = false;
        current_edited_images_saved_po = 0;
        undo_redo_edit_po = 0;
        savedImagePathList.clear();
        if (selectedImage != null) {
            selectedImage.recycle();
            selectedImage = null;
        }
        if (originalBitmap != null) {
            originalBitmap.recycle();
            originalBitmap = null;
        }

        if (screenBitmap != null) {
            screenBitmap.recycle();
            screenBitmap = null;
        }

        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        deleteCache(this);
        freeMemory();
        super.onDestroy();
    }


    @Override
    public boolean onTouch(
            final View view, final MotionEvent event) {

        // Gestures reach the detectors only while the overlay holds a bitmap (after a reset it
        // holds a colour drawable). True is returned in every case so the view keeps receiving the
        // rest of the touch stream.
        if (top_imageView.getDrawable() == null) {
            System.out.println("########### onTouch == null");
        } else if (top_imageView.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) top_imageView.getDrawable()).getBitmap() != null) {
            System.out.println("########### onTouch != null");

            // Every event goes to all four detectors. Their listeners only adjust the placement
            // fields, and the matrix is rebuilt from those fields right after.
            mScaleDetector.onTouchEvent(event);
            mRotateDetector.onTouchEvent(event);
            mMoveDetector.onTouchEvent(event);
            mShoveDetector.onTouchEvent(event);

            // Scale at the origin, rotate about the scaled centre, then move that centre onto the
            // focus. A 400 x 300 overlay at scale 0.5 has centre (100, 75); with focus (540, 960)
            // the translation is (440, 885), which puts the centre at (540, 960).
            float centreX = mImageWidth * mScaleFactor / 2f;
            float centreY = mImageHeight * mScaleFactor / 2f;
            mMatrix.reset();
            mMatrix.postScale(mScaleFactor, mScaleFactor);
            mMatrix.postRotate(mRotationDegrees, centreX, centreY);
            mMatrix.postTranslate(
                    mFocusX - centreX, mFocusY - centreY);

            // view is always top_imageView, the only view this listener is attached to.
            final ImageView imageView = (ImageView) view;
            imageView.setImageMatrix(mMatrix);
            imageView.setAlpha(mAlpha);


        }
        return true;
    }


    /**
     * Sizes the overlay, base and root views to screenBitmap's pixel size, then waits for the next
     * pre-draw to read root_layout's measured size and pass it to RotatePanZoomHair. screenBitmap
     * must be non-null. Called from onCreate, the reset button and a gallery pick.
     */
    public void ZoomCode() {

        top_imageView.getLayoutParams().width = screenBitmap.getWidth();
        top_imageView.getLayoutParams().height = screenBitmap.getHeight();
        bottomImageView.getLayoutParams().width = screenBitmap.getWidth();
        bottomImageView.getLayoutParams().height = screenBitmap.getHeight();
        rootLayout.getLayoutParams().width = screenBitmap.getWidth();
        rootLayout.getLayoutParams().height = screenBitmap.getHeight();
        rootLayout.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Removed first so the callback runs once per ZoomCode call rather than
                        // before every frame, which would keep re-centring the overlay.
                        rootLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                        rootWidth = rootLayout.getMeasuredWidth();
                        rootHeight = rootLayout.getMeasuredHeight();
                        System.out.println("#### mImageWidth " + mImageWidth + " mImageHeight " + mImageHeight);

                        System.out.println("#### root_width " + rootWidth + " root_height " + rootHeight);
                        RotatePanZoomHair(rootWidth, rootHeight);
                        // Returning true lets the pending draw go ahead.
                        return true;
                    }
                });
    }

    /**
     * Centres the focus in the measured root, attaches this activity as the overlay's touch
     * listener, applies an initial scale and offset, and creates fresh gesture detectors bound to
     * the listener classes below.
     */
    public void RotatePanZoomHair(int width, int height) {


        mFocusX = width / 2.f;
        mFocusY = height / 2.f;
        top_imageView.setOnTouchListener(this);
        // mMatrix is not reset here, so these posts compose with whatever it already holds; the
        // next onTouch or ZoomEdit rebuilds it from the fields.
        float centreX = mImageWidth * mScaleFactor / 2f;
        float centreY = mImageHeight * mScaleFactor / 2f;
        mMatrix.postScale(mScaleFactor, mScaleFactor);
        // At or below minScaleFactor the field is raised to 0.3 for later rebuilds, and this
        // matrix gets a further 0.3 post-scale on top of the first; the centre offsets above were
        // computed with the old factor.
        if (mScaleFactor <= minScaleFactor) {
            mScaleFactor = 0.3f;
            mMatrix.postScale(mScaleFactor, mScaleFactor);
        }
        mMatrix.postTranslate(
                mFocusX - centreX, mFocusY - centreY);
        top_imageView.setImageMatrix(mMatrix);
        // New detectors are made on every call. onTouch uses them and cannot run before this
        // point, because the touch listener is attached in this same method.
        mScaleDetector = new ScaleGestureDetector(getApplicationContext(), new ScaleListener());
        mRotateDetector = new RotateGestureDetector(getApplicationContext(), new RotateListener());
        mMoveDetector = new MoveGestureDetector(getApplicationContext(), new MoveListener());
        mShoveDetector = new ShoveGestureDetector(getApplicationContext(), new ShoveListener());
    }

    /**
     * Rebuilds the matrix the same way onTouch does, without passing any event to the detectors;
     * zoomRunnable calls it after each button step.
     */
    public void ZoomEdit() {
        float centreX = mImageWidth * mScaleFactor / 2f;
        float centreY = mImageHeight * mScaleFactor / 2f;
        mMatrix.reset();
        mMatrix.postScale(mScaleFactor, mScaleFactor);
        mMatrix.postRotate(mRotationDegrees, centreX, centreY);
        mMatrix.postTranslate(
                mFocusX - centreX, mFocusY - centreY);
        top_imageView.setImageMatrix(mMatrix);
        top_imageView.setAlpha(mAlpha);
    }

    /**
     * Only requests finalization and collection; the runtime may defer or skip both.
     */
    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Captures root_layout: the drawing-cache copy supplies only the width and height, and the
     * returned image comes from drawing the view into a fresh ARGB_8888 bitmap. Because ZoomCode
     * sized the root to screenBitmap, the capture has the base picture's size, with the overlay
     * and tint as drawn.
     */
    public Bitmap getScreenShot() {
        View view = findViewById(R.id.root_layout);
        view.setDrawingCacheEnabled(true);
        Bitmap bm = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);

        Bitmap bitmap = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas tempCanvas = new Canvas(bitmap);
        view.draw(tempCanvas);

        return bitmap;

    }

    /**
     * Looks at the single most recent running task and returns true when its top activity belongs
     * to another package; an empty list or any exception gives false.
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
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Fits the bitmap inside newWidth x newHeight while keeping its aspect ratio. It uses the
     * smaller of the two ratios and scales up as well as down: for 1000 x 2000 into 1080 x 2340
     * the ratios are 1.08 and 1.17, so the result is 1080 x 2160. Sizes are truncated to int, and
     * any exception, such as a null input, returns the input unchanged.
     */
    public Bitmap resizeImageToNewSize(Bitmap bitmap, int newWidth, int newHeight) {

        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            float scaledWidth = newWidth;
            float scaledHeight = newHeight;

            if (height != newHeight || width != newWidth) {
                float scaleWidth = ((float) newWidth) / (width);
                float scaleHeight = ((float) newHeight) / (height);
                float scale = ((scaleWidth < scaleHeight) ? scaleWidth : scaleHeight);

                scaledHeight = height * scale;
                scaledWidth = width * scale;
            }

            return Bitmap.createScaledBitmap(bitmap, (int) scaledWidth, (int) scaledHeight, true);

        } catch (Exception e) {
            return bitmap;
        }
    }

    /**
     * Labels tabs by index to match the pages added in setupViewPager, six for man and three for
     * kids, and gives each icon the unselected tint. getTabAt returns null past the tab count, so
     * these lists and the page lists must stay the same length.
     */
    private void setupTabIcons() {
        if (categoryType.equals("man")) {
            tabLayout.getTabAt(0).setIcon(R.drawable.man_hair).setText("Hairs").getIcon().setColorFilter(getResources().getColor(R.color.unselected_color), PorterDuff.Mode.SRC_IN);
            tabLayout.getTabAt(1).setIcon(R.drawable.beard).setText("Beard").getIcon().setColorFilter(getResources().getColor(R.color.unselected_color), PorterDuff.Mode.SRC_IN);
            tabLayout.getTabAt(2).setIcon(R.drawable.mustache).setText("Mustache").getIcon().setColorFilter(getResources().getColor(R.color.unselected_color), PorterDuff.Mode.SRC_IN);
            tabLayout.getTabAt(3).setIcon(R.drawable.sunglass).setText("Glasses").getIcon().setColorFilter(getResources().getColor(R.color.unselected_color), PorterDuff.Mode.SRC_IN);
            tabLayout.getTabAt(4).setIcon(R.drawable.tattoo).setText("Tattoos").getIcon().setColorFilter(getResources().getColor(R.color.unselected_color), PorterDuff.Mode.SRC_IN);
            tabLayout.getTabAt(5).setIcon(R.drawable.caps).setText("Caps").getIcon().setColorFilter(getResources().getColor(R.color.unselected_color), PorterDuff.Mode.SRC_IN);
        } else if (categoryType.equals("kids")) {
            tabLayout.getTabAt(0).setIcon(R.drawable.kids_hair).setText("Hairs").getIcon().setColorFilter(getResources().getColor(R.color.unselected_color), PorterDuff.Mode.SRC_IN);
            tabLayout.getTabAt(1).setIcon(R.drawable.kids_glasses).setText("Glasses").getIcon().setColorFilter(getResources().getColor(R.color.unselected_color), PorterDuff.Mode.SRC_IN);
            tabLayout.getTabAt(2).setIcon(R.drawable.kids_cap).setText("Caps").getIcon().setColorFilter(getResources().getColor(R.color.unselected_color), PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Adds one CommonFragment per tab, each with a drawable-name prefix and an item count. Any
     * category other than man or kids returns before an adapter is set.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        if (categoryType.equals("man")) {
            // With "img" the CommonFragment constructor switches to the classic_ set of 17, so the
            // 42 passed here is replaced.
            adapter.addFrag(new CommonFragment("img", 42, ManKidImageEdit.this), "Hairs");
            adapter.addFrag(new CommonFragment("mustachi", 31, ManKidImageEdit.this), "Beard");
            adapter.addFrag(new CommonFragment("mus", 14, ManKidImageEdit.this), "Mustache");
            adapter.addFrag(new CommonFragment("glass", 12, ManKidImageEdit.this), "Glasses");
            adapter.addFrag(new CommonFragment("tattoo", 28, ManKidImageEdit.this), "Tattoos");
            adapter.addFrag(new CommonFragment("cap", 21, ManKidImageEdit.this), "Caps");
        } else if (categoryType.equals("kids")) {
            adapter.addFrag(new CommonFragment("khair", 15, ManKidImageEdit.this), "Hairs");
            adapter.addFrag(new CommonFragment("ksunglass", 15, ManKidImageEdit.this), "Glasses");
            adapter.addFrag(new CommonFragment("kid_cap", 20, ManKidImageEdit.this), "Caps");
        } else {
            return;
        }
        viewPager.setAdapter(adapter);

    }

    /**
     * Saves as PNG and returns its Uri: a MediaStore content Uri from Android Q on, otherwise a
     * file Uri, or null when that file cannot be written. The name suffix is a random number from
     * 0 to 9999, so names are not unique across saves.
     */
    public Uri FinalSaveBitmap(Bitmap ImageBitmap) {

        int img_number = new Random().nextInt(10000);
        // From Android Q the image goes through MediaStore into Pictures/ManHairMustacheStylePRO
        // with a name such as man_hairstyle_pro42.png. Before Q it is written directly to a folder
        // on external storage with a name such as man_hairstyle_pro_42.png.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, "man_hairstyle_pro" + img_number + ".png");
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "ManHairMustacheStylePRO");

            Uri insertUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            System.out.println("#### savedImageUri >Q " + insertUri);

            OutputStream fos;
            try {
                // A null insert result makes requireNonNull throw a NullPointerException, which
                // the IOException handler does not catch.
                fos = getContentResolver().openOutputStream(Objects.requireNonNull(insertUri));
                // PNG is lossless, so the quality argument of 100 does not change the output.
                ImageBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                Objects.requireNonNull(fos);
                fos.flush();
                fos.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
            return insertUri;

        } else {

            String app_path = Environment.getExternalStorageDirectory() + "/ManHairMustacheStylePRO";
            File external_dir = new File(app_path);
            if (!external_dir.exists()) {
                external_dir.mkdirs();
            }

            File file = new File(external_dir, String.format("%s_%d.png", "man_hairstyle_pro", img_number));

            try (FileOutputStream out = new FileOutputStream(file)) {
                ImageBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);

            } catch (Exception e) {
                return null;
            }

            // Registers the written file with MediaStore by its absolute path; the Uri returned is
            // the file Uri, not the result of this insert.
            ContentValues values = new ContentValues(3);
            values.put(MediaStore.Images.Media.TITLE, "man_hairstyle_pro");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
            values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());

            Uri insertUri = Uri.fromFile(file.getAbsoluteFile());
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            System.out.println("#### savedImageUri <Q " + insertUri);
            return insertUri;
        }
    }

    /**
     * Writes the bitmap as temp_img_eraser.png into the app-private folder that getDir names with
     * an app_ prefix, creating the folder if needed, and returns the folder path. Write errors
     * only print their trace.
     */
    private String saveToInternalStorage(Bitmap bitmapImage) {
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        File directory = cw.getDir("ManHairMustacheStylePRO", Context.MODE_PRIVATE);
        File mypath = new File(directory, "temp_img_eraser.png");

        FileOutputStream fos = null;
        try {
            try {
                fos = new FileOutputStream(mypath);
                // Use the compress method on the BitMap object to write image to the OutputStream
                bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } catch (Exception e) {
                e.printStackTrace();
            }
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
     * Works like saveToInternalStorage but writes temp_img.png, overwriting it on each save. The
     * returned folder path is what the Share and Save paths put in the outPut_Uri extra.
     */
    private String saveToInternalStorageFinal(Bitmap bitmapImage) {
        ContextWrapper cw = new ContextWrapper(ManKidImageEdit.this);
        File directory = cw.getDir("ManHairMustacheStylePRO", Context.MODE_PRIVATE);

        File mypath = new File(directory, "temp_img.png");

        FileOutputStream fos = null;
        try {

            try {
                fos = new FileOutputStream(mypath);
                // Use the compress method on the BitMap object to write image to the OutputStream
                bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } catch (Exception e) {
                e.printStackTrace();
            }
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
     * Keeps pages and titles in two parallel lists that addFrag appends to together, so one
     * position indexes both.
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
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * One pager page: a grid of drawable thumbnails for one category, plus a header of six hair
     * sub-categories on the hair page. A tap loads the matching drawable into the static overlay
     * and switches the activity into edit mode through its static fields.
     */
    public static class CommonFragment extends Fragment {
        public int displayWidth;
        public float displayDensity;
        public TextView classicText;
        public TextView colorHairText;
        public TextView curlyText;
        public TextView sideHairText;
        public TextView spikeText;
        public TextView trendText;
        /**
         * categoryName is the prefix currently shown and changes with the sub-category;
         * mainCategoryName keeps the name the page was created with, which decides whether the
         * header appears.
         */
        public String categoryName;
        public int listSize;
        public String mainCategoryName;
        public ManKidImageEdit editActivity;

        /**
         * Used by the fragment manager when it restores the page; onCreateView then takes the
         * values from the arguments.
         */
        public CommonFragment() {
        }

        /**
         * Stores the original name and count in the arguments so a restored page can rebuild them;
         * only the fields, not the arguments, get the "img" remap to classic_ and 17.
         */
        public CommonFragment(String categoryName, int listSize, ManKidImageEdit editActivity) {
            this.categoryName = categoryName;
            this.listSize = listSize;
            this.mainCategoryName = categoryName;
            this.editActivity = editActivity;
            Bundle args = new Bundle();
            args.putString("category_name", categoryName);
            args.putInt("list_size", listSize);
            setArguments(args);
            System.out.println("@@@@@@@@@@ category_name_main " + categoryName);
            if (categoryName.equals("img")) {
                this.categoryName = "classic_";
                this.listSize = 17;
            }
            System.out.println("@@@@@@@@@@ category_name " + this.categoryName);
        }

        /**
         * Resets all six sub-category labels to the unselected colour before a click highlights
         * one of them.
         */
        public void LoadLayouts() {
            classicText.setTextColor(getResources().getColor(R.color.unselected_color));
            colorHairText.setTextColor(getResources().getColor(R.color.unselected_color));
            curlyText.setTextColor(getResources().getColor(R.color.unselected_color));
            sideHairText.setTextColor(getResources().getColor(R.color.unselected_color));
            spikeText.setTextColor(getResources().getColor(R.color.unselected_color));
            trendText.setTextColor(getResources().getColor(R.color.unselected_color));
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // editActivity is null only when the no-argument constructor built this page.
            if (editActivity == null) {
                // Restored page: "img" is remapped below like in the constructor.
                mainCategoryName = getArguments().getString("category_name");
                categoryName = mainCategoryName;
                listSize = getArguments().getInt("list_size");
                editActivity = (ManKidImageEdit) getActivity();
            }
            View view = inflater.inflate(R.layout.fragment_hair_style, container, false);
            DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
            displayWidth = displayMetrics.widthPixels;
            displayDensity = displayMetrics.density;
            GridView hairsGrid = view.findViewById(R.id.hairs_grid);
            classicText = view.findViewById(R.id.classic);
            colorHairText = view.findViewById(R.id.color_hair);
            curlyText = view.findViewById(R.id.curly);
            sideHairText = view.findViewById(R.id.side_hair);
            spikeText = view.findViewById(R.id.spike);
            trendText = view.findViewById(R.id.trend);
            LinearLayout hairstyleHeader = view.findViewById(R.id.hairstyle_header);
            // Only the "img" page shows the header, and it always opens on classic_ with 17 items,
            // including when restored.
            if (!mainCategoryName.equals("img")) {
                hairstyleHeader.setVisibility(View.GONE);
            } else {
                hairstyleHeader.setVisibility(View.VISIBLE);
                categoryName = "classic_";
                listSize = 17;
                classicText.setTextColor(getResources().getColor(R.color.selected_color));
            }
            System.out.println("@@@@@@@@@@ category_name start " + categoryName + " listSize " + listSize);

            // Each label highlights itself, switches the prefix and count, and replaces the grid
            // adapter. The counts are 17 classic, 15 colour, 8 curly, 22 side, 17 spike and 36
            // trend.
            classicText.setOnClickListener(v -> {
                LoadLayouts();
                classicText.setTextColor(getResources().getColor(R.color.selected_color));
                categoryName = "classic_";
                listSize = 17;
                hairsGrid.setAdapter(new ImageAdapter(getActivity(), categoryName, listSize));
            });

            colorHairText.setOnClickListener(v -> {
                LoadLayouts();
                colorHairText.setTextColor(getResources().getColor(R.color.selected_color));
                categoryName = "colorhair_";
                listSize = 15;
                hairsGrid.setAdapter(new ImageAdapter(getActivity(), categoryName, listSize));
            });

            curlyText.setOnClickListener(v -> {
                LoadLayouts();
                curlyText.setTextColor(getResources().getColor(R.color.selected_color));
                categoryName = "curly_";
                listSize = 8;
                hairsGrid.setAdapter(new ImageAdapter(getActivity(), categoryName, listSize));
            });

            sideHairText.setOnClickListener(v -> {
                LoadLayouts();
                sideHairText.setTextColor(getResources().getColor(R.color.selected_color));
                categoryName = "hair_side_";
                listSize = 22;
                hairsGrid.setAdapter(new ImageAdapter(getActivity(), categoryName, listSize));
            });

            spikeText.setOnClickListener(v -> {
                LoadLayouts();
                spikeText.setTextColor(getResources().getColor(R.color.selected_color));
                categoryName = "spike_";
                listSize = 17;
                hairsGrid.setAdapter(new ImageAdapter(getActivity(), categoryName, listSize));
            });

            trendText.setOnClickListener(v -> {
                LoadLayouts();
                trendText.setTextColor(getResources().getColor(R.color.selected_color));
                categoryName = "trend_";
                listSize = 36;
                hairsGrid.setAdapter(new ImageAdapter(getActivity(), categoryName, listSize));
            });

            System.out.println("@@@@@@@@@@ category_name set " + categoryName + " listSize " + listSize);
            hairsGrid.setAdapter(new ImageAdapter(getActivity(), categoryName, listSize));
            hairsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                    // Grid positions are 0-based and drawable numbers 1-based, so position 2 maps
                    // to number 3.
                    int number = position + 1;
                    System.out.println("@@@@@@@@@@ category_name+\"_\"+(position+1) " + categoryName + "_" + number);
                    Resources resources = getActivity().getResources();
                    String resourceName;
                    // Hair style sets are named without the extra underscore
                    if (!categoryName.equals("classic_") && !categoryName.equals("colorhair_")
                            && !categoryName.equals("curly_") && !categoryName.equals("hair_side_")
                            && !categoryName.equals("spike_") && !categoryName.equals("trend_")) {
                        // For pages other than the hair sets the overlay name has an underscore
                        // that the thumbnail name lacks: position 2 on the caps page shows cap3 in
                        // the grid but loads cap_3.
                        resourceName = categoryName + "_" + number;
                    } else {
                        // For hair sets the prefix already ends in an underscore, so position 2 of
                        // spike_ loads spike_3, the same name its thumbnail uses.
                        resourceName = categoryName + number;
                    }
                    // getIdentifier returns 0 when no drawable has that name.
                    int identifier = resources.getIdentifier(resourceName, "drawable", getActivity().getPackageName());
                    // The first four items are free, and the rest need the premium flag; without
                    // it the subscription screen opens and both the overlay and the mode stay as
                    // they were.
                    if (position < 4) {
                        ManKidImageEdit.selectedImage = BitmapFactory.decodeResource(getResources(), identifier);
                    } else {
                        if (!MyApplicationClass.isSubscriptionPremiumUser) {
                            startActivity(new Intent(editActivity, SubscriptionActivity.class));
                            return;
                        }
                        ManKidImageEdit.selectedImage = BitmapFactory.decodeResource(getResources(), identifier);
                    }
                    System.out.println("@@@@@@@@@@ selectedImage " + ManKidImageEdit.selectedImage.getWidth()
                            + " hei " + ManKidImageEdit.selectedImage.getHeight());
                    // From here the activity switches into edit mode. The overlay is shown and its
                    // size recorded for the centre maths, the edit sheet opens, the hair group is
                    // hidden, the colour buttons are rebuilt around the new overlay and the button
                    // is labelled Done.
                    ManKidImageEdit.top_imageView.setImageBitmap(ManKidImageEdit.selectedImage);
                    ManKidImageEdit.setImageWidth(ManKidImageEdit.selectedImage.getWidth());
                    ManKidImageEdit.setImageHeight(ManKidImageEdit.selectedImage.getHeight());
                    ManKidImageEdit.behavior_hairs.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    ManKidImageEdit.behavior_edit.setState(BottomSheetBehavior.STATE_EXPANDED);
                    ManKidImageEdit.isInImageEditLayout = true;
                    ManKidImageEdit.HairFloatButtonsInVisible();
                    ManKidImageEdit.EditFloatButtonsVisible();
                    ManKidImageEdit.closeFABHairMenu();
                    ManKidImageEdit.fab_hair_styles_view.setImageDrawable(AppCompatResources.getDrawable(getActivity(), R.drawable.plus));
                    ManKidImageEdit.showFABEditMenu();
                    ManKidImageEdit.fab_image_edit_view.setImageDrawable(AppCompatResources.getDrawable(getActivity(), R.drawable.minus));
                    ManKidImageEdit.DoScrollViewColorButtonsCreation();
                    ManKidImageEdit.fab_image_edit_view.bringToFront();
                    ManKidImageEdit.fab_image_edit_view.setRotation(0.0f);
                    ManKidImageEdit.save_and_share.setText("Done");
                    ManKidImageEdit.save_done_man_kid_icon.setImageResource(R.drawable.ic_baseline_done_24);
                }
            });
            return view;
        }

        /**
         * Serves itemCount thumbnails named namePrefix followed by 1 to itemCount; each item and
         * its id are simply its position.
         */
        public class ImageAdapter extends BaseAdapter {
            private Context con;
            public final String namePrefix;
            public final int itemCount;

            public ImageAdapter(Context con, String namePrefix, int itemCount) {
                this.con = con;
                this.namePrefix = namePrefix;
                this.itemCount = itemCount;
            }

            @Override
            public int getCount() {
                return itemCount;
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
                // Reuses the recycled cell when one is given; otherwise it inflates a new one with
                // a null parent.
                if (convertView == null) {
                    convertView = ((LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.grid_list, null);
                }
                Holder holder = new Holder();
                holder.gridImageView = convertView.findViewById(R.id.grid_imageView);
                holder.newImageDownloadSymbol = convertView.findViewById(R.id.new_image_download_symbol);
                // Cells are a quarter of the screen width minus 10 units: 1080 px at density 3.0
                // gives 270 - 30 = 240 px squares.
                holder.gridImageView.getLayoutParams().height = (int) (displayWidth / 4 - displayDensity * 10);
                holder.gridImageView.getLayoutParams().width = (int) (displayWidth / 4 - displayDensity * 10);
                int number = position + 1;
                System.out.println("#### category_name + (position + 1) " + namePrefix + number);
                int identifier = getActivity().getResources()
                        .getIdentifier(namePrefix + number, "drawable", getActivity().getPackageName());
                // Every bind resets the overlay tint to white, so scrolling or rebuilding the grid
                // clears a chosen colour.
                ManKidImageEdit.top_imageView.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                // Glide loads the drawable into the cell by its resource id without blocking the
                // bind.
                Glide.with(con).load(identifier).into(holder.gridImageView);
                // The badge marks items from position 4 onward for non-premium users, matching the
                // rule applied on tap.
                if (position < 4 || MyApplicationClass.isSubscriptionPremiumUser) {
                    holder.newImageDownloadSymbol.setVisibility(View.INVISIBLE);
                } else {
                    holder.newImageDownloadSymbol.setVisibility(View.VISIBLE);
                }
                return convertView;
            }

            public class Holder {
                public ImageView gridImageView;
                public ImageView newImageDownloadSymbol;
            }
        }
    }

    /**
     * Multiplies the scale by the gesture's step ratio and clamps the result to 0.1..5.0, so 0.5
     * with a step of 1.1 becomes 0.55.
     */
    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        private ScaleListener() {
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            mScaleFactor *= detector.getScaleFactor();
            mScaleFactor = Math.max(0.1f, Math.min(mScaleFactor, 5.0f));
            return true;
        }
    }

    /**
     * Subtracts the detector's delta from mRotationDegrees; the matrix itself is rebuilt in
     * onTouch.
     */
    public class RotateListener extends RotateGestureDetector.SimpleOnRotateGestureListener {
        private RotateListener() {
        }

        @Override
        public boolean onRotate(RotateGestureDetector detector) {
            mRotationDegrees -= detector.getRotationDegreesDelta();
            return true;
        }
    }

    public class MoveListener extends MoveGestureDetector.SimpleOnMoveGestureListener {
        private MoveListener() {
        }

        @Override
        public boolean onMove(MoveGestureDetector detector) {
            // The focus delta is how far the touch focus moved since the previous event, in
            // pixels.
            PointF focusDelta = detector.getFocusDelta();
            mFocusX += focusDelta.x;
            mFocusY += focusDelta.y;
            // The focus is kept inside 0 to rootWidth and 0 to rootHeight; each bound is clamped
            // on its own, so X and Y are both held in the same event.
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
     * Accepts shove gestures without changing any placement field.
     */
    public class ShoveListener extends ShoveGestureDetector.SimpleOnShoveGestureListener {
        private ShoveListener() {
        }

        @Override
        public boolean onShove(ShoveGestureDetector detector) {
            return true;
        }
    }

}
