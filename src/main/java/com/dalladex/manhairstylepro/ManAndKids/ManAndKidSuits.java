/*
 * Builds an editor that stacks a photo loaded from a private file, a chosen outfit image and an
 * optional background, then saves the stack as one picture. onCreate decodes the photo into
 * originalBitmap and shows it in bottom_image. It then sets up two bottom sheets, a tab pager of
 * SuitFragment grids, the floating option buttons and the hold-to-repeat control buttons. Grid
 * taps in SuitFragment write straight into the static top_image, bg_image_view and
 * suit_selectedImage, so the fragments and the activity share state through static fields. Touch
 * gestures and held buttons both edit mScaleFactor, mRotationDegrees and mFocusX/mFocusY, which
 * are turned into bottom_image's matrix. ZoomCode must run after suit_selectedImage is set,
 * because it sizes every layer from that bitmap and starts gesture handling only once the root has
 * been measured.
 */
package com.dalladex.manhairstylepro.ManAndKids;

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
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.net.Uri;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalladex.manhairstylepro.ImageEraser;
import com.dalladex.manhairstylepro.MatrixGestures.MoveGestureDetector;
import com.dalladex.manhairstylepro.MatrixGestures.RotateGestureDetector;
import com.dalladex.manhairstylepro.MatrixGestures.ShoveGestureDetector;
import com.dalladex.manhairstylepro.R;
import com.dalladex.manhairstylepro.ShareImage;
import com.dalladex.manhairstylepro.SubscriptionActivity;
import com.dalladex.manhairstylepro.Usage.MyApplicationClass;
import com.example.selfiesegmentation.util.ProcessedListener;
import com.example.selfiesegmentation.util.SegmentHelper;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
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

public class ManAndKidSuits extends AppCompatActivity implements View.OnTouchListener , ProcessedListener {
    /**
     * Display density copied from the metrics in onCreate. showFABHairMenu multiplies its dp
     * offsets by it, so it has to be set before that method first runs.
     */
    public static float density;
    /**
     * Grid of whichever SuitFragment created its view last. Each onCreateView overwrites this and
     * suitImageAdapter, so onRestart refreshes only the most recently built page.
     */
    public static GridView hairsGrid;
    public static SuitFragment.ImageAdapter suitImageAdapter;
    public static FloatingActionButton fab_edit_options;
    public static FloatingActionButton fab_suit_flip;

    /**
     * True while the four option buttons are slid out. The fab_edit_options click handler reads it
     * to choose between opening and closing.
     */
    public static boolean isFabHairStyleMenuOpen = false;
    /**
     * Request code passed to ImageEraser. onActivityResult acts only when this code comes back
     * together with a result code of 2.
     */
    public static int Request_Code_Eraser = 2;
    public static FloatingActionButton fab_face_flip;
    public static FloatingActionButton fab_bg_color;
    public static FloatingActionButton fab_eraser;
    public static BottomSheetBehavior behavior_suit;
    public static BottomSheetBehavior behavior_suit_edit;
    /**
     * True while the edit sheet is expanded and the grid sheet collapsed. onBackPressed reads it
     * to return to the grids instead of asking to leave, and onDestroy resets it because a static
     * outlives the activity.
     */
    public static boolean isInSuitImageEditLayout;
    public static ImageView bg_image_view;
    /**
     * Outfit bitmap shown in top_image, fitted to the screen. Its width and height also set the
     * size of the root and of all three layers in ZoomCode.
     */
    public static Bitmap suit_selectedImage;
    /**
     * Photo layer, and the only view whose image matrix the gestures and control buttons rewrite.
     */
    public static ImageView bottom_image;
    public static ImageView top_image;
    /**
     * Size of the fitted photo as recorded in onCreate. The matrix code halves these after scaling
     * them by mScaleFactor to find the centre of the displayed photo.
     */
    private static int mImageWidth;
    private static int mImageHeight;
    public ImageButton zoom_increment;
    public ImageButton zoom_decrement;
    public ImageButton left_rotation;
    public ImageButton right_rotation;
    public ImageButton left;
    public ImageButton right;
    public ImageButton up;
    public ImageButton down;
    public ImageButton bg_gallery;
    public ProgressDialog progressDialog;
    public SegmentHelper segmentHelper;
    /**
     * originalBitmap is the photo fitted to the screen and passed to the eraser and to
     * segmentation as the unedited source. currentBitmap is the version that is shown, flipped and
     * replaced by edits.
     */
    public Bitmap originalBitmap, currentBitmap;
    public Context context;
    public int screenWidth, screenHeight;
    /**
     * Measured size of rootRelative, filled in by the pre-draw listener in ZoomCode. It bounds the
     * focus point in MoveListener and zoomRunnable and stays 0 until that listener has run.
     */
    public int rootWidth, rootHeight;
    public RelativeLayout rootRelative , suitSheetLayout , suitEditSheetLayout;
    /**
     * Image matrix of bottom_image. onTouch and ZoomEdit rebuild it from scratch on each use:
     * scale, then rotate about the scaled photo's centre, then translate so that centre lands on
     * (mFocusX, mFocusY).
     */
    private Matrix mMatrix = new Matrix();
    private ScaleGestureDetector mScaleDetector;
    private RotateGestureDetector mRotateDetector;
    private MoveGestureDetector mMoveDetector;
    private ShoveGestureDetector mShoveDetector;
    /**
     * Starting scale of the photo layer. Pinch gestures keep it within 0.1 to 5, while the zoom
     * buttons stop it near 0.1 and 4.
     */
    private float mScaleFactor = .6f;
    private float minScaleFactor = .1f;
    private float mRotationDegrees = 0.f;
    /**
     * Point in root coordinates where the centre of the scaled photo is placed. It starts at the
     * root's centre in RotatePanZoomHair.
     */
    private float mFocusX = 0.f;
    private float mFocusY = 0.f;
    /**
     * Passed to ImageView.setAlpha(int), where 255 is fully opaque, so the photo layer is drawn
     * without fading.
     */
    private int mAlpha = 255;
    /**
     * flipState true means currentBitmap is in its unmirrored form. Each fab_suit_flip press
     * toggles it, and the eraser round-trip uses it to undo and then redo the mirroring.
     */
    public Boolean flipDefault = true;
    public Boolean flipState = flipDefault;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    public InterstitialAd interstitialAd;
    public FrameLayout fullscreenAdLayout;

    /**
     * Handler created on the main thread while the activity is constructed, so its delayed startup
     * tasks run on the UI thread.
     */
    public final Handler uiHandler = new Handler();

    private int mInterval = 50; // 50 milliseconds by default, can be changed
    /**
     * Queue on which zoomRunnable reposts itself. stopZoom removes the pending post from this same
     * handler.
     */
    private Handler mHandler = new Handler();

    /**
     * Runs one step at once. The step's finally block reposts it every mInterval ms, so a held
     * button repeats until stopZoom removes the next post.
     */
    public final void startZoom() {
        zoomRunnable.run();
    }

    /**
     * Removes the queued next step, which ends the repeat chain that startZoom began.
     */
    public final void stopZoom() {
        mHandler.removeCallbacks(zoomRunnable);
    }

    /**
     * Slides the four option buttons back to their resting position under fab_edit_options and
     * marks the menu closed.
     */
    public static void closeFABHairMenu() {
        ManAndKidSuits.isFabHairStyleMenuOpen = false;
        fab_suit_flip.animate().translationY(0);
        fab_face_flip.animate().translationY(0);
        fab_bg_color.animate().translationY(0);
        fab_eraser.animate().translationY(0);
    }

    /**
     * Deletes the app's cache directory tree. Any exception is swallowed, so teardown in onDestroy
     * continues.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception ignored) {
        }
    }

    /**
     * Works depth first, deleting a directory only after all of its children are gone. It stops at
     * the first child that cannot be removed and returns false, leaving the rest in place. A null
     * path, or one that is neither a file nor a directory, also gives false.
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
     * Type 1 mirrors top to bottom (y scaled by -1), type 2 mirrors left to right, and any other
     * type returns null. The result is a new bitmap built from src through the matrix, with
     * filtering on.
     */
    public static Bitmap flip(Bitmap src, int type) {
        Matrix m = new Matrix();
        if (type == 1) {
            m.preScale(1, -1);
        } else if (type == 2) {
            m.preScale(-1, 1);
        } else {
            return null;
        }
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);
    }

    /**
     * Fits the bitmap inside maxWidth by maxHeight, keeping its aspect ratio by using the smaller
     * of the two ratios. This can also enlarge the bitmap. Example: 1000x500 into 1080x1920 gives
     * ratios 1.08 and 3.84, so the result is 1080x540. Sizes are truncated to int. On any
     * exception, such as a null input, the input is returned unchanged.
     */
    public static Bitmap resizeImageToNewSize(Bitmap realImage, int maxWidth, int maxHeight) {
        float ratio;
        float width;
        float height;
        try {
            int srcWidth = realImage.getWidth();
            int srcHeight = realImage.getHeight();
            if (srcHeight == maxHeight && srcWidth == maxWidth) {
                width = maxWidth;
                height = maxHeight;
            } else {
                ratio = Math.min((float) maxWidth / srcWidth, (float) maxHeight / srcHeight);
                width = ratio * srcWidth;
                height = ratio * srcHeight;
            }
            realImage = Bitmap.createScaledBitmap(realImage, (int) width, (int) height, true);
        } catch (Exception e) {
        }
        return realImage;
    }

    /**
     * Returns the width recorded in onCreate from the fitted photo.
     */
    public static int getImageWidth() {
        return mImageWidth;
    }

    public static int getImageHeight() {
        return mImageHeight;
    }

    /**
     * The three static wrappers call the instance's private writers. Each returns the directory
     * path, not the file path, so the receiver has to know the fixed file name inside it.
     */
    public static String saveToEraserStorage(ManAndKidSuits manAndKidSuits, Bitmap bitmapImage) {
        return manAndKidSuits.saveToInternalStorage(bitmapImage);
    }

    /**
     * Writes temp_img.png into the final directory. ShareImage later receives that directory.
     */
    public static String saveToFinalStorage(ManAndKidSuits manAndKidSuits, Bitmap bitmapImage) {
        return manAndKidSuits.saveToInternalStorageFinal(bitmapImage);
    }

    /**
     * Stores the unedited photo as temp_img100.png in the same directory as the final image, so it
     * does not overwrite temp_img.png there.
     */
    public static String saveToOriginalStorage(ManAndKidSuits manAndKidSuits,Bitmap bitmapImage) {
        return manAndKidSuits.saveToInternalStorageOriginal(bitmapImage);
    }

    /**
     * The first back press from the edit sheet returns to the grid sheet. Otherwise a dialog that
     * cannot be cancelled asks before finishing, and "No" only closes the dialog.
     */
    @Override
    public void onBackPressed() {
        if (isInSuitImageEditLayout) {
            behavior_suit_edit.setState(BottomSheetBehavior.STATE_COLLAPSED);
            behavior_suit.setState(BottomSheetBehavior.STATE_EXPANDED);
            isInSuitImageEditLayout = false;
        } else {
            new AlertDialog.Builder(this).setMessage("       Do you want to go back ? ").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            }).show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or the window refuses it
        // with an exception.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_man_and_kid_suits);

        // One progress dialog is reused by the save button, imageProcessed and onRestart.
        progressDialog = new ProgressDialog(ManAndKidSuits.this);
        segmentHelper = new SegmentHelper(this);

        // Init Ad
        fullscreenAdLayout = findViewById(R.id.fullscreenAd_layout);
        // The full-screen container starts hidden.
        fullscreenAdLayout.setVisibility(View.INVISIBLE);
        if (!MyApplicationClass.isSubscriptionPremiumUser) {
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 1000);
        }
        context = this;
        // The "image_Uri" extra holds a directory path, and temp_img.png inside it is decoded.
        // With a null extra, File treats the name as a path relative to the working directory, so
        // opening it fails and the activity finishes below.
        String profile = getIntent().getStringExtra("image_Uri");
        try {
            File f = new File(profile, "temp_img.png");
            FileInputStream inputStream = new FileInputStream(f);
            originalBitmap = BitmapFactory.decodeStream(inputStream);  // load file in bitmap
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The activity finishes and returns before any view setup when there is no photo, so the
        // rest of onCreate can assume originalBitmap is not null.
        if (originalBitmap == null) {
            super.finish();
            return;
        }
        // The pager gets its adapter before the tabs are linked, so setupWithViewPager makes one
        // tab per page. setupTabIcons indexes tabs 0 to 5 and relies on all six pages existing.
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        setupTabIcons();

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = metrics.density;

        rootRelative = findViewById(R.id.rootRelative);
        suitSheetLayout = findViewById(R.id.suit_sheet_scroll_layout);
        suitEditSheetLayout = findViewById(R.id.suit_edit_sheet_scroll_layout);
        bg_image_view = findViewById(R.id.bg_imageView);
        bottom_image = findViewById(R.id.bottom_image);
        top_image = findViewById(R.id.top_image);

        // Fits the photo to the screen. currentBitmap refers to the same bitmap until the delayed
        // task below replaces it.
        originalBitmap = resizeImageToNewSize(originalBitmap, screenWidth, screenHeight);
        currentBitmap = originalBitmap;
        // The photo size is captured here from the fitted photo, before any trimming, and used
        // later for matrix centring.
        mImageWidth = currentBitmap.getWidth();
        mImageHeight = currentBitmap.getHeight();
        bottom_image.setImageBitmap(currentBitmap);

        // After 300 ms, giving bottom_image time to lay out and draw, the task copies what the
        // view draws from its drawing cache. It trims the fully transparent borders with
        // TrimBitmap, and the trimmed copy becomes currentBitmap.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (currentBitmap != null) {
                    currentBitmap = currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    bottom_image.buildDrawingCache();
                    Bitmap bmap = bottom_image.getDrawingCache();
                    Bitmap resizedBitmap = bmap.copy(bmap.getConfig(), true);
                    bottom_image.setDrawingCacheEnabled(false);
                    currentBitmap = TrimBitmap(resizedBitmap);
                }
            }
        }, 300);

        // The default outfit is suit_1, fitted to the screen. Its size drives the layer sizes in
        // ZoomCode.
        suit_selectedImage = BitmapFactory.decodeResource(getResources(),
                R.drawable.suit_1);
        suit_selectedImage = resizeImageToNewSize(suit_selectedImage, screenWidth, screenHeight);

        fab_edit_options = findViewById(R.id.baseFloatingActionButton);
        fab_suit_flip = findViewById(R.id.fab_suit_flip);
        fab_face_flip = findViewById(R.id.fab_face_flip);
        fab_bg_color = findViewById(R.id.fab_bg_color);
        fab_eraser = findViewById(R.id.fab_eraser);

        // The grid sheet is 40 percent of the screen height, for example 768 px on a 1920 px
        // screen.
        suitSheetLayout.getLayoutParams().height = (int) (screenHeight * 0.4);
        behavior_suit = BottomSheetBehavior.from(suitSheetLayout);
        behavior_suit_edit = BottomSheetBehavior.from(suitEditSheetLayout);

        // The grid sheet opens after one second. The edit sheet is collapsed both now and again
        // after the same delay.
        uiHandler.postDelayed(new Runnable() {
            public void run() {
                behavior_suit.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }, 1000);
        behavior_suit_edit.setState(BottomSheetBehavior.STATE_COLLAPSED);
        uiHandler.postDelayed(new Runnable() {
            public void run() {
                behavior_suit_edit.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }, 1000);
        behavior_suit.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        behavior_suit_edit.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });

        // SRC_IN tinting replaces each icon's colour while keeping its shape. The selected tab
        // gets selected_color and the tab being left gets unselected_color back.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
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

        fab_edit_options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ManAndKidSuits.isFabHairStyleMenuOpen) {
                    closeFABHairMenu();
                } else {
                    showFABHairMenu();
                }
            }
        });

        // The menu starts open, so the toggle button shows the minus icon from the start.
        showFABHairMenu();
        fab_edit_options.setImageDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.minus));

        // Mirrors the photo layer left to right and toggles flipState. The eraser round-trip
        // relies on that flag to know whether currentBitmap is mirrored.
        fab_suit_flip.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                currentBitmap = flip(currentBitmap, 2);
                bottom_image.setImageBitmap(currentBitmap);
                flipState = !flipState;
            }
        });

        // Mirrors the outfit layer left to right and switches to the edit sheet if it is not
        // already showing.
        fab_face_flip.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                suit_selectedImage = flip(suit_selectedImage, 2);
                top_image.setImageBitmap(suit_selectedImage);

                if (!isInSuitImageEditLayout) {
                    behavior_suit_edit.setState(BottomSheetBehavior.STATE_EXPANDED);
                    behavior_suit.setState(BottomSheetBehavior.STATE_COLLAPSED);

                    isInSuitImageEditLayout = true;
                }
            }
        });

        // Clears any background image first, then opens a flower-wheel colour picker. OK applies
        // the colour through changeBackgroundColor, while cancel leaves the background image
        // cleared.
        fab_bg_color.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                bg_image_view.setImageResource(R.color.transparent);
                ColorPickerDialogBuilder
                        .with(ManAndKidSuits.this)
                        .setTitle("Choose color")
                        .initialColor(getResources().getColor(R.color.unselected_color))
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors) {
                                changeBackgroundColor(lastSelectedColor);
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .build()
                        .show();
            }
        });

        // Saves the photo layer and the unedited photo into private storage and opens ImageEraser
        // with both directory paths and "Suits" as the origin. The result comes back in
        // onActivityResult.
        fab_eraser.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (ManAndKidSuits.suit_selectedImage != null) {
                    Intent intent = new Intent(ManAndKidSuits.this, ImageEraser.class);
                    // Eraser receives the photo layer alone, unmirrored like the uncut photo to
                    // repair from.
                    String image_uri = saveToEraserStorage(ManAndKidSuits.this, flipState ? currentBitmap : flip(currentBitmap, 2));
                    intent.putExtra("image_Uri", image_uri);
                    intent.putExtra("image_Uri_ori", saveToOriginalStorage(ManAndKidSuits.this, originalBitmap));
                    intent.putExtra("isComingFrom", "Suits");
                    startActivityForResult(intent, Request_Code_Eraser);

                } else {
                    Toast.makeText(ManAndKidSuits.this, "Image not found", Toast.LENGTH_SHORT).show();
                }
            }
        });

        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner cannot be cancelled by back or by touching outside, so the view
                // stays still until the screenshot is taken.
                progressDialog.setMessage("Processing ...");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setIndeterminate(false);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();

                try {
                    // After a fixed 5 s the screenshot is saved privately. Then the share screen,
                    // which saves it to shared storage, opens and this activity finishes.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            // The screenshot is taken from rootRelative, so it holds the
                            // background, photo and outfit layers exactly as they are composited
                            // on screen.
                            Bitmap screenShot = getScreenShot();
                            String outPut_Uri = saveToFinalStorage(ManAndKidSuits.this, screenShot);
                            Intent oDisplayIntent = new Intent(ManAndKidSuits.this, ShareImage.class);
                            oDisplayIntent.putExtra("outPut_Uri", outPut_Uri);
                            startActivity(oDisplayIntent);
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            finish();
                        }
                    }, 5000);
                } catch (Exception e) {

                }

            }
        });

        left_rotation = findViewById(R.id.left_rotation);
        right_rotation = findViewById(R.id.right_rotation);
        left = findViewById(R.id.left);
        right = findViewById(R.id.right);
        bg_gallery = findViewById(R.id.suit_gallery);
        up = findViewById(R.id.up);
        down = findViewById(R.id.down);
        zoom_increment = findViewById(R.id.zoom_increment);
        zoom_decrement = findViewById(R.id.zoom_decrement);
        // Each hold button follows this pattern. ACTION_DOWN dims the button to 0.8, sets its own
        // zoomMode code and starts the repeat, and release or cancel sets zoomMode to 0, stops it
        // and restores full opacity. Codes: 1 turns left, 2 turns right, 3 to 6 move left, right,
        // up and down, 7 shrinks and 8 grows, as zoomRunnable shows.
        left_rotation.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_MASK removes the pointer index. Returning true keeps the view receiving
                // the rest of the gesture, including the ACTION_UP or ACTION_CANCEL that stops the
                // repeat.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        zoomMode = 0;
                        try {
                            stopZoom();
                        } catch (Exception e) {
                        }
                        v.setAlpha((float) 1.0);
                        break;
                    case MotionEvent.ACTION_DOWN:
                        v.setAlpha((float) 0.8);
                        v.invalidate();
                        zoomMode = 1;
                        try {
                            startZoom();
                        } catch (Exception e) {
                        }
                        break;
                }
                return true;
            }
        });

        // Code 2 adds one degree per step. Held for about one second at 50 ms per step, the photo
        // turns about 20 degrees.
        right_rotation.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        zoomMode = 0;
                        try {
                            stopZoom();
                        } catch (Exception e) {
                        }
                        v.setAlpha((float) 1.0);
                        break;
                    case MotionEvent.ACTION_DOWN:
                        v.setAlpha((float) 0.8);
                        v.invalidate();
                        zoomMode = 2;
                        try {
                            startZoom();
                        } catch (Exception e) {
                        }
                        break;
                }
                return true;
            }
        });
        // Code 3 moves the focus 1.5 px left per step, stopping at the root's left edge.
        left.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        zoomMode = 0;
                        try {
                            stopZoom();
                        } catch (Exception e) {
                        }
                        v.setAlpha((float) 1.0);
                        break;
                    case MotionEvent.ACTION_DOWN:
                        v.setAlpha((float) 0.8);
                        v.invalidate();
                        zoomMode = 3;
                        try {
                            startZoom();
                        } catch (Exception e) {
                        }
                        break;
                }
                return true;
            }
        });
        // Code 4 moves the focus 1.5 px right per step, stopping at rootWidth.
        right.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        zoomMode = 0;
                        try {
                            stopZoom();
                        } catch (Exception e) {
                        }
                        v.setAlpha((float) 1.0);
                        break;
                    case MotionEvent.ACTION_DOWN:
                        v.setAlpha((float) 0.8);
                        v.invalidate();
                        zoomMode = 4;
                        try {
                            startZoom();
                        } catch (Exception e) {
                        }
                        break;
                }
                return true;
            }
        });

        // Code 5 lowers mFocusY by 1.5 px per step, moving the photo up until the focus reaches 0.
        up.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        zoomMode = 0;
                        try {
                            stopZoom();
                        } catch (Exception e) {
                        }
                        v.setAlpha((float) 1.0);
                        break;
                    case MotionEvent.ACTION_DOWN:
                        v.setAlpha((float) 0.8);
                        v.invalidate();
                        zoomMode = 5;
                        try {
                            startZoom();
                        } catch (Exception e) {
                        }

                        break;
                }
                return true;
            }
        });

        // Code 6 raises mFocusY by 1.5 px per step, moving the photo down until the focus reaches
        // rootHeight.
        down.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        zoomMode = 0;
                        try {
                            stopZoom();
                        } catch (Exception e) {
                        }
                        v.setAlpha((float) 1.0);
                        break;
                    case MotionEvent.ACTION_DOWN:
                        v.setAlpha((float) 0.8);
                        v.invalidate();
                        zoomMode = 6;
                        try {
                            startZoom();
                        } catch (Exception e) {
                        }

                        break;
                }
                return true;
            }
        });

        // Code 7 lowers the scale by 0.01 per step, down to about 0.1.
        zoom_decrement.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        zoomMode = 0;
                        try {
                            stopZoom();
                        } catch (Exception e) {
                        }
                        v.setAlpha((float) 1.0);
                        break;
                    case MotionEvent.ACTION_DOWN:
                        v.setAlpha((float) 0.8);
                        v.invalidate();
                        zoomMode = 7;
                        try {
                            startZoom();
                        } catch (Exception e) {
                        }

                        break;
                }
                return true;
            }
        });

        // Code 8 raises the scale by 0.01 per step, up to about 4.
        zoom_increment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        zoomMode = 0;
                        try {
                            stopZoom();
                        } catch (Exception e) {
                        }
                        v.setAlpha((float) 1.0);
                        break;
                    case MotionEvent.ACTION_DOWN:
                        v.setAlpha((float) 0.8);
                        v.invalidate();
                        zoomMode = 8;
                        try {
                            startZoom();
                        } catch (Exception e) {
                        }
                        break;
                }
                return true;
            }
        });

        bg_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back from the edit sheet to the suit grids.
                behavior_suit.setState(BottomSheetBehavior.STATE_EXPANDED);
                behavior_suit_edit.setState(BottomSheetBehavior.STATE_COLLAPSED);
                isInSuitImageEditLayout = false;
            }
        });

        // The tab listener was added after tab 0 had already been selected by the pager link, so
        // tab 0's selected tint is applied here by hand.
        ZoomCode();
        tabLayout.getTabAt(0).getIcon().setColorFilter(getResources().getColor(R.color.selected_color), PorterDuff.Mode.SRC_IN);

    }

    /**
     * Writes a PNG (the quality argument has no effect on lossless PNG) over the fixed name
     * temp_img.png in the eraser's private directory. Exceptions during the write are printed and
     * the directory path is still returned.
     */
    private String saveToInternalStorage(Bitmap bitmapImage) {
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        File directory = cw.getDir("ManHairMustacheStylePRO_Eraser", Context.MODE_PRIVATE);
        File mypath = new File(directory, "temp_img.png");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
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
     * Same write as the eraser version, but into the final directory that the save button hands to
     * ShareImage.
     */
    private String saveToInternalStorageFinal(Bitmap bitmapImage) {
        ContextWrapper cw = new ContextWrapper(this);
        File directory = cw.getDir("ManHairMustacheStylePRO", Context.MODE_PRIVATE);
        File mypath = new File(directory, "temp_img.png");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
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
     * Writes the unedited photo as temp_img100.png, which ImageEraser receives as "image_Uri_ori".
     */
    private String saveToInternalStorageOriginal(Bitmap bitmapImage) {
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        File directory = cw.getDir("ManHairMustacheStylePRO", Context.MODE_PRIVATE);
        File mypath = new File(directory, "temp_img100.png");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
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
     * The drawing-cache copy is used only for its width and height. The view is then drawn again
     * into a fresh ARGB_8888 bitmap of that size, which keeps transparent areas.
     */
    public Bitmap getScreenShot() {
        View view = findViewById(R.id.rootRelative);
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        Bitmap b = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        view.draw(c);
        return b;
    }

    /**
     * All six tabs start tinted unselected_color, and their labels replace the adapter's titles.
     * The indices follow the page order in setupViewPager.
     */
    private void setupTabIcons() {
        tabLayout.getTabAt(0).setIcon(R.drawable.man_suit).setText("Man").getIcon().setColorFilter(getResources().getColor(R.color.unselected_color), PorterDuff.Mode.SRC_IN);
        tabLayout.getTabAt(1).setIcon(R.drawable.kids_suits).setText("Kid").getIcon().setColorFilter(getResources().getColor(R.color.unselected_color), PorterDuff.Mode.SRC_IN);
        tabLayout.getTabAt(2).setIcon(R.drawable.bg_image).setText("Bgs").getIcon().setColorFilter(getResources().getColor(R.color.unselected_color), PorterDuff.Mode.SRC_IN);
        tabLayout.getTabAt(3).setIcon(R.drawable.traditional).setText("Traditional").getIcon().setColorFilter(getResources().getColor(R.color.unselected_color), PorterDuff.Mode.SRC_IN);
        tabLayout.getTabAt(4).setIcon(R.drawable.police).setText("Police").getIcon().setColorFilter(getResources().getColor(R.color.unselected_color), PorterDuff.Mode.SRC_IN);
        tabLayout.getTabAt(5).setIcon(R.drawable.army).setText("Army").getIcon().setColorFilter(getResources().getColor(R.color.unselected_color), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Each page gets a drawable name prefix and a cell count. Grid thumbnails load prefix plus
     * number and taps decode prefix, underscore, number. For example, "police" with 6 gives
     * thumbnails police1 to police6 and taps load police_1 to police_6. Cells from the fifth
     * onward need premium.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new SuitFragment("suit", 12, this), "Man");
        adapter.addFrag(new SuitFragment("ksuit", 21, this), "Kid");
        adapter.addFrag(new SuitFragment("bg", 36, this), "Bgs");
        adapter.addFrag(new SuitFragment("traditional", 12, this), "Traditional ");
        adapter.addFrag(new SuitFragment("police", 6, this), "Police ");
        adapter.addFrag(new SuitFragment("army", 6, this), "Army ");

        viewPager.setAdapter(adapter);
    }

    /**
     * Slides the buttons down by 55, 100, 145 and 190 dp, stepping 45 dp after the first. At
     * density 3 the eraser button ends 570 px below its rest position.
     */
    public static void showFABHairMenu() {
        ManAndKidSuits.isFabHairStyleMenuOpen = true;
        fab_suit_flip.animate().translationY(density * 55);
        fab_face_flip.animate().translationY(density * 100);
        fab_bg_color.animate().translationY(density * 145);
        fab_eraser.animate().translationY(density * 190);
    }

    /**
     * Writes the final PNG to shared storage and returns its Uri. From Android Q it goes through
     * MediaStore into Pictures/ManHairMustacheStylePRO. Earlier versions write a file under
     * external storage and register its path, or return null if that write fails.
     */
    public Uri FinalSaveBitmap(Bitmap finalBitmap) {
        Uri savedImageUri = null;
        OutputStream outStream = null;

        // A random suffix from 0 to 9999 is added to the file name. Two saves can still draw the
        // same number.
        Random r = new Random();
        int rand = r.nextInt(10000);

        // Only available after Android Version 29
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {


            // The MediaStore row is inserted first to obtain a content Uri, and the PNG is then
            // streamed into it. A null Uri from insert makes requireNonNull throw
            // NullPointerException, which the IOException handler does not catch.
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, "man_hairstyle_pro" + rand + ".png");
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES
                    + File.separator + "ManHairMustacheStylePRO");

            savedImageUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            System.out.println("#### savedImageUri >Q " + savedImageUri);
            try {
                outStream = this.getContentResolver().openOutputStream(Objects.requireNonNull(savedImageUri));
                finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                Objects.requireNonNull(outStream);
                outStream.flush();
                outStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            // Before Android Q the file goes under the root of external storage, for example
            // man_hairstyle_pro_42.png, and the folder is created if absent.
            File root = new File(Environment.getExternalStorageDirectory() + "/ManHairMustacheStylePRO");
            if (!root.exists()) {
                root.mkdirs();
            }

            File file = new File(root, String.format("%s_%d.png", "man_hairstyle_pro", rand));

            try {
                outStream = new FileOutputStream(file);
                finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                outStream.flush();
                outStream.close();
            } catch (Exception e) {
                // A failed write returns null before anything is registered with MediaStore.
                return null;
            }


            ContentValues values = new ContentValues(3);
            values.put(MediaStore.Images.Media.TITLE, "man_hairstyle_pro");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            // The caller receives a file Uri for the written path, not the content Uri that insert
            // returns for the registered row.
            savedImageUri = Uri.fromFile(file.getAbsoluteFile());
            this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            System.out.println("#### savedImageUri <Q " + savedImageUri);
        }
        return savedImageUri;
    }

    /**
     * Places the photo at the root's centre. Example: root 1080x1500, photo 1080x900 and scale 0.6
     * give focus (540,750), half the scaled size (324,270) and a translation of (216,480).
     * postScale builds on whatever mMatrix already holds, which is identity on the first call. The
     * detectors are created before any touch reaches onTouch, which needs them.
     */
    public void RotatePanZoomHair(int root_width, int root_height) {
        mFocusX = (float) root_width / 2;
        mFocusY = (float) root_height / 2;
        bottom_image.setOnTouchListener(this);
        float focusX = (float) getImageWidth() * mScaleFactor;
        float focusY = (float) getImageHeight() * mScaleFactor;
        focusX = focusX / 2;
        focusY = focusY / 2;

        mMatrix.postScale(mScaleFactor, mScaleFactor);
        if (mScaleFactor <= minScaleFactor) {
            mScaleFactor = .3f;
            mMatrix.postScale(mScaleFactor, mScaleFactor);
        }
        mMatrix.postTranslate(mFocusX - focusX, mFocusY - focusY);

        bottom_image.setImageMatrix(mMatrix);
        mScaleDetector = new ScaleGestureDetector(getApplicationContext(), new ScaleListener());
        mRotateDetector = new RotateGestureDetector(getApplicationContext(), new RotateListener());
        mMoveDetector = new MoveGestureDetector(getApplicationContext(), new MoveListener());
        mShoveDetector = new ShoveGestureDetector(getApplicationContext(), new ShoveListener());
    }

    /**
     * Every event goes to all four detectors, whose listeners update scale, rotation and focus.
     * The matrix is then rebuilt from those values in the same order as ZoomEdit. Returning true
     * keeps the gesture's later events coming to this view.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mRotateDetector.onTouchEvent(event);
        mMoveDetector.onTouchEvent(event);
        mShoveDetector.onTouchEvent(event);
        float focusX = (float) getImageWidth() * mScaleFactor;
        float focusY = (float) getImageHeight() * mScaleFactor;
        focusX = focusX / 2;
        focusY = focusY / 2;
        mMatrix.reset();
        mMatrix.postScale(mScaleFactor, mScaleFactor);
        mMatrix.postRotate(mRotationDegrees, focusX, focusY);
        mMatrix.postTranslate(mFocusX - focusX, mFocusY - focusY);
        ((ImageView) view).setImageMatrix(mMatrix);
        ((ImageView) view).setAlpha(mAlpha);
        return true;
    }

    /**
     * Multiplies the scale by the pinch ratio and clamps it. Example: 0.6 times 1.5 gives 0.9,
     * while 4 times 1.5 gives 6, which is cut to 5.
     */
    public class ScaleListener
            extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            mScaleFactor *= detector.getScaleFactor();
            // Don't let the object get too small or too large.
            mScaleFactor = Math.max(0.1f, Math.min(mScaleFactor, 5.0f));
            return true;
        }
    }

    /**
     * Subtracts the detector's rotation change for this event from mRotationDegrees, and onTouch
     * then applies the new angle.
     */
    public class RotateListener
            extends RotateGestureDetector.SimpleOnRotateGestureListener {
        @Override
        public boolean onRotate(RotateGestureDetector detector) {
            mRotationDegrees -= detector.getRotationDegreesDelta();
            return true;
        }
    }

    /**
     * Adds the finger movement to the focus point, then keeps each axis inside the root.
     */
    public class MoveListener
            extends MoveGestureDetector.SimpleOnMoveGestureListener {
        @Override
        public boolean onMove(MoveGestureDetector detector) {
            PointF d = detector.getFocusDelta();
            mFocusX += d.x;
            mFocusY += d.y;
            // Only the centre point is kept inside the root, so half of the photo can still hang
            // outside it. Example: rootWidth 1080, focus 1070 and a move of 20 give 1080.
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
     * Accepts the shove gesture without changing any transform state.
     */
    public class ShoveListener
            extends ShoveGestureDetector.SimpleOnShoveGestureListener {
        @Override
        public boolean onShove(ShoveGestureDetector detector) {
            return true;
        }
    }

    /**
     * Two parallel lists, where the same index gives a page and its title. Pages have to be added
     * before the adapter is set on the pager. setupTabIcons later replaces these titles with
     * labels that drop the trailing spaces.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public Fragment getItem(int position) {
            return this.mFragmentList.get(position);
        }

        public int getCount() {
            return this.mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            this.mFragmentList.add(fragment);
            this.mFragmentTitleList.add(title);
        }

        public CharSequence getPageTitle(int position) {
            return this.mFragmentTitleList.get(position);
        }
    }

    /**
     * One page per category. The constructor arguments set the drawable name prefix and how many
     * grid cells to show. Both are kept in the fragment's arguments as well, so a page the
     * framework restores through the empty constructor shows the same grid.
     */
    public static class SuitFragment extends Fragment {

        public String categoryName;
        public int imageCount;
        /**
         * Filled only by the three-argument constructor. It is null on a page restored by the
         * framework until onCreateView reads it from getActivity().
         */
        public ManAndKidSuits suitsActivity;
        public int screenWidth;
        public int screenHeight;
        public float density;

        public SuitFragment() {
        }

        public SuitFragment(String categoryName, int imageCount, ManAndKidSuits suitsActivity) {
            this.categoryName = categoryName;
            System.out.println("#### image_category_name " + this.categoryName);
            this.imageCount = imageCount;
            this.suitsActivity = suitsActivity;
            Bundle args = new Bundle();
            args.putString("categoryName", categoryName);
            args.putInt("imageCount", imageCount);
            setArguments(args);
        }

        /**
         * Each call overwrites the activity's static hairsGrid and suitImageAdapter. A tap on the
         * "bg" page sets the background image, and a tap on any other page replaces the outfit.
         * Cells 0 to 3 are open to all users. Other cells send non-premium users to
         * SubscriptionActivity and change nothing.
         */
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // A page restored by the framework has only its arguments.
            if (suitsActivity == null) {
                categoryName = getArguments().getString("categoryName");
                imageCount = getArguments().getInt("imageCount");
                suitsActivity = (ManAndKidSuits) getActivity();
            }
            View view = inflater.inflate(R.layout.fragment_hair_style, container, false);

            DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
            density = metrics.density;

            hairsGrid = view.findViewById(R.id.hairs_grid);
            suitImageAdapter = new ImageAdapter(getActivity(), categoryName, imageCount);
            hairsGrid.setAdapter(suitImageAdapter);
            hairsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    System.out.println("#### image_category_name " + categoryName + " position " + position);

                    if (categoryName.equals("bg")) {
                        Bitmap bgImage = null;
                        // Both branches decode prefix_(position+1), for example bg_6 for position
                        // 5. The premium check is the only difference between them.
                        if (position < 4) {

                            int resourceId = getActivity().getResources().getIdentifier(categoryName + "_" + (position + 1), "drawable", getActivity().getPackageName());
                            bgImage = BitmapFactory.decodeResource(getResources(),
                                    resourceId);
                            bgImage = resizeImageToNewSize(bgImage, screenWidth, screenHeight);
                            System.out.println("#### image_category_name " + categoryName + " images w " + bgImage.getWidth() + " h " + bgImage.getHeight());
                        } else {
                            if (!MyApplicationClass.isSubscriptionPremiumUser) {
                                Intent subPage = new Intent(suitsActivity, SubscriptionActivity.class);
                                startActivity(subPage);
                                return;
                            }
                            int resourceId = getActivity().getResources().getIdentifier(categoryName + "_" + (position + 1), "drawable", getActivity().getPackageName());
                            bgImage = BitmapFactory.decodeResource(getResources(),
                                    resourceId);
                            bgImage = resizeImageToNewSize(bgImage, screenWidth, screenHeight);
                            System.out.println("#### image_category_name " + categoryName + " images w " + bgImage.getWidth() + " h " + bgImage.getHeight());
                        }
                        // Making the background colour transparent removes any colour set earlier
                        // through changeBackgroundColor from behind the new image.
                        bg_image_view.setImageBitmap(bgImage);
                        bg_image_view.setBackgroundColor(getResources().getColor(R.color.transparent));

                    } else {
                        if (position < 4) {
                            int resourceId = getActivity().getResources().getIdentifier(categoryName + "_" + (position + 1), "drawable", getActivity().getPackageName());
                            // Only top_image and suit_selectedImage change here. ZoomCode is not
                            // run again, so the layer sizes keep the values taken from the default
                            // outfit.
                            suit_selectedImage = BitmapFactory.decodeResource(getResources(),
                                    resourceId);
                            suit_selectedImage = resizeImageToNewSize(suit_selectedImage, screenWidth, screenHeight);
                            top_image.setImageBitmap(suit_selectedImage);
                        } else {
                            if (!MyApplicationClass.isSubscriptionPremiumUser) {
                                Intent subPage = new Intent(suitsActivity, SubscriptionActivity.class);
                                startActivity(subPage);
                                return;
                            }
                            int resourceId = getActivity().getResources().getIdentifier(categoryName + "_" + (position + 1), "drawable", getActivity().getPackageName());
                            suit_selectedImage = BitmapFactory.decodeResource(getResources(),
                                    resourceId);
                            suit_selectedImage = resizeImageToNewSize(suit_selectedImage, screenWidth, screenHeight);
                            top_image.setImageBitmap(suit_selectedImage);
                        }
                    }

                    // Every accepted tap switches to the edit sheet. The subscription redirect
                    // returns before this point, so the sheets stay as they were.
                    behavior_suit_edit.setState(BottomSheetBehavior.STATE_EXPANDED);
                    behavior_suit.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    isInSuitImageEditLayout = true;

                }
            });
            return view;
        }

        /**
         * Serves imageCount cells, and both the item and the id of a cell are its position.
         */
        public class ImageAdapter extends BaseAdapter {
            public final String categoryName;
            public final int imageCount;
            private Context con;

            public ImageAdapter(Context context, String categoryName, int imageCount) {
                this.con = context;
                this.categoryName = categoryName;
                this.imageCount = imageCount;
            }

            public int getCount() {
                return imageCount;
            }

            public Object getItem(int position) {
                return position;
            }

            public long getItemId(int position) {
                return position;
            }

            /**
             * A recycled view is reused, but a new Holder is built on every call. Thumbnails come
             * through Picasso from prefix plus (position+1) with no underscore, for example ksuit1
             * for position 0 on the "ksuit" page.
             */
            public View getView(int position, View view, ViewGroup parent) {
                Holder holder = null;
                if (view == null) {
                    view = ((LayoutInflater) con.getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.grid_list, null);
                }
                holder = new Holder();
                holder.gridImage = view.findViewById(R.id.grid_imageView);
                // Cells are square: a quarter of the screen width (integer division) minus 10 dp.
                // Example: 1080 px wide at density 3 gives 270 minus 30, so 240 px.
                holder.gridImage.getLayoutParams().height = (int) ((screenWidth / 4) - 10 * density);
                holder.gridImage.getLayoutParams().width = (int) ((screenWidth / 4) - 10 * density);
                holder.downloadSymbol = view.findViewById(R.id.new_image_download_symbol);

                int resourceId = getActivity().getResources().getIdentifier(categoryName + (position + 1), "drawable", getActivity().getPackageName());
                Picasso.get()
                        .load(resourceId)
                        .into(holder.gridImage);


                // The download symbol shows only on cells 4 and later, and only for non-premium
                // users.
                if (position < 4 || MyApplicationClass.isSubscriptionPremiumUser) {
                    holder.downloadSymbol.setVisibility(View.INVISIBLE);
                } else {
                    holder.downloadSymbol.setVisibility(View.VISIBLE);
                }
                return view;
            }

            public class Holder {
                public ImageView gridImage;
                public ImageView downloadSymbol;
            }

        }
    }

    /**
     * Sets the root and all three layers to the outfit's size, then waits for the next pre-draw to
     * read the measured root size. The listener removes itself so it runs once, then places the
     * photo through RotatePanZoomHair. Returning true lets that frame draw.
     */
    public void ZoomCode() {
        rootRelative.getLayoutParams().width = suit_selectedImage.getWidth();
        rootRelative.getLayoutParams().height = suit_selectedImage.getHeight();
        top_image.getLayoutParams().width = suit_selectedImage.getWidth();
        top_image.getLayoutParams().height = suit_selectedImage.getHeight();
        bottom_image.getLayoutParams().width = suit_selectedImage.getWidth();
        bottom_image.getLayoutParams().height = suit_selectedImage.getHeight();
        bg_image_view.getLayoutParams().width = suit_selectedImage.getWidth();
        bg_image_view.getLayoutParams().height = suit_selectedImage.getHeight();
        rootRelative.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public boolean onPreDraw() {
                rootRelative.getViewTreeObserver().removeOnPreDrawListener(this);
                rootWidth = rootRelative.getMeasuredWidth();
                rootHeight = rootRelative.getMeasuredHeight();

                System.out.println("#### mImageWidth " + getImageWidth() + " mImageHeight " + getImageHeight());
                System.out.println("#### root_width " + rootWidth + " root_height " + rootHeight);
                RotatePanZoomHair(rootWidth, rootHeight);

                return true;
            }
        });
    }

    /**
     * Clearing the image resource with 0 lets the chosen colour fill the whole background view.
     */
    public void changeBackgroundColor(int selectedColorRGB) {
        bg_image_view.setImageResource(0);
        bg_image_view.setBackgroundColor(selectedColorRGB);
    }

    /**
     * Applies the same scale, rotate and translate sequence as onTouch, for the button path that
     * has no touch event.
     */
    public void ZoomEdit() {
        float focusX = (float) getImageWidth() * mScaleFactor;
        float focusY = (float) getImageHeight() * mScaleFactor;
        focusX = focusX / 2;
        focusY = focusY / 2;
        mMatrix.reset();
        mMatrix.postScale(mScaleFactor, mScaleFactor);
        mMatrix.postRotate(mRotationDegrees, focusX, focusY);
        mMatrix.postTranslate(mFocusX - focusX, mFocusY - focusY);
        bottom_image.setImageMatrix(mMatrix);
        bottom_image.setAlpha(mAlpha);
    }

    /**
     * 0 means idle. Values 1 to 8 are set by the hold buttons and choose the step zoomRunnable
     * performs.
     */
    public int zoomMode = 0;

    /**
     * Performs one step per run. The finally block reposts it even when zoomMode is 0 or a step
     * throws, so only stopZoom ends the chain. Each bound is checked before stepping, so a value
     * can pass it by one step and is snapped back on the next run. Example: scale 0.105 goes to
     * 0.095, then is reset to 0.1.
     */
    public final Runnable zoomRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                switch (zoomMode) {
                    case 1:
                        mRotationDegrees = (float) (mRotationDegrees - 1.0);
                        ZoomEdit();
                        break;
                    case 2:
                        mRotationDegrees = (float) (mRotationDegrees + 1.0);
                        ZoomEdit();
                        break;
                    case 3:
                        if (mFocusX <= 0) {
                            mFocusX = 0;
                            ZoomEdit();
                        } else {
                            mFocusX = (float) (mFocusX - 1.5);
                            ZoomEdit();
                        }
                        break;
                    case 4:
                        if (mFocusX >= rootWidth) {
                            mFocusX = rootWidth;
                            ZoomEdit();
                        } else {
                            mFocusX = (float) (mFocusX + 1.5);
                            ZoomEdit();
                        }
                        break;
                    case 5:
                        if (mFocusY <= 0) {
                            mFocusY = 0;
                            ZoomEdit();
                        } else {
                            mFocusY = (float) (mFocusY - 1.5);
                            ZoomEdit();
                        }
                        break;
                    case 6:

                        if (mFocusY >= rootHeight) {
                            mFocusY = rootHeight;
                            ZoomEdit();
                        } else {
                            mFocusY = (float) (mFocusY + 1.5);
                            ZoomEdit();
                        }
                        break;
                    case 7:
                        if (mScaleFactor < 0.1) {
                            mScaleFactor = .1f;
                            ZoomEdit();
                        } else {
                            mScaleFactor = (float) (mScaleFactor - 0.01);
                            ZoomEdit();
                        }

                        break;
                    case 8:

                        if (mScaleFactor > 4) {
                            mScaleFactor = 4f;
                            ZoomEdit();
                        } else {
                            mScaleFactor = (float) (mScaleFactor + 0.01);
                            ZoomEdit();
                        }

                        break;
                }
            } finally {
                mHandler.postDelayed(zoomRunnable, mInterval);
            }
        }
    };

    /**
     * Crops away fully transparent borders. Each edge is scanned inward until the first column or
     * row holding a pixel that is not Color.TRANSPARENT. Example: a 100x80 bitmap whose opaque
     * pixels span x 10..89 and y 5..74 gives startWidth 10, endWidth 89, startHeight 5 and
     * endHeight 74, so the crop is 80x70 at (10,5).
     */
    public Bitmap TrimBitmap(Bitmap bmp) {
        int imgHeight = bmp.getHeight();
        int imgWidth = bmp.getWidth();

        //TRIM WIDTH - LEFT
        int startWidth = -1;
        // -1 is the "not found yet" value, so the outer loop keeps going while startWidth is still
        // -1 and stops at the first column after a hit.
        for (int x = 0; x < imgWidth; x++) {
            if (startWidth == -1) {
                for (int y = 0; y < imgHeight; y++) {
                    if (bmp.getPixel(x, y) != Color.TRANSPARENT) {
                        startWidth = x;
                        break;
                    }
                }
            } else break;
        }

        //TRIM WIDTH - RIGHT
        int endWidth = 0;
        // 0 can stand for "not found" here, because the scan runs from the right and reaches
        // column 0 last anyway.
        for (int x = imgWidth - 1; x >= 0; x--) {
            if (endWidth == 0) {
                for (int y = 0; y < imgHeight; y++) {
                    if (bmp.getPixel(x, y) != Color.TRANSPARENT) {
                        endWidth = x;
                        break;
                    }
                }
            } else break;
        }

        //TRIM HEIGHT - TOP
        int startHeight = -1;
        for (int y = 0; y < imgHeight; y++) {
            if (startHeight == -1) {
                for (int x = 0; x < imgWidth; x++) {
                    if (bmp.getPixel(x, y) != Color.TRANSPARENT) {
                        startHeight = y;
                        break;
                    }
                }
            } else break;
        }

        //TRIM HEIGHT - BOTTOM
        int endHeight = 0;
        for (int y = imgHeight - 1; y >= 0; y--) {
            if (endHeight == 0) {
                for (int x = 0; x < imgWidth; x++) {
                    if (bmp.getPixel(x, y) != Color.TRANSPARENT) {
                        endHeight = y;
                        break;
                    }
                }
            } else break;
        }

        // With no such pixel at all, the crop keeps the first pixel. End and start are both
        // inside the crop, so a single opaque column or row gives a size of 1.
        if (startWidth == -1) {
            startWidth = 0;
            startHeight = 0;
        }
        return Bitmap.createBitmap(
                bmp,
                startWidth,
                startHeight,
                endWidth - startWidth + 1,
                endHeight - startHeight + 1
        );
    }

    /**
     * Only asks the runtime to run pending finalizers and collect garbage, and the runtime decides
     * whether to do so.
     */
    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Checks whether the package of the top running task differs from this app's package. On newer
     * Android versions getRunningTasks lists only the caller's own tasks. Any exception yields
     * false.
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
     * A result code of 2 is required rather than RESULT_OK. The eraser's output directory comes in
     * "erase_image", and temp_img.png inside it is decoded, fitted to the screen and shown.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String erasedDir;
        if (requestCode == Request_Code_Eraser && resultCode == 2) {
            erasedDir = data.getStringExtra("erase_image");

            try {
                File f = new File(erasedDir, "temp_img.png");
                FileInputStream inputStream = new FileInputStream(f);
                currentBitmap = BitmapFactory.decodeStream(inputStream);  // load file in bitmap
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            currentBitmap = resizeImageToNewSize(currentBitmap, screenWidth, screenHeight);

            // The eraser worked on the unmirrored photo. When flipState is false, the result is
            // mirrored back, as fab_suit_flip keeps currentBitmap the way bottom_image shows it.
            if (!flipState) {
                currentBitmap = flip(currentBitmap, 2);
                bottom_image.setImageBitmap(currentBitmap);
            } else {
                bottom_image.setImageBitmap(currentBitmap);
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Static state outlives the activity, so the edit-sheet flag is cleared for the next
        // instance. The bitmaps are recycled and set to null so nothing here draws them after this
        // point.
        isInSuitImageEditLayout = false;
        if (suit_selectedImage != null) {
            suit_selectedImage.recycle();
            suit_selectedImage = null;
        }
        if (originalBitmap != null) {
            originalBitmap.recycle();
            originalBitmap = null;
        }
        if (currentBitmap != null) {
            currentBitmap.recycle();
            currentBitmap = null;
        }
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        deleteCache(this);
        freeMemory();
        super.onDestroy();
    }

    /**
     * Called back by SegmentHelper. The photo layer becomes the masked image that
     * generateMaskImage builds from the unedited originalBitmap, and the progress dialog is
     * closed.
     */
    @Override
    public void imageProcessed() {
        bottom_image.setImageBitmap(null);
        currentBitmap = segmentHelper.generateMaskImage(originalBitmap);
        System.out.println("############ Cutted myLogo " + currentBitmap);
        bottom_image.setImageBitmap(currentBitmap);
        progressDialog.dismiss();
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }

    /**
     * After returning from another screen, such as SubscriptionActivity, a premium user's latest
     * grid is rebound so its download symbols disappear. Any progress dialog still showing is
     * closed.
     */
    public final void onRestart() {
        super.onRestart();
        if (MyApplicationClass.isSubscriptionPremiumUser) {
            suitImageAdapter.notifyDataSetChanged();
            hairsGrid.setAdapter(suitImageAdapter);
        }
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


}
