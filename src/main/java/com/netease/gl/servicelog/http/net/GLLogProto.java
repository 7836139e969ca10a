/*
 * Packs a list of log strings into one JSON array and posts it through GLLogClient. execute builds
 * the request from url(), takes the body from packLogList and the header from addHeaders, then
 * stores the HTTP status returned by proto for getCode to read. Subclasses can override url or
 * packLogList to change the target or the body.
 */
package com.netease.gl.servicelog.http.net;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.xcrash.Util;

import java.util.List;

public class GLLogProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stays 0 until execute has run; afterwards it holds the HTTP status, or -1 if the call failed
     * without a response.
     */
    private int code;

    private List<String> logStrings;

    public GLLogProto(List<String> logStrings) {
        this.logStrings = logStrings;
    }

    public final void execute(GLLogClient client) {
        if (PatchProxy.proxy(new Object[]{client}, this, changeQuickRedirect, false, 115102, new Class[]{GLLogClient.class}, Void.TYPE).isSupported) {
            return;
        }
        GLLogClient.Req request = GLLogClient.newRequest(url());
        request.setParams(packLogList());
        addHeaders(request);
        code = client.proto(request);
    }

    private void addHeaders(GLLogClient.Req request) {
        if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 115103, new Class[]{GLLogClient.Req.class}, Void.TYPE).isSupported) {
            return;
        }
        request.addHeader(Util.d(""), Util.d(""));
    }

    public String url() {
        return Util.d("");
    }


    public int getCode() {
        return code;
    }

    public JsonElement packLogList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115105, new Class[0], JsonElement.class);
        if (result.isSupported) {
            return (JsonElement) result.result;
        }
        JsonArray jsonArray = new JsonArray();
        packLogList(jsonArray);
        return jsonArray;
    }

    /**
     * Appends to params rather than replacing its contents, so a caller may pass an array that
     * already holds entries.
     */
    public void packLogList(final JsonArray params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 115104, new Class[]{JsonArray.class}, Void.TYPE).isSupported) {
            return;
        }
        ListUtils.foreach(logStrings, new ListUtils.Callback<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void hit(String info) {
                if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 115106, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    // Each string must itself be JSON; one that fails to parse is printed and
                    // skipped, so the array can end up with fewer entries than logStrings.
                    params.add(new JsonParser().parse(info));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
