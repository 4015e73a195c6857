/*
 * Draws the member header from the full section list: each row is hidden unless its section type
 * is member_info, and that row fills its username, avatar, badge counters, stats and icons from
 * section_items by position. Item 0 feeds TvNum, the message icon and the rlmessage click; item 1
 * feeds TvNum_g, iv_g and the rl_ivg click; items 2 to 4 feed the follow, points and coupon stats.
 * Taps on the avatar and stats start activities, while the message route is started for a result
 * on the hosting Activity with REQUEST_MSG_NUM. The context passed in must be an Activity, since
 * the constructor casts it.
 */
package moban10.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.activity.ActivityFocusPerson;
import com.activity.ActivityMyCoupon;
import com.activity.ActivityMyMessage;
import com.activity.ActivityPersonData;
import com.activity.ActivityShoppingCar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.CommonUntil;
import com.common.ImageLoad;
import com.custom.RoundImageView;
import com.entity.MyNewEntity;
import com.google.gson.Gson;
import com.module.SignIn.activity.ActivityMyScore;

import java.util.List;

import org.unionapp.yspx.R;

/**
 * 我的用户信息头像信息
 */

public class MyNewInfoAdapterMoban extends BaseQuickAdapter<MyNewEntity.ListBean.SectionBean> {

    private Context mContext = null;
    private Activity mActivity = null;

    private MyNewEntity mEntity = null;

    /**
     * Request code passed to startActivityForResult, so the hosting Activity can recognise the
     * message screen's result in its result callback.
     */
    public static final int REQUEST_MSG_NUM = 2;

    public MyNewInfoAdapterMoban(Context context, int layoutResId, List<MyNewEntity.ListBean.SectionBean> data, MyNewEntity entity) {
        super(layoutResId, data);
        mContext = context;
        // Throws ClassCastException at construction if the context is not an Activity.
        mActivity = (Activity) context;
        mEntity = entity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyNewEntity.ListBean.SectionBean item) {
        // Hidden first on every bind so that a holder reused from the member_info row does not
        // stay visible for another section.
        helper.setVisible(R.id.llayout, false);
        if (item.getSection_type().equals("member_info")) {
            helper.setVisible(R.id.llayout, true);
            helper.setText(R.id.tv_username, item.getSection_title());
            RoundImageView ivHead = (RoundImageView) helper.getView(R.id.ivHead);
            TextView TvNum = (TextView) helper.getView(R.id.TvNum);
            TextView TvNum_g = (TextView) helper.getView(R.id.TvNum_g);
            if (!item.getSection_bgimg().equals("")) {
            }
            // The item count selects what is filled: 1 item sets only TvNum, 2 set TvNum and
            // TvNum_g, 5 set only the three stats and leave both badges as the layout has them. A
            // badge shows when num parses above zero, e.g. "3" shows "3" while "0" or "" hides it.
            if (item.getSection_items().size() == 1) {
                if (!item.getSection_items().get(0).getNum().equals("")
                        && Integer.valueOf(item.getSection_items().get(0).getNum()) > 0) {
                    TvNum.setText(item.getSection_items().get(0).getNum());
                    TvNum.setVisibility(View.VISIBLE);
                } else {
                    TvNum.setVisibility(View.GONE);
                }
            } else if (item.getSection_items().size() == 2) {
                if (!item.getSection_items().get(0).getNum().equals("")
                        && Integer.valueOf(item.getSection_items().get(0).getNum()) > 0) {
                    TvNum.setText(item.getSection_items().get(0).getNum());
                    TvNum.setVisibility(View.VISIBLE);
                } else {
                    TvNum.setVisibility(View.GONE);
                }
                if (!item.getSection_items().get(1).getNum().equals("")
                        && Integer.valueOf(item.getSection_items().get(1).getNum()) > 0) {
                    TvNum_g.setText(item.getSection_items().get(1).getNum());
                    TvNum_g.setVisibility(View.VISIBLE);
                } else {
                    TvNum_g.setVisibility(View.GONE);
                }
            } else if (item.getSection_items().size() == 5) {

                // Positions 2, 3 and 4 map to follow, points and coupons; num is shown as text as
                // is, with no parsing, so an empty value shows empty.
                helper.setText(R.id.tvguanzhu, item.getSection_items().get(2).getTitle());
                helper.setText(R.id.tvguanzhuNum, item.getSection_items().get(2).getNum());

                helper.setText(R.id.tvjifen, item.getSection_items().get(3).getTitle());
                helper.setText(R.id.tvjifenNum, item.getSection_items().get(3).getNum());

                helper.setText(R.id.tvyouhuijian, item.getSection_items().get(4).getTitle());
                helper.setText(R.id.tvyouhuijianNum, item.getSection_items().get(4).getNum());
            }
            // With an empty icon the avatar keeps whatever the layout or a previous load put
            // there.
            if (!item.getSection_icon().equals("")) {
                ImageLoad.getInstance().displayImage(mContext, ivHead, item.getSection_icon());
            }
            ivHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // The whole entity, not just this section, is serialised to JSON with Gson and
                    // passed under the "myInfo" key.
                    bundle.putString("myInfo", new Gson().toJson(mEntity));
                    CommonUntil.StartActivity(mContext, ActivityPersonData.class, bundle);
                }
            });

            ImageView iv_g = (ImageView) helper.getView(R.id.iv_g);
            ImageView message = (ImageView) helper.getView(R.id.message);
            // Item 0 drives the message icon and the rlmessage click, item 1 the iv_g icon and the
            // rl_ivg click. The size checks here and in the clicks keep them from reading past the
            // list.
            if (item.getSection_items().size() > 0) {
                if (!item.getSection_items().get(0).getIcon().equals("")) {
                    ImageLoad.getInstance().displayImage(mContext, message, item.getSection_items().get(0).getIcon());
                }
            }
            if (item.getSection_items().size() > 1) {
                if (!item.getSection_items().get(1).getIcon().equals("")) {
                    ImageLoad.getInstance().displayImage(mContext, iv_g, item.getSection_items().get(1).getIcon());
                }
            }

            // Runs on every bind, replacing the listeners on these views with ones that capture
            // the current item.
            initClick(item, helper);
        }
    }

    private void initClick(final MyNewEntity.ListBean.SectionBean item, BaseViewHolder helper) {
        helper.getView(R.id.rl_ivg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUntil.onClick()) return;
                // The item count is checked at click time because the listener reads item 1 only
                // when tapped.
                if (item.getSection_items().size() < 2) return;
                //1,购物车
                //2，我的消息
                //3，设置
                if (item.getSection_items().get(1).getHref().equals("mine_cart")) {
                    CommonUntil.StartActivity(mContext, ActivityShoppingCar.class);
                } else if (item.getSection_items().get(1).getHref().equals("mine_message")) {
                    {
                        Intent intent = new Intent(mContext, ActivityMyMessage.class);
                        mActivity.startActivityForResult(intent, REQUEST_MSG_NUM);
                    }

                } else if (item.getSection_items().get(1).getHref().equals("setting")) {
                }
            }
        });

        // Same href routing as above, read from item 0 instead of item 1.
        helper.getView(R.id.rlmessage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUntil.onClick()) return;
                if (item.getSection_items().size() < 1) return;
                //1,购物车
                //2，我的消息
                //3，设置
                if (item.getSection_items().get(0).getHref().equals("mine_cart")) {
                    CommonUntil.StartActivity(mContext, ActivityShoppingCar.class);
                } else if (item.getSection_items().get(0).getHref().equals("mine_message")) {
                    {
                        Intent intent = new Intent(mContext, ActivityMyMessage.class);
                        mActivity.startActivityForResult(intent, REQUEST_MSG_NUM);
                    }
                } else if (item.getSection_items().get(0).getHref().equals("setting")) {
                }
            }
        });

        // The three stat clicks depend on nothing in section_items and open their screens whatever
        // the item count.
        helper.getView(R.id.llguanzhu).setOnClickListener(new View.OnClickListener() {//打开关注
            @Override
            public void onClick(View view) {
                if (CommonUntil.onClick()) return;
                CommonUntil.StartActivity(mContext, ActivityFocusPerson.class);
            }
        });
        helper.getView(R.id.lljifen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUntil.onClick()) return;
                CommonUntil.StartActivity(mContext, ActivityMyScore.class);
            }
        });
        helper.getView(R.id.llyouhuijuan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUntil.onClick()) return;
                CommonUntil.StartActivity(mContext, ActivityMyCoupon.class);
            }
        });
    }
}
