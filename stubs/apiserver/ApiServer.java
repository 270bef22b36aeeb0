/*
 * Stand-in for the app's API server, which can't be had here: a small in-memory server on a loopback
 * port for the paths the app posts its forms to. Point the app at it with the system property
 * okhttputils.server (see OkHttpUtils). Answers are JSON {status, message, content}, with the HTTP
 * code equal to status. A reset code is "mailed" by printing it; getMailedCode reads it back.
 */
package apiserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class ApiServer {
    private final HttpServer mServer;
    private final SecureRandom mRandom = new SecureRandom();
    private final Map<String, User> mUsers = new HashMap<>();
    private final Map<String, String> mCodes = new HashMap<>();
    private final Map<String, String> mResetTokens = new HashMap<>();
    private int mLastUid;

    private static class User {
        int uid;
        String email;
        String password;
        String name;
        int gender;
        String accessToken;
        String refreshToken;
    }

    public ApiServer() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    public synchronized String getMailedCode(String email) {
        return mCodes.get(email);
    }

    public void stop() {
        mServer.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        Map<String, Object> answer = answer(exchange.getRequestURI().getPath(), form);
        byte[] json = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders((Integer) answer.get("status"), json.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(json);
        }
    }

    private Map<String, Object> answer(String path, Map<String, String> form) {
        String email = form.get("email");
        User user = email == null ? null : mUsers.get(email);
        switch (path) {
            case "/user":
                if (isEmpty(email) || isEmpty(form.get("password")) || user != null) {
                    return result(202, "注册失败", null);
                }
                user = new User();
                user.uid = ++mLastUid;
                user.email = email;
                user.password = form.get("password");
                user.name = form.get("name");
                user.gender = parseGender(form.get("gender"));
                user.refreshToken = UUID.randomUUID().toString();
                mUsers.put(email, user);
                return result(200, "注册成功", newSession(user));
            case "/login":
                if (user == null || !user.password.equals(form.get("password"))) {
                    return result(202, "用户名或者密码错误", null);
                }
                return result(200, "登录成功", newSession(user));
            case "/email":
                if (user == null) {
                    return result(202, "邮箱不存在", null);
                }
                String code = String.format("%06d", mRandom.nextInt(1000000));
                mCodes.put(email, code);
                System.out.println("[api server] mail to " + email + ": reset code " + code);
                return result(200, "邮件已发送", null);
            case "/validcode":
                if (user == null || isEmpty(form.get("code")) || !form.get("code").equals(mCodes.get(email))) {
                    return result(401, "验证码错误", null);
                }
                String token = UUID.randomUUID().toString();
                mResetTokens.put(email, token);
                Map<String, Object> content = new LinkedHashMap<>();
                content.put("token", token);
                return result(200, "验证成功", content);
            case "/restartpass":
                if (user == null) {
                    return result(402, "邮箱不存在", null);
                } else if (isEmpty(form.get("code")) || !form.get("code").equals(mCodes.get(email))) {
                    return result(401, "验证码错误", null);
                } else if (isEmpty(form.get("token")) || !form.get("token").equals(mResetTokens.get(email))) {
                    return result(203, "token错误", null);
                } else if (isEmpty(form.get("newpassword"))) {
                    return result(202, "修改密码失败", null);
                }
                user.password = form.get("newpassword");
                mCodes.remove(email);
                mResetTokens.remove(email);
                return result(200, "修改密码成功", null);
            case "/updateinfo":
                String accessToken = form.get("access_token");
                for (User each : mUsers.values()) {
                    if (each.accessToken != null && each.accessToken.equals(accessToken)) {
                        each.gender = parseGender(form.get("gender"));
                        return result(200, "修改成功", profile(each));
                    }
                }
                return result(301, "token失效或者过期", null);
            default:
                return result(404, "not found: " + path, null);
        }
    }

    /**
     * 登录或注册时发新的 access_token，旧的随之失效
     */
    private Map<String, Object> newSession(User user) {
        user.accessToken = UUID.randomUUID().toString();
        Map<String, Object> content = profile(user);
        content.put("access_token", user.accessToken);
        content.put("refresh_token", user.refreshToken);
        return content;
    }

    private static Map<String, Object> profile(User user) {
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("uid", user.uid);
        content.put("email", user.email);
        content.put("name", user.name);
        content.put("gender", user.gender);
        content.put("sign", "");
        content.put("avatar_url", "");
        return content;
    }

    private static Map<String, Object> result(int status, String message, Map<String, Object> content) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("status", status);
        result.put("message", message);
        if (content != null) {
            result.put("content", content);
        }
        return result;
    }

    private static int parseGender(String gender) {
        try {
            return Integer.parseInt(gender);
        } catch (NumberFormatException e) {
            return 2;
        }
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
