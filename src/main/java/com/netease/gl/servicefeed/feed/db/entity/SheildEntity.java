/*
 * Room table sheild_user_table, holding one row per user uid. The uid is the non-null primary key
 * and also maps to the JSON key "uid", so Gson and Room read the same field.
 */
package com.netease.gl.servicefeed.feed.db.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = SheildEntity.TABLENAME)
public class SheildEntity {
    @Nullable
    public static final String TABLENAME = "sheild_user_table";
    @SerializedName("uid")
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "uid")
    public String uid;
}
