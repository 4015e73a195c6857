/*
 * Registers a bank-card withdrawal account. The user picks a bank in ActivityMySelectOpenAccount,
 * enters the card number, name, bank address and an SMS code, and the form is posted to the
 * account-add endpoint with type "2". Tapping the code button starts a 60-second countdown on the
 * button and posts the stored phone number to the SMS endpoint. Request code 0 marks the save
 * reply and 1 the SMS reply in responseSucceed. A refused or failed SMS request resets the button
 * through setBtnPhone, and a successful save closes the hosting activity. One shared instance is
 * kept in a static field, which onDestroy clears along with the chosen bank.
 */
package com.quarevex;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.activity.ActivityMySelectOpenAccount;
import com.base.BaseFragment;
import com.base.http.IHttpRequest;
import com.common.CommonUntil;
import com.common.LSharePreference;
import com.common.UserUntil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;
import org.unionapp.yspx.R;
import org.unionapp.yspx.databinding.FragmentMyAddBankCardBinding;

@NBSInstrumented
public class FragmentMyAddBankCard extends BaseFragment implements IHttpRequest {

    private FragmentMyAddBankCardBinding mBinding = null;
    private static FragmentMyAddBankCard mFragmentMyAddBankCard = null;
    /**
     * Bank name returned by the selection screen. The empty string means no bank has been chosen,
     * and setAddData rejects it.
     */
    private String mBankCard = "";
    private static final String MURL_ADD = "apps/member/withdrawalsAccountAdd";
    private static final String MURL_PHONE = "apps/register/smsVerify";
    /**
     * Null until the code button is first tapped. setBtnPhone is reached only after the SMS
     * request that this tap sends.
     */
    private CountDownTimer countDownTimer; //时间倒计时

    /**
     * Returns one shared static instance until the screen is destroyed. mBankCard is cleared in
     * onDestroy so a later use starts with no bank chosen.
     */
    public static FragmentMyAddBankCard newFragmentMyAddBankCard() {
        if (mFragmentMyAddBankCard == null) {
            mFragmentMyAddBankCard = new FragmentMyAddBankCard();
        }
        return mFragmentMyAddBankCard;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_add_bank_card, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initClick();
    }

    private void initView() {

    }

    private void initClick() {
        mBinding.rlSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Request code 0 must match the check in onActivityResult for the chosen bank to
                // be stored.
                StartActivityForResult(ActivityMySelectOpenAccount.class, 0);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        mBinding.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (CommonUntil.onClick()) {
                    // Every path calls onClickEventExit, so each onClickEventEnter has a matching
                    // exit.
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                setAddData();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        mBinding.btnCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Runs for 60000 ms with a tick every 1000 ms. Integer division shows whole
                // seconds left: 7900 ms shows "7".
                countDownTimer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        mBinding.btnCode.setText("" + millisUntilFinished / 1000);
                    }

                    @Override
                    public void onFinish() {
                        mBinding.btnCode.setText(context.getString(R.string.get_verification_code));
                        mBinding.btnCode.setEnabled(true);
                    }
                };
                countDownTimer.start();
                // Disabling the button stops a second timer from starting while one runs. onFinish
                // or setBtnPhone enables it again.
                mBinding.btnCode.setEnabled(false);
                startLoad(1);
                initDataPhone();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }


    /**
     * Checks the bank, card number, name and bank address in that order, and shows a message only
     * for the first one missing.
     */
    private void setAddData() {
        if (mBankCard.equals("")) {
            Toast(context.getString(R.string.tips_input_bank));
        } else if (CommonUntil.isEmpty(mBinding.etAccount.getText().toString())) {
            Toast(context.getString(R.string.tips_input_card));
        } else if (CommonUntil.isEmpty(mBinding.etName.getText().toString())) {
            Toast(context.getString(R.string.tips_input_name));
        } else if (CommonUntil.isEmpty(mBinding.etBankAddress.getText().toString())) {
            Toast(context.getString(R.string.tips_input_bank_address));
        } else {
            initData();
        }
    }

    private void initData() {
        startLoad(1);
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("token", UserUntil.getToken(context));
        // Type "2" marks a bank card. account carries the card number and bank_card carries the
        // bank name chosen in onActivityResult.
        builder.add("type", "2");
        builder.add("account", mBinding.etAccount.getText().toString());
        builder.add("bank_card", mBankCard);
        builder.add("truename", mBinding.etName.getText().toString());
        builder.add("bank_address", mBinding.etBankAddress.getText().toString());
        builder.add("captcha", mBinding.etCode.getText().toString());
        httpPostRequset(this, MURL_ADD, builder, null, null, 0);
    }

    /**
     * No startLoad here, because the code-button click already started the indicator before
     * calling this.
     */
    private void initDataPhone() {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("mphone", LSharePreference.getInstance(context).getString("mphone"));
        httpPostRequset(this, MURL_PHONE, builder, null, null, 1);
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        stopLoad();
        if (type == 0) {
            try {
                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(s);
                // optString turns a numeric or string code into text and gives "" when the key is
                // missing. So the comparison matches 40000 in either form and never throws.
                if (jsonObject.optString("code").equals("40000")) {
                    Toast(jsonObject.optString("hint"));
                    // On success the hosting activity is closed as well as the message shown.
                    context.finish();
                } else {
                    Toast(jsonObject.optString("hint"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (type == 1) {
            try {
                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(s);
                if (jsonObject.optString("code").equals("40000")) {
                    Toast(jsonObject.optString("hint"));
                } else {
                    // A refused send resets the button at once, so the user can ask for a new code
                    // without waiting for the countdown.
                    setBtnPhone();
                    Toast(jsonObject.optString("hint"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void requestFailure(Request request, IOException e) {
        stopLoad();
        // A failed SMS send stops the countdown, as a refused one does.
        if (request.url().encodedPath().endsWith(MURL_PHONE)) {
            setBtnPhone();
        }
    }

    /**
     * Puts back the label, cancels the running countdown and enables the button. countDownTimer
     * must already have been created by a code-button tap.
     */
    private void setBtnPhone() {
        mBinding.btnCode.setText(context.getString(R.string.get_verification_code));
        countDownTimer.cancel();
        mBinding.btnCode.setEnabled(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0, the bank selection, is handled. resultCode is not checked, so any
        // returned Intent is read.
        if (requestCode == 0) {
            if (data != null) {
                String backname = data.getStringExtra("backname");
                mBinding.tvBackName.setText(backname);
                // The same "backname" value is shown on screen and later sent as bank_card.
                mBankCard = backname;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The chosen bank, the countdown and the static instance are released here, so nothing
        // carries over to the next screen.
        mBankCard = "";
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        mFragmentMyAddBankCard = null;
    }
}
