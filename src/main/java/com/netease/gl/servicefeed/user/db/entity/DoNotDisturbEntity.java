/*
 * Room row for do_not_disturb, keyed by the pair uid and userProfileType, so one uid can hold a
 * separate row, each with its own updateTime, for every profile type.
 */
package com.netease.gl.servicefeed.user.db.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

@Entity(tableName = DoNotDisturbEntity.TABLE_NAME, primaryKeys = {"uid", "userProfileType"})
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

    // userProfileType is part of the key, so it must be non-null by the time the row is stored.
    public DoNotDisturbEntity(@NonNull String uid, @Nullable long updateTime, String userProfileType) {
        this.uid = uid;
        this.updateTime = updateTime;
        this.userProfileType = userProfileType;
    }
}
