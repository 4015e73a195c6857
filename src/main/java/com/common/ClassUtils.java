package com.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Map;

/**
 * Opens what a carousel item links to.
 */
public class ClassUtils {

    /**
     * The tapped item's link stands under "id".
     */
    public static void ivCarousel(Context context, ArrayList<Map<String, String>> list, int position) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(list.get(position).get("id"))));
    }
}
