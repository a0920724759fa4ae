/*
 * Runs half a second after FaceSaveDialogListener shows its progress dialog and finishes the save
 * flow that listener started.
 */
package com.dalladex.manhairstylepro.ManAndKids;

import android.content.Intent;

import com.dalladex.manhairstylepro.ShareImage;

/**
 * Saves a screenshot, opens ShareImage with the returned folder as "outPut_Uri", then closes the
 * progress dialog.
 */
class FaceSaveRunnable implements Runnable {
    public final FaceSaveDialogListener listener;

    public FaceSaveRunnable(FaceSaveDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        FaceApp faceApp = listener.faceApp;
        // The screenshot is taken here, after the delay, and stored before the share screen opens.
        String folder = FaceApp.saveBitmapToStorage(faceApp, faceApp.getScreenShot());
        Intent intent = new Intent(faceApp, ShareImage.class);
        intent.putExtra("outPut_Uri", folder);
        // REORDER_TO_FRONT brings an existing ShareImage instance forward instead of stacking a
        // new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        faceApp.startActivity(intent);
        faceApp.progressDialog.dismiss();
    }
}
