/*
 * Describes one paged request for a store's hot-sale products and holds the parsed reply. The
 * constructor fixes the store id and page. packParams writes them into the request object after
 * the base fields. unpackResults turns the returned JSON array into a Product list, which
 * getResponses exposes, so callers read it only after the reply has been unpacked.
 */
package com.netease.gl.servicefeed.feed.proto.mall;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.bean.mall.Product;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class GetHotSaleListProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String mStoreId;
    private long mPage;
    /**
     * Stays null until unpackResults assigns it, so getResponses returns null before a reply has
     * been processed.
     */
    private List<Product> mProductList;

    public GetHotSaleListProto(String storeId, long page) {
        mStoreId = storeId;
        mPage = page;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public List<Product> getResponses() {
        return mProductList;
    }

    @Override
    public void packParams(JsonObject params) {
        // hot-patch hook
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 105966,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            // A patch that reports the call as supported has taken it over, so the normal packing
            // below is skipped.
            return;
        }
        // Base parameters go in first. A later addProperty with the same key would replace a base
        // value in the JsonObject.
        super.packParams(params);
        params.addProperty(Util.d(""), mStoreId);
        params.addProperty(Util.d(""), mPage);
    }

    @Override
    public void unpackResults(JsonArray results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 105967,
                new Class[]{JsonArray.class}, void.class).isSupported) {
            return;
        }
        super.unpackResults(results);
        mProductList = JsonUtil.fromJson(results, new TypeToken<List<Product>>() {
        });
    }
}
