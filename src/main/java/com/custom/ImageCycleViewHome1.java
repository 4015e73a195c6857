/*
 * Wraps the caller's listener in a base listener and passes the base carousel an empty caption
 * list, so no caption bar shows, and a URL list built in map order.
 */
package com.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The carousel fed by maps: "image" is the picture, the whole map goes back with a tap.
 */
public class ImageCycleViewHome1 extends ImageCycleView {

    /**
     * Shares its simple name with the base class's listener, which is why the base one is named in
     * full below.
     */
    public interface ImageCycleViewListener {
        void displayImage(String imageURL, ImageView imageView);

        void onImageClick(Map<String, String> info, int postion, View imageView);
    }

    public ImageCycleViewHome1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageResources(ArrayList<Map<String, String>> infoList, final ImageCycleViewListener listener) {
        final List<Map<String, String>> infos = new ArrayList<>(infoList);
        ArrayList<String> urls = new ArrayList<>();
        for (Map<String, String> info : infos) {
            urls.add(info.get("image"));
        }
        setImageResources(new ArrayList<String>(), urls, new ImageCycleView.ImageCycleViewListener() {
            @Override
            public void onImageClick(int postion, View imageView) {
                // The index the base reports is the same index into the copied maps, since both
                // lists were built in one pass.
                listener.onImageClick(infos.get(postion), postion, imageView);
            }

            @Override
            public void displayImage(String imageURL, ImageView imageView) {
                listener.displayImage(imageURL, imageView);
            }
        });
    }
}
