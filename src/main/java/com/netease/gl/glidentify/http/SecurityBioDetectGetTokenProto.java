/*
 * Holds a token, an array of action strings, a list of RgbItem colour steps and a mask flag, each
 * exposed only through a getter.
 */
package com.netease.gl.glidentify.http;

import android.graphics.Color;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class SecurityBioDetectGetTokenProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String token;
    private String[] actionInfo;
    protected List<RgbItem> rgbItemList;
    private boolean hasMask;

    /**
     * One colour step: r, g and b channel values plus two long timing fields.
     */
    public static class RgbItem {

        public long step_time;
        public long time;
        public int r;
        public int g;
        public int b;
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Packs the channels with full alpha through Color.rgb; e.g. r=255, g=128, b=0 gives
         * 0xFFFF8000.
         */
        public int getColor() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 75851, new Class[0], Integer.TYPE);
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
            return Color.rgb(r, g, b);
        }
    }

    public String[] getActionInfo() {
        return actionInfo;
    }

    public List<RgbItem> getRgbItemList() {
        return rgbItemList;
    }

    public String getToken() {
        return token;
    }

    public boolean isHasMask() {
        return hasMask;
    }
}
