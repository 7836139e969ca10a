/*
 * Pages TimelineFeedsEntity items through AbsFeedProto, starting from a since id with no max id
 * and 20 items per page. packParams adds a direction string chosen by the up flag and wraps the
 * single option value in a JSON array. Parsing uses TimelineFeedsEntity.LIST_TYPE_TOKEN.
 */
package com.netease.gl.servicefeed.feed.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicefeed.feed.db.entity.TimelineFeedsEntity;
import com.netease.xcrash.Util;

import java.util.List;

public class FeedMomentsProto extends AbsFeedProto<TimelineFeedsEntity> {

    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean up;
    private String option;

    public FeedMomentsProto(Long sinceId, boolean up, String option) {
        super(sinceId,  null, 20);
        this.up = up;
        this.option = option;
    }

    @Override
    public String api() {
        return Util.decode("");
    }

    @Override
    public TypeToken<List<TimelineFeedsEntity>> getTypeToken() {
        return TimelineFeedsEntity.LIST_TYPE_TOKEN;
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 105368, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // true and false each pick one of two fixed decoded strings, so only those two direction
        // values can be sent.
        String dir = up ? Util.decode("") : Util.decode("");
        params.addProperty(Util.decode(""), dir);
        JsonArray options = new JsonArray();
        // A null option is still added, as JSON null, giving a one-element array.
        options.add(option);
        params.add(Util.decode(""), options);
    }
}
