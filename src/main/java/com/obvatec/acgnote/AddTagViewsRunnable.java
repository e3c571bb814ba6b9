package com.obvatec.acgnote;

import android.widget.LinearLayout;

import com.obvatec.acgnote.note.Anime;
import com.obvatec.acgnote.note.TagViews;

import java.util.List;

class AddTagViewsRunnable implements Runnable{

    final NoteDetailActivity activity;
    final Anime note;
    final LinearLayout layout;

    AddTagViewsRunnable(NoteDetailActivity activity2, Anime anime, LinearLayout linearLayout) {
        this.activity = activity2;
        this.note = anime;
        this.layout = linearLayout;
    }

    @Override
    public void run() {
        TagViews views = new TagViews();
        for (String tag : (List<String>) this.note.getTags()) {
            views.addTag(this.layout, tag);
        }
    }
}
