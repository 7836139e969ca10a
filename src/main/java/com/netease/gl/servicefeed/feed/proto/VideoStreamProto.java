/*
 * Builds the request body for a page of the video recommendation feed. The constructor stores feed
 * id bounds, paging keys and filters, and packParams writes them into the JSON body after the
 * parent's own parameters. Optional values are written only when present, while the page key is
 * always written. Responses are parsed as a list of FeedEntity through getTypeToken, and
 * isVideoRecommendFeed reports this request as a video recommendation feed.
 */
package com.netease.gl.servicefeed.feed.proto;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.xcrash.Util;

import java.util.List;

public class VideoStreamProto extends AbsFeedProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String ACTION_REFRESH = Util.d("");
    private final String ACTION_LOADMORE = Util.d("");

    private String mFid;
    private String lastFeedId;
    private String firstFeedId;
    private String queryFormLastPage;
    private String pageKey;
    private String tag;
    private String squareId;

    public VideoStreamProto(String mFid, String lastFeedId, String firstFeedId, String pageKey, String queryFormLastPage, String tag, String squareId) {
        super(0L, 0L, Integer.MAX_VALUE);
        this.mFid = mFid;
        this.lastFeedId = lastFeedId;
        this.firstFeedId = firstFeedId;
        this.pageKey = pageKey;
        this.queryFormLastPage = queryFormLastPage;
        this.tag = tag;
        this.squareId = squareId;
    }

    @Override
    public TypeToken<List<FeedEntity>> getTypeToken() {
        // If a runtime patch claims this method, its result is returned instead of the local
        // TypeToken.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 105478, new Class[0], TypeToken.class);
        return proxyResult.isSupported ? (TypeToken) proxyResult.result : new TypeToken<List<FeedEntity>>() {
        };
    }

    @Override
    public void packParams(JsonObject body) {
        // When a patch handles the call, the whole body is skipped, so nothing is added, not even
        // the parent's parameters.
        if (!PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 105479, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            super.packParams(body);
            // Paging direction depends on which feed id bound is present
            String type = null;
            // lastFeedId takes precedence, so when both bounds are set, type gets the first value,
            // although both ids are still written below.
            if (!TextUtils.isEmpty(this.lastFeedId)) {
                type = Util.d("");
            } else if (!TextUtils.isEmpty(this.firstFeedId)) {
                type = Util.d("");
            }
            // Only null is checked here, so an empty mFid is still sent, unlike the feed ids
            // below.
            if (this.mFid != null) {
                body.addProperty(Util.d(""), this.mFid);
            }
            if (!TextUtils.isEmpty(this.lastFeedId)) {
                body.addProperty(Util.d(""), this.lastFeedId);
            }
            if (!TextUtils.isEmpty(this.firstFeedId)) {
                body.addProperty(Util.d(""), this.firstFeedId);
            }
            // When neither bound is set, no type property is written at all.
            if (type != null) {
                body.addProperty(Util.d(""), type);
            }
            if (this.queryFormLastPage != null && !TextUtils.isEmpty(this.queryFormLastPage)) {
                body.addProperty(Util.d(""), this.queryFormLastPage);
            }
            if (!TextUtils.isEmpty(this.tag)) {
                // The single tag is sent wrapped in a one-element JSON array, so tag "x" becomes
                // ["x"].
                JsonArray ids = new JsonArray();
                ids.add(this.tag);
                body.add(Util.d(""), ids);
            }
            // This is written unconditionally; with a null pageKey, Gson's addProperty stores a
            // JSON null under this key.
            body.addProperty(Util.d(""), this.pageKey);
            if (!TextUtils.isEmpty(this.squareId)) {
                body.addProperty(Util.d(""), this.squareId);
            }
        }
    }

    @Override
    public boolean isVideoRecommendFeed() {
        return true;
    }

    @Override
    public String api() {
        return Util.d("");
    }
}
