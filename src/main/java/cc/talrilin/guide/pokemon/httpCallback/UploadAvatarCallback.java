/*
 * Turns an HTTP response into an UploadAvatarBean. The status code goes to the subclass's
 * parseStatusCode, then the body is read, logged with its code and mapped by Gson.
 */
package cc.talrilin.guide.pokemon.httpCallback;

import android.util.Log;

import cc.talrilin.guide.pokemon.bean.UploadAvatarBean;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class UploadAvatarCallback extends Callback<UploadAvatarBean> {

    public abstract void parseStatusCode(int statusCode);

    @Override
    public UploadAvatarBean parseNetworkResponse(Response response) throws Exception {

        // The code is reported before parsing, so subclasses see it even when the body later fails
        // to parse.
        parseStatusCode(response.code());

        String result = response.body().string();
        Log.e("parseNetworkResponse", "result:" + result + "   code:" + response.code());

        Gson gson = new Gson();
        return gson.fromJson(result, UploadAvatarBean.class);
    }
}
