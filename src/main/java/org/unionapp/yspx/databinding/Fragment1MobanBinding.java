/*
 * Holds the toolbar, the bottom RelativeLayout and the close ImageView of fragment1_moban, each
 * looked up once by id.
 */
package org.unionapp.yspx.databinding;

import android.view.View;

import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.unionapp.yspx.R;

public class Fragment1MobanBinding extends BaseBinding {

    public final Toolbar toolbar;
    public final RelativeLayout relBottom;
    public final ImageView imgClose;

    /**
     * findViewById returns null for an id not in the inflated layout, so a field can be null if
     * its view is absent.
     */
    public Fragment1MobanBinding(View root) {
        super(root);
        toolbar = (Toolbar) root.findViewById(R.id.toolbar);
        relBottom = (RelativeLayout) root.findViewById(R.id.rel_bottom);
        imgClose = (ImageView) root.findViewById(R.id.img_close);
    }
}
