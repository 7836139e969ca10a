/*
 * Fetches recommended topics. action and tagId are optional filters, set through the setters
 * before the request is packed. unpackResults copies the base result's code and message into a new
 * TopicProtoResult and fills its data with each reply entry, parsed as a TopicEntity and marked as
 * recommended. getProtoResult returns null until a reply has been unpacked.
 */
package com.netease.gl.servicefeed.feed.proto.topic;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;
import com.netease.gl.servicefeed.feed.model.topic.TopicProtoResult;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class TopicRecommendProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String action;
    private String tagId;
    private TopicProtoResult<TopicEntity> protoResult;
    /**
     * This is set only by the constructor, and the no-argument constructor passes false.
     */
    private boolean addCommend = false;

    public TopicRecommendProto() {
        this(false);
    }

    public TopicRecommendProto(boolean addCommend) {
        this.addCommend = addCommend;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public TopicProtoResult<TopicEntity> getProtoResult() {
        return protoResult;
    }

    @Override
    public void packParams(JsonObject request) {
        if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 106124, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(request);
        // A null or empty filter is left out of the body instead of being sent empty.
        if (!TextUtils.isEmpty(action)) {
            request.addProperty(Util.d(""), action);
        }
        if (!TextUtils.isEmpty(tagId)) {
            request.addProperty(Util.d(""), tagId);
        }
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    @Override
    public void unpackResults(JsonArray array) {
        if (PatchProxy.proxy(new Object[]{array}, this, changeQuickRedirect, false, 106125, new Class[]{JsonArray.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(array);
        // A new result object is made on every unpack, replacing any earlier one.
        protoResult = new TopicProtoResult<>();
        protoResult.code = getResult().getCode();
        protoResult.message = getResult().getMessage();
        // A null or JSON-null array adds no entries, but code, message and isRecommendData are
        // still set.
        if (array != null && !array.isJsonNull()) {
            for (int i = 0; i < array.size(); i++) {
                // Each element must be a JSON object, because getAsJsonObject throws for anything
                // else.
                JsonObject jsonObject = array.get(i).getAsJsonObject();
                TopicEntity topic = new Gson().fromJson(jsonObject, TopicEntity.class);
                topic.isRecommend = true;
                // with addCommend the first topic is added twice
                if (addCommend && i == 0) {
                    // For a reply of A, B, C this gives data A, A, B, C.
                    protoResult.data.add(topic);
                }
                protoResult.data.add(topic);
            }
        }
        // The result is flagged as recommendation data even when the array was empty or null.
        protoResult.isRecommendData = true;
    }
}
