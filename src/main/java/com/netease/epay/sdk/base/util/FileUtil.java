/*
 * Provides file helpers: Base64 encoding of a file's bytes, quiet closing of streams, building
 * paths under the app's private files directory, and an uppercase MD5 of a file. Both reading
 * methods close their stream in finally through closeStream. They report failure by returning null
 * or "" rather than throwing.
 */
package com.netease.epay.sdk.base.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

public class FileUtil {

    /**
     * 将给定路径下文件转化为Base64
     *
     * @param f
     * @return
     */
    public static String fileToBase64(File f) {
        // On any exception, such as a missing file, the stack trace is printed and null is
        // returned.
        FileInputStream fin = null;
        String encode = null;
        try {
            fin = new FileInputStream(f);
            // The buffer is sized from available() and filled by one read, and only the count
            // actually read is encoded.
            byte[] buffer = new byte[fin.available()];
            int length = fin.read(buffer);
            encode = Base64.encodeToString(buffer, 0, length, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FileUtil.closeStream(fin);
        }
        return encode;
    }

    /**
     * A null stream is ignored. Close failures are printed and swallowed, so callers can use this
     * in finally blocks.
     */
    public static void closeStream(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 返回一个文件完整的路径，及..../file/subPath
     *
     * @param context
     * @param subPath subPath支持带上"/"的路径（如果是文件夹的话，必须带上"/"）
     * @return
     */
    public static String getFilePath(Context context, String subPath) {
        return getFilePath(context, subPath, true);
    }

    /**
     * With isFile false, a separator is appended, so subPath "img" gives "<filesDir>/img/".
     * Returns null if getFilesDir yields null.
     */
    public static String getFilePath(Context context, String subPath, boolean isFile) {
        File dataFolder = context.getApplicationContext().getFilesDir();
        String filePath = null;
        if (dataFolder != null) {
            filePath = dataFolder.getAbsolutePath() + File.separator + subPath;
            if (!isFile) {
                filePath += File.separator;
            }
        }
        return filePath;
    }

    /**
     * 获取文件的md5码
     *
     * @param file
     * @return
     */
    public static String getMd5(File file) {
        String value = "";
        // A null or nonexistent file returns "" without opening anything.
        if (file == null || !file.exists()) return value;
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // Reads in 1024-byte chunks, so a large file is never held in memory at once.
            while ((len = in.read(buffer, 0, buffer.length)) != -1) {
                digest.update(buffer, 0, len);
            }
            byte[] bytes = digest.digest();
            value = DigestUtil.toHexString2(bytes).toUpperCase();
        } catch (Exception e) {
            // The failure is uploaded and logged under code EP01B1. value is assigned only after a
            // complete digest, so "" is returned.
            ExceptionUtil.handleException(e, "EP01B1");
        } finally {
            FileUtil.closeStream(in);
        }

        return value;
    }

    /**
     * 获取文件的md5码
     *
     * @return
     */
    public static String getMd5(String filePath) {
        // A null or empty path returns "". Anything else is wrapped in a File and hashed by the
        // overload above.
        if (TextUtils.isEmpty(filePath)) return "";
        return getMd5(new File(filePath));
    }

}
