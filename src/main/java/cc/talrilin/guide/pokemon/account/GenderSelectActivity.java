/*
 * Shows the current user's gender as a tick beside one of three rows and saves a new choice as
 * soon as a row is tapped. initData reads the stored user through AccountManager and ticks the row
 * for its numeric gender. A tap sets mGenderType, moves the tick and posts the matching number,
 * with the access token, to UrlConfig.mUrlUpdateUserInfo. The callback hides the progress dialog;
 * on a successful status it returns RESULT_OK and closes the screen, and otherwise it shows a
 * failure toast and lets AccountManager handle an expired token.
 */
package cc.talrilin.guide.pokemon.account;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.talrilin.guide.pokemon.BaseActivity;
import cc.talrilin.guide.pokemon.R;
import cc.talrilin.guide.pokemon.bean.CommonResultBean;
import cc.talrilin.guide.pokemon.bean.CurrentUserBean;
import cc.talrilin.guide.pokemon.httpCallback.CommonResultCallback;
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
 * Set the gender of User
 */
public class GenderSelectActivity extends BaseActivity {

    private CurrentUserBean mUserBean;
    /**
     * Set by the callback's parseStatusCode and read in onAfter. It stays null until a code has
     * been parsed.
     */
    private ResponseCode mStatusCode;

    /**
     * Starts as secrecy and is never set from the stored user, so it reflects a choice only after
     * a row has been tapped.
     */
    private GenderType mGenderType = GenderType.secrecy;//GenderType {female, male, secrecy}
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.iv_confirm_man)
    ImageView ivConfirmMan;
    @BindView(R.id.rl_gender_man)
    RelativeLayout rlGenderMan;
    @BindView(R.id.iv_confirm_woman)
    ImageView ivConfirmWoman;
    @BindView(R.id.rl_gender_woman)
    RelativeLayout rlGenderWoman;
    @BindView(R.id.iv_confirm_secrecy)
    ImageView ivConfirmSecrecy;
    @BindView(R.id.rl_gender_secrecy)
    RelativeLayout rlGenderSecrecy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gender_select);
        ButterKnife.bind(this);
        initData();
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

    public enum GenderType {
        female, male, secrecy;
    }

    private void initData() {
        // If no user comes back, all three ticks keep the visibility set in the layout.
        mUserBean = AccountManager.getCurrentUser();
        if (mUserBean != null) {
            boolean isMan = false;
            boolean isWoman = false;
            boolean isSecrecy = false;
            // A stored gender of 0 ticks the woman row, 1 ticks the man row, and any other value,
            // such as 2, ticks the secrecy row.
            if (mUserBean.getGender() == 0) {
                isWoman = true;
            } else if (mUserBean.getGender() == 1) {
                isMan = true;
            } else {
                isSecrecy = true;
            }
            ivConfirmMan.setVisibility(isMan ? View.VISIBLE : View.INVISIBLE);
            ivConfirmWoman.setVisibility(isWoman ? View.VISIBLE : View.INVISIBLE);
            ivConfirmSecrecy.setVisibility(isSecrecy ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @OnClick({R.id.btn_back, R.id.rl_gender_man, R.id.rl_gender_woman, R.id.rl_gender_secrecy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.rl_gender_man:
                mGenderType = GenderType.male;
                // Each row tap sends a request right away, even when the tapped row is already
                // ticked.
                initSelectState();
                break;
            case R.id.rl_gender_woman:
                mGenderType = GenderType.female;
                initSelectState();
                break;

            case R.id.rl_gender_secrecy:
                mGenderType = GenderType.secrecy;
                initSelectState();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化男女的切换
     */
    private void initSelectState() {
        boolean isMan = mGenderType == GenderType.male;
        boolean isWoman = mGenderType == GenderType.female;
        boolean isSecrecy = mGenderType == GenderType.secrecy;
        ivConfirmMan.setVisibility(isMan ? View.VISIBLE : View.INVISIBLE);
        ivConfirmWoman.setVisibility(isWoman ? View.VISIBLE : View.INVISIBLE);
        ivConfirmSecrecy.setVisibility(isSecrecy ? View.VISIBLE : View.INVISIBLE);
        modifyGender();
    }

    /**
     * 提交性别到服务器
     */
    private void modifyGender() {
        // Uses the same numbering as initData: female is 0, male is 1 and secrecy is 2. For
        // example, tapping the man row sends "1".
        int gender = 0;
        if (mGenderType == GenderType.female) {
            gender = 0;
        } else if (mGenderType == GenderType.male) {
            gender = 1;
        } else {
            gender = 2;
        }
        if (mUserBean == null) {
            Toast.makeText(this, "用户数据为空", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("access_token", mUserBean.getAccess_token());
            params.put("gender", String.valueOf(gender));
            OkHttpUtils
                    .post()
                    .url(UrlConfig.mUrlUpdateUserInfo)
                    .params(params)
                    .build()
                    .execute(mCallback); // 回调一定要匹配
        }
    }

    private CommonResultCallback mCallback = new CommonResultCallback() {

        @Override
        public void onBefore(Request request) {
            super.onBefore(request);
            ProgressDialog.showProgressDialog(GenderSelectActivity.this);
        }

        @Override
        public void onAfter() {
            super.onAfter();
            ProgressDialog.hideProgressDialog(GenderSelectActivity.this);
            // Before any code has been parsed, mStatusCode is null. In that case the failure
            // branch runs, and checkInvalid, finding no tokenInvalid, leaves the screen open.
            if (mStatusCode != null && mStatusCode == ResponseCode.successful) {
                setResult(RESULT_OK);
                finish();
            } else {
                Toast.makeText(GenderSelectActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                // When the status is tokenInvalid, this call opens the login screen and finishes
                // this activity after the failure toast.
                AccountManager.checkInvalid(GenderSelectActivity.this, mStatusCode);
            }
        }

        @Override
        public void parseStatusCode(int code) {
            mStatusCode = ResponseCode.getType(code);
        }

        @Override
        public void onError(Call call, Exception e) {

        }

        @Override
        public void onResponse(CommonResultBean response) {

        }
    };
}
