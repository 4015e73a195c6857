/*
 * Holds the news page views: the refresh layout, two carousels and the RecyclerView of rows.
 */
package org.unionapp.yspx.databinding;

import android.view.View;

import android.support.v7.widget.RecyclerView;
import com.cjj.MaterialRefreshLayout;
import com.custom.ImageCycleView;
import com.custom.ImageCycleViewHome1;

import org.unionapp.yspx.R;

public class FragmentFragmentInformationBinding extends BaseBinding {

    public final MaterialRefreshLayout refresh;
    /**
     * Both carousels are bound. FragmentInformationTest checks that app version 1 shows this one
     * and hides imageCycleviewmain, while version 0 shows imageCycleviewmain.
     */
    public final ImageCycleView iamgeCycleView;
    public final ImageCycleViewHome1 imageCycleviewmain;
    public final RecyclerView recyclerview;

    public FragmentFragmentInformationBinding(View root) {
        super(root);
        refresh = (MaterialRefreshLayout) root.findViewById(R.id.refresh);
        iamgeCycleView = (ImageCycleView) root.findViewById(R.id.iamge_cycle_view);
        imageCycleviewmain = (ImageCycleViewHome1) root.findViewById(R.id.image_cycleviewmain);
        recyclerview = (RecyclerView) root.findViewById(R.id.recyclerview);
    }
}
