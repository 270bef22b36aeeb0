/*
 * Turns an HTTP response into a GameLabelBean. The body is read and logged, the status code is
 * handed to the subclass's parseStatusCode, and Gson maps the text.
 */
package cc.talrilin.guide.pokemon.httpCallback;

import android.util.Log;

import cc.talrilin.guide.pokemon.bean.GameLabelBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class GameLabelCallback extends Callback<GameLabelBean> {

    public abstract void parseStatusCode(int statusCode);

    @Override
    public GameLabelBean parseNetworkResponse(Response response) throws Exception {
        // The body is consumed before parseStatusCode runs, so subclasses get the code after the
        // stream is already read.
        String result = response.body().string();

        parseStatusCode(response.code());

        Log.e("parseNetworkResponse", "result:" + result);

        Gson gson = new Gson();
        return gson.fromJson(result, GameLabelBean.class);
    }
}
