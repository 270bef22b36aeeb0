/*
 * Holds app-wide constants: image size and game id, the SharedPreferences file name and keys, and
 * distinct integer request codes for login, posting, replying and answer actions.
 */
package cc.talrilin.guide.pokemon.utils;

public class Constant {
	public static final int PICTURE_SIZE = 250;

	/**
	 * Matches the gameid=105 query parameter hard-coded in UrlConfig's main question page address,
	 * so the two must change together.
	 */
	public static final int GAME_ID = 105;

	public static final String REFRESH_TOKEN = "refresh_token";
	/**
	 * sharepreference 保存文件名
	 */
	public static final String SHARED_PREFERENCE_NAME = "sp_name";
	//是否第一次进入app
	public static final String FIRST_IN_APP = "first_in_app";
	//用户信息
	public static final String CURRENT_USER = "current_user";
	//记录上次从哪个登陆，注册的页面迁移
	public static final String LOGIN_OR_REGISTER_FLAG = "login_or_register_flag";
	//LOGIN_OR_REGISTER_FLAG 的key值
	public static final String LOGIN_OR_REGISTER_VALUE = "login_or_register_value";

	/**
	 * 请求登陆
	 */
	public static final int REQUEST_LOGIN = 0x01;
	/**
	 * 发帖，提问
	 */
	public static final int REQUEST_PUBLISH_OR_POST = 0x02;
	/**
	 * 回复
	 */
	public static final int REQUEST_REPLY = 0x03;
	/**
	 * 举报问题，已解决
	 */
	public static final int REQUEST_ANSWER_OPERATION = 0x04;
}
