/*
 * Empty marker interface; NoteItemViewHolder implements it, and BaseViewHolder holds a field of
 * this type.
 */
package com.obvatec.acgnote;

public interface HolderMarker {
}
