package com.activity;

import com.base.BaseActivity;

/**
 * A screen that this part of the app only opens.
 */
public class ActivityPersonData extends BaseActivity {
}
