/*
 * When the save dialog's button is pressed, shows a progress dialog on FaceApp.context and after
 * 500 ms runs FaceSaveRunnable, which dismisses that dialog through faceApp.progressDialog.
 */
package com.dalladex.manhairstylepro.ManAndKids;

import android.app.ProgressDialog;
import android.content.DialogInterface;

class FaceSaveDialogListener implements DialogInterface.OnClickListener {
    public final FaceApp faceApp;

    public FaceSaveDialogListener(FaceApp faceApp) {
        this.faceApp = faceApp;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        faceApp.progressDialog = ProgressDialog.show(FaceApp.context, "please wait", "Image is saving");
        faceApp.handler.postDelayed(new FaceSaveRunnable(this), 500);
    }
}
