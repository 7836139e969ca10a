/*
 * Immutable width and height pair used as a value: equality, hashing and aspect ratio are all
 * computed from the two ints.
 */
package com.netease.gl.serviceshortvideo.shortvideo.entity.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class Resolution implements Serializable {

    private final int width;
    private final int height;
    
    public static ChangeQuickRedirect changeQuickRedirect;

    public Resolution(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 120444, new Class[]{Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (this == obj) return true;
        // Comparing with getClass means a subclass instance never equals a plain Resolution, even
        // with the same size.
        if (obj == null || getClass() != obj.getClass()) return false;

        Resolution that = (Resolution) obj;

        return height == that.height && width == that.width;
    }

    @Override
    public int hashCode() {
        // Matches equals: 1080x1920 hashes to 31*1080+1920 = 35400.
        int result = width;
        result = 31 * result + height;
        return result;
    }

    public int height() {
        return height;
    }

    public float rate() {
        // Float division, so 1080x1920 gives 0.5625; a height of 0 yields Infinity or NaN instead
        // of throwing.
        return width * 1.0f / height;
    }

    public int width() {
        return width;
    }
}
