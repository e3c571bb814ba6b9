/*
 * Adds a tag view to the activity's tags layout for each tag already on the note's anime, using a
 * new TagViews per tag; views already in the layout stay.
 */
package com.obvatec.acgnote;

import java.util.List;

import com.obvatec.acgnote.note.TagViews;

class SaveTagsRunnable implements Runnable{

    final AddNoteActivity activity;

    SaveTagsRunnable(AddNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        for (String tag : (List<String>) this.activity.note.getAnime().getTags()) {
            new TagViews().addTag(this.activity.tagsLayout, tag);
        }
    }
}
