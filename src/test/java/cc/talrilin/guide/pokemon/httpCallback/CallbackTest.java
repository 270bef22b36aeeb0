/*
 * Feeds each of the app's ten callback classes a hand-built okhttp Response, with no network,
 * through their real parseNetworkResponse. A 202 JSON body must yield the bean named after the
 * callback (LoginCallback gives LoginBean) with status 202. A 500 with an empty body must yield
 * null. Both responses must report their code through parseStatusCode.
 */
package cc.talrilin.guide.pokemon.httpCallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import cc.talrilin.guide.pokemon.AppHarness;
import cc.talrilin.guide.pokemon.bean.CommonResultBean;

import com.zhy.http.okhttp.callback.Callback;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;

public class CallbackTest extends AppHarness {

    @Test
    public void everyCallbackReportsTheCodeAndParsesItsBean() throws Exception {
        Class<?>[] callbacks = {CommonResultCallback.class, GameLabelCallback.class, GameListCallback.class,
                LoginCallback.class, RegisterCallback.class, RequestUserCallback.class, ResetPwdCallback.class,
                UploadAvatarCallback.class, UserSignCallback.class, ValidCodeCallback.class};
        for (Class<?> type : callbacks) {
            // CALLS_REAL_METHODS runs the class's own code while Mockito still records the calls
            // for verify.
            Callback<?> callback = (Callback<?>) mock(type, CALLS_REAL_METHODS);
            Object bean = callback.parseNetworkResponse(response(202, "{\"status\":202,\"message\":\"m\"}"));
            // Reflection finds parseStatusCode because the array is typed Class<?>. Invoking it on
            // verify(callback) checks the earlier call instead of making a new one.
            type.getMethod("parseStatusCode", int.class).invoke(verify(callback), 202);
            assertEquals(type.getSimpleName().replace("Callback", "Bean"), bean.getClass().getSimpleName());
            assertEquals(202, ((CommonResultBean) bean).getStatus());

            assertNull(callback.parseNetworkResponse(response(500, "")));
            type.getMethod("parseStatusCode", int.class).invoke(verify(callback), 500);
        }
    }

    /**
     * Response.Builder.build throws without a request, protocol, code and message, so all four are
     * set.
     */
    private static Response response(int code, String body) {
        return new Response.Builder()
                .request(new Request.Builder().url("http://127.0.0.1/").build())
                .protocol(Protocol.HTTP_1_1)
                .code(code)
                .message("")
                .body(ResponseBody.create(MediaType.get("application/json"), body))
                .build();
    }
}
