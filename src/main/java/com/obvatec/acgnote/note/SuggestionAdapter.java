/*
 * List adapter over SearchSuggestions.suggestions, which it reads live, so notifyDataSetChanged
 * after the list changes is enough to refresh. Rows are inflated from search_result_item, and each
 * keeps a SuggestionHolder as its view tag, so findViewById runs once per inflated row.
 */
package com.obvatec.acgnote.note;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obvatec.acgnote.R;

class SuggestionAdapter extends BaseAdapter
{
    final SearchSuggestions owner;

    SuggestionAdapter(SearchSuggestions owner)
    {
        this.owner = owner;
    }

    @Override
    public int getCount()
    {
        return owner.suggestions.size();
    }

    @Override
    public Object getItem(int position)
    {
        return owner.suggestions.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        SuggestionHolder holder = null;
        if(convertView != null)
        {
            // Reused views always carry a holder, because every inflated row gets one before it is
            // returned.
            holder = (SuggestionHolder)convertView.getTag();
        }
        else
        {
            convertView = LayoutInflater.from(owner.context).inflate(R.layout.search_result_item,parent,false);
            holder = new SuggestionHolder(owner,convertView);
            convertView.setTag(holder);
        }

        //设置数据
        holder.titleView.setText((String)owner.suggestions.get(position));
        return convertView;
    }
}
