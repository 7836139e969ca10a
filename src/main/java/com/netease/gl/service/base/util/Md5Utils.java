/*
 * Computes a digest of a file's contents and returns it as hex text. md5File streams the file
 * through a MessageDigest in fixed-size chunks, formats the digest, and closes the file through
 * closeQuietly on both the return path and the error path.
 */
package com.netease.gl.service.base.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.security.MessageDigest;

public class Md5Utils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Closes the resource if it is non-null and discards any IOException, so a failed close cannot
     * replace the digest result or the exception already being thrown.
     */
    static void closeQuietly(Closeable closeable) {
        if (PatchProxy.proxy(new Object[]{closeable}, null, changeQuickRedirect, true, 92024, new Class[]{Closeable.class}, Void.TYPE).isSupported) {
            return;
        }
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    public static String md5File(File file) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 92023, new Class[]{File.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        RandomAccessFile randomAccessFile = null;
        try {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance(Util.d(""));
                randomAccessFile = new RandomAccessFile(file, Util.d(""));
                // Reads the file in 2,097,152-byte (2 MiB) chunks; only the first read bytes of
                // each chunk reach the digest, so a short final read adds no stale bytes from the
                // previous chunk.
                byte[] buffer = new byte[2097152];
                while (true) {
                    int read = randomAccessFile.read(buffer);
                    if (read == -1) {
                        // Signum 1 makes the digest bytes a non-negative number, and toString(16)
                        // drops leading zero digits, so the loop below prepends the Util.d string
                        // until the text is at least 32 characters long.
                        BigInteger bigInteger = new BigInteger(1, messageDigest.digest());
                        StringBuilder builder = new StringBuilder(bigInteger.toString(16));
                        while (builder.length() < 32) {
                            builder.insert(0, Util.d(""));
                        }
                        String hash = builder.toString();
                        closeQuietly(randomAccessFile);
                        return hash;
                    }
                    messageDigest.update(buffer, 0, read);
                }
            } catch (Exception e) {
                // Checked failures such as an unknown algorithm, a missing file or a read error
                // are wrapped as unchecked; the outer catch then closes the file and rethrows.
                throw new RuntimeException(e);
            }
        } catch (Throwable throwable) {
            closeQuietly(randomAccessFile);
            throw throwable;
        }
    }
}
