/*
 * Turns a feed API response into typed feed items, recommendation and ad cards, and user infos,
 * and adds optional paging bounds and a count to the outgoing request. unpackResults runs in a
 * fixed order: it parses the feeds, drops invalid ones, attaches the shared ext and per-feed
 * recommend data, caches topic and user info, then parses each card by its type string, removes
 * nulls and filtered types, and sorts the cards. Subclasses supply the list TypeToken and can turn
 * on the stick-feed and video-recommend hooks. Results stay in CopyOnWriteArrayList fields that
 * callers read through the getters after unpacking.
 */
package com.netease.gl.servicefeed.feed.proto;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.servicefeed.feed.ad.AdUtils;
import com.netease.gl.servicefeed.feed.cache.TopicInfoCache;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedProtoExt;
import com.netease.gl.servicefeed.feed.db.entity.FeedRecommendData;
import com.netease.gl.servicefeed.feed.db.entity.ad.AdType;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdBannerData;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCard;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCcLiveData;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCcLiveNewData;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdDebateData;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdFeedData;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdFeedDataWithIndexMap;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdGlogData;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdGroupRecommendData;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdPopupWindowData;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdRelationUserListData;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdSquareData;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdTopVideosData;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdTopicData;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdUseListData;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicefeed.feed.helper.FeedUtils;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import com.netease.xcrash.Util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * T must implement IFeed. Most per-item work in unpackResults applies only to items that are also
 * FeedEntity; other IFeed types pass through untouched.
 */
public abstract class AbsFeedProto<T extends IFeed> extends GLApiProto {
    protected static final String KEY_COUNT = "count";
    protected static final String KEY_EXT = "";

    protected static final String KEY_RECOMMEND = "cards";
    protected static final String KEY_RECOMMEND_DATA = "recommendData";
    protected static final String KEY_STICK_FEED = "topFeed";
    private static final String KEY_FEEDS = "feeds";
    private static final String KEY_MAX_TIME = "maxTime";
    private static final String KEY_MIN_TIME = "minTime";
    private static final String KEY_SQUARE_ID = "squareId";
    private static final String KEY_LAST_COMMENT_TIME = "lastCommentTime";
    private static final String KEY_USER_INFOS = "userInfos";


    /**
     * A null bound means the field is left out of the request; it is not sent as zero or null.
     */
    private Long maxTime = null;
    private Long minTime = null;
    /**
     * Sent only when positive, so the default 0 lets the server choose the page size.
     */
    protected int count = 0;
    /**
     * Filled from the top-level user info array and from the user lists carried inside feed-style
     * cards, so the same user can appear more than once.
     */
    protected List<UserInfoPojoProto> userInfoList = new CopyOnWriteArrayList<>();
    private FeedProtoExt ext;
    /**
     * Stays 0 unless the response carries the comment-time key.
     */
    public long lastCommentTime;
    /**
     * Raw AdCard list, because one response mixes cards whose payload types differ.
     */
    private List<AdCard> recommendCards = new CopyOnWriteArrayList<>();
    protected List<T> feedList = new CopyOnWriteArrayList<>();
    /**
     * Only holds recommend data while unpackResults matches it to feeds; it is cleared once
     * matching is done.
     */
    protected List<FeedRecommendData> feedRecommentData = new CopyOnWriteArrayList<>();

    public AbsFeedProto() {
    }


    /**
     * Either bound may be null, and a count of 0 or less is treated as unset; see packParams.
     */
    public AbsFeedProto(Long maxTime, Long minTime, int count) {
        this.maxTime = maxTime;
        this.minTime = minTime;
        this.count = count;
    }

    /**
     * Hook that subclasses override to return true so the response's stick feed is appended to
     * feedList.
     */
    public boolean needStickFeed() {
        return false;
    }

    /**
     * Hook that subclasses override to return true so every FeedEntity in the result is flagged as
     * a recommended video.
     */
    public boolean isVideoRecommendFeed() {
        return false;
    }

    @Override
    public void packParams(JsonObject params) {
        // Base parameters go in first; the paging fields are then added only when set. For
        // example, maxTime null, minTime 100 and count 0 add only the minTime property.
        super.packParams(params);
        if (maxTime != null) {
            params.addProperty(Util.d(""), maxTime);
        }
        if (minTime != null) {
            params.addProperty(Util.d(""), minTime);
        }
        if (count > 0) {
            params.addProperty(Util.d(""), count);
        }

    }

    /**
     * Gives Gson the full generic list type; a bare Class could not carry the element type T
     * through erasure.
     */
    public abstract TypeToken<List<T>> getTypeToken();

    /**
     * Reads T from the runtime class's direct generic superclass. This works only when the
     * concrete class extends AbsFeedProto directly with a concrete type argument; a raw subclass
     * or a deeper subclass makes the cast to ParameterizedType or to Class fail.
     */
    public Class<T> getTClass() {
        Type superclass = getClass().getGenericSuperclass();
        Type type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
        return (Class<T>) type;
    }

    @Override
    public void unpackResults(JsonObject result) {
        String feedsKey = Util.d("");
        if (result.has(feedsKey)) {
            // Parsed items are appended, not swapped in, so a null or empty parse leaves earlier
            // contents in place.
            List<T> t = JsonUtil.fromJson(result.getAsJsonArray(feedsKey), getTypeToken());
            if (t != null && !t.isEmpty())
                feedList.addAll(t);
        }
        // Filtering runs before any enrichment, so ext, topic caching and recommend data never
        // touch feeds that are dropped here.
        feedList = FeedUtils.getInstance().filterInvalidFeeds(feedList);
        String extKey = Util.d("");
        if (result.has(extKey)) {
            // One ext object is shared by reference across every FeedEntity in the list, so
            // changing it on one feed changes it on all.
            ext = JsonUtil.fromJson(result.get(extKey), FeedProtoExt.class);
            if (ext != null) {
                ListUtils.foreach(feedList, t -> {
                    if (t instanceof FeedEntity) {
                        ((FeedEntity) t).feedProtoExt = ext;
                    }
                });
            }
        }

        // Runs before the stick feed is appended, so the stick feed's topics are not cached, and
        // it also skips invalid-feed filtering and the ext.
        findTopicInfoInFeedList(feedList);
        String stickFeedKey = Util.d("");
        if (result.has(stickFeedKey) && needStickFeed()) {
            // Parsed as a single T, using getTClass, and placed at the end of the list rather than
            // the front.
            T stickFeed = JsonUtil.fromJson(result.get(stickFeedKey), getTClass());
            feedList.add(stickFeed);
        }
        // Runs after the stick feed is added, so the stick feed is flagged as well.
        if (isVideoRecommendFeed()) {
            ListUtils.foreach(feedList, t -> {
                if (t instanceof FeedEntity) {
                    ((FeedEntity) t).isRecommendVideo = true;
                }
            });
        }

        String recommendDataKey = Util.d("");
        if (result.has(recommendDataKey)) {
            // The anonymous TypeToken subclass keeps the List<FeedRecommendData> element type for
            // Gson.
            List<FeedRecommendData> d = JsonUtil.fromJson(result.getAsJsonArray(recommendDataKey), new TypeToken<List<FeedRecommendData>>() {
            });
            if (d != null && !d.isEmpty()) {
                feedRecommentData.addAll(d);
            }
        }

        if (!feedRecommentData.isEmpty() && !feedList.isEmpty()) {
            // Indexes recommend data by feed id. Entries that are null or have an empty id are
            // skipped, and for a duplicate id the later entry wins.
            Map<String, FeedRecommendData> hashMap = new HashMap<>();
            for (FeedRecommendData data : feedRecommentData) {
                if (data != null && !TextUtils.isEmpty(data.feedId)) {
                    hashMap.put(data.feedId, data);
                }
            }

            for (T t : feedList) {
                if (t instanceof FeedEntity) {
                    FeedEntity entity = (FeedEntity) t;
                    // Every FeedEntity is assigned, including unmatched ones, which get null. With
                    // data for ids a and c and feeds a, b, c, feed b's field becomes null.
                    entity.feedRecommentData = hashMap.get(entity.getId());
                }
            }
            // Clearing the temporary data stops it from being matched again if this proto unpacks
            // another response.
            feedRecommentData.clear();
            hashMap.clear();
        }

        String userInfosKey = Util.d("");
        if (result.has(userInfosKey)) {
            List<UserInfoPojoProto> list = JsonUtil.fromJson(result.getAsJsonArray(userInfosKey), UserInfoPojoProto.LIST_TYPE_TOKEN);
            if (list != null && !list.isEmpty()) {
                // Each user list goes into the shared user cache first and is then kept on this
                // proto for callers.
                Sdks.serviceUserSdk.userInfoCache().addCCLiveCache(list);
                userInfoList.addAll(list);
            }
        }

        String lastCommentTimeKey = Util.d("");
        if (result.has(lastCommentTimeKey)) {
            // getAsLong throws if the value is not numeric.
            lastCommentTime = result.get(lastCommentTimeKey).getAsLong();
        }

        String recommendKey = Util.d("");
        if (result.has(recommendKey)) {
            // Cards are replaced on every unpack, while feeds and user infos accumulate across
            // calls.
            recommendCards.clear();
            JsonArray jsonArray = result.getAsJsonArray(recommendKey);
            if (jsonArray != null && !jsonArray.isJsonNull()) {
                for (int i = 0; i < jsonArray.size(); ++i) {
                    // getAsJsonObject throws if an array element is not a JSON object. Items that
                    // have no type key are skipped.
                    JsonObject item = jsonArray.get(i).getAsJsonObject();
                    String typeKey = Util.d("");
                    if (item.has(typeKey)) {
                        String cardType = item.get(typeKey).getAsString();
                        // card types are matched by hash first, then by exact value
                        switch (cardType.hashCode()) {
                            case -1748004027:
                                if (cardType.equals(Util.d(""))) {
                                    AdCard<AdGroupRecommendData> adCard = JsonUtil.fromJson(item.toString(), AdGroupRecommendData.RECOMMEND_TYPE_TOKEN.getType());
                                    // A group card is kept only when its payload is non-empty.
                                    // Each group with an id is looked up in the IM team service,
                                    // and isMyTeam is set from that result.
                                    if (adCard != null && adCard.obj instanceof AdGroupRecommendData && !adCard.obj.isEmpty()) {
                                        for (AdGroupRecommendData.Group group : adCard.obj) {
                                            if (group != null && !TextUtils.isEmpty(group.getCgidStr())) {
                                                Team team = Sdks.serviceIMSdk.teamService().queryTeamBlock(group.getCgidStr());
                                                group.isMyTeam = team != null && team.isMyTeam();
                                            }
                                        }
                                        recommendCards.add(adCard);
                                    }
                                }
                                break;
                            case -1396342996:
                                if (cardType.equals(Util.d(""))) {
                                    recommendCards.add(JsonUtil.fromJson(item.toString(), AdBannerData.RECOMMEND_TYPE_TOKEN.getType()));
                                }
                                break;
                            case -1366883988:
                                if (cardType.equals(Util.d(""))) {
                                    recommendCards.add(JsonUtil.fromJson(item.toString(), AdCcLiveData.RECOMMEND_TYPE_TOKEN.getType()));
                                }
                                break;
                            case -1335760143:
                                if (cardType.equals(Util.d(""))) {
                                    recommendCards.add(JsonUtil.fromJson(item.toString(), AdDebateData.RECOMMEND_TYPE_TOKEN.getType()));
                                }
                                break;
                            case -1313529680:
                                if (cardType.equals(Util.d(""))) {
                                    // A parse that returns null is still added here and removed by
                                    // the null sweep after the loop.
                                    AdCard<AdFeedDataWithIndexMap> feedIndexMapCard = JsonUtil.fromJson(item.toString(), AdFeedDataWithIndexMap.RECOMMEND_TYPE_TOKEN.getType());
                                    recommendCards.add(feedIndexMapCard);
                                    // User Infos
                                    if (feedIndexMapCard != null && feedIndexMapCard.obj != null && feedIndexMapCard.obj.userInfos != null && !feedIndexMapCard.obj.userInfos.isEmpty()) {
                                        // Same user-info caching as the top-level array, but taken
                                        // from the card payload.
                                        Sdks.serviceUserSdk.userInfoCache().addCCLiveCache(feedIndexMapCard.obj.userInfos);
                                        userInfoList.addAll(feedIndexMapCard.obj.userInfos);
                                    }
                                    if (feedIndexMapCard != null) {
                                        // The index map is read again from the raw item JSON under
                                        // the data object and overwrites whatever Gson put in
                                        // obj.indexMap.
                                        String dataKey = Util.d("");
                                        if (item.has(dataKey)) {
                                            JsonObject dataJson = item.get(dataKey).getAsJsonObject();
                                            JsonElement indexMapJson = null;
                                            String indexMapKey = Util.d("");
                                            if (dataJson.has(indexMapKey)) {
                                                indexMapJson = dataJson.get(indexMapKey).getAsJsonObject();
                                                // getParameterized builds the Map<String, Integer>
                                                // type at runtime, so the values parse as integers
                                                // keyed by string.
                                                Map<String, Integer> indexMap = JsonUtil.fromJson(indexMapJson.toString(), TypeToken.getParameterized(Map.class, String.class, Integer.class).getType());
                                                feedIndexMapCard.obj.indexMap = indexMap;
                                            }
                                        }
                                    }
                                }
                                break;
                            case -1287858907:
                                if (cardType.equals(Util.d(""))) {
                                    recommendCards.add(JsonUtil.fromJson(item.toString(), AdRelationUserListData.RECOMMEND_TYPE_TOKEN.getType()));
                                }
                                break;
                            case -894674659:
                                if (cardType.equals(Util.d(""))) {
                                    recommendCards.add(JsonUtil.fromJson(item.toString(), AdSquareData.RECOMMEND_TYPE_TOKEN.getType()));
                                }
                                break;
                            case -266718455:
                                if (cardType.equals(Util.d(""))) {
                                    recommendCards.add(JsonUtil.fromJson(item.toString(), AdUseListData.RECOMMEND_TYPE_TOKEN.getType()));
                                }
                                break;
                            case -255874924:
                                if (cardType.equals(Util.d(""))) {
                                    recommendCards.add(JsonUtil.fromJson(item.toString(), AdCcLiveNewData.RECOMMEND_TYPE_TOKEN.getType()));
                                }
                                break;
                            case 3138974:
                                if (cardType.equals(Util.d(""))) {
                                    // A plain feed card; its embedded user infos are cached the
                                    // same way as for the index-map card.
                                    AdCard<AdFeedData> feedCard = JsonUtil.fromJson(item.toString(), AdFeedData.RECOMMEND_TYPE_TOKEN.getType());
                                    recommendCards.add(feedCard);
                                    // User Infos
                                    if (feedCard != null && feedCard.obj != null && feedCard.obj.userInfos != null && !feedCard.obj.userInfos.isEmpty()) {
                                        Sdks.serviceUserSdk.userInfoCache().addCCLiveCache(feedCard.obj.userInfos);
                                        userInfoList.addAll(feedCard.obj.userInfos);
                                    }
                                }
                                break;
                            case 3175805:
                                if (cardType.equals(Util.d(""))) {
                                    recommendCards.add(JsonUtil.fromJson(item.toString(), AdGlogData.RECOMMEND_TYPE_TOKEN.getType()));
                                }
                                break;
                            case 44209542:
                                if (cardType.equals(Util.d(""))) {
                                    // This payload exposes its token through a companion getter
                                    // instead of a static field.
                                    recommendCards.add(JsonUtil.fromJson(item.toString(), AdPopupWindowData.Companion.getRECOMMEND_TYPE_TOKEN().getType()));
                                }
                                break;
                            case 103772132:
                                if (cardType.equals(Util.d(""))) {
                                    // Media ad cards use AdData's own token rather than a
                                    // recommend token.
                                    recommendCards.add(JsonUtil.fromJson(item.toString(), AdData.AD_MEDIA_DATA_TYPE_TOKEN.getType()));
                                }
                                break;
                            case 388153965:
                                if (cardType.equals(Util.d(""))) {
                                    recommendCards.add(JsonUtil.fromJson(item.toString(), AdTopicData.RECOMMEND_TYPE_TOKEN.getType()));
                                }
                                break;
                            case 804925542:
                                if (cardType.equals(Util.d(""))) {
                                    recommendCards.add(JsonUtil.fromJson(item.toString(), AdTopVideosData.RECOMMEND_TYPE_TOKEN.getType()));
                                }
                                break;
                            // Card types that match no case are dropped without error.
                            default:
                                break;
                        }

                    }
                }
            }
        }
        // Removes by index and steps back one so the element that shifts into slot i is checked
        // too. For a, null, null, b, removing at 1 sets i to 0, then the loop checks slot 1 again
        // and removes the second null.
        for (int i = 0; i < recommendCards.size(); i++) {
            if (recommendCards.get(i) == null) {
                recommendCards.remove(i);
                i--;
            }
        }
        // Nulls must be gone before this point, because filterAdCards reads cardType on every
        // card. The two filters run before the sort, so only surviving cards are sorted.
        AdUtils.getInstance().filterAdCardsIfNeed(recommendCards);
        filterAdCards(recommendCards);
        AdUtils.getInstance().sortAdCards(recommendCards);
    }

    /**
     * Removes in place any card whose cardType is listed in AdType.DeprecatedType. Callers must
     * pass a list without nulls.
     */
    public void filterAdCards(List<AdCard> cards) {
        Iterator<AdCard> iterator = cards.iterator();
        while (iterator.hasNext()) {
            AdCard card = iterator.next();
            if (AdType.DeprecatedType.contains(card.cardType)) {
                iterator.remove();
            }
        }
    }

    /**
     * Caches each topic of each FeedEntity with that feed's create time. A null or empty list, and
     * feeds that are not FeedEntity, are skipped.
     */
    public void findTopicInfoInFeedList(List<? extends IFeed> feeds) {
        if (feeds == null || feeds.isEmpty()) return;
        for (IFeed feed : feeds) {
            if (feed instanceof FeedEntity) {
                FeedEntity feedEntity = (FeedEntity) feed;
                List<FeedEntity.SimpleTopicInfo> l = feedEntity.getTopicInfo();
                if (l != null && !l.isEmpty()) {
                    for (FeedEntity.SimpleTopicInfo t : l) {
                        // The first matching check decides the type, in the order video, then KOL,
                        // then match, so a topic that is both video and KOL is cached as VIDEO; if
                        // none match it stays NONE.
                        TopicInfoCache.TopicType type = TopicInfoCache.TopicType.NONE;
                        if (t.isVideoTopic()) {
                            type = TopicInfoCache.TopicType.VIDEO;
                        } else if (t.isKOLTopic()) {
                            type = TopicInfoCache.TopicType.KOL;
                        } else if (t.isMatchTopic()) {
                            type = TopicInfoCache.TopicType.MATCH;
                        }
                        TopicInfoCache.cacheTopicInfo(t.topicName, feedEntity.getCreateTime(), type);
                    }
                }
            }
        }

    }

    /**
     * Returns the field itself, so callers see and share later changes.
     */
    public List<T> getFeedList() {
        return feedList;
    }

    /**
     * The wildcard return type lets the UserInfoPojoProto list be handed out as a list of a
     * UserInfo subtype; it is the same list object.
     */
    public List<? extends UserInfo> getUserInfoList() {
        return userInfoList;
    }

    /**
     * Returns the live card list after null removal, filtering and sorting.
     */
    public List<AdCard> getRecommendCards() {
        return recommendCards;
    }
}
