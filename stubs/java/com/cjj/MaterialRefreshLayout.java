// Stand-in for the MaterialRefreshLayout library (not its code): around one scrolling child, a pull
// down at its top asks for a refresh, a pull up at its end (with load-more on) asks for more.
package com.cjj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class MaterialRefreshLayout extends FrameLayout {

    private final float threshold;
    private MaterialRefreshListener listener;
    private boolean loadMore;
    private boolean busy;
    private float downY;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = 60 * context.getResources().getDisplayMetrics().density;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    public void finishRefresh() {
        busy = false;
    }

    public void finishRefreshLoadMore() {
        busy = false;
    }

    /** 1 for a pull down at the top, -1 for a pull up at the end, 0 for neither. */
    private int pull(float dy) {
        View child = getChildAt(0);
        if (busy || Math.abs(dy) < threshold) {
            return 0;
        }
        if (dy > 0 && !child.canScrollVertically(-1)) {
            return 1;
        }
        return dy < 0 && loadMore && !child.canScrollVertically(1) ? -1 : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && pull(ev.getY() - downY) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
            int pull = pull(ev.getY() - downY);
            busy = pull != 0;
            if (pull > 0) {
                listener.onRefresh(this);
            } else if (pull < 0) {
                listener.onRefreshLoadMore(this);
            }
        }
        return true;
    }

    /** A child that can't scroll may not keep the pull from this layout. */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        View child = getChildAt(0);
        if (!disallow || child.canScrollVertically(-1) || child.canScrollVertically(1)) {
            super.requestDisallowInterceptTouchEvent(disallow);
        }
    }
}
