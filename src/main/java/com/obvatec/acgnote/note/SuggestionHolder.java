/*
 * Caches the title TextView of one suggestion row; SuggestionAdapter stores it as the row's view
 * tag.
 */
package com.obvatec.acgnote.note;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obvatec.acgnote.R;

class SuggestionHolder extends RecyclerView.ViewHolder
{
    final SearchSuggestions owner;
    TextView titleView = null;

    public SuggestionHolder(SearchSuggestions owner, View itemView)
    {
        super(itemView);
        this.owner = owner;

        titleView = (TextView)itemView.findViewById(R.id.search_result_item_title);
    }
}
