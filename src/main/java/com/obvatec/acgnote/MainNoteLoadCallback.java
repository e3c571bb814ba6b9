/*
 * Serves as the note source for the main list: pages are fetched through NoteSync. When the count
 * arrives, the title shows it; with no notes, a single welcome note built in memory is pushed into
 * the activity's list instead.
 */
package com.obvatec.acgnote;

import com.obvatec.acgnote.note.Anime;
import com.obvatec.acgnote.note.Note;
import com.obvatec.acgnote.note.NoteSync;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class MainNoteLoadCallback implements NoteLoadCallback{

    final MainActivity activity;

    MainNoteLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountLoaded(int count) {
        if (count > 0) {
            this.activity.setTitle("动漫笔记[" + count + "]");
            return;
        }
        // No notes yet: show a welcome placeholder note
        List notes = new ArrayList();
        Note note = new Note();
        Anime anime = new Anime();
        anime.setName("欢迎使用");
        // The timestamp uses the yyyy-MM-dd HH:mm:ss text that NoteItemViewHolder slices by
        // character position.
        String dateString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        anime.addTag("欢迎");
        note.setAnime(anime);
        note.setThoughts("你还没有自己的笔记，点击右上角添加按钮，添加第一条笔记！");
        note.setInSystemTime(dateString);
        notes.add(note);
        // If this object is the list's callback, onNotesLoaded reports back a count of 1, so the
        // title branch runs and no second welcome note is built.
        this.activity.noteList.onNotesLoaded(notes, notes.size());
    }

    @Override
    public void loadPage(NoteListManager noteListManager, int page) {
        new NoteSync(this.activity.context).fetchNotes(page, noteListManager);
    }
}
