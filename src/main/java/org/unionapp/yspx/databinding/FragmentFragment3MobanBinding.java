/*
 * Holds the views of the tab page: a top line, a top group, a SearchEditText with its search
 * button, the tab strip with its pager, and a bottom view.
 */
package org.unionapp.yspx.databinding;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import com.custom.SearchEditText;

import org.unionapp.yspx.R;

public class FragmentFragment3MobanBinding extends BaseBinding {

    public final View lineTop;
    public final LinearLayout groupTop2;
    public final SearchEditText edittext;
    public final Button search;
    public final TabLayout tabs;
    public final ViewPager pager;
    public final View bottom;

    public FragmentFragment3MobanBinding(View root) {
        super(root);
        // line_top and bottom are typed as plain View, so any view class fits there. Every other
        // cast throws ClassCastException if the layout's view has a different type.
        lineTop = (View) root.findViewById(R.id.line_top);
        groupTop2 = (LinearLayout) root.findViewById(R.id.group_top2);
        edittext = (SearchEditText) root.findViewById(R.id.edittext);
        search = (Button) root.findViewById(R.id.search);
        tabs = (TabLayout) root.findViewById(R.id.tabs);
        pager = (ViewPager) root.findViewById(R.id.pager);
        bottom = (View) root.findViewById(R.id.bottom);
    }
}
