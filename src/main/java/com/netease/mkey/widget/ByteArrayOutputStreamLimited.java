package com.netease.mkey.widget;

import java.io.ByteArrayOutputStream;

/**
 * A byte stream that keeps at most maxSize bytes: what goes beyond is dropped and the stream
 * reports itself overflown.
 */
public class ByteArrayOutputStreamLimited extends ByteArrayOutputStream {

    private int mMaxSize = Integer.MAX_VALUE;

    private boolean mOverflown;

    public void setMaxSize(int maxSize) {
        mMaxSize = maxSize;
    }

    public boolean isOverflown() {
        return mOverflown;
    }

    @Override
    public synchronized void write(int b) {
        if (count + 1 > mMaxSize) {
            mOverflown = true;
            return;
        }
        super.write(b);
    }

    @Override
    public synchronized void write(byte[] b, int off, int len) {
        if (count + len > mMaxSize) {
            mOverflown = true;
            return;
        }
        super.write(b, off, len);
    }
}
