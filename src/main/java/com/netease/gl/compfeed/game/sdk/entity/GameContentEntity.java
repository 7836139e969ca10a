/*
 * Carries one image or video item of a game's feed content between screens as a Parcelable. It
 * holds the source feed, the feed and user ids, both URLs, a community name, a Media and that
 * media's index. buildGameContentEntity sets every field except mediaIndex, which callers set
 * through the chainable setMediaIndex. The type field decides which URL getDisplayUrl returns. The
 * Parcel constructor and writeToParcel must use the same field order, and CREATOR rebuilds
 * instances through that constructor.
 */
package com.netease.gl.compfeed.game.sdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.Media;

public class GameContentEntity implements Parcelable {

    public static final int TYPE_IMG = 0;

    public static final int TYPE_VIDEO = 1;

    private FeedEntity feedEntity;

    private String feedId;
    private String uid;

    /**
     * Expected to be TYPE_IMG or TYPE_VIDEO. With any other value, isVideoType and isImageType
     * both return false and getDisplayUrl returns picUrl.
     */
    private int type;

    private String picUrl;

    private String vedioUrl;

    private String communityName;

    private Media media;

    /**
     * Stays 0 unless setMediaIndex is called, because the builder never sets it.
     */
    private int mediaIndex;

    public GameContentEntity() {
    }

    /**
     * Parcel stores no field names, so each read must match the position of its write. The
     * FeedEntity and Media class loaders are passed so those nested parcelables can be recreated.
     */
    public GameContentEntity(Parcel in) {
        communityName = in.readString();
        feedId = in.readString();
        uid = in.readString();
        type = in.readInt();
        picUrl = in.readString();
        vedioUrl = in.readString();
        feedEntity = in.readParcelable(FeedEntity.class.getClassLoader());
        media = in.readParcelable(Media.class.getClassLoader());
        mediaIndex = in.readInt();
    }

    public int getMediaIndex() {
        return mediaIndex;
    }

    /**
     * Returns this so the call can be chained onto the builder, as in
     * buildGameContentEntity(...).setMediaIndex(2).
     */
    public GameContentEntity setMediaIndex(int mediaIndex) {
        this.mediaIndex = mediaIndex;
        return this;
    }

    public Media getMedia() {
        return media;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    /**
     * Uses a new instance and the setters, so media is stored but mediaIndex keeps its default of
     * 0.
     */
    public static GameContentEntity buildGameContentEntity(String feedId
            , String uid, int type, String picUrl, String vedioUrl
            , FeedEntity feedEntity, String communityName, Media media) {
        GameContentEntity gameContentEntity = new GameContentEntity();
        gameContentEntity.setFeedId(feedId);
        gameContentEntity.setUid(uid);
        gameContentEntity.setType(type);
        gameContentEntity.setPicUrl(picUrl);
        gameContentEntity.setVedioUrl(vedioUrl);
        gameContentEntity.setFeedEntity(feedEntity);
        gameContentEntity.setCommunityName(communityName);
        gameContentEntity.setMedia(media);
        return gameContentEntity;
    }

    public FeedEntity getFeedEntity() {
        return feedEntity;
    }

    public void setFeedEntity(FeedEntity feedEntity) {
        this.feedEntity = feedEntity;
    }

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getVedioUrl() {
        return vedioUrl;
    }

    public void setVedioUrl(String vedioUrl) {
        this.vedioUrl = vedioUrl;
    }

    public boolean isVideoType() {
        return type == TYPE_VIDEO;
    }
    public boolean isImageType() {
        return type == TYPE_IMG;
    }

    @Nullable
    public String getDisplayUrl(){
        // Picks the URL by type alone. A video entry whose vedioUrl is null returns null rather
        // than picUrl, so callers must handle a null result.
        return isVideoType() ? vedioUrl : picUrl;
    }

    @Override
    public int describeContents() {
        // 0 declares that the written contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must stay in step with the Parcel constructor. The two parcelables follow
        // all strings and the type int, and mediaIndex comes last.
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

    public static final Creator<GameContentEntity> CREATOR = new Creator<GameContentEntity>() {
        @Override
        public GameContentEntity createFromParcel(Parcel in) {
            return new GameContentEntity(in);
        }

        @Override
        public GameContentEntity[] newArray(int size) {
            return new GameContentEntity[size];
        }
    };
}
