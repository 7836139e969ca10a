/*
 * Fetches a page of topics for a user. packParams writes a page size of 20, the maxTime cursor, a
 * fixed zero and the uid. unpackResults then turns the reply array into TopicEntity objects, which
 * getTopicEntities returns. Until a reply is unpacked, the getter returns an empty list rather
 * than null.
 */
package com.netease.gl.servicefeed.feed.proto.topic;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.Collections;
import java.util.List;

public class TopicListProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private long maxTime;
    /**
     * Collections.emptyList() is immutable, so callers must not add to it before a reply replaces
     * it.
     */
    private List<TopicEntity> topicEntities = Collections.emptyList();
    private String uid;

    public TopicListProto(String uid, long maxTime) {
        this.maxTime = maxTime;
        this.uid = uid;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public List<TopicEntity> getTopicEntities() {
        return topicEntities;
    }

    @Override
    public void packParams(JsonObject request) {
        if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 106119, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(request);
        // The page size is fixed here, not taken from a constructor argument.
        request.addProperty(Util.d(""), 20);
        request.addProperty(Util.d(""), maxTime);
        request.addProperty(Util.d(""), 0);
        // A null or empty uid is sent as an empty string.
        String user = TextUtils.isEmpty(uid) ? "" : uid;
        request.addProperty(Util.d(""), user);
    }

    @Override
    public void unpackResults(JsonArray array) {
        if (PatchProxy.proxy(new Object[]{array}, this, changeQuickRedirect, false, 106120, new Class[]{JsonArray.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(array);
        // The parsed list replaces the old one outright. What JsonUtil.fromJson returns for a null
        // or odd array decides what getTopicEntities then yields.
        topicEntities = JsonUtil.fromJson(array, new TypeToken<List<TopicEntity>>() {
        });
    }
}
