package com.dalladex.manhairstylepro.ManAndKids;

import android.content.DialogInterface;

/**
 * Dialog button that only cancels the dialog.
 */
class FaceApp$34 implements DialogInterface.OnClickListener {
    public FaceApp$34() {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
