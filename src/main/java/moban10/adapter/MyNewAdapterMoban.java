/*
 * Binds each profile section to one row made of a title, a tappable header strip, separators and a
 * nested RecyclerView. convert reads the section's type string to pick the nested layout manager
 * and adapter: grids of 5, 4, 3 or 2 columns, a single-column list, or the member_info header. The
 * member_info header is drawn by MyNewInfoAdapterMoban, which receives the whole section list and
 * the entity given to the constructor. Header and separator visibility come from section_sub,
 * section_bottom and section_title, and a tap on the header is routed by section_href.
 */
package moban10.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.activity.ActivityOrder;
import com.common.CommonUntil;
import com.custom.baserecycleviewadapter.BaseQuickAdapter;
import com.custom.baserecycleviewadapter.BaseViewHolder;
import com.entity.MyNewEntity;

import java.util.List;

import org.unionapp.yspx.R;

/**
 * 我的样版
 */

public class MyNewAdapterMoban extends BaseQuickAdapter<MyNewEntity.ListBean.SectionBean> {

    private Context mContext;

    /**
     * Full section list, kept so the member_info branch can hand every section to the info adapter
     * rather than just this section's items.
     */
    List<MyNewEntity.ListBean.SectionBean> mData;

    /**
     * Replaced on every bind, so it only ever refers to the item adapter built most recently.
     */
    private MyNewItemAdapterMoban mAdapter = null;

    private MyNewEntity mEntity = null;

    public MyNewAdapterMoban(Context context, List<MyNewEntity.ListBean.SectionBean> data, MyNewEntity entity) {
        super(context, R.layout.rv_my_new_item, data);
        mContext = context;
        mData = data;
        mEntity = entity;

    }

    @Override
    protected void convert(BaseViewHolder helper, final MyNewEntity.ListBean.SectionBean item, int position) {
        // convert mostly hides views and never shows them again, so a recycled holder would carry
        // GONE states into a different section; opting out of recycling avoids that.
        helper.setIsRecyclable(false);
        TextView tvTitle = (TextView) helper.getView(R.id.tv_title);
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.rv_view);
        TextView tvlins = (TextView) helper.getView(R.id.tv_lins);//分隔符
        TextView tvlin = (TextView) helper.getView(R.id.tv_lin);//分隔行符
        tvTitle.setText(item.getSection_title());
        LinearLayout llitem = (LinearLayout) helper.getView(R.id.ll_item);
        TextView tv_name = (TextView) helper.getView(R.id.tv_name);
        tv_name.setText(item.getSection_sub());
        ImageView iv_arrows = (ImageView) helper.getView(R.id.iv_arrows);
        // The arrow is only ever made visible here, when the section has subtitle text; it is
        // never hidden in this method.
        if (!item.getSection_sub().equals("")) {
            iv_arrows.setVisibility(View.VISIBLE);
        }
        // An empty section_bottom short-circuits before parsing; otherwise the parsed number
        // decides, e.g. "0" hides both separators and the header strip while "2" keeps them.
        if (item.getSection_bottom().equals("") || Integer.valueOf(item.getSection_bottom()) <= 0) {
            tvlins.setVisibility(View.GONE);
            tvlin.setVisibility(View.GONE);
            llitem.setVisibility(View.GONE);
        }
        // 去掉标题栏
        if (item.getSection_title().equals("")) {
            // An empty title also hides the header strip and separator line, even when
            // section_bottom would have kept them.
            tvTitle.setVisibility(View.GONE);
            llitem.setVisibility(View.GONE);//去掉卖家主页
            tvlin.setVisibility(View.GONE);//去掉分割行
        }
        // A type matching none of the branches leaves the nested RecyclerView without a layout
        // manager or adapter.
        if (item.getSection_type().equals("row_five")) {
            //五个一行的
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 5);
            recyclerView.setLayoutManager(gridLayoutManager);
            //设置适配器
            mAdapter = new MyNewItemAdapterMoban(mContext, R.layout.rv_my_new_item_row_five_item, item.getSection_items(), "我的订单");
            recyclerView.setAdapter(mAdapter);
        } else if (item.getSection_type().equals("row_four")) {
            //四个一行的
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
            recyclerView.setLayoutManager(gridLayoutManager);
            //设置适配器
            mAdapter = new MyNewItemAdapterMoban(mContext, R.layout.rv_my_new_item_row_four_item, item.getSection_items(), "常用工具");
            recyclerView.setAdapter(mAdapter);
        } else if (item.getSection_type().equals("member_info")) {
            // The info adapter gets all sections, not this section's items; its own convert hides
            // every row except the member_info one, so only that section is shown inside.
            tvTitle.setVisibility(View.GONE);
            //基础信息样版
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            MyNewInfoAdapterMoban mAdapter;
            // An empty background image picks the plain header layout; any value picks the layout
            // with a background.
            if (item.getSection_bgimg().equals("")) {
                mAdapter = new MyNewInfoAdapterMoban(mContext, R.layout.rv_my_new_item_member_info_item_moban, mData, mEntity);
            } else {//有背景
                mAdapter = new MyNewInfoAdapterMoban(mContext, R.layout.rv_my_new_item_member_info_bg_item_moban, mData, mEntity);
            }
            recyclerView.setAdapter(mAdapter);
            // Forces the separator back on after the section_bottom check may have hidden it, so
            // member_info always keeps it.
            tvlins.setVisibility(View.VISIBLE);
        } else if (item.getSection_type().equals("row_two")) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
            recyclerView.setLayoutManager(gridLayoutManager);
            // The first item's bgimg chooses the layout for the whole grid; with no items no
            // adapter is set at all.
            if (item.getSection_items().size() > 0) {
                if (item.getSection_items().get(0).getBgimg().equals("")) {
                    //设置适配器
                    mAdapter = new MyNewItemAdapterMoban(mContext, R.layout.rv_my_new_item_row_two_item, item.getSection_items(), "我的主页");
                } else {
                    mAdapter = new MyNewItemAdapterMoban(mContext, R.layout.rv_my_new_item_two_bg_item, item.getSection_items(), "我的主页有背景");
                }
                recyclerView.setAdapter(mAdapter);
            }
        } else if (item.getSection_type().equals("row_three")) {
            //三个一行的
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
            recyclerView.setLayoutManager(gridLayoutManager);
            //设置适配器
            mAdapter = new MyNewItemAdapterMoban(mContext, R.layout.rv_my_new_item_row_three_item, item.getSection_items(), "我的店铺");
            recyclerView.setAdapter(mAdapter);
        } else if (item.getSection_type().equals("column") || item.getSection_type().equals("row_one")) {
            //一行的
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            //设置适配器
            mAdapter = new MyNewItemAdapterMoban(mContext, R.layout.rv_my_new_item_row_one_item, item.getSection_items(), "测试入口");
            recyclerView.setAdapter(mAdapter);
        }

        // Attached even when the header strip was hidden above, in which case it cannot be tapped.
        llitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!CommonUntil.onClick()) {
                    initClick(item);
                }
            }
        });
    }

    /**
     * Only the "all_order" href opens a screen; any other value does nothing.
     */
    private void initClick(MyNewEntity.ListBean.SectionBean item) {
        if (item.getSection_href().equals("all_order")) {
            StartActivity(ActivityOrder.class);
        }
    }
}
