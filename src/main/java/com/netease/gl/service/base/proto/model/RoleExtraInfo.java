/*
 * Room entity for the roleExtraInfos table, where each row is identified by the combination of
 * appKey, server and role and holds one optional info string. A row is built by setting the three
 * key parts and then info, using the plain getters and setters.
 */
package com.netease.gl.service.base.proto.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.meituan.robust.ChangeQuickRedirect;

@Entity(tableName = "roleExtraInfos", primaryKeys = {"appKey", "server", "role"})
public class RoleExtraInfo {


    public static ChangeQuickRedirect changeQuickRedirect;
    // Public key name kept for other code; nothing in this class reads it.
    public static final String KEY_VOICE_KEY = "voiceKey";

    // The three key columns start as "" instead of null, so a newly built row already satisfies
    // the non-null primary-key columns.
    @NonNull
    @ColumnInfo(name = "appKey")
    private String appKey = "";

    @NonNull
    @ColumnInfo(name = "server")
    private String server = "";

    @NonNull
    @ColumnInfo(name = "role")
    private String role = "";

    // Unlike the key columns, info may be null, and setInfo accepts null.
    @ColumnInfo(name = "info")
    @Nullable
    private String info;

    @Nullable
    public String getInfo() {
        return info;
    }

    public void setInfo(@Nullable String info) {
        this.info = info;
    }

    @NonNull
    public String getRole() {
        return role;
    }

    public void setRole(@NonNull String role) {
        this.role = role;
    }

    @NonNull
    public String getServer() {
        return server;
    }

    public void setServer(@NonNull String server) {
        this.server = server;
    }

    @NonNull
    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(@NonNull String appKey) {
        this.appKey = appKey;
    }

}
