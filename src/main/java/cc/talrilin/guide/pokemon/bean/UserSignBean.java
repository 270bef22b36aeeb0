/*
 * Sign update response carrying only the common status and message.
 */
package cc.talrilin.guide.pokemon.bean;

public class UserSignBean extends CommonResultBean {
}
