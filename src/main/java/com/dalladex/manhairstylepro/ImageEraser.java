/*
 * Loads two PNG images from directories named in the intent extras, scales both to fit the screen
 * minus a 120 dp strip, and hands them to an EraserView added to the root layout. Tool buttons
 * switch the view's mode by setting its four state flags and calling setMode and
 * UpdateCategoryBrush, and show only the seek bars that tool uses; each seek bar passes its value
 * straight to the view. The done button reads the edited bitmap back from the view, writes it as
 * temp_img.png in a private app directory and, depending on the isComingFrom extra, either returns
 * that directory's path as a result or opens the next screen with it. Native ads load only for
 * non-premium users whose stored consent is true, and the listeners rely on onCreate having
 * created eraserView before any of them fires.
 */
package com.dalladex.manhairstylepro;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.dalladex.manhairstylepro.ManAndKids.ManAndKidSuits;
import com.dalladex.manhairstylepro.Usage.EraserView;
import com.dalladex.manhairstylepro.Usage.AdmobConsent;
import com.dalladex.manhairstylepro.Usage.MyApplicationClass;
import com.dalladex.manhairstylepro.Usage.PopulateUnifiedNativeAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Keeps the editor's shared state in fields so the click handlers, delayed runnables and lifecycle
 * methods all work on the same views, bitmaps and dialog.
 */
public class ImageEraser extends AppCompatActivity {
    public ImageButton adButton, doneButton, autoEraserButton, eraserButton, repairButton, zoomButton, bgColorButton, undoButton, redoButton, closeAdButton;
    public RelativeLayout threshold_layout, smoothness_layout, mainLayout, selectedToolLayout, selectedActionLayout;
    public RelativeLayout rootLayout, admobNativeShow;
    public EraserView eraserView;
    /**
     * Starts as the decoded temp_img.png. The done handler replaces it with the view's edited
     * bitmap, and onDestroy recycles it.
     */
    public Bitmap workingBitmap;
    /**
     * Decoded from temp_img100.png in the second extra's directory, and passed to the view
     * together with the working bitmap.
     */
    public Bitmap thumbBitmap;
    public LinearLayout brush_offset_layout;
    public SeekBar seek_brush, seek_offset, seek_threshold, seek_smooth;
    public ProgressDialog progressDialog;
    /**
     * Value of the isComingFrom extra. The done handler picks its exit by matching it against
     * Eraser, Suits, DirectSuit and Bg_Eraser.
     */
    public String comingFrom;
    private String ADMOB_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private String ADMOB_APP_ID = "ca-app-pub-0000000000000000~0000000000";
    /**
     * False while mainLayout shows transperent_bg1 and true while it shows transperent_bg2. Each
     * tap on the background button flips it.
     */
    public boolean isBackgroundToggled = false;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so every
     * delayed runnable below runs on the UI thread.
     */
    public final Handler handler = new Handler();
    /**
     * The ad currently on screen, kept so it can be destroyed when a newer ad replaces it or when
     * the activity is destroyed.
     */
    public NativeAd eraserNativeAd;

    /**
     * Requests one native ad and shows it in the placeholder. Each successful load replaces
     * whatever ad view was there before and destroys the ad it showed. Load failures are not
     * reported to the user.
     */
    public void AdmobNativeAddLoad() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.native_eraser_ad));
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                // The placeholder is looked up and a fresh ad view is inflated on every load, so
                // each ad gets its own view.
                ViewGroup viewGroup = (FrameLayout) findViewById(R.id.fl_adplaceholder);
                NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_layout, null);
                if (nativeAd != null) {
                    if (eraserNativeAd != null) {
                        eraserNativeAd.destroy();
                    }
                    eraserNativeAd = nativeAd;
                    // The helper is given the new ad and its view. Its reference is not kept after
                    // this call.
                    PopulateUnifiedNativeAdView populateUnifiedNativeAdView =
                            new PopulateUnifiedNativeAdView(nativeAd, adView);
                    // Clearing the placeholder first keeps exactly one ad view in it after
                    // repeated loads.
                    viewGroup.removeAllViews();
                    viewGroup.addView(adView);
                }
            }
        });
        // Video ads start muted.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Replaces the default back action with a confirmation dialog. Because setCancelable(false) is
     * set, only the two buttons can close it.
     */
    public void onBackPressed() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ImageEraser.this);
        alertDialogBuilder.setMessage("    Do you want to exit ? ").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Finishing without setResult gives a caller that used startActivityForResult the
                // cancelled result code.
                finish();
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = alertDialogBuilder.show();
    }

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_eraser);
        progressDialog = new ProgressDialog(getApplicationContext());
        mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
        rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);
        autoEraserButton = (ImageButton) findViewById(R.id.auto_eraser);
        eraserButton = (ImageButton) findViewById(R.id.eraser);
        repairButton = (ImageButton) findViewById(R.id.repair);
        zoomButton = (ImageButton) findViewById(R.id.zoom);
        bgColorButton = (ImageButton) findViewById(R.id.bg_color);
        adButton = (ImageButton) findViewById(R.id.ad);
        undoButton = (ImageButton) findViewById(R.id.undo);
        redoButton = (ImageButton) findViewById(R.id.redo);
        doneButton = (ImageButton) findViewById(R.id.done_eraser);
        TextView autoEraserText = (TextView) findViewById(R.id.auto_erase_text);
        TextView eraserText = (TextView) findViewById(R.id.eraser_text);
        TextView repairText = (TextView) findViewById(R.id.repair_text);
        TextView zoomText = (TextView) findViewById(R.id.zoom_text);
        TextView bgColorText = (TextView) findViewById(R.id.bg_color_text);
        TextView adText = (TextView) findViewById(R.id.ad_text);
        TextView unDoText = (TextView) findViewById(R.id.undo_text);
        TextView reDoText = (TextView) findViewById(R.id.redo_text);
        TextView doneText = (TextView) findViewById(R.id.done_eraser_text);
        brush_offset_layout = (LinearLayout) findViewById(R.id.brush_offset_layout);
        threshold_layout = (RelativeLayout) findViewById(R.id.threshold_layout);
        smoothness_layout = (RelativeLayout) findViewById(R.id.smoothness_layout);
        seek_brush = (SeekBar) findViewById(R.id.seek_brush);
        seek_offset = (SeekBar) findViewById(R.id.seek_offset);
        seek_threshold = (SeekBar) findViewById(R.id.seek_threshold);
        seek_smooth = (SeekBar) findViewById(R.id.seek_smoothness);
        // Zoom is the starting tool, so its button's parent begins highlighted and is remembered
        // as the selected tool row.
        selectedToolLayout = (RelativeLayout) findViewById(R.id.zoom).getParent();
        selectedToolLayout.setBackgroundResource(R.drawable.gradient_selected);
        // The undo row is remembered as the action row but drawn in the default colour, so the
        // first action tap has something to reset.
        selectedActionLayout = (RelativeLayout) findViewById(R.id.undo).getParent();
        selectedActionLayout.setBackgroundResource(R.color.button_default);
        // These extras are directory paths, not content URIs. The code looks for fixed file names
        // inside them.
        String Img_Uri = this.getIntent().getStringExtra("image_Uri");
        String Img_Uri_ori = this.getIntent().getStringExtra("image_Uri_ori");
        comingFrom = this.getIntent().getStringExtra("isComingFrom");
        // A missing file or read error is only logged here. The null check below then closes the
        // activity.
        try {
            File file = new File(Img_Uri, "temp_img.png");
            FileInputStream inputStream = new FileInputStream(file);
            workingBitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            File file2 = new File(Img_Uri_ori, "temp_img100.png");
            FileInputStream inputStream2 = new FileInputStream(file2);
            thumbBitmap = BitmapFactory.decodeStream(inputStream2);
            inputStream2.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        // If either image failed to decode, the activity closes before any view is built.
        if (workingBitmap == null || thumbBitmap == null) {
            super.finish();
            return;
        }
        // Both images are fitted inside the screen width by the screen height minus 120 dp. For
        // example, a 1080 x 2340 screen at density 3 gives bounds of 1080 x 1980, so a 720 x 1280
        // image scales by 1.5 to 1080 x 1920.
        workingBitmap = resizeImageToNewSize(workingBitmap, getResources().getDisplayMetrics().widthPixels,
                (int) (getResources().getDisplayMetrics().heightPixels - (120.0f *
                        getResources().getDisplayMetrics().density)));
        thumbBitmap = resizeImageToNewSize(thumbBitmap, getResources().getDisplayMetrics().widthPixels,
                (int) (getResources().getDisplayMetrics().heightPixels - (120.0f *
                        getResources().getDisplayMetrics().density)));
        System.out.println("#### OriginalImage " + workingBitmap.getWidth() + " he " + workingBitmap.getHeight());
        eraserView = new EraserView(this, workingBitmap, thumbBitmap);
        rootLayout.addView(eraserView);
        // These settings match the zoom button's handler, except that setMode is not called, so
        // the view starts in zoom mode with no brush.
        eraserView.UpdateCategoryBrush(false, false);
        eraserView.autoeraserState = false;
        eraserView.eraserState = false;
        eraserView.zoomState = true;
        eraserView.repairState = false;
        // Undo and redo briefly highlight their own row in the action group, run the view's
        // history step, then clear the highlight 300 ms later. The selected tool row is left
        // untouched.
        undoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ResetColourUndoRedoBgColor(view, true);
                eraserView.undo();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        ResetColourUndoRedoBgColor(view, false);
                    }
                }, 300L);
            }
        });
        redoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                ResetColourUndoRedoBgColor(view, true);
                eraserView.redo();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        ResetColourUndoRedoBgColor(view, false);
                    }
                }, 300L);
            }
        });
        // The progress dialog is shown and the save runs 500 ms later on the same thread, so the
        // dialog gets a chance to draw first.
        doneButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                progressDialog = ProgressDialog.show(ImageEraser.this, "Please Wait", "Image is processing");
                ResetColour(view, true);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        // If another app's activity is now on top, the save is dropped and the UI
                        // is reset, so the result is not pushed while the user is away.
                        if (isApplicationSentToBackground(getApplicationContext())) {
                            ResetColour(view, false);
                            progressDialog.dismiss();
                        } else {
                            workingBitmap = eraserView.getBitmap();
                            // If the view returns no bitmap, this returns before the dialog is
                            // dismissed and before the button highlight is reset.
                            if (workingBitmap == null) {
                                return;
                            }
                            // Both sides must be larger than 20 px. For example, a 20 x 500 result
                            // fails the check and only a toast appears.
                            if (workingBitmap.getWidth() > 20 && workingBitmap.getHeight() > 20) {
                                // The returned path is the directory, not the file. The saved file
                                // inside it is always named temp_img.png.
                                String path = saveToInternalStorage(workingBitmap);

                                // Suits and Bg_Eraser return the path to the caller with result
                                // codes 2 and 3. DirectSuit opens ManAndKidSuits and Eraser opens
                                // ChangeBackgroundView. Any other value only dismisses the dialog
                                // and leaves this screen open.
                                if (!comingFrom.equals("Eraser")) {
                                    if (comingFrom.equals("Suits")) {
                                        Intent intent = new Intent();
                                        intent.putExtra("erase_image", path);
                                        setResult(2, intent);
                                        finish();
                                    } else if (comingFrom.equals("DirectSuit")) {
                                        Intent Intent_suit = new Intent(ImageEraser.this, ManAndKidSuits.class);
                                        Intent_suit.putExtra("image_Uri", path);
                                        // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing
                                        // instance of the target in this task forward instead of
                                        // stacking a new one.
                                        Intent_suit.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                        startActivity(Intent_suit);
                                        ImageEraser.this.finish();

                                    } else if (comingFrom.equals("Bg_Eraser")) {
                                        Intent intent = new Intent();
                                        intent.putExtra("erase_image", path);
                                        setResult(3, intent);
                                        finish();
                                    }

                                } else {
                                    Intent i = new Intent(ImageEraser.this, ChangeBackgroundView.class);
                                    i.putExtra("image_Uri", path);
                                    i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    startActivity(i);
                                    ImageEraser.this.finish();
                                }
                            } else {
                                Toast.makeText(ImageEraser.this, "Photo not available", Toast.LENGTH_SHORT).show();
                            }
                            progressDialog.dismiss();
                            ResetColour(view, false);

                        }
                    }
                }, 500L);
            }
        });
        // Auto-erase is mode 2. It shows the threshold bar and the brush and offset bars, and
        // hides smoothness.
        autoEraserButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ResetColour(view, true);
                eraserView.autoeraserState = true;
                eraserView.eraserState = false;
                eraserView.zoomState = false;
                eraserView.repairState = false;
                eraserView.setMode(2);
                eraserView.UpdateCategoryBrush(false, true);
                threshold_layout.setVisibility(View.VISIBLE);
                brush_offset_layout.setVisibility(View.VISIBLE);
                smoothness_layout.setVisibility(View.INVISIBLE);
            }
        });
        // Manual erase is mode 0. It shows the brush and offset bars together with smoothness.
        eraserButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ResetColour(view, true);
                eraserView.autoeraserState = false;
                eraserView.eraserState = true;
                eraserView.zoomState = false;
                eraserView.repairState = false;
                eraserView.setMode(0);
                eraserView.UpdateCategoryBrush(true, false);
                threshold_layout.setVisibility(View.INVISIBLE);
                brush_offset_layout.setVisibility(View.VISIBLE);
                smoothness_layout.setVisibility(View.VISIBLE);
            }
        });
        // Repair is mode 1. It uses the same brush setup as erase but shows only the brush and
        // offset bars.
        repairButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ResetColour(view, true);
                eraserView.autoeraserState = false;
                eraserView.eraserState = false;
                eraserView.zoomState = false;
                eraserView.repairState = true;
                eraserView.setMode(1);
                eraserView.UpdateCategoryBrush(true, false);
                threshold_layout.setVisibility(View.INVISIBLE);
                brush_offset_layout.setVisibility(View.VISIBLE);
                smoothness_layout.setVisibility(View.INVISIBLE);
            }
        });
        // Zoom clears the brush and hides every tool panel. It leaves the view's last setMode
        // value as it was and relies on zoomState alone.
        zoomButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ResetColour(view, true);
                eraserView.autoeraserState = false;
                eraserView.eraserState = false;
                eraserView.zoomState = true;
                eraserView.repairState = false;
                eraserView.UpdateCategoryBrush(false, false);
                threshold_layout.setVisibility(View.INVISIBLE);
                brush_offset_layout.setVisibility(View.INVISIBLE);
                smoothness_layout.setVisibility(View.INVISIBLE);
            }
        });
        // The highlight flash runs as for undo and redo, while the background and the button icon
        // switch between their two drawables.
        bgColorButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                ResetColourUndoRedoBgColor(view, true);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        ResetColourUndoRedoBgColor(view, false);
                    }
                }, 300L);
                if (!isBackgroundToggled) {
                    bgColorButton.setImageResource(R.drawable.bg_unselection);
                    mainLayout.setBackgroundResource(R.drawable.transperent_bg2);
                    isBackgroundToggled = true;
                } else {
                    bgColorButton.setImageResource(R.drawable.bg_selection);
                    mainLayout.setBackgroundResource(R.drawable.transperent_bg1);
                    isBackgroundToggled = false;
                }
            }
        });
        // All panels start hidden because the screen opens in zoom mode.
        threshold_layout.setVisibility(View.INVISIBLE);
        brush_offset_layout.setVisibility(View.INVISIBLE);
        smoothness_layout.setVisibility(View.INVISIBLE);
        // Progress values are set before the listener is attached, so these start values never
        // reach the view. The view keeps its own defaults until the user moves a bar.
        seek_brush.setMax(100);
        seek_brush.setProgress(30);
        seek_brush.getProgressDrawable().setColorFilter(getResources().getColor(R.color.selected_color), PorterDuff.Mode.SRC_IN);
        seek_brush.getThumb().setColorFilter(getResources().getColor(R.color.selected_color), PorterDuff.Mode.SRC_IN);
        seek_brush.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Stroke width is progress plus 8, so the range is 8 to 108. For example, the
                // start position of 30 would mean a width of 38.
                eraserView.setPaintStrokeWidth(i + 8);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Offset runs from 0 to 200 with the middle, 100, as the start, and is passed to the view
        // unchanged.
        seek_offset.setMax(200);
        seek_offset.setProgress(100);
        seek_offset.getProgressDrawable().setColorFilter(getResources().getColor(R.color.selected_color), PorterDuff.Mode.SRC_IN);
        seek_offset.getThumb().setColorFilter(getResources().getColor(R.color.selected_color), PorterDuff.Mode.SRC_IN);
        seek_offset.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                eraserView.OffsetDistance(i);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Threshold runs from 0 to 50, starts at 20, and goes to the view unchanged.
        seek_threshold.setMax(50);
        seek_threshold.setProgress(20);
        seek_threshold.getProgressDrawable().setColorFilter(getResources().getColor(R.color.selected_color), PorterDuff.Mode.SRC_IN);
        seek_threshold.getThumb().setColorFilter(getResources().getColor(R.color.selected_color), PorterDuff.Mode.SRC_IN);
        seek_threshold.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                eraserView.sethresoldSize(i);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Smoothness is progress plus 2, so the range is 2 to 42. The start value of 15 would mean
        // 17.
        seek_smooth.setMax(40);
        seek_smooth.setProgress(15);
        seek_smooth.getProgressDrawable().setColorFilter(getResources().getColor(R.color.selected_color), PorterDuff.Mode.SRC_IN);
        seek_smooth.getThumb().setColorFilter(getResources().getColor(R.color.selected_color), PorterDuff.Mode.SRC_IN);
        seek_smooth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                eraserView.setSmoothness(i + 2);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // This looks up the same button already found above, so the reference is unchanged.
        adButton = (ImageButton) findViewById(R.id.ad);
        // The ad panel stays hidden until the ad button is tapped, even though an ad may already
        // be loaded behind it.
        admobNativeShow = (RelativeLayout) findViewById(R.id.ad_layout);
        admobNativeShow.setVisibility(View.INVISIBLE);
        closeAdButton = (ImageButton) findViewById(R.id.close_ad);
        // Premium users get no response. Offline users get a toast. When no consent preferences
        // exist yet, an AdmobConsent is constructed instead of showing or loading anything.
        adButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (!MyApplicationClass.isSubscriptionPremiumUser) {
                    if (isConnectingToInternet()) {
                        if (AdmobConsent.sharedPreferences_consent != null) {
                            boolean status = AdmobConsent.sharedPreferences_consent.getBoolean("consent", false);
                            if (status) {
                                admobNativeShow.setVisibility(View.VISIBLE);
                                AdmobNativeAddLoad();
                            }
                        } else {
                            AdmobConsent consent = new AdmobConsent(ImageEraser.this);
                        }

                    } else {
                        Toast.makeText(ImageEraser.this, "Please connect to internet", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // Closing hides the panel and, if consent is stored as true, loads the next ad in the
        // background. This path checks neither premium status nor connectivity.
        closeAdButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                admobNativeShow.setVisibility(View.INVISIBLE);
                if (AdmobConsent.sharedPreferences_consent != null) {
                    boolean status = AdmobConsent.sharedPreferences_consent.getBoolean("consent", false);
                    if (status) {
                        AdmobNativeAddLoad();
                    }
                } else {
                    AdmobConsent consent = new AdmobConsent(ImageEraser.this);
                }

            }
        });
        // On open, an ad is preloaded into the hidden panel only for non-premium users who have
        // consent stored as true and a connected network.
        if (!MyApplicationClass.isSubscriptionPremiumUser) {
            if (AdmobConsent.sharedPreferences_consent != null) {
                boolean status = AdmobConsent.sharedPreferences_consent.getBoolean("consent", false);
                if (status) {
                    if (isConnectingToInternet()) {
                        AdmobNativeAddLoad();
                    }
                }
            } else {
                AdmobConsent consent = new AdmobConsent(ImageEraser.this);
            }

        }

    }

    /**
     * Every save overwrites the same temp_img.png in the private directory. The directory path is
     * returned even when compress or the write threw, because those exceptions are only logged.
     */
    private String saveToInternalStorage(Bitmap bitmapImage) {
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        File directory = cw.getDir("ManHairMustacheStylePRO_Eraser", Context.MODE_PRIVATE);
        File mypath = new File(directory, "temp_img.png");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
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
     * With flag true, this resets the previously selected tool row, then highlights the tapped
     * button's parent and remembers it. With flag false, it only clears the current highlight and
     * keeps the reference. The tapped view's parent must be a RelativeLayout, or the cast fails.
     */
    public void ResetColour(View view, boolean flag) {
        if (flag) {
            if (selectedToolLayout != null) {
                selectedToolLayout.setBackgroundResource(R.color.button_default);
            }
            selectedToolLayout = (RelativeLayout) view.getParent();
            selectedToolLayout.setBackgroundResource(R.drawable.gradient_selected);
        } else if (selectedToolLayout != null) {
            selectedToolLayout.setBackgroundResource(R.color.button_default);
        }
    }

    /**
     * This does the same job for the undo, redo and background row. It keeps its own selection so
     * an action flash never clears the highlighted tool.
     */
    public void ResetColourUndoRedoBgColor(View view, boolean flag) {
        if (flag) {
            if (selectedActionLayout != null) {
                selectedActionLayout.setBackgroundResource(R.color.button_default);
            }
            selectedActionLayout = (RelativeLayout) view.getParent();
            selectedActionLayout.setBackgroundResource(R.drawable.gradient_selected);
            return;
        }
        if (selectedActionLayout != null) {
            selectedActionLayout.setBackgroundResource(R.color.button_default);
        }
    }

    /**
     * Deletes depth-first, children before their directory, and returns true only if the whole
     * tree is removed. It stops at the first child that fails, leaving the rest in place, and
     * returns false for null or for a path that is neither a directory nor a file.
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
        } else if (dir == null || !dir.isFile()) {
            return false;
        } else {
            return dir.delete();
        }
    }

    /**
     * The cache directory itself is passed in, so it is removed along with its contents. Any
     * exception is swallowed.
     */
    public static void deleteCache(Context context) {
        try {
            deleteDir(context.getCacheDir());
        } catch (Exception e) {
        }
    }

    /**
     * Crops to the bounding box of pixels whose ARGB value is non-zero. Each edge is found by
     * scanning inward and stopping at the first column or row that has such a pixel. For example,
     * in a 10 x 10 bitmap whose only non-zero pixels are at (3,4) and (6,7), the crop is 4 x 4
     * starting at (3,4).
     */
    public Bitmap TrimBitmap(Bitmap bmp) {
        int imgHeight = bmp.getHeight();
        int imgWidth = bmp.getWidth();
        int smallX = -1;
        int largeX = 0;
        int smallY = -1;
        int largeY = 0;
        // a start bound that is still -1, or an end bound that is still 0, counts as not found yet
        for (int i = 0; i < imgWidth && smallX == -1; ++i) {
            for (int j = 0; j < imgHeight; ++j) {
                if (bmp.getPixel(i, j) != 0) {
                    smallX = i;
                    break;
                }
            }
        }
        for (int i = imgWidth - 1; i >= 0 && largeX == 0; --i) {
            for (int j = 0; j < imgHeight; ++j) {
                if (bmp.getPixel(i, j) != 0) {
                    largeX = i;
                    break;
                }
            }
        }
        for (int j = 0; j < imgHeight && smallY == -1; ++j) {
            for (int i = 0; i < imgWidth; ++i) {
                if (bmp.getPixel(i, j) != 0) {
                    smallY = j;
                    break;
                }
            }
        }
        for (int j = imgHeight - 1; j >= 0 && largeY == 0; --j) {
            for (int i = 0; i < imgWidth; ++i) {
                if (bmp.getPixel(i, j) != 0) {
                    largeY = j;
                    break;
                }
            }
        }
        // a bitmap with no such pixel keeps its first pixel
        if (smallX == -1) {
            smallX = 0;
            smallY = 0;
        }
        return Bitmap.createBitmap(bmp, smallX, smallY, largeX - smallX + 1, largeY - smallY + 1);
    }


    /**
     * Looks only at the top activity of the most recent task and reports true when it belongs to
     * another package. An empty task list gives false.
     */
    public boolean isApplicationSentToBackground(final Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true as soon as any network reports CONNECTED. This says nothing about whether the
     * internet can actually be reached.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }

        }
        return false;
    }

    /**
     * Frees the working bitmap, the native ad and the undo and redo history, then empties the
     * cache directory.
     */
    public final void onDestroy() {
        super.onDestroy();
        if (eraserNativeAd != null) {
            eraserNativeAd.destroy();
        }
        if (workingBitmap != null) {
            workingBitmap.recycle();
            workingBitmap = null;
        }
        // A different root id is looked up here, and its children are removed so the view tree
        // lets go of the eraser view.
        rootLayout = (RelativeLayout) findViewById(R.id.rootRelative12);
        rootLayout.removeAllViews();
        if (eraserView != null) {
            eraserView.UndoArray.clear();
            eraserView.RedoArray.clear();
        }
        deleteCache(this);
        // Finalization and garbage collection are only requested here, and the runtime may defer
        // them.
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
    }

    /**
     * Closes a progress dialog that is still showing when the activity comes back to the front,
     * for example after the done handler returned early.
     */
    public final void onRestart() {
        super.onRestart();
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Scales by the smaller of the two ratios, so the image fits inside the bounds with its aspect
     * ratio kept, and small images are enlarged as well. For example, 2000 x 1000 into 1080 x 1980
     * uses min(0.54, 1.98) and gives 1080 x 540. Casting to int truncates the fractions. On any
     * exception, the input bitmap is returned unchanged.
     */
    public Bitmap resizeImageToNewSize(Bitmap image, int maxWidthSize, int maxHeightSize) {
        try {
            int imageWidthSize = image.getWidth();
            int imageHeightSize = image.getHeight();
            float newWidth = maxWidthSize;
            float newHeight = maxHeightSize;
            if (imageHeightSize != maxHeightSize || imageWidthSize != maxWidthSize) {
                float widthRatio = newWidth / (float) imageWidthSize;
                float heightRatio = newHeight / (float) imageHeightSize;
                // the smaller ratio keeps the whole image inside the bounds
                float imageRatio = widthRatio < heightRatio ? widthRatio : heightRatio;
                newHeight = (float) imageHeightSize * imageRatio;
                newWidth = (float) imageWidthSize * imageRatio;
            }
            image = Bitmap.createScaledBitmap(image, (int) newWidth, (int) newHeight, true);
        } catch (Exception e) {
        }
        return image;
    }
}
