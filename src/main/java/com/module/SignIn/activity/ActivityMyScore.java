package com.module.SignIn.activity;

import com.base.BaseActivity;

/**
 * A screen that this part of the app only opens.
 */
public class ActivityMyScore extends BaseActivity {
}
