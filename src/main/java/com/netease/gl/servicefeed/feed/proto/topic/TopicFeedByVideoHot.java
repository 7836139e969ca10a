/*
 * Builds a topic feed request whose only body field is the topic name. The all flag picks between
 * two endpoints in api(), and getTypeToken makes the reply parse as a list of FeedEntity. Both
 * base time arguments are zero, and no paging fields are written.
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

public class TopicFeedByVideoHot extends AbsFeedProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String topicName;
    private boolean all;

    public TopicFeedByVideoHot(String topicName, boolean all) {
        super(0L, 0L, 20);
        this.topicName = topicName;
        this.all = all;
    }

    @Override
    public String api() {
        // true picks the first endpoint and false the second. The body from packParams is the same
        // for both.
        return all ? Util.d("") : Util.d("");
    }

    @Override
    public TypeToken<List<FeedEntity>> getTypeToken() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 106117, new Class[0], TypeToken.class);
        if (result.isSupported) {
            return (TypeToken<List<FeedEntity>>) result.result;
        }
        return new TypeToken<List<FeedEntity>>() {
        };
    }

    @Override
    public void packParams(JsonObject request) {
        if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 106116, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty topic is replaced by an empty string, so the key is still present.
        String topic = TextUtils.isEmpty(topicName) ? "" : topicName;
        request.addProperty(Util.d(""), topic);
    }
}
