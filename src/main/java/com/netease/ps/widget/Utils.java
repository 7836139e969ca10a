/*
 * Static helpers for reading asset files into bytes, formatting times, hex encoding and decoding,
 * MD5 and HMAC-SHA1 digests, and secure random bytes. getFileContentFromAsset reads through
 * inputStreamToByteArray, and unhexlify reverses hexlify. None of the methods keeps state between
 * calls.
 */
package com.netease.ps.widget;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.format.Time;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Utils {
    /**
     * Returns null when the asset cannot be opened or read; try-with-resources closes the stream
     * either way.
     */
    public static byte[] getFileContentFromAsset(final Context context, String path) {
        AssetManager assets = context.getAssets();
        byte[] data = null;
        // noinspection AlibabaAndroidAssetFileOpen
        try (InputStream in = assets.open(path)) {
            data = inputStreamToByteArray(in);
        } catch (IOException ignored) {
        }
        return data;
    }

    /**
     * The US locale keeps day and month names in English whatever the device locale, and the GMT
     * zone gives the fixed form that HTTP date headers use.
     */
    public static String getHttpTime(Calendar c) {
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        sdf.format(c.getTime());
        return sdf.format(c.getTime());
    }

    /**
     * Each byte is masked to 0..255 and padded to two lowercase digits: byte -1 becomes "ff", and
     * byte 10 becomes "a" padded to "0a".
     */
    public static String hexlify(byte[] data) {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            if (Integer.toHexString(0xFF & data[i]).length() == 1) {
                result.append("0");
            }
            result.append(Integer.toHexString(0xFF & data[i]));
        }
        return result.toString();
    }

    /**
     * Any failure during key setup or MAC computation is rethrown unchecked, so callers get either
     * the 20-byte MAC or an exception.
     */
    public static byte[] hmacSha1(byte[] text, byte[] key) {
        try {
            SecretKeySpec spec = new SecretKeySpec(key, "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(spec);
            return mac.doFinal(text);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads in 16 KiB chunks until read returns -1 at end of stream. The stream is not closed
     * here, so the caller still owns it.
     */
    public static byte[] inputStreamToByteArray(InputStream inputStream) throws IOException {
        ByteArrayOutputStream boutput = new ByteArrayOutputStream();
        byte[] buf = new byte[16384];
        int len = 0;
        while ((len = inputStream.read(buf, 0, buf.length)) != -1) {
            boutput.write(buf, 0, len);
        }
        boutput.flush();
        return boutput.toByteArray();
    }

    /**
     * Returns null only if the platform lacks MD5; otherwise returns the 16-byte digest.
     */
    public static byte[] md5(byte[] text) {
        byte[] result = null;
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return result;
        }
        digest.update(text);
        result = digest.digest();
        return result;
    }

    /**
     * A new SecureRandom is created on each call; a negative n throws when the array is allocated.
     */
    public static byte[] random(int n) {
        SecureRandom random = new SecureRandom();
        byte[] bytes = new byte[n];
        random.nextBytes(bytes);
        return bytes;
    }

    @SuppressWarnings("UnusedDeclaration")
    public static String strftime(String fmt) {
        return strftime(fmt, null);
    }

    /**
     * time is in milliseconds since the epoch, with null meaning now; fmt uses Time's
     * strftime-style codes in the default time zone.
     */
    public static String strftime(String fmt, Long time) {
        Time t = new Time();
        t.set(time == null ? System.currentTimeMillis() : time);
        return t.format(fmt);
    }

    /**
     * Each pair of hex digits becomes one byte, so "0a" gives (0 << 4) + 10 = 10. The string must
     * have an even length, or charAt(i + 1) runs past the end.
     */
    public static byte[] unhexlify(String hex) {
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < hex.length(); i += 2) {
            b[i / 2] =
                    (byte) ((Character.digit(hex.charAt(i), 16) << 4) + Character.digit(
                            hex.charAt(i + 1), 16));
        }
        return b;
    }
}
