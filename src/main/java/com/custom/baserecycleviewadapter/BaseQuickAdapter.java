/*
 * Holds the caller's list by reference, inflates every row from the one layout id and hands each
 * row, with its item and position, to the subclass's convert.
 */
package com.custom.baserecycleviewadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.common.CommonUntil;

import java.util.List;

/**
 * A RecyclerView adapter that makes each row from one layout and lets convert fill it.
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context mContext;
    protected List<T> mData;
    private final int mLayoutResId;

    public BaseQuickAdapter(Context context, int layoutResId, List<T> data) {
        mContext = context;
        mLayoutResId = layoutResId;
        mData = data;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attach false gives the row the parent's layout params
        // and leaves adding it to RecyclerView.
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        convert(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        // Changes to the caller's list show here at once, but rows are only redrawn after a notify
        // call.
        return mData.size();
    }

    protected abstract void convert(BaseViewHolder helper, T item, int position);

    protected void StartActivity(Class<?> cls) {
        CommonUntil.StartActivity(mContext, cls);
    }
}
