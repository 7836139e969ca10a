/*
 * Room entity for do-not-disturb rows keyed by the pair of uid and userProfileType, so one user
 * can have a separate row per profile type, each with its own update time.
 */
package com.netease.gl.serviceuser.db.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

@Entity(primaryKeys = {"uid", "userProfileType"}, tableName = DoNotDisturbEntity.TABLE_NAME)
public class DoNotDisturbEntity {

    public static final String TABLE_NAME = "do_not_disturb";

    @NonNull
    @ColumnInfo(name = "uid")
    public String uid;

    @ColumnInfo(name = "updateTime")
    public long updateTime;

    @NonNull
    @ColumnInfo(name = "userProfileType")
    public String userProfileType;

    public DoNotDisturbEntity() {
    }

    // uid and userProfileType together form the primary key, so callers must pass non-null values
    // for both.
    public DoNotDisturbEntity(@NonNull String uid, long updateTime, String userProfileType) {
        this.uid = uid;
        this.updateTime = updateTime;
        this.userProfileType = userProfileType;
    }
}
