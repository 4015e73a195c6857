package com.base;

/**
 * Base of the app's list adapters.
 */
public abstract class BaseAdapter extends android.widget.BaseAdapter {
}
