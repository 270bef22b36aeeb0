/*
 * WebView helpers. initWebView enables JavaScript, keeps links inside the view and holds back
 * images until the first page finishes. synCookies copies the saved user's access token into
 * CookieManager for a given domain, so pages there receive it.
 */
package cc.talrilin.guide.pokemon.utils;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cc.talrilin.guide.pokemon.account.AccountManager;
import cc.talrilin.guide.pokemon.bean.CurrentUserBean;

public class WebViewUtil {

	/**
	 * 打开 JavaScript；图片在页面加载完成后才加载，链接在本 WebView 内打开
	 */
	public static void initWebView(WebView webView) {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		// Images stay off until the first onPageFinished turns them on. The same settings object
		// stays with this view, so later pages load images straight away.
		settings.setLoadsImagesAutomatically(false);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				view.getSettings().setLoadsImagesAutomatically(true);
			}
		});
	}

	/**
	 * 把已保存用户的 token 写入该域名的 Cookie
	 */
	public static void synCookies(Context context, String domain) {
		CurrentUserBean user = AccountManager.getCurrentUser();
		// With no saved user, the cookie store is left unchanged.
		if (user == null) {
			return;
		}
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.setCookie(domain, "access_token=" + user.getAccess_token());
		// Writes the cookie store to persistent storage right away, not at the WebView's next
		// sync.
		cookieManager.flush();
	}
}
