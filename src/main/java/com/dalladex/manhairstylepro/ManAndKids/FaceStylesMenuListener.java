/*
 * Opens or closes the face styles floating menu through FaceApp's static helpers. The static
 * isFabHairStyleMenuOpen flag decides which, and the button icon becomes minus on opening and plus
 * on closing.
 */
package com.dalladex.manhairstylepro.ManAndKids;

import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;

import com.dalladex.manhairstylepro.R;

class FaceStylesMenuListener implements View.OnClickListener {
    public final FaceApp faceApp;

    public FaceStylesMenuListener(FaceApp faceApp) {
        this.faceApp = faceApp;
    }

    @Override
    public void onClick(View view) {
        System.out.print("###### isFabHairStyleMenuOpen " + FaceApp.isFabHairStyleMenuOpen);
        if (FaceApp.isFabHairStyleMenuOpen) {
            FaceApp.closeFABFaceMenu();
            FaceApp.fab_face_styles_view.setImageDrawable(AppCompatResources.getDrawable(faceApp.getApplicationContext(), R.drawable.plus));
            // Returning here keeps the open branch below from running after a close.
            return;
        }
        FaceApp.showFABFaceMenu();
        FaceApp.fab_face_styles_view.setImageDrawable(AppCompatResources.getDrawable(faceApp.getApplicationContext(), R.drawable.minus));
    }
}
