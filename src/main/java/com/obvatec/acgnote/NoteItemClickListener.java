/*
 * Opens the detail screen for the note bound to a list card when the card is clicked, using the
 * context of the list that owns the holder.
 */
package com.obvatec.acgnote;

import android.view.View;

import com.obvatec.acgnote.note.Note;

class NoteItemClickListener implements View.OnClickListener {
    final NoteItemViewHolder holder;
    final Note note;

    NoteItemClickListener(NoteItemViewHolder holder, Note note) {
        this.holder = holder;
        this.note = note;
    }

    @Override
    public void onClick(View v) {
        NoteDetailActivity.start(this.holder.owner.context, this.note);
    }
}
