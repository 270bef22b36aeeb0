/*
 * Reads and writes the logged-in user and a first-launch flag in shared preferences through
 * SPUtil, with the user kept as a JSON string under Constant.CURRENT_USER. It also sends the user
 * to the login screen when a response code says the token is invalid.
 */
package cc.talrilin.guide.pokemon.account;

import android.app.Activity;
import android.content.Intent;

import cc.talrilin.guide.pokemon.MyApplication;
import cc.talrilin.guide.pokemon.bean.CurrentUserBean;
import cc.talrilin.guide.pokemon.requestApi.ResponseCode;
import cc.talrilin.guide.pokemon.utils.Constant;
import cc.talrilin.guide.pokemon.utils.JsonUtil;
import cc.talrilin.guide.pokemon.utils.SPUtil;

/**
 * 账号管理类，用于存储共享登录或注册之后的用户信息
 */
public class AccountManager {

    /**
     * 从SP中获取保存的用户信息
     */
    public static CurrentUserBean getCurrentUser() {
        String userInfo = (String) SPUtil.get(MyApplication.getApp(), Constant.CURRENT_USER, "");
        // Parses the stored JSON string into a CurrentUserBean. After clearUserInfo has run, the
        // stored value is an empty string.
        return JsonUtil.fromJson(userInfo, CurrentUserBean.class);
    }

    /**
     * 清空 用户登录信息
     */
    public static void clearUserInfo() {
        SPUtil.put(MyApplication.getApp(), Constant.CURRENT_USER, "");
    }


    /**
     * 处理登录过期的处理
     *
     * @return true-登录过期， false-没有过期
     */
    public static boolean checkInvalid(Activity activity, ResponseCode responseCode) {
        boolean flag = false;
        if (responseCode != null && responseCode == ResponseCode.tokenInvalid) {
            Intent intent = new Intent(activity, UserLoginActivity.class);
            // Finishing the current activity after starting the login screen removes it from the
            // back stack, so Back does not return to it.
            activity.startActivity(intent);
            activity.finish();
            flag = true;
        }
        return flag;
    }

    public static boolean getFirstInApp() {
        return (Boolean) SPUtil.get(MyApplication.getApp(), Constant.FIRST_IN_APP, false);
    }

    /**
     * 首次 启动app之后更新记录
     */
    public static void setFirstInApp() {
        SPUtil.put(MyApplication.getApp(), Constant.FIRST_IN_APP, true);

    }


}
