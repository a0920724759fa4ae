/*
 * Toggles between the chosen face image and a flipped copy in the top view. faceApp.isUnflipped
 * tracks which one is showing, and the flip button's icon is swapped to match.
 */
package com.dalladex.manhairstylepro.ManAndKids;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.dalladex.manhairstylepro.R;

class FaceFlipListener implements View.OnClickListener {
    public final FaceApp faceApp;

    public FaceFlipListener(FaceApp faceApp) {
        this.faceApp = faceApp;
    }

    @Override
    public void onClick(View view) {
        // With no drawable in the top image, the click does nothing except print a marker line.
        if (FaceApp.top_image.getDrawable() == null) {
            System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
        } else {
            faceApp.skinToneLayout.setVisibility(View.INVISIBLE);
            FaceApp.top_image.setVisibility(View.VISIBLE);
            FaceApp.bottom_image.setImageBitmap(faceApp.editedBitmap);
            // The cast assumes top_image holds a BitmapDrawable. A null bitmap ends the click
            // after the panel reset above has already run.
            if (((BitmapDrawable)FaceApp.top_image.getDrawable()).getBitmap() == null)
                return;
            // Each flip starts from face_selectedImage, so repeated clicks alternate rather than
            // stack.
            if (faceApp.isUnflipped) {
                faceApp.isUnflipped = false;
                FaceApp.top_image.setImageBitmap(FaceApp.flip(FaceApp.face_selectedImage, 2));
                FaceApp.fab_flip.setImageResource(R.drawable.flip_2);
            } else {
                faceApp.isUnflipped = true;
                FaceApp.top_image.setImageBitmap(FaceApp.face_selectedImage);
                FaceApp.fab_flip.setImageResource(R.drawable.flip);
            }
        }
    }
}
