/*
 * Shows the images this app saved under its Pictures subfolder in a grid and lets the user share
 * or delete each one. set() rebuilds two parallel lists, imagePaths and bitmaps, from the media
 * store on API 29 and later or by listing the external folder below that, and then attaches a new
 * ImageAdapterSDCard, which reads both lists by position. Sharing on API 33 and later writes a
 * temporary gallery copy and raises pendingShare, so the next onResume runs set_temp() to delete
 * that copy before set() lists the folder again. onCreate may also show a preloaded interstitial
 * ad after short delays, and FinalSaveBitmap writes a new PNG into the same folder.
 */
package com.dalladex.manhairstylepro;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.dalladex.manhairstylepro.Usage.AdmobConsent;
import com.dalladex.manhairstylepro.Usage.FullscreenAd;
import com.dalladex.manhairstylepro.Usage.MyApplicationClass;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;

public class MyGalleryActivity extends AppCompatActivity {
    /**
     * Looked up in onCreate before the first set() call; set() makes it visible only when no
     * bitmap was loaded.
     */
    public static TextView no_images;
    /**
     * Indexed by grid position together with imagePaths; getCount() uses this list's size, so an
     * entry exists here only for an image that was actually opened.
     */
    public final ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
    /**
     * Filled only by set() and set_temp(), and cleared at the start of both, so its contents
     * always come from the most recent scan.
     */
    public final ArrayList<String> imagePaths = new ArrayList<String>();
    /**
     * Created on the thread that runs field initialisers, which is the main thread for an
     * activity, so the delayed ad steps in onCreate can touch views.
     */
    public final Handler handler = new Handler();
    public GridView gridView;
    public FrameLayout fullscreenAdLayout;
    public InterstitialAd interstitialAd;
    /**
     * Written by the share and delete click handlers just before ShareImage() or delete() read it,
     * so those two methods rely on that click order.
     */
    public Uri selectedImageUri;
    /**
     * Raised only by the API 33 share path and lowered by onResume, or by that path's catch block
     * when the copy can't be written.
     */
    public boolean pendingShare = false;

    /**
     * Finds the media store row whose DATA column equals the file's absolute path and deletes that
     * row by its content URI. When no row matches, nothing happens; when the delete call throws,
     * an error dialog is shown instead of crashing.
     */
    private void DeleteImage(File photo) {

        // Set up the projection (we only need the ID)
        String[] projection = {MediaStore.Images.Media._ID};

        // Match on the file path
        String selection = MediaStore.Images.Media.DATA + " = ?";
        String[] selectionArgs = new String[]{photo.getAbsolutePath()};

        // Query for the ID of the media matching the file path
        Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = getContentResolver();
        Cursor c = contentResolver.query(queryUri, projection, selection, selectionArgs, null);
        // Only the first matching row is used, so a path registered twice loses only one of its
        // entries per call.
        if (c.moveToFirst()) {
            // We found the ID. Deleting the item via the content provider will also remove the file
            long id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
            Uri deleteUri = ContentUris.withAppendedId(queryUri, id);
            System.out.println("##### deleteUri " + deleteUri);
            try {
                // A Throwable is caught here, so a permission error from the content provider ends
                // in the dialog below rather than propagating to the click handler.
                contentResolver.delete(deleteUri, null, null);


            } catch (Throwable e2) {
                System.out.println("##### error  " + e2 + " e . " + e2.getMessage());

                new AlertDialog.Builder(MyGalleryActivity.this)
                        .setTitle("Error")
                        .setMessage("This app doesn't have permission to delete this image ")
                        .setCancelable(false)
                        .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                dialog.cancel();
                            }
                        }).show();
                System.out.println("##### e " + e2 + " e . " + e2.getMessage());

            }

        } else {
            // File not found in media store DB
        }
        // Closed on both branches, so the cursor is released whether or not a row matched.
        c.close();
    }

    /**
     * Resolves the path to a media store content URI and decodes the image through the content
     * resolver, returning null when no row matches or the stream can't be opened.
     */
    private Bitmap DisplayToImageView(String absolutePathOfImagePath) {
        Bitmap BitmapOfImage = null;

        // Set up the projection (we only need the ID)
        String[] projection = {MediaStore.Images.Media._ID};

        // Match on the file path
        String selection = MediaStore.Images.Media.DATA + " = ?";
        String[] selectionArgs = new String[]{new File(absolutePathOfImagePath).getAbsolutePath()};

        // Query for the ID of the media matching the file path
        Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = getContentResolver();
        Cursor c = contentResolver.query(queryUri, projection, selection, selectionArgs, null);
        if (c.moveToFirst()) {
            long id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
            Uri imageUri = ContentUris.withAppendedId(queryUri, id);
            InputStream imageStream = null;
            try {
                imageStream = getContentResolver().openInputStream(imageUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // A FileNotFoundException above leaves the stream null, so the method falls through
            // and returns null.
            if (imageStream != null) {
                BitmapOfImage = BitmapFactory.decodeStream(imageStream);
                try {
                    imageStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        } else {
            // File not found in media store DB
        }
        c.close();
        return BitmapOfImage;
    }

    /**
     * Static entry point that lets the delete dialog's listener reach the private DeleteImage of
     * the given activity.
     */
    public static void deleteImageFile(MyGalleryActivity myGalleryActivity, File photo) {

        myGalleryActivity.DeleteImage(photo);
    }

    /**
     * The decoded bitmap is discarded, so calling this only opens and decodes the image without
     * changing any list or view.
     */
    public static void displayImagePath(MyGalleryActivity myGalleryActivity, String absolutePathOfImage) {
        myGalleryActivity.DisplayToImageView(absolutePathOfImage);
    }


    @Override
    public void onBackPressed() {

        // Back always asks first; only "Yes" finishes the activity, and "No" just closes the
        // dialog.
        new AlertDialog.Builder(this)
                .setMessage("       Do you want to exit ? ")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                }).show();
    }

    /**
     * The position must index imagePaths, because the API 29 and later branch reads the path from
     * there. Below API 29 the deletion uses selectedImageUri instead, which the delete button sets
     * just before calling this method.
     */
    public void showDeletedialogbox(int position) {


        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle("Delete Image !!!");
        builder.setMessage("Do you want to delete image ?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                    File imagePath_all = new File(imagePaths.get(position));


                    System.out.println("#### file " + imagePath_all.getAbsolutePath() + " po " + position);
                    System.out.println("#### file " + imagePath_all + " po " + position);

                    // A file that no longer exists skips the deletion, but set() below still runs,
                    // so the grid is refreshed either way.
                    if (imagePath_all.exists()) {
                        deleteImageFile(MyGalleryActivity.this, imagePath_all);
                    }
                } else {
                    // Runs the background deletion; it does not wait for that task before the
                    // refresh below.
                    delete();
                }
                // Any exception from the rebuild is swallowed, so a failed refresh leaves the grid
                // as it was.
                try {
                    set();
                } catch (Exception e) {

                }
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();

    }

    // Loads the bitmaps of the given paths through the media store
    private void DisplayToImageView(ArrayList<String> absolutePathOfImagePath) {
        for (int i = 0; i < absolutePathOfImagePath.size(); i++) {

            // Set up the projection (we only need the ID)
            String[] projection = {MediaStore.Images.Media._ID};

            // Match on the file path
            String selection = MediaStore.Images.Media.DATA + " = ?";
            String[] selectionArgs = new String[]{new File(absolutePathOfImagePath.get(i)).getAbsolutePath()};

            // Query for the ID of the media matching the file path
            Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            ContentResolver contentResolver = getContentResolver();
            Cursor c = contentResolver.query(queryUri, projection, selection, selectionArgs, null);
            if (c.moveToFirst()) {
                long id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                Uri imageUri = ContentUris.withAppendedId(queryUri, id);
                InputStream imageStream = null;
                try {
                    imageStream = getContentResolver().openInputStream(imageUri);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }


                if (imageStream != null) {
                    // decodeStream returns null for data it can't decode, and that result is
                    // appended as is.
                    Bitmap BitmapOfImage = BitmapFactory.decodeStream(imageStream);
                    bitmaps.add(BitmapOfImage);
                    try {
                        imageStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            } else {
                // File not found in media store DB
            }
            c.close();
        }
    }

    /**
     * Clears the app's cache directory recursively; any exception is ignored, so a partial clear
     * is not reported.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Deletes depth first: children are removed before their directory, because File.delete fails
     * on a non-empty directory. Example: dir/a/b.txt removes b.txt, then a, then dir. The first
     * failing child stops the walk and returns false, leaving the remaining entries. A null
     * argument or a path that is neither a file nor a directory returns false.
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
     * Same lookup and delete as DeleteImage, but without a catch, so any exception from the
     * provider reaches the caller.
     */
    private void deleteImage(File photo) {

        // Set up the projection (we only need the ID)
        String[] projection = {MediaStore.Images.Media._ID};

        // Match on the file path
        String selection = MediaStore.Images.Media.DATA + " = ?";
        String[] selectionArgs = new String[]{photo.getAbsolutePath()};

        // Query for the ID of the media matching the file path
        Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = getContentResolver();
        Cursor c = contentResolver.query(queryUri, projection, selection, selectionArgs, null);
        if (c.moveToFirst()) {
            // We found the ID. Deleting the item via the content provider will also remove the file
            long id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
            Uri deleteUri = ContentUris.withAppendedId(queryUri, id);
            contentResolver.delete(deleteUri, null, null);
        } else {
            // File not found in media store DB
        }
        c.close();
    }


    /**
     * Writes the bitmap as a full-quality PNG under a fixed file name in an app-private directory,
     * so each call overwrites the previous temp file. getDir creates the directory when needed.
     * The return value is the directory path, not the file path.
     */
    private String saveToInternalStorageFinalTemp(Bitmap bitmapImage) {
        ContextWrapper cw = new ContextWrapper(this);
        File directory = cw.getDir("ManHairMustacheStylePRO_Temp", Context.MODE_PRIVATE);

        File mypath = new File(directory, "temp_img_temp.png");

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
     * Saves the bitmap as a PNG with a random numeric suffix from 0 to 9999, so two saves can pick
     * the same name. On API 29 and later the image goes into the media store under the Pictures
     * subfolder. Below that it is written as a plain file in the external storage folder and then
     * registered with the media store.
     */
    public Uri FinalSaveBitmap(Bitmap bitmapImage) {
        Uri savedImageUri = null;

        Random random = new Random();
        int id = random.nextInt(10000); // Returns a pseudo-random number between 0 (inclusive) and the specified value (exclusive), in this case 10000

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            // Example: id 42 gives the display name man_hairstyle_pro42.png, with no separator
            // before the number.
            String fileName = "man_hairstyle_pro" + id + "." + "png";

            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "ManHairMustacheStylePRO");

            savedImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            System.out.println("#### savedImageUri >Q " + savedImageUri);

            try {
                // If insert returned null, requireNonNull throws a NullPointerException here,
                // which the IOException catch below does not handle.
                FileOutputStream outputStream = (FileOutputStream) getContentResolver().openOutputStream(Objects.requireNonNull(savedImageUri));
                bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                Objects.requireNonNull(outputStream);
                outputStream.flush();
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // On API 29+ the caller receives the media store content URI. Below 29 it receives a
            // file URI instead, or null when the file can't be written.
            return savedImageUri;
        } else {

            File rootPath = new File(Environment.getExternalStorageDirectory() + "/ManHairMustacheStylePRO");

            if (!rootPath.exists()) {
                rootPath.mkdirs();
            }

            // Example: id 42 gives man_hairstyle_pro_42.png; unlike the API 29 branch, the number
            // follows an underscore.
            File localImageFile = new File(rootPath, String.format("%s_%d.png", "man_hairstyle_pro", id));

            try {
                FileOutputStream fos = new FileOutputStream(localImageFile);
                bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();

            } catch (Exception e) {
                // A failed write returns before any media store row is inserted, so no gallery
                // entry points to a missing file.
                return null;

            } finally {
            }

            // Registers the written file through its DATA path so that the gallery and the API 29
            // query in set() can find it.
            ContentValues values = new ContentValues(3);

            values.put(MediaStore.Images.Media.TITLE, "man_hairstyle_pro");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
            values.put(MediaStore.Images.ImageColumns.DATA, localImageFile.getAbsolutePath());
            savedImageUri = Uri.fromFile(localImageFile.getAbsoluteFile());
            // The insert result is not used; the caller gets the file URI built above instead.
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            System.out.println("#### savedImageUri <Q " + savedImageUri);

            return savedImageUri;
        }
    }

    public void ShareImage() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, selectedImageUri);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Man Hair Style Pro");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Created by Man Hair Style Pro App");
        // Intent extras are keyed by name, so this second EXTRA_TEXT replaces the one put two
        // lines above.
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalladex.manhairstylepro");
        startActivity(Intent.createChooser(shareIntent, "Man Hair Style Pro"));
    }

    /**
     * Deletes the file named by selectedImageUri's path on a background AsyncTask and then rescans
     * that path so the media store drops its row. It returns at once, before the deletion has run.
     */
    public void delete() {
        // The delete button stores Uri.parse(path), so getPath() here gives back the original
        // absolute path.
        final File imageFile = new File(selectedImageUri.getPath());
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                String filePath = selectedImageUri.getPath();
                // A missing file is neither deleted nor rescanned.
                if (imageFile.exists()) {
                    imageFile.delete();
                    MediaScannerConnection.scanFile(getApplicationContext(), new String[]{filePath}, null, null);
                }
                return null;
            }
        }.execute();
    }

    /// ///////////// Memory management /////////////////
    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Sets up the full-screen layout, optionally schedules an interstitial ad, then fills the grid
     * through set().
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView, which is why it comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_my_gallery);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        fullscreenAdLayout = findViewById(R.id.fullscreenAd_layout);
        fullscreenAdLayout.setVisibility(View.INVISIBLE);

        // Ads run only for users who are not premium. Without stored consent preferences an
        // AdmobConsent is constructed instead; when consent is false, nothing is scheduled.
        if (!MyApplicationClass.isSubscriptionPremiumUser) {

            if (AdmobConsent.sharedPreferences_consent != null) {
                if (AdmobConsent.sharedPreferences_consent.getBoolean("consent", false)) {

                    // After one second, the first non-null of the two shared ads is taken. The
                    // overlay stays visible for a further second before the ad is shown, and each
                    // callback below hides the overlay and constructs a new FullscreenAd.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                // Falls back to the second shared ad only when the first is null.
                                interstitialAd = FullscreenAd.interstitialAd_admob == null ? FullscreenAd.interstitialAd_admob2 : FullscreenAd.interstitialAd_admob;
                                if (interstitialAd != null) {

                                    fullscreenAdLayout.setVisibility(View.VISIBLE);
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            fullscreenAdLayout.setVisibility(View.GONE);
                                            interstitialAd.show(MyGalleryActivity.this);
                                            MainActivity.App_Open_Ads_MainActivity = true;

                                        }
                                    }, 1000);

                                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            // Called when fullscreen content is dismissed.
                                            super.onAdDismissedFullScreenContent();
                                            fullscreenAdLayout.setVisibility(View.GONE);

                                            new FullscreenAd(getApplicationContext());
                                            MainActivity.App_Open_Ads_MainActivity = false;

                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                            // Called when fullscreen content failed to show.
                                            super.onAdFailedToShowFullScreenContent(adError);
                                            fullscreenAdLayout.setVisibility(View.GONE);

                                            new FullscreenAd(getApplicationContext());
                                            MainActivity.App_Open_Ads_MainActivity = false;

                                        }

                                        @Override
                                        public void onAdShowedFullScreenContent() {
                                            // Called when fullscreen content is shown.
                                            super.onAdShowedFullScreenContent();

                                            // Cleared once the ad is on screen, so this activity
                                            // keeps no reference to an ad it has already shown.
                                            interstitialAd = null;
                                            new FullscreenAd(getApplicationContext());
                                            MainActivity.App_Open_Ads_MainActivity = true;


                                        }
                                    });

                                } else {
                                    // With no ad available, the overlay is hidden and a
                                    // FullscreenAd is constructed with this activity as the
                                    // context.
                                    fullscreenAdLayout.setVisibility(View.GONE);
                                    new FullscreenAd(MyGalleryActivity.this);
                                }
                            } catch (Exception e) {
                                // Any failure while preparing the ad only hides the overlay, so
                                // the gallery still opens.
                                fullscreenAdLayout.setVisibility(View.GONE);
                            }
                        }
                    }, 1000);


                }
            } else {
                new AdmobConsent(this);
            }

        }

        // Both views have to be assigned before set() runs, because set() sets the grid's adapter
        // and the label's visibility.
        no_images = findViewById(R.id.no_images);

        gridView = findViewById(R.id.my_gallery_gridView);

        set();

        // Replaces whatever adapter set() attached, even when set() attached none, so the grid
        // always ends with an adapter whose count follows the current bitmaps list.
        gridView.setAdapter(new MyGalleryActivity.ImageAdapterSDCard(MyGalleryActivity.this));
    }

    /**
     * Clears the app's cache directory each time the activity is destroyed, before the lifecycle
     * call to the superclass.
     */
    @Override
    public final void onDestroy() {
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        MyGalleryActivity.deleteCache(MyGalleryActivity.this);
        freeMemory();
        super.onDestroy();
    }

    /**
     * Scales the image to fit inside newWidth by newHeight while keeping its aspect ratio.
     * Example: 400 by 200 into 100 by 100 gives scales 0.25 and 0.5; the smaller one, 0.25, yields
     * 100 by 50. Matching sizes skip the scaling step, and any exception returns the original
     * bitmap.
     */
    public Bitmap resizeImageToNewSize(Bitmap image, int newWidth, int newHeight) {
        try {
            int width = image.getWidth();
            int height = image.getHeight();

            float scaleWidth = ((float) newWidth) / width;
            float scaleHeight = ((float) newHeight) / height;

            if (height != newHeight || width != newWidth) {
                // Find the minimum scale available
                float scale = scaleWidth < scaleHeight ? scaleWidth : scaleHeight;
                newHeight = (int) (height * scale);
                newWidth = (int) (width * scale);
            }

            return Bitmap.createScaledBitmap(image, newWidth, newHeight, true);
        } catch (Exception e) {
        }
        return image;

    }

    @Override
    public final void onResume() {
        // On API 33 and later the grid is rebuilt here only when returning from a share; below
        // that it is rebuilt on every resume.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (pendingShare) {
                pendingShare = false;

                // Must run before set(), because set()'s folder match would also list the
                // temporary copy that the share added.
                set_temp();
                set();
                gridView.setAdapter(new MyGalleryActivity.ImageAdapterSDCard(MyGalleryActivity.this));

            }
        } else {
            set();
            gridView.setAdapter(new MyGalleryActivity.ImageAdapterSDCard(MyGalleryActivity.this));
        }
        super.onResume();
    }

    // Removes the temporary copy that was inserted into the gallery for sharing
    @SuppressLint("Range")
    public void set_temp() {

        bitmaps.clear();
        imagePaths.clear();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver cr = getContentResolver();

            String absolutePathOfImage = null;
            String absolutePathOfImagePath = null;
            Cursor imagecursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            absolutePathOfImagePath = "/storage/emulated/0/Pictures/ManHairMustacheStylePRO/man_hairstyle_pro.png";
            System.out.println("#### imagePath all " + absolutePathOfImagePath);
            while (imagecursor.moveToNext()) {

                absolutePathOfImage = imagecursor.getString(imagecursor.getColumnIndex(MediaStore.Images.Media.DATA));

                System.out.println("#### absolutePathOfImage all " + absolutePathOfImage);

                // Matched by substring, so any DATA value that contains the fixed path of the
                // temporary copy counts.
                if (absolutePathOfImage.trim().contains(absolutePathOfImagePath)) {

                    File imagePath_all = new File(absolutePathOfImage);
                    if (imagePath_all.exists()) {
                        imagePaths.add(absolutePathOfImage);
                    }

                    System.out.println("#### absolutePathOfImage true " + absolutePathOfImage);
                }
            }
            imagecursor.close();
        }

        // Only the first matching entry is deleted on each call.
        if(imagePaths.size()>=1){
            DeleteImage(new File(imagePaths.get(0)));
        }
    }


    /**
     * API 29 and later: scans every image row in the media store, keeps paths that contain the
     * app's folder path and still exist, and loads their bitmaps. Below API 29: lists the external
     * folder and keeps the files whose names match and that decode. Either way the grid is
     * reattached and scrolled to the last image, or the empty label and a toast are shown.
     */
    @SuppressLint("Range")
    public void set() {
        bitmaps.clear();
        imagePaths.clear();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver cr = getContentResolver();

            String absolutePathOfImage = null;
            String absolutePathOfImagePath = null;
            Cursor imagecursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            absolutePathOfImagePath = "/storage/emulated/0/Pictures/ManHairMustacheStylePRO";
            System.out.println("#### imagePath all " + absolutePathOfImagePath);
            while (imagecursor.moveToNext()) {

                absolutePathOfImage = imagecursor.getString(imagecursor.getColumnIndex(MediaStore.Images.Media.DATA));

                System.out.println("#### absolutePathOfImage all " + absolutePathOfImage);

                // A substring test, so files in subfolders of the app's folder also match.
                if (absolutePathOfImage.trim().contains(absolutePathOfImagePath)) {

                    File imagePath_all = new File(absolutePathOfImage);
                    if (imagePath_all.exists()) {
                        imagePaths.add(absolutePathOfImage);
                    }

                    System.out.println("#### absolutePathOfImage true " + absolutePathOfImage);
                }
            }
            imagecursor.close();
            // Fills bitmaps from the collected paths, skipping any path without an openable media
            // store row.
            DisplayToImageView(imagePaths);

            if (bitmaps.size() > 0) {
                gridView.setAdapter(new MyGalleryActivity.ImageAdapterSDCard(MyGalleryActivity.this));
                // Scrolls to the last position, which is the most recently listed image in the
                // scan order.
                gridView.smoothScrollToPosition(bitmaps.size() - 1);
                no_images.setVisibility(View.INVISIBLE);
            } else {
                gridView.setAdapter(null);
                no_images.setVisibility(View.VISIBLE);
                Toast.makeText(this, "There is no saved images", Toast.LENGTH_SHORT).show();
            }

            return;
        }


        else {

            String path = Environment.getExternalStorageDirectory().getPath() +   "/ManHairMustacheStylePRO";

            File YourPath = new File(path);
            // listFiles returns null when the folder is missing or is not a directory. The method
            // then returns without touching the grid or the label, although both lists are already
            // empty.
            if (YourPath.listFiles() == null) {
                return;
            } else {
                int YourPathDirectoryLenth = YourPath.listFiles().length;
                System.out.println("@@@@@@@@@ path " + YourPathDirectoryLenth);

                for (int i = 0; i < YourPathDirectoryLenth; i++) {
                    // Entries whose path contains "Temp" are skipped, and only entries whose path
                    // contains the save prefix are decoded.
                    if (!YourPath.listFiles()[i].getAbsolutePath().contains("Temp")) {
                        if (YourPath.listFiles()[i].getAbsolutePath().contains("man_hairstyle_pro")) {
                            Bitmap myBitmap = BitmapFactory.decodeFile(YourPath.listFiles()[i].getAbsolutePath());
                            System.out.println("########## path " + YourPath.listFiles()[i].getAbsolutePath());
                            // A file that fails to decode is left out of both lists, so they stay
                            // the same length on this path.
                            if (myBitmap != null) {
                                bitmaps.add(myBitmap);
                                imagePaths.add(YourPath.listFiles()[i].getAbsolutePath());
                            }
                        }
                    }
                }


            }

            if (bitmaps.size() > 0) {
                gridView.setAdapter(new MyGalleryActivity.ImageAdapterSDCard(MyGalleryActivity.this));
                gridView.smoothScrollToPosition(bitmaps.size() - 1);
                no_images.setVisibility(View.INVISIBLE);
            } else {
                gridView.setAdapter(null);
                no_images.setVisibility(View.VISIBLE);
                Toast.makeText(this, "There is no saved images", Toast.LENGTH_SHORT).show();
            }

        }
    }


    /**
     * Reads the outer activity's lists live instead of copying them, so a new set() scan shows up
     * once a new adapter is attached.
     */
    public class ImageAdapterSDCard extends BaseAdapter {
        private Context context;

        public ImageAdapterSDCard(Context context) {
            this.context = context;
        }

        public class Holder {
            public TextView textView;
            public ImageView imageView;
            public ImageButton shareButton;
            public ImageButton deleteButton;
        }

        @Override
        public int getCount() {
            return bitmaps.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself; the click handlers look up the path in imagePaths by
            // position instead of going through getItem.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Recycled rows are reused, but a new Holder is filled on every call, because none is
            // stored on the view.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater)
                        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.savedworklist, null);
            }
            Holder h = new Holder();

            RelativeLayout relativeLayout = convertView.findViewById(R.id.r);
            h.imageView = convertView.findViewById(R.id.imageView1);
            h.textView = convertView.findViewById(R.id.text);
            h.shareButton = convertView.findViewById(R.id.share);
            h.deleteButton = convertView.findViewById(R.id.delete);

            h.imageView.setImageBitmap(bitmaps.get(position));


            String fileName = imagePaths.get(position);

            // Keeps the text after the last slash. Example: /a/b/x.png shows x.png.
            fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
            System.out.println("#### str " + fileName);
            h.textView.setText(fileName);

            h.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String selectedImagePath = imagePaths.get(position);

                    selectedImageUri = Uri.parse("file://" + Uri.parse(selectedImagePath));

                    displayImagePath(MyGalleryActivity.this, selectedImagePath);


                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                        // On API 33 and later the image is decoded from its file and written as a
                        // new media store entry, and that entry's content URI is shared instead of
                        // the file URI.
                        Uri shareImageUri = null;
                        File imagePath_all = new File(imagePaths.get(position));
                        if (imagePath_all.exists()) {
                            shareImageUri = Uri.fromFile(imagePath_all);
                        }

                        Bitmap imageToShare = null;
                        if (shareImageUri != null) {
                            try {
                                InputStream imageStream = MyGalleryActivity.this.getContentResolver().openInputStream(shareImageUri);
                                imageToShare = BitmapFactory.decodeStream(imageStream);
                                imageStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // A missing or undecodable file is not shared and adds no copy.
                        if (imageToShare == null) {
                            Toast.makeText(MyGalleryActivity.this, "Image is not found in gallery to share", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        ContentResolver resolver = MyGalleryActivity.this.getContentResolver();
                        ContentValues values = new ContentValues();

                        // Temporary gallery copy, removed again in onResume
                        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "man_hairstyle_pro.png");
                        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "ManHairMustacheStylePRO");
                        // Inserts the temporary copy under a fixed display name in the same
                        // Pictures subfolder; set_temp() later looks for it by that fixed path.
                        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        try {

                            // This is raised before the copy is written so that returning from the
                            // chooser makes onResume delete the copy. The catch below lowers it
                            // again when the entry can't be opened or written.
                            pendingShare = true;

                            FileOutputStream outputStream = (FileOutputStream) resolver.openOutputStream(Objects.requireNonNull(uri));
                            imageToShare.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                            Objects.requireNonNull(outputStream);
                            outputStream.flush();
                            outputStream.close();


                            Intent shareIntent = new Intent();
                            shareIntent.setAction(Intent.ACTION_SEND);
                            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            shareIntent.putExtra(Intent.EXTRA_TEXT, "Man Hair Style Pro");
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Created by Man Hair Style Pro App");
                            shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalladex.manhairstylepro");
                            // setFlags replaces every flag set so far, so read permission has to
                            // be set before addFlags adds write permission.
                            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            shareIntent.setType("image/*");
                            startActivity(Intent.createChooser(shareIntent, "Share Image"));

                        } catch (IOException e) {

                            pendingShare = false;
                            e.printStackTrace();
                            Toast.makeText(MyGalleryActivity.this, "Image is not found in gallery to share", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        // Below API 33 the file URI stored above goes straight to the chooser, and
                        // no temporary copy is made.
                        ShareImage();

                    }
                }
            });

            h.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String selectedImagePath = imagePaths.get(position);
                    // A plain path parsed as a URI, so delete() gets the same absolute path back
                    // from getPath().
                    selectedImageUri = Uri.parse(selectedImagePath);


                    System.out.println("#### selectedImageUri " + selectedImageUri);

                    // Only opens the confirmation dialog; nothing is deleted until the user
                    // answers "Yes".
                    showDeletedialogbox(position);


                }
            });

            return convertView;
        }

    }
}
