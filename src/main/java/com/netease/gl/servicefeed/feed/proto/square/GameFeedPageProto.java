/*
 * Requests a page of game feeds for one game role, identified by app key, server and role id, and
 * parses the reply as a list of GameFeedEntity. The constructor passes cursor, anchor and page
 * size straight to AbsFeedProto. requestGameFeeds is a shortcut that fixes the page size at 20.
 * packParams and requestGameFeeds defer to a patched version through PatchProxy when one is
 * active.
 */
package com.netease.gl.servicefeed.feed.proto.square;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicefeed.feed.db.entity.GameFeedEntity;
import com.netease.gl.servicefeed.feed.proto.AbsFeedProto;
import com.netease.xcrash.Util;

import java.util.List;

public class GameFeedPageProto extends AbsFeedProto<GameFeedEntity> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String appKey;
    private String server;
    private String roleId;

    public GameFeedPageProto(String appKey, String server, String roleId, Long cursor, Long anchor, int page_size) {
        super(cursor, anchor, page_size);
        this.appKey = appKey;
        this.server = server;
        this.roleId = roleId;
    }

    /**
     * Because the method is static, it passes null as the PatchProxy target and sets the static
     * flag to true. The long arguments are boxed to fit the Object array. For example,
     * requestGameFeeds(5L, 0L, k, s, r) builds the same object as new GameFeedPageProto(k, s, r,
     * 5L, 0L, 20).
     */
    public static GameFeedPageProto requestGameFeeds(long cursor, long anchor, String appKey, String server, String roleId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(cursor), new Long(anchor), appKey, server, roleId}, null, changeQuickRedirect, true, 106064, new Class[]{Long.TYPE, Long.TYPE, String.class, String.class, String.class}, GameFeedPageProto.class);
        return proxyResult.isSupported ? (GameFeedPageProto) proxyResult.result : new GameFeedPageProto(appKey, server, roleId, cursor, anchor, 20);
    }


    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public TypeToken<List<GameFeedEntity>> getTypeToken() {
        // This returns the shared token from GameFeedEntity instead of creating a new anonymous
        // one. Unlike packParams, it is not routed through PatchProxy.
        return GameFeedEntity.LIST_TYPE_TOKEN;
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 106065, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(params);
        // All three identifiers are always sent, and any null one is written as JSON null.
        params.addProperty(Util.d(""), appKey);
        params.addProperty(Util.d(""), server);
        params.addProperty(Util.d(""), roleId);

    }


}
