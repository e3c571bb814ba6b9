/*
 * Drives a suggestion list under a SearchView. Each text change clears the shared suggestions
 * list, adds three prefixed entries for a non-empty query, and notifies the adapter.
 * SuggestionAdapter and SuggestionClickListener read the package-visible suggestions, context,
 * view and listener fields directly. A click passes the chosen string to the QueryListener and
 * hides the list. Submitting the query does nothing here.
 */
package com.obvatec.acgnote.note;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class SearchSuggestions implements SearchView.OnQueryTextListener
{
    Context context = null;
    private SearchView searchView = null;

    List suggestions = new ArrayList();
    private BaseAdapter adapter = null;

    View view = null;
    QueryListener listener;

    public SearchSuggestions(SearchView sv,QueryListener l)
    {
        searchView = sv;
        context = sv.getContext();

        listener = l;

        // Must run after context is set, because the ListView and adapter are built from it.
        view = createListView();
    }

    public View getView()
    {
        return view;
    }

    @Override
    public boolean onQueryTextSubmit(String s)
    {
        // Returning false leaves submission to the SearchView's default handling.
        return false;
    }

    protected View createListView()
    {
        ListView list = new ListView(context);
        list.setBackgroundColor(Color.DKGRAY);
        adapter = new SuggestionAdapter(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new SuggestionClickListener(this));
        return list;
    }

    @Override
    public boolean onQueryTextChange(String query)
    {
        view.setVisibility(View.VISIBLE);
        suggestions.clear();

        // An empty query leaves the list empty but still visible.
        if(!query.isEmpty())
        {
            suggestions.add("我的动漫：" + query);
            suggestions.add("我的标签：" + query);
            suggestions.add("全部动漫记录：" + query);
        }

        adapter.notifyDataSetChanged();

        // Returning false lets the SearchView also run its own default handling.
        return false;
    }
}
