/*
 * Room row in blacklist_user_table, one per blocked uid; the same field also maps to the Gson key
 * "uid".
 */
package com.netease.gl.servicefeed.user.db.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = BlacklistEntity.TABLENAME)
public class BlacklistEntity {
    public static final String TABLENAME = "blacklist_user_table";

    @SerializedName(value = "uid")
    @PrimaryKey
    @ColumnInfo(name = "uid")
    @NonNull
    public String uid;

    public BlacklistEntity() {

    }

    /**
     * uid is the primary key, so a second insert of the same uid falls under the table's conflict
     * rule.
     */
    public BlacklistEntity(@NonNull String uid) {
        this.uid = uid;
    }
}
