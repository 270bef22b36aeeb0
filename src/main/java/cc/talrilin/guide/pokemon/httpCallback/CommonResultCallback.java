/*
 * Turns an HTTP response into a CommonResultBean. Subclasses first receive the status code through
 * parseStatusCode; the body is then read as a string, logged with the code and mapped by Gson.
 */
package cc.talrilin.guide.pokemon.httpCallback;

import android.util.Log;

import cc.talrilin.guide.pokemon.bean.CommonResultBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class CommonResultCallback extends Callback<CommonResultBean> {

    public abstract void parseStatusCode(int statusCode);

    @Override
    public CommonResultBean parseNetworkResponse(Response response) throws Exception {

        // Subclasses see the code whatever its value, and the body is still parsed afterwards for
        // error statuses too.
        parseStatusCode(response.code());

        String result = response.body().string();
        Log.e("parseNetworkResponse", "result:" + result + "   code:" + response.code());

        Gson gson = new Gson();
        // Gson returns null for an empty body and throws on malformed JSON, which leaves
        // parseNetworkResponse as an exception.
        return gson.fromJson(result, CommonResultBean.class);
    }
}
