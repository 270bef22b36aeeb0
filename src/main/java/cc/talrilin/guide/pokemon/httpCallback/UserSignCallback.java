/*
 * Turns an HTTP response into a UserSignBean. The subclass's parseStatusCode receives the status
 * first; the body is then read, logged and mapped by Gson.
 */
package cc.talrilin.guide.pokemon.httpCallback;

import android.util.Log;

import cc.talrilin.guide.pokemon.bean.UserSignBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class UserSignCallback extends Callback<UserSignBean> {

    public abstract void parseStatusCode(int statusCode);

    @Override
    public UserSignBean parseNetworkResponse(Response response) throws Exception {

        parseStatusCode(response.code());

        String result = response.body().string();
        Log.e("parseNetworkResponse", "result:" + result);

        Gson gson = new Gson();
        // An empty body makes Gson return null, and malformed JSON throws out of
        // parseNetworkResponse.
        return gson.fromJson(result, UserSignBean.class);
    }
}
