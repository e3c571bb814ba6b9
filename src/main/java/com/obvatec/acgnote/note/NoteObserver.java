/*
 * Marker interface with no methods; NoteSync implements it.
 */
package com.obvatec.acgnote.note;

public interface NoteObserver
{
}
