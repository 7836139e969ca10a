/*
 * Room row for teamApplyRecord, with teamId as primary key so the table holds at most one row per
 * team, plus a long time and an optional user id. It also implements Serializable, so an instance
 * can be passed as one object.
 */
package com.netease.gl.service.base.db.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@Entity(tableName = "teamApplyRecord")
public class TeamApplyRecordEntity implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @PrimaryKey
    @ColumnInfo(name= "teamId")
    @NonNull
    private String teamId = "";
    @ColumnInfo(name= "time")
    private long time;
    /**
     * The field is userId but the column is named uId, and raw queries against this table must use
     * that column name.
     */
    @ColumnInfo(name = "uId")
    @Nullable
    private String userId;

    @NonNull
    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(@NonNull String teamId) {
        this.teamId = teamId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Nullable
    public String getUserId() {
        return userId;
    }

    public void setUserId(@Nullable String userId) {
        this.userId = userId;
    }
}
