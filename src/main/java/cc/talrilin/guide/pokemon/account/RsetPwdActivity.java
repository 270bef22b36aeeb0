/*
 * Lets a user set a new password using the email, code and token passed in the Intent that
 * launched it. onCreate binds the two password fields and reads those three extras. The modify
 * button runs resetPwd, which checks that both fields are filled and equal, then posts the four
 * values as form parameters through OkHttpUtils to mCallback. The callback shows a progress dialog
 * during the request and records the HTTP status and parsed ResetPwdBean. In onAfter it either
 * finishes the activity or shows a toast chosen by the status.
 */
package cc.talrilin.guide.pokemon.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.talrilin.guide.pokemon.BaseActivity;
import cc.talrilin.guide.pokemon.R;
import cc.talrilin.guide.pokemon.bean.ResetPwdBean;
import cc.talrilin.guide.pokemon.httpCallback.ResetPwdCallback;
import cc.talrilin.guide.pokemon.requestApi.ResponseCode;
import cc.talrilin.guide.pokemon.view.ProgressDialog;

import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class RsetPwdActivity extends BaseActivity {

    /**
     * Intent extra keys that the launching code must fill; a missing extra leaves the matching
     * field null when resetPwd builds its parameters.
     */
    public final static String RESET_EMAIL = "reset_email";
    public final static String RESET_CODE = "reset_code";
    public final static String RESET_TOKEN = "reset_token";

    @BindView(R.id.et_new_password) EditText etNewPassword;
    @BindView(R.id.et_confirm_password) EditText etConfirmPassword;

    private String mStrCode;
    private String mStrEmail;
    private String mToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);
        // Must follow setContentView so the binder can find the edit texts and buttons in the
        // inflated layout.
        ButterKnife.bind(this);
        mStrEmail = getIntent().getStringExtra(RESET_EMAIL);
        mStrCode = getIntent().getStringExtra(RESET_CODE);
        mToken = getIntent().getStringExtra(RESET_TOKEN);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below, so the analytics library sees when this screen
        // enters and leaves the foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @OnClick({R.id.btn_back,R.id.btn_modify_password})
    public void onClick(View view) {
        // Only the two ids named in @OnClick are routed here; any other id matches no case and
        // does nothing.
        switch (view.getId()) {
            case R.id.btn_back:
                this.finish();
                break;
            case R.id.btn_modify_password:
                resetPwd();
                break;
        }
    }

    private void resetPwd() {
        String newPwd = etNewPassword.getText().toString();
        String confirmPwd = etConfirmPassword.getText().toString();
        // The empty check comes before the comparison, because two empty fields would otherwise
        // compare equal and be sent.
        if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(confirmPwd)){
            Toast.makeText(this, "请填将密码完整", Toast.LENGTH_SHORT).show();
            return;
        } else if (!newPwd.equals(confirmPwd)) {
            // On a mismatch no request is sent; for example, "abc1" and "abc2" stop here with a
            // toast.
            Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
        } else {
            // Only the first field goes out as newpassword, which at this point equals the
            // confirmation.
            Map<String, String> params = new HashMap<>();
            params.put("email", mStrEmail);
            params.put("code", mStrCode);
            params.put("token", mToken);
            params.put("newpassword", newPwd);
            // The request runs asynchronously, so its outcome arrives through mCallback rather
            // than as a return value.
            OkHttpUtils.post()
                    .url("https://api.guide.example/restartpass")
                    .params(params)
                    .build()
                    .execute(mCallback);
        }

    }

    /**
     * One callback object serves every reset request this activity sends, so mCode and mBean keep
     * their last values until they are overwritten.
     */
    private ResetPwdCallback mCallback = new ResetPwdCallback() {
        int mCode;
        ResetPwdBean mBean;

        @Override
        public void onBefore(Request request) {
            super.onBefore(request);
            // The dialog shown here is hidden again in onAfter.
            ProgressDialog.showProgressDialog(RsetPwdActivity.this);
        }

        @Override
        public void onAfter() {
            super.onAfter();
            ProgressDialog.hideProgressDialog(RsetPwdActivity.this);
            // Success requires both the HTTP status and the parsed bean's status to equal the
            // successful key; a null bean or any other bean status shows the failure toast.
            if (mCode == ResponseCode.successful.getKey()) {
                if (mBean == null || mBean.getStatus() != ResponseCode.successful.getKey()) {
                    Toast.makeText(RsetPwdActivity.this, "修改密码失败", Toast.LENGTH_SHORT).show();
                } else {
                    RsetPwdActivity.this.finish();
                }
            } else if (mCode == 202) {
                Toast.makeText(RsetPwdActivity.this, "修改密码失败", Toast.LENGTH_SHORT).show();
            } else if (mCode == 203) {
                Toast.makeText(RsetPwdActivity.this, "token错误", Toast.LENGTH_SHORT).show();
            } else if (mCode == 401) {
                Toast.makeText(RsetPwdActivity.this, "验证码错误", Toast.LENGTH_SHORT).show();
            } else if (mCode == 402) {
                Toast.makeText(RsetPwdActivity.this, "邮箱不存在", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void parseStatusCode(int statusCode) {
            // Records the HTTP status that onAfter later branches on.
            this.mCode = statusCode;
        }

        @Override
        public void onError(Call call, Exception e) {
            // Overwrites any status left from an earlier request before onAfter reads mCode.
            mCode = 0;
            Toast.makeText(RsetPwdActivity.this, "修改密码失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(ResetPwdBean response) {
            // Only stored here; onAfter checks the bean's status once the request is done.
            this.mBean = response;

        }
    };
}
