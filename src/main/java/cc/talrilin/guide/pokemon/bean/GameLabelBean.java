/*
 * Response bean that adds nothing to CommonResultBean, so only status and message are parsed.
 */
package cc.talrilin.guide.pokemon.bean;

public class GameLabelBean extends CommonResultBean {
}
