/*
 * Passes the clicked suggestion to the owner's QueryListener, then hides the suggestion list.
 * Position i indexes owner.suggestions directly.
 */
package com.obvatec.acgnote.note;

import android.view.View;
import android.widget.AdapterView;

class SuggestionClickListener implements AdapterView.OnItemClickListener
{
    final SearchSuggestions owner;

    SuggestionClickListener(SearchSuggestions owner)
    {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
    {
        owner.listener.select((String)owner.suggestions.get(i));
        owner.view.setVisibility(View.INVISIBLE);
    }
}
