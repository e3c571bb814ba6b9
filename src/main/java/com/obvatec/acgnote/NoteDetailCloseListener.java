package com.obvatec.acgnote;

import android.view.View;

class NoteDetailCloseListener implements View.OnClickListener{

    final NoteDetailActivity activity;

    NoteDetailCloseListener(NoteDetailActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
