package cc.talrilin.guide.pokemon.account;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import cc.talrilin.guide.pokemon.BaseActivity;
import cc.talrilin.guide.pokemon.R;
import cc.talrilin.guide.pokemon.requestApi.UrlConfig;
import cc.talrilin.guide.pokemon.utils.WebViewUtil;

import com.umeng.analytics.MobclickAgent;

/**
 * 用户协议
 */
public class TalrilinProtocolActivity extends BaseActivity {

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
        webView.loadUrl(UrlConfig.mUrlProtocol);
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
