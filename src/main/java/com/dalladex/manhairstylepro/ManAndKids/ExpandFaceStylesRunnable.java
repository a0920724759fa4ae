package com.dalladex.manhairstylepro.ManAndKids;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Expands the static behavior_face_images. It keeps no activity reference.
 */
class ExpandFaceStylesRunnable implements Runnable {
    public ExpandFaceStylesRunnable() {
    }

    @Override
    public void run() {
        FaceApp.behavior_face_images.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

}
