/*
 * Home screen that puts ReceiveFragment into the fl_content container on first creation and
 * reports each resume and pause to MobclickAgent.
 */
package cc.talrilin.guide.pokemon;

import android.os.Bundle;

import cc.talrilin.guide.pokemon.fragment.ReceiveFragment;

import com.umeng.analytics.MobclickAgent;

/**
 * 首页，显示收到的回复
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Only when there is no saved state: after a recreation the fragment manager restores the
        // fragment it already holds, so adding another would stack a second ReceiveFragment in the
        // container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, new ReceiveFragment())
                    .commit();
        }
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
