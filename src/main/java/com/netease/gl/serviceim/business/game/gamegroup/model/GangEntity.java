/*
 * Stores one gang record in the Room table gangs, identified by appKey, server and gid together,
 * and exposes it through IGameGroup. newEntity builds an entity with only those three key fields
 * set, leaving name and aim null until setters or Gson fill them, with JSON keys that match the
 * column names.
 */
package com.netease.gl.serviceim.business.game.gamegroup.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceim.business.game.interfaces.IGameGroup;

@Entity(tableName = "gangs", primaryKeys = {"appKey", "server", "gid"})
public class GangEntity implements IGameGroup {
    public static ChangeQuickRedirect changeQuickRedirect;

    // Room key columns cannot be null, so each of the three key fields starts as an empty string.
    @SerializedName("appKey")
    @NonNull
    @ColumnInfo(name = "appKey")
    public String appKey = "";

    @SerializedName("server")
    @NonNull
    @ColumnInfo(name = "server")
    public String server = "";

    @SerializedName("gid")
    @NonNull
    @ColumnInfo(name = "gid")
    public String gid = "";

    @SerializedName("name")
    @Nullable
    @ColumnInfo(name = "name")
    public String name;

    @SerializedName("aim")
    @Nullable
    @ColumnInfo(name = "aim")
    public String aim;

    public static GangEntity newEntity(String appKey, String server, String gid) {
        // Static method, so PatchProxy gets no instance; a registered redirect returns its own
        // entity instead of the one built below.
        if (PatchProxy.isSupport(new Object[]{appKey, server, gid}, null, changeQuickRedirect, true, 113574, new Class[]{String.class, String.class, String.class}, GangEntity.class)) {
            return (GangEntity) PatchProxy.accessDispatch(new Object[]{appKey, server, gid}, null, changeQuickRedirect, true, 113574, new Class[]{String.class, String.class, String.class}, GangEntity.class);
        } else {
            // @NonNull on the setters is not checked at run time, so callers must pass non-null
            // key parts themselves.
            GangEntity entity = new GangEntity();
            entity.setAppKey(appKey);
            entity.setServer(server);
            entity.setGid(gid);
            return entity;
        }
    }

    @Override
    @NonNull
    public String getAppKey() {
        return this.appKey;
    }

    @Override
    @NonNull
    public String getServer() {
        return this.server;
    }

    @Override
    @NonNull
    public String getGid() {
        return this.gid;
    }

    @Override
    @Nullable
    public String getName() {
        return this.name;
    }

    // Room matches rows by the composite key, so changing appKey, server or gid after storing
    // makes a later update or delete address a different row.
    public void setAppKey(@NonNull final String appKey) {
        this.appKey = appKey;
    }

    public void setServer(@NonNull final String server) {
        this.server = server;
    }

    public void setGid(@NonNull final String gid) {
        this.gid = gid;
    }

    public void setName(@Nullable final String name) {
        this.name = name;
    }

    @Nullable
    public String getAim() {
        return this.aim;
    }

    public void setAim(@Nullable final String aim) {
        this.aim = aim;
    }
}
