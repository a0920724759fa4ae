/*
 * Opens the colour-button strip from the face edit menu. The edit menu closes and the button shows
 * the plus icon at once; 300 ms later, on faceApp's handler, the strip and top image appear and
 * the skin-tone panel hides.
 */
package com.dalladex.manhairstylepro.ManAndKids;

import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;

import com.dalladex.manhairstylepro.R;

class FaceColourStripListener implements View.OnClickListener {
    public final FaceApp faceApp;

    public FaceColourStripListener(FaceApp faceApp) {
        this.faceApp = faceApp;
    }

    @Override
    public void onClick(View view) {
        FaceApp.closeFABFaceEditMenu();
        FaceApp.fab_face_edit_view.setImageDrawable(AppCompatResources.getDrawable(faceApp.getApplicationContext(), R.drawable.plus));
        // The view changes below run 300 ms after the click rather than within it.
        faceApp.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                FaceApp.fab_face_edit_view.setVisibility(View.VISIBLE);
                // The button stays rotated 45 degrees while the strip is open;
                // FaceEditMenuListener sets it back to 0.
                FaceApp.fab_face_edit_view.setRotation(45.0f);
                FaceApp.colourButtonsScrollLayout.setVisibility(View.VISIBLE);
                faceApp.skinToneLayout.setVisibility(View.INVISIBLE);
                FaceApp.top_image.setVisibility(View.VISIBLE);
                // The bottom image goes back to faceApp.editedBitmap, the same reset that
                // FaceEditMenuListener and FaceFlipListener do before acting.
                FaceApp.bottom_image.setImageBitmap(faceApp.editedBitmap);
            }
        }, 300);
    }
}
