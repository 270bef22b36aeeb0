/*
 * Tests two DialogUtil dialogs shown over a running MainActivity. The wheel picker hands the
 * chosen item to a listener on confirm and nothing on cancel. The large-image dialog displays a
 * saved file and closes on a tap. Picks go through mPicked::add, so mPicked records every listener
 * call in order. The main looper is idled after showing and after each click, so pending
 * main-thread work has run before anything is asserted.
 */
package cc.talrilin.guide.pokemon.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;

import cc.talrilin.guide.pokemon.AppHarness;
import cc.talrilin.guide.pokemon.MainActivity;
import cc.talrilin.guide.pokemon.R;
import cc.talrilin.guide.pokemon.view.WheelView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class DialogUtilTest extends AppHarness {

    /**
     * JUnit makes a new test instance for each test method, so every test starts with an empty
     * list.
     */
    private final List<String> mPicked = new ArrayList<>();

    @Test
    public void wheelConfirmHandsOnTheSelectedItem() {
        Dialog dialog = showWheel();
        click(dialog, R.id.tv_confirm);
        // With no scrolling, confirm hands on "10", the second item, and closes the dialog.
        assertEquals(Arrays.asList("10"), mPicked);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void wheelScrollMovesTheSelectionAndCancelPicksNothing() {
        Dialog dialog = showWheel();
        WheelView wheel = dialog.findViewById(R.id.wheel_view);
        // The test takes a row as a third of the wheel's height; a height of zero would make the
        // scroll checks below meaningless, hence the guard.
        int row = wheel.getHeight() / 3;
        assertTrue(row > 0);

        // Three rows down selects the fourth item, "50". A third of a row selects the first item,
        // "5".
        wheel.scrollTo(0, 3 * row);
        assertEquals("50", wheel.getSeletedItem());
        wheel.scrollTo(0, row / 3);
        assertEquals("5", wheel.getSeletedItem());

        click(dialog, R.id.tv_cancel);
        assertFalse(dialog.isShowing());
        // Cancel closes the dialog without calling the listener.
        assertTrue(mPicked.isEmpty());
    }

    @Test
    public void largeImageShowsTheFileAndTapCloses() {
        MainActivity main = start(MainActivity.class, new Intent());
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        File file = new File(main.getCacheDir(), "large.png");
        // The dialog takes a file path, so the picture is first written to the activity's cache
        // directory.
        assertTrue(FileUtil.saveBitmap2File(picture, file));

        DialogUtil.showLargeImageDialog(main, file.getPath());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ImageView image = dialog.findViewById(R.id.iv_large_image);
        // The test waits until the image view has a drawable before tapping, so the close is
        // checked on a dialog whose picture has been set.
        waitFor(() -> image.getDrawable() != null);
        click(dialog, R.id.iv_large_image);
        assertFalse(dialog.isShowing());
    }

    private Dialog showWheel() {
        MainActivity main = start(MainActivity.class, new Intent());
        DialogUtil.wheelViewDialog(main, Arrays.asList("5", "10", "20", "50"), mPicked::add);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * A dialog version of click: it idles the main looper after the click so the listener and
     * dismissal have run before the caller asserts.
     */
    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
