/*
 * Hashes byte arrays, file contents and strings with MessageDigest, using an algorithm name from
 * Util.d, and renders the result with HexDump.toHex. getStringMD5 encodes non-blank text with a
 * charset name from Util.d and delegates to getMD5. getMD5 and getStringMD5 rethrow failures as
 * RuntimeException. getStreamMD5 instead logs the failure and returns null.
 */
package com.netease.gl.coreim.utils;

import android.util.Log;

import com.netease.gl.glbase.util.string.HexDump;
import com.netease.xcrash.Util;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class MD5 {
    public static String getMD5(byte[] bytes) {
        try {
            String hex = HexDump.toHex(MessageDigest.getInstance(Util.d("")).digest(bytes));
            return hex;
        } catch (Exception e) {
            // The checked exception is wrapped as unchecked, keeping its message and cause, so
            // callers never receive null from this method.
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    public static String getStreamMD5(String path) {
        String result = null;
        BufferedInputStream stream = null;
        // Computed before the try block so the same log message is available in both the catch and
        // the finally block.
        String message = Util.d("");
        byte[] buffer = new byte[4096];
        try {
            String algorithm = Util.d("");
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            stream = new BufferedInputStream(
                    new FileInputStream(path));
            int read = 0;
            // The loop stops when read returns -1 at end of stream; each chunk of up to 4096 bytes
            // goes straight into the digest.
            while ((read = stream.read(buffer)) > 0)
                digest.update(buffer, 0, read);
            stream.close();
            result = HexDump.toHex(digest.digest());
        } catch (Exception e) {
            String tag = MD5.class.getSimpleName();
            // A missing file, an unknown algorithm or an I/O error is only logged, and result
            // stays null.
            Log.e(tag, message, e);
        } finally {
            if (stream != null){
                try {
                    stream.close();
                } catch (Exception closeException) {
                    String tag = MD5.class.getSimpleName();
                    Log.e(tag, message, closeException);
                }
            }
        }
        return result;
    }

    public static String getStringMD5(String text) {
        // Text that trims to empty, such as "   ", returns null instead of a hash.
        if ((text == null) || (text.trim().length() < 1))
            return null;
        try {
            String hex = getMD5(text.getBytes(Util.d("")));
            return hex;
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }
}
