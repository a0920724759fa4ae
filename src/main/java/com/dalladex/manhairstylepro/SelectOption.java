/*
 * Lets the user take a photo with the camera or pick one through a gallery chooser. The image is
 * then scaled to the screen, saved to internal storage, and its path and the received category are
 * passed to ManKidImageEdit. The camera writes to a file whose URI is kept in imageUri, and that
 * URI survives activity recreation through the saved instance state.
 */
package com.dalladex.manhairstylepro;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.dalladex.manhairstylepro.ManAndKids.ManKidImageEdit;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SelectOption extends AppCompatActivity {

    public static final int IMAGE_GALLERY_REQUEST = 2;
    public static final int REQUEST_IMAGE_CAPTURE = 1;
    public String categoryType;
    public Uri imageUri = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_option);
        // category_type is passed unchanged to the editor. It is null if the launching intent did
        // not carry it.
        categoryType = getIntent().getStringExtra("category_type");

        findViewById(R.id.camera).setOnClickListener(v -> {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // A file is created only when some app can handle the capture intent; otherwise the
            // click does nothing.
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                try {
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                    // A unique temp file in the app's pictures folder receives the full-size
                    // photo. The authority string must match the app's declared FileProvider.
                    File photoFile = File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
                    imageUri = FileProvider.getUriForFile(this, "com.dalladex.manhairstylepro.fileprovider", photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        findViewById(R.id.gallery).setOnClickListener(v -> {
            Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
            photoPickerIntent.setDataAndType(Uri.parse(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath()), "image/*");
            startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Picture"), IMAGE_GALLERY_REQUEST);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns without any message.
        if (resultCode != RESULT_OK) {
            return;
        }
        // A capture reads back the file that was written to imageUri, while a gallery pick uses
        // the URI returned in data.
        Uri selectedImageUri = requestCode == REQUEST_IMAGE_CAPTURE ? imageUri : data.getData();
        System.out.println("#### selectedImageUri " + selectedImageUri);
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(selectedImageUri));
            int width = getResources().getDisplayMetrics().widthPixels;
            // The target height is the screen height minus 50 dp. For example, at density 3 on a
            // 2400 px screen it is 2400 - 150 = 2250 px.
            int offSet = (int) (50 * getResources().getDisplayMetrics().density);
            bitmap = MainActivity.resizeImageToNewSize(bitmap, width, getResources().getDisplayMetrics().heightPixels - offSet);
            String imagePath = MainActivity.saveToInternalStorage(this, bitmap);
            startActivity(new Intent(this, ManKidImageEdit.class).putExtra("image_Uri", imagePath).putExtra("category_type", categoryType));
            // Finishing here means that going back from the editor skips this screen.
            finish();
        } catch (Exception e) {
            Toast.makeText(this, "Incompatible image", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // imageUri is saved because the activity can be destroyed while the camera app is in
        // front; without it the capture result would read a null URI.
        outState.putParcelable("picUri", imageUri);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        imageUri = savedInstanceState.getParcelable("picUri");
    }
}
