/*
 * Status and message fields that the response beans here extend. The fields are filled only by
 * JSON parsing, since there are no setters.
 */
package cc.talrilin.guide.pokemon.bean;

/**
 * 接口返回的公共部分
 */
public class CommonResultBean {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
