/*
 * Loads a topic's handpicked feed, paged by a sort cursor instead of the parent's start value.
 * packParams sends the topic name, the cursor and the square id when each is present, and the
 * count. unpackResults lets AbsFeedProto handle the response, then records the next cursor and
 * appends weight entries to feedWeightList. getNextHandpickedSort returns the latest cursor, which
 * a new instance can take as its handpickedSort.
 */
package com.netease.gl.servicefeed.feed.proto.topic;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedWeightEntity;
import com.netease.gl.servicefeed.feed.proto.AbsFeedProto;
import com.netease.xcrash.Util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 负责获取议题精选信息流数据
 */
public class TopicFeedByHandpicked extends AbsFeedProto {

    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;

    private String topicName;
    private String handpickedSort;
    private String nextHandpickedSort;
    private String squareId;
    /**
     * The list is created at construction and only appended to here, so it is never null. As a
     * CopyOnWriteArrayList, it gives each iteration a snapshot, so adds during iteration do not
     * disturb it.
     */
    private List<FeedWeightEntity> feedWeightList = new CopyOnWriteArrayList<>();

    public TopicFeedByHandpicked(String topicName, String handpickedSort, String squareId) {
        // packParams never calls super.packParams, so the parent's start value is not sent. Paging
        // relies on handpickedSort.
        super(0L, 0L, 20);
        this.topicName = topicName;
        this.handpickedSort = handpickedSort;
        this.squareId = squareId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public TypeToken<List<FeedEntity>> getTypeToken() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 106109,
                new Class[0], TypeToken.class);
        if (proxyResult.isSupported) {
            return (TypeToken<List<FeedEntity>>) proxyResult.result;
        }
        // A new anonymous TypeToken is built on each call, capturing List<FeedEntity> as the list
        // type handed to the parent.
        return new TypeToken<List<FeedEntity>>() {
        };
    }

    @Override
    public String api() {
        return Util.d("");

    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 106107,
                new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // Base parameters are skipped. The topic key is always sent, and it is empty when
        // topicName is null or empty.
        String topicParam = TextUtils.isEmpty(topicName) ? "" : topicName;
        params.addProperty(Util.d(""), topicParam);
        // The cursor key is omitted when handpickedSort is null or empty, as on a first page.
        if (!TextUtils.isEmpty(handpickedSort)) {
            params.addProperty(Util.d(""), handpickedSort);
        }
        if (!TextUtils.isEmpty(squareId)) {
            params.addProperty(Util.d(""), squareId);
        }
        // count comes from the parent and is sent as a string, not a number.
        params.addProperty(Util.d(""), String.valueOf(count));
    }

    @Override
    public void unpackResults(JsonObject results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 106108,
                new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(results);
        // Everything after the parent call is inside a catch-all. If the cursor entry is missing
        // or not a string, the exception stops processing, so nextHandpickedSort keeps its old
        // value and no weights are added.
        try {
            if (results == null || results.isJsonNull()) return;
            JsonElement nextHandPickSortJson = results.get(Util.d(""));
            nextHandpickedSort = nextHandPickSortJson.getAsString();

            // Weights are read only after the cursor. A response without this key leaves
            // feedWeightList unchanged.
            String key = Util.d("");
            if (!results.has(key)) return;
            List<FeedWeightEntity> feedWeightList = JsonUtil.fromJson(results.getAsJsonArray(key), new TypeToken<List<FeedWeightEntity>>() {});
            // A null or empty parsed list adds nothing, which keeps earlier weights intact.
            if (feedWeightList == null || feedWeightList.isEmpty()) {
                return;
            }
            // This appends rather than replaces, so weights from several responses on the same
            // instance accumulate.
            this.feedWeightList.addAll(feedWeightList);
        } catch (Exception ignored) {
        }
    }

    public List<FeedWeightEntity> getFeedWeightList() {
        return feedWeightList;
    }

    /**
     * This returns null until a response with a readable cursor has been parsed.
     */
    public String getNextHandpickedSort() {
        return nextHandpickedSort;
    }
}
