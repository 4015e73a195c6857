/*
 * Opens ActivityCompany with the given extras, through CommonUntil, so a null bundle adds none.
 */
package com.common;

import android.content.Context;
import android.os.Bundle;

import com.activity.ActivityCompany;

/**
 * Starts screens that several places open.
 */
public class GoToActivity {

    public static void gotoCompany(Context context, Bundle bundle) {
        CommonUntil.StartActivity(context, ActivityCompany.class, bundle);
    }
}
