/*
 * Lets the user create a note or edit an existing one. start() leaves the note in a static field
 * before it launches the activity, because the Intent carries no note. onCreate then picks mode 1
 * (a fresh Note with an empty Anime) or mode 2 (the given note, with its name and thoughts copied
 * into the fields and its tags filled in later). Separate listener classes handle the save, tag
 * and finish buttons, and they reach back through the package-visible fields and getNote().
 */
package com.obvatec.acgnote;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.obvatec.acgnote.note.Anime;
import com.obvatec.acgnote.note.Note;

public class AddNoteActivity extends AppCompatActivity {

    /**
     * Carries the note from start() to the next onCreate(). A null value selects add mode, so
     * start() must run before the activity is created.
     */
    private static Note pendingNote = null;

    Context context = this;
    Note note;
    // 1 adds a new note, 2 edits the note handed to start()
    int mode;
    EditText animeNameEdit;
    EditText thoughtsEdit;
    LinearLayout tagsLayout;

    public static void start(Context context, Note note) {
        pendingNote = note;
        context.startActivity(new Intent(context, AddNoteActivity.class));
    }

    Note getNote() {
        return note;
    }

    /**
     * The hint asks for tags separated by spaces. AddTagsDialogListener receives the EditText
     * itself, so it reads the text only when the positive button is pressed.
     */
    void showAddTagsDialog() {
        EditText tagField = new EditText(context);
        tagField.setHint("多个标签用空格分开");
        new AlertDialog.Builder(context).setTitle("添加标签").setView(tagField)
                .setPositiveButton("确定", new AddTagsDialogListener(this, tagField))
                .setNegativeButton("取消", new DismissDialogListener(this)).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_note);
        animeNameEdit = (EditText) findViewById(R.id.add_note_anime_name);
        thoughtsEdit = (EditText) findViewById(R.id.add_note_thoughts);
        tagsLayout = (LinearLayout) findViewById(R.id.add_note_tags_layout);
        findViewById(R.id.add_note_save).setOnClickListener(new AddNoteSaveClickListener(this));
        findViewById(R.id.add_note_tags).setOnClickListener(new AddNoteTagsClickListener(this));
        findViewById(R.id.add_note_finish).setOnClickListener(new AddNoteFinishListener(this));
        if (pendingNote == null) {
            mode = 1;
            note = new Note();
            note.setAnime(new Anime());
        } else {
            mode = 2;
            note = pendingNote;
            animeNameEdit.setText(note.getAnime().getName());
            thoughtsEdit.setText(note.getThoughts());
            // post() defers SaveTagsRunnable until tagsLayout is attached, instead of running it
            // while onCreate is still building the views.
            tagsLayout.post(new SaveTagsRunnable(this));
        }
    }
}
