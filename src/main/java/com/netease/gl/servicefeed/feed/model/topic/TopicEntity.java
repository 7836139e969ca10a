/*
 * A topic record that Gson fills from server JSON by its serialized names and that is passed
 * between Android components as a Parcelable. The integer fields flag and needPush act as booleans
 * through paired getters and setters, where 1 means true. Most methods first call PatchProxy.proxy
 * and return the patch's result when it reports isSupported; otherwise they run their own body.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order. Fields
 * neither method touches (such as type, normalizedName, searchKey, isNewCreated,
 * topicRecommendData and topicRecord) keep their defaults in a copy rebuilt from a Parcel.
 */
package com.netease.gl.servicefeed.feed.model.topic;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedStickyData;
import com.netease.gl.servicefeed.feed.db.entity.FeedStickyEntity;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class TopicEntity implements Parcelable {
    /**
     * Static redirect handle passed to each PatchProxy.proxy call below; the patch library uses it
     * to decide whether a method body is replaced.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Groups string constants for the topic's type field; the is...Topic checks below compare type
     * through Util.d rather than through these constants.
     */
    public @interface Type {
        String KOL = "";
        String VIDEO = "VIDEO";
        String MATCH = "MATCH";
        String GLOG = "GLOG";
        String DEFAULT = "DEFAULT";
        String COLUMN = "COLUMN";
    }

    @SerializedName(value = "createTime")
    public long createTime;

    @SerializedName(value = "deleteTime")
    public long deleteTime;

    /**
     * Follow state: isFollowed treats only 1 as followed, so any other server value, including 0
     * or 2, reads as not followed.
     */
    @SerializedName(value = "flag")
    public int flag;

    @SerializedName(value = "hasHotFeed")
    public boolean hasHotFeed;

    @SerializedName(value = "icon")
    public String icon;

    @SerializedName(value = "id")
    public String id;

    @SerializedName(value = "introduction")
    public String introduction;

    /**
     * Push setting stored as an int: isNeedPush is true only for 1, and setNeedPush writes 1 or 0.
     */
    @SerializedName(value = "needPush")
    public int needPush;

    /**
     * Filled from the JSON key "topFeeds"; getStickyData wraps it only when it is non-empty.
     */
    @SerializedName(value = "topFeeds")
    public List<FeedStickyEntity> topEntities;

    @SerializedName(value = "relTopics")
    public List<String> relatedTopics;

    @SerializedName(value = "topicAdmin")
    public List<String> topicAdmin;

    @SerializedName(value = "ccLiveInfo")
    public CCLiveEntity ccLiveInfo;

    @SerializedName(value = "recruit")//招募
    public boolean recruit;

    @SerializedName(value = "normalizedName")
    public String normalizedName;

    @SerializedName(value = "tabInfoList")
    public List<TopicTabInfo> tabInfoList;

    @SerializedName(value = "topicName")
    public String topicName;

    @SerializedName(value = "type")
    public String type;

    /**
     * Gson reads this list from either "tags" or "tag" and writes it back under "tags".
     */
    @SerializedName(alternate = "tag", value = "tags")
    public List<String> squareTags;

    @SerializedName(value = "background")
    public String background;

    @SerializedName(value = "updateTime")
    public long updateTime;

    /**
     * Has no serialized name, so it is not matched to a server key; CREATE_NEW sets it to mark a
     * topic built on the client.
     */
    public boolean isNewCreated;

    public String searchKey;

    @SerializedName(value = "topicRecommendData")
    public TopicRecommendData topicRecommendData;

    /**
     * Not mapped to a JSON key, but it is written to and read from the Parcel as an int, where any
     * non-zero value means true.
     */
    public boolean isRecommend;

    @SerializedName(value = "topicRecord")
    public TopicRecord topicRecord;

    /**
     * Recommendation figures nested under "topicRecommendData": hot and improve values plus a
     * topic name.
     */
    public class TopicRecommendData {
        @SerializedName(value = "hot")
        public int hot;

        @SerializedName(value = "improve")
        public int improve;

        @SerializedName(value = "topicName")
        public String topicName;
    }

    /**
     * Feed and follower counts nested under "topicRecord".
     */
    public class TopicRecord {
        @SerializedName(value = "feedCount")
        public int feedCount;
        @SerializedName(value = "followerCount")
        public int followerCount;
    }

    /**
     * Builds a client-side topic with only a name. id stays null, flag stays 0 (not followed), and
     * introduction gets a fixed Util.d text. createTime and updateTime come from two separate
     * clock reads, so they can differ by a millisecond.
     */
    public static TopicEntity CREATE_NEW(String topicName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{topicName}, null, changeQuickRedirect, true, 105188, new Class[]{String.class}, TopicEntity.class);
        if (proxy.isSupported) {
            return (TopicEntity) proxy.result;
        }
        TopicEntity entity = new TopicEntity();
        entity.topicName = topicName;
        entity.isNewCreated = true;
        entity.introduction = Util.d("");
        entity.createTime = System.currentTimeMillis();
        entity.updateTime = System.currentTimeMillis();

        return entity;
    }

    /**
     * Returns topicName, or a fixed Util.d text when the name is null or empty, so callers never
     * receive null from here.
     */
    public String getNonNullName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 105189, new Class[]{}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return TextUtils.isEmpty(topicName) ? Util.d("") : topicName;
    }

    public boolean isFollowed() {
        return flag == 1;
    }

    /**
     * Writes 1 for true and 0 for false, matching the check in isFollowed.
     */
    public void setFollowed(boolean followed) {
        this.flag = followed ? 1 : 0;
    }

    public boolean isNeedPush() {
        return needPush == 1;
    }

    public void setNeedPush(boolean push) {
        this.needPush = push ? 1 : 0;
    }

    /**
     * Returns a new FeedStickyData on every call, and null when topEntities is null or empty.
     * Callers therefore check for null rather than for an empty result.
     */
    @Nullable
    public FeedStickyData getStickyData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 105187, new Class[]{}, FeedStickyData.class);
        if (proxy.isSupported) {
            return (FeedStickyData) proxy.result;
        }
        if (null != topEntities && !topEntities.isEmpty()) return new FeedStickyData(topEntities);
        return null;
    }

    public boolean hasRelatedTopics() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 105185, new Class[]{}, boolean.class);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return ((null != relatedTopics) && !relatedTopics.isEmpty());
    }

    /**
     * False when there is no admin list; otherwise it is a plain List.contains membership test on
     * the uid string.
     */
    public boolean isAdmin(String uid) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 105186, new Class[]{String.class}, boolean.class);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return ((null != topicAdmin) && !topicAdmin.isEmpty() && topicAdmin.contains(uid));
    }

    public boolean isColumn() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 105184, new Class[]{}, boolean.class);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return TextUtils.equals(type, Util.d(""));
    }

    public boolean isGlogTopic() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 105183, new Class[]{}, boolean.class);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return TextUtils.equals(type, Util.d(""));
    }

    public boolean isKOLTopic() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 105181, new Class[]{}, boolean.class);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return TextUtils.equals(type, Util.d(""));
    }

    public boolean isMatchTopic() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 105182, new Class[]{}, boolean.class);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return TextUtils.equals(type, Util.d(""));
    }

    public boolean isVideoTopic() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 105180, new Class[]{}, boolean.class);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return TextUtils.equals(type, Util.d(""));
    }

    /**
     * Also true when type is null or empty, which covers JSON without a type key and any copy
     * rebuilt from a Parcel, since type is not parcelled.
     */
    public boolean isDefaultTopic() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 105179, new Class[]{}, boolean.class);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return TextUtils.isEmpty(type) || TextUtils.equals(type, Util.d(""));
    }

    /**
     * Uses TopicTabInfo.filter only as a gate: a null or empty filtered result gives false.
     * Otherwise it returns true when any entry in tabInfoList has a type equal to the Util.d
     * value.
     */
    public boolean hasHandpickedTab(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 105177, new Class[]{Context.class}, boolean.class);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        final List<TopicTabInfo> topicTabInfos = TopicTabInfo.filter(context, tabInfoList);
        if (topicTabInfos == null || topicTabInfos.isEmpty()) {
            return false;
        } else {
            for (TopicTabInfo tabInfo : tabInfoList) {
                if (Util.d("").equals(tabInfo.type)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Counts tabs after TopicTabInfo.filter. For example, 2 remaining tabs give true, 1 gives
     * false, and a null result gives false.
     */
    public boolean hasMoreOneTab(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 105178, new Class[]{Context.class}, boolean.class);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        final List<TopicTabInfo> topicTabInfos = TopicTabInfo.filter(context, tabInfoList);
        if (topicTabInfos == null) {
            return false;
        } else {
            return topicTabInfos.size() > 1;
        }
    }

    /**
     * A non-null ccLiveInfo is the only test; the fields inside it are not inspected.
     */
    public boolean hasCCLive() {
        return ccLiveInfo != null;
    }

    public CCLiveEntity getCCLiveInfo() {
        return ccLiveInfo;
    }

    /**
     * Factory that Android's Parcel uses to rebuild TopicEntity instances and typed arrays of
     * them.
     */
    public static final Creator<TopicEntity> CREATOR = new Creator<TopicEntity>() {

        @Override
        public TopicEntity createFromParcel(Parcel source) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 105191, new Class[]{Parcel.class}, TopicEntity.class);
            if (proxy.isSupported) {
                return (TopicEntity) proxy.result;
            }
            return new TopicEntity(source);
        }

        @Override
        public TopicEntity[] newArray(int size) {
            // The new array holds only null slots; the Parcel machinery fills it.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{size}, this, changeQuickRedirect, false, 105192, new Class[]{int.class}, TopicEntity[].class);
            if (proxy.isSupported) {
                return (TopicEntity[]) proxy.result;
            }
            return new TopicEntity[size];
        }
    };

    public TopicEntity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, and booleans come back as
     * non-zero ints. Any change in one method must be mirrored in the other at the same position,
     * or every later field is misread.
     */
    public TopicEntity(Parcel source) {
        this.id = source.readString();
        this.topicName = source.readString();
        this.icon = source.readString();
        this.introduction = source.readString();
        this.createTime = source.readLong();
        this.updateTime = source.readLong();
        this.deleteTime = source.readLong();
        this.isRecommend = source.readInt() != 0;
        this.flag = source.readInt();
        this.needPush = source.readInt();
        this.hasHotFeed = source.readInt() != 0;
        // readStringList fills an existing list, so each list field gets an empty ArrayList first.
        // On a freshly built object these null checks always pass.
        if (this.relatedTopics == null) this.relatedTopics = new ArrayList<>();
        source.readStringList(this.relatedTopics);
        if (this.topEntities == null) this.topEntities = new ArrayList<>();
        source.readTypedList(this.topEntities, FeedStickyEntity.CREATOR);
        if (this.topicAdmin == null) this.topicAdmin = new ArrayList<>();
        source.readStringList(this.topicAdmin);
        this.recruit = source.readInt() != 0;
        // Live info travels as the string written from ccLiveInfo.toString(), and
        // CCLiveEntity.parse rebuilds it from that text. A null string was written when no live
        // info existed.
        this.ccLiveInfo = CCLiveEntity.parse(source.readString());
        if (this.tabInfoList == null)
            this.tabInfoList = new ArrayList<>();
        // readList needs TopicTabInfo's class loader to recreate the tab objects that writeList
        // stored.
        source.readList(this.tabInfoList, TopicTabInfo.class.getClassLoader());
        if (this.squareTags == null) this.squareTags = new ArrayList<>();
        source.readStringList(this.squareTags);
        this.background = source.readString();
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    /**
     * Writes the same fields in the same order the Parcel constructor reads them, and booleans
     * become 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 105190, new Class[]{Parcel.class, int.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        dest.writeString(this.id);
        dest.writeString(this.topicName);
        dest.writeString(this.icon);
        dest.writeString(this.introduction);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeLong(this.deleteTime);
        dest.writeInt(this.isRecommend ? 1 : 0);
        dest.writeInt(this.flag);
        dest.writeInt(this.needPush);
        dest.writeInt(this.hasHotFeed ? 1 : 0);
        dest.writeStringList(this.relatedTopics);
        dest.writeTypedList(this.topEntities);
        dest.writeStringList(this.topicAdmin);
        dest.writeInt(this.recruit ? 1 : 0);
        // Live info is flattened to its toString() text, so the Parcel round trip depends on
        // CCLiveEntity.parse accepting that text.
        dest.writeString(this.ccLiveInfo != null ? this.ccLiveInfo.toString() : null);
        dest.writeList(tabInfoList);
        dest.writeStringList(this.squareTags);
        dest.writeString(this.background);
    }
}
