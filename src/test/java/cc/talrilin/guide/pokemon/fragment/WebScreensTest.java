/*
 * Checks, under Robolectric, the screens that show pages in a WebView: MainActivity's edit bar and
 * the WebViewClient it installs, and the back button of AnswerDetailActivity and
 * TalrilinProtocolActivity. Page calls are read back as the last URL the shadow WebView loaded, so
 * each assertion sees only the most recent javascript: call and not the order of the calls before
 * it. Each test starts its own activity from a new Intent. assertEditMode bundles the three
 * visible signs of edit mode into one check.
 */
package cc.talrilin.guide.pokemon.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cc.talrilin.guide.pokemon.AppHarness;
import cc.talrilin.guide.pokemon.MainActivity;
import cc.talrilin.guide.pokemon.R;
import cc.talrilin.guide.pokemon.account.TalrilinProtocolActivity;
import cc.talrilin.guide.pokemon.detail.AnswerDetailActivity;
import cc.talrilin.guide.pokemon.requestApi.UrlConfig;

import org.junit.Test;
import org.mockito.Mockito;

public class WebScreensTest extends AppHarness {

    @Test
    public void editBarTogglesAndCallsThePage() {
        // Edit mode cycle: tv_edit enters edit mode and calls edit(). Select all and reelect each
        // call their own page function. Tapping tv_edit again leaves edit mode and calls
        // restart().
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.tv_edit);
        assertEditMode(main, true, "javascript:edit()");
        click(main, R.id.tv_select_all);
        assertEquals("javascript:chackbox()", lastUrl(main));
        click(main, R.id.tv_reelect);
        assertEquals("javascript:rechack()", lastUrl(main));
        click(main, R.id.tv_edit);
        assertEditMode(main, false, "javascript:restart()");

        // Second cycle: delete also ends edit mode. The last page call is deletes(), so no
        // restart() is loaded after it when edit mode is left this way.
        click(main, R.id.tv_edit);
        click(main, R.id.tv_delete);
        assertEditMode(main, false, "javascript:deletes()");
    }

    @Test
    public void linkOpensAnswerDetail() {
        MainActivity main = start(MainActivity.class, new Intent());
        WebView web = main.findViewById(R.id.web_view);
        WebViewClient client = shadowOf(web).getWebViewClient();

        // An empty URL is still claimed (true) but starts no activity, so a blank link neither
        // loads in place nor opens a screen.
        assertTrue(client.shouldOverrideUrlLoading(web, ""));
        assertNull(shadowOf(main).getNextStartedActivity());
        // Any other URL is claimed too and opens AnswerDetailActivity with the URL in the web_url
        // extra. The detail screen loads that same extra, as
        // answerDetailShowsItsUrlAndBackFinishes shows.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://h5.example/answer/7"));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(AnswerDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("http://h5.example/answer/7", detail.getStringExtra("web_url"));
    }

    @Test
    public void loadErrorShowsMessageUntilAGoodLoad() {
        MainActivity main = start(MainActivity.class, new Intent());
        WebView web = main.findViewById(R.id.web_view);
        View error = main.findViewById(R.id.tv_web_err);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Images stay off until a page finishes without error, as the check after the clean load
        // below shows.
        assertFalse(web.getSettings().getLoadsImagesAutomatically());

        // A load that fails through the older error callback (code, text, URL) keeps the error
        // view shown and the WebView hidden, even after onPageFinished for that same load.
        client.onPageStarted(web, "http://u.guide.example/myhome/reply", null);
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "no host", "http://u.guide.example/myhome/reply");
        client.onPageFinished(web, "http://u.guide.example/myhome/reply");
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, web.getVisibility());

        // The next load with no error brings the page back and hides the message, so a failure
        // does not outlast the load it happened in.
        client.onPageStarted(web, "http://u.guide.example/myhome/reply", null);
        client.onPageFinished(web, "http://u.guide.example/myhome/reply");
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());
        assertTrue(web.getSettings().getLoadsImagesAutomatically());

        // This error comes through the request-based callback with a mocked request, whose
        // isForMainFrame returns Mockito's default false. It is not treated as a page failure: the
        // page stays shown and the message hidden.
        WebResourceRequest image = Mockito.mock(WebResourceRequest.class);
        client.onPageStarted(web, "http://u.guide.example/myhome/reply", null);
        client.onReceivedError(web, image, Mockito.mock(WebResourceError.class));
        client.onPageFinished(web, "http://u.guide.example/myhome/reply");
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());
    }

    @Test
    public void answerDetailShowsItsUrlAndBackFinishes() {
        AnswerDetailActivity detail = start(AnswerDetailActivity.class,
                new Intent().putExtra("web_url", "http://h5.example/answer/7"));
        // The web_url extra is loaded unchanged.
        assertEquals("http://h5.example/answer/7", lastUrl(detail));
        click(detail, R.id.btn_back);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void protocolShowsAgreementAndBackFinishes() {
        TalrilinProtocolActivity protocol = start(TalrilinProtocolActivity.class, new Intent());
        // With no extras, the protocol screen loads UrlConfig.mUrlProtocol.
        assertEquals(UrlConfig.mUrlProtocol, lastUrl(protocol));
        click(protocol, R.id.btn_back);
        assertTrue(protocol.isFinishing());
    }

    /**
     * Robolectric's shadow WebView keeps the last URL given to loadUrl, javascript: calls
     * included, which is how page calls are observed in these tests.
     */
    private static String lastUrl(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    /**
     * Edit mode shows in three places at once. rl_operation is visible only while editing. tv_edit
     * reads nav_cancel while editing and nav_edit otherwise. The third sign is the page call just
     * made.
     */
    private static void assertEditMode(Activity main, boolean editing, String pageCall) {
        assertEquals(editing ? View.VISIBLE : View.GONE, main.findViewById(R.id.rl_operation).getVisibility());
        assertEquals(main.getString(editing ? R.string.nav_cancel : R.string.nav_edit),
                ((TextView) main.findViewById(R.id.tv_edit)).getText().toString());
        assertEquals(pageCall, lastUrl(main));
    }
}
