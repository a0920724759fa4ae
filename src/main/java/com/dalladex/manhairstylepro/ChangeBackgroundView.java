/*
 * Composites the user's photo over a chosen background and lets the user fit it before sharing.
 * The photo is shown in topImageView and the background in bottom_imageView. The fields
 * mScaleFactor, mRotationDegrees, mFocusX, mFocusY and mAlpha hold the photo's placement. Gesture
 * listeners, the press-and-hold buttons and the fade bar change these fields, and ZoomEdit or
 * onTouch turn them into mMatrix for the top view. The order of setup matters: onCreate loads and
 * fits both bitmaps, then ZoomCode sizes the views and waits for the first pre-draw, so that
 * RotatePanZoomHair can read the measured root size, build the first matrix and create the
 * detectors that onTouch needs. Picking a grid item swaps the background, and the eraser round
 * trip replaces editedBitmap. Saving captures the root layout, trims it, writes it to a private
 * file and opens ShareImage.
 */
package com.dalladex.manhairstylepro;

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
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.PorterDuff;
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
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalladex.manhairstylepro.MatrixGestures.MoveGestureDetector;
import com.dalladex.manhairstylepro.MatrixGestures.RotateGestureDetector;
import com.dalladex.manhairstylepro.MatrixGestures.ShoveGestureDetector;
import com.dalladex.manhairstylepro.Usage.MyApplicationClass;
import com.dalladex.manhairstylepro.Usage.VerticalSeekBar;
import com.example.selfiesegmentation.util.ProcessedListener;
import com.example.selfiesegmentation.util.SegmentHelper;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

/**
 * Besides being the screen, the activity is the touch listener that RotatePanZoomHair installs on
 * topImageView. It also receives imageProcessed from the segmentation helper, which replaces the
 * shown photo with a generated mask.
 */
public class ChangeBackgroundView extends AppCompatActivity  implements View.OnTouchListener, ProcessedListener {
    /**
     * The progress dialog is created in onCreate and dismissed in imageProcessed and onRestart.
     * Nothing in this class shows it.
     */
    public static ProgressDialog progressDialog;
    public SegmentHelper segmentHelper;

    public RelativeLayout rootBgLayout, bgSheetScrollLayout,bgImageEditSheetLayout;
    /**
     * The current background, already scaled to fit the screen. ZoomCode copies its size onto the
     * top view, the bottom view and the root. It is static so that the static grid fragment can
     * replace it, and onDestroy recycles it and sets it to null.
     */
    public static Bitmap selectedImage;
    /**
     * Static so that the nested static CommonFragment can put a newly picked background on screen
     * without an activity reference.
     */
    public  static ImageView bottom_imageView;
    public ImageView topImageView;
    /**
     * userBitmap is the photo decoded from the intent's directory. It is kept as the source for
     * the eraser's original copy and for mask generation. editedBitmap starts as that same object
     * and is what the top view shows, unmirrored; the eraser result or the mask later replaces it.
     */
    public Bitmap userBitmap,editedBitmap;
    /**
     * When false, the top view shows a horizontally mirrored copy of editedBitmap, and saving
     * mirrors the captured layout.
     */
    public Boolean isNormalOrientation = true;
    /**
     * True only while the edit sheet is open after a background was picked. It makes Back return
     * to the background grid instead of asking to exit. It is static, so onDestroy resets it.
     */
    public static boolean isInbgImageEditLayout=false,isSavingFinalImage=false;
    public ImageButton down, right, left, left_rotation, right_rotation, up, zoom_increment, zoom_decrement;
    public TextView saveAndShareText;
    public static BottomSheetBehavior behavior_backgrounds,behavior_bg_edit;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    public ImageButton bg_gallery;
    public static GridView gridView;
    public FrameLayout fullscreenAdLayout;
    public  InterstitialAd interstitialAd;
    /**
     * The measured size of root_bg_layout, filled in by the pre-draw listener in ZoomCode. The
     * focus point is clamped to this range, and until that listener runs both values are 0.
     */
    public int rootWidth,rootHeight;
    /**
     * The size used to find the photo's center in every matrix. onCreate sets it to the fitted
     * user photo, but a grid click overwrites it with the new background's size.
     */
    private static int mImageWidth;
    private static int mImageHeight;
    private MoveGestureDetector mMoveDetector;
    private RotateGestureDetector mRotateDetector;
    private ScaleGestureDetector mScaleDetector;
    private ShoveGestureDetector mShoveDetector;
    /**
     * Rebuilt from the placement fields on each update. Only RotatePanZoomHair adds onto it
     * without a reset first.
     */
    private Matrix mMatrix = new Matrix();
    /**
     * The scale starts at 0.5. The buttons keep it roughly between 0.1 and 4, a pinch clamps it to
     * 0.1..5, and minScaleFactor is checked only in RotatePanZoomHair.
     */
    private float mScaleFactor = 0.5f,minScaleFactor=0.2f, mRotationDegrees = 0.f;
    /**
     * The focus is the point in topImageView coordinates where the scaled photo's center is
     * placed.
     */
    private float mFocusX = 0.f;
    private float mFocusY = 0.f;
    /**
     * The opacity of the top view, from 0 to 255. Only the fade bar changes it.
     */
    private int mAlpha =255;
    /**
     * The milliseconds between repeat steps. At 50 ms there are about 20 steps a second, so
     * holding a rotate button for one second turns the photo about 20 degrees.
     */
    private int mInterval = 50;
    /**
     * repeatRunnable is posted only to this handler, so stopRepeat must remove it from this one
     * rather than from uiHandler.
     */
    private Handler mHandler = new Handler();
    public static Context context;
    /**
     * These are static so that the static showFABHairMenu and closeFABHairMenu can animate them.
     */
    public static FloatingActionButton baseFloatingActionButtonBG,fab_flip,fab_fade,fab_eraser_bg;
    public static boolean isFabHairStyleMenuOpen = false;
    /**
     * Screen density from onCreate. It converts dp offsets to pixels for the FAB menu.
     */
    public static float density = 0;
    /**
     * The request code for the eraser. onActivityResult accepts the result only when the result
     * code is also 3.
     */
    public static int Request_Code_Eraser = 3;
    public int screenWidth ,screenHeight;
    public VerticalSeekBar fadeSeekBar;
    public static CommonFragment.ImageAdapter gridAdapter;
    /**
     * 0 means no button is held, and 1 to 8 select the step that repeatRunnable applies. Each
     * touch listener sets this before startRepeat and clears it after stopRepeat.
     */
    public int repeatAction = 0;
    /**
     * Runs the delayed UI steps, such as showing the save label one second after start.
     */
    public final Handler uiHandler = new Handler();

    /**
     * Each run applies one step for the held button, redraws through ZoomEdit, and then, in the
     * finally block, posts itself again after mInterval. The default case returns before ZoomEdit,
     * but the finally block still reposts. Only stopRepeat ends the chain, by removing the pending
     * post.
     */
    public final Runnable repeatRunnable = new Runnable() {
        @Override
        public void run() {
            ChangeBackgroundView inst = ChangeBackgroundView.this;
            try {
                switch (repeatAction) {
                    case 1:
                        // Codes 1 and 2 turn the photo by one degree per tick. With a 50 ms
                        // interval that is about 20 degrees a second. Because postRotate uses
                        // screen coordinates, code 2 turns clockwise.
                        setRotationDegrees(inst, (float) (getRotationDegrees(inst) -1.0));
                        break;
                    case 2:
                        setRotationDegrees(inst, (float) (getRotationDegrees(inst) + 1.0));
                        break;
                    case 3:
                        // The photo moves 1.5 px per tick and is clamped only after passing the
                        // edge. For example, from 1.0 the focus goes to -0.5, and on the next tick
                        // it is reset to 0.
                        if (getFocusX(inst) <= 0f) {
                            setFocusX(inst, 0f);
                        } else {
                            setFocusX(inst, (float) (getFocusX(inst) - 1.5));
                        }
                        break;
                    case 4:
                        // The right edge is clamped the same way, against rootWidth from the
                        // pre-draw measurement. While that is still 0, any positive focus is
                        // pulled back to 0.
                        if (getFocusX(inst) >= rootWidth) {
                            setFocusX(inst, rootWidth);
                        } else {
                            setFocusX(inst, (float) (getFocusX(inst) + 1.5));
                        }
                        break;
                    case 5:
                        // Codes 5 and 6 do the same on the vertical axis, against 0 and
                        // rootHeight.
                        if (getFocusY(inst) <= 0f){
                            setFocusY(inst, 0f);
                        }
                        else
                            setFocusY(inst, (float) (getFocusY(inst) - 1.5));
                        break;
                    case 6:
                        if (getFocusY(inst) >= rootHeight){
                            setFocusY(inst, rootHeight);
                        }
                        else
                            setFocusY(inst, (float) (getFocusY(inst) + 1.5));
                        break;
                    case 7:
                        // Each zoom-out tick subtracts 0.01. For example, from 0.105 the scale
                        // goes to 0.095, and on the next tick it is reset to 0.1.
                        if (getScaleFactor(inst) < 0.1){
                            setScaleFactor(inst, 0.1f);
                        }else {
                            setScaleFactor(inst, (float) (getScaleFactor(inst) - 0.01));
                        }
                        break;
                    case 8:
                        // Zoom in adds 0.01 per tick until the value passes 4, then it is reset to
                        // 4.
                        if (getScaleFactor(inst) > 4){
                            setScaleFactor(inst, 4);
                        }
                        else{
                            setScaleFactor(inst, (float) (getScaleFactor(inst) + 0.01));
                        }
                        break;
                    default:
                        return;
                }
                // The new values take effect only through this matrix rebuild, which also
                // reapplies the alpha.
                ZoomEdit();
            } finally {
                getHandler(inst).postDelayed(repeatRunnable, getInterval(inst));
            }

        }
    };
    /**
     * Runs the first step at once on the touching thread, so a short tap still moves the photo one
     * step. Later steps schedule themselves.
     */
    public void startRepeat() {

        repeatRunnable.run();

    }

    /**
     * Removes the pending next step. Because the runnable only runs on this thread, nothing is in
     * flight when this returns.
     */
    public void stopRepeat() {
        mHandler.removeCallbacks(repeatRunnable);
    }

    /**
     * Static helpers such as this one call the activity's private save methods. They return the
     * directory path, not the file path, and the reader adds the fixed file name.
     */
    public static String saveOriginalImage(ChangeBackgroundView inst, Bitmap bitmap){
        return inst.saveToInternalStorageOriginal(bitmap);
    }
    /**
     * The image size is static, shared by every instance and by the grid fragment's click handler.
     */
    public static int getImageHeight() {
        return mImageHeight;
    }

    public static int getImageWidth() {
        return mImageWidth;
    }

    public static void setImageHeight(int mImageHeight) {
        ChangeBackgroundView.mImageHeight = mImageHeight;
    }

    public static void setImageWidth(int mImageWidth) {
        ChangeBackgroundView.mImageWidth = mImageWidth;
    }
    /**
     * The static getters and setters from here on take the activity explicitly. The runnable and
     * the gesture listeners read and write the placement fields through them.
     */
    public static int getAlpha(ChangeBackgroundView inst) {
        return inst.mAlpha;
    }

    public static float getFocusX(ChangeBackgroundView inst) {
        return inst.mFocusX;
    }

    public static float getFocusY(ChangeBackgroundView inst) {
        return inst.mFocusY;
    }

    public static Handler getHandler(ChangeBackgroundView inst) {
        return inst.mHandler;
    }

    public static int getInterval(ChangeBackgroundView inst) {
        return inst.mInterval;
    }

    public static float getRotationDegrees(ChangeBackgroundView inst) {
        return inst.mRotationDegrees;
    }

    public static float getScaleFactor(ChangeBackgroundView inst) {
        return inst.mScaleFactor;
    }

    public static TabLayout getTabLayout(ChangeBackgroundView inst) {
        return inst.tabLayout;
    }

    public static void setAlpha(ChangeBackgroundView inst, int alpha) {
        inst.mAlpha = alpha;
    }

    public static void setFocusX(ChangeBackgroundView inst, float x) {
        inst.mFocusX = x;
    }

    public static void setFocusY(ChangeBackgroundView inst, float y) {
        inst.mFocusY = y;
    }

    public static void setRotationDegrees(ChangeBackgroundView inst, float angle) {
        inst.mRotationDegrees = angle;
    }

    public static void setScaleFactor(ChangeBackgroundView inst, float scaleFactor) {
        inst.mScaleFactor = scaleFactor;
    }

    public static String saveInternalImage(ChangeBackgroundView inst, Bitmap bitmap){
        return inst.saveToInternalStorage(bitmap);
    }

    /**
     * Writes the same temp_img.png in the same private directory as saveInternalImage, so it
     * replaces whatever that method last wrote.
     */
    public static String saveFinalImage(ChangeBackgroundView inst, Bitmap bitmap){
        return inst.saveToInternalStorageFinal(bitmap);
    }
    /**
     * While the edit sheet is open, Back swaps the sheets back and hides the fade bar. Otherwise
     * it asks before finishing.
     */
    @Override
    public void onBackPressed() {

        if(isInbgImageEditLayout){
            behavior_bg_edit.setState(BottomSheetBehavior.STATE_COLLAPSED);
            behavior_backgrounds.setState(BottomSheetBehavior.STATE_EXPANDED);
            isInbgImageEditLayout=false;
            fadeSeekBar.setVisibility(View.INVISIBLE);
        }else{
            new AlertDialog.Builder(this)
                    .setMessage("       Do you want to exit ? ")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            ChangeBackgroundView.this.finish();
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    })
                    .show();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_change_background_view);
        progressDialog = new ProgressDialog(this);
        segmentHelper = new SegmentHelper(this);
        fullscreenAdLayout = findViewById(R.id.fullscreenAd_layout);
        fullscreenAdLayout.setVisibility(View.INVISIBLE);
        if (!MyApplicationClass.isSubscriptionPremiumUser) {
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 1000);
        }


        // The static context is used later for slide-in animations and for the share intent.
        ChangeBackgroundView.context = ChangeBackgroundView.this;

        Intent myIntent = getIntent();
        // The image_Uri extra is a directory. The photo is always read from temp_img.png inside
        // it.
        String uri = myIntent.getStringExtra("image_Uri");


        try {
            File f = new File(uri, "temp_img.png");
            InputStream inputStream = new FileInputStream(f);
            userBitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        }catch (IOException e) {
            e.printStackTrace();
        }
        viewPager = (ViewPager)findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        setupTabIcons();

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        density = displayMetrics.density;


        rootBgLayout = findViewById(R.id.root_bg_layout);
        bottom_imageView = findViewById(R.id.bottom_imageView);
        topImageView = findViewById(R.id.top_imageView);
        fadeSeekBar = findViewById(R.id.fade_seekbar);

        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 300);

        // The default background, background_1, is fitted to the screen before the photo is fitted
        // to it.
        selectedImage = BitmapFactory.decodeResource(getResources(), R.drawable.background_1);
        selectedImage = resizeImageToNewSize(selectedImage,screenWidth,screenHeight);

        // The photo is fitted inside the background's size with its aspect ratio kept.
        // editedBitmap starts as the very same object.
        userBitmap=resizeImageToNewSize(userBitmap, selectedImage.getWidth(),selectedImage.getHeight());
        editedBitmap=userBitmap;
        // These sizes center the photo in the first matrix built by RotatePanZoomHair.
        setImageWidth(userBitmap.getWidth());
        setImageHeight(editedBitmap.getHeight());

        topImageView.setImageBitmap(editedBitmap);


        saveAndShareText = findViewById(R.id.save_and_share_bg);
        bgSheetScrollLayout = findViewById(R.id.bg_sheet_scroll_layout);
        bgImageEditSheetLayout = findViewById(R.id.bg_image_edit_bottom_sheet_layout);
        // At start the background grid sheet is expanded and the edit sheet is collapsed. The two
        // are always set to opposite states.
        behavior_backgrounds = BottomSheetBehavior.from(bgSheetScrollLayout);
        behavior_bg_edit = BottomSheetBehavior.from(bgImageEditSheetLayout);
        behavior_bg_edit.setState(BottomSheetBehavior.STATE_COLLAPSED);
        behavior_backgrounds.setState(BottomSheetBehavior.STATE_EXPANDED);

        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                saveAndShareText.setVisibility(View.VISIBLE);
                saveAndShareText.startAnimation(Utils.makeSlideInAnimation(context));
            }
        }, 1*1000);

        behavior_backgrounds.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        behavior_bg_edit.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // When the edit sheet collapses, the save label slides in again and the fade bar
                // appears.
                switch (newState) {
                    case BottomSheetBehavior.STATE_COLLAPSED:
                    {
                        saveAndShareText.setVisibility(View.VISIBLE);
                        saveAndShareText.startAnimation(Utils.makeSlideInAnimation(context));
                        fadeSeekBar.setVisibility(View.VISIBLE);
                    }
                    break;
                }
            }
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        saveAndShareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                String finalURi;

                // The save path captures the composed root layout. In mirrored mode it mirrors the
                // whole capture horizontally.
                if(isNormalOrientation){
                    editedBitmap=getScreenShot();
                }
                else{
                    editedBitmap = ChangeBackgroundView.flip(ChangeBackgroundView.this.getScreenShot(),2);
                }
                // Cuts the capture down to the box around its non-zero pixels before it is
                // written.
                editedBitmap=TrimBitmap(editedBitmap);

                // The private temp file's directory goes to the share screen as outPut_Uri;
                // ShareImage saves the picture to the gallery itself.
                finalURi=saveFinalImage(ChangeBackgroundView.this, editedBitmap);
                Intent intent = new Intent(context, ShareImage.class);
                intent.putExtra("outPut_Uri",finalURi);
                startActivity(intent);
                // Clears the app's cache directory once the share screen has been started.
                deleteCache(ChangeBackgroundView.this);
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selected tabs are tinted with selected_color and unselected ones with
                // unselected_color.
                tabLayout.getTabAt(tab.getPosition()).getIcon().setColorFilter(getResources().getColor(R.color.selected_color), PorterDuff.Mode.SRC_IN);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tabLayout.getTabAt(tab.getPosition()).getIcon().setColorFilter(getResources().getColor(R.color.unselected_color), PorterDuff.Mode.SRC_IN);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        left_rotation = findViewById(R.id.left_rotation);
        right_rotation = findViewById(R.id.right_rotation);
        left = findViewById(R.id.left);
        right = findViewById(R.id.right);
        bg_gallery = findViewById(R.id.bg_gallery);
        up = findViewById(R.id.up);
        down = findViewById(R.id.down);
        zoom_increment = findViewById(R.id.zoom_increment);
        zoom_decrement = findViewById(R.id.zoom_decrement);

        ZoomCode();

        fadeSeekBar.setVisibility(View.INVISIBLE);
        // The bar runs from 0 to 255 and starts full, matching mAlpha's start value. Each move
        // sets both mAlpha and the view's alpha, so later matrix rebuilds keep the same opacity.
        fadeSeekBar.setMax(255);
        fadeSeekBar.setProgress(255);
        Drawable drawable1 = fadeSeekBar.getProgressDrawable();
        drawable1 .setColorFilter(getResources().getColor(R.color.selected_color), PorterDuff.Mode.SRC_IN);
        Drawable drawable2= fadeSeekBar.getThumb();
        drawable2.setColorFilter(getResources().getColor(R.color.selected_color),PorterDuff.Mode.SRC_IN);
        fadeSeekBar.setOnSeekBarChangeListener(new VerticalSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                setAlpha(ChangeBackgroundView.this,progress);
                topImageView.setAlpha(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        fadeSeekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // While the bar is touched, parent views are asked not to intercept, so the sheet
                // or pager does not take over the drag. The request is released on ACTION_UP.
                // Returning false lets the seek bar handle the event itself.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_UP:
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }

                return false;
            }
        });

        // Each of the eight hold buttons follows the same pattern. On press it tints its
        // background, stores its action code and starts the repeat. On release or cancel it stops
        // the repeat, clears the code and removes the tint. This button uses code 1, which turns
        // the photo one degree counter-clockwise per tick.
        left_rotation.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        Drawable drawable1 =left_rotation.getBackground();
                        drawable1 .setColorFilter(getResources().getColor(R.color.selected_color), PorterDuff.Mode.SRC_IN);

                        repeatAction = 1;
                        startRepeat();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        stopRepeat();
                        repeatAction = 0;

                        drawable1 =left_rotation.getBackground();
                        drawable1 .setColorFilter(null);
                        break;

                }
                // Returning true keeps the ACTION_UP or ACTION_CANCEL event coming to this button,
                // which stops the repeat and clears the tint.
                return true;
            }
        });
        // Code 2 turns the photo one degree clockwise per tick.
        right_rotation.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        Drawable drawable1 =right_rotation.getBackground();
                        drawable1 .setColorFilter(getResources().getColor(R.color.selected_color), PorterDuff.Mode.SRC_IN);

                        repeatAction = 2;
                        startRepeat();
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        stopRepeat();
                        repeatAction = 0;

                        drawable1 =right_rotation.getBackground();
                        drawable1 .setColorFilter(null);
                        break;
                }
                return true;
            }
        });

        // Code 3 moves the focus left by 1.5 px per tick, down to 0.
        left.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        Drawable drawable1 =left.getBackground();
                        drawable1 .setColorFilter(getResources().getColor(R.color.selected_color), PorterDuff.Mode.SRC_IN);

                        repeatAction = 3;
                        startRepeat();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        stopRepeat();
                        repeatAction = 0;

                        drawable1 =left.getBackground();
                        drawable1 .setColorFilter(null);
                        break;

                }
                return true;
            }
        });
        // Code 4 moves the focus right by 1.5 px per tick, up to rootWidth.
        right.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        Drawable drawable1 =right.getBackground();
                        drawable1 .setColorFilter(getResources().getColor(R.color.selected_color), PorterDuff.Mode.SRC_IN);

                        repeatAction = 4;
                        startRepeat();
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        stopRepeat();
                        repeatAction = 0;

                        drawable1 =right.getBackground();
                        drawable1 .setColorFilter(null);
                        break;
                }
                return true;
            }
        });

        // Code 5 moves the focus up, down to 0.
        up.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        Drawable drawable1 =up.getBackground();
                        drawable1 .setColorFilter(getResources().getColor(R.color.selected_color), PorterDuff.Mode.SRC_IN);

                        repeatAction = 5;
                        startRepeat();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        stopRepeat();
                        repeatAction = 0;

                        drawable1 =up.getBackground();
                        drawable1 .setColorFilter(null);
                        break;

                }
                return true;
            }
        });
        // Code 6 moves the focus down, up to rootHeight.
        down.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        Drawable drawable1 =down.getBackground();
                        drawable1 .setColorFilter(getResources().getColor(R.color.selected_color), PorterDuff.Mode.SRC_IN);

                        repeatAction = 6;
                        startRepeat();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        stopRepeat();
                        repeatAction = 0;

                        drawable1 =down.getBackground();
                        drawable1 .setColorFilter(null);
                        break;
                }
                return true;
            }
        });

        // Code 7 shrinks the scale by 0.01 per tick, down to 0.1.
        zoom_decrement.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        Drawable drawable1 =zoom_decrement.getBackground();
                        drawable1 .setColorFilter(getResources().getColor(R.color.selected_color), PorterDuff.Mode.SRC_IN);

                        repeatAction = 7;
                        startRepeat();
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        stopRepeat();
                        repeatAction = 0;

                        drawable1 =zoom_decrement.getBackground();
                        drawable1 .setColorFilter(null);
                        break;
                }
                return true;
            }
        });

        // Code 8 grows the scale by 0.01 per tick, up to 4.
        zoom_increment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        Drawable drawable1 =zoom_increment.getBackground();
                        drawable1 .setColorFilter(getResources().getColor(R.color.selected_color), PorterDuff.Mode.SRC_IN);

                        repeatAction = 8;
                        startRepeat();
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        stopRepeat();
                        repeatAction = 0;

                        drawable1 =zoom_increment.getBackground();
                        drawable1 .setColorFilter(null);
                        break;
                }
                return true;
            }
        });
        // Reopens the background grid from the edit sheet, the same way Back does, but it leaves
        // the fade bar as it is.
        bg_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                behavior_backgrounds.setState(BottomSheetBehavior.STATE_EXPANDED);
                behavior_bg_edit.setState(BottomSheetBehavior.STATE_COLLAPSED);
                isInbgImageEditLayout = false;
            }
        });

        baseFloatingActionButtonBG = findViewById(R.id.baseFloatingActionButtonBG);
        fab_flip = findViewById(R.id.fab_flip_bg);
        fab_fade = findViewById(R.id.fab_fade_bg);
        fab_eraser_bg = findViewById(R.id.fab_eraser_bg);

        baseFloatingActionButtonBG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFabHairStyleMenuOpen) {
                    showFABHairMenu();

                } else {
                    closeFABHairMenu();
                }
            }
        });
        // The FAB menu starts open, and the base button shows the minus icon. The base button's
        // click only toggles the menu position.
        showFABHairMenu();
        baseFloatingActionButtonBG.setImageDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.minus));
        fab_flip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each flip builds a new mirrored copy from editedBitmap, so editedBitmap itself
                // always stays unmirrored.
                isNormalOrientation=!isNormalOrientation;
                if(!isNormalOrientation){
                    topImageView.setImageBitmap(flip(editedBitmap,2));
                }else{
                    topImageView.setImageBitmap(editedBitmap);
                }

            }
        });
        fab_fade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the current mode string. "fade" means the bar is hidden, so a
                // click shows the bar and sets the tag to "unfade". The next click hides the bar
                // again.
                if(fab_fade.getTag().equals("fade")){
                    fab_fade.setImageResource(R.drawable.fade_hair);
                    fab_fade.setTag("unfade");
                    fadeSeekBar.setVisibility(View.VISIBLE);
                }else{
                    fab_fade.setImageResource(R.drawable.unfade_hair);
                    fab_fade.setTag("fade");
                    fadeSeekBar.setVisibility(View.GONE);
                }
            }
        });
        fab_eraser_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The eraser gets the cut-out person to erase and the uncut photo to repair from.
                Intent intent = new Intent(ChangeBackgroundView.this, ImageEraser.class);
                intent.putExtra("isComingFrom", "Bg_Eraser");
                intent.putExtra("image_Uri", saveInternalImage(ChangeBackgroundView.this, editedBitmap));
                intent.putExtra("image_Uri_ori", saveOriginalImage(ChangeBackgroundView.this, userBitmap));
                // onActivityResult reads the eraser's result.
                startActivityForResult(intent, Request_Code_Eraser);
            }
        });
        // setupTabIcons tinted this tab as unselected, and the selection listener was added after
        // the tab was already selected, so the first tab is tinted here by hand.
        tabLayout.getTabAt(0).getIcon().setColorFilter(getResources().getColor(R.color.selected_color), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Writes a full-quality PNG named temp_img.png into the app-private directory from getDir and
     * returns that directory's path. The eraser reads the file by its fixed name.
     */
    private String saveToInternalStorage(Bitmap bitmapImage){
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        File directory = cw.getDir("ManHairMustacheStylePRO", Context.MODE_PRIVATE);
        File mypath=new File(directory,"temp_img.png");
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
     * Same directory and file name as saveToInternalStorage, so the last call of either one
     * decides the file's content.
     */
    private String saveToInternalStorageFinal(Bitmap bitmapImage){
        ContextWrapper cw = new ContextWrapper(ChangeBackgroundView.this);
        File directory = cw.getDir("ManHairMustacheStylePRO", Context.MODE_PRIVATE);
        File mypath=new File(directory,"temp_img.png");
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
     * Writes temp_img100.png next to temp_img.png, so the photo without edits and the edited one
     * can both be handed over at the same time.
     */
    private String saveToInternalStorageOriginal(Bitmap bitmapImage){
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        File directory = cw.getDir("ManHairMustacheStylePRO", Context.MODE_PRIVATE);
        File mypath=new File(directory,"temp_img100.png");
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
     * Slides the three FABs back to their resting place and marks the menu closed.
     */
    public static void closeFABHairMenu() {
        isFabHairStyleMenuOpen = false;
        fab_flip.animate().translationY(0);
        fab_fade.animate().translationY(0);
        fab_eraser_bg.animate().translationY(0);
    }

    /**
     * Only one tab exists. Its icon starts tinted as unselected and is retinted in onCreate.
     */
    private void setupTabIcons() {

        // setting custom tab icons.
        tabLayout.getTabAt(0).setIcon(R.drawable.bg_gallery_main).setText("Backgrounds").getIcon().setColorFilter(getResources().getColor(R.color.unselected_color), PorterDuff.Mode.SRC_IN);
    }

    /**
     * A single page that shows the background grid, with 28 images.
     */
    private void setupViewPager(ViewPager viewPager) {
        ChangeBackgroundView.ViewPagerAdapter adapter = new ChangeBackgroundView.ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new CommonFragment("background", 28,this), "Backgrounds");
        viewPager.setAdapter(adapter);
    }

    /**
     * The category and count are kept in the fragment's arguments as well, so a page the framework
     * restores through the empty constructor shows the same grid.
     */
    public static class CommonFragment extends Fragment {
        /**
         * Set by the three-argument constructor, or read back from the arguments in onCreateView.
         * The screen size and density fields size the grid cells.
         */
        public String category;
        public int imageCount;
        public ChangeBackgroundView activity;
        public int screenWidth ,screenHeight;
        public float density = 0;
        public CommonFragment() {
        }

        public CommonFragment(String cat, int count,ChangeBackgroundView  act) {
            this.category = cat;
            this.imageCount = count;
            this.activity = act;
            Bundle args = new Bundle();
            args.putString("category", cat);
            args.putInt("imageCount", count);
            setArguments(args);
        }

        /**
         * Builds the background grid. The activity's static gridView and gridAdapter are pointed
         * at this page's grid, so onRestart can refresh it.
         */
        @Nullable
        @Override
        public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // A page restored by the framework has only its arguments.
            if (activity == null) {
                category = getArguments().getString("category");
                imageCount = getArguments().getInt("imageCount");
                activity = (ChangeBackgroundView) getActivity();
            }

            View view = inflater.inflate(R.layout.fragment_hair_style, container, false);

            DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
            screenWidth = displayMetrics.widthPixels;
            screenHeight = displayMetrics.heightPixels;
            density = displayMetrics.density;


            gridView = (GridView) view.findViewById(R.id.hairs_grid);
            gridAdapter =new ImageAdapter(getActivity(), category, imageCount);
            gridView.setAdapter(gridAdapter);

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    int imageNameResource;
                    // Positions 0 to 3 are free. Later ones need a subscription, or else the
                    // subscription screen opens and nothing changes. The full image name adds an
                    // underscore: position 4 loads background_5.
                    if(position<4){
                        imageNameResource = getActivity().getResources().getIdentifier(category + "_" + (position + 1), "drawable", getActivity().getPackageName());
                    }else{
                        if(MyApplicationClass.isSubscriptionPremiumUser){
                            imageNameResource = getActivity().getResources().getIdentifier(category + "_" + (position + 1), "drawable", getActivity().getPackageName());
                        }else{
                            Intent intent = new Intent(activity, SubscriptionActivity.class);
                            startActivity(intent);
                            return;
                        }
                    }


                    // The chosen background is fitted to the screen and shown behind the photo.
                    // The shared image size now holds the background's size, and the next ZoomEdit
                    // or onTouch centers the photo with it.
                    selectedImage = BitmapFactory.decodeResource(getResources(), imageNameResource);
                    selectedImage = resizeImageToNewSize(selectedImage,screenWidth,screenHeight);

                    bottom_imageView.setImageBitmap(selectedImage);
                    setImageWidth(selectedImage.getWidth());
                    setImageHeight(selectedImage.getHeight());
                    // Switches to the edit sheet and marks it open for Back.
                    isInbgImageEditLayout=true;
                    behavior_backgrounds.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    behavior_bg_edit.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            });

            return view;

        }

        /**
         * One cell for each image. Items and ids are just the positions.
         */
        public class ImageAdapter extends BaseAdapter {
            public final String categoryName;
            public final int itemCount;
            private Context con;


            public ImageAdapter(Context con, String categoryName, int itemCount) {
                this.con = con;
                this.categoryName = categoryName;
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
            public View getView(int position, View view, ViewGroup parent) {

                if (view == null) {
                    LayoutInflater inflater = (LayoutInflater) con
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    view = inflater.inflate(R.layout.grid_list, null);
                }

                Holder holder = new Holder();

                holder.imageView = (ImageView) view.findViewById(R.id.grid_imageView);
                // Each cell is a quarter of the screen less 10 dp per side length. The integer
                // division happens first, so with a 1080 px width and density 3 the width is 270 -
                // 30 = 240 px.
                holder.imageView.getLayoutParams().width=(int)((screenWidth/4)-(10*density));
                holder.imageView.getLayoutParams().height=(int)((screenHeight/4)-(10*density));
                holder.downloadSymbolView = (ImageView) view.findViewById(R.id.new_image_download_symbol);

                System.out.println("#### category_name + (position + 1) "+categoryName+(position + 1));
                // The grid looks up thumbnails with no underscore, for example background1 at
                // position 0, and loads them through Picasso.
                int imageNameResource = getActivity().getResources().getIdentifier(categoryName + (position + 1), "drawable", getActivity().getPackageName());
                Picasso.get().load(imageNameResource).into(holder.imageView);
                // The symbol is hidden on the first four cells, and on all cells for subscribers.
                // This matches the free range in the click handler.
                if((position<4) || (MyApplicationClass.isSubscriptionPremiumUser)){
                    holder.downloadSymbolView.setVisibility(View.INVISIBLE);
                }else{
                    holder.downloadSymbolView.setVisibility(View.VISIBLE);
                }

                return view;
            }

            public class Holder {
                public ImageView imageView;
                public ImageView downloadSymbolView;
            }
        }
    }

    /**
     * Titles and fragments are kept in two lists that line up by index. addFrag must be called
     * before the adapter is set on the pager.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
    /**
     * Deletes the cache directory tree and ignores any exception.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception ignored) {
        }
    }

    /**
     * Deletes depth first and stops at the first failure with false. A null path, or one that is
     * neither a file nor a directory, also gives false. On success the directory itself is removed
     * too.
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
     * Moves the three FABs down by 55, 100 and 145 dp. For example, with density 2.0 they land
     * 110, 200 and 290 px below their resting place.
     */
    public static void showFABHairMenu() {
        isFabHairStyleMenuOpen = true;
        fab_flip.animate().translationY(55 * density);
        fab_fade.animate().translationY(100 * density);
        fab_eraser_bg.animate().translationY(145 * density);
    }

    /**
     * Type 1 mirrors top to bottom and type 2 mirrors left to right. Any other type returns null.
     * The result is a new filtered bitmap of the same size.
     */
    public static Bitmap flip(Bitmap src, int type) {
        Matrix matrix = new Matrix();

        if(type==1){
            matrix.preScale(1.0f, -1.0f);
        }else if(type==2){
            matrix.preScale(-1.0f, 1.0f);
        }else {
            return null;
        }

        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * Scales the bitmap to fit inside width by height with its aspect ratio kept, using the
     * smaller of the two ratios, and scales up when the bitmap is smaller. For example, 2000x1000
     * into 1080x1920 gives ratios 0.54 and 1.92, so the result is 1080x540. If any exception
     * occurs, the input is returned as it was.
     */
    public static Bitmap resizeImageToNewSize(Bitmap sbitmap, int width, int height) {
        try {
            float newWidth = width;
            float newHeight = height;

            int oldWidth = sbitmap.getWidth();
            int oldHeight = sbitmap.getHeight();

            if (oldHeight != height || oldWidth != width) {
                float widthRatio = width / (float) oldWidth;
                float heightRatio = height / (float) oldHeight;

                if (widthRatio < heightRatio) {
                    newWidth = oldWidth * widthRatio;
                    newHeight = oldHeight * widthRatio;

                } else {
                    newWidth = oldWidth * heightRatio;
                    newHeight = oldHeight * heightRatio;
                }
            }

            sbitmap = Bitmap.createScaledBitmap(sbitmap, (int) newWidth, (int) newHeight, true);

        } catch (Exception e) {
            return sbitmap;
        }

        return sbitmap;
    }

    /**
     * The pinch factor multiplies the stored scale. For example, 0.5 times 1.2 gives 0.6. The
     * result is clamped to 0.1..5 before the next matrix rebuild.
     */
    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            ChangeBackgroundView inst = ChangeBackgroundView.this;
            float scaleFactor =getScaleFactor(inst);
            setScaleFactor(inst,scaleFactor *  detector.getScaleFactor());

            // Don't let the object get too small or too large.
            setScaleFactor(inst,Math.max(0.1f, Math.min(getScaleFactor(inst), 5.0f)));

            return true;
        }


    }

    /**
     * The detector's rotation delta is subtracted from the stored angle on each event.
     */
    public class RotateListener extends RotateGestureDetector.SimpleOnRotateGestureListener{
        @Override
        public boolean onRotate(RotateGestureDetector detector) {
            ChangeBackgroundView inst = ChangeBackgroundView.this;
            setRotationDegrees(inst,getRotationDegrees(inst)-detector.getRotationDegreesDelta());
            return true;
        }
    }

    /**
     * The drag's focus delta is added to the stored focus, and then each axis is clamped to the
     * measured root.
     */
    public class MoveListener extends MoveGestureDetector.SimpleOnMoveGestureListener {
        @Override
        public boolean onMove(MoveGestureDetector detector) {
            ChangeBackgroundView inst = ChangeBackgroundView.this;
            PointF d = detector.getFocusDelta();
            setFocusX(inst,getFocusX(inst)+d.x);
            setFocusY(inst,getFocusY(inst)+d.y);

            // Each axis is kept inside the root on its own.
            if(getFocusX(inst)<=0f){
                setFocusX(inst,0f);
            }
            if(getFocusY(inst)<=0f){
                setFocusY(inst,0f);
            }
            if(getFocusX(inst)>=inst.rootWidth){
                setFocusX(inst,inst.rootWidth);
            }
            if(getFocusY(inst)>=inst.rootHeight){
                setFocusY(inst,inst.rootHeight);
            }
            return true;
        }
    }

    public class ShoveListener extends ShoveGestureDetector.SimpleOnShoveGestureListener {
        @Override
        public boolean onShove(ShoveGestureDetector detector) {
            return true;
        }
    }

    /**
     * Called once from the pre-draw listener, after the root is measured. It centers the focus,
     * installs the touch listener and adds scale and translate onto mMatrix without a reset. For
     * example, with a 1080x1920 root, a 1080x540 image and scale 0.5, the half size is 270x135, so
     * the translation is (540-270, 960-135) = (270, 825). The detectors are created here, and
     * onTouch needs them.
     */
    public void RotatePanZoomHair(int root_width, int root_height) {

        mFocusY = root_height / 2.0f;
        mFocusX = root_width / 2.0f;
        topImageView.setOnTouchListener(this);

        float imageWidth = getImageWidth();
        float imageHeight = getImageHeight();

        float scaledImageCenterX = (imageWidth*mScaleFactor)/2;
        float scaledImageCenterY = (imageHeight*mScaleFactor)/2;

        mMatrix.postScale(mScaleFactor, mScaleFactor);
        // When the stored scale is at or below minScaleFactor, the matrix is scaled again by 0.3
        // and mScaleFactor becomes 0.3. The translation still uses the center that was computed
        // before this step.
        if(mScaleFactor <= minScaleFactor){
            mScaleFactor = 0.3f;
            mMatrix.postScale(0.3f,0.3f);
        }

        mMatrix.postTranslate(mFocusX - scaledImageCenterX,  mFocusY - scaledImageCenterY);
        topImageView.setImageMatrix(mMatrix);

        mScaleDetector = new ScaleGestureDetector(getApplicationContext(),new ScaleListener());
        mRotateDetector = new RotateGestureDetector(getApplicationContext(), new RotateListener());
        mMoveDetector = new MoveGestureDetector(getApplicationContext(), new MoveListener());
        mShoveDetector = new ShoveGestureDetector(getApplicationContext(), new ShoveListener());


    }

    /**
     * Finds the box around all pixels whose color value is not 0, that is, not fully transparent
     * black, by scanning columns from each side and rows from each edge. Each scan stops at the
     * first column or row that has such a pixel.
     */
    public Bitmap TrimBitmap(Bitmap bmp) {
        int imgHeight = bmp.getHeight();
        int imgWidth  = bmp.getWidth();

        //TRIM WIDTH - LEFT
        // A start bound that is still -1, or an end bound that is still 0, is not found yet.
        int startWidth = -1;
        for(int x = 0; x < imgWidth; x++) {
            if (startWidth == -1) {
                for (int y = 0; y < imgHeight; y++) {
                    if (bmp.getPixel(x, y) != 0) {
                        startWidth = x;
                        break;
                    }
                }
            } else break;
        }

        //TRIM WIDTH - RIGHT
        int endWidth  = 0;
        for(int x = imgWidth - 1; x >= 0; x--) {
            if(endWidth ==0) {
                for (int y = 0; y < imgHeight; y++) {
                    if (bmp.getPixel(x, y) != 0) {
                        endWidth = x;
                        break;
                    }
                }
            } else break;
        }

        //TRIM HEIGHT - TOP
        int startHeight = -1;
        for(int y = 0; y < imgHeight; y++) {
            if (startHeight == -1) {
                for (int x = 0; x < imgWidth; x++) {
                    if (bmp.getPixel(x, y) != 0) {
                        startHeight = y;
                        break;
                    }
                }
            } else break;
        }

        //TRIM HEIGHT - BOTTOM
        int endHeight = 0;
        for(int y = imgHeight - 1; y >= 0; y--) {
            if (endHeight == 0) {
                for (int x = 0; x < imgWidth; x++) {
                    if (bmp.getPixel(x, y) != 0) {
                        endHeight = y;
                        break;
                    }
                }
            } else break;
        }
        // With no such pixel at all, the crop keeps the first pixel. Both bounds are inside it.
        if (startWidth == -1) {
            startWidth = 0;
            startHeight = 0;
        }
        // For example, in a 100x100 bitmap with content in columns 10..89 and rows 20..79, the
        // crop starts at (10, 20) and is 80x60.
        return Bitmap.createBitmap(bmp, startWidth, startHeight, endWidth-startWidth+1, endHeight-startHeight+1);
    }

    /**
     * Gives the top view, the bottom view and the root the background's pixel size, then waits for
     * the first pre-draw to read the root's measured size. The listener removes itself first, so
     * it runs only once, and returning true lets that frame draw.
     */
    public void ZoomCode() {
        topImageView.getLayoutParams().width = selectedImage.getWidth();
        topImageView.getLayoutParams().height = selectedImage.getHeight();

        bottom_imageView.getLayoutParams().width = selectedImage.getWidth();
        bottom_imageView.getLayoutParams().height = selectedImage.getHeight();

        rootBgLayout.getLayoutParams().width = selectedImage.getWidth();
        rootBgLayout.getLayoutParams().height = selectedImage.getHeight();


        rootBgLayout.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        rootBgLayout.getViewTreeObserver().removeOnPreDrawListener(this);

                        rootWidth = rootBgLayout.getMeasuredWidth();
                        rootHeight = rootBgLayout.getMeasuredHeight();

                        System.out.println("#### mImageWidth "+getImageWidth() + " mImageHeight "+getImageHeight());
                        System.out.println("#### root_width "+rootWidth + " root_height "+rootHeight);

                        RotatePanZoomHair(rootWidth,rootHeight);


                        return true;
                    }
                });
    }

    /**
     * The matrix scales the photo, turns it about the center of the scaled photo, and then moves
     * that center onto the focus. For example, a 1080x540 image at scale 0.5 with focus (540, 960)
     * gets center (270, 135) and translation (270, 825). The alpha is applied again as well.
     */
    public void ZoomEdit(){
        float scaledImageCenterX = (getImageWidth()*mScaleFactor)/2;
        float scaledImageCenterY = (getImageHeight()*mScaleFactor)/2;
        mMatrix.reset();
        mMatrix.postScale(mScaleFactor, mScaleFactor);
        mMatrix.postRotate(mRotationDegrees, scaledImageCenterX,  scaledImageCenterY);
        mMatrix.postTranslate(getFocusX(this) - scaledImageCenterX,  getFocusY(this) - scaledImageCenterY);
        topImageView.setImageMatrix(mMatrix);
        topImageView.setAlpha(getAlpha(this));

    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        mScaleDetector.onTouchEvent(event);
        mRotateDetector.onTouchEvent(event);
        mMoveDetector.onTouchEvent(event);
        mShoveDetector.onTouchEvent(event);

        float scaledImageCenterX = (getImageWidth()*mScaleFactor)/2;
        float scaledImageCenterY = (getImageHeight()*mScaleFactor)/2;
        mMatrix.reset();
        mMatrix.postScale(mScaleFactor, mScaleFactor);
        mMatrix.postRotate(mRotationDegrees, scaledImageCenterX,  scaledImageCenterY);
        mMatrix.postTranslate(getFocusX(this) - scaledImageCenterX,  getFocusY(this) - scaledImageCenterY);
        ImageView view1 = (ImageView) view;
        view1.setImageMatrix(mMatrix);
        view1.setAlpha(getAlpha(this));

        return true;
    }

    /**
     * Asks for finalization and garbage collection, which the runtime may do or skip.
     */
    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * The drawing cache is used only to get the root's size, and the copy is taken before the
     * cache is turned off. The root is then drawn into a new ARGB_8888 bitmap, so the result holds
     * the background and the photo with its current matrix and alpha.
     */
    public Bitmap getScreenShot() {
        View view = findViewById(R.id.root_bg_layout);
        view.setDrawingCacheEnabled(true);
        Bitmap b1 = view.getDrawingCache();//take bitmap from the rootlayout
        Bitmap b = Bitmap.createBitmap(b1);
        view.setDrawingCacheEnabled(false);

        Bitmap screenShot = Bitmap.createBitmap(b.getWidth(), b.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(screenShot);
        view.draw(c);

        return screenShot;
    }

    /**
     * The random number from 0 to 9999 goes into the file name, so names can repeat. For example,
     * n = 42 gives man_hairstyle_pro42.png on newer versions and man_hairstyle_pro_42.png on older
     * ones.
     */
    public Uri FinalSaveBitmap(Bitmap finalBitmap) {
        FileOutputStream outputStream = null;
        Uri savedImageUri = null;
        int n = new Random().nextInt(10000);
        // From Android 10 the image is written through MediaStore into
        // Pictures/ManHairMustacheStylePRO, and the result is a content Uri. On older versions it
        // is written straight to external storage and registered through the DATA column, and the
        // result is a file Uri, or null if that write fails.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "man_hairstyle_pro" + n + ".png");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "ManHairMustacheStylePRO");

            savedImageUri = getContentResolver()
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            System.out.println("#### savedImageUri >Q " + savedImageUri);
            try {
                outputStream = (FileOutputStream) getContentResolver().openOutputStream(Objects.requireNonNull(savedImageUri));
                finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                Objects.requireNonNull(outputStream);
                outputStream.flush();
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            File rootPath = new File(Environment.getExternalStorageDirectory() + "/ManHairMustacheStylePRO");

            if (!rootPath.exists()) {
                rootPath.mkdirs();
            }

            final File myImageFile = new File(rootPath, String.format("%s_%d.png", "man_hairstyle_pro", n));
            try {
                outputStream = new FileOutputStream(myImageFile);
                finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
            } catch (Exception e) {
                // A failed write is not registered and is reported as null.
                return null;
            }

            ContentValues values = new ContentValues(3);
            values.put(MediaStore.Images.Media.TITLE, "man_hairstyle_pro");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
            values.put(MediaStore.MediaColumns.DATA, myImageFile.getAbsolutePath());
            savedImageUri = Uri.fromFile(myImageFile.getAbsoluteFile());
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            System.out.println("#### savedImageUri <Q " + savedImageUri);
        }
        return savedImageUri;
    }

    /**
     * When segmentation ends, the shown photo is replaced by the mask that segmentHelper generates
     * from the photo without edits, and the progress dialog is closed.
     */
    @Override
    public void imageProcessed() {
        topImageView.setImageBitmap(null);
        editedBitmap=segmentHelper.generateMaskImage(userBitmap);
        System.out.println("############ Cutted myLogo "+ editedBitmap);
        topImageView.setImageBitmap(editedBitmap);
        progressDialog.dismiss();
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }


    /**
     * Returns true only if the first running task's top activity belongs to another package. An
     * empty list, or any exception, gives false.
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
        } catch (Exception ignored) {

        }
        return false;
    }

    /**
     * The eraser returns a directory in erase_image, and the file is read from temp_img.png inside
     * it. The result is fitted to the screen, not to the background, and is shown mirrored again
     * if flip mode is on.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Request_Code_Eraser && resultCode == 3) {
            String uri = data.getStringExtra("erase_image");
            try {
                File f = new File(uri, "temp_img.png");
                InputStream inputStream = new FileInputStream(f);
                editedBitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
            }catch (IOException e) {
                e.printStackTrace();
            }

            editedBitmap=resizeImageToNewSize(editedBitmap,screenWidth,screenHeight);
            if(!isNormalOrientation){
                topImageView.setImageBitmap(flip(editedBitmap,2));
            }else{
                topImageView.setImageBitmap(editedBitmap);
            }
        }
    }

    /**
     * Recycles the three bitmaps and sets them to null. The edit-sheet flag is reset because the
     * static flag outlives this activity. The cache directory is cleared before the activity is
     * torn down.
     */
    @Override
    public final void onDestroy() {
        isInbgImageEditLayout = false;
        if (selectedImage != null) {
            selectedImage.recycle();
            selectedImage = null;
        }
        if (userBitmap != null) {
            userBitmap.recycle();
            userBitmap = null;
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
     * When returning, for example from the subscription screen, a subscriber's grid is refreshed
     * so the symbols are hidden. Any progress dialog still showing is closed.
     */
    @Override
    public final void onRestart() {
        super.onRestart();
        if (MyApplicationClass.isSubscriptionPremiumUser) {
            gridAdapter.notifyDataSetChanged();
            gridView.setAdapter(gridAdapter);
        }
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}
