/*
 * Builds the request for one page of feed entries, sending a page number, a fixed page size of 20
 * and optional zone, tag and equipment filters. Parsing of the reply is left to AbsFeedProto,
 * which getTypeToken tells to read a list of FeedEntity.
 */
package com.netease.gl.servicefeed.feed.proto.cbg;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.proto.AbsFeedProto;
import com.netease.xcrash.Util;

import java.util.List;

public class CbgProductListProto extends AbsFeedProto<FeedEntity> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final static int DEFAULT_SIZE = 20;

    private final String cbgZoneId;
    private final String cbgTag;
    private final JsonObject equips;
    private final int page;

    public CbgProductListProto(String cbgZoneId, String cbgTag, JsonObject equips, int page) {
        super(null, null, DEFAULT_SIZE);
        this.cbgZoneId = cbgZoneId;
        this.cbgTag = cbgTag;
        this.equips = equips;
        this.page = page;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public TypeToken<List<FeedEntity>> getTypeToken() {
        return FeedEntity.LIST_TYPE_TOKEN;
    }

    @Override
    public void packParams(JsonObject obj) {
        // When a Robust patch reports that it supports this method, the patch does the packing and
        // the rest of this body is skipped.
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 105515, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(obj);
        obj.addProperty(Util.d(""), page);
        obj.addProperty(Util.d(""), DEFAULT_SIZE);
        // A null or empty zone id or tag is left out of the request rather than sent as an empty
        // value.
        if (!TextUtils.isEmpty(cbgZoneId)) {
            obj.addProperty(Util.d(""), cbgZoneId);
        }
        if (!TextUtils.isEmpty(cbgTag)) {
            obj.addProperty(Util.d(""), cbgTag);
        }
        // The equipment filter is added as a nested JSON object, and only when it is non-null.
        if (equips != null) {
            obj.add(Util.d(""), equips);
        }
    }
}
