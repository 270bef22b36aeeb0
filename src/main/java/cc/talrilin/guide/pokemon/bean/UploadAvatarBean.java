/*
 * Avatar upload response carrying only the common status and message.
 */
package cc.talrilin.guide.pokemon.bean;

public class UploadAvatarBean extends CommonResultBean {
}
