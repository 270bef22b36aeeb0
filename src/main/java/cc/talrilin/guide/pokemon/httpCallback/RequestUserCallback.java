/*
 * Turns an HTTP response into a RequestUserBean. The subclass's parseStatusCode receives the
 * status first; the body is then read once, logged and mapped by Gson.
 */
package cc.talrilin.guide.pokemon.httpCallback;

import android.util.Log;

import cc.talrilin.guide.pokemon.bean.RequestUserBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class RequestUserCallback extends Callback<RequestUserBean> {

    public abstract void parseStatusCode(int statusCode);

    @Override
    public RequestUserBean parseNetworkResponse(Response response) throws Exception {

        parseStatusCode(response.code());

        String result = response.body().string();
        Log.e("parseNetworkResponse", "result:" + result);

        Gson gson = new Gson();
        // Gson returns null for an empty body and throws on JSON that does not parse, ending
        // parseNetworkResponse with that exception.
        return gson.fromJson(result, RequestUserBean.class);
    }
}
