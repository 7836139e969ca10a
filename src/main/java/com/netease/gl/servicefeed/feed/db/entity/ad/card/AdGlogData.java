/*
 * Holds an ad payload parsed by Gson (feeds, topics, feed-to-topic links and user infos) and joins
 * them into GlogContent rows. parseGlogContent indexes the links by feed id, the topics by
 * normalized name and the users by uid. It then walks the feeds in order and keeps a feed only
 * when its id maps to a link whose topicName names a known topic and its uid names a known user.
 * Each kept row carries the appConfigEntity field. A non-empty result gets one extra trailing row
 * with a null feed, topic and user that holds the same config.
 */
package com.netease.gl.servicefeed.feed.db.entity.ad.card;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.topic.TopicEntity;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdGlogData {

    /**
     * Every PatchProxy.isSupport call in this class reads this field; when a call reports support,
     * the method body is skipped and accessDispatch's result is used instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("feeds")
    public List<FeedEntity> feeds;

    @SerializedName("topics")
    public List<TopicEntity> topics;

    @SerializedName("feedTopics")
    public List<FeedTopics> feedTopicsList;

    @SerializedName("userInfos")
    public List<UserInfoPojoProto> userInfoPojoProtos;

    /**
     * Without a SerializedName annotation, Gson matches this field by its own name;
     * parseGlogContent copies it into every row it builds.
     */
    public AppConfigEntity appConfigEntity;

    /**
     * The anonymous subclass keeps the full generic type AdCard<AdGlogData> at runtime, so Gson
     * can parse the nested data into this class.
     */
    public static final TypeToken<AdCard<AdGlogData>> RECOMMEND_TYPE_TOKEN = new TypeToken<AdCard<AdGlogData>>() {
    };

    @NonNull
    public List<GlogContent> parseGlogContent() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 104070, new Class[]{}, List.class)) {
            return (List<GlogContent>) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 104070, new Class[]{}, List.class);
        }
        // GlogContent数组里最后一项是feedEntity为null的空对象，记录AppConfigEntity。
        List<GlogContent> glogContents = new ArrayList<>();
        // If two links share a feedId, the later one overwrites the earlier, so a feed is joined
        // with the last topic listed for it.
        Map<String, FeedTopics> feedTopicsMap = new HashMap<>();
        if (feedTopicsList != null) {
            for (FeedTopics feedTopics : feedTopicsList) {
                if (feedTopics != null) {
                    feedTopicsMap.put(feedTopics.feedId, feedTopics);
                }
            }
        }
        Map<String, TopicEntity> topicsMap = new HashMap<>();
        if (topics != null) {
            for (TopicEntity topicEntity : topics) {
                // Topics with an empty normalizedName are dropped, because the lookup below uses
                // FeedTopics.topicName as the key and never queries an empty name.
                if (topicEntity != null && !TextUtils.isEmpty(topicEntity.normalizedName)) {
                    topicsMap.put(topicEntity.normalizedName, topicEntity);
                }
            }
        }
        Map<String, UserInfoPojoProto> userInfoPojoProtoMap = new HashMap<>();
        if (userInfoPojoProtos != null) {
            for (UserInfoPojoProto userInfoPojoProto : userInfoPojoProtos) {
                if (userInfoPojoProto != null) {
                    // If uids repeat, the last user info wins.
                    userInfoPojoProtoMap.put(userInfoPojoProto.getUid(), userInfoPojoProto);
                }
            }
        }
        if (feeds != null) {
            for (FeedEntity feedEntity : feeds) {
                if (feedEntity != null) {
                    String feedId = feedEntity.getId();
                    String feedUserId = feedEntity.getUid();
                    // A feed missing any link in the chain is dropped rather than added with
                    // nulls. For example, feed "f1" with uid "u1" appears only if feedTopics maps
                    // f1 to "t", a topic has normalizedName "t", and a user info has uid "u1".
                    if (!TextUtils.isEmpty(feedId)) {
                        FeedTopics feedTopics = feedTopicsMap.get(feedId);
                        String topicName = "";
                        if (feedTopics != null) {
                            topicName = feedTopics.topicName;
                        }
                        if (!TextUtils.isEmpty(topicName)) {
                            TopicEntity topicEntity = topicsMap.get(topicName);
                            if (topicEntity != null) {
                                if (!TextUtils.isEmpty(feedUserId)) {
                                    UserInfoPojoProto userInfoPojoProto = userInfoPojoProtoMap.get(feedUserId);
                                    if (userInfoPojoProto != null) {
                                        glogContents.add(new GlogContent(feedEntity,
                                                topicEntity,
                                                userInfoPojoProto,
                                                appConfigEntity));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The trailing config row is added only when at least one feed matched, so an empty result
        // stays empty. Its config is read from the last row, which holds the same appConfigEntity
        // as every other row.
        if (!glogContents.isEmpty()) {
            GlogContent glogContent = glogContents.get(glogContents.size() - 1);
            glogContents.add(new GlogContent(null, null, null,
                    glogContent.appConfigEntity));
        }
        return glogContents;
    }

    /**
     * One joined row. Only the trailing row that parseGlogContent appends has a null feed, topic
     * and user.
     */
    public static class GlogContent {

        public FeedEntity feedEntity;
        public TopicEntity topicEntity;
        public UserInfoPojoProto userInfoPojoProto;
        public AppConfigEntity appConfigEntity;

        public GlogContent(FeedEntity feedEntity,
                           TopicEntity topicEntity,
                           UserInfoPojoProto userInfoPojoProto,
                           AppConfigEntity appConfigEntity) {
            this.feedEntity = feedEntity;
            this.topicEntity = topicEntity;
            this.userInfoPojoProto = userInfoPojoProto;
            this.appConfigEntity = appConfigEntity;

        }
    }


    /**
     * Links one feed id to one topic name. The fields are package-private and are read here only
     * by parseGlogContent.
     */
    public static class FeedTopics {

        @SerializedName("feedId")
        String feedId;

        @SerializedName("topicName")
        String topicName;
    }
}
