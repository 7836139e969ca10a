/*
 * Room entity for the blacklist table whose only column is a user id, serving as both the primary
 * key and the Gson field, so each uid appears at most once.
 */
package com.netease.gl.serviceuser.db.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = BlacklistEntity.TABLENAME)
public class BlacklistEntity {

    public static final String TABLENAME = "blacklist_user_table";

    @SerializedName("uid")
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "uid")
    public String uid;

    public BlacklistEntity() {
    }

    public BlacklistEntity(@NonNull String uid) {
        this.uid = uid;
    }

}
