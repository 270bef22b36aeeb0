/*
 * Second step of the password reset. The screen reads the email from the RESET_EMAIL extra and
 * posts it with the typed code to UrlConfig.mUrlValidCode. The callback keeps the HTTP status from
 * parseStatusCode and the parsed body from onResponse, then decides in onAfter, once the request
 * ends. When the code is accepted it opens RsetPwdActivity with the email, the code and the
 * returned token, and finishes itself. An empty code is rejected with a toast and no request is
 * sent.
 */
package cc.talrilin.guide.pokemon.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cc.talrilin.guide.pokemon.BaseActivity;
import cc.talrilin.guide.pokemon.R;
import cc.talrilin.guide.pokemon.bean.ValidCodeBean;
import cc.talrilin.guide.pokemon.httpCallback.ValidCodeCallback;
import cc.talrilin.guide.pokemon.requestApi.ResponseCode;
import cc.talrilin.guide.pokemon.requestApi.UrlConfig;
import cc.talrilin.guide.pokemon.view.ProgressDialog;

import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 输入邮件中的验证码，验证通过后进入重置密码页
 */
public class ValidCodeActivity extends BaseActivity implements View.OnClickListener {

    private EditText etValidCode;
    /**
     * Comes from the intent extra set by the screen before this one, and is sent unchanged both to
     * the server and to the reset screen.
     */
    private String mStrEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_valid_code);
        etValidCode = findViewById(R.id.et_valid_code);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.tv_confirm_code).setOnClickListener(this);
        mStrEmail = getIntent().getStringExtra(RsetPwdActivity.RESET_EMAIL);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_confirm_code:
                validCode();
                break;
            default:
                break;
        }
    }

    /**
     * Checks only that the field is not empty here; whether the code is right is left to the
     * server's answer, which the callback turns into navigation or a toast.
     */
    private void validCode() {
        String code = etValidCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("email", mStrEmail);
        params.put("code", code);
        OkHttpUtils.post()
                .url(UrlConfig.mUrlValidCode)
                .params(params)
                .build()
                .execute(mCallback);
    }

    /**
     * A single callback instance, shared by every request this screen sends. onAfter reads mCode
     * and mBean, which parseStatusCode and onResponse set while the request is running.
     */
    private ValidCodeCallback mCallback = new ValidCodeCallback() {
        int mCode;
        ValidCodeBean mBean;

        @Override
        public void onBefore(Request request) {
            super.onBefore(request);
            // Paired with the hide call in onAfter, so the waiting box covers the whole request.
            ProgressDialog.showProgressDialog(ValidCodeActivity.this);
        }

        @Override
        public void onAfter() {
            super.onAfter();
            ProgressDialog.hideProgressDialog(ValidCodeActivity.this);
            // All four checks must pass: the HTTP status equals the success key, the body parsed,
            // the body's own status equals the success key, and content is present. For example,
            // an HTTP success whose body status differs from the key gives the code-error toast.
            if (mCode == ResponseCode.successful.getKey() && mBean != null && mBean.getStatus() == ResponseCode.successful.getKey() && mBean.getContent() != null) {
                Intent intent = new Intent(ValidCodeActivity.this, RsetPwdActivity.class);
                intent.putExtra(RsetPwdActivity.RESET_EMAIL, mStrEmail);
                // The code is read from the field again. The reset screen sends it with the token,
                // so it must be the code the user confirmed.
                intent.putExtra(RsetPwdActivity.RESET_CODE, etValidCode.getText().toString());
                intent.putExtra(RsetPwdActivity.RESET_TOKEN, mBean.getContent().getToken());
                startActivity(intent);
                // Finishing takes this screen off the back stack, so going back from the reset
                // screen does not return to code entry.
                finish();
            } else {
                Toast.makeText(ValidCodeActivity.this, "验证码错误", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void parseStatusCode(int statusCode) {
            mCode = statusCode;
        }

        @Override
        public void onError(Call call, Exception e) {

        }

        @Override
        public void onResponse(ValidCodeBean response) {
            mBean = response;
        }
    };
}
