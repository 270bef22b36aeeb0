/*
 * Finds the launcher activity named in the manifest, starts it and checks that it shows
 * ReceiveFragment with the reply title and the reply page loaded in its WebView. It prints the
 * screen, title, page and API address to standard output.
 */
package cc.talrilin.guide.pokemon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import cc.talrilin.guide.pokemon.fragment.ReceiveFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app from the manifest's launcher entry and prints its first screen; the README's
 * start command runs this.
 */
public class AppStartTest extends AppHarness {

    @Test
    public void launcherOpensMainActivityWithReplyPage() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Built from the manifest's launcher entry, so the test follows whichever activity the
        // manifest marks as the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = start(screen, launch);

        MainActivity main = (MainActivity) activity;
        // Looked up by the container id that MainActivity.onCreate adds the fragment to.
        ReceiveFragment fragment = (ReceiveFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        String title = ((TextView) fragment.getView().findViewById(R.id.tv_title)).getText().toString();
        // Robolectric's shadow records the last address passed to loadUrl, so no page is actually
        // fetched.
        String page = shadowOf((WebView) fragment.getView().findViewById(R.id.web_view)).getLastLoadedUrl();
        System.out.println("screen: " + screen.getSimpleName() + " / " + fragment.getClass().getSimpleName());
        System.out.println("title:  " + title);
        System.out.println("page:   " + page);
        System.out.println("api:    " + sServer.getUrl());

        assertEquals(app.getString(R.string.user_receive), title);
        // A fixed address, so the fragment's page URL must stay exactly this.
        assertEquals("http://u.guide.example/myhome/reply", page);
    }
}
