package cc.talrilin.guide.pokemon.requestApi;

/**
 * 接口地址管理类
 */
public class UrlConfig {
	//获取token
	public static final String mUrlFetchToken = "https://api.example/oauth2/token";
	//更新token
	public static final String mUrlUpdateToken = "https://api.example/oauth2/token";
	//游戏切换获取地址
	public static final String mGameSwitch = "https://api.example/microswitch";
	//登陆
	public static final String mUrlLogin = "https://api.example/login";
	//退出登陆
	public static final String mUrlLogout = "https://api.example/logout";
	//注册
	public static final String mUrlRegister = "https://api.example/user";
	//用户信息获取
	public static final String mUrlFetchUserInfo = "https://api.example/get_my_info";
	//修改用户信息
	public static final String mUrlUpdateUserInfo = "https://api.example/updateinfo";
	//邮箱
	public static final String mUrlEmail = "https://api.example/email";
	//重置密码
	public static final String mUrlResetPwd = "https://api.example/newpass";
	//验证码（此处包括忘记密码验证码和绑定邮箱验证码）
	public static final String mUrlValidCode = "https://api.example/validcode";
	//新密码
	public static final String mUrlNewPwd = "https://api.example/restartpass";
	//隐私保护协议
	public static final String mUrlProtocol = "http://h5.example/agreement";
	//维基标签
	public static final String mUrlGameLabel = "https://api.example/gamelabel";
	//提问
	public static final String mUrlQuestionPost = "https://api.example/question_post";
	//社区发帖
	public static final String mUrlCommunityPost = "https://api.example/community";
	//上传头像
	public static final String mUrlUploadAvatar = "https://api.example/update_picture_url";
	//h5域名
	public static final String mUrlH5Domain = "h5.example";
	//提问答疑（发帖或者回复）
	public static final String mUrlPublishQuestion = "https://api.example/user_post";

	//我的问题
	public static final String mH5MyPublishQuestion = "http://h5.example/myhome/que";
	//我的回复
	public static final String mH5MyReplyQuestion = "http://h5.example/myhome/reply";
	//主页问答
	public static final String mH5MainQuestion = "http://h5.example/game/qall?ferry=1&gameid=105";
	//历史问答
	public static final String mH5MyHistoryQuestion = "http://h5.example/his/qe";
	//问答记录
	public static final String mH5MyHistoryActivity = "http://h5.example/his/index";
	//主页社区帖子
	public static final String mH5MainCommunity = "http://h5.example/community/index";
	//游戏列表
	public static final String mH5GameList = "http://h5.example/ferry";
}
