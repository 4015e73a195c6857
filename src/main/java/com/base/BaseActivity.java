package com.base;

import android.support.v7.app.AppCompatActivity;

import com.base.http.HttpUtils;
import com.base.http.IHttpRequest;

import okhttp3.FormBody;

/**
 * Base of the app's screens. The requests need no Context, so a BaseActivity made with new and
 * never started can send them too.
 */
public class BaseActivity extends AppCompatActivity {

    public void httpGetRequset(IHttpRequest callback, String url, Object param, Object mClass, int type) {
        HttpUtils.get(callback, url, mClass, type);
    }

    public void httpPostRequset(IHttpRequest callback, String url, FormBody.Builder builder, Object param, Object mClass, int type) {
        HttpUtils.post(callback, url, builder, mClass, type);
    }
}
