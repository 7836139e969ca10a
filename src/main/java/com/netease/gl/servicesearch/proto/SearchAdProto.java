/*
 * Requests ad data for a keyword. packParams sends the keyword and a limit, and unpackResults
 * converts the response array into a list of AdData, which getList returns. getList gives null
 * until a response has been unpacked.
 */
package com.netease.gl.servicesearch.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class SearchAdProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    //关键词接口
    private String keyword;
    private int limit;

    private List<AdData> mList;

    public SearchAdProto(String keyword, int limit) {
        this.keyword = keyword;
        this.limit = limit;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public List<AdData> getList() {
        return mList;
    }

    @Override
    public void packParams(JsonObject root) {
        if (PatchProxy.proxy(new Object[]{root}, this, changeQuickRedirect, false, 119578, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(root);
        // A null keyword is sent as an empty string, so the parameter is always present.
        String key = keyword == null ? "" : keyword;
        root.addProperty(Util.d(""), key);
        root.addProperty(Util.d(""), limit);
    }

    @Override
    public void unpackResults(JsonArray resp) {
        if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 119579, new Class[]{JsonArray.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(resp);
        // The anonymous TypeToken subclass keeps the full generic type List<AdData> available at
        // runtime, so JsonUtil can build AdData elements. Each unpack replaces the whole list.
        mList = JsonUtil.fromJson(resp, new TypeToken<List<AdData>>() {
        });
    }
}
