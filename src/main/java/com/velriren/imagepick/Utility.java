/*
 * Collects image paths for the picker from two sources: a MediaStore query of image files, newest
 * first, and a listing of one folder. The album list uses both: it walks every MediaStore path,
 * keeps the first occurrence of each parent folder and counts that folder's images by listing it.
 * The class also checks that external storage is mounted and shows short toasts.
 */
package com.velriren.imagepick;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

/**
 * Storage state, toasts, and the image paths of the picker: the latest images and the image
 * folders from the MediaStore, the images of one folder from the file system.
 */
public class Utility {

    public static boolean isSDcardOK() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * The paths of the newest images (at most maxCount) whose files still exist, newest first.
     */
    public static ArrayList<String> getLatestImagePaths(Context context, int maxCount) {
        ArrayList<String> paths = new ArrayList<String>();
        Cursor cursor = queryImages(context);
        // The query may return null; that gives an empty list.
        if (cursor == null) {
            return paths;
        }
        try {
            while (paths.size() < maxCount && cursor.moveToNext()) {
                // Column 0 is DATA, the only column asked for.
                String path = cursor.getString(0);
                // Rows can point at files that no longer exist; those are skipped and do not count
                // toward maxCount.
                if (path != null && new File(path).isFile()) {
                    paths.add(path);
                }
            }
        } finally {
            // Closed in finally, so the cursor is released even if reading throws.
            cursor.close();
        }
        return paths;
    }

    /**
     * The image files of a folder, in name order.
     */
    public static ArrayList<String> getAllImagePathsByFolder(String folderPath) {
        ArrayList<String> paths = new ArrayList<String>();
        File[] files = new File(folderPath).listFiles();
        // listFiles gives null when the path is not a readable directory; that gives an empty
        // list.
        if (files == null) {
            return paths;
        }
        // File order compares pathnames character by character, so on Android upper-case names
        // sort before lower-case ones.
        Arrays.sort(files);
        for (File file : files) {
            if (file.isFile() && isImage(file.getName())) {
                paths.add(file.getAbsolutePath());
            }
        }
        return paths;
    }

    /**
     * One item per folder that holds an image of the MediaStore, newest folder first; the count
     * and the first image are those of the folder's wall (getAllImagePathsByFolder).
     */
    public static ArrayList<PhotoAlbumItem> getImagePathsByContentProvider(Context context) {
        ArrayList<PhotoAlbumItem> items = new ArrayList<PhotoAlbumItem>();
        HashSet<String> folders = new HashSet<String>();
        // Integer.MAX_VALUE lifts the cap, so every existing image file is read.
        for (String path : getLatestImagePaths(context, Integer.MAX_VALUE)) {
            String folder = new File(path).getParent();
            // add returns false for a folder already seen, so each folder is listed once, at the
            // place of its newest image.
            if (folder != null && folders.add(folder)) {
                ArrayList<String> images = getAllImagePathsByFolder(folder);
                // A folder whose files all fail isImage, for instance images with other
                // extensions, gets no row.
                if (!images.isEmpty()) {
                    // The cover is the first file by name, not the newest image.
                    items.add(new PhotoAlbumItem(folder, images.size(), images.get(0)));
                }
            }
        }
        return items;
    }

    private static Cursor queryImages(Context context) {
        return context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
    }

    private static boolean isImage(String name) {
        String lower = name.toLowerCase();
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")
                || lower.endsWith(".gif") || lower.endsWith(".bmp") || lower.endsWith(".webp");
    }
}
