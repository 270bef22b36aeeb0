/*
 * Drives the account screens end to end under Robolectric, against the ApiServer that AppHarness
 * starts once for the whole run. Tests type into fields and click as a user would. They then check
 * toasts, started intents, result codes, cookies and saved preferences. Because the server keeps
 * its users between tests, each test registers with a fresh email from newEmail. Tests that point
 * OkHttpUtils.SERVER_PROPERTY at a dead or silent loopback port restore it in finally, since every
 * later test would otherwise lose the server.
 */
package cc.talrilin.guide.pokemon.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;

import com.zhy.http.okhttp.OkHttpUtils;

import cc.talrilin.guide.pokemon.AppHarness;
import cc.talrilin.guide.pokemon.MainActivity;
import cc.talrilin.guide.pokemon.MyApplication;
import cc.talrilin.guide.pokemon.R;
import cc.talrilin.guide.pokemon.bean.CurrentUserBean;
import cc.talrilin.guide.pokemon.requestApi.ResponseCode;
import cc.talrilin.guide.pokemon.utils.SPUtil;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.UUID;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppHarness {

    /**
     * Extra key the login and register screens pass to each other. When it is present, a
     * successful login or register opens MainActivity rather than returning RESULT_OK.
     */
    private static final String FLAG = "login_or_register_flag";
    private static final String FLAG_VALUE = "login_or_register_value";

    /**
     * With the flag set, a successful register opens MainActivity. It also leaves an access token
     * in the saved user and a non-empty refresh_token in preferences.
     */
    @Test
    public void registerSavesUserAndRefreshTokenThenOpensMain() {
        String email = newEmail();
        UserRegisterActivity register = fillRegister(new Intent().putExtra(FLAG, FLAG_VALUE),
                "nick", email, "secret", "secret", true);
        click(register, R.id.tv_confirm_register);
        waitFor(register::isFinishing);

        assertStarted(register, MainActivity.class);
        assertNotNull(AccountManager.getCurrentUser().getAccess_token());
        assertFalse(((String) SPUtil.get(MyApplication.getApp(), "refresh_token", "")).isEmpty());
    }

    /**
     * registered() leaves its user saved, so clearing it first makes the saved user and cookie
     * here come from the login answer alone.
     */
    @Test
    public void loginSavesUserSyncsCookieAndReturnsOk() {
        String email = registered("secret");
        AccountManager.clearUserInfo();
        UserLoginActivity login = login(new Intent(), email, "secret");
        waitFor(login::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // Without the flag, the login screen only returns a result and starts nothing.
        assertNull(shadowOf(login).getNextStartedActivity());
        String token = AccountManager.getCurrentUser().getAccess_token();
        assertNotNull(token);
        // WebViewUtil.synCookies must have written the new token under this domain.
        assertEquals("access_token=" + token, CookieManager.getInstance().getCookie("u.service.example"));

        UserLoginActivity flagged = login(new Intent().putExtra(FLAG, FLAG_VALUE), email, "secret");
        waitFor(flagged::isFinishing);
        assertStarted(flagged, MainActivity.class);
    }

    /**
     * Full reset path: ask for a code by mail, confirm it, set "new-secret", then log in with the
     * new password.
     */
    @Test
    public void resetPasswordByMailedCodeThenLogInWithNewOne() {
        String email = registered("old-secret");
        Intent toCode = mailCode(email);
        // The literal checks the extra key that the forget screen writes, which must match the one
        // ValidCodeActivity reads.
        assertEquals(email, toCode.getStringExtra("reset_email"));

        ValidCodeActivity valid = start(ValidCodeActivity.class, toCode);
        // The server exposes the code it "mailed", so the test can type the real one.
        type(valid, R.id.et_valid_code, sServer.getMailedCode(email));
        click(valid, R.id.tv_confirm_code);
        waitFor(valid::isFinishing);
        Intent toReset = assertStarted(valid, RsetPwdActivity.class);
        assertEquals(email, toReset.getStringExtra(RsetPwdActivity.RESET_EMAIL));
        assertEquals(sServer.getMailedCode(email), toReset.getStringExtra(RsetPwdActivity.RESET_CODE));
        assertNotNull(toReset.getStringExtra(RsetPwdActivity.RESET_TOKEN));

        RsetPwdActivity reset = start(RsetPwdActivity.class, toReset);
        submit(reset);
        waitFor(reset::isFinishing);

        UserLoginActivity login = login(new Intent(), email, "new-secret");
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    /**
     * A newly registered user shows the secrecy mark. Tapping the woman row sends the change and
     * returns RESULT_OK. Logging in again then reads back gender 0 from the server.
     */
    @Test
    public void genderShowsSavedOneAndTapSendsNewOne() {
        String email = registered("secret");
        GenderSelectActivity gender = start(GenderSelectActivity.class, new Intent());
        assertEquals(View.VISIBLE, gender.findViewById(R.id.iv_confirm_secrecy).getVisibility());
        assertEquals(View.INVISIBLE, gender.findViewById(R.id.iv_confirm_woman).getVisibility());

        click(gender, R.id.rl_gender_woman);
        waitFor(gender::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(gender).getResultCode());

        UserLoginActivity login = login(new Intent(), email, "secret");
        waitFor(login::isFinishing);
        assertEquals(0, AccountManager.getCurrentUser().getGender());
    }

    @Test
    public void loginMistakesGiveToasts() {
        String email = registered("secret");
        UserLoginActivity login = start(UserLoginActivity.class, new Intent());
        type(login, R.id.et_login_email, email);
        // Only the email is filled, so the empty check fires before any request is sent.
        assertToast("邮箱和密码不能为空", () -> click(login, R.id.tv_login));

        type(login, R.id.et_login_password, "wrong");
        // This message comes from the server's answer. The screen stays open afterwards.
        assertToast("用户名或者密码错误", () -> click(login, R.id.tv_login));
        assertFalse(login.isFinishing());
    }

    /**
     * Each click fails on the first unmet check, so filling one field at a time shows the checks
     * run in this order: agreement, nickname, email, password, match.
     */
    @Test
    public void registerChecksRunInOrder() {
        UserRegisterActivity register = fillRegister(new Intent(), "", "", "", "", false);
        assertToast("尚未接受用户协议", () -> click(register, R.id.tv_confirm_register));
        // fillRegister was called with agree false, so this click ticks the box for the first
        // time.
        click(register, R.id.chx_accept);
        assertToast("昵称不能为空", () -> click(register, R.id.tv_confirm_register));
        type(register, R.id.et_nickname, "nick");
        assertToast("邮箱不能为空", () -> click(register, R.id.tv_confirm_register));
        type(register, R.id.et_register_email, newEmail());
        type(register, R.id.et_register_password, "secret");
        // The password is filled but the confirm field is empty, and the empty-password toast
        // still appears, so that check covers both fields.
        assertToast("密码不能为空", () -> click(register, R.id.tv_confirm_register));
        type(register, R.id.et_confirm_password, "other");
        assertToast("两次输入的密码不一致", () -> click(register, R.id.tv_confirm_register));
        assertFalse(register.isFinishing());
    }

    @Test
    public void resetMistakesGiveToasts() {
        ForgetPwdActivity forget = start(ForgetPwdActivity.class, new Intent());
        // The forget screen checks empty, then format, and only then asks the server, which
        // answers that the address is unknown.
        assertToast("邮箱不能为空", () -> click(forget, R.id.tv_send_email));
        type(forget, R.id.et_email, "not-an-email");
        assertToast("邮箱格式不正确", () -> click(forget, R.id.tv_send_email));
        type(forget, R.id.et_email, newEmail());
        assertToast("邮箱不存在", () -> click(forget, R.id.tv_send_email));

        String email = registered("secret");
        ValidCodeActivity valid = start(ValidCodeActivity.class, mailCode(email));
        assertToast("验证码不能为空", () -> click(valid, R.id.tv_confirm_code));
        type(valid, R.id.et_valid_code, "wrong");
        assertToast("验证码错误", () -> click(valid, R.id.tv_confirm_code));
        assertFalse(valid.isFinishing());

        String code = sServer.getMailedCode(email);
        // Opened directly with a made-up token, skipping the code screen, so each server-side
        // check can be hit on purpose.
        RsetPwdActivity reset = resetScreen(email, code, "bad-token");
        assertToast("请填将密码完整", () -> click(reset, R.id.btn_modify_password));
        type(reset, R.id.et_new_password, "new-secret");
        type(reset, R.id.et_confirm_password, "other");
        assertToast("两次输入的密码不一致", () -> click(reset, R.id.btn_modify_password));
        type(reset, R.id.et_confirm_password, "new-secret");
        // Both passwords now match, so the request is sent and the server rejects the token.
        assertToast("token错误", () -> click(reset, R.id.btn_modify_password));

        // A wrong code is reported even though the token is also bad, and an unknown email is
        // reported over both. So the server checks email, then code, then token.
        assertToast("验证码错误", () -> submit(resetScreen(email, "wrong", "bad-token")));
        assertToast("邮箱不存在", () -> submit(resetScreen(newEmail(), code, "bad-token")));
        assertFalse(reset.isFinishing());
    }

    @Test
    public void networkFailuresSayTheRequestFailed() throws Exception {
        UserLoginActivity login = login(new Intent(), registered("secret"), "wrong");
        // Waits for the answer to this wrong-password login, so the request ends before the server
        // address changes.
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        RsetPwdActivity reset = resetScreen(newEmail(), "code", "token");
        assertToast("邮箱不存在", () -> submit(reset));
        UserRegisterActivity register = fillRegister(new Intent(), "nick", newEmail(), "secret", "secret", true);

        // Binds an ephemeral loopback port and closes it at once, so the address points at a port
        // that refuses connections.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty(OkHttpUtils.SERVER_PROPERTY, "http://127.0.0.1:" + closed.getLocalPort());
        }
        try {
            // Each screen must turn a failed connection into its own failure toast, and none of
            // them may finish.
            assertToast("登录失败", () -> click(login, R.id.tv_login));
            assertToast("修改密码失败", () -> click(reset, R.id.btn_modify_password));
            assertToast("注册失败", () -> click(register, R.id.tv_confirm_register));
        } finally {
            // Restored even when an assertion fails, since AppHarness sets the address only once
            // per run.
            System.setProperty(OkHttpUtils.SERVER_PROPERTY, sServer.getUrl());
        }
        assertFalse(login.isFinishing() || reset.isFinishing() || register.isFinishing());
    }

    /**
     * Points the client at a socket that accepts but never answers, then destroys the login screen
     * while its request is still open. The test expects neither a toast nor a showing progress box
     * afterwards.
     */
    @Test
    public void leavingLoginCancelsItsRequest() throws Exception {
        // A backlog of 1 is enough for the single login connection.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty(OkHttpUtils.SERVER_PROPERTY, "http://127.0.0.1:" + silent.getLocalPort());
            ActivityController<UserLoginActivity> controller =
                    Robolectric.buildActivity(UserLoginActivity.class, new Intent()).setup();
            type(controller.get(), R.id.et_login_email, newEmail());
            type(controller.get(), R.id.et_login_password, "secret");
            click(controller.get(), R.id.tv_login);
            // Limits the wait for the connection and each read, so a broken cancel fails the test
            // instead of hanging it.
            silent.setSoTimeout(5000);
            Socket request = silent.accept();
            request.setSoTimeout(5000);
            controller.pause().stop().destroy();

            InputStream in = request.getInputStream();
            // Reads the request bytes, then sees end of stream only once the client closes the
            // connection, which the destroy must cause.
            while (in.read() != -1) {
                // the request, then the end of the stream once it is cancelled
            }
            // Gives any late callback time to arrive, then runs the main looper so that callback
            // would run before the checks.
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, ShadowToast.shownToastCount());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            System.setProperty(OkHttpUtils.SERVER_PROPERTY, sServer.getUrl());
        }
    }

    @Test
    public void genderMistakes() {
        GenderSelectActivity noUser = start(GenderSelectActivity.class, new Intent());
        // With no saved user, the gender tap fails locally with a toast.
        assertToast("用户数据为空", () -> click(noUser, R.id.rl_gender_man));

        // Writes a user record straight into preferences with a token the server does not know,
        // and gender 1.
        SPUtil.put(MyApplication.getApp(), "current_user", "{\"access_token\":\"stale\",\"gender\":1}");
        GenderSelectActivity stale = start(GenderSelectActivity.class, new Intent());
        assertEquals(View.VISIBLE, stale.findViewById(R.id.iv_confirm_man).getVisibility());
        assertToast("修改失败", () -> click(stale, R.id.rl_gender_woman));
        waitFor(stale::isFinishing);
        // The server rejects the stale token. The screen shows the failure toast, finishes and
        // opens the login screen.
        assertStarted(stale, UserLoginActivity.class);
    }

    /**
     * Checks the navigation links. Login and register pass the flag to each other and finish.
     * Forget and protocol open on top and leave the current screen running. Back finishes the
     * screen.
     */
    @Test
    public void accountScreensLinkToEachOther() {
        UserLoginActivity login = start(UserLoginActivity.class, new Intent());
        click(login, R.id.tv_register);
        assertEquals(FLAG_VALUE, assertStarted(login, UserRegisterActivity.class).getStringExtra(FLAG));
        assertTrue(login.isFinishing());

        login = start(UserLoginActivity.class, new Intent());
        click(login, R.id.tv_forget_pwd);
        assertStarted(login, ForgetPwdActivity.class);
        assertFalse(login.isFinishing());
        click(login, R.id.btn_back);
        assertTrue(login.isFinishing());

        UserRegisterActivity register = start(UserRegisterActivity.class, new Intent());
        click(register, R.id.tv_login);
        assertEquals(FLAG_VALUE, assertStarted(register, UserLoginActivity.class).getStringExtra(FLAG));
        assertTrue(register.isFinishing());

        register = start(UserRegisterActivity.class, new Intent());
        click(register, R.id.talrilin_protocol);
        assertStarted(register, TalrilinProtocolActivity.class);
        click(register, R.id.btn_back);
        assertTrue(register.isFinishing());
    }

    /**
     * Robolectric starts each test with empty preferences, so there is no user and the first-start
     * flag reads false.
     */
    @Test
    public void accountManagerKeepsUserAndFirstStartFlag() {
        assertNull(AccountManager.getCurrentUser());
        SPUtil.put(MyApplication.getApp(), "current_user", "{\"access_token\":\"token\",\"gender\":0}");
        assertEquals("token", AccountManager.getCurrentUser().getAccess_token());
        AccountManager.clearUserInfo();
        assertNull(AccountManager.getCurrentUser());

        assertFalse(AccountManager.getFirstInApp());
        AccountManager.setFirstInApp();
        assertTrue(AccountManager.getFirstInApp());

        MainActivity main = start(MainActivity.class, new Intent());
        // Only tokenInvalid counts: authFailed and null both return false and start nothing.
        assertFalse(AccountManager.checkInvalid(main, ResponseCode.authFailed));
        assertFalse(AccountManager.checkInvalid(main, null));
        assertNull(shadowOf(main).getNextStartedActivity());
        // An invalid token opens the login screen and finishes the calling activity.
        assertTrue(AccountManager.checkInvalid(main, ResponseCode.tokenInvalid));
        assertStarted(main, UserLoginActivity.class);
        assertTrue(main.isFinishing());
    }

    private static String newEmail() {
        return UUID.randomUUID().toString().substring(0, 8) + "@mail.example";
    }

    /**
     * Fills all four fields and ticks the agreement only when asked, but never submits.
     */
    private static UserRegisterActivity fillRegister(Intent intent, String nickname, String email,
                                                     String password, String confirm, boolean agree) {
        UserRegisterActivity register = start(UserRegisterActivity.class, intent);
        type(register, R.id.et_nickname, nickname);
        type(register, R.id.et_register_email, email);
        type(register, R.id.et_register_password, password);
        type(register, R.id.et_confirm_password, confirm);
        if (agree) {
            click(register, R.id.chx_accept);
        }
        return register;
    }

    /** Registers a new user through the register screen; the user stays saved. */
    private static String registered(String password) {
        String email = newEmail();
        UserRegisterActivity register = fillRegister(new Intent(), "nick", email, password, password, true);
        click(register, R.id.tv_confirm_register);
        waitFor(register::isFinishing);
        return email;
    }

    /**
     * Clicks login but does not wait, so callers choose what to wait for.
     */
    private static UserLoginActivity login(Intent intent, String email, String password) {
        UserLoginActivity login = start(UserLoginActivity.class, intent);
        type(login, R.id.et_login_email, email);
        type(login, R.id.et_login_password, password);
        click(login, R.id.tv_login);
        return login;
    }

    /** Asks for a reset code on the forget screen; returns the intent that opens the code screen. */
    private static Intent mailCode(String email) {
        ForgetPwdActivity forget = start(ForgetPwdActivity.class, new Intent());
        type(forget, R.id.et_email, email);
        click(forget, R.id.tv_send_email);
        waitFor(forget::isFinishing);
        return assertStarted(forget, ValidCodeActivity.class);
    }

    /**
     * Opens the reset screen with any email, code and token, without going through the code check.
     */
    private static RsetPwdActivity resetScreen(String email, String code, String token) {
        RsetPwdActivity reset = start(RsetPwdActivity.class, new Intent()
                .putExtra(RsetPwdActivity.RESET_EMAIL, email)
                .putExtra(RsetPwdActivity.RESET_CODE, code)
                .putExtra(RsetPwdActivity.RESET_TOKEN, token));
        return reset;
    }

    /**
     * Types matching new passwords and submits, so only the server's checks can fail.
     */
    private static void submit(RsetPwdActivity reset) {
        type(reset, R.id.et_new_password, "new-secret");
        type(reset, R.id.et_confirm_password, "new-secret");
        click(reset, R.id.btn_modify_password);
    }

    /**
     * Takes the next started intent off the shadow's queue, so a second call sees the one after
     * it. With nothing started, reading its component throws.
     */
    private static Intent assertStarted(Activity from, Class<? extends Activity> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Runs the action, then waits for a new toast and checks its text. */
    private static void assertToast(String text, Runnable action) {
        // Counting first means an older toast cannot satisfy the wait. waitFor fails the test if
        // no new toast arrives within 10 seconds.
        int shown = ShadowToast.shownToastCount();
        action.run();
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }
}
