/*
 * Opens the activity's add-tags dialog when the tags view is clicked; the activity builds the
 * dialog itself.
 */
package com.obvatec.acgnote;

import android.view.View;

class AddNoteTagsClickListener implements View.OnClickListener{

    final AddNoteActivity activity;

    AddNoteTagsClickListener(AddNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showAddTagsDialog();
    }
}
