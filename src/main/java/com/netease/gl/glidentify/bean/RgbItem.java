/*
 * Holds one RGB colour sample with two long timing fields, and converts its components to an
 * Android colour int.
 */
package com.netease.gl.glidentify.bean;

import android.graphics.Color;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RgbItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long step_time;
    public int r;
    public int g;
    public int b;
    public long time;

    public RgbItem(int r, int g, int b) {
        this.r = r;
        this.g = g;
        this.b = b;
    }

    public RgbItem() {
    }

    public int getColor() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 75721, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Color.rgb sets alpha to 0xFF, so r=255, g=0, b=0 gives 0xFFFF0000, and a no-arg instance
        // gives opaque black.
        return Color.rgb(r, g, b);
    }
}
