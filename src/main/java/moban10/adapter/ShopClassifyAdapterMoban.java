/*
 * Builds each row of a company list: a card with the company's name, summary, view count and
 * product count, plus a horizontal strip of product thumbnails. getView reads the CompanyListBean
 * at the row's position, fills the text views, and adds one center-cropped ImageView per product
 * into the image container. Tapping a thumbnail opens ActivityProductDetail with that product's
 * id. Tapping the strip or the rest of the row hands the company id, summary and row position to
 * GoToActivity.gotoCompany.
 */
package moban10.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.activity.ActivityProductDetail;
import com.base.BaseAdapter;
import com.bumptech.glide.Glide;
import com.common.CommonUntil;
import com.common.GoToActivity;
import com.custom.GlideRoundTransform;

import java.util.List;

import moban10.entity.ShopClassifyEntityMoban;

import org.unionapp.yspx.R;

public class ShopClassifyAdapterMoban extends BaseAdapter {

    private Context context;
    /**
     * Stored as given rather than copied, so getCount and getView see whatever the caller later
     * puts in this list.
     */
    private List<ShopClassifyEntityMoban.ListBean.CompanyListBean> beanList;

    public ShopClassifyAdapterMoban(Context context, List<ShopClassifyEntityMoban.ListBean.CompanyListBean> beanList) {
        this.context = context;
        this.beanList = beanList;
    }

    @Override
    public int getCount() {
        return beanList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the bean; getView reads the bean from beanList instead.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // viewHolder is always null here, so every row is inflated anew
        if (viewHolder == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.fragment_item_shopclassify_moban, null);
            viewHolder.name = convertView.findViewById(R.id.name);
            viewHolder.summary = convertView.findViewById(R.id.tv_summary);
            viewHolder.business = convertView.findViewById(R.id.tv_business);
            viewHolder.show_count = convertView.findViewById(R.id.tv_show_count);
            viewHolder.collect_count = convertView.findViewById(R.id.tv_collect_count);//库存
            viewHolder.imageContainer = convertView.findViewById(R.id.ll_image_container);
            viewHolder.hscrollView = convertView.findViewById(R.id.hscrollView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ShopClassifyEntityMoban.ListBean.CompanyListBean bean = beanList.get(position);
        viewHolder.name.setText(bean.getName());
        // Both the business view and the summary view are filled from getSummary.
        viewHolder.business.setText(bean.getSummary());
        viewHolder.summary.setText(bean.getSummary());
        viewHolder.show_count.setText("浏览："+bean.getShow_count());
        viewHolder.collect_count.setText("库存："+bean.getProduct_num());
        //动态显示图片
        //动态修改高宽
        LinearLayout.LayoutParams imgeParmas = new LinearLayout.LayoutParams(CommonUntil.dip2px(context,70),LinearLayout.LayoutParams.MATCH_PARENT);
        // Each thumbnail is 70dp wide, fills the container's height and has a 10dp left margin;
        // every thumbnail in the row shares this one LayoutParams object.
        imgeParmas.leftMargin = CommonUntil.dip2px(context,10);
        // A null product list adds no images and leaves the container's visibility as the layout
        // set it; an empty list hides the container.
        if (bean.getProduct_list() != null ) {
            if(bean.getProduct_list().size()==0){
                viewHolder.imageContainer.setVisibility(View.GONE);
            }else {
                viewHolder.imageContainer.setVisibility(View.VISIBLE);
            }
            for (ShopClassifyEntityMoban.ListBean.CompanyListBean.ProductListBean productListBean:bean.getProduct_list()){
                final ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(imgeParmas);
                // Glide loads the image URL into the view, shows default_error if loading fails,
                // and applies GlideRoundTransform with a 2dp value.
                Glide.with(context).load(productListBean.getImg()).error(R.mipmap.default_error)
                        .transform(new GlideRoundTransform(context, CommonUntil.dip2px(context,2))).into(imageView);
                viewHolder.imageContainer.addView(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each listener captures its own productListBean, so a tap opens the
                        // detail page of the product shown in that thumbnail.
                        Intent intent = new Intent(context, ActivityProductDetail.class);
                        intent.putExtra("id",productListBean.getProduct_id());
                        context.startActivity(intent);
                    }
                });
            }
        }

        // Builds the same bundle as the row click below, so tapping the strip and tapping
        // elsewhere on the row lead to the same company page.
        viewHolder.hscrollView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When CommonUntil.onClick() returns true the tap is ignored; the row listener
                // applies the same guard.
                if (CommonUntil.onClick()) return;
                Bundle bundle = new Bundle();
                bundle.putString("id",bean.getCompany_id());
                bundle.putString("introduction",bean.getSummary());
                // adapterPos is the row index captured when this row was built.
                bundle.putInt("adapterPos",position);
                GoToActivity.gotoCompany(context,bundle);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUntil.onClick()) return;
                Bundle bundle = new Bundle();
                bundle.putString("id",bean.getCompany_id());
                bundle.putString("introduction",bean.getSummary());
                bundle.putInt("adapterPos",position);
                GoToActivity.gotoCompany(context,bundle);
            }
        });
        return convertView;

    }
    /**
     * Holds the row's views found after inflation; getView stores it as the row's tag.
     */
    class ViewHolder{
        private TextView name;
        private TextView summary;//摘要
        private TextView business;//经营产品
        private TextView show_count;//浏览量
        private TextView collect_count;//库存
        private LinearLayout imageContainer;//商品
        private HorizontalScrollView hscrollView;
    }
}
