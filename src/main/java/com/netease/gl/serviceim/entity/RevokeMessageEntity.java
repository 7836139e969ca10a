/*
 * Room entity for the revoke_message table, keyed by the uuid of a revoked message and recording
 * the account that did the revoking; it implements Serializable so instances can go wherever Java
 * serialization is required.
 */
package com.netease.gl.serviceim.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 撤回的消息
 */
@Entity(tableName = "revoke_message", primaryKeys = "uuid")
public class RevokeMessageEntity implements Serializable {

    /**
     * Static hook that PatchProxy checks read; this class runs no such checks of its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 进行撤回操作的用户uid
     */
    @ColumnInfo(name = "revoke_account")
    @Nullable
    private String revokeAccount;
    /**
     * 撤回的消息uuid
     */
    @ColumnInfo
    @NonNull
    private String uuid = "";

    @Nullable
    public String getRevokeAccount() {
        return revokeAccount;
    }

    @NonNull
    public String getUuid() {
        return uuid;
    }

    public void setRevokeAccount(@Nullable String revokeAccount) {
        this.revokeAccount = revokeAccount;
    }

    /**
     * The uuid is the primary key, so callers must pass a non-null value, and two entities with
     * the same uuid map to the same row.
     */
    public void setUuid(@NonNull String uuid) {
        this.uuid = uuid;
    }
}
