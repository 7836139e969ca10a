/*
 * A Room row in the "timetags" table keyed by a non-null tag. It keeps the legacy time column
 * beside the newTime value that current accessors use.
 */
package com.netease.gl.servicefeed.user.db.entity.sync;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.meituan.robust.ChangeQuickRedirect;

@Entity(tableName = "timetags")
public class TimetagEntity {
    @NonNull
    @PrimaryKey
    private String tag;

    //旧有逻辑中的time
    private long time;

    private long newTime;

    public TimetagEntity() {
    }

    @Ignore
    public TimetagEntity(String tag, long newTime) {
        this.tag = tag;
        this.newTime = newTime;
    }

    public long getNewTime() {
        return newTime;
    }

    @NonNull
    public String getTag() {
        return tag;
    }

    @Deprecated
    public long getTime() {
        return time;
    }

    public void setNewTime(long newTime) {
        this.newTime = newTime;
    }

    public void setTag(@NonNull String tag) {
        this.tag = tag;
    }

    @Deprecated
    public void setTime(long time) {
        this.time = time;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
