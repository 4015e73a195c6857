package com.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

/**
 * The search box: its text stands in the middle, and slides left while the box has focus.
 */
public class SearchEditText extends EditText {

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void translationLeft(boolean left) {
        setGravity((left ? Gravity.START : Gravity.CENTER_HORIZONTAL) | Gravity.CENTER_VERTICAL);
    }
}
