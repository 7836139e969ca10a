/*
 * Requests the category list of one store and keeps the parsed categories. The store id from the
 * constructor is the only parameter added on top of the base ones. unpackResults swaps the initial
 * empty list for the list parsed from the reply array using the token that Category provides.
 */
package com.netease.gl.servicefeed.feed.proto.mall;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.bean.mall.Category;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class GetStoreCategoryProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String mStoreId;

    public GetStoreCategoryProto(String storeId) {
        mStoreId = storeId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    /**
     * Starts as an empty list, so getResponses is non-null before any reply. unpackResults
     * replaces this reference instead of filling the list.
     */
    private List<Category> responses = new ArrayList<Category>();

    public List<Category> getResponses() {
        return responses;
    }

    @Override
    public void packParams(JsonObject params) {
        // hot-patch hook
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 105970,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.packParams(params);
        params.addProperty(Util.d(""), mStoreId);
    }

    @Override
    public void unpackResults(JsonArray results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 105971,
                new Class[]{JsonArray.class}, void.class).isSupported) {
            return;
        }
        super.unpackResults(results);
        // Category.LIST_TYPE_TOKEN carries the full List<Category> type, which a plain class
        // literal could not express.
        responses = JsonUtil.fromJson(results, Category.LIST_TYPE_TOKEN);
    }
}
