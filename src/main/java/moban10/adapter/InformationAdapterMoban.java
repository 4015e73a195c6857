package moban10.adapter;

import android.content.Context;

import com.adapter.InformationAdapter;
import com.entity.InformationEntity;

import java.util.List;

import org.unionapp.yspx.R;

/**
 * The news rows of the v10 page, in their own item layout.
 */
public class InformationAdapterMoban extends InformationAdapter {

    public InformationAdapterMoban(Context context, List<InformationEntity.ListBean.NewslistBean> data) {
        super(context, R.layout.item_information_moban, data);
    }
}
