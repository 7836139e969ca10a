/*
 * Defines the Room table group_top_exp, which holds one row per group because group_id is the
 * primary key. Each row stores a top time and an optional feed id that may be null.
 */
package com.netease.gl.servicefeed.feed.db.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

@Entity(tableName = GroupTopExpEntity.TABLE_NAME, primaryKeys = {"group_id"})
public class GroupTopExpEntity {

    public static final String TABLE_NAME = "group_top_exp";

    @ColumnInfo(name = "group_id")
    @NonNull
    public String groupId;

    @ColumnInfo(name = "exp_feed_id")
    @Nullable
    public String expFeedId;

    @ColumnInfo(name = "top_time")
    @NonNull
    public long topTime;

}
