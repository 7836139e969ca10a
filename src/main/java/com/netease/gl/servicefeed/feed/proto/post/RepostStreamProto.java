/*
 * Fetches one page of the reposts of a feed and collects the returned feeds and user records. The
 * request carries the feed's id and owner uid together with a time window and a count.
 * unpackResults appends the parsed FeedEntity items to a list that getFeedEntityList filters
 * through FeedUtils on every call, and it replaces the user list. Before unpackResults runs, the
 * feed list is empty and the user list is null.
 */
package com.netease.gl.servicefeed.feed.proto.post;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.helper.FeedUtils;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RepostStreamProto extends GLApiProto {
    private static final String KEY_FEEDS = "feeds";
    public static ChangeQuickRedirect changeQuickRedirect;

    public String feedUid;
    public String feedId;
    // 为了分页请求需要
    public long maxTime;
    public long minTime;
    public int count;

    /**
     * CopyOnWriteArrayList lets another thread iterate the list while unpackResults appends to it,
     * without a ConcurrentModificationException.
     */
    private List<FeedEntity> feedEntityList = new CopyOnWriteArrayList<>();
    private List<? extends UserInfo> userInfoList;

    public RepostStreamProto(String feedId, String feedUid, long maxTime, long minTime, int count) {
        this.feedId = feedId;
        this.feedUid = feedUid;
        this.maxTime = maxTime;
        this.minTime = minTime;
        this.count = count;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public List<FeedEntity> getFeedEntityList() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 106027, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // Filtering runs over the whole accumulated list on each call, so the result reflects
        // FeedUtils at the time of the call, not at unpack time.
        return FeedUtils.getInstance().filterInvalidFeeds(feedEntityList);
    }

    public List<? extends UserInfo> getUserInfoList() {
        return userInfoList;
    }

    @Override
    public void packParams(JsonObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 106025, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // All five fields are sent as they are, with no defaults. Gson adds a null feedUid or
        // feedId as a JSON null.
        jsonObject.addProperty(Util.d(""), feedUid);
        jsonObject.addProperty(Util.d(""), feedId);
        jsonObject.addProperty(Util.d(""), maxTime);
        jsonObject.addProperty(Util.d(""), minTime);
        jsonObject.addProperty(Util.d(""), count);
    }

    @Override
    public void unpackResults(JsonObject results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 106026, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        if (results.has(Util.d(""))) {
            // addAll appends instead of replacing, so if the same instance unpacks more than one
            // reply, the feeds from all of them accumulate.
            feedEntityList.addAll(JsonUtil.fromJson(results.getAsJsonArray(Util.d("")), new TypeToken<List<FeedEntity>>() {
            }));
        }
        if (results.has(Util.d(""))) {
            userInfoList = JsonUtil.fromJson(results.getAsJsonArray(Util.d("")), UserInfoPojoProto.LIST_TYPE_TOKEN);
        } else {
            userInfoList = new ArrayList<>(0);
        }
    }
}
