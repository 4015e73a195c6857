/*
 * Wraps one row view; getView searches the row anew on each call and yields null for an id it
 * lacks.
 */
package com.custom.baserecycleviewadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A row of a BaseQuickAdapter.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int viewId) {
        return itemView.findViewById(viewId);
    }
}
