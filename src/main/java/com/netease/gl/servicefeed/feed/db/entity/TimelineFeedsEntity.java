/*
 * Room table TimelineFeeds, whose columns all come from FeedEntity. It adds only the table name
 * and a Gson list type token for parsing JSON arrays of this entity.
 */
package com.netease.gl.servicefeed.feed.db.entity;

import androidx.annotation.Nullable;
import androidx.room.Entity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

@Entity(tableName = TimelineFeedsEntity.TABLENAME)
public class TimelineFeedsEntity extends FeedEntity {
    public static final TypeToken<List<TimelineFeedsEntity>> LIST_TYPE_TOKEN = new TypeToken<List<TimelineFeedsEntity>>() {
    };
    @Nullable
    public static final String TABLENAME = "TimelineFeeds";

    public TimelineFeedsEntity() {

    }
}
