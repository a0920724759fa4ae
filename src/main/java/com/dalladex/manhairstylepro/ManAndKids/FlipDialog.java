/*
 * Shows a dialog that previews a picture and lets the user flip it as many times as they like
 * before confirming. The working result lives only in flippedImage; ManKidImageEdit's static
 * selectedImage and top_imageView are written only when OK is pressed.
 */
package com.dalladex.manhairstylepro.ManAndKids;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalladex.manhairstylepro.R;

/**
 * Previews the overlay and flips it vertically or horizontally. OK makes the flipped copy the
 * overlay of ManKidImageEdit; Cancel keeps the overlay as it was.
 */
public class FlipDialog extends Dialog {
    /**
     * Starts as the passed-in bitmap and is replaced by each flip, so clicks build on each other:
     * every flip acts on the latest result, not on the starting image.
     */
    private Bitmap flippedImage;

    public FlipDialog(Context context, ImageView preview, Bitmap selectedImage) {
        super(context);
        flippedImage = selectedImage;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_flip);
        ((FrameLayout) findViewById(R.id.flip_preview_layout)).addView(preview);

        findViewById(R.id.flip_vertical).setOnClickListener(v -> {
            flippedImage = ManKidImageEdit.flip(flippedImage, 1);
            preview.setImageBitmap(flippedImage);
        });
        findViewById(R.id.flip_horizontal).setOnClickListener(v -> {
            flippedImage = ManKidImageEdit.flip(flippedImage, 2);
            preview.setImageBitmap(flippedImage);
        });
        findViewById(R.id.flip_cancel).setOnClickListener(v -> dismiss());
        // Sets both the static image and the visible overlay, so the two stay in step.
        findViewById(R.id.flip_ok).setOnClickListener(v -> {
            ManKidImageEdit.selectedImage = flippedImage;
            ManKidImageEdit.top_imageView.setImageBitmap(flippedImage);
            dismiss();
        });
    }
}
