/*
 * Stand-in for the okhttputils library (com.zhy.http.okhttp), which no registry serves: only the
 * members the app calls, handing each request on to okhttp3. Requests run asynchronously; the
 * callback's onBefore runs at once, parseNetworkResponse on okhttp's thread for every response
 * (error codes included), then onResponse, or onError on a failure, and onAfter last, on the main
 * thread; a call cancelled by its tag gets none of these after onBefore. The system property
 * okhttputils.server (e.g. http://127.0.0.1:8080) sends every request to that server, keeping path
 * and form; unset, requests go where the app names.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {
    public static final String SERVER_PROPERTY = "okhttputils.server";

    private static OkHttpUtils sInstance;
    private final OkHttpClient mClient = new OkHttpClient();

    public static synchronized OkHttpUtils getInstance() {
        if (sInstance == null) {
            sInstance = new OkHttpUtils();
        }
        return sInstance;
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public void cancelTag(Object tag) {
        for (Call call : mClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : mClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public static class PostFormBuilder {
        private String mUrl;
        private Map<String, String> mParams;
        private Object mTag;

        public PostFormBuilder url(String url) {
            mUrl = url;
            return this;
        }

        public PostFormBuilder params(Map<String, String> params) {
            mParams = params;
            return this;
        }

        public PostFormBuilder tag(Object tag) {
            mTag = tag;
            return this;
        }

        public RequestCall build() {
            HttpUrl url = HttpUrl.get(mUrl);
            String server = System.getProperty(SERVER_PROPERTY);
            if (server != null) {
                HttpUrl to = HttpUrl.get(server);
                url = url.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
            }
            FormBody.Builder form = new FormBody.Builder();
            if (mParams != null) {
                for (Map.Entry<String, String> param : mParams.entrySet()) {
                    form.add(param.getKey(), param.getValue());
                }
            }
            return new RequestCall(new Request.Builder().url(url).tag(mTag).post(form.build()).build());
        }
    }

    public static class RequestCall {
        private final Request mRequest;

        RequestCall(Request request) {
            mRequest = request;
        }

        public <T> void execute(final Callback<T> callback) {
            final Handler main = new Handler(Looper.getMainLooper());
            callback.onBefore(mRequest);
            getInstance().mClient.newCall(mRequest).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    fail(call, e);
                }

                @Override
                public void onResponse(final Call call, Response response) {
                    try {
                        // Unlike the okhttputils library, which checks the response code first and
                        // sends a non-2xx response to onError without parsing it, this stub parses
                        // every response. Callbacks here therefore see error codes such as 500 in
                        // parseNetworkResponse.
                        final T result = callback.parseNetworkResponse(response);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                // The okhttputils library still delivers onError and onAfter for a
                                // cancelled call. This stub, here and in fail, drops both.
                                if (call.isCanceled()) {
                                    return;
                                }
                                callback.onResponse(result);
                                callback.onAfter();
                            }
                        });
                    } catch (Exception e) {
                        fail(call, e);
                    } finally {
                        response.close();
                    }
                }

                private void fail(final Call call, final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (call.isCanceled()) {
                                return;
                            }
                            callback.onError(call, e);
                            callback.onAfter();
                        }
                    });
                }
            });
        }
    }
}
