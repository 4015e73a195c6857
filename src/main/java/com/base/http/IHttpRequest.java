package com.base.http;

import java.io.IOException;

import okhttp3.Request;

/**
 * Receives the answer of a request on the main thread, with the type the caller gave it.
 */
public interface IHttpRequest {

    void responseSucceed(int type, String s, Object mClass);

    void requestFailure(Request request, IOException e);
}
