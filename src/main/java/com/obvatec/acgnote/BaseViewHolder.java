/*
 * RecyclerView view holder base that wraps a row's root view; its private marker field starts as
 * null.
 */
package com.obvatec.acgnote;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder{

    private HolderMarker marker = null;

    public BaseViewHolder(View rootView) {
        super(rootView);
    }
}
