/*
 * Room stores one row per square identifier, together with the time the row was created, in the
 * game_download_record_table table.
 */
package com.netease.gl.servicegamecenter.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * The table name comes from the TABLENAME constant, so queries can refer to the same value.
 */
@Entity(tableName = GameDownloadRecordEntity.TABLENAME)
public class GameDownloadRecordEntity {
    public final static String TABLENAME = "game_download_record_table";

    /**
     * The primary key is not null, so inserting a second record for the same squareId collides
     * with the first.
     */
    @SerializedName(value = "squareId")
    @NonNull
    @ColumnInfo(name = "squareId")
    @PrimaryKey
    public String squareId;

    /**
     * Milliseconds since the epoch; rows with no value default to 0.
     */
    @ColumnInfo(name = "createTime", defaultValue = "0")
    public long createTime;

    /**
     * Room and Gson can use this constructor; it leaves createTime at 0 and squareId null.
     */
    public GameDownloadRecordEntity() {
    }

    /**
     * Stamps createTime with the current wall-clock time in milliseconds when the record is made.
     */
    public GameDownloadRecordEntity(@NonNull String squareId) {
        this.squareId = squareId;
        this.createTime = System.currentTimeMillis();
    }

}
