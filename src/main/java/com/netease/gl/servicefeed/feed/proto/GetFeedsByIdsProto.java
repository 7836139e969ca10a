/*
 * Requests feeds for a given list of ids. The base feed proto is built with no cursors and a count
 * of 20, and packParams adds the ids as a JSON array. getTypeToken tells the base class to parse
 * the response list as FeedEntity items.
 */
package com.netease.gl.servicefeed.feed.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.xcrash.Util;

import java.util.List;

public class GetFeedsByIdsProto extends AbsFeedProto<FeedEntity> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int VALUE_DEFAULT=30;

    private List<String> mFeedIds;

    public GetFeedsByIdsProto(List<String> ids){
        // Both cursors are null, and the count passed is 20, not VALUE_DEFAULT.
        super(null, null, 20);
        this.mFeedIds=ids;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public TypeToken<List<FeedEntity>> getTypeToken() {
        // A patched method may supply its own token; otherwise a new anonymous subclass captures
        // the List<FeedEntity> generic type for parsing.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 105400, new Class[0], TypeToken.class);
        if (result.isSupported) {
            return (TypeToken) result.result;
        }
        return new TypeToken<List<FeedEntity>>() {
        };
    }

    @Override
    public void packParams(JsonObject post) {
        if (PatchProxy.proxy(new Object[]{post}, this, changeQuickRedirect, false, 105399, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(post);
        // A null or empty id list leaves the ids key out entirely instead of sending an empty
        // array; ids [a, b] are sent as ["a","b"] in that order.
        if (mFeedIds != null && mFeedIds.size() != 0) {
            JsonArray jsonIds = new JsonArray();
            for (String id : this.mFeedIds) {
                jsonIds.add(id);
            }
            post.add(Util.d(""), jsonIds);
        }
    }
}
