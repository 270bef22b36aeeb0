/*
 * Full-screen WebView page. onCreate sets the view up through WebViewUtil and then loads whatever
 * getPageUrl returns. That method reads the web_url extra by default, and subclasses override it
 * to show a fixed page. The back button only finishes the screen, and each resume and pause is
 * reported to MobclickAgent.
 */
package cc.talrilin.guide.pokemon.detail;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import cc.talrilin.guide.pokemon.BaseActivity;
import cc.talrilin.guide.pokemon.R;
import cc.talrilin.guide.pokemon.utils.WebViewUtil;

import com.umeng.analytics.MobclickAgent;

/**
 * 回答详情，显示 web_url 指向的页面
 */
public class AnswerDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = findViewById(R.id.web_view);
        WebViewUtil.initWebView(webView);
        // initWebView runs first so that its settings and client are already in place for this
        // first page load.
        webView.loadUrl(getPageUrl());
    }

    /**
     * 要显示的页面地址
     */
    protected String getPageUrl() {
        // Override point used by TalrilinProtocolActivity. Returns null when the starting intent
        // has no web_url extra.
        return getIntent().getStringExtra("web_url");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
