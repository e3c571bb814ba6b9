/*
 * Fills a layout with one tag view for each tag of an anime. NoteDetailActivity posts it to that
 * layout, so it runs on the UI thread after the layout is ready.
 */
package com.obvatec.acgnote;

import android.widget.LinearLayout;

import com.obvatec.acgnote.note.Anime;
import com.obvatec.acgnote.note.TagViews;

import java.util.List;

class AddTagViewsRunnable implements Runnable{

    final NoteDetailActivity activity;
    final Anime anime;
    final LinearLayout layout;

    AddTagViewsRunnable(NoteDetailActivity activity, Anime anime, LinearLayout linearLayout) {
        this.activity = activity;
        this.anime = anime;
        this.layout = linearLayout;
    }

    @Override
    public void run() {
        TagViews views = new TagViews();
        // Tags are added in list order, and the existing children are not removed first. An empty
        // tag list leaves the layout unchanged.
        for (String tag : (List<String>) this.anime.getTags()) {
            views.addTag(this.layout, tag);
        }
    }
}
