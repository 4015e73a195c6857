package com.activity;

import android.support.v4.app.Fragment;

import com.quarevex.FragmentMyAddAliPay;
import com.quarevex.FragmentMyAddBankCard;

/**
 * Adds a withdrawal account: one tab per kind. A saved account closes the screen.
 */
public class ActivityMyAddAccount extends ActivityMain {

    @Override
    protected String[] getTabTitles() {
        return new String[]{"支付宝", "银行卡"};
    }

    @Override
    protected Fragment newTab(int position) {
        return position == 0 ? FragmentMyAddAliPay.newFragmentAddAliPay() : FragmentMyAddBankCard.newFragmentMyAddBankCard();
    }
}
