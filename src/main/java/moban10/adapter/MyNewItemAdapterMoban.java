package moban10.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.ImageLoad;
import com.custom.baserecycleviewadapter.BaseQuickAdapter;
import com.custom.baserecycleviewadapter.BaseViewHolder;
import com.entity.MyNewEntity;

import java.util.List;

import org.unionapp.yspx.R;

/**
 * The cells of one "my" page section (title, icon, num), in the layout its section type picks.
 * name only says which section it serves.
 */
public class MyNewItemAdapterMoban extends BaseQuickAdapter<MyNewEntity.ListBean.SectionBean.SectionItemsBean> {

    public MyNewItemAdapterMoban(Context context, int layoutResId, List<MyNewEntity.ListBean.SectionBean.SectionItemsBean> data, String name) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyNewEntity.ListBean.SectionBean.SectionItemsBean item, int position) {
        ((TextView) helper.getView(R.id.tv_title)).setText(item.getTitle());
        ((TextView) helper.getView(R.id.tv_num)).setText(item.getNum());
        if (!item.getIcon().equals("")) {
            ImageLoad.getInstance().displayImage(mContext, (ImageView) helper.getView(R.id.iv_icon), item.getIcon());
        }
    }
}
