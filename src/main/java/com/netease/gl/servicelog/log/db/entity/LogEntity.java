/*
 * Room entity for one row of local_logs: a string primary key, an optional body and uid, and an
 * integer status that starts at 0. Room builds rows through the no-argument constructor and the
 * setters, because the one-argument constructor is marked @Ignore. getValue returns the same body
 * as getBody.
 */
package com.netease.gl.servicelog.log.db.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.meituan.robust.ChangeQuickRedirect;

@Entity(tableName = "local_logs")
public class LogEntity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private String body;

    @NonNull
    @PrimaryKey
    private String key;

    @NonNull
    private int status = 0;

    @Nullable
    private String uid;

    public LogEntity() {}

    @Ignore
    public LogEntity(String key) {
        this.key = key;
    }

    @Nullable
    public String getBody() {
        return body;
    }

    public String getKey() {
        return key;
    }

    public int getStatus() {
        return status;
    }

    @Nullable
    public String getUid() {
        return uid;
    }

    public String getValue() {
        return body;
    }

    public void setBody(@Nullable String body) {
        this.body = body;
    }

    public void setKey(@NonNull String key) {
        this.key = key;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUid(@Nullable String uid) {
        this.uid = uid;
    }

    /**
     * Adds one on each call. A row starting at 0 stays inside the DAO's retry range of 0 to 3 for
     * three calls and leaves it on the fourth, when status reaches 4.
     */
    public void updateStatus() {
        status += 1;
    }
}
