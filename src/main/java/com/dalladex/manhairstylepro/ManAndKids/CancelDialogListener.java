/*
 * Cancels the dialog for whichever button it is attached to, so the dialog's cancel listener runs.
 */
package com.dalladex.manhairstylepro.ManAndKids;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    public CancelDialogListener() {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
