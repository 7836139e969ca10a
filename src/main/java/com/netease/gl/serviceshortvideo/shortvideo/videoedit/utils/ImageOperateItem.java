/*
 * Records whether an image was cut or mosaicked, and maps each flag to one of two strings from
 * Util.d.
 */
package com.netease.gl.serviceshortvideo.shortvideo.videoedit.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.xcrash.Util;

public class ImageOperateItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public fields, so they can be set directly as well as through the setters.
     */
    public boolean hasCut;
    public boolean hasUseMosaic;

    public String getCutStatus() {
        return this.hasCut ? Util.d("") : Util.d("");
    }

    public String getMosaicStatus() {
        return this.hasUseMosaic ? Util.d("") : Util.d("");
    }

    public void setHasCut(boolean hasCut) {
        this.hasCut = hasCut;
    }

    public void setHasUseMosaic(boolean hasUseMosaic) {
        this.hasUseMosaic = hasUseMosaic;
    }
}
