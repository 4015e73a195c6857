/*
 * Stacks a ViewPager and a caption TextView in one frame. setImageResources copies the caller's
 * lists, installs an adapter that makes an ImageView per page and lets the listener load it and
 * take its taps, and shows the caption of page 0. Page changes update the caption through
 * showDesc. startImageCycle posts turnPage, which keeps posting itself on this view's queue until
 * the view leaves its window.
 */
package com.custom;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A carousel: one page per picture, the page's description below it, and pages that turn by
 * themselves once startImageCycle is called.
 */
public class ImageCycleView extends FrameLayout {

    private static final long CYCLE_DELAY = 3000;

    public interface ImageCycleViewListener {
        void onImageClick(int postion, View imageView);

        void displayImage(String imageURL, ImageView imageView);
    }

    private final ViewPager pager;
    private final TextView desc;
    /**
     * Captions by page index; a page with no entry, or an empty one, hides the caption bar.
     */
    private List<String> descs = new ArrayList<>();

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            // With no adapter or one page the pager stays put, yet the runnable still reposts
            // itself, so the loop runs until removed. With 3 pages, page 2 wraps to 0.
            int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
            if (count > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count);
            }
            postDelayed(this, CYCLE_DELAY);
        }
    };

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager);
        desc = new TextView(context);
        desc.setTextColor(Color.WHITE);
        desc.setBackgroundColor(0x99000000);
        desc.setPadding(16, 8, 16, 8);
        addView(desc, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDesc(position);
            }
        });
    }

    public void setImageResources(ArrayList<String> imageDescList, ArrayList<String> urlList, final ImageCycleViewListener listener) {
        // The copies keep later changes to the caller's lists out of the pager.
        descs = new ArrayList<>(imageDescList);
        final List<String> urls = new ArrayList<>(urlList);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Each page keeps the position it was made for; the listener is the one passed to
                // this call.
                imageView.setOnClickListener(v -> listener.onImageClick(position, v));
                listener.displayImage(urls.get(position), imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The page-change listener fires only when the page changes, so the first caption is set
        // here; an empty list hides it.
        showDesc(0);
    }

    private void showDesc(int position) {
        String text = position < descs.size() ? descs.get(position) : "";
        desc.setText(text);
        desc.setVisibility(text.isEmpty() ? GONE : VISIBLE);
    }

    public void startImageCycle() {
        // Removing first keeps repeated calls from running several loops at once.
        removeCallbacks(turnPage);
        postDelayed(turnPage, CYCLE_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop when the view leaves the window; once attached again, startImageCycle
        // must be called anew.
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }
}
