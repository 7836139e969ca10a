/*
 * Requests a list of FeedEntity items through the shared AbsFeedProto flow, with no cursor ids and
 * the largest possible page size. Parsing uses the list TypeToken built below, unless a patch
 * installed through PatchProxy supplies another one.
 */
package com.netease.gl.servicefeed.feed.proto;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.xcrash.Util;

import java.util.List;

public class FeedDraftProto extends AbsFeedProto<FeedEntity> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public FeedDraftProto() {
        // Both cursor ids are 0. Integer.MAX_VALUE is the largest value an int can hold, so this
        // side sets no practical cap on the number of items per request.
        super(0L, 0L, Integer.MAX_VALUE);
    }

    @Override
    public String api() {
        return Util.decode("");
    }

    @Override
    public TypeToken<List<FeedEntity>> getTypeToken() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 105358, new Class[0], TypeToken.class);
        if (result.isSupported) {
            return (TypeToken) result.result;
        }
        return new TypeToken<List<FeedEntity>>(){};
    }

}
