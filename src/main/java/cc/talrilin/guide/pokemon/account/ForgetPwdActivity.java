/*
 * Lets a user request a password-reset email. The entered address is checked for emptiness and
 * format, then posted to UrlConfig.mUrlEmail, and one reusable callback shows a progress dialog
 * while the request runs. When the request ends, the callback either opens ValidCodeActivity with
 * the email as an extra and closes this screen, or shows a toast for an unknown address or a send
 * failure. Umeng session timing is started in onResume and stopped in onPause.
 */
package cc.talrilin.guide.pokemon.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.talrilin.guide.pokemon.BaseActivity;
import cc.talrilin.guide.pokemon.R;
import cc.talrilin.guide.pokemon.bean.CommonResultBean;
import cc.talrilin.guide.pokemon.httpCallback.CommonResultCallback;
import cc.talrilin.guide.pokemon.requestApi.ResponseCode;
import cc.talrilin.guide.pokemon.requestApi.UrlConfig;
import cc.talrilin.guide.pokemon.utils.Tools;
import cc.talrilin.guide.pokemon.view.ProgressDialog;

import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 主要是验证邮箱的真实性
 */
public class ForgetPwdActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.tv_send_email)
    TextView tvSendEmail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        // Binding must follow setContentView so the layout's views exist when they are looked up.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this); // 统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @OnClick({R.id.btn_back, R.id.tv_send_email})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_send_email:
                sendEmail();
                break;
            default:
                break;
        }
    }

    public void sendEmail() {
        // The text is not trimmed, so an address with surrounding spaces goes to Tools.isEmail
        // exactly as typed.
        final String email = etEmail.getText().toString();
        if (TextUtils.isEmpty(email)) {
            Toast.makeText(this, "邮箱不能为空", Toast.LENGTH_SHORT).show();

        } else if (!Tools.isEmail(email)) {
            Toast.makeText(this, "邮箱格式不正确", Toast.LENGTH_SHORT).show();
        } else {

            Map<String, String> params = new HashMap<>();
            params.put("email", email);
            OkHttpUtils
                    .post()
                    .url(UrlConfig.mUrlEmail)
                    .params(params)
                    .build()
                    .execute(mCallback); // 回调一定要匹配

        }
    }


    /**
     * One instance serves every send, so mCode, mBean and mStateCode keep their values from an
     * earlier request until a later callback overwrites them.
     */
    private CommonResultCallback mCallback = new CommonResultCallback() {
        int mCode;
        CommonResultBean mBean;
        ResponseCode mStateCode;

        @Override
        public void onBefore(Request request) {
            super.onBefore(request);
            ProgressDialog.showProgressDialog(ForgetPwdActivity.this);

        }

        @Override
        public void onAfter() {
            super.onAfter();
            ProgressDialog.hideProgressDialog(ForgetPwdActivity.this);
            // Opening the code screen needs four things: the parsed code matches
            // ResponseCode.successful, a response bean arrived, the bean's status is also
            // successful, and getType mapped the code to successful. Otherwise nothing happens
            // unless the code is 202.
            if (mCode == ResponseCode.successful.getKey()) {
                if (mBean != null && mBean.getStatus() == ResponseCode.successful.getKey() && mStateCode == ResponseCode.successful) {
                    /**
                     * 邮件发送成功，跳转到验证码输入页
                     */
                    Intent intent = new Intent(ForgetPwdActivity.this, ValidCodeActivity.class);
                    // The email is read from the field again here, so the extra holds whatever the
                    // field contains when the request finishes.
                    intent.putExtra(RsetPwdActivity.RESET_EMAIL, etEmail.getText().toString());
                    startActivity(intent);
                    finish();
                }
            } else if (mCode == 202) {
                Toast.makeText(ForgetPwdActivity.this, "邮箱不存在", Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void parseStatusCode(int code) {
            Log.e("parseStatusCode", "code==" + code);
            mCode = code;
            // Keeps both the raw code, which onAfter compares with 202, and its ResponseCode
            // mapping.
            mStateCode = ResponseCode.getType(code);
        }

        @Override
        public void onError(Call call, Exception e) {
            // Zeroing mCode makes onAfter compare against 0 instead of a code left over from an
            // earlier request.
            mCode = 0;
            Toast.makeText(ForgetPwdActivity.this, "邮件发送失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(CommonResultBean response) {
            mBean = response;

        }
    };

}
