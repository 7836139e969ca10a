/*
 * Holds the single page link of a shared page and converts it to and from a one-property JSON
 * object text. It has no setter, so pageUrl changes only through the constructor or parse.
 */
package com.netease.gl.coreim.chat.share.model;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.share.interfaces.IShareExt;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.xcrash.Util;

public class ShareExtPage implements IShareExt {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String pageUrl;

    public ShareExtPage() {
    }

    public ShareExtPage(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    @Override
    public void parse(String data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 72031, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null or empty text keeps the current pageUrl.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            // Bad JSON or a non-object value throws before pageUrl is assigned; the catch logs it
            // and leaves the field as it was.
            JsonObject obj = new JsonParser().parse(data).getAsJsonObject();
            pageUrl = JsonUtil.getString(obj, Util.d(""));
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), Util.d(""), e);
        }
    }

    @Override
    public String convert() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72032, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            JsonObject jsonObject = new JsonObject();
            // A null pageUrl is written as JSON null, so the result always has this one key.
            jsonObject.addProperty(Util.d(""), pageUrl);
            return jsonObject.toString();
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), Util.d(""), e);
        }
        // Only reached after building the object throws.
        return null;
    }

    public String getPageUrl() {
        return pageUrl;
    }
}
