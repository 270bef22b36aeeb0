/*
 * Turns an HTTP response into a ResetPwdBean. parseStatusCode gives subclasses the HTTP code
 * before the body is read; the body is then logged with that code and mapped by Gson.
 */
package cc.talrilin.guide.pokemon.httpCallback;

import android.util.Log;

import cc.talrilin.guide.pokemon.bean.ResetPwdBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class ResetPwdCallback extends Callback<ResetPwdBean> {

    public abstract void parseStatusCode(int statusCode);

    @Override
    public ResetPwdBean parseNetworkResponse(Response response) throws Exception {

        parseStatusCode(response.code());

        // The body stream is read a single time here, and that one string feeds both the log line
        // and the parse.
        String result = response.body().string();
        Log.e("parseNetworkResponse", "result:" + result + "   code:" + response.code());

        Gson gson = new Gson();
        return gson.fromJson(result, ResetPwdBean.class);
    }
}
