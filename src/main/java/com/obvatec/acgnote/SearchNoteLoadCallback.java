/*
 * Serves as the list source for a submitted search. The search view's query text is read again on
 * every page request, so editing the query changes later pages. A dialog appears only when the
 * count is zero.
 */
package com.obvatec.acgnote;

import com.obvatec.acgnote.note.NoteSync;
import com.obvatec.dialog.DialogHelper;

class SearchNoteLoadCallback implements NoteLoadCallback {
    final NoteSearchController owner;

    SearchNoteLoadCallback(NoteSearchController owner) {
        this.owner = owner;
    }

    @Override
    public void onCountLoaded(int count) {
        if (count == 0) {
            DialogHelper.createMessageDialog(this.owner.context, "提示", "搜索结果：" + count).show();
        }
    }

    @Override
    public void loadPage(NoteListManager caller, int page) {
        new NoteSync(this.owner.context).searchNotes(page, this.owner.searchView.getQuery().toString(), caller);
    }
}
