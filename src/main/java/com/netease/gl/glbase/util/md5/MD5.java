/*
 * Computes message digests of byte arrays, strings and files through java.security.MessageDigest
 * and renders them as hex through HexDump.toHex. The algorithm name passed to getInstance comes
 * from a call to com.netease.xcrash.Util.d. The byte-returning methods bytes, file and str print
 * errors and return null, and each Hex variant wraps one of them and passes null through.
 * getFileMD5 and getMD5 produce hex directly, and getMD5 and getStringMD5 rethrow failures as
 * RuntimeException rather than returning null. File reads go through a pooled buffer that is
 * handed back to ByteBufferPool in a finally block.
 */
package com.netease.gl.glbase.util.md5;

import com.netease.gl.glbase.util.ByteBufferPool;
import com.netease.gl.glbase.util.string.HexDump;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
    /**
     * Returns null for a null message or when getInstance rejects the algorithm name. Each call
     * creates a fresh MessageDigest, so no digest state is shared between calls.
     */
    public static byte[] bytes(final byte[] message) {
        byte[] result = null;
        if (message != null) {
            try {
                MessageDigest md = MessageDigest.getInstance(com.netease.xcrash.Util.d(""));
                result = md.digest(message);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static String bytesHex(final byte[] message) {
        String ret = null;
        final byte[] a = bytes(message);
        if (a != null) {
            ret = HexDump.toHex(a);
        }
        return ret;
    }

    /**
     * Streams the file in chunks and returns null on any Throwable, including a missing file.
     */
    public static byte[] file(final String filePath) {
        BufferedInputStream input = null;
        byte[] buffer = null;
        byte[] result = null;
        try {
            input = new BufferedInputStream(new FileInputStream(filePath));
            // The buffer is obtained only after the stream opens, so if opening throws it is still
            // null; the finally block checks for null before recycling.
            buffer = ByteBufferPool.obtain(4096);
            MessageDigest md = MessageDigest.getInstance(com.netease.xcrash.Util.d(""));
            int len;
            // The loop ends at end of stream, where read returns -1.
            while ((len = input.read(buffer)) > 0) {
                md.update(buffer, 0, len);
            }
            result = md.digest();
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }

            if (buffer != null) {
                ByteBufferPool.recycle(buffer);
            }
        }

        return result;
    }

    public static String fileHex(final String filePath) {
        String ret = null;
        final byte[] a = file(filePath);
        if (a != null) {
            ret = HexDump.toHex(a);
        }
        return ret;
    }

    /**
     * Works like file() but returns hex directly. The buffer is taken before the try, so the
     * finally block recycles it on every path through the try.
     */
    public static String getFileMD5(final String fileName) {
        String hex = null;
        final byte[] buffer = ByteBufferPool.obtain(4096);
        BufferedInputStream in = null;
        try {
            final MessageDigest digest = MessageDigest.getInstance(com.netease.xcrash.Util.d(""));
            in = new BufferedInputStream(new FileInputStream(fileName));
            int len;
            while ((len = in.read(buffer)) > 0) {
                digest.update(buffer, 0, len);
            }
            // The finally block closes the stream again, which covers the paths where an exception
            // skips this line.
            in.close();
            hex = HexDump.toHex(digest.digest());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ByteBufferPool.recycle(buffer);
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return hex;
    }

    /**
     * Unlike bytes(), a failure surfaces as a RuntimeException that keeps the original cause,
     * rather than as null.
     */
    public static String getMD5(final byte[] bytes) {
        String ret;
        try {
            final MessageDigest digest = MessageDigest.getInstance(com.netease.xcrash.Util.d(""));
            final byte[] md5FileBytes = digest.digest(bytes);
            ret = HexDump.toHex(md5FileBytes);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
        return ret;
    }

    public static String getStringMD5(final String str) {
        String ret = null;
        // Null or whitespace-only input returns null. A non-blank string is hashed untrimmed, so "
        // a " hashes all four characters.
        if (str != null && str.trim().length() >= 1) {
            try {
                // The charset name given to getBytes also comes from Util.d; an unknown charset
                // becomes a RuntimeException.
                ret = getMD5(str.getBytes(com.netease.xcrash.Util.d("")));
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e.getMessage(), e);
            }
        }
        return ret;
    }

    public static byte[] str(final String str) {
        return str(str, true);
    }

    /**
     * With trim true, surrounding whitespace is removed and a blank string yields null. With trim
     * false, the string is hashed as given, so "" still produces a digest. For example, " a "
     * hashes as "a" when trimmed and as " a " otherwise.
     */
    public static byte[] str(final String str, final boolean trim) {
        byte[] result = null;
        if (str != null) {
            final String dest = trim ? str.trim() : str;
            if (dest.length() != 0 || !trim) {
                try {
                    result = bytes(dest.getBytes(com.netease.xcrash.Util.d("")));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Hashes through str(str), which trims, so blank or null input gives null.
     */
    public static String strHex(final String str) {
        String ret = null;
        final byte[] a = str(str);
        if (a != null) {
            ret = HexDump.toHex(a);
        }
        return ret;
    }
}
