/*
 * Holds one RGB colour step read from a JSON array. The constructor sets only r, g and b, so time
 * and step_time stay 0 unless the parser fills them. LIST_TYPE_TOKEN carries the generic
 * List<RgbItem> type that SecurityBioDetectGetTokenProto passes to JsonUtil.fromJson.
 */
package com.netease.gl.serviceshortvideo.ai.model;

import android.graphics.Color;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class RgbItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int r;
    public int g;
    public int b;
    public long time;
    public long step_time;
    public static final TypeToken<List<RgbItem>> LIST_TYPE_TOKEN = new TypeToken<List<RgbItem>>() {
    };

    public RgbItem(int r, int g, int b) {
        this.r = r;
        this.g = g;
        this.b = b;
    }

    /**
     * Color.rgb packs the channels as 0xAARRGGBB with alpha fixed at 0xFF. For example, r=255,
     * g=0, b=128 gives 0xFFFF0080.
     */
    public int getColor() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120149,
                new Class[0], int.class);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        return Color.rgb(r, g, b);
    }
}
