package com.netease.gl.gifwatermark.gif;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import com.waynejo.androidndkgif.GifImage;

import java.util.Iterator;

/**
 * Iterates over the images (frames) of a GIF, one {@link GifImage} per step.
 */
public abstract class GifImageIterator implements Iterator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract boolean hasNext();

    /**
     * Retrieves the <b>next</b> GifImage in the iteration.
     */
    public abstract GifImage nextGifImage();

    public Object next() {
        PatchProxyResult proxy0 = PatchProxy.proxy(new Object[0], this, GifImageIterator.changeQuickRedirect, false, 73051, new Class[0], Object.class);
        return proxy0.isSupported ? proxy0.result : nextGifImage();
    }

    /**
     * Unsupported operation.
     *
     * @throws UnsupportedOperationException unconditionally
     */
    public void remove() {
        if (!PatchProxy.proxy(new Object[0], this, GifImageIterator.changeQuickRedirect, false, 73050, new Class[0], Void.TYPE).isSupported) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Closes this GifImageIterator.
     */
    public abstract void close();
}
