/*
 * Shows R.array.banks as a plain one-line list; a tap sets RESULT_OK with the name at that index
 * and finishes.
 */
package com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.base.BaseActivity;

import org.unionapp.yspx.R;

/**
 * The list of banks; the picked one goes back as "backname".
 */
public class ActivityMySelectOpenAccount extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String[] banks = getResources().getStringArray(R.array.banks);
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, banks));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Leaving with back sets no result here, so the caller gets the platform's default
            // cancelled result and no extra.
            setResult(RESULT_OK, new Intent().putExtra("backname", banks[position]));
            finish();
        });
        setContentView(listView);
    }
}
