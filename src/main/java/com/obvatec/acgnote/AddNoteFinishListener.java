/*
 * Closes the note editing screen when the clicked view fires, by finishing the activity passed in
 * at construction.
 */
package com.obvatec.acgnote;

import android.view.View;

class AddNoteFinishListener implements View.OnClickListener{

    final AddNoteActivity activity;

    AddNoteFinishListener(AddNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
