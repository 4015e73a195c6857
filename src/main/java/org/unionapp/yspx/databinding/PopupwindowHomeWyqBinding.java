/*
 * Holds the popup layout's views: the back and my_score buttons, a RecyclerView, the tv_checkbox
 * TextView, and the btn_tips and btn buttons, each found once by id.
 */
package org.unionapp.yspx.databinding;

import android.view.View;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import org.unionapp.yspx.R;

public class PopupwindowHomeWyqBinding extends BaseBinding {

    public final Button back;
    public final Button myScore;
    public final RecyclerView recyclerview;
    public final TextView tvCheckbox;
    public final Button btnTips;
    public final Button btn;

    public PopupwindowHomeWyqBinding(View root) {
        super(root);
        // Each cast requires the layout's view to be that class or a subclass of it; for example,
        // back must be a Button.
        back = (Button) root.findViewById(R.id.back);
        myScore = (Button) root.findViewById(R.id.my_score);
        recyclerview = (RecyclerView) root.findViewById(R.id.recyclerview);
        tvCheckbox = (TextView) root.findViewById(R.id.tv_checkbox);
        btnTips = (Button) root.findViewById(R.id.btn_tips);
        btn = (Button) root.findViewById(R.id.btn);
    }
}
