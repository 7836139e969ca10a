package com.netease.gl.serviceim.entity;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 用来存储最近联系人数据的entity
 */

@Entity(tableName = "RecentContact")
public class RecentContactEntity {

    public static final int TYPE_USER = 1;

    public static final int TYPE_GROUP = 2;

    @PrimaryKey(autoGenerate = true)
    private long rowId;

    @Expose
    @ColumnInfo(name = "type")
    private int type;

    @Expose
    @ColumnInfo(name = "id")
    @Nullable
    private String id;

    @Expose
    @ColumnInfo(name = "time")
    private long time;

    /**
     * The time is stamped with the current wall-clock milliseconds. rowId stays 0 until Room
     * assigns a value on insert.
     */
    public RecentContactEntity(String id, @Type int type) {
        this.id = id;
        this.type = type;
        this.time = System.currentTimeMillis();
    }

    @Nullable
    public String getId() {
        return id;
    }

    public long getRowId() {
        return rowId;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public void setId(@Nullable String id) {
        this.id = id;
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Restricts the constructor's int to TYPE_USER or TYPE_GROUP for lint checks; setType takes a
     * plain int and is not checked.
     */
    @IntDef(value = {TYPE_USER, TYPE_GROUP})
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Type {}
}
