/*
 * Holds the views of one note card in the grid and fills them from a note in bind. The log time is
 * shortened according to the note's age, the tag strip is rebuilt from the anime's tags, and a
 * click on the card opens the note's detail screen through NoteItemClickListener.
 */
package com.obvatec.acgnote;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvatec.acgnote.date.DateUtils;
import com.obvatec.acgnote.note.Note;
import com.obvatec.acgnote.note.TagViews;

import java.text.ParseException;
import java.util.List;

class NoteItemViewHolder extends BaseViewHolder implements HolderMarker {
    TextView animeNameView = null;
    TextView logTimeView = null;
    TextView thoughtsView = null;
    LinearLayout tagsLayout = null;
    final NoteListManager owner;

    public NoteItemViewHolder(NoteListManager owner, View itemView) {
        super(itemView);
        this.owner = owner;
        this.animeNameView = (TextView) itemView.findViewById(R.id.anime_name);
        this.logTimeView = (TextView) itemView.findViewById(R.id.anime_log_time);
        this.thoughtsView = (TextView) itemView.findViewById(R.id.note_item_thoughts);
        this.tagsLayout = (LinearLayout) itemView.findViewById(R.id.note_tags);
    }

    public void bind(Note note) {
        // A new listener is set on every bind because a recycled holder may show a different note.
        this.itemView.setOnClickListener(new NoteItemClickListener(this, note));
        this.animeNameView.setText(note.getAnime().getName());
        // The full timestamp is set first and stays in place if the date parsing below fails.
        this.logTimeView.setText(note.getInSystemTime());
        this.thoughtsView.setText(note.getThoughts());
        try {
            // Notes from today show only the time, older ones only the date
            if (DateUtils.daysSince(note.getInSystemTime()) == 0) {
                // For text in the yyyy-MM-dd HH:mm:ss form, characters 11 to 15 are HH:mm, and
                // characters 0 to 10 are the date plus its trailing space. Shorter text throws an
                // index exception, which the ParseException handler does not catch.
                this.logTimeView.setText(note.getInSystemTime().substring(11, 16));
            } else {
                this.logTimeView.setText(note.getInSystemTime().substring(0, 11));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Old tag views are removed first, since a recycled holder still shows the previous note's
        // tags.
        this.tagsLayout.removeAllViews();
        for (String tag : (List<String>) note.getAnime().getTags()) {
            CardView tagView = TagViews.createSmallTag(owner.context, tag);
            this.tagsLayout.addView(tagView);
        }
    }
}
