/*
 * Dialog button handler whose only action is to dismiss the dialog that was clicked.
 */
package com.obvatec.acgnote;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener{

    final AddNoteActivity activity;

    DismissDialogListener(AddNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
