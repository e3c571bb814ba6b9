/*
 * Receives the suggestion text the user picked from SearchSuggestions.
 */
package com.obvatec.acgnote.note;

public interface QueryListener
{
    void select(String query);
}
