package com.netease.gl.glidentify.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

/**
 * Files of the identify flow: recorded videos under the app's cache, photos, and the web page's
 * storage folder.
 */
public class FileUtil {

    private static final String VIDEO_DIR = "identify_video";
    private static final String WEB_DIR = "identify_webview";

    public static String getVideoDir() {
        File dir = new File(GLIdentifyProfile.getContext().getCacheDir(), VIDEO_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** A new file path in the video folder for one recording. */
    public static String getVideoPath() {
        return new File(getVideoDir(), System.currentTimeMillis() + ".mp4").getAbsolutePath();
    }

    /** Deletes every recording left in the video folder. */
    public static void cleanVideo() {
        File[] files = new File(getVideoDir()).listFiles();
        if (files != null) {
            for (File file : files) {
                com.netease.gl.glbase.util.file.FileUtil.deleteFile(file);
            }
        }
    }

    public static boolean deleteFile(String path) {
        return com.netease.gl.glbase.util.file.FileUtil.deleteFile(path);
    }

    public static long getFileSize(String path) {
        if (path == null) {
            return 0;
        }
        File file = new File(path);
        return file.isFile() ? file.length() : 0;
    }

    /** Writes the bitmap to the file; false when it can't be written. */
    public static boolean copyToFile(Bitmap bitmap, File target) {
        return com.netease.gl.glbase.util.file.FileUtil.copyToFile(bitmap, target);
    }

    /** The folder for the web page's database and cache. */
    public static String webView(Context context) {
        return context.getDir(WEB_DIR, Context.MODE_PRIVATE).getAbsolutePath();
    }
}
