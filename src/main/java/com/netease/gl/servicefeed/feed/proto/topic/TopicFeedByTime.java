/*
 * Builds a time-paged request for a topic's feed. maxTime is handed to the base class and also
 * written into the body. packParams writes the topic, an optional type, the cursor, a fixed zero,
 * count and the quality flag. getTypeToken makes the reply parse as a list of FeedEntity.
 */
package com.netease.gl.servicefeed.feed.proto.topic;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.proto.AbsFeedProto;
import com.netease.xcrash.Util;

import java.util.List;

public class TopicFeedByTime extends AbsFeedProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String topicName;
    private int type;
    private long maxTime;
    private boolean filterByQuality;

    public TopicFeedByTime(String topicName, int type, long maxTime, boolean filterByQuality) {
        super(maxTime, 0L, 20);
        this.topicName = topicName;
        this.maxTime = maxTime;
        this.type = type;
        this.filterByQuality = filterByQuality;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public TypeToken<List<FeedEntity>> getTypeToken() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 106115, new Class[0], TypeToken.class);
        if (result.isSupported) {
            return (TypeToken<List<FeedEntity>>) result.result;
        }
        return new TypeToken<List<FeedEntity>>() {
        };
    }

    @Override
    public void packParams(JsonObject request) {
        if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 106114, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        String topic = TextUtils.isEmpty(topicName) ? "" : topicName;
        request.addProperty(Util.d(""), topic);
        // -1 stands for no type: the key is then omitted, and any other value, including 0, is
        // sent.
        if (type != -1) {
            request.addProperty(Util.d(""), type);
        }
        request.addProperty(Util.d(""), maxTime);
        // A constant zero is always written here, independent of the constructor arguments.
        request.addProperty(Util.d(""), 0);
        request.addProperty(Util.d(""), count);
        // The quality flag goes out as a JSON boolean.
        request.addProperty(Util.d(""), filterByQuality);
    }
}
