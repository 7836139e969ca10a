/*
 * An InputStream wrapper that feeds each byte it reads into an MD5 digest, so a caller can hash a
 * stream while consuming it. The caller reads the stream to the end and then calls getMd5Digest
 * once.
 */
package com.netease.cloudmusic.reactnative.utils;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5CalculateInputStream extends FilterInputStream {

    private MessageDigest mDigest;

    public MD5CalculateInputStream(InputStream in) throws NoSuchAlgorithmException {
        super(in);
        mDigest = MessageDigest.getInstance("MD5");
    }

    public byte[] getMd5Digest() {
        // MessageDigest.digest() resets its state, so a second call returns the hash of nothing
        // read since.
        return mDigest.digest();
    }

    @Override
    public int read() throws IOException {
        int b = in.read();
        if (b != -1) {
            mDigest.update((byte) b);
        }
        return b;
    }

    @Override
    public int read(byte[] bytes, int off, int len) throws IOException {
        int r = in.read(bytes, off, len);
        if (r != -1) {
            // Only the r bytes actually read are hashed, not the whole requested len.
            mDigest.update(bytes, off, r);
        }
        return r;
    }

    @Override
    public void reset() throws IOException {
        synchronized (this) {
            try {
                // Starts a fresh digest before rewinding the wrapped stream, so bytes read after
                // reset are hashed from an empty state.
                mDigest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException ignored) {
            }
            in.reset();
        }
    }
}
