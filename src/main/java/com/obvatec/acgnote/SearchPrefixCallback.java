/*
 * Serves as the list source for a chosen suggestion. The keyword's label prefix decides how the
 * current query text is searched: the user's notes by text, the user's notes by space-separated
 * tags, or all anime records through AnimeSearch. A zero count shows a no-results dialog.
 */
package com.obvatec.acgnote;

import com.obvatec.acgnote.note.AnimeSearch;
import com.obvatec.acgnote.note.NoteSync;
import com.obvatec.dialog.DialogHelper;

class SearchPrefixCallback implements NoteLoadCallback {
    final String keyword;
    final NoteSearchController owner;

    SearchPrefixCallback(NoteSearchController owner, String keyword) {
        this.owner = owner;
        this.keyword = keyword;
    }

    @Override
    public void onCountLoaded(int count) {
        if (count == 0) {
            DialogHelper.createMessageDialog(this.owner.context, "提示", "搜索结果：" + count).show();
        }
    }

    @Override
    public void loadPage(NoteListManager caller, int page) {
        // The keyword only picks the branch; the search text always comes from the search view. A
        // keyword matching none of the three prefixes requests nothing, which leaves the list
        // empty.
        if (this.keyword.startsWith("我的动漫：")) {
            new NoteSync(this.owner.context).searchNotes(page, this.owner.searchView.getQuery().toString(), caller);
        } else if (this.keyword.startsWith("我的标签：")) {
            new NoteSync(this.owner.context).fetchNotesByTags(page, this.owner.searchView.getQuery().toString().split(" "), caller);
        } else if (this.keyword.startsWith("全部动漫记录：")) {
            new AnimeSearch(this.owner.context).search(page, this.owner.searchView.getQuery().toString(), caller);
        }
    }
}
