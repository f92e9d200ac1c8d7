/*
 * Static helpers for storage checks, for clearing and saving PNG files under /cnb/img on external
 * storage or in the app's files folder, for converting between Bitmaps and streams, and for
 * dp-to-pixel conversion. The storage checks return int codes rather than booleans. hasMemorySpace
 * falls back to hasFuselageMemorySpace when external storage is unmounted or small. saveToSDCard
 * expects the folder that createAndClearFile creates to exist.
 */
package com.velriren.intelligentstrategy.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.StatFs;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Util {
    /**
     * Returns 1 when external storage isn't mounted, 2 when it is mounted but its total size
     * (block size times block count) is under 1 MiB, and 0 otherwise. The long division truncates
     * to whole MiB, so 819200 bytes gives 0 and counts as under the limit.
     */
    public static int isSdPresent() {
        Boolean sdcardpresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        int res = 0;
        if (sdcardpresent) {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            double meg = (((long) stat.getBlockSize()) * ((long) stat.getBlockCount())) / 1048576;
            if (meg <= 0.5) {
                res = 2;
            }
        } else {
            res = 1;
        }
        return res;
    }

    /**
     * Measures external storage in 20 MiB units. If it is unmounted or under 20 MiB, the result
     * comes from hasFuselageMemorySpace (1 or 3); otherwise it is 0. For example, 30 MiB gives
     * 31457280 / 20971520 = 1, which is above 0.5, so the result is 0.
     */
    public static int hasMemorySpace() {
        Boolean sdcardpresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        int res = 0;
        if (sdcardpresent) {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            double meg = (((long) stat.getBlockSize()) * ((long) stat.getBlockCount())) / (1024 * 1024 * 20l);
            if (meg <= 0.5) {
                res = hasFuselageMemorySpace();
            }
        } else {
            res = hasFuselageMemorySpace();
        }
        return res;
    }

    /**
     * Applies the same 20 MiB test to the internal data folder: returns 3 if its total size is
     * under 20 MiB, else 1.
     */
    public static int hasFuselageMemorySpace() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getAbsolutePath());
        double meg = (((long) stat.getBlockSize()) * ((long) stat.getBlockCount())) / (1024 * 1024 * 20l);
        if (meg <= 0.5) {
            return 3;
        } else {
            return 1;
        }
    }

    public static void createAndClearFile(Context context, boolean gmSdCardPresent) {
        File file;
        // A plain file sitting at the folder path is deleted and replaced by a folder.
        if (gmSdCardPresent) {
            file = new File(Environment.getExternalStorageDirectory() + "/cnb/img");
            if (!file.exists()) {
                file.mkdirs();
            }
            if (!file.isDirectory()) {
                file.delete();
                file.mkdirs();
            }
        } else {
            file = new File(context.getFilesDir().getAbsolutePath());
        }
        // Deletes only direct entries whose name ends in "png"; subfolders are not entered.
        if (file.exists()) {
            File[] files = file.listFiles();
            // null when the folder can't be listed
            for (int i = 0; files != null && i < files.length; i++) {
                if (files[i].getName().endsWith("png")) { // 判断是否为图片
                    // 删除所有图片
                    files[i].delete();
                }
            }
        }
    }

    /**
     * The /cnb/img folder must already exist. inStream is read to its end but left open for the
     * caller. If the file can't be opened, the error is printed and thrown on.
     */
    public static String saveToSDCard(InputStream inStream, String fileName) throws IOException {
        File file = null;
        FileOutputStream outStream = null;
        try {
            // The name gets ".png" appended, and an existing file with that name is overwritten.
            file = new File(Environment.getExternalStorageDirectory() + "/cnb/img", fileName + ".png");
            outStream = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            int len = 0;
            while ((len = inStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
            outStream.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw e;
        } finally {
            // Closing in finally also runs when read or write throws, and those IOExceptions pass
            // on to the caller.
            if (outStream != null) {
                outStream.close();
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * The whole PNG is built in memory. PNG is lossless, so Android ignores quality here.
     */
    public static InputStream Bitmap2InputStream(Bitmap bm, int quality) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, quality, baos);
        return new ByteArrayInputStream(baos.toByteArray());
    }

    public static Bitmap InputStream2Bitmap(InputStream is) {
        return BitmapFactory.decodeStream(is);
    }

    /**
     * Adding 0.5 before the cast rounds positive values to the nearest integer: 10.3 dp at density
     * 2.0 gives 20.6 + 0.5, which casts to 21.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Rounds the same way: 100 px at density 3.0 gives 33.33 + 0.5, which casts to 33.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

}
