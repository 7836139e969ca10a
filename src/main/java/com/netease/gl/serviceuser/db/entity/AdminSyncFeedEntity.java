/*
 * Room entity for the admin_sync_feed table, one row per tid, pairing an optional string value
 * with a numeric update time.
 */
package com.netease.gl.serviceuser.db.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

@Entity(primaryKeys = {"tid"}, tableName = AdminSyncFeedEntity.TABLE_NAME)
public class AdminSyncFeedEntity {

    public static final String TABLE_NAME = "admin_sync_feed";

    @NonNull
    @ColumnInfo(name = "tid")
    public String tid;

    @ColumnInfo(name = "updateTime")
    public long updateTime;

    @ColumnInfo(name = "value")
    @Nullable
    public String value;


    public AdminSyncFeedEntity() {
    }

    // tid is the primary key, so callers must pass a non-null tid, while value may be null.
    public AdminSyncFeedEntity(@NonNull String tid, long updateTime, String value) {
        this.tid = tid;
        this.updateTime = updateTime;
        this.value = value;
    }

}
