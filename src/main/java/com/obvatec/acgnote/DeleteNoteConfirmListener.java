/*
 * Handles the positive button of the delete confirmation by having a new NoteSync delete
 * NoteDetailActivity's static currentNote, not a note passed in.
 */
package com.obvatec.acgnote;

import android.content.DialogInterface;

import com.obvatec.acgnote.note.NoteSync;

class DeleteNoteConfirmListener implements DialogInterface.OnClickListener{

    final NoteDetailActivity activity;

    DeleteNoteConfirmListener(NoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new NoteSync(this.activity.context).deleteNote(NoteDetailActivity.currentNote);
    }
}
