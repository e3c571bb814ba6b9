/*
 * Shows the manager's shared notes list as cards and drives paging: binding the last item of a
 * full page bumps the manager's page number and requests the next page. Every position gets its
 * own view type, so holders are never reused across positions.
 */
package com.obvatec.acgnote;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.obvatec.acgnote.note.Note;

class NoteListAdapter extends RecyclerView.Adapter {

    final NoteListManager owner;

    NoteListAdapter(NoteListManager owner) {
        this.owner = owner;
    }

    public NoteItemViewHolder createItemViewHolder(ViewGroup parent, int type) {
        return new NoteItemViewHolder(this.owner, LayoutInflater.from(this.owner.context).inflate(R.layout.note_item, parent, false));
    }

    public void bindItem(NoteItemViewHolder holder, int position) {
        // The cast assumes the list holds only Note objects.
        holder.bind((Note) this.owner.notes.get(position));
        Log.v("datadisplayview", "pos=" + position + ",notes.size=" + this.owner.notes.size());
        // Request the next page once the last item of a full page (30 notes) is bound
        if (position == this.owner.notes.size() - 1 && position == (this.owner.page * 30) - 1) {
            // With 60 notes on page 2, binding position 59 moves the list to page 3. If only 45
            // notes had come back, position 44 would not equal 59, and no further page would be
            // requested.
            this.owner.page++;
            this.owner.requestPage();
        }
    }

    @Override
    public int getItemCount() {
        return this.owner.notes.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindItem((NoteItemViewHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }
}
