/*
 * Builds a tab bar from getTabTitles and shows one page at a time in R.id.container, creating each
 * page through newTab. Subclasses change the tabs by overriding those two hooks, as
 * ActivityMyAddAccount does. The fragments array, sized to the title count, holds each tab's page
 * once it is made, and showTab is the only place that fills it.
 */
package com.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.base.BaseActivity;
import com.quarevex.FragmentInformation;

import moban10.fragment.Fragment1Moban;
import moban10.fragment.Fragment3Moban;
import moban10.fragment.FragmentMyNewMoban;

import org.unionapp.yspx.R;

/**
 * The app's start: a tab bar over one container that shows one page per tab.
 */
public class ActivityMain extends BaseActivity {

    private Fragment[] fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        String[] titles = getTabTitles();
        // One slot per title, so any tab position is a valid index; a slot stays null until its
        // tab is first shown.
        fragments = new Fragment[titles.length];
        TabLayout tabs = (TabLayout) findViewById(R.id.tabs);
        for (String title : titles) {
            tabs.addTab(tabs.newTab().setText(title));
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The listener reacts only to later selections, so the first page is shown directly here.
        showTab(0);
    }

    protected String[] getTabTitles() {
        return new String[]{"首页", "资讯", "分类", "我的"};
    }

    /**
     * Position 1 gets a news page built from a bundle; every position above 2 falls to the default
     * page.
     */
    protected Fragment newTab(int position) {
        switch (position) {
            case 0:
                return new Fragment1Moban();
            case 1:
                Bundle bundle = new Bundle();
                bundle.putString("type", "");
                bundle.putString("id", "");
                bundle.putString("flags", "");
                bundle.putString("name", "资讯");
                return FragmentInformation.FragmentInformation(bundle);
            case 2:
                return new Fragment3Moban();
            default:
                return new FragmentMyNewMoban();
        }
    }

    /**
     * Each page is made the first time its tab is chosen, then kept and only hidden.
     */
    private void showTab(int position) {
        // Hiding every page made so far, then adding or showing one, all in one transaction,
        // leaves only the chosen page visible: tabs 0, 2, 0 add page 0, then hide it and add page
        // 2, then hide 2 and show 0 again.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        if (fragments[position] == null) {
            fragments[position] = newTab(position);
            transaction.add(R.id.container, fragments[position]);
        } else {
            transaction.show(fragments[position]);
        }
        transaction.commit();
    }
}
