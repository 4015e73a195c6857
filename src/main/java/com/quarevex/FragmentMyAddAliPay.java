/*
 * Registers an Alipay withdrawal account. It posts the typed account, real name and SMS code to
 * the account-add endpoint with type "1" and empty bank fields. Tapping the code button starts a
 * 60-second countdown on the button and posts the stored phone number to the SMS endpoint. Request
 * code 0 marks the save reply and 1 the SMS reply in responseSucceed. A refused or failed SMS
 * request resets the button through setBtnPhone, and a successful save closes the hosting
 * activity. The static field holds one shared instance, which onDestroy clears.
 */
package com.quarevex;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import org.unionapp.yspx.databinding.FragmentAddAliPayBinding;

@NBSInstrumented
public class FragmentMyAddAliPay extends BaseFragment implements IHttpRequest {

    private FragmentAddAliPayBinding mBinding = null;
    private static FragmentMyAddAliPay mFragmentAddAliPay = null;
    private static final String MURL_ADD = "apps/member/withdrawalsAccountAdd";
    private static final String MURL_PHONE = "apps/register/smsVerify";
    /**
     * Null until the code button is first tapped. setBtnPhone is reached only after an SMS
     * request, and that request is sent after this timer is set.
     */
    private CountDownTimer countDownTimer; //时间倒计时

    /**
     * Returns one shared static instance until the screen is destroyed.
     */
    public static FragmentMyAddAliPay newFragmentAddAliPay() {
        if (mFragmentAddAliPay == null) {
            mFragmentAddAliPay = new FragmentMyAddAliPay();
        }
        return mFragmentAddAliPay;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_ali_pay, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initClick();
    }

    private void initView() {

    }

    private void initClick() {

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
                // seconds left: 42300 ms shows "42".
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
     * Checks the account first and then the name, and shows a message for the first empty one.
     * Only these two fields are checked before the form is sent.
     */
    private void setAddData() {
        if (CommonUntil.isEmpty(mBinding.etAccount.getText().toString())) {
            Toast(context.getString(R.string.tips_input_alipay_number));
        } else if (CommonUntil.isEmpty(mBinding.etName.getText().toString())) {
            Toast(context.getString(R.string.tips_input_real_name));
        } else {
            initData();
        }
    }

    private void initData() {
        startLoad(1);
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("token", UserUntil.getToken(context));
        // Type "1" marks an Alipay account, so bank_card and bank_address are sent empty.
        builder.add("type", "1");
        builder.add("account", mBinding.etAccount.getText().toString());
        builder.add("bank_card", "");
        builder.add("truename", mBinding.etName.getText().toString());
        builder.add("bank_address", "");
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
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            // Cancelling stops onTick and onFinish from touching the button after the view is
            // gone.
            countDownTimer.cancel();
        }
        // Clearing the static instance makes the next newFragmentAddAliPay call build a new
        // fragment.
        mFragmentAddAliPay = null;
    }
}
