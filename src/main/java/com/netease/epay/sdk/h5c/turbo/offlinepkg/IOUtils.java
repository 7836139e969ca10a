package com.netease.epay.sdk.h5c.turbo.offlinepkg;

import java.io.Closeable;

/**
 * Closes streams whose close errors don't matter (nulls are skipped).
 */
final class IOUtils {
    private IOUtils() {
    }

    static void closeQuietly(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable c : closeables) {
            if (c != null) {
                try {
                    c.close();
                } catch (Exception ignored) {
                    // nothing to do
                }
            }
        }
    }
}
