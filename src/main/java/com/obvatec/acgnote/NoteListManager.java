/*
 * Owns the note list shown in a two-column grid. The notes list and page number are shared with
 * the adapter, which reads them while binding. setCallback swaps the note source by resetting to
 * page 1, clearing the list and requesting the first page. onNotesLoaded appends each loaded page
 * and reports the count back to the current callback. The manager registers itself as a listener
 * with NoteSync, and refresh() restarts the current source from page 1.
 */
package com.obvatec.acgnote;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.obvatec.acgnote.note.NoteListCallback;
import com.obvatec.acgnote.note.NoteSync;
import com.obvatec.acgnote.note.Refreshable;

import java.util.ArrayList;
import java.util.List;

public class NoteListManager implements NoteListCallback, Refreshable {
    Context context;
    private RecyclerView recyclerView;
    private NoteListAdapter adapter;
    List notes;
    int page;
    private Dialog loadingDialog;
    private NoteLoadCallback callback;
    /**
     * The column count is read by both the grid layout and the spacing decoration, so the two
     * always agree.
     */
    int spanCount;

    public NoteListManager(RecyclerView recyclerView) {
        this.adapter = new NoteListAdapter(this);
        this.notes = new ArrayList();
        this.page = 1;
        this.spanCount = 2;
        this.context = recyclerView.getContext();
        this.recyclerView = recyclerView;
        GridLayoutManager layoutManager = new GridLayoutManager(this.context, spanCount);
        recyclerView.setAdapter(this.adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new NoteSpacingDecoration(this));
        NoteSync.addListener(this);
    }

    final void requestPage() {
        // With no callback set yet, nothing is requested.
        if (this.callback != null) {
            this.callback.loadPage(this, this.page);
        }
    }

    @Override
    public void refresh() {
        // Reapplying the same callback clears the list and reloads from page 1.
        setCallback(this.callback);
    }

    public void setCallback(NoteLoadCallback callback) {
        this.callback = callback;
        this.page = 1;
        // The list is cleared and the adapter notified before the request, so the new source's
        // results are not appended to the old rows.
        this.notes.clear();
        this.adapter.notifyDataSetChanged();
        requestPage();
    }

    @Override
    public void onNotesLoaded(List newNotes, int noteCount) {
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
        this.notes.addAll(newNotes);
        // The insert range starts at the old size: 30 existing notes plus 12 new ones give start
        // 30 and count 12.
        this.adapter.notifyItemRangeInserted(this.notes.size() - newNotes.size(), newNotes.size());
        if (this.callback != null) {
            // The count is reported after insertion, so any notes a callback pushes from here are
            // appended after this page.
            this.callback.onCountLoaded(noteCount);
        }
    }
}
