/*
 * Connects the toolbar search view to the note list. The constructor finds the SearchView of the
 * search menu item, routes submit, close and text changes to itself, and adds the suggestions view
 * to the activity's search_result layout. Each user action swaps the list's load callback: submit
 * searches by the query text, a chosen suggestion searches according to its prefix, and closing
 * returns to all notes. SearchSuggestions receives this object as its QueryListener.
 */
package com.obvatec.acgnote;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import com.obvatec.acgnote.note.QueryListener;
import com.obvatec.acgnote.note.SearchSuggestions;

public class NoteSearchController implements SearchView.OnCloseListener, SearchView.OnQueryTextListener, QueryListener {
    Context context;
    SearchView searchView;
    private NoteListManager noteList;
    private SearchSuggestions suggestions;

    public NoteSearchController(Context context, Menu menu, NoteListManager noteList) {
        SearchView searchView = null;
        this.context = context;
        this.noteList = noteList;
        MenuItem item = menu.findItem(R.id.action_search);
        // The compat lookup is tried first and the platform getActionView second. Errors from
        // either are ignored; if both fail, searchView stays null and no listeners or suggestions
        // are set up.
        try {
            searchView = (SearchView) MenuItemCompat.getActionView(item);
        }catch (Exception e){

        }

        try{
            if(searchView == null){
                searchView = (SearchView) item.getActionView();
            }
        }catch (Exception e){
        }

        this.searchView = searchView;
        if(this.searchView != null) {
            searchView.setSubmitButtonEnabled(true);
            searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            searchView.setOnCloseListener(this);
            // this.searchView must be assigned first, since createQueryListener reads the field.
            this.suggestions = createQueryListener();
            searchView.setOnQueryTextListener(this);
            ((LinearLayout)((Activity)context).findViewById(R.id.search_result)).addView(this.suggestions.getView(),new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public boolean onClose() {
        this.noteList.setCallback(new SearchInitialCallback(this));
        // Returning false lets the SearchView carry out its own close handling as well.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        this.noteList.setCallback(new SearchNoteLoadCallback(this));
        // Returning true marks the submit as handled.
        return true;
    }

    public SearchSuggestions createQueryListener() {
        return new SearchSuggestions(this.searchView, this);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // This listener is registered only after suggestions is created, so suggestions is
        // non-null whenever the SearchView calls it.
        return this.suggestions.onQueryTextChange(newText);
    }

    @Override
    public void select(String text) {
        this.noteList.setCallback(new SearchPrefixCallback(this, text));
    }
}
