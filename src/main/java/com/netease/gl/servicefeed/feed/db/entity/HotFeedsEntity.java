/*
 * Defines the Room table HotFeeds, which holds feed rows with the columns of FeedEntity plus an
 * insertTime column.
 */
package com.netease.gl.servicefeed.feed.db.entity;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

@Entity(tableName = HotFeedsEntity.TABLENAME)
public class HotFeedsEntity extends FeedEntity {
    @Nullable
    public static final String TABLENAME = "HotFeeds";
    @ColumnInfo(name = "insertTime")
    public long insertTime;

    /**
     * Captures the generic list type so that Gson can read a JSON array into a
     * List<HotFeedsEntity>, a type that erasure would otherwise hide.
     */
    public static final TypeToken<List<HotFeedsEntity>> LIST_TYPE_TOKEN = new TypeToken<List<HotFeedsEntity>>() { };
}
