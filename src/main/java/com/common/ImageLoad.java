/*
 * Shares one ImageLoad and has Glide fetch a URL into an ImageView, bound to the given context,
 * showing R.mipmap.default_error when the load fails.
 */
package com.common;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import org.unionapp.yspx.R;

/**
 * Loads pictures from their URL with Glide.
 */
public class ImageLoad {

    private static final ImageLoad instance = new ImageLoad();

    public static ImageLoad getInstance() {
        return instance;
    }

    public void displayImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).error(R.mipmap.default_error).into(imageView);
    }
}
