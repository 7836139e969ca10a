/*
 * Room row for the admin_sync_feed table: one row per tid, holding a long updateTime and a
 * free-form string value.
 */
package com.netease.gl.servicefeed.user.db.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

@Entity(tableName = AdminSyncFeedEntity.TABLE_NAME, primaryKeys = {"tid"})
public class AdminSyncFeedEntity {

    public static final String TABLE_NAME = "admin_sync_feed";

    @NonNull
    @ColumnInfo(name = "tid")
    public String tid;

    @ColumnInfo(name = "updateTime")
    public long updateTime;

    @ColumnInfo(name = "value")
    public String value;

    // Leaves tid null, so tid must be set before insert because it is the non-null primary key.
    public AdminSyncFeedEntity() {

    }

    public AdminSyncFeedEntity(@NonNull String tid, @Nullable long updateTime, String value) {
        this.tid = tid;
        this.updateTime = updateTime;
        this.value = value;
    }
}
