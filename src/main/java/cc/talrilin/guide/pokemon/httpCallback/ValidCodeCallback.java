/*
 * Turns an HTTP response into a ValidCodeBean. parseStatusCode hands subclasses the code first;
 * the body is then read once, logged and mapped by Gson.
 */
package cc.talrilin.guide.pokemon.httpCallback;

import android.util.Log;

import cc.talrilin.guide.pokemon.bean.ValidCodeBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class ValidCodeCallback extends Callback<ValidCodeBean> {

    public abstract void parseStatusCode(int statusCode);

    @Override
    public ValidCodeBean parseNetworkResponse(Response response) throws Exception {
        // The code is reported whatever its value, and the body is still parsed even when the
        // status is an error.
        parseStatusCode(response.code());

        String result = response.body().string();
        Log.e("parseNetworkResponse", "result:" + result);

        Gson gson = new Gson();
        return gson.fromJson(result, ValidCodeBean.class);
    }
}
