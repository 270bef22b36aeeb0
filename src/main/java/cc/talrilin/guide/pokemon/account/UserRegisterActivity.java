/*
 * Creates a new account from a nickname, an email and a password typed twice, once the user has
 * ticked the agreement box. onClick routes the back, switch-to-login, submit and protocol views.
 * register checks the form and posts it with a device id through OkHttpUtils. The shared mCallback
 * shows a progress dialog before the request, records the server status in mStatusCode, and stores
 * the new user and refresh token in shared preferences. In onAfter it either opens MainActivity or
 * returns RESULT_OK, depending on the launch extra.
 */
package cc.talrilin.guide.pokemon.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.talrilin.guide.pokemon.BaseActivity;
import cc.talrilin.guide.pokemon.MainActivity;
import cc.talrilin.guide.pokemon.MyApplication;
import cc.talrilin.guide.pokemon.R;
import cc.talrilin.guide.pokemon.bean.CurrentUserBean;
import cc.talrilin.guide.pokemon.bean.RegisterBean;
import cc.talrilin.guide.pokemon.httpCallback.RegisterCallback;
import cc.talrilin.guide.pokemon.requestApi.ResponseCode;
import cc.talrilin.guide.pokemon.utils.Constant;
import cc.talrilin.guide.pokemon.utils.JsonUtil;
import cc.talrilin.guide.pokemon.utils.SPUtil;
import cc.talrilin.guide.pokemon.utils.WebViewUtil;
import cc.talrilin.guide.pokemon.view.ProgressDialog;

import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 新用户注册页
 */
public class UserRegisterActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.et_register_email)
    EditText etRegisterEmail;
    @BindView(R.id.et_register_password)
    EditText etRegisterPassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.tv_confirm_register)
    TextView tvConfirmRegister;
    @BindView(R.id.chx_accept)
    CheckBox chxAccept;
    @BindView(R.id.talrilin_protocol)
    TextView talrilinProtocol;


    /**
     * parseStatusCode and onError write it and onAfter reads it; nothing resets it when a new
     * request begins.
     */
    private ResponseCode mStatusCode;
    /**
     * Launch extra. Only LOGIN_OR_REGISTER_VALUE sends a successful registration to MainActivity;
     * null or any other value finishes with RESULT_OK.
     */
    private String mLoginOrRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLoginOrRegister = getIntent().getStringExtra(Constant.LOGIN_OR_REGISTER_FLAG);
        setContentView(R.layout.activity_user_register);
        ButterKnife.bind(this);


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

    @OnClick({R.id.btn_back, R.id.tv_login,R.id.tv_confirm_register,R.id.talrilin_protocol})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_login:
                // Passes the flag on and finishes this screen, so a login from there goes to
                // MainActivity instead of back here.
                Intent intent = new Intent(UserRegisterActivity.this, UserLoginActivity.class);
                intent.putExtra(Constant.LOGIN_OR_REGISTER_FLAG, Constant.LOGIN_OR_REGISTER_VALUE);
                startActivity(intent);
                finish();

                break;
            case R.id.tv_confirm_register:
                register();
                break;

            case R.id.talrilin_protocol:
                // The protocol screen opens on top without finishing this one, so the filled-in
                // form is still here on return.
                Intent protocolIntent = new Intent(UserRegisterActivity.this, TalrilinProtocolActivity.class);
                startActivity(protocolIntent);
                break;
            default:
        }
    }

    // 注册
    private void register() {
        String nickname = etNickname.getText().toString();
        String email = etRegisterEmail.getText().toString();
        String pwd = etRegisterPassword.getText().toString();
        String confirm = etConfirmPassword.getText().toString();
        boolean agree = chxAccept.isChecked();

        // The checks run in this order and stop at the first failure, so only one toast appears;
        // for example, an unticked box with empty fields reports only the agreement.
        if (!agree) {
            Toast.makeText(UserRegisterActivity.this, "尚未接受用户协议", Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(nickname)) {
            Toast.makeText(UserRegisterActivity.this, "昵称不能为空", Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(email)) {
            Toast.makeText(UserRegisterActivity.this, "邮箱不能为空", Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(confirm)) {
            Toast.makeText(UserRegisterActivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        } else if (!pwd.equals(confirm)) {
            Toast.makeText(UserRegisterActivity.this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }

        // Only the first password is sent; the confirmation is used only for the check above.
        Map<String, String> params = new HashMap<>();
        String identity = MyApplication.getDeviceId_2();
        params.put("idfa", identity);
        params.put("email", email);
        params.put("password", pwd);
        params.put("name", nickname);
        params.put("gender", "2");
        OkHttpUtils.post()
                .url("https://a.service.example/user")
                .params(params)
                .build()
                .execute(mCallback);
    }

    private RegisterCallback mCallback = new RegisterCallback() {
        @Override
        public void onBefore(Request request) {
            super.onBefore(request);
            ProgressDialog.showProgressDialog(UserRegisterActivity.this);
        }

        // This runs after onResponse, so the user and refresh token are saved before navigation.
        // mStatusCode keeps the last parsed code until onError clears it. Any code but successful
        // only hides the dialog, and no failure text is shown here.
        @Override
        public void onAfter() {
            super.onAfter();
            ProgressDialog.hideProgressDialog(UserRegisterActivity.this);
            //注册成功
            if (mStatusCode != null && mStatusCode == ResponseCode.successful) {
                //注册成功后,将Cookie同步
                WebViewUtil.synCookies(UserRegisterActivity.this, "u.service.example");

                if (Constant.LOGIN_OR_REGISTER_VALUE.equals(mLoginOrRegister)) {
                    Intent intent = new Intent(UserRegisterActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // RESULT_OK reports the successful registration to an activity that started
                    // this one for a result.
                    setResult(RESULT_OK);
                    finish();
                }


            }

        }

        @Override
        public void parseStatusCode(int code) {
            // Converts the raw number through ResponseCode.getType; onAfter compares the result
            // only with successful.
            mStatusCode = ResponseCode.getType(code);

        }

        @Override
        public void onError(Call call, Exception e) {
            // Nulling the code stops onAfter from navigating after a failed call, so this toast is
            // the only feedback.
            mStatusCode = null;
            Toast.makeText(UserRegisterActivity.this, "注册失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(RegisterBean response) {
            // A null body, or any status other than the successful key, stores nothing and shows
            // nothing.
            if (response != null && response.getStatus() == ResponseCode.successful.getKey()) {
                RegisterBean.ContentBean result = response.getContent();
                CurrentUserBean bean = new CurrentUserBean();
                // When content is present, the user bean and refresh token are saved; when it is
                // absent, the server's message is toasted instead, while onAfter still acts on
                // mStatusCode alone.
                if (result != null) {

                    bean.setAccess_token(result.getAccess_token());
                    bean.setAvatar_url(result.getAvatar_url());
                    bean.setEmail(result.getEmail());
                    bean.setGender(result.getGender());
                    bean.setName(result.getName());
                    bean.setSign(result.getSign());

                    // The refresh token is stored under its own key, not inside the user JSON.
                    String refreshToken = result.getRefresh_token();
                    String currentUser = JsonUtil.toJson(bean);
                    SPUtil.put(getApplicationContext(), Constant.CURRENT_USER, currentUser);
                    SPUtil.put(getApplicationContext(), Constant.REFRESH_TOKEN, refreshToken);
                } else {
                    Toast.makeText(UserRegisterActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    };


}
