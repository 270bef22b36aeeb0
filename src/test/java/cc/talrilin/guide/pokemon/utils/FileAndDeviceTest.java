/*
 * Tests FileUtil's bitmap save, read and PNG encoding, and DeviceUtil's device identifiers,
 * against the running app's context. The bitmap tests write into the cache directory and read the
 * file back. The device tests go through the APP_SETTING shared preferences, where the id built by
 * getDeviceUUID is stored under UNION_DEVICEID_W and read back on later calls. Robolectric's
 * telephony shadow feeds getDeviceIdentity different phone ids.
 */
package cc.talrilin.guide.pokemon.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.telephony.TelephonyManager;

import cc.talrilin.guide.pokemon.AppHarness;
import cc.talrilin.guide.pokemon.MyApplication;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowTelephonyManager;

public class FileAndDeviceTest extends AppHarness {

    @Test
    public void bitmapIsSavedAsPngAndReadBackDownsampled() {
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        File file = new File(MyApplication.getApp().getCacheDir(), "saved.png");
        assertTrue(FileUtil.saveBitmap2File(bitmap, file));

        Bitmap back = FileUtil.decodeFileToBitmap(file.getPath());
        // A 40x20 bitmap comes back as 10x5, a quarter of each side for this size.
        assertEquals(10, back.getWidth());
        assertEquals(5, back.getHeight());
        // A PNG file starts with a signature whose bytes 1 to 3 spell "PNG", so these three bytes
        // show bitmap2Bytes encodes as PNG.
        assertEquals("PNG", new String(FileUtil.bitmap2Bytes(bitmap), 1, 3));
    }

    @Test
    public void missingFilesGiveNothing() {
        // Null, empty and nonexistent paths all return null rather than throwing. Saving into a
        // directory that does not exist returns false.
        assertNull(FileUtil.decodeFileToBitmap(null));
        assertNull(FileUtil.decodeFileToBitmap(""));
        assertNull(FileUtil.decodeFileToBitmap("/no/such/file.png"));
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        assertFalse(FileUtil.saveBitmap2File(bitmap, new File("/no/such/dir/file.png")));
    }

    @Test
    public void deviceIdIsBuiltOnceThenReadFromAppSetting() {
        String id = DeviceUtil.getDeviceUUID();
        // Only the prefix is checked: Build.BOARD, "###", Build.BRAND, "###". The rest of the id
        // is not asserted.
        assertTrue(id.startsWith(Build.BOARD + "###" + Build.BRAND + "###"));
        SharedPreferences settings = MyApplication.getApp().getSharedPreferences("APP_SETTING", 0);
        assertEquals(id, settings.getString("UNION_DEVICEID_W", null));

        // After the stored value is overwritten, getDeviceUUID and MyApplication.getDeviceId_2
        // both return it, so both read the setting instead of building a new id.
        settings.edit().putString("UNION_DEVICEID_W", "cached-id").commit();
        assertEquals("cached-id", DeviceUtil.getDeviceUUID());
        assertEquals("cached-id", MyApplication.getDeviceId_2());
    }

    @Test
    public void phoneIdIsUsedOnlyWhenItLooksReal() {
        ShadowTelephonyManager phone = shadowOf((TelephonyManager)
                MyApplication.getApp().getSystemService(Context.TELEPHONY_SERVICE));
        String uuid = DeviceUtil.getDeviceUUID();

        // A null id, an all-zero id and a 7-digit id all fall back to the stored UUID. Only the
        // last, 15-digit id is returned as is.
        phone.setDeviceId(null);
        assertEquals(uuid, DeviceUtil.getDeviceIdentity());
        phone.setDeviceId("000000000000000");
        assertEquals(uuid, DeviceUtil.getDeviceIdentity());
        phone.setDeviceId("1234567");
        assertEquals(uuid, DeviceUtil.getDeviceIdentity());
        phone.setDeviceId("356938035643809");
        assertEquals("356938035643809", DeviceUtil.getDeviceIdentity());
    }
}
