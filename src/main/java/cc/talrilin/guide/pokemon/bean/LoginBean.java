/*
 * Login response: the common status and message plus a content object holding the user's token,
 * avatar, uid, email, gender, name and sign. Gson fills each field from the JSON key of the same
 * name, so the snake_case names must match the server's keys.
 */
package cc.talrilin.guide.pokemon.bean;

public class LoginBean extends CommonResultBean {
    /**
     * Stays null when the response has no content object, so callers check it before reading the
     * user.
     */
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    /**
     * Public static and not final, so RegisterBean's content can extend it and reuse the same user
     * fields.
     */
    public static class ContentBean {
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

        public String getAvatar_url() {
            return avatar_url;
        }

        public int getUid() {
            return uid;
        }

        public String getEmail() {
            return email;
        }

        public int getGender() {
            return gender;
        }

        public String getName() {
            return name;
        }

        public String getSign() {
            return sign;
        }
    }
}
