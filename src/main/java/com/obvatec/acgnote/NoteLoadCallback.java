/*
 * Supplies notes to NoteListManager: loadPage fetches one page into the manager, and onCountLoaded
 * receives the count reported with each loaded page.
 */
package com.obvatec.acgnote;

public interface NoteLoadCallback {
    public void onCountLoaded(int count);

    public void loadPage(NoteListManager manager, int index);
}
