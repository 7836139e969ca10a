/*
 * Extended user profile that is both a Gson model and the Room table snsInfo, keyed by uid. Only
 * fields without @Ignore become columns: the match settings, the two matching flags, voice intro,
 * location and albums. Voice intro, location and albums are stored through type converters. The
 * @Ignore fields are user, distance, game cards, roles, record, background image and timestamps.
 * They are filled only from JSON, so an instance read back from the table has them null or zero.
 * getUid falls back to the nested user's uid when its own is empty.
 */
package com.netease.gl.serviceuser.proto.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceuser.db.convert.AlbumConverter;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.db.entity.sns.AlbumEntity;
import com.netease.gl.serviceuser.db.entity.sns.InterestEntity;
import com.netease.gl.serviceuser.db.entity.sns.LocationPoint;
import com.netease.gl.serviceuser.db.entity.sns.VoiceIntroInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户扩展信息
 */
@Entity(tableName = "snsInfo")
public class UserSnsInfoFullEntity implements Serializable {
    @Expose
    @SerializedName("uid")
    @NonNull
    @ColumnInfo(name = "uid")
    @PrimaryKey
    private String uid;

    @Expose
    @Ignore
    @SerializedName("user")
    private UserInfoEntity uinfo;

    @Expose
    @Ignore
    @SerializedName("distance")
    private long distance;

    @Expose
    @Ignore
    @SerializedName("gameCard")
    private List<InterestEntity> gameCardList;

    @Expose
    @Ignore
    @SerializedName("appRoles")
    private List<RoleEntity> roles;

    @Expose
    @Ignore
    @SerializedName("record")
    private RecordEntity record;

    @Expose
    @Ignore
    @SerializedName("homePageBgImg")
    private String homePageBgImg;

    /**
     * 是否参与自动匹配，默认true
     */
    @Expose
    @SerializedName("enabledMatched")
    @ColumnInfo(name = "enabledMatched")
    private boolean enabledMatched = true;

    /**
     * Stored as given, with null meaning no square has been chosen for matching.
     */
    @Expose
    @SerializedName("matchSquareId")
    @Nullable
    @ColumnInfo(name = "matchSquareId")
    private String matchSquareId;//匹配的圈圈

    /**
     * The setter accepts any string. The MALE, FEMALE and ALL constants below are the named
     * options.
     */
    @Expose
    @SerializedName("matchGenderType")
    @Nullable
    @ColumnInfo(name = "matchGenderType")
    private String matchGenderType;//匹配圈圈 男 女 ALL

    @Expose
    @SerializedName("matchTaskId")
    @Nullable
    @ColumnInfo(name = "matchTaskId")
    private String matchTaskId;

    @Expose
    @SerializedName("matchTaskName")
    @Nullable
    @ColumnInfo(name = "matchTaskName")
    private String matchTaskName;


    /**
     * 语音介绍
     */
    @Expose
    @SerializedName("voiceIntroInfo")
    @Nullable
    @ColumnInfo(name = "voiceIntroInfo")
    @TypeConverters(VoiceIntroInfo.TypeConverters.class)
    private VoiceIntroInfo voiceIntroInfo;


    /**
     * 位置信息
     */
    @Expose
    @SerializedName("locationPoint")
    @Nullable
    @ColumnInfo(name = "locationPoint")
    @TypeConverters(LocationPoint.TypeConverters.class)
    private LocationPoint locationPoint;

    /**
     * Like enabledMatched, this starts as true. The class has only the implicit no-arg
     * constructor, so a JSON payload without this key keeps true.
     */
    @Expose
    @SerializedName("enabledMatchedOtherGame")
    @ColumnInfo(name = "enabledMatchedOtherGame")
    private boolean enabledMatchedOtherGame = true;//是否参与其他游戏用户

    /**
     * 相册
     */
    @Expose
    @SerializedName("albums")
    @Nullable
    @ColumnInfo(name = "albums")
    @TypeConverters(AlbumConverter.class)
    public ArrayList<AlbumEntity> albums;

    /**
     * The three timestamps are not persisted. After reading from the table they are 0.
     */
    @Expose
    @Ignore
    @SerializedName("createTime")
    private long createTime;

    @Expose
    @Ignore
    @SerializedName("deleteTime")
    private long deleteTime;

    @Expose
    @Ignore
    @SerializedName("updateTime")
    private long updateTime;

    /**
     * 匹配性别
     */
    public static final @Nullable String MALE = "MALE";
    /**
     * Values meant for matchGenderType, alongside MALE above.
     */
    public static final @Nullable String FEMALE = "FEMALE";
    public static final @Nullable String ALL = "ALL";

    /**
     * Lets Gson parse a JSON array into a List of this entity. The anonymous subclass keeps the
     * element type at runtime.
     */
    public static final TypeToken<List<UserSnsInfoFullEntity>> LIST_TYPE_TOKEN = new TypeToken<List<UserSnsInfoFullEntity>>() {//TYPE TOKEN
    };

    public long getCreateTime() {
        return createTime;
    }

    public long getDeleteTime() {
        return deleteTime;
    }

    public long getDistance() {
        return distance;
    }

    @Nullable
    public String getHomePageBgImg() {
        return homePageBgImg;
    }

    @NonNull
    public String getUid() {
        // Tried in order: own uid, then the nested user's uid, then the raw field. For example, an
        // empty uid with a user uid of "u1" returns "u1".
        if (!TextUtils.isEmpty(uid)) {
            return uid;
        }
        if (uinfo != null && !TextUtils.isEmpty(uinfo.getUid())) {
            return uinfo.getUid();
        }
        // This is reached only when both values are null or empty. It returns the raw field, which
        // may be null or empty despite @NonNull.
        return uid;
    }

    /**
     * Returns the unfiltered appRoles list. Nothing here filters for active roles.
     */
    public List<RoleEntity> getRoles() {
        return roles;
    }

    public RecordEntity getRecord() {
        return record;
    }

    public UserInfoEntity getUinfo() {
        return uinfo;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    @Nullable
    public String getMatchSquareId() {
        return matchSquareId;
    }

    @Nullable
    public String getMatchGenderType() {
        return matchGenderType;
    }

    @Nullable
    public String getMatchTaskId() {
        return matchTaskId;
    }

    @Nullable
    public String getMatchTaskName() {
        return matchTaskName;
    }

    public boolean isEnabledMatched() {
        return enabledMatched;
    }

    public boolean isEnabledMatchedOtherGame() {
        return enabledMatchedOtherGame;
    }

    @Nullable
    public VoiceIntroInfo getVoiceIntroInfo() {
        return voiceIntroInfo;
    }

    @Nullable
    public LocationPoint getLocationPoint() {
        return locationPoint;
    }

    /**
     * Game cards are ignored by Room, so this is null on instances loaded from the table.
     */
    public List<InterestEntity> getGameCardList() {
        return gameCardList;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDeleteTime(long deleteTime) {
        this.deleteTime = deleteTime;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }

    public void setEnabledMatched(boolean enabledMatched) {
        this.enabledMatched = enabledMatched;
    }

    public void setEnabledMatchedOtherGame(boolean enabledMatchedOtherGame) {
        this.enabledMatchedOtherGame = enabledMatchedOtherGame;
    }

    public void setGameCardList(@Nullable List<InterestEntity> gameCardList) {
        this.gameCardList = gameCardList;
    }

    public void setHomePageBgImg(@Nullable String homePageBgImg) {
        this.homePageBgImg = homePageBgImg;
    }

    public void setLocationPoint(@Nullable LocationPoint location) {
        this.locationPoint = location;
    }

    public void setMatchGenderType(@Nullable String matchGenderType) {
        this.matchGenderType = matchGenderType;
    }

    public void setMatchSquareId(@Nullable String matchSquareId) {
        this.matchSquareId = matchSquareId;
    }

    public void setMatchTaskId(@Nullable String matchTaskId) {
        this.matchTaskId = matchTaskId;
    }

    public void setMatchTaskName(@Nullable String matchTaskName) {
        this.matchTaskName = matchTaskName;
    }

    public void setRecord(@Nullable RecordEntity record) {
        this.record = record;
    }

    public void setRoles(@Nullable List<RoleEntity> roles) {
        this.roles = roles;
    }

    /**
     * This changes the primary key. Saving after a change writes a row under the new uid and does
     * not update the old one.
     */
    public void setUid(@NonNull String uid) {
        this.uid = uid;
    }

    public void setUinfo(@Nullable UserInfoEntity uinfo) {
        this.uinfo = uinfo;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setVoiceIntroInfo(@Nullable VoiceIntroInfo voiceIntroInfo) {
        this.voiceIntroInfo = voiceIntroInfo;
    }

}
