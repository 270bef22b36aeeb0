/*
 * Signs a user in from the email and password fields and, on success, either opens MainActivity or
 * returns RESULT_OK to the caller. onClick routes the back, register, login and forgot-password
 * views. login checks the fields and posts them with a device id through OkHttpUtils, tagged with
 * the activity. The shared mCallback shows a progress dialog before the request, records the
 * server status in mStatusCode, stores the returned user as JSON in shared preferences, and
 * decides navigation in onAfter. onDestroy cancels any request still carrying this activity's tag.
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
import cc.talrilin.guide.pokemon.MainActivity;
import cc.talrilin.guide.pokemon.MyApplication;
import cc.talrilin.guide.pokemon.R;
import cc.talrilin.guide.pokemon.bean.CurrentUserBean;
import cc.talrilin.guide.pokemon.bean.LoginBean;
import cc.talrilin.guide.pokemon.httpCallback.LoginCallback;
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
 * 登陆页面
 */
public class UserLoginActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.et_login_email)
    EditText etLoginEmail;
    @BindView(R.id.et_login_password)
    EditText etLoginPassword;
    @BindView(R.id.tv_login)
    TextView tvLogin;


    /**
     * Holds the launch extra. Only a value equal to LOGIN_OR_REGISTER_VALUE sends a successful
     * login to MainActivity; null or any other value ends the screen with RESULT_OK.
     */
    private String mLoginOrRegister;
    /**
     * Shared between the callback's methods: parseStatusCode and onError write it and onAfter
     * reads it. It is not reset when a new request starts.
     */
    private ResponseCode mStatusCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra leaves null here, and equals() in onAfter then treats it as the
        // return-result case.
        mLoginOrRegister = getIntent().getStringExtra(Constant.LOGIN_OR_REGISTER_FLAG);
        setContentView(R.layout.activity_user_login);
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

    @OnClick({R.id.btn_back, R.id.tv_register,R.id.tv_login,R.id.tv_forget_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // Back only closes the screen; a request in flight is cancelled in onDestroy.
                finish();
                break;
            case R.id.tv_login:
                login();

                break;
            case R.id.tv_register:
                // Hands the flag to registration and finishes this screen, so a successful
                // registration goes to MainActivity rather than back here.
                Intent intent = new Intent(UserLoginActivity.this, UserRegisterActivity.class);
                intent.putExtra(Constant.LOGIN_OR_REGISTER_FLAG, Constant.LOGIN_OR_REGISTER_VALUE);
                startActivity(intent);
                finish();

                break;
            case R.id.tv_forget_pwd:

                Intent forgetIntent = new Intent(UserLoginActivity.this, ForgetPwdActivity.class);
                startActivity(forgetIntent);


                break;
            default:
                break;
        }
    }

    private void login() {
        String email = etLoginEmail.getText().toString();
        String pwd = etLoginPassword.getText().toString();

        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(pwd)) {
            Toast.makeText(UserLoginActivity.this, "邮箱和密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        String identity = MyApplication.getDeviceId_2();
        params.put("idfa", identity);
        params.put("email", email);
        params.put("password", pwd);
        // Posts the device id, email and password; the tag lets onDestroy cancel this call by the
        // activity instance.
        OkHttpUtils.post()
                .url("https://a.service.example/login")
                .params(params)
                .tag(this)
                .build()
                .execute(mCallback);
    }

    private LoginCallback mCallback = new LoginCallback() {
        @Override
        public void onBefore(Request request) {
            super.onBefore(request);
            ProgressDialog.showProgressDialog(UserLoginActivity.this);
        }

        // OkHttpUtils calls this after onResponse or onError, so the user is already saved when
        // navigation starts. The outcome comes from mStatusCode, set by parseStatusCode and cleared
        // by onError. Codes other than successful and authFailed only hide the dialog.
        @Override
        public void onAfter() {
            super.onAfter();
            ProgressDialog.hideProgressDialog(UserLoginActivity.this);
            //登录成功
            if (mStatusCode != null && mStatusCode == ResponseCode.successful) {
                //登录成功后,将Cookie同步
                WebViewUtil.synCookies(UserLoginActivity.this, "u.service.example");
                if (Constant.LOGIN_OR_REGISTER_VALUE.equals(mLoginOrRegister)) {

                    Intent intent = new Intent(UserLoginActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // RESULT_OK tells an activity that started this one for a result that the
                    // login succeeded.
                    setResult(RESULT_OK);
                    finish();
                }

                //用户名和密码错误时
            } else if (mStatusCode != null && mStatusCode == ResponseCode.authFailed) {
                Toast.makeText(UserLoginActivity.this, "用户名或者密码错误", Toast.LENGTH_SHORT).show();

            }

        }

        @Override
        public void parseStatusCode(int code) {
            // Maps the raw status number to a ResponseCode through getType and keeps it for
            // onAfter to read.
            mStatusCode = ResponseCode.getType(code);
            Log.e("parseStatusCode", "parseStatusCode==" + mStatusCode.getMessage() + ",code=" + mStatusCode.getKey());
        }

        @Override
        public void onError(Call call, Exception e) {
            // Clearing the code makes onAfter skip both the navigation and the wrong-credentials
            // toast after a network failure, so this toast is the only feedback.
            mStatusCode = null;
            Toast.makeText(UserLoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(LoginBean response) {
            Log.e("onResponse", "onResponse==");
            // Compares the body's numeric status with the successful key; a null body or any other
            // status leaves the stored user untouched.
            if (response != null && response.getStatus() == ResponseCode.successful.getKey()) {
                CurrentUserBean bean = new CurrentUserBean();
                LoginBean.ContentBean result = response.getContent();
                // If content is null, the empty bean is still serialized and saved.
                if (result != null) {
                    bean.setAccess_token(result.getAccess_token());
                    bean.setAvatar_url(result.getAvatar_url());
                    bean.setUid(result.getUid());
                    bean.setEmail(result.getEmail());
                    bean.setGender(result.getGender());
                    bean.setName(result.getName());
                    bean.setSign(result.getSign());
                }

                String currentUser = JsonUtil.toJson(bean);
                // The bean is kept as its JSON string under the CURRENT_USER key.
                SPUtil.put(getApplicationContext(), Constant.CURRENT_USER, currentUser);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A cancelled request gets no callbacks, so its onAfter no longer hides the dialog.
        ProgressDialog.hideProgressDialog(this);
        OkHttpUtils.getInstance().cancelTag(this);
    }

}
