/*
 * Code check response. Its content carries the token that ValidCodeActivity passes to the reset
 * screen as RESET_TOKEN.
 */
package cc.talrilin.guide.pokemon.bean;

public class ValidCodeBean extends CommonResultBean {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
