package com.netease.gl.glbase.util;

import java.util.ArrayDeque;

/** A small pool of byte buffers for stream copies, so that each read does not allocate anew. */
public final class ByteBufferPool {

    private static final int MAX_POOLED = 8;
    private static final ArrayDeque<byte[]> POOL = new ArrayDeque<>();

    private ByteBufferPool() {
    }

    /** A buffer at least size long. */
    public static byte[] obtain(int size) {
        synchronized (POOL) {
            for (byte[] buffer : POOL) {
                if (buffer.length >= size) {
                    POOL.remove(buffer);
                    return buffer;
                }
            }
        }
        return new byte[size];
    }

    public static void recycle(byte[] buffer) {
        if (buffer == null) {
            return;
        }
        synchronized (POOL) {
            if (POOL.size() < MAX_POOLED) {
                POOL.push(buffer);
            }
        }
    }
}
