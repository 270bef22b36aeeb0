/*
 * Reuses the answer-detail web screen and overrides only the page address, so it loads
 * UrlConfig.mUrlProtocol and ignores any web_url extra.
 */
package cc.talrilin.guide.pokemon.account;

import cc.talrilin.guide.pokemon.detail.AnswerDetailActivity;
import cc.talrilin.guide.pokemon.requestApi.UrlConfig;

/**
 * 用户协议：与回答详情同一个网页页面，地址固定
 */
public class TalrilinProtocolActivity extends AnswerDetailActivity {

    @Override
    protected String getPageUrl() {
        return UrlConfig.mUrlProtocol;
    }
}
