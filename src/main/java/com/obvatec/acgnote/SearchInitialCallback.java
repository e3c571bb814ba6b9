/*
 * Serves as the list source after search closes: it pages through all notes via NoteSync and
 * ignores the reported count, so no title or no-results dialog is touched.
 */
package com.obvatec.acgnote;

import com.obvatec.acgnote.note.NoteSync;

class SearchInitialCallback implements NoteLoadCallback {
    final NoteSearchController owner;

    SearchInitialCallback(NoteSearchController owner) {
        this.owner = owner;
    }

    @Override
    public void onCountLoaded(int count) {
    }

    @Override
    public void loadPage(NoteListManager caller, int page) {
        new NoteSync(this.owner.context).fetchNotes(page, caller);
    }
}
