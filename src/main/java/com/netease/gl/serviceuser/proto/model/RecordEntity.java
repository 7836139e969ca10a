package com.netease.gl.serviceuser.proto.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A user's counters (posts, columns, followers, likes ...), one row per uid. */
@Entity(tableName = "records")
public class RecordEntity {

    @PrimaryKey
    @NonNull
    @Expose
    @SerializedName("uid")
    private String uid = "";

    @Expose
    @SerializedName("feedCount")
    private long feedCount;

    @Expose
    @SerializedName("columnCount")
    private long columnCount;

    @Expose
    @SerializedName("comicColumnCount")
    private long comicColumnCount;

    @Expose
    @SerializedName("followerCount")
    private long followerCount;

    @Expose
    @SerializedName("followingCount")
    private long followingCount;

    @Expose
    @SerializedName("likeCount")
    private long likeCount;

    @Expose
    @SerializedName("updateTime")
    private long updateTime;

    @Expose
    @SerializedName("roleCount")
    private long roleCount;

    @Expose
    @SerializedName("squareCount")
    private long squareCount;

    @Nullable
    @Expose
    @SerializedName("lastPostIpLocation")
    private String lastPostIpLocation;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public long getFeedCount() {
        return feedCount;
    }

    public void setFeedCount(long feedCount) {
        this.feedCount = feedCount;
    }

    public long getColumnCount() {
        return columnCount;
    }

    public void setColumnCount(long columnCount) {
        this.columnCount = columnCount;
    }

    public long getComicColumnCount() {
        return comicColumnCount;
    }

    public void setComicColumnCount(long comicColumnCount) {
        this.comicColumnCount = comicColumnCount;
    }

    public long getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(long followerCount) {
        this.followerCount = followerCount;
    }

    public long getFollowingCount() {
        return followingCount;
    }

    public void setFollowingCount(long followingCount) {
        this.followingCount = followingCount;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getRoleCount() {
        return roleCount;
    }

    public void setRoleCount(long roleCount) {
        this.roleCount = roleCount;
    }

    public long getSquareCount() {
        return squareCount;
    }

    public void setSquareCount(long squareCount) {
        this.squareCount = squareCount;
    }

    public String getLastPostIpLocation() {
        return lastPostIpLocation;
    }

    public void setLastPostIpLocation(String lastPostIpLocation) {
        this.lastPostIpLocation = lastPostIpLocation;
    }
}
