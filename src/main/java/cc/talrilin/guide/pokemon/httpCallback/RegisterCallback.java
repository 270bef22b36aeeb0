/*
 * Turns an HTTP response into a RegisterBean. The body is read, the status code goes to the
 * subclass's parseStatusCode, and the logged text is mapped by Gson.
 */
package cc.talrilin.guide.pokemon.httpCallback;

import android.util.Log;

import cc.talrilin.guide.pokemon.bean.RegisterBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class RegisterCallback extends Callback<RegisterBean> {

    public abstract void parseStatusCode(int statusCode);

    @Override
    public RegisterBean parseNetworkResponse(Response response) throws Exception {
        String result = response.body().string();

        // The code is reported whatever its value, and the body is parsed even when the status is
        // an error.
        parseStatusCode(response.code());

        Log.e("parseNetworkResponse", "注册result===" + result);

        Gson gson = new Gson();
        return gson.fromJson(result, RegisterBean.class);
    }
}
