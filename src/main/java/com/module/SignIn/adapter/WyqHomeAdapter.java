/*
 * Binds each sign-in rule from WyqHomeEntity to one item_wyq_home cell, showing the day text as it
 * comes and the score behind a plus sign.
 */
package com.module.SignIn.adapter;

import android.content.Context;
import android.widget.TextView;

import com.custom.baserecycleviewadapter.BaseQuickAdapter;
import com.custom.baserecycleviewadapter.BaseViewHolder;
import com.module.SignIn.entity.WyqHomeEntity;

import java.util.List;

import org.unionapp.yspx.R;

/**
 * One cell per sign-in rule: the day and the score it earns.
 */
public class WyqHomeAdapter extends BaseQuickAdapter<WyqHomeEntity.ListBean.SignInBean.RuleListBean> {

    public WyqHomeAdapter(Context context, List<WyqHomeEntity.ListBean.SignInBean.RuleListBean> data) {
        super(context, R.layout.item_wyq_home, data);
    }

    /**
     * The score is joined as text and never parsed: "5" shows "+5", and a rule whose score is the
     * default "" shows a lone "+".
     */
    @Override
    protected void convert(BaseViewHolder helper, WyqHomeEntity.ListBean.SignInBean.RuleListBean item, int position) {
        ((TextView) helper.getView(R.id.tv_day)).setText(item.getDay());
        ((TextView) helper.getView(R.id.tv_score)).setText("+" + item.getScore());
    }
}
