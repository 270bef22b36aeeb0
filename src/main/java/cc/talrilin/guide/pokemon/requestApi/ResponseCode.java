/*
 * Pairs each server status code with a readable message; getType turns a received number back into
 * its constant so callers branch on the enum, not raw numbers.
 */
package cc.talrilin.guide.pokemon.requestApi;

/**
 * 服务器返回的状态码
 */
public enum ResponseCode {
	successful(200,"请求成功"),
	authFailed(202,"登陆验证失败"),
	tokenInvalid(301,"token失效或者过期"),
	loginExpire(302,"登陆信息过期"),
	noAuth(401,"未授权"),
	serverErr(500,"服务器内部错误");

	int mKey;
	String mInfo;

	ResponseCode(int key, String msg){
		this.mKey = key;
		this.mInfo = msg;
	}

	public int getKey() {
		return this.mKey;
	}

	public String getMessage() {
		return this.mInfo;
	}

	/**
	 * Only the six listed codes resolve; any other, such as 404, throws IllegalArgumentException
	 * instead of returning null.
	 */
	public static ResponseCode getType(int code){
		ResponseCode type;
		switch(code) {
			case 200:
				type = successful;
				break;
			case 202:
				type = authFailed;
				break;
			case 301:
				type = tokenInvalid;
				break;
			case 302:
				type = loginExpire;
				break;
			case 401:
				type = noAuth;
				break;
			case 500:
				type = serverErr;
				break;
			default:
				throw new IllegalArgumentException("Can't find this err,and the code is:" + code);
		}

		return type;
	}
}
