/*
 * Follow record between a user and an app, stored in afollows with uid and appKey together as the
 * primary key and also read and written by Gson through the same fields. Only uid, appKey, flag,
 * createTime and updateTime are persisted. The two timestamps use the columns ct and ut but keep
 * createTime and updateTime as their JSON names.
 */
package com.netease.gl.service.base.db.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

@Deprecated
@Entity(tableName = "afollows", primaryKeys = { "uid", "appKey" })
public class AppFollowEntity {

    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("uid")
    @ColumnInfo(name = "uid")
    @NonNull
    @Expose
    private String uid = "";

    @SerializedName("appKey")
    @ColumnInfo(name = "appKey")
    @NonNull
    @Expose
    private String appKey = "";

    // @Ignore keeps id out of the table, while @Expose still lets Gson read and write it.
    @SerializedName("id")
    @Ignore
    @Nullable
    @Expose
    private String id;

    // bits is likewise JSON-only and never stored in afollows.
    @SerializedName("bits")
    @Ignore
    @Expose
    private long bits;

    @SerializedName("flag")
    @ColumnInfo(name = "flag")
    @Expose
    private long flag;

    @SerializedName("createTime")
    @ColumnInfo(name = "ct")
    @Expose
    private long createTime;

    @SerializedName("updateTime")
    @ColumnInfo(name = "ut")
    @Expose
    private long updateTime;

    // Gson cannot recover a generic element type from List.class, so this anonymous TypeToken
    // subclass carries List<AppFollowEntity> for list deserialization.
    public static final TypeToken<List<AppFollowEntity>> LIST_TYPE_TOKEN =
            new TypeToken<List<AppFollowEntity>>() {};

    public String getAppKey() {
        return appKey;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getFlag() {
        return flag;
    }

    public String getUid() {
        return uid;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setAppKey(final String appKey) {
        this.appKey = appKey;
    }

    public void setCreateTime(final long createTime) {
        this.createTime = createTime;
    }

    public void setFlag(long flag) {
        this.flag = flag;
    }

    public void setUid(final String uid) {
        this.uid = uid;
    }

    public void setUpdateTime(final long updateTime) {
        this.updateTime = updateTime;
    }
}
