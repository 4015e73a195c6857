/*
 * Holds a MaterialRefreshLayout and a ListView of the classify list item layout, both looked up
 * once from the inflated root.
 */
package org.unionapp.yspx.databinding;

import android.view.View;

import android.widget.ListView;
import com.cjj.MaterialRefreshLayout;

import org.unionapp.yspx.R;

public class FragmentShopClassifyListItemBinding extends BaseBinding {

    public final MaterialRefreshLayout refresh;
    public final ListView listview;

    public FragmentShopClassifyListItemBinding(View root) {
        super(root);
        refresh = (MaterialRefreshLayout) root.findViewById(R.id.refresh);
        listview = (ListView) root.findViewById(R.id.listview);
    }
}
