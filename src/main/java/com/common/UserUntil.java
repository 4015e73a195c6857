package com.common;

import android.content.Context;

/**
 * The signed-in user's stored data.
 */
public class UserUntil {

    public static String getToken(Context context) {
        return LSharePreference.getInstance(context).getString("token");
    }
}
