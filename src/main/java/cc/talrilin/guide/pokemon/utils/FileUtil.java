/*
 * Converts between image files, Bitmaps and PNG bytes. It can read a file fully into memory and
 * decode a reduced copy, or compress a Bitmap to PNG into a file or a byte array.
 */
package cc.talrilin.guide.pokemon.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    /**
     * Returns null when the path is empty, the file is missing, reading fails or the bytes are not
     * a decodable image.
     */
    public static Bitmap decodeFileToBitmap(String filePath) {
        Bitmap bitmap = null;
        FileInputStream in = null;
        ByteArrayOutputStream out = null;
        if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
            try {
                in = new FileInputStream(filePath);
                out = new ByteArrayOutputStream(1024);
                byte[] buffer = new byte[1024];

                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }

                byte[] data = out.toByteArray();
                BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                // RGB_565 uses 2 bytes per pixel, and a sample size of 4 keeps every fourth pixel
                // in each direction, so a 4000x3000 photo decodes to 1000x750.
                decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
                decodeOptions.inSampleSize = 4;
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (out != null) {
                        out.close();
                    }

                    if (in != null) {
                        in.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }

        return bitmap;
    }

    /**
     * Returns what compress reports, or false if opening, writing or flushing throws; the stream
     * is closed in every case.
     */
    public static boolean saveBitmap2File(Bitmap bitmap, File filePath) {
        FileOutputStream fos = null;

        boolean result;
        try {
            fos = new FileOutputStream(filePath);
            // PNG is lossless, so the quality of 100 has no effect.
            result = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return result;
    }

    public static byte[] bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }
}
