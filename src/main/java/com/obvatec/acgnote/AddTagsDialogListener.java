/*
 * On the dialog's button press, splits the typed text on single spaces. Each non-empty piece is
 * added to the note's anime and shown as a tag view in the activity's tags layout.
 */
package com.obvatec.acgnote;

import android.content.DialogInterface;
import android.widget.EditText;

import com.obvatec.acgnote.note.TagViews;

class AddTagsDialogListener implements DialogInterface.OnClickListener{

    final AddNoteActivity activity;
    final EditText textField;

    AddTagsDialogListener(AddNoteActivity activity, EditText tagField) {
        this.activity = activity;
        this.textField = tagField;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Splitting on one space yields empty strings for runs of spaces: "a  b" gives "a", "",
        // "b", and the check below drops the empty one.
        String[] tags = this.textField.getText().toString().split(" ");
        TagViews tagViews = new TagViews();
        for (String tag : tags) {
            if (tag != null && !tag.isEmpty()) {
                this.activity.getNote().getAnime().addTag(tag);
                tagViews.addTag(this.activity.tagsLayout, tag);
            }
        }
    }
}
