/*
 * Holds one image crop rectangle whose height, width, x and y arrive as strings under the JSON
 * keys named in the annotations. The int getters parse those strings on each call, and isValid
 * checks only that all four are present. Every method first asks PatchProxy, and if the proxy
 * result reports itself supported, that result replaces the method's own body.
 */
package com.netease.gl.geo.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.geo.util.ConvertUtils;
import com.netease.xcrash.Util;

import java.io.Serializable;

/**
 * 基础模型 图片裁剪
 *
 */
public class ImageCrop implements Serializable {
    /**
     * Passed to every PatchProxy.proxy call in this class, together with a per-method number.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("height")
    public String height;
    @SerializedName("width")
    public String width;
    @SerializedName("x")
    public String x;
    @SerializedName("y")
    public String y;

    /**
     * Parses the stored text with 0.0f as the fallback, then the int cast drops any fraction, so a
     * parsed 12.7 becomes 12 and -0.5 becomes 0. The other three getters follow the same steps.
     */
    public int getHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72976, new Class[0], Integer.TYPE);
        return result.isSupported ? ((Integer) result.result).intValue() : (int) ConvertUtils.convertToFloat(this.height, 0.0f);
    }

    public int getWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72977, new Class[0], Integer.TYPE);
        return result.isSupported ? ((Integer) result.result).intValue() : (int) ConvertUtils.convertToFloat(this.width, 0.0f);
    }

    public int getX() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72978, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return (int) ConvertUtils.convertToFloat(this.x, 0.0f);
    }

    public int getY() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72979, new Class[0], Integer.TYPE);
        return result.isSupported ? ((Integer) result.result).intValue() : (int) ConvertUtils.convertToFloat(this.y, 0.0f);
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so one missing field makes the crop invalid.
     * Only presence is checked, so text that does not parse as a number still counts as valid
     * here.
     */
    public boolean isValid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72975, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        boolean invalid = TextUtils.isEmpty(this.height) || TextUtils.isEmpty(this.width) || TextUtils.isEmpty(this.x) || TextUtils.isEmpty(this.y);
        return !invalid;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72980, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Each field value is preceded by a label produced by Util.d and followed by a quote, and
        // the last one also closes the brace.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(Util.d(""));
        stringBuilder.append(this.height);
        stringBuilder.append("'");
        stringBuilder.append(Util.d(""));
        stringBuilder.append(this.width);
        stringBuilder.append("'");
        stringBuilder.append(Util.d(""));
        stringBuilder.append(this.x);
        stringBuilder.append("'");
        stringBuilder.append(Util.d(""));
        stringBuilder.append(this.y);
        stringBuilder.append("'}");
        return stringBuilder.toString();
    }
}
