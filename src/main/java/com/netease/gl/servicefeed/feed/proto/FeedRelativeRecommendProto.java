/*
 * Requests a page of 20 FeedEntity items for a given feed and square through AbsFeedProto, with
 * both cursor ids set to zero. packParams sends the feed id and square id. When SquareCache knows
 * the square, it also sends a one-element array holding that square's tag. The response list is
 * parsed with a FeedEntity list TypeToken.
 */
package com.netease.gl.servicefeed.feed.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.cache.SquareCache;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.xcrash.Util;

import java.util.List;

public class FeedRelativeRecommendProto extends AbsFeedProto<FeedEntity> {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String feedId;
    private String squareId;

    public FeedRelativeRecommendProto(String feedId, String squareId) {
        // The cursors are fixed at 0L and the page size at 20. The constructor arguments only fill
        // the request params.
        super(0L,  0L, 20);
        this.feedId = feedId;
        this.squareId = squareId;
    }

    @Override
    public String api() {
        return Util.decode("");
    }

    @Override
    public TypeToken<List<FeedEntity>> getTypeToken() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 105375, new Class[0], TypeToken.class);
        if (result.isSupported) {
            return (TypeToken) result.result;
        }
        return new TypeToken<List<FeedEntity>>(){};
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 105374, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both ids are added even when null, in which case Gson stores JSON null under the key.
        params.addProperty(Util.decode(""), feedId);
        params.addProperty(Util.decode(""), squareId);
        // If the cache lookup throws or returns null, the tag array is left out and the request
        // carries only the two ids.
        try {
            AppConfigEntity entity = SquareCache.getInstance().getSquare(squareId);
            if (entity != null) {
                JsonArray array = new JsonArray();
                array.add(entity.getTag());
                params.add(Util.decode(""), array);
            }
        }catch (Exception e){}
    }
}
