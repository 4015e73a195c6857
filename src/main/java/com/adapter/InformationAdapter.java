/*
 * Binds news items into rows of R.layout.item_information, putting each item's title into tv_title
 * and wiring clicks and long clicks to an optional listener set through setOnItemClickLitener. The
 * listener is read when the tap happens, not when the row is bound, so it may be set or replaced
 * after the list is shown.
 */
package com.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.custom.baserecycleviewadapter.BaseQuickAdapter;
import com.custom.baserecycleviewadapter.BaseViewHolder;
import com.entity.InformationEntity;

import java.util.List;

import org.unionapp.yspx.R;

/**
 * News rows: the title of each item, with taps handed to the listener by position.
 */
public class InformationAdapter extends BaseQuickAdapter<InformationEntity.ListBean.NewslistBean> {

    public interface OnItemClickLitener {
        void OnItemClick(View view, int position);

        void OnItemLongClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public InformationAdapter(Context context, List<InformationEntity.ListBean.NewslistBean> data) {
        this(context, R.layout.item_information, data);
    }

    protected InformationAdapter(Context context, int layoutResId, List<InformationEntity.ListBean.NewslistBean> data) {
        super(context, layoutResId, data);
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;
    }

    @Override
    protected void convert(BaseViewHolder helper, InformationEntity.ListBean.NewslistBean item, final int position) {
        ((TextView) helper.getView(R.id.tv_title)).setText(item.getTitle());
        // The position captured here is the one this row was last bound with.
        helper.itemView.setOnClickListener(v -> {
            if (mOnItemClickLitener != null) {
                mOnItemClickLitener.OnItemClick(v, position);
            }
        });
        helper.itemView.setOnLongClickListener(v -> {
            if (mOnItemClickLitener != null) {
                mOnItemClickLitener.OnItemLongClick(v, position);
            }
            // The long press is consumed even with no listener set, so it is not followed by a
            // click.
            return true;
        });
    }
}
