/*
 * Copies the name and thoughts fields of the editing activity into its note, then has a new
 * NoteSync add or edit the note depending on the activity's mode, and finally hides the soft
 * keyboard.
 */
package com.obvatec.acgnote;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.obvatec.acgnote.note.NoteSync;

class AddNoteSaveClickListener implements View.OnClickListener{

    final AddNoteActivity activity;

    AddNoteSaveClickListener(AddNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both fields are copied before the sync call so that the stored note carries the text as
        // currently typed.
        this.activity.getNote().getAnime().setName(this.activity.animeNameEdit.getText().toString());
        this.activity.note.setThoughts(this.activity.thoughtsEdit.getText().toString());
        // Mode 1 adds a new note, mode 2 edits an existing one
        if(this.activity.mode == 1) {
            // Any mode other than 1 or 2 saves nothing, but the keyboard is still hidden.
            new NoteSync(this.activity.context).addNote(this.activity.note);
        } else if(this.activity.mode == 2) {
            new NoteSync(this.activity.context).editNote(this.activity.note);
        }
        ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
