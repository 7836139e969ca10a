/*
 * Fetches one topic column by id. packParams sends the column id, and unpackResults maps the
 * response object onto a TopicColumn. Callers read that TopicColumn through getTopicColumn once
 * the response has been processed.
 */
package com.netease.gl.servicefeed.feed.proto.topic;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.model.topic.TopicColumn;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

/**
 * 议题栏目信息接口
 */
public class TopicColumnProto extends GLApiProto {

    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;

    private String columnId;

    private TopicColumn mTopicColumn;

    public TopicColumnProto(String mColumnId) {
        this.columnId = mColumnId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    /**
     * This returns null until unpackResults has run, and it stays null if a patch skipped that
     * method.
     */
    public TopicColumn getTopicColumn() {
        return mTopicColumn;
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 106099,
                new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // With an empty or null id, no key is added. Base parameters are never added either,
        // because super.packParams is not called.
        if (TextUtils.isEmpty(columnId)) return;
        params.addProperty(Util.d(""), columnId);
    }

    @Override
    public void unpackResults(JsonObject results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 106100,
                new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each call replaces the previous TopicColumn rather than merging into it.
        mTopicColumn = JsonUtil.fromJson(results, TopicColumn.class);
    }
}
