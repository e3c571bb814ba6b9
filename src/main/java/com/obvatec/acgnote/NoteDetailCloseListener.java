/*
 * Finishes the note detail activity when the toolbar's navigation icon is clicked.
 */
package com.obvatec.acgnote;

import android.view.View;

class NoteDetailCloseListener implements View.OnClickListener{

    final NoteDetailActivity activity;

    NoteDetailCloseListener(NoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
