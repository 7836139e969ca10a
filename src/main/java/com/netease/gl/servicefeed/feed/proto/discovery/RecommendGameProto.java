/*
 * Requests one page of recommended games at 20 entries per page. It maps an array found under one
 * key of the response to a list of Data entries, each holding a square id. The page number comes
 * from the constructor and is sent together with the fixed count and a constant string value.
 * getData returns null until an object response has been unpacked.
 */
package com.netease.gl.servicefeed.feed.proto.discovery;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class RecommendGameProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String api() {
        return Util.d("");
    }

    /**
     * Page size sent with every request; changing it changes how many entries each page asks for.
     */
    private static final int COUNT = 20;

    @Override
    public void packParams(JsonObject object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 105898, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(object);
        // Both the key and the value are constants, so every request sends the same pair.
        object.addProperty(Util.d(""), Util.d(""));
        object.addProperty(Util.d(""), COUNT);
        // page is sent as passed in; this class neither checks its range nor decides whether it
        // starts at 0 or 1.
        object.addProperty(Util.d(""), page);
    }

    private List<Data> mData;

    public List<Data> getData() {
        return mData;
    }

    private int page;

    public RecommendGameProto(int page) {
        this.page = page;
    }

    @Override
    public void unpackResults(JsonObject object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 105899, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(object);
        // getAsJsonArray is called without a has check. In Gson a missing key yields null, which
        // is then passed to JsonUtil, while a non-array value throws ClassCastException out of
        // this method.
        mData = JsonUtil.fromJson(object.getAsJsonArray(Util.d("")), new TypeToken<List<Data>>() {
        });
    }

    /**
     * Each array element maps to one Data, which carries only a square id.
     */
    public static class Data {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String squareId;

        public String getSquareId() {
            return squareId;
        }

        public void setSquareId(String squareId) {
            this.squareId = squareId;
        }
    }
}
