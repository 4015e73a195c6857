package com.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.base.http.HttpUtils;
import com.base.http.IHttpRequest;
import com.common.CommonUntil;
import com.common.ImageLoad;

import okhttp3.FormBody;

import org.unionapp.yspx.R;

/**
 * Base of the app's fragments: the host activity as context, requests, the loading dialog, toasts
 * and screen starts.
 */
public class BaseFragment extends Fragment {

    protected Activity context;
    private Dialog loadDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = (Activity) context;
        // A fragment may be attached again to a new screen: its dialog belongs to the old one.
        loadDialog = null;
    }

    public void httpGetRequset(IHttpRequest callback, String url, Object param, Object mClass, int type) {
        HttpUtils.get(callback, url, mClass, type);
    }

    public void httpPostRequset(IHttpRequest callback, String url, FormBody.Builder builder, Object param, Object mClass, int type) {
        HttpUtils.post(callback, url, builder, mClass, type);
    }

    public void startLoad(int type) {
        if (loadDialog == null) {
            loadDialog = new Dialog(context, R.style.dialog_load);
            loadDialog.setContentView(R.layout.dialog_load);
            loadDialog.setCanceledOnTouchOutside(false);
        }
        loadDialog.show();
    }

    public void stopLoad() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    public void Toast(String text) {
        CommonUntil.Toast(context, text);
    }

    public void StartActivity(Class<?> cls, Bundle bundle) {
        CommonUntil.StartActivity(context, cls, bundle);
    }

    /**
     * Started from the fragment, so that its own onActivityResult gets the answer.
     */
    public void StartActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(context, cls), requestCode);
    }

    public void LoadImage(ImageView imageView, String url) {
        ImageLoad.getInstance().displayImage(context, imageView, url);
    }
}
