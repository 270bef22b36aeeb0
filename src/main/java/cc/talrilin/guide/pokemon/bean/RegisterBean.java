/*
 * Register response. Its content extends the login content, so code written for
 * LoginBean.ContentBean also accepts a registered user and can read its refresh_token too.
 */
package cc.talrilin.guide.pokemon.bean;

public class RegisterBean extends CommonResultBean {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    /**
     * 注册返回的用户信息与登录相同，另带 refresh_token
     */
    public static class ContentBean extends LoginBean.ContentBean {
        private String refresh_token;

        public String getRefresh_token() {
            return refresh_token;
        }
    }
}
