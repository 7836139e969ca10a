/*
 * Room table topic_followed_once with one row per topic id, which is the non-null primary key, and
 * an optional topic name. Gson uses the same field names as the columns.
 */
package com.netease.gl.servicefeed.feed.model.topic;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = TopicFollowedOnceEntity.TABLENAME)
public class TopicFollowedOnceEntity {
    public static final String TABLENAME = "topic_followed_once";

    @ColumnInfo(name = "id")
    @SerializedName(value = "id")
    @NonNull
    @PrimaryKey
    public String id;

    @ColumnInfo(name = "topicName")
    @SerializedName(value = "topicName")
    @Nullable
    public String topicName;
}
