/*
 * Adds spacing around each card in the manager's grid: 4dp on both sides, half that below, and 4dp
 * above items in the first row. The edge columns get only half spacing on their inner side.
 */
package com.obvatec.acgnote;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obvatec.util.DensityUtil;

class NoteSpacingDecoration extends RecyclerView.ItemDecoration {

    final NoteListManager owner;

    NoteSpacingDecoration(NoteListManager owner) {
        this.owner = owner;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int margin = DensityUtil.dip2px(this.owner.context, 4.0f);
        outRect.left = margin;
        outRect.right = margin;
        outRect.bottom = margin / 2;
        int position = parent.getChildAdapterPosition( view);
        // With 2 columns, positions 0 and 1 get the top margin. Position 0 gets 4dp left and 2dp
        // right, position 1 gets 2dp left and 4dp right, so neighbouring cards end up 4dp apart,
        // like the outer edges.
        if(position < owner.spanCount){
            outRect.top = margin;
        }
        // Halve the spacing on the inner side of the first and last columns
        if(position % owner.spanCount == 0){
            outRect.right = margin / 2;
        }
        if(position % owner.spanCount == owner.spanCount-1){
            outRect.left = margin / 2;
        }
    }
}
