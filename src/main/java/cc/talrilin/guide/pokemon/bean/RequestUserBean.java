/*
 * Response bean with no fields of its own; only status and message are parsed.
 */
package cc.talrilin.guide.pokemon.bean;

public class RequestUserBean extends CommonResultBean {
}
