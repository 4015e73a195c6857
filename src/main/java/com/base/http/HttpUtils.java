package com.base.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the app's requests. The path is appended to the base URL, which the system property
 * "yspx.server" sets (this machine's backend by default). Answers and failures are handed to the
 * caller on the main thread.
 */
public class HttpUtils {

    private static final OkHttpClient client = new OkHttpClient();

    public static String baseUrl() {
        return System.getProperty("yspx.server", "http://localhost:8686/");
    }

    public static void get(IHttpRequest callback, String url, Object mClass, int type) {
        send(callback, new Request.Builder().url(baseUrl() + url).build(), mClass, type);
    }

    public static void post(IHttpRequest callback, String url, FormBody.Builder builder, Object mClass, int type) {
        send(callback, new Request.Builder().url(baseUrl() + url).post(builder.build()).build(), mClass, type);
    }

    private static void send(final IHttpRequest callback, Request request, final Object mClass, final int type) {
        final Handler handler = new Handler(Looper.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                handler.post(() -> callback.requestFailure(call.request(), e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String s = response.body().string();
                handler.post(() -> callback.responseSucceed(type, s, mClass));
            }
        });
    }
}
