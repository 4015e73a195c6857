/*
 * Drives a sign-in popup shown under a fragment's toolbar. The constructor builds the full-screen
 * popup and a loading dialog and then keeps the binding. initData must be called afterwards to
 * send the sign-in request and wire the clicks. A successful type 1 response fills the popup with
 * the remind state and the rule list, shows it and toasts any info text. The remind button posts
 * the opposite of the stored remind flag as type 2, and a successful reply flips the flag and the
 * button image locally. Both request types and any failure cancel the loading dialog.
 */
package moban10.other;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.base.BaseActivity;
import com.base.http.IHttpRequest;
import com.common.CommonUntil;
import com.common.UserUntil;
import com.module.SignIn.activity.ActivityMyScore;
import com.module.SignIn.adapter.WyqHomeAdapter;
import com.module.SignIn.entity.WyqHomeEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Request;

import org.json.JSONException;
import org.unionapp.yspx.R;
import org.unionapp.yspx.databinding.Fragment1MobanBinding;
import org.unionapp.yspx.databinding.PopupwindowHomeWyqBinding;

/**
 * 签到【有下拉】
 */
@NBSInstrumented
public class SignInMoban extends BaseActivity implements IHttpRequest {

    /**
     * Bound to the popup's inflated view; every popup control is reached through it.
     */
    private PopupwindowHomeWyqBinding popupWindowBinding=null;
    protected Dialog dialog;
    private Context context;
    private PopupWindow popupWindow;
    /**
     * Null until a type 1 response with code 40000 arrives; setTips and the type 2 branch read the
     * remind flag from it.
     */
    private WyqHomeEntity wyqHomeEntity;
    private View view;
    /**
     * Host fragment's binding: its toolbar anchors the popup and its close icon hides the bottom
     * bar.
     */
    private Fragment1MobanBinding mBinding;

    /**
     * The binding is stored after the popup and dialog are built, since neither needs it.
     * initClick does need it, so initData must be called after construction.
     */
    public SignInMoban(Context context,Fragment1MobanBinding binding) {
        this.context=context;
        initPopupwindow();
        initDialog();
        mBinding=binding;
    }

    public void initData(){
        loadData();
        initClick();
    }

    /**
     * The sign-in button only dismisses the popup and sends no request; the sign-in request is the
     * one loadData already sent.
     */
    private void initClick() {
        //点击关闭按钮X
        mBinding.imgClose.setOnClickListener(v->mBinding.relBottom.setVisibility(View.INVISIBLE));
        //点击返回
        popupWindowBinding.back.setOnClickListener(v->popupWindow.dismiss());
        //点击签到
        popupWindowBinding.btn.setOnClickListener(v->popupWindow.dismiss());
        //点击提醒
        popupWindowBinding.btnTips.setOnClickListener(v->setTips());
        //点击我的积分
        popupWindowBinding.myScore.setOnClickListener(v->{
            popupWindow.dismiss();
            Intent intent = new Intent(context, ActivityMyScore.class);
            context.startActivity(intent);
        });
    }


    private void initPopupwindow() {
        view = View.inflate(context, R.layout.popupwindow_home_wyq, null);
        popupWindowBinding = DataBindingUtil.bind(view);
        // Popup sized to the whole screen, so the tap handler on its root view below closes it.
        popupWindow = new PopupWindow(view, CommonUntil.getScreenWidth(context), CommonUntil.getScreenHeight(context));
        popupWindow.setAnimationStyle(R.style.popwin_anim_style_home);
        // A background drawable, focus and outside touch are set together so that touches outside
        // the content can dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

    private void initDialog(){
        // The loading dialog cannot be dismissed by touching outside it. The type 1 and type 2
        // responses and a failed request cancel it.
        dialog = new Dialog(context, R.style.dialog_load);
        dialog.setContentView(R.layout.dialog_load);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * The dialog stays up until responseSucceed or requestFailure cancels it. The token goes in
     * the query string.
     */
    private void loadData(){
        dialog.show();
        String url= "apps/index/signIn?token="+ UserUntil.getToken(context);
        httpGetRequset(this,url,null,null,1);
    }

    /**
     * Reachable only from the popup, which is shown only after the type 1 data has loaded, so
     * wyqHomeEntity is set. Posts the opposite of the current flag: remind "1" posts remind=0, and
     * any other value posts remind=1.
     */
    private void setTips(){
        dialog.show();
        String url= "apps/member/scoreRemind";
        FormBody.Builder builder=new FormBody.Builder();
        if(wyqHomeEntity.getList().getSignIn().getRemind().equals("1")){
            builder.add("remind","0");
            builder.add("token",UserUntil.getToken(context));
        }else {
            builder.add("remind","1");
            builder.add("token",UserUntil.getToken(context));
        }
        httpPostRequset(this,url,builder,null,null,2);
    }

    @Override
    public void requestFailure(Request request, IOException e) {
        dialog.cancel();
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        if(type==1){
            dialog.cancel();
            // Only code 40000 carries the sign-in data. Any other code shows the server's hint.
            JSONObject reply=JSONObject.parseObject(s);
            if(!"40000".equals(reply.getString("code"))){
                CommonUntil.Toast(context,reply.getString("hint"));
                return;
            }
            // Parsed a second time, into the entity that fills the popup.
            wyqHomeEntity= JSONObject.parseObject(s,WyqHomeEntity.class);
            if(wyqHomeEntity.getList().getSignIn().getRemind().equals("1")){
                popupWindowBinding.btnTips.setBackgroundResource(R.mipmap.yikaiqi_wyq);
                popupWindowBinding.tvCheckbox.setText("已设置签到提醒");
            }else {
                popupWindowBinding.btnTips.setBackgroundResource(R.mipmap.yiguanbi_wyq);
                popupWindowBinding.tvCheckbox.setText("已关闭签到提醒");
            }
            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
            // The sign-in rules are laid out in one horizontal row.
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            popupWindowBinding.recyclerview.setLayoutManager(linearLayoutManager);
            WyqHomeAdapter wyqHomeAdapter = new WyqHomeAdapter(context,wyqHomeEntity.getList().getSignIn().getRuleList());
            popupWindowBinding.recyclerview.setAdapter(wyqHomeAdapter);
            // Shown only after its content has been filled.
            popupWindow.showAsDropDown(mBinding.toolbar);
            // An empty info string gives no toast.
            if(!wyqHomeEntity.getList().getSignIn().getInfo().equals("")){
                CommonUntil.Toast(context,wyqHomeEntity.getList().getSignIn().getInfo());
            }

        }
        if(type==2){
            dialog.cancel();
            try {
                // Uses org.json here, whose getString throws JSONException when a key is missing;
                // the exception is caught and only printed.
                org.json.JSONObject jsonObject=NBSJSONObjectInstrumentation.init(s);
                // The server confirmed the change, so the local flag and button flip to the value
                // just posted. On any other code the hint is shown and nothing changes.
                if(jsonObject.getString("code").equals("40000")){

                    if(wyqHomeEntity.getList().getSignIn().getRemind().equals("1")){
                        popupWindowBinding.btnTips.setBackgroundResource(R.mipmap.yiguanbi_wyq);
                        popupWindowBinding.tvCheckbox.setText("已关闭签到提醒");
                        wyqHomeEntity.getList().getSignIn().setRemind("0");
                    }else {
                        popupWindowBinding.btnTips.setBackgroundResource(R.mipmap.yikaiqi_wyq);
                        popupWindowBinding.tvCheckbox.setText("已设置签到提醒");
                        wyqHomeEntity.getList().getSignIn().setRemind("1");
                    }
                    CommonUntil.Toast(context,jsonObject.getString("hint"));
                }else {
                    CommonUntil.Toast(context,jsonObject.getString("hint"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
