/*
 * Implemented by objects registered through NoteSync.addListener; NoteSync.reset calls refresh on
 * each.
 */
package com.obvatec.acgnote.note;

public interface Refreshable
{
    void refresh();
}
