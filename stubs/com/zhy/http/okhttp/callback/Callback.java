/*
 * Stand-in for okhttputils' Callback (com.zhy.http.okhttp), which no registry serves: the members the
 * app's callbacks override. OkHttpUtils says in which order and on which thread they run.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {

    public void onBefore(Request request) {
    }

    public void onAfter() {
    }

    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(T response);
}
