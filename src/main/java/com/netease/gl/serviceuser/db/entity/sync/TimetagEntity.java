/*
 * Room entity for the timetags table, keyed by a non-null tag string, that keeps one timestamp per
 * tag in newTime. Room builds rows with the no-argument constructor, since the two-argument one is
 * marked Ignore. That constructor sets tag and newTime and leaves time at zero.
 */
package com.netease.gl.serviceuser.db.entity.sync;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.meituan.robust.ChangeQuickRedirect;

@Entity(tableName = "timetags")
public class TimetagEntity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    @PrimaryKey
    private String tag;

    private long time; // 废弃

    private long newTime;

    public TimetagEntity() {

    }

    @Ignore
    public TimetagEntity(String tag, long timetag) {
        this.tag = tag;
        this.newTime = timetag;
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
}
