/*
 * Saved form of the logged-in user, with the same fields as the login content. Values go in
 * through setters. Gson writes out all fields when the record is saved, but only the token and
 * gender can be read back through getters here. WebViewUtil.synCookies uses the token for the
 * cookie.
 */
package cc.talrilin.guide.pokemon.bean;

/**
 * 当前登录的用户，以 JSON 保存在 SP 的 current_user 中
 */
public class CurrentUserBean {
    /**
     * Read by WebViewUtil.synCookies. Null leaves the cookie value as the text
     * "access_token=null".
     */
    private String access_token;
    private String avatar_url;
    private int uid;
    private String email;
    private int gender;
    private String name;
    private String sign;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
