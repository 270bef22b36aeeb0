/*
 * Builds each listed screen under Robolectric, resumes and then pauses it, and checks that it
 * reported both calls to MobclickAgent with itself as the argument.
 */
package cc.talrilin.guide.pokemon;

import static org.mockito.Mockito.mockStatic;

import android.app.Activity;
import android.content.Intent;

import cc.talrilin.guide.pokemon.account.ForgetPwdActivity;
import cc.talrilin.guide.pokemon.account.GenderSelectActivity;
import cc.talrilin.guide.pokemon.account.RsetPwdActivity;
import cc.talrilin.guide.pokemon.account.TalrilinProtocolActivity;
import cc.talrilin.guide.pokemon.account.UserLoginActivity;
import cc.talrilin.guide.pokemon.account.UserRegisterActivity;
import cc.talrilin.guide.pokemon.account.ValidCodeActivity;
import cc.talrilin.guide.pokemon.detail.AnswerDetailActivity;

import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;

public class AnalyticsTest extends AppHarness {

    @Test
    public void everyScreenReportsEachVisitStartAndEnd() {
        Class<?>[] screens = {MainActivity.class, UserLoginActivity.class, UserRegisterActivity.class,
                ForgetPwdActivity.class, ValidCodeActivity.class, RsetPwdActivity.class,
                GenderSelectActivity.class, TalrilinProtocolActivity.class, AnswerDetailActivity.class};
        // While the try block is open, every static MobclickAgent method is a recorded no-op;
        // closing the block restores the real class.
        try (MockedStatic<MobclickAgent> agent = mockStatic(MobclickAgent.class)) {
            for (Class<?> screen : screens) {
                // setup() runs create, start and resume, and pause() then triggers onPause. The
                // empty intent means screens that read extras get null.
                Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class), new Intent())
                        .setup().pause().get();
                // Checks against this iteration's own instance, so a screen that skips the call
                // fails even if an earlier screen made it.
                agent.verify(() -> MobclickAgent.onResume(activity));
                agent.verify(() -> MobclickAgent.onPause(activity));
            }
        }
    }
}
