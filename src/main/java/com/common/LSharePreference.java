/*
 * Reads and writes strings in the private preference file "yspx". Each getInstance call wraps the
 * file in a new object; the objects hold no other state.
 */
package com.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings (token, mphone, app_version, ...). An unset key reads as "".
 */
public class LSharePreference {

    private final SharedPreferences preferences;

    private LSharePreference(Context context) {
        preferences = context.getSharedPreferences("yspx", Context.MODE_PRIVATE);
    }

    public static LSharePreference getInstance(Context context) {
        return new LSharePreference(context);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void setString(String key, String value) {
        // apply writes to disk in the background, so the call returns before the write is done.
        preferences.edit().putString(key, value).apply();
    }
}
