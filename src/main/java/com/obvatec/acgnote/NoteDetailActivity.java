/*
 * Shows one note in detail. The note is handed over through the static currentNote set by start(),
 * since the launch intent carries no extras. onCreate fills the title, thoughts, log time and tags
 * from it, then has NoteSync run an AnimeFetcher whose result arrives in onAnimeLoaded, which
 * shows the anime's name, episode count and tags. The menu offers edit, which opens
 * AddNoteActivity on the same note, and delete, which asks for confirmation in a dialog before
 * DeleteNoteConfirmListener removes the note.
 */
package com.obvatec.acgnote;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvatec.acgnote.note.Anime;
import com.obvatec.acgnote.note.AnimeCallback;
import com.obvatec.acgnote.note.AnimeFetcher;
import com.obvatec.acgnote.note.Note;
import com.obvatec.acgnote.note.NoteSync;
import com.obvatec.dialog.DialogHelper;

public class NoteDetailActivity extends AppCompatActivity implements AnimeCallback{

    /**
     * Shared between start() and onCreate. A later start() replaces it, and when it is null
     * onCreate fills nothing and fetches nothing.
     */
    static Note currentNote = null;

    /**
     * Kept as a field so that listeners in this package can reach the activity as a Context.
     */
    Context context = this;

    /**
     * Tag views are built through post so they run on the UI thread once the layout is ready. Both
     * tag areas use this path, differing only by layout id.
     */
    private void showTags(int id, Anime anime) {
        LinearLayout tags = (LinearLayout)findViewById(id);
        tags.post(new AddTagViewsRunnable(this, anime, tags));
    }

    public static void start(Context context, Note note) {
        // The static note must be set before launching, so that onCreate of the new activity can
        // read it.
        currentNote = note;
        context.startActivity(new Intent(context.getApplicationContext(), NoteDetailActivity.class));
    }

    private void showNote(Note note) {
        setTitle(note.getAnime().getName());
        ((TextView)findViewById(R.id.note_detail_thoughts)).setText(note.getThoughts());
        ((TextView)findViewById(R.id.note_detail_log_time)).setText(note.getInSystemTime());
        showTags(R.id.note_detail_my_tags_layout, note.getAnime());
    }

    private void confirmDelete() {
        // The message includes the note's anime name. Only a positive button is added, and
        // touching outside does not cancel the dialog.
        AlertDialog dialog = DialogHelper.createMessageDialog(context, "删除确认", "确认删除笔记："+currentNote.getAnime().getName());
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DeleteNoteConfirmListener(this));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onAnimeLoaded(Anime anime) {
        ((TextView)findViewById(R.id.note_detail_anime)).setText("动漫名："+anime.getName()+
                "\n集数："+anime.getEpisodes());
        showTags(R.id.note_detail_anime_tags_layout, anime);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new NoteDetailCloseListener(this));
        if(currentNote != null) {
            showNote(currentNote);
            // The anime is loaded by its id, with this activity as the fetcher's callback, so
            // onAnimeLoaded fills the remaining views later.
            new NoteSync(context).onPrepared(new AnimeFetcher(context, currentNote.getAnime().getId(), this));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.note_detail_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed without any action.
        if (id == R.id.action_settings) {
            return true;
        } else if(id == R.id.action_edit) {
            // Edit reuses the same static note, so AddNoteActivity works on the object this screen
            // shows.
            AddNoteActivity.start(this, currentNote );
            return true;
        } else if(id == R.id.action_delete) {
            confirmDelete();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
