/*
 * Toggles the face edit floating button through states kept in FaceApp's static fields. If the
 * colour strip is showing, it is hidden and the button is reset. Otherwise the edit menu opens or
 * closes according to isFabEditImageMenuOpen, and the icon switches between minus and plus.
 */
package com.dalladex.manhairstylepro.ManAndKids;

import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;

import com.dalladex.manhairstylepro.R;

class FaceEditMenuListener implements View.OnClickListener {
    public final FaceApp faceApp;

    public FaceEditMenuListener(FaceApp faceApp) {
        this.faceApp = faceApp;
    }

    @Override
    public void onClick(View view) {
        System.out.print("###### isFabEditImageMenuOpen " + FaceApp.isFabEditImageMenuOpen);
        // Every click first hides the skin-tone panel and resets the bottom image, whichever
        // branch follows.
        faceApp.skinToneLayout.setVisibility(View.INVISIBLE);
        FaceApp.top_image.setVisibility(View.VISIBLE);
        FaceApp.bottom_image.setImageBitmap(faceApp.editedBitmap);
        // The strip check comes first, so a click while the strip is open only closes the strip
        // and marks the menu closed.
        if (FaceApp.colourButtonsScrollLayout.getVisibility() == View.VISIBLE) {
            FaceApp.colourButtonsScrollLayout.setVisibility(View.INVISIBLE);
            FaceApp.fab_face_edit_view.setImageDrawable(AppCompatResources.getDrawable(faceApp.getApplicationContext(), R.drawable.plus));
            // Undoes the 45-degree rotation that FaceColourStripListener sets when the strip
            // opens.
            FaceApp.fab_face_edit_view.setRotation(0.0f);
            FaceApp.isFabEditImageMenuOpen = false;
        } else if (FaceApp.isFabEditImageMenuOpen) {
            FaceApp.closeFABFaceEditMenu();
            FaceApp.fab_face_edit_view.setImageDrawable(AppCompatResources.getDrawable(faceApp.getApplicationContext(), R.drawable.plus));
        } else {
            FaceApp.showFABFaceEditMenu();
            FaceApp.fab_face_edit_view.setImageDrawable(AppCompatResources.getDrawable(faceApp.getApplicationContext(), R.drawable.minus));
        }
    }
}
