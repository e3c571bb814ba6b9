/*
 * Receives a page of parsed Note objects and the server's total, which is -1 when absent.
 */
package com.obvatec.acgnote.note;

import java.util.List;

public interface NoteListCallback
{
    void onNotesLoaded(List notes,int total);
}
