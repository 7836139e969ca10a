/*
 * Carries one piece of game-feed content (an image or video URL, its feed and user ids, community
 * name, feed entity and media) and moves it between Android components as a Parcelable. Instances
 * come either from buildGameContentEntity, which fills every field except mediaIndex, or from
 * CREATOR, which decodes a Parcel that writeToParcel produced. The Parcel constructor and
 * writeToParcel must read and write the same nine fields in the same order, because Parcel values
 * carry no names. Most non-trivial methods first offer the call to PatchProxy, and when the result
 * reports isSupported, the patched result is returned in place of the body.
 */
package com.netease.gl.compfeed.game.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.Media;

public class GameContentEntity implements Parcelable {
    /**
     * Hook that PatchProxy.proxy checks in each guarded method; while no patch is installed, the
     * original method bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Values for type; any other number is neither image nor video, so isImageType and isVideoType
     * both return false and getDisplayUrl falls back to picUrl.
     */
    public static final int TYPE_IMG = 0;
    public static final int TYPE_VIDEO = 1;

    private String communityName;
    private String feedId;
    private String uid;

    private int type;
    private String picUrl;
    private String vedioUrl;
    private FeedEntity feedEntity;
    private Media media;
    /**
     * Not set by buildGameContentEntity, so it stays 0 unless setMediaIndex is called or a Parcel
     * supplies it.
     */
    private int mediaIndex;

    public GameContentEntity() {
    }


    /**
     * Reads the fields in exactly the order writeToParcel wrote them; adding or reordering a field
     * in only one of the two methods shifts every later read.
     */
    public GameContentEntity(Parcel in) {
        communityName = in.readString();
        feedId = in.readString();
        uid = in.readString();
        type = in.readInt();
        picUrl = in.readString();
        vedioUrl = in.readString();
        // Nested Parcelables need a class loader that can find their classes, so the loader of
        // FeedEntity and of Media is passed for each.
        feedEntity = in.readParcelable(FeedEntity.class.getClassLoader());
        media = in.readParcelable(Media.class.getClassLoader());
        mediaIndex = in.readInt();
    }

    public static final Creator<GameContentEntity> CREATOR = new Creator<GameContentEntity>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public GameContentEntity createFromParcel(Parcel in) {
            Object obj[] = new Object[]{in};
            // A patch may supply the instance; otherwise a new entity is decoded from the Parcel.
            PatchProxyResult proxyResult = PatchProxy.proxy(obj, this, changeQuickRedirect, false, 48918, new Class[]{Parcel.class}, GameContentEntity.class);
            if (proxyResult.isSupported) {
                return (GameContentEntity) proxyResult.result;
            }
            return new GameContentEntity(in);
        }

        @Override
        public GameContentEntity[] newArray(int size) {
            return new GameContentEntity[size];
        }
    };

    public String getCommunityName() {
        return communityName;
    }

    /**
     * Picks the URL by type: type 1 returns vedioUrl, while 0 or any other value returns picUrl,
     * so type 2 with both URLs set yields picUrl. Either field may be null, hence the nullable
     * result.
     */
    @Nullable
    public String getDisplayUrl() {
        Object obj[] = new Object[0];
        PatchProxyResult proxyResult = PatchProxy.proxy(obj, this, changeQuickRedirect, false, 48916, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return isVideoType() ? vedioUrl : picUrl;
    }

    public FeedEntity getFeedEntity() {
        return feedEntity;
    }

    public String getFeedId() {
        return feedId;
    }

    public Media getMedia() {
        return media;
    }

    public int getMediaIndex() {
        return mediaIndex;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getVedioUrl() {
        return vedioUrl;
    }

    public boolean isImageType() {
        return type == TYPE_IMG;
    }

    public boolean isVideoType() {
        return type == TYPE_VIDEO;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public void setFeedEntity(FeedEntity feedEntity) {
        this.feedEntity = feedEntity;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    /**
     * Returns this so the index can be set while chaining on an entity just built by
     * buildGameContentEntity.
     */
    public GameContentEntity setMediaIndex(int mediaIndex) {
        this.mediaIndex = mediaIndex;
        return this;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVedioUrl(String vedioUrl) {
        this.vedioUrl = vedioUrl;
    }

    /**
     * Fills the fields through the setters: videoUrl goes to vedioUrl and entity goes to
     * feedEntity, while mediaIndex keeps its default of 0.
     */
    public static GameContentEntity buildGameContentEntity(String feedId,
                                                           String uid,
                                                           int type,
                                                           String picUrl,
                                                           String videoUrl,
                                                           FeedEntity entity,
                                                           String communityName,
                                                           Media media) {
        Object obj[] = new Object[]{feedId, uid, new Integer(type), picUrl, videoUrl, entity, communityName, media};
        PatchProxyResult proxyResult = PatchProxy.proxy(obj, null, changeQuickRedirect, true, 48915, new Class[]{String.class, String.class, int.class, String.class, String.class, FeedEntity.class, String.class, Media.class}, GameContentEntity.class);
        if (proxyResult.isSupported) {
            return (GameContentEntity) proxyResult.result;
        }
        GameContentEntity gameContentEntity = new GameContentEntity();
        gameContentEntity.setFeedId(feedId);
        gameContentEntity.setUid(uid);
        gameContentEntity.setType(type);
        gameContentEntity.setPicUrl(picUrl);
        gameContentEntity.setVedioUrl(videoUrl);
        gameContentEntity.setFeedEntity(entity);
        gameContentEntity.setCommunityName(communityName);
        gameContentEntity.setMedia(media);
        return gameContentEntity;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must mirror the Parcel constructor, and flags are passed on to both nested
        // Parcelables.
        Object obj[] = new Object[]{dest, new Integer(flags)};
        if (PatchProxy.proxy(obj, this, changeQuickRedirect, false, 48917, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(communityName);
        dest.writeString(feedId);
        dest.writeString(uid);
        dest.writeInt(type);
        dest.writeString(picUrl);
        dest.writeString(vedioUrl);
        dest.writeParcelable(feedEntity, flags);
        dest.writeParcelable(media, flags);
        dest.writeInt(mediaIndex);
    }
}
