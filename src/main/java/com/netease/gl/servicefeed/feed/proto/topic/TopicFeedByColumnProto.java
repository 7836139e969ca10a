/*
 * Loads a topic column's feed page by page. The parent AbsFeedProto holds the paging values and
 * receives FeedEntity.LIST_TYPE_TOKEN as its item type. This class only adds the column id to the
 * parent's parameters.
 */
package com.netease.gl.servicefeed.feed.proto.topic;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.proto.AbsFeedProto;
import com.netease.xcrash.Util;

import java.util.List;

/**
 * 负责话题栏目信息流数据加载
 */
public class TopicFeedByColumnProto extends AbsFeedProto<FeedEntity> {

    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;

    private String columnId;

    public TopicFeedByColumnProto(String columnId, Long start) {
        // It passes the caller's start, 0L and 20 to the parent. The handpicked feed proto passes
        // the same 0L and 20 but a fixed start of 0L.
        super(start, 0L, 20);
        this.columnId = columnId;
    }

    @Override
    public TypeToken<List<FeedEntity>> getTypeToken() {
        return FeedEntity.LIST_TYPE_TOKEN;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 106106,
                new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(params);
        // A null or empty id is sent as an empty string, so the key is always present.
        String columnIdParam = TextUtils.isEmpty(columnId) ? "" : columnId;
        params.addProperty(Util.d(""), columnIdParam);
    }
}
