/*
 * Holds one feed item for JSON parsing with Gson, Room storage and Android parcelling, along with
 * the checks that views run against it. The raw JSON strings in content, location and gameLocation
 * are parsed on first use into the cached feedContent, feedLocation and feedGameLocation. appRole
 * is parsed again on every call, and setFeedContent writes the raw string back and rebuilds the
 * cache. Counters live in the nested Record, which getRecord creates when needed, while
 * feedExternalInfo and feedExt drive the group, widget, vote and column checks. equals and
 * hashCode identify a feed by id and uid, whereas list diffing goes through isIdSame and
 * isContentSame, which both first require equal view types. Many methods start by asking
 * PatchProxy whether a loaded patch handles the call, and return the patch's result when it does.
 */
package com.netease.gl.servicefeed.feed.db.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Embedded;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.servicefeed.feed.bean.cbg.CbgEquipInfo;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdDataSimple;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicefeed.feed.model.DisplayIpInfo;
import com.netease.gl.servicefeed.feed.model.FeedAttributeInfo;
import com.netease.gl.servicefeed.feed.model.FeedColumnInfo;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicefeed.feed.model.FeedContentBody;
import com.netease.gl.servicefeed.feed.model.FeedEntityHotComment;
import com.netease.gl.servicefeed.feed.model.FeedExt;
import com.netease.gl.servicefeed.feed.model.FeedExtInfo;
import com.netease.gl.servicefeed.feed.model.FeedGameLocation;
import com.netease.gl.servicefeed.feed.model.FeedLocation;
import com.netease.gl.servicefeed.feed.model.FeedLuckDrawSimpleInfo;
import com.netease.gl.servicefeed.feed.model.FeedVoteInfo;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.servicefeed.feed.model.UniversalLike;
import com.netease.gl.servicefeed.feed.statementlabel.ComplianceLabelItem;
import com.netease.gl.servicefeed.sdk.Sdks;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.xcrash.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

/**
 * The class implements both Serializable and Parcelable, Cloneable backs the clone method below,
 * and the IFeed overrides (getType, getViewType, isIdSame, isContentSame and replace) are what
 * list code calls to compare and update items.
 */
public class FeedEntity implements Serializable, Cloneable, IFeed, Parcelable {
    public static final int FEED_WEIGHT_NORMAL = 50;
    public static final int FEED_WEIGHT_MAX = 999;
    /**
     * The anonymous subclass captures the generic type List<FeedEntity>, so Gson can deserialize a
     * JSON array into FeedEntity items instead of into plain maps.
     */
    public static final TypeToken<List<FeedEntity>> LIST_TYPE_TOKEN = new TypeToken<List<FeedEntity>>() {
    };
    public static final int VISIBILITY_ALL = 0;  //所有人可见
    public static final int VISIBILITY_FRIEND = 1; // 好友可见

    /**
     * Patch hook read by PatchProxy.proxy. In each guarded method, when the returned
     * PatchProxyResult has isSupported set, the method returns result.result cast to its own type
     * and skips its own body; otherwise it runs the code that follows. Each guard passes a
     * distinct integer together with its argument values and argument types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Builds an otherwise empty entity that carries only the id, with type 0 and uid null. Because
     * equals also compares uid, such an entity equals only feeds whose uid is null. isIdSame
     * compares the id alone but first needs matching view types, and this entity's view type is 0,
     * because buildType returns type 0 unchanged.
     */
    public static FeedEntity ONLY_CREATE_ID(String id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id}, null, changeQuickRedirect, true, 103799, new Class[]{String.class}, FeedEntity.class);
        if (result.isSupported) {
            return (FeedEntity) result.result;
        }
        FeedEntity entity = new FeedEntity();
        entity.setId(id);
        return entity;
    }

    /**
     * Room primary key and the first half of the identity used by equals, hashCode and getKey; it
     * is marked NonNull, yet the no-arg constructor leaves it null until setId or replace assigns
     * it.
     */
    @Expose
    @SerializedName("id")
    @NonNull
    @PrimaryKey
    private String id;

    @Expose
    @SerializedName("subDescription")
    @Ignore
    public String subDescription;

    @SerializedName("subColumnDesc")
    @Ignore
    public String subColumnDesc;

    /**
     * Read through getSquareId, which turns a null or empty value into an empty string.
     */
    @SerializedName("squareId")
    @Ignore
    private String squareId;

    /**
     * Topic reference from the topicInfoList array; each of its three type checks compares Type
     * with a string returned by Util.d and keeps the answer.
     */
    public static class SimpleTopicInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("type")
        @Nullable
        public String Type;
        @SerializedName("topicName")
        @Nullable
        public String topicName;

        /**
         * Lazily computed answers of the type checks, where null means not computed yet. Being
         * transient, they are skipped by Gson and Java serialization, so a deserialized copy
         * computes them again; once set they are not recomputed if Type changes.
         */
        private transient Boolean isVideoTopic;
        private transient Boolean isKOLTopic;
        private transient Boolean isMatchTopic;

        /**
         * Computed on the first call and stored as a Boolean, and later calls return the stored
         * value; isMatchTopic and isVideoTopic follow the same pattern with their own strings.
         */
        public boolean isKOLTopic() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103899, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            } else if (isKOLTopic == null) {
                isKOLTopic = TextUtils.equals(Type, Util.d(""));
            }
            return isKOLTopic;
        }

        public boolean isMatchTopic() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103900, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            } else if (isMatchTopic == null) {
                isMatchTopic = TextUtils.equals(Type, Util.d(""));
            }
            return isMatchTopic;
        }

        public boolean isVideoTopic() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103898, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            } else if (isVideoTopic == null) {
                isVideoTopic = TextUtils.equals(Type, Util.d(""));
            }
            return isVideoTopic;
        }
    }

    /**
     * Feed kind code, mapped by the predicates below: 1 isTextFeed, 2 isRichFeed, 3 isMediaFeed, 4
     * isRepostFeed, 5 isAchievementTeed, 6 isLongTextFeed, 7 isLinkFeed, 8 isVComicFeed, 9
     * isAudioType, 10 isVoteType, 11 isCbgEquipType, 0 isUnsupportFeed and -1 isInvalidFeed.
     * buildType turns it into the view type.
     */
    @Expose
    @SerializedName("type")
    private int type;

    @Expose
    @SerializedName("deleteType")
    public int deleteType; // 0：主动删除，1：被动删除。

    @SerializedName("visibility")
    @Ignore
    public int visibility = VISIBILITY_ALL;

    //评论热词
    @Ignore
    public List<String> keyWordList;

    @Expose
    @SerializedName("state")
    @Ignore
    public String state;

    @Expose
    @SerializedName("summary")
    @Nullable
    private String summary;

    /**
     * Raw content JSON string. getFeedContent parses it once into feedContent and setFeedContent
     * rewrites both, but assigning this field through setContent or replace leaves an already
     * parsed feedContent in place.
     */
    @Expose
    @SerializedName("content")
    @Nullable
    private String content;

    @Expose
    @SerializedName("source")
    @Nullable
    private String source;

    @Expose
    @SerializedName("appRole")
    @Nullable
    private String appRole;

    /**
     * Second half of the identity: equals and hashCode combine it with id, and getKey formats
     * both.
     */
    @Expose
    @SerializedName("uid")
    @Nullable
    private String uid;

    @Expose
    @SerializedName("createTime")
    private long createTime;

    @Expose
    @SerializedName("fav")
    private boolean fav;

    @Expose
    @SerializedName("hot")
    private double hot;

    public boolean followed;

    /**
     * Like records, turned into a single Room value by the TypeConverters class. The list starts
     * empty, replace and setLikes can swap in another list or null, and setLike creates a
     * LinkedList when it finds null.
     */
    @Expose
    @SerializedName("likes")
    @TypeConverters(UniversalLike.UniversalLikeListTypeConverters.class)
    private List<UniversalLike> likes = new ArrayList<>();

    @Expose
    @SerializedName("record")
    @Nullable
    @Embedded
    private Record record;

    /**
     * Parsed form of content, built on demand by getFeedContent. isGroupFeed,
     * getFeedContentU5MapName and the isFeedContent checks read this field directly, so they
     * answer false or null until something has built it.
     */
    @Ignore
    private FeedContent feedContent;

    @Expose
    @SerializedName("top")
    private boolean stick;

    /**
     * Raw location JSON that getFeedLocation parses once into feedLocation; gameLocation and
     * feedGameLocation follow the same pattern.
     */
    @Expose
    @SerializedName("location")
    @Nullable
    public String location;

    @Expose
    @SerializedName("gameLocation")
    @Nullable
    public String gameLocation;

    @Ignore
    private FeedLocation feedLocation;

    @Ignore
    private FeedGameLocation feedGameLocation;

    /**
     * Extension data holding vote info, column info and CBG equip info among others; feedExtEquals
     * compares its vote part and clone deep-copies it.
     */
    @Expose
    @SerializedName("feedExt")
    @Nullable
    @TypeConverters(FeedExt.TypeConverters.class)
    private FeedExt feedExt;

    /**
     * External link data. Its type string, compared with strings from Util.d, selects which group,
     * widget, U5 map or Hearthstone check applies, and externalId or externalData carry the
     * details.
     */
    @Expose
    @SerializedName("externalInfo")
    @Ignore
    @TypeConverters(FeedExtInfo.TypeConverters.class)
    public FeedExtInfo feedExternalInfo;

    @Ignore
    @SerializedName("feedExtType")
    public String feedExtType;

    @Ignore
    @SerializedName("luckDrawInfo")
    public FeedLuckDrawSimpleInfo luckDrawInfo;

    @Ignore
    @SerializedName("opt")
    @Expose
    public String opt;

    @Ignore
    @SerializedName("mediaId")
    @Expose
    public String mediaId;

    /**
     * Topic list from JSON; getTopicInfo replaces null with an empty list so that callers can
     * iterate directly.
     */
    @Ignore
    @SerializedName("topicInfoList")
    public List<SimpleTopicInfo> simpleTopicInfos;

    @Ignore
    @SerializedName("feedRecommendReason")
    public FeedRecommendReason feedReason;

    @Ignore
    @SerializedName("userRecommendReason")
    public FeedRecommendReason userReason;

    /**
     * Weight value from JSON, with FEED_WEIGHT_NORMAL and FEED_WEIGHT_MAX declared above; it is
     * parcelled but excluded from Room.
     */
    @Ignore
    @SerializedName("weight")
    public int weight;

    @Expose
    @SerializedName("hotComment")
    @Nullable
    @TypeConverters(FeedEntityHotComment.TypeConverters.class)
    public FeedEntityHotComment hotComment;

    /**
     * Starts as an empty list; the Parcel constructor fills this same list in place instead of
     * replacing it.
     */
    @Ignore
    @Expose
    @SerializedName("tagList")
    public List<String> tagList = new ArrayList<>();

    @Ignore
    @SerializedName("pendant")
    public FeedPendant feedPendant;

    @Ignore
    public List<FeedAttributeInfo> attributeInfoList;

    @Ignore
    @Expose
    @SerializedName("displayIpInfo")
    public DisplayIpInfo displayIpInfo;

    /**
     * Returns the IP location name, or an empty string when displayIpInfo or its name is missing,
     * so callers never receive null.
     */
    public String getIpLocation() {
        return displayIpInfo != null && displayIpInfo.ipLocationName != null ? displayIpInfo.ipLocationName : "";
    }

    @Ignore
    @SerializedName("newSocialRecommendReason")
    public SocialRecommendReason newSocialRecommendReason;

    @Ignore
    @Expose
    @SerializedName("traceId")
    public String traceId;

    @SerializedName("gameDetailTopFeed")
    @Ignore
    public boolean gameDetailTopFeed;

    @SerializedName("interactOption")
    @Ignore
    public InteractOption interactOption;

    @Ignore
    public FeedFriendInteractEntity friendInteractEntity;

    @Expose
    @SerializedName("attachTopic")
    @Ignore
    public String attachTopic;

    /**
     * Cached view type. Integer.MAX_VALUE means not computed: getViewType fills it from buildType
     * on first use, and setViewType refuses that value so a caller cannot reset the cache.
     */
    @Ignore
    private int viewType = Integer.MAX_VALUE;

    @Ignore
    public boolean isAd;

    @Ignore
    public boolean isPreloadFeed;

    @Ignore
    public boolean isRecommendVideo;

    @Ignore
    public boolean isFromContinuePlay;

    @Ignore
    public boolean isPosting;

    @Ignore
    public boolean isVideoNextGuide;

    @Ignore
    public boolean isWelfareVideoGuide;

    //广告资源
    @Ignore
    public String adCardResource;
    @Ignore
    public AdDataSimple adCardResourceSimple;

    @Expose
    @SerializedName("followSource")
    @Ignore
    public String followSource;

    @Ignore
    public DiscoveryRecommendData discoveryRecommendData;

    @Ignore
    public FeedRecommendData feedRecommentData;
    @Ignore
    public FeedProtoExt feedProtoExt;

    @SerializedName("platformIdentity")
    @Ignore
    public String platformIdentity;

    public FeedEntity() {
    }

    /**
     * Copies through replace, so only the fields listed there are taken from copyFrom, and object
     * fields are shared with copyFrom instead of duplicated.
     */
    @Ignore
    public FeedEntity(@NonNull FeedEntity copyFrom) {
        replace(copyFrom);
    }

    /**
     * Derives the view type. Any type other than 2 maps to itself. A rich feed (type 2) becomes -1
     * when its body or media list is missing or empty, 21 for one to five media and 22 for more.
     * Calling getFeedContent here parses content if it has not been parsed yet.
     */
    private int buildType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103808, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else if (getType() != 2) {
            return getType();
        } else {
            FeedContentBody body = getFeedContent().body;
            if (body == null || body.medias == null || body.medias.isEmpty()) {
                return -1;
            }
            // Example: a rich feed with 5 media gives 21, and one with 6 media gives 22.
            if (body.medias.size() <= 5) {
                return 21;
            }
            return 22;
        }
    }

    //================== Getter & Setter ================

    public int getDisplayRepostCount() {
        // The displayed repost number is Record's share count, not its repost count; getRecord
        // supplies a Record when none exists, so a missing record reads as 0.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103816, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return getRecord().getShareCount();
    }

    /**
     * Returns a fixed 0; setLikeMergedCount, getLikeMergedText and setLikeMergedText keep no state
     * in this class.
     */
    public int getLikeMergedCount() {
        return 0;
    }

    public void setLikeMergedCount(int likeMergedCount) {
    }

    @Nullable
    public String getLikeMergedText() {
        return null;
    }

    public void setLikeMergedText(String likeMergedText) {
    }

    /**
     * Returns 0 when the SDK's feed util reports reposting disabled for this feed, otherwise the
     * repost count stored in Record.
     */
    public int getRepostCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103814, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else if (Sdks.getServiceFeedSdk().feedUtil().isDisableRepost(this)) {
            return 0;
        } else {
            return getRecord().getRepostCount();
        }
    }

    /**
     * getRecord creates an empty Record when none exists, so a feed without counters reads 0 here
     * instead of failing.
     */
    public int getFavCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103813, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return getRecord().getFavCount();
    }

    /**
     * Uses the same gate as getRepostCount but for comments: a feed with comments disabled shows 0
     * whatever count is stored.
     */
    public int getCommentCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103815, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else if (Sdks.getServiceFeedSdk().feedUtil().isDisableComment(this)) {
            return 0;
        } else {
            return getRecord().getCommentCount();
        }
    }

    /**
     * Changes the stored comment count by one and returns this so calls can be chained; it creates
     * a Record first when none exists.
     */
    public FeedEntity updateCommentCount(boolean increase) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(increase ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 103809, new Class[]{Boolean.TYPE}, FeedEntity.class);
        if (result.isSupported) {
            return (FeedEntity) result.result;
        }
        if (getRecord() == null) {
            setRecord(new Record());
        }
        int commentCount = getRecord().getCommentCount();
        // Example: a count of 0 with increase false computes -1, which setCommentCount stores as
        // 0, and a count of 4 with increase true stores 5. Unlike getCommentCount, this step
        // ignores whether comments are disabled.
        getRecord().setCommentCount(increase ? commentCount + 1 : commentCount - 1);
        return this;
    }

    public int getLikeCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103817, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return getRecord().getLikeCount();
    }

    public double getHot() {
        return hot;
    }

    public void setHot(double hot) {
        this.hot = hot;
    }

    public List<UniversalLike> getLikes() {
        return likes;
    }

    public void setLikes(List<UniversalLike> likes) {
        this.likes = likes;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    @Override
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Each type predicate compares type with one code; isValidFeed combines isInvalidFeed and
     * isUnsupportFeed, and hasRichFeed groups five of them.
     */
    public boolean isTextFeed() {
        return type == 1;
    }

    public boolean isRichFeed() {
        return type == 2;
    }

    public boolean isAudioType() {
        return type == 9;
    }

    public boolean isMediaFeed() {
        return type == 3;
    }

    public boolean isInvalidFeed() {
        return type == -1;
    }

    public boolean isUnsupportFeed() {
        return type == 0;
    }

    public boolean isRepostFeed(){
        return type == 4;
    }

    public boolean isAchievementTeed(){
        return type == 5;
    }

    public boolean isLongTextFeed() {
        return type == 6;
    }

    /**
     * True only for a media feed (type 3) whose source equals the string from Util.d.
     */
    public boolean isCloudMusicVideo(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103845, new Class[0], Boolean.TYPE);
        if(result.isSupported){
            return ((Boolean) result.result).booleanValue();
        }
        return this.type == 3 && TextUtils.equals(this.source, Util.d(""));
    }

    public boolean isLinkFeed() {
        return type == 7;
    }

    public boolean isVComicFeed() {
        return type == 8;
    }

    public boolean isVoteType() {
        return type == 10;
    }

    public boolean isCbgEquipType() {
        return type == 11;
    }

    /**
     * Setting -1 makes isInvalidFeed true and isValidFeed false; a view type already cached in
     * viewType is left unchanged.
     */
    public void setInvalidType() {
        this.type = -1;
    }

    @Nullable
    public String getSummary() {
        return summary;
    }

    public void setSummary(@Nullable String summary) {
        this.summary = summary;
    }

    @Nullable
    public String getContent() {
        return content;
    }

    public void setContent(@Nullable String content) {
        this.content = content;
    }

    @Nullable
    public String getSource() {
        return source;
    }

    public void setSource(@Nullable String source) {
        this.source = source;
    }

    /**
     * If source starts with the prefix from Util.d, returns source with that prefix taken out;
     * otherwise, and for a null or empty source, returns null.
     */
    public String getTagSource() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103793, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (!TextUtils.isEmpty(this.source)) {
            String prefix = Util.d("");
            if (this.source.startsWith(prefix)) {
                // String.replace removes every occurrence of the prefix, not only the leading one.
                return this.source.replace(prefix, "");
            }
        }
        return null;
    }

    @Nullable
    public String getAppRole() {
        return appRole;
    }

    public void setAppRole(@Nullable String appRole) {
        this.appRole = appRole;
    }

    /**
     * Parses appRole JSON into a RoleEntity with a new Gson on each call, with no caching, so
     * repeated calls parse again. Empty or null appRole and any parse exception give null.
     */
    public RoleEntity getRoleEntity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103800, new Class[0], RoleEntity.class);
        if (result.isSupported) {
            return (RoleEntity) result.result;
        }
        if (TextUtils.isEmpty(appRole)) {
            return null;
        }
        try {
            return new Gson().fromJson(appRole, RoleEntity.class);
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    public String getUid() {
        return uid;
    }

    public void setUid(@Nullable String uid) {
        this.uid = uid;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isFav() {
        return fav;
    }

    public void setFav(boolean fav) {
        this.fav = fav;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    /**
     * Asks the SDK's feed util; getCommentCount uses the same call to hide the count.
     */
    public boolean isCommentDisabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103818, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return Sdks.getServiceFeedSdk().feedUtil().isDisableComment(this);
    }

    public boolean isRepostDisabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103819, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return Sdks.getServiceFeedSdk().feedUtil().isDisableRepost(this);
    }

    /**
     * When unpatched it never returns null, because ensureRecord first installs an empty Record.
     * That new Record stays on this entity, so even a read can change state.
     */
    public Record getRecord() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103812, new Class[0], Record.class);
        if (result.isSupported) {
            return (Record) result.result;
        }
        ensureRecord();
        return record;
    }

    private void ensureRecord() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103820, new Class[0], Void.TYPE).isSupported && record == null) {
            record = new Record();
        }
    }

    /**
     * Accepts null; the next getRecord call then installs a fresh Record with all counts at zero.
     */
    public void setRecord(@Nullable Record record) {
        this.record = record;
    }

    /**
     * Stores the origin feed in the parsed content body. It does nothing when entity is null or
     * the body is missing, and it changes only feedContent, so the raw content string is not
     * rewritten.
     */
    public void setRepostEntity(FeedEntity entity) {
        if (!PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 103823, new Class[]{FeedEntity.class}, Void.TYPE).isSupported
                && getFeedContent().body != null && entity != null) {
            getFeedContent().body.origin = entity;
        }
    }

    public FeedEntity getRepostEntity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103824, new Class[0], FeedEntity.class);
        if (result.isSupported) {
            return (FeedEntity) result.result;
        }
        return getFeedContent().body != null ? getFeedContent().body.origin : null;
    }

    /**
     * Reads the origin of the given entity rather than this one, which lets isRepostSame apply it
     * to both sides; a null entity, content or body yields null.
     */
    @Nullable
    public FeedEntity getRepostEntity(FeedEntity entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 103802, new Class[]{FeedEntity.class}, FeedEntity.class);
        if (result.isSupported) {
            return (FeedEntity) result.result;
        }
        return (entity == null || entity.getFeedContent() == null || entity.getFeedContent().body == null) ? null : entity.getFeedContent().body.origin;
    }

    /**
     * Group name for display: the suffix from Util.d alone when the group name is empty, the name
     * unchanged when it already ends with that suffix, and otherwise the name passed through a
     * format string from Util.d.
     */
    public String getGroupSimpleNameInFeed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103862, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String groupName = getGroupSimpleName();
        String suffix = Util.d("");
        if (TextUtils.isEmpty(groupName)) {
            return suffix;
        }
        if (!groupName.endsWith(suffix)) {
            return String.format(Util.d(""), groupName);
        }
        return groupName;
    }

    /**
     * Reads the cached feedContent field without parsing, so it returns null until content has
     * been parsed, and also null unless the external info is of the U5 map type.
     */
    public String getFeedContentU5MapName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103871, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (this.feedContent == null || this.feedContent.getFeedExternalInfo() == null || !this.feedContent.getFeedExternalInfo().isU5MapType()) {
            return null;
        } else {
            return this.feedContent.getFeedExternalInfo().getMapName();
        }
    }

    /**
     * Returns externalId only when feedExternalInfo's type equals the string from Util.d; any
     * other type, missing info or missing id gives null.
     */
    public String getGroupId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103856, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (this.feedExternalInfo != null && this.feedExternalInfo.externalId != null && Util.d("").equals(this.feedExternalInfo.type)) {
            return this.feedExternalInfo.externalId;
        } else {
            return null;
        }
    }

    /**
     * True only when the whole chain of feedExternalInfo, externalData and groupSimpleInfo exists;
     * the three getGroupSimple methods rely on it and return an empty string otherwise.
     */
    public boolean hasGroupSimpleInfo() {
        if (this.feedExternalInfo != null && this.feedExternalInfo.externalData != null && this.feedExternalInfo.externalData.groupSimpleInfo != null) {
            return true;
        }
        return false;
    }

    /**
     * Needs both groupName and externalId but, unlike the InGroup checks, does not look at
     * feedExternalInfo.type.
     */
    public boolean isGroupStreamFeed() {
        return this.feedExternalInfo != null && this.feedExternalInfo.groupName != null && this.feedExternalInfo.externalId != null;
    }

    public String getGroupSimpleName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103859, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (!hasGroupSimpleInfo()) {
            return "";
        } else {
            // Can still return null when groupSimpleInfo exists but its name is null.
            return this.feedExternalInfo.externalData.groupSimpleInfo.name;
        }
    }

    public String getGroupSimpleIcon() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103863, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (!hasGroupSimpleInfo()) {
            return "";
        } else {
            return this.feedExternalInfo.externalData.groupSimpleInfo.icon;
        }
    }

    public String getGroupSimpleId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103864, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (!hasGroupSimpleInfo()) {
            return "";
        } else {
            return this.feedExternalInfo.externalData.groupSimpleInfo.groupId;
        }
    }

    public String getGroupNameInGroupStream() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103860, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (!isGroupStreamFeed()) {
            return "";
        } else {
            return this.feedExternalInfo.groupName;
        }
    }

    public String getGroupIdInGroupStream() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103861, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (!isGroupStreamFeed()) {
            return "";
        } else {
            return this.feedExternalInfo.externalId;
        }
    }

    /**
     * The InGroup readers and writers all share one guard: feedExternalInfo and externalData must
     * be present and type must equal the string from Util.d. When the guard fails, readers return
     * a default and writers do nothing.
     */
    public boolean isTopInGroup() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103850, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (this.feedExternalInfo != null && this.feedExternalInfo.externalData != null && Util.d("").equals(this.feedExternalInfo.type)) {
            return this.feedExternalInfo.externalData.isTop;
        } else {
            return false;
        }
    }

    public boolean isHandpickedInGroup() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103851, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (this.feedExternalInfo != null && this.feedExternalInfo.externalData != null && Util.d("").equals(this.feedExternalInfo.type)) {
            return this.feedExternalInfo.externalData.isHandpicked;
        } else {
            return false;
        }
    }

    /**
     * Returns 0 when the guard fails.
     */
    public long getTopTimeInGroup() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103857, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        } else if (this.feedExternalInfo == null || this.feedExternalInfo.externalData == null || !Util.d("").equals(this.feedExternalInfo.type)) {
            return 0;
        } else {
            return this.feedExternalInfo.externalData.topTime;
        }
    }

    /**
     * Returns -1 rather than 0 when the guard fails.
     */
    public long getLastCommentTimeInGroup() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103855, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        } else if (this.feedExternalInfo == null || this.feedExternalInfo.externalData == null || !Util.d("").equals(this.feedExternalInfo.type)) {
            return -1;
        } else {
            return this.feedExternalInfo.externalData.lastCommentTime;
        }
    }

    /**
     * Silently skipped when the guard fails, so the caller gets no sign that the flag was not
     * stored.
     */
    public void updateTopStateInGroup(boolean top) {
        if (!PatchProxy.proxy(new Object[]{new Byte(top ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 103854, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported && this.feedExternalInfo != null && this.feedExternalInfo.externalData != null && Util.d("").equals(this.feedExternalInfo.type)) {
            this.feedExternalInfo.externalData.isTop = top;
        }
    }

    public void updateHandpickedInGroup(boolean handpicked) {
        if (!PatchProxy.proxy(new Object[]{new Byte(handpicked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 103853, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported && this.feedExternalInfo != null && this.feedExternalInfo.externalData != null && Util.d("").equals(this.feedExternalInfo.type)) {
            this.feedExternalInfo.externalData.isHandpicked = handpicked;
        }
    }

    /**
     * Flips the current isHandpicked value, so two calls in a row restore the original.
     */
    public void revertHandpickedInGroup() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103852, new Class[0], Void.TYPE).isSupported && this.feedExternalInfo != null && this.feedExternalInfo.externalData != null && Util.d("").equals(this.feedExternalInfo.type)) {
            this.feedExternalInfo.externalData.isHandpicked = !this.feedExternalInfo.externalData.isHandpicked;
        }
    }

    public void updateTopTimeInGroup(long topTime) {
        if (!PatchProxy.proxy(new Object[]{new Long(topTime)}, this, changeQuickRedirect, false, 103858, new Class[]{Long.TYPE}, Void.TYPE).isSupported && this.feedExternalInfo != null && this.feedExternalInfo.externalData != null && Util.d("").equals(this.feedExternalInfo.type)) {
            this.feedExternalInfo.externalData.topTime = topTime;
        }
    }

    /**
     * Parses content once through FeedContent.build and caches the result in feedContent. Later
     * calls return that same object even if content has changed since through setContent or
     * replace.
     */
    @NonNull
    public FeedContent getFeedContent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103821, new Class[0], FeedContent.class);
        if (result.isSupported) {
            return (FeedContent) result.result;
        }
        if (feedContent == null) {
            feedContent = FeedContent.build(getContent());
        }
        return feedContent;
    }

    /**
     * Serializes the new content to JSON, stores that string in content and then rebuilds
     * feedContent from it, so the cache is a fresh parse rather than the passed object.
     * newFeedContent must not be null, because toJson is called on it.
     */
    public void setFeedContent(FeedContent newFeedContent) {
        if (!PatchProxy.proxy(new Object[]{newFeedContent}, this, changeQuickRedirect, false, 103825, new Class[]{FeedContent.class}, Void.TYPE).isSupported) {
            this.content = newFeedContent.toJson().toString();
            this.feedContent = FeedContent.build(content);
        }
    }

    public boolean isReviewing() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103865, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return getFeedContent().isReviewing();
    }

    public void setReviewing(boolean reviewing) {
        if (!PatchProxy.proxy(new Object[]{new Byte(reviewing ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 103866, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            getFeedContent().setReviewing(reviewing);
        }
    }

    /**
     * Id of the origin feed of a repost, taken from the parsed body; null when there is no origin.
     */
    @Nullable
    public String getRepostId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103822, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        FeedEntity origin = getRepostEntity();
        if (origin != null) {
            return origin.getId();
        }
        return null;
    }

    /**
     * Reads the cached feedContent field directly, so it returns false until content has been
     * parsed.
     */
    public boolean isGroupFeed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103837, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return this.feedContent != null && this.feedContent.getFeedExternalInfo() != null && this.feedContent.getFeedExternalInfo().isGroupType();
    }

    @Nullable
    public String getBodyText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103846, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getFeedContent().body != null ? getFeedContent().body.getText() : null;
    }

    @Nullable
    public String getBodyTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103848, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getFeedContent().body != null ? getFeedContent().body.getTitle() : null;
    }

    /**
     * Prefers the body title; when that is null or empty it falls back to the body text, which may
     * itself be null.
     */
    public String getShowTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103847, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String title = getBodyTitle();
        if (TextUtils.isEmpty(title)) {
            title = getBodyText();
        }
        return title;
    }

    /**
     * True only when interactOption exists and its handpick flag is set.
     */
    public boolean isHandpick() {
        return this.interactOption != null && this.interactOption.handpick;
    }

    /**
     * Produces a JSON object string with one key from Util.d. For type 11 the value joins each
     * equip's product, order number, recommended price and URL. For a link feed with a body link
     * the value is the link URL. Every other case, and any JSON error, gives an empty string.
     */
    public String getMomentInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103849, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (isCbgEquipType()) {
            StringBuilder value = new StringBuilder("");
            // When feedExt, cbgEquipInfo or its equip list is missing, the value stays empty, but
            // a JSON object holding an empty string is still returned.
            if (!(getFeedExt() == null || getFeedExt().cbgEquipInfo == null || getFeedExt().cbgEquipInfo.equips == null)) {
                for (int i = 0; i < getFeedExt().cbgEquipInfo.equips.size(); i++) {
                    CbgEquipInfo equipInfo = getFeedExt().cbgEquipInfo.equips.get(i);
                    if (equipInfo != null) {
                        String product = equipInfo.product;
                        if (product == null) {
                            product = "";
                        }
                        String orderSn = equipInfo.gameOrderSn;
                        if (orderSn == null) {
                            orderSn = "";
                        }
                        int price = equipInfo.recommendPrice;
                        // The share URL wins; the detail URL is used only when the share URL is
                        // null or empty, and a null result becomes an empty string so that append
                        // never writes the text null.
                        String detailUrl = equipInfo.equipShareUrl;
                        if (TextUtils.isEmpty(detailUrl)) {
                            detailUrl = equipInfo.equipDetailUrl;
                        }
                        if (detailUrl == null) {
                            detailUrl = "";
                        }
                        String separator = Util.d("");
                        value.append(product).append(separator).append(orderSn).append(separator).append(String.valueOf(price)).append(separator).append(detailUrl);
                    }
                    // The entry separator goes after every item except the last. This check runs
                    // even when the item itself is null, so a null entry leaves an empty slot
                    // between two separators. Example with two equips: product1, sep, sn1, sep,
                    // price1, sep, url1, entry separator, product2 and so on.
                    if (i != getFeedExt().cbgEquipInfo.equips.size() - 1) {
                        value.append(Util.d(""));
                    }
                }
            }
            try {
                JSONObject res = new JSONObject();
                res.put(Util.d(""), value.toString());
                return res.toString();
            } catch (Exception e) {
                return "";
            }
        } else if (!isLinkFeed() || getFeedContent().body == null || getFeedContent().body.link == null) {
            return "";
        } else {
            FeedContentBodyLink link = getFeedContent().body.link;
            try {
                JSONObject res2 = new JSONObject();
                res2.put(Util.d(""), link.linkUrl);
                return res2.toString();
            } catch (Exception e2) {
                return "";
            }
        }
    }

    /**
     * Never returns null: a null or empty squareId becomes an empty string.
     */
    @NonNull
    public String getSquareId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103797, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return TextUtils.isEmpty(squareId) ? "" : squareId;
    }

    public void setSquareId(String squareId) {
        this.squareId = squareId;
    }

    /**
     * True when followSource equals the string from Util.d; a null or empty followSource gives
     * false.
     */
    public boolean isFromHandpickedTopic() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103798, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return !TextUtils.isEmpty(this.followSource) && TextUtils.equals(this.followSource, Util.d(""));
    }

    public boolean isStick() {
        return stick;
    }

    public void setStick(boolean top) {
        this.stick = top;
    }

    /**
     * Parses location once into feedLocation, and a later change to location does not refresh it.
     * setFeedLocation can replace the cached object, and setting it to null makes the next call
     * parse again.
     */
    public FeedLocation getFeedLocation() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103826, new Class[0], FeedLocation.class);
        if (result.isSupported) {
            return (FeedLocation) result.result;
        } else if (feedLocation == null) {
            feedLocation = FeedLocation.build(this.location);
        }
        return feedLocation;
    }

    /**
     * Same lazy parse as getFeedLocation, using gameLocation and feedGameLocation.
     */
    public FeedGameLocation getFeedGameLocation() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103827, new Class[0], FeedGameLocation.class);
        if (result.isSupported) {
            return (FeedGameLocation) result.result;
        } else if (feedGameLocation == null) {
            feedGameLocation = FeedGameLocation.build(this.gameLocation);
        }
        return feedGameLocation;
    }

    public void setFeedLocation(FeedLocation feedLocation) {
        this.feedLocation = feedLocation;
    }

    public void setFeedGameLocation(FeedGameLocation feedGameLocation) {
        this.feedGameLocation = feedGameLocation;
    }

    @Nullable
    public FeedExt getFeedExt() {
        return feedExt;
    }

    public void setFeedExt(@Nullable FeedExt feedExt) {
        this.feedExt = feedExt;
    }

    /**
     * True when platformIdentity is non-empty or when interactOption carries a non-empty
     * contentStatementOption; either one alone is enough.
     */
    public boolean hasFeedStatement() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103876, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (!TextUtils.isEmpty(this.platformIdentity) || (this.interactOption != null && !TextUtils.isEmpty(this.interactOption.contentStatementOption))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Creates and stores an empty list when the field is null, so the returned list is the live
     * field and additions made through it persist.
     */
    public List<SimpleTopicInfo> getTopicInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103794, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (simpleTopicInfos == null) {
            simpleTopicInfos = new ArrayList<>();
        }
        return simpleTopicInfos;
    }

    /**
     * Linear search that returns the first topic with exactly the given name; an empty or null
     * name returns null without searching.
     */
    @Nullable
    public SimpleTopicInfo findTopicInfo(String topicName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{topicName}, this, changeQuickRedirect, false, 103795, new Class[]{String.class}, SimpleTopicInfo.class);
        if (result.isSupported) {
            return (SimpleTopicInfo) result.result;
        }
        if (TextUtils.isEmpty(topicName)) {
            return null;
        }
        for (SimpleTopicInfo info : getTopicInfo()) {
            if (topicName.equals(info.topicName)) {
                return info;
            }
        }
        return null;
    }

    /**
     * Looks up the like left by the uid from getTargetUid, which returns null in this class, so
     * this returns null unless getTargetUid is overridden. isLike first requires a flag-1 like for
     * that uid, then the scan returns the first entry with that uid, flagged or not.
     */
    public UniversalLike getTargetLike() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103829, new Class[0], UniversalLike.class);
        if (result.isSupported) {
            return (UniversalLike) result.result;
        }
        String targetUid = getTargetUid();
        if (TextUtils.isEmpty(targetUid)) {
            return null;
        }
        if (isLike(targetUid)) {
            for (UniversalLike like : likes) {
                if (TextUtils.equals(like.getUid(), targetUid)) {
                    return like;
                }
            }
        }
        return null;
    }

    /**
     * Returns null, and setTargetUid keeps nothing, in this class.
     */
    public String getTargetUid() {
        return null;
    }

    public void setTargetUid(String targetUid) {
    }

    /**
     * True when any non-null like in the list has the sender's uid and flag 1; other flag values
     * count as not liked, and a null or empty list gives false.
     */
    public boolean isLike(String senderId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{senderId}, this, changeQuickRedirect, false, 103810, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        List<UniversalLike> likeList = getLikes();
        if (likeList == null || likeList.isEmpty()) {
            return false;
        }
        for (UniversalLike like : likeList) {
            if (!(like == null || like.getFlag() != 1 || !TextUtils.equals(senderId, like.getUid()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the flag for senderId, first adding a like built by UniversalLike.fromFeed when none
     * exists; Record's likeCount is not touched.
     */
    public void setLike(String senderId, int flag) {
        if (!PatchProxy.proxy(new Object[]{senderId, new Integer(flag)}, this, changeQuickRedirect, false, 103811, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            if (likes == null) {
                likes = new LinkedList<>();
            }
            UniversalLike temp = null;
            // The loop does not stop at a match, so with duplicate uids it is the last matching
            // entry that gets updated.
            for (UniversalLike like : likes) {
                if (like != null && TextUtils.equals(senderId, like.getUid())) {
                    temp = like;
                }
            }
            if (temp == null) {
                temp = UniversalLike.fromFeed(this, senderId);
                likes.add(temp);
            }
            temp.setFlag(flag);
        }
    }

    /**
     * Parses content if needed and returns the live media list of the body, or null when the body
     * or its list is missing.
     */
    @Nullable
    public List<Media> getMedias() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103844, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        } else if (getFeedContent() == null || getFeedContent().body == null || getFeedContent().body.medias == null) {
            return null;
        } else {
            return getFeedContent().body.medias;
        }
    }

    //================== System ================

    @NonNull
    public final String getKey() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103834, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The key combines the same two fields that equals compares, so equal entities produce
        // equal keys.
        return String.format(Util.d(""), getId(), getUid());
    }

    public long getTimestamp() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103830, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        return getCreateTime();
    }

    public boolean isValidFeed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103835, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Valid means type is neither -1 nor 0; every other code, including codes with no
        // predicate, counts as valid.
        return !isInvalidFeed() && !isUnsupportFeed();
    }

    @Override
    public int getViewType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103807, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Computed once: the first call stores buildType's answer, and later changes to type or
        // media do not alter it.
        if (viewType == Integer.MAX_VALUE) {
            viewType = buildType();
        }
        return viewType;
    }

    /**
     * Ignores Integer.MAX_VALUE so the not-computed marker cannot be set from outside; any other
     * value, even a negative one, is stored.
     */
    public void setViewType(int viewType) {
        if (viewType != Integer.MAX_VALUE) {
            this.viewType = viewType;
        }
    }

    /**
     * Equality is id plus uid, and content, type and counts are ignored, so an updated copy of the
     * same feed equals the old one; isContentSame covers content changes.
     */
    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 103831, new Class[]{Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (this == o) {
            return true;
        } else if (!(o instanceof FeedEntity)) {
            return false;
        }
        FeedEntity that = (FeedEntity) o;
        if (!TextUtils.equals(getId(), that.getId())) {
            return false;
        }
        return getUid() != null ? getUid().equals(that.getUid()) : that.getUid() == null;
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103832, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Example: a null id with uid hash h gives 31 + h, and both null give 31. It agrees with
        // equals because both use only id and uid.
        return (getId() == null ? 1 : getId().hashCode()) * 31 + (getUid() != null ? getUid().hashCode() : 0);
    }

    /**
     * Requires a FeedEntity with the same view type, and for reposts the two origins must also
     * match. It then compares id, the comment, display repost and like counts, subDescription,
     * fav, the group handpick and top flags, friendInteractEntity and the vote part of feedExt.
     * Changes to other fields, such as text or media, leave it true.
     */
    @Override
    public boolean isContentSame(IFeed other) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 103804, new Class[]{IFeed.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (other == null || !(other instanceof FeedEntity) || other.getViewType() != getViewType()) {
            return false;
        } else {
            // For a repost, isRepostSame compares the origins, and a repost whose origin is
            // missing on either side never counts as content-same.
            if (!isRepostFeed() || isRepostSame((FeedEntity) other)) {
                FeedEntity that = (FeedEntity) other;
                return TextUtils.equals(this.id, that.id) && getRecord().getCommentCount() == that.getRecord().getCommentCount() && getRecord().getDisplayRepostCount() == that.getRecord().getDisplayRepostCount() && getRecord().getLikeCount() == that.getRecord().getLikeCount() && TextUtils.equals(this.subDescription, that.subDescription) && this.fav == that.fav && isHandpickedInGroup() == that.isHandpickedInGroup() && isTopInGroup() == that.isTopInGroup() && Objects.equals(this.friendInteractEntity, that.friendInteractEntity) && feedExtEquals(that);
            }
            return false;
        }
    }

    /**
     * Compares the origin feeds of this and other with isContentSame, which goes a level deeper
     * again if an origin is itself a repost.
     */
    public boolean isRepostSame(FeedEntity other) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 103803, new Class[]{FeedEntity.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        FeedEntity ourOrigin = getRepostEntity(this);
        FeedEntity otherOrigin = getRepostEntity(other);
        return ourOrigin != null && otherOrigin != null && ourOrigin.isContentSame(otherOrigin);
    }

    /**
     * Vote comparison: feedExt null on both sides, or voteInfo null on both, counts as the same,
     * and null on one side counts as different. Otherwise the vote ids must match, and then the
     * vote objects must be both null or pass FeedVote.isSame. Other parts of feedExt are not
     * compared.
     */
    public boolean feedExtEquals(@NonNull FeedEntity other) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 103805, new Class[]{FeedEntity.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        FeedExt ext = other.getFeedExt();
        if (this.feedExt == null && ext == null) {
            return true;
        }
        if (this.feedExt == null || ext == null) {
            return false;
        }
        FeedVoteInfo ourVoteInfo = this.feedExt.voteInfo;
        FeedVoteInfo otherVoteInfo = ext.voteInfo;
        if (otherVoteInfo == null && ourVoteInfo == null) {
            return true;
        }
        if (ourVoteInfo == null || otherVoteInfo == null) {
            return false;
        }
        if (!TextUtils.equals(getVoteId(), other.getVoteId())) {
            return false;
        }
        FeedVoteInfo.FeedVote ourVote = ourVoteInfo.vote;
        FeedVoteInfo.FeedVote otherVote = otherVoteInfo.vote;
        if (ourVote == null && otherVote == null) {
            return true;
        }
        if (ourVote == null || otherVote == null) {
            return false;
        }
        return ourVote.isSame(otherVote);
    }

    /**
     * Vote id from feedExt.voteInfo.voteCard; null when any link of that chain is missing.
     */
    public String getVoteId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103828, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (hasFeedExtVoteInfo() && this.feedExt.voteInfo.voteCard != null) {
            return this.feedExt.voteInfo.voteCard.voteId;
        }
        return null;
    }

    public boolean hasFeedExtVoteInfo() {
        return this.feedExt != null && this.feedExt.voteInfo != null;
    }

    /**
     * Needs the same id and the same view type, so one feed shown under a new view type counts as
     * a different item.
     */
    @Override
    public boolean isIdSame(IFeed other) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 103806, new Class[]{IFeed.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (other == null || !(other instanceof FeedEntity) || other.getViewType() != getViewType()) {
            return false;
        } else {
            return TextUtils.equals(this.id, ((FeedEntity) other).id);
        }
    }

    /**
     * Casts newer to FeedEntity, so passing any other IFeed implementation throws
     * ClassCastException.
     */
    @Override
    public void replace(IFeed newer) {
        if (!PatchProxy.proxy(new Object[]{newer}, this, changeQuickRedirect, false, 103801, new Class[]{IFeed.class}, Void.TYPE).isSupported) {
            replace((FeedEntity) newer);
        }
    }

    /**
     * Copies the listed fields one by one, object fields such as record, likes and feedExt by
     * reference, so this and newer then share them. Fields not assigned here keep this entity's
     * values, among them feedContent, feedLocation, feedGameLocation, viewType, subDescription,
     * followed, hot, hotComment, tagList, weight and the recommendation reasons.
     */
    public void replace(FeedEntity newer) {
        /*手动拷贝*/
        id = newer.id;
        squareId = newer.squareId;
        uid = newer.uid;
        type = newer.type;
        summary = newer.summary;
        content = newer.content;
        source = newer.source;
        appRole = newer.appRole;
        createTime = newer.createTime;
        fav = newer.fav;
        record = newer.record;
        likes = newer.likes;
        stick = newer.stick;
        location = newer.location;
        gameLocation = newer.gameLocation;
        feedExt = newer.feedExt;
        feedExternalInfo = newer.feedExternalInfo;
        feedExtType = newer.feedExtType;
        luckDrawInfo = newer.luckDrawInfo;
        feedPendant = newer.feedPendant;
        interactOption = newer.interactOption;
        traceId = newer.traceId;
        friendInteractEntity = newer.friendInteractEntity;
    }

    /**
     * super.clone copies every field shallowly. The copy then gets its own record, feedContent,
     * feedExt, feedExternalInfo, interactOption and friendInteractEntity through their clone
     * methods, plus a new likes list holding the same UniversalLike objects. Other references,
     * such as tagList, simpleTopicInfos and the location objects, stay shared.
     */
    @Override
    public Object clone() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103833, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        try {
            FeedEntity entity = (FeedEntity) super.clone();
            if (record != null) {
                entity.record = (Record) record.clone();
            }
            if (feedContent != null) {
                entity.feedContent = (FeedContent) feedContent.clone();
            }
            if (feedExt != null) {
                entity.feedExt = (FeedExt) feedExt.clone();
            }
            if (feedExternalInfo != null) {
                entity.feedExternalInfo = (FeedExtInfo) feedExternalInfo.clone();
            }
            if (likes != null) {
                entity.likes = new ArrayList<>(this.likes);
            }
            if (interactOption != null) {
                entity.interactOption = (InteractOption) interactOption.clone();
            }
            if (friendInteractEntity != null) {
                entity.friendInteractEntity = (FeedFriendInteractEntity) this.friendInteractEntity.clone();
            }
            return entity;
        } catch (CloneNotSupportedException e) {
            // Fallback when a nested clone throws: returns a copy built through replace, which
            // shares references and leaves out the fields replace does not copy.
            return new FeedEntity(this);
        }
    }

    /**
     * True for 0, which is also the value when deleteType was never set.
     */
    public boolean isDeleteByUser() {
        return deleteType == 0;
    }

    /**
     * 互动配置
     */
    public static class InteractOption implements Serializable, Parcelable, Cloneable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static final String DEFAULT = "DEFAULT";
        public static final String FRIEND = "FRIEND";
        public static final String DISABLED = "DISABLED";
        public static final String AI_GENERATE = "AI_GENERATE";
        public static final String AI_SUSPECTED_GENERATE = "AI_SUSPECTED_GENERATE";

        /**
         * Interaction settings from JSON; handpick feeds isHandpick and contentStatementOption
         * feeds hasFeedStatement.
         */
        @SerializedName("comment")
        @Nullable
        public String comment;

        @SerializedName("repost")
        @Nullable
        public String repost;

        @SerializedName("contentStatementOption")
        @Nullable
        public String contentStatementOption;

        @SerializedName("complianceLabels")
        @Nullable
        public List<ComplianceLabelItem> complianceLabels;

        @SerializedName("handpick")
        public boolean handpick = false;

        public InteractOption() {
        }

        /**
         * Reads in the exact order writeToParcel writes: comment, repost, contentStatementOption,
         * the label list, then one byte for handpick. Changing the order on one side only breaks
         * unparcelling.
         */
        public InteractOption(Parcel in) {
            comment = in.readString();
            repost = in.readString();
            contentStatementOption = in.readString();
            complianceLabels = in.createTypedArrayList(ComplianceLabelItem.CREATOR);
            handpick = in.readByte() != 0;
        }

        public static final Creator<InteractOption> CREATOR = new Creator<InteractOption>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public InteractOption createFromParcel(Parcel in) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 103882, new Class[]{Parcel.class}, InteractOption.class);
                if (result.isSupported) {
                    return (InteractOption) result.result;
                }
                return new InteractOption(in);
            }

            @Override
            public InteractOption[] newArray(int size) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 103883, new Class[]{Integer.TYPE}, Object[].class);
                if (result.isSupported) {
                    return (InteractOption[]) result.result;
                }
                return new InteractOption[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            if (!PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 103881, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                dest.writeString(comment);
                dest.writeString(repost);
                dest.writeString(contentStatementOption);
                dest.writeTypedList(complianceLabels);
                dest.writeByte((byte) (handpick ? 1 : 0));
            }
        }

        /**
         * Shallow clone, so the copy shares the complianceLabels list with the original.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103880, new Class[0], Object.class);
            if (result.isSupported) {
                return result.result;
            }
            return super.clone();
        }
    }

    /**
     * Counters attached to a feed. The repost, comment, like and fav setters clamp negative input
     * to 0, setShareCount stores any value, and equality uses the share, comment and like counts
     * only.
     */
    public static class Record implements Serializable, Cloneable, Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Expose
        @SerializedName("repostCount")
        private int repostCount;

        @Expose
        @SerializedName("commentCount")
        private int commentCount;

        @Expose
        @SerializedName("likeCount")
        private int likeCount;

        @Expose
        @SerializedName("favCount")
        private int favCount;

        @Expose
        @SerializedName("shareCount")
        private int shareCount;

        @Ignore
        @Expose
        @SerializedName("topComments")
        private List<String> topComments = new ArrayList<>();

        /**
         * Reads in writeToParcel order: the repost, comment, like and share counts, then
         * topComments, which fills the list created by the field initializer. favCount is not in
         * the parcel and stays 0.
         */
        public Record(Parcel in) {
            repostCount = in.readInt();
            commentCount = in.readInt();
            likeCount = in.readInt();
            shareCount = in.readInt();
            in.readStringList(topComments);
        }

        public Record() {
        }

        public static final Creator<Record> CREATOR = new Creator<Record>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Record createFromParcel(Parcel in) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 103895, new Class[]{Parcel.class}, Record.class);
                if (result.isSupported) {
                    return (Record) result.result;
                }
                return new Record(in);
            }

            @Override
            public Record[] newArray(int size) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 103896, new Class[]{Integer.TYPE}, Object[].class);
                if (result.isSupported) {
                    return (Record[]) result.result;
                }
                return new Record[size];
            }
        };

        @Deprecated
        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            if (!PatchProxy.proxy(new Object[]{new Integer(commentCount)}, this, changeQuickRedirect, false, 103886, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                // Example: setCommentCount(-1) stores 0.
                this.commentCount = Math.max(0, commentCount);
            }
        }

        public int getFavCount() {
            return this.favCount;
        }

        public void setFavCount(int favCount) {
            if (!PatchProxy.proxy(new Object[]{new Integer(favCount)}, this, changeQuickRedirect, false, 103888, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                this.favCount = Math.max(0, favCount);
            }
        }

        @Deprecated
        public int getRepostCount() {
            return repostCount;
        }

        public void setRepostCount(int repostCount) {
            if (!PatchProxy.proxy(new Object[]{new Integer(repostCount)}, this, changeQuickRedirect, false, 103885, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                this.repostCount = Math.max(0, repostCount);
            }
        }

        /**
         * The display repost count is the share count, and setDisplayRepostCount writes the same
         * field through setShareCount.
         */
        public int getDisplayRepostCount() {
            return shareCount;
        }

        public void setDisplayRepostCount(int displayRepostCount) {
            if (!PatchProxy.proxy(new Object[]{new Integer(displayRepostCount)}, this, changeQuickRedirect, false, 103889, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                setShareCount(displayRepostCount);
            }
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            if (!PatchProxy.proxy(new Object[]{new Integer(likeCount)}, this, changeQuickRedirect, false, 103887, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                this.likeCount = Math.max(0, likeCount);
            }
        }

        public int getShareCount() {
            return shareCount;
        }

        /**
         * Unlike the other setters this one does not clamp, so a negative share count is kept.
         */
        public void setShareCount(int share) {
            this.shareCount = share;
        }

        @Override
        public final String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103892, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder r = new StringBuilder(Util.d(""));
            // Appends the repost, comment, like and share counts between label strings from Util.d
            // and closes with a brace; favCount and topComments are not included.
            r.append(this.repostCount).append(Util.d("")).append(this.commentCount).append(Util.d("")).append(this.likeCount).append(Util.d("")).append(this.shareCount).append('}');
            return r.toString();
        }

        /**
         * Compares the share (display repost), comment and like counts; the repost count, fav
         * count and topComments do not affect equality.
         */
        @Override
        public boolean equals(Object o) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 103890, new Class[]{Object.class}, Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            } else if (this == o) {
                return true;
            } else {
                if (!(o instanceof Record)) {
                    return false;
                }
                Record record = (Record) o;
                if (getDisplayRepostCount() == record.getDisplayRepostCount() && getCommentCount() == record.getCommentCount() && getLikeCount() == record.getLikeCount()) {
                    return true;
                }
                return false;
            }
        }

        @Override
        public int hashCode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103891, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
            // Example: share 2, comment 3 and like 4 give (2 * 31 + 3) * 31 + 4 = 2019.
            return (getDisplayRepostCount() * 31 + getCommentCount()) * 31 + getLikeCount();
        }

        /**
         * Shallow clone, so the Record that FeedEntity.clone copies still shares its topComments
         * list with the original.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103893, new Class[0], Object.class);
            if (result.isSupported) {
                return result.result;
            }
            return super.clone();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order must match Record(Parcel), and any new field has to go in at the same
         * position on both sides.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (!PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 103894, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                dest.writeInt(repostCount);
                dest.writeInt(commentCount);
                dest.writeInt(likeCount);
                dest.writeInt(shareCount);
                dest.writeStringList(topComments);
            }
        }
    }

    /**
     * Rebuilds an entity through the Parcel constructor.
     */
    public static final Creator<FeedEntity> CREATOR = new Creator<FeedEntity>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public FeedEntity createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 103877, new Class[]{Parcel.class}, FeedEntity.class);
            if (result.isSupported) {
                return (FeedEntity) result.result;
            }
            return new FeedEntity(in);
        }

        @Override
        public FeedEntity[] newArray(int size) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 103878, new Class[]{Integer.TYPE}, Object[].class);
            if (result.isSupported) {
                return (FeedEntity[]) result.result;
            }
            return new FeedEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the contract with FeedEntity(Parcel): each write has its matching read at the
     * same position. Many fields, including deleteType, state, keyWordList, simpleTopicInfos,
     * attributeInfoList, the ad fields and flags such as isAd, are not parcelled and come back
     * with their initial values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (!PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 103796, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            dest.writeString(id);
            dest.writeString(squareId);
            dest.writeString(uid);
            dest.writeInt(type);
            dest.writeString(summary);
            dest.writeString(content);
            dest.writeString(source);
            dest.writeString(subDescription);
            dest.writeString(appRole);
            dest.writeString(attachTopic);
            dest.writeLong(createTime);
            dest.writeInt(fav ? 1 : 0);
            dest.writeDouble(hot);
            dest.writeInt(followed ? 1 : 0);
            // Writes the parsed content if it has been built; a null is written as a null marker
            // and read back as null, after which getFeedContent parses content again.
            dest.writeParcelable(feedContent, flags);
            dest.writeInt(stick ? 1 : 0);
            dest.writeString(location);
            dest.writeString(gameLocation);
            dest.writeParcelable(feedLocation, flags);
            dest.writeParcelable(feedGameLocation, flags);
            dest.writeParcelable(feedExt, flags);
            dest.writeParcelable(feedExternalInfo, flags);
            dest.writeString(feedExtType);
            dest.writeParcelable(luckDrawInfo, flags);
            dest.writeParcelable(record, flags);
            dest.writeParcelable(hotComment, flags);
            dest.writeStringList(tagList);
            // writeList stores each element in its own Parcelable or Serializable form, and the
            // read side supplies UniversalLike's class loader.
            dest.writeList(likes);
            dest.writeParcelable(feedReason, flags);
            dest.writeParcelable(userReason, flags);
            dest.writeInt(weight);
            dest.writeParcelable(feedPendant, flags);
            dest.writeParcelable(displayIpInfo, flags);
            dest.writeInt(gameDetailTopFeed ? 1 : 0);
            dest.writeInt(visibility);
            dest.writeParcelable(interactOption, flags);
            dest.writeString(traceId);
            dest.writeString(platformIdentity);
        }
    }

    /**
     * Counterpart of writeToParcel, reading the fields in the same order. Fields left out of the
     * parcel keep their declaration initializers, so viewType is again Integer.MAX_VALUE and is
     * computed afresh on the next getViewType call.
     */
    public FeedEntity(Parcel in) {
        id = in.readString();
        squareId = in.readString();
        uid = in.readString();
        type = in.readInt();
        summary = in.readString();
        content = in.readString();
        source = in.readString();
        subDescription = in.readString();
        appRole = in.readString();
        attachTopic = in.readString();
        createTime = in.readLong();
        fav = in.readInt() == 1;
        hot = in.readDouble();
        followed = in.readInt() == 1;
        feedContent = in.readParcelable(FeedContent.class.getClassLoader());
        stick = in.readInt() == 1;
        location = in.readString();
        gameLocation = in.readString();
        feedLocation = in.readParcelable(FeedLocation.class.getClassLoader());
        feedGameLocation = in.readParcelable(FeedGameLocation.class.getClassLoader());
        feedExt = in.readParcelable(FeedExt.class.getClassLoader());
        feedExternalInfo = in.readParcelable(FeedExtInfo.class.getClassLoader());
        feedExtType = in.readString();
        luckDrawInfo = in.readParcelable(FeedLuckDrawSimpleInfo.class.getClassLoader());
        record = in.readParcelable(FeedEntity.Record.class.getClassLoader());
        hotComment = in.readParcelable(FeedEntityHotComment.class.getClassLoader());
        // tagList and likes are read into the lists created by their initializers, which run
        // before this constructor body, so the lists already exist here.
        in.readStringList(tagList);
        in.readList(likes, UniversalLike.class.getClassLoader());

        feedReason = in.readParcelable(FeedRecommendReason.class.getClassLoader());
        userReason = in.readParcelable(FeedRecommendReason.class.getClassLoader());
        weight = in.readInt();
        feedPendant = in.readParcelable(FeedPendant.class.getClassLoader());
        displayIpInfo = in.readParcelable(DisplayIpInfo.class.getClassLoader());
        gameDetailTopFeed = in.readInt() == 1;
        visibility = in.readInt();
        interactOption = in.readParcelable(InteractOption.class.getClassLoader());
        traceId = in.readString();
        platformIdentity=in.readString();
    }

    /**
     * True only when the media list is non-empty according to CollectionUtil.isNoEmpty and its
     * first item is a video; later items are not examined.
     */
    public boolean hasVideo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103843, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (!CollectionUtil.isNoEmpty(getMedias()) || !getMedias().get(0).isVideo()) {
            return false;
        }
        return true;
    }

    /**
     * Takes other's social recommend reason, which reaches a feed apart from its own data, when other has one (a
     * page that replaces or refreshes its feed keeps the reason already shown).
     */
    public void copyAsyncSocialRecommendReasonCacheFrom(FeedEntity other) {
        // A null other or a missing reason leaves the current value in place, so an existing
        // reason is never cleared here.
        if (other != null && other.newSocialRecommendReason != null) {
            newSocialRecommendReason = other.newSocialRecommendReason;
        }
    }

    /** A column's trailer: a feed whose attributes carry the trailer type. */
    public boolean isTrailerVideo() {
        // Scans attributeInfoList for any item whose type equals the string from Util.d; a null
        // list or no match gives false.
        if (this.attributeInfoList == null) {
            return false;
        }
        for (FeedAttributeInfo info : this.attributeInfoList) {
            if (info != null && Util.d("").equals(info.getType())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when any attribute reports isHighlightType; getHighlightTag returns that attribute's
     * type.
     */
    public boolean isHighlightVideo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103839, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (this.attributeInfoList == null) {
            return false;
        } else {
            for (FeedAttributeInfo info : this.attributeInfoList) {
                if (info != null && info.isHighlightType()) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Returns the type of the first highlight attribute, or the default tag from Util.d when the
     * list is null or holds none.
     */
    public String getHighlightTag() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103840, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String defaultTag = Util.d("");
        if (this.attributeInfoList == null) {
            return defaultTag;
        }
        for (FeedAttributeInfo info : this.attributeInfoList) {
            if (info != null && info.isHighlightType()) {
                return info.getType();
            }
        }
        return defaultTag;
    }

    /**
     * Only rich feeds (type 2) qualify, and then it is true when any non-null media reports
     * isTextGenerateImage.
     */
    public boolean isTextToImageFeed() {
        List<Media> medias;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103836, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (!isRichFeed() || (medias = getMedias()) == null || CollectionUtil.isEmpty(medias)) {
            return false;
        } else {
            for (Media media : medias) {
                if (media != null && media.isTextGenerateImage()) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * For a repost it checks the origin feed's column info instead of its own, returning false
     * when the origin is missing; otherwise it checks this feed's feedExt column info.
     */
    public boolean isAnimTypeColumn() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103838, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        FeedEntity targetFeed = this;
        if (isRepostFeed()) {
            if (getFeedContent().getOrigin() == null) {
                return false;
            }
            targetFeed = getFeedContent().getOrigin();
        }
        if (targetFeed == null || targetFeed.getColumnInfo() == null || !targetFeed.getColumnInfo().isAnimType()) {
            return false;
        }
        return true;
    }

    /**
     * Null when feedExt or its column info is absent.
     */
    @Nullable
    public FeedColumnInfo getColumnInfo() {
        if (this.feedExt == null || this.feedExt.columnInfo == null) {
            return null;
        }
        return this.feedExt.columnInfo;
    }

    /**
     * Needs feedExternalInfo.type equal to a string from Util.d and a non-empty externalId;
     * isCbgVideoWidget has the same shape with its own string.
     */
    public boolean isVideoWidget() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103872, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (this.feedExternalInfo == null || !Util.d("").equals(this.feedExternalInfo.type) || TextUtils.isEmpty(this.feedExternalInfo.externalId)) {
            return false;
        } else {
            return true;
        }
    }

    public boolean isCbgVideoWidget() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103874, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (this.feedExternalInfo == null || !Util.d("").equals(this.feedExternalInfo.type) || TextUtils.isEmpty(this.feedExternalInfo.externalId)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Reads the cached feedContent field, so it stays false until content has been parsed; the
     * same holds for the other isFeedContent checks below.
     */
    public boolean isFeedContentHasVideoWidget() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103873, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (this.feedContent == null || this.feedContent.getFeedExternalInfo() == null || !this.feedContent.getFeedExternalInfo().isMountVideoWidgetType()) {
            return false;
        } else {
            return true;
        }
    }

    public boolean isFeedContentHasCbgVideoWidget() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103875, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (this.feedContent == null || this.feedContent.getFeedExternalInfo() == null || !this.feedContent.getFeedExternalInfo().isCbgGoodWidgetType()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * True for types 2, 3, 5, 6 and 8.
     */
    public boolean hasRichFeed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103841, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (isRichFeed() || isMediaFeed() || isAchievementTeed() || isLongTextFeed() || isVComicFeed()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Needs luckDrawInfo to be present and to report isValid.
     */
    public boolean hasLuckDraw() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103842, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (this.luckDrawInfo == null || !this.luckDrawInfo.isValid()) {
            return false;
        } else {
            return true;
        }
    }

    public boolean isFeedContentRelateU5MapFeed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103868, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (this.feedContent == null || this.feedContent.getFeedExternalInfo() == null || !this.feedContent.getFeedExternalInfo().isU5MapType()) {
            return false;
        } else {
            return true;
        }
    }

    public boolean isFeedContentRelateHearthstoneFeed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103870, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (this.feedContent == null || this.feedContent.getFeedExternalInfo() == null || !this.feedContent.getFeedExternalInfo().isHearthstoneType()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Checks the top-level feedExternalInfo rather than the parsed content's external info: type
     * must equal the string from Util.d and externalId must be non-null, with an empty id
     * accepted, unlike the widget checks.
     */
    public boolean isRelateU5MapFeed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103867, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (this.feedExternalInfo == null || !Util.d("").equals(this.feedExternalInfo.type) || this.feedExternalInfo.externalId == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same shape as isRelateU5MapFeed, with a different type string.
     */
    public boolean isRelateHearthstoneFeed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103869, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (this.feedExternalInfo == null || !Util.d("").equals(this.feedExternalInfo.type) || this.feedExternalInfo.externalId == null) {
            return false;
        } else {
            return true;
        }
    }
}
