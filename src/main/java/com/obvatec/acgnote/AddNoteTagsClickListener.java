package com.obvatec.acgnote;

import android.view.View;

class AddNoteTagsClickListener implements View.OnClickListener{

    final AddNoteActivity activity;

    AddNoteTagsClickListener(AddNoteActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(View v) {
        this.activity.showAddTagsDialog();
    }
}
