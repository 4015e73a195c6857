/*
 * Collects helpers for toasts, screen size, dp-to-pixel conversion, starting activities and hiding
 * the keyboard, plus one piece of shared state: the time of the last accepted tap, which onClick
 * uses for all callers together.
 */
package com.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Small helpers shared by the screens.
 */
public class CommonUntil {

    private static final long MIN_CLICK_DELAY = 500;
    /**
     * Starting at minus the delay lets the first tap pass: with now at 0 the gap is already 500.
     */
    private static long lastClickTime = -MIN_CLICK_DELAY;

    /**
     * True when this tap comes too soon after the last one taken: the caller drops it.
     */
    public static boolean onClick() {
        long now = SystemClock.elapsedRealtime();
        // A dropped tap does not move lastClickTime: taps at 1000, 1300 and 1600 give taken,
        // dropped, taken, since 1600 is 600 after 1000. One window is shared by every button.
        if (now >= lastClickTime && now - lastClickTime < MIN_CLICK_DELAY) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isEmpty(String s) {
        // Whitespace-only text counts as empty.
        return s == null || s.trim().length() == 0;
    }

    public static void Toast(Context context, String text) {
        android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_SHORT).show();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest: 3 dp at density 1.5 is 4.5, becomes 5.0,
        // then 5 pixels.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void StartActivity(Context context, Class<?> cls) {
        StartActivity(context, cls, null);
    }

    public static void StartActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /**
     * Hides the soft keyboard that the view opened.
     */
    public static void isKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
