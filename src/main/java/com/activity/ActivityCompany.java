package com.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.base.BaseActivity;

import io.rong.eventbus.EventBus;

import moban10.other.ShopClassifyAdapterEvent;

/**
 * A company's page: its introduction. Opening it counts a view for the list row it came from.
 */
public class ActivityCompany extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView introduction = new TextView(this);
        introduction.setPadding(24, 24, 24, 24);
        introduction.setText(getIntent().getStringExtra("introduction"));
        setContentView(introduction);
        EventBus.getDefault().post(new ShopClassifyAdapterEvent(getIntent().getIntExtra("adapterPos", -1)));
    }
}
