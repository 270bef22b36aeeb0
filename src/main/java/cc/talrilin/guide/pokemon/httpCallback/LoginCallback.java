/*
 * Turns an HTTP response into a LoginBean. The body is read first, the status code goes to the
 * subclass's parseStatusCode, and Gson maps the logged text.
 */
package cc.talrilin.guide.pokemon.httpCallback;

import android.util.Log;

import cc.talrilin.guide.pokemon.bean.LoginBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class LoginCallback extends Callback<LoginBean> {

    public abstract void parseStatusCode(int statusCode);

    @Override
    public LoginBean parseNetworkResponse(Response response) throws Exception {
        // The body can be read only once, so it is captured into a string before anything else
        // runs.
        String result = response.body().string();

        parseStatusCode(response.code());

        Log.e("parseNetworkResponse", "result:" + result);

        Gson gson = new Gson();
        return gson.fromJson(result, LoginBean.class);
    }
}
