/*
 * Turns an HTTP response into a GameListBean. The status code goes to the subclass's
 * parseStatusCode first; the body is then read, logged and mapped by Gson.
 */
package cc.talrilin.guide.pokemon.httpCallback;

import android.util.Log;

import cc.talrilin.guide.pokemon.bean.GameListBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class GameListCallback extends Callback<GameListBean> {

    public abstract void parseStatusCode(int statusCode);

    @Override
    public GameListBean parseNetworkResponse(Response response) throws Exception {

        parseStatusCode(response.code());

        String result = response.body().string();
        Log.e("parseNetworkResponse", "result:" + result);

        Gson gson = new Gson();
        // An empty body yields null from Gson, and malformed JSON throws out of this method.
        return gson.fromJson(result, GameListBean.class);
    }
}
