/*
 * A single shared waiting box kept in a static field. show always closes the current box before
 * making a new one, and hide dismisses it and clears the field, so calling hide when nothing is
 * showing does nothing.
 */
package cc.talrilin.guide.pokemon.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 请求或页面加载时的等待框，同一时间只显示一个
 */
public class ProgressDialog {
    private static Dialog sDialog;

    public static void showProgressDialog(Activity activity) {
        // Closes any box an earlier request left open, so two boxes never stack.
        hideProgressDialog(activity);
        // An activity that is finishing gets no box, since its window is about to go away; the
        // field stays null.
        if (activity.isFinishing()) {
            return;
        }
        sDialog = new Dialog(activity);
        sDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sDialog.setContentView(new ProgressBar(activity));
        sDialog.setCancelable(false);
        sDialog.show();
    }

    public static void hideProgressDialog(Activity activity) {
        if (sDialog != null && sDialog.isShowing()) {
            sDialog.dismiss();
        }
        // Cleared even when the box was not showing, so the old Dialog and its activity are not
        // held.
        sDialog = null;
    }
}
