/*
 * Holds one gang member role, both as a Room row in the gangRoles table and as an object Gson maps
 * by key. A row is identified by appKey, roleId and server together. uid and updateTime are also
 * stored, while nick, avatar and the org fields are @Ignore and exist only in memory. Instances
 * are built empty for Room and Gson, or copied from a ChatRoleEntity, and then filled through
 * setters.
 */
package com.netease.gl.serviceim.business.game.gamegroup.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

@Entity(primaryKeys = {"appKey", "roleId","server"}, tableName = "gangRoles")
public class GangRoleInfoEntity implements Serializable {

    // Patch hook for PatchProxy.proxy in equals and hashCode; when a patch applies,
    // result.isSupported is true and its value replaces the method's own body.
    public static ChangeQuickRedirect changeQuickRedirect;

    @Expose
    @SerializedName("uid")
    @ColumnInfo(name = "uid")
    @Nullable
    private String uid;
    // Stored under the short column name ut while Gson keeps the key updateTime, so the schema and
    // the JSON format can be renamed separately.
    @Expose
    @SerializedName("updateTime")
    @ColumnInfo(name = "ut")
    private long updateTime;

    // The anonymous subclass keeps the full generic type List<GangRoleInfoEntity> at runtime, so
    // Gson can turn a JSON array into typed entities.
    public static final TypeToken<List<GangRoleInfoEntity>> LIST_TYPE_TOKEN = new TypeToken<List<GangRoleInfoEntity>>() {
    };

    // Key columns default to the empty string, so a newly constructed entity has no null key for
    // Room.
    @Expose
    @SerializedName("appKey")
    @NonNull
    @ColumnInfo(name = "appKey")
    private String appKey = "";

    @Expose
    @SerializedName("roleId")
    @NonNull
    @ColumnInfo(name = "roleId")
    private String roleId = "";

    @Expose
    @SerializedName("server")
    @NonNull
    @ColumnInfo(name = "server")
    private String server = "";

    // @Ignore fields are not columns, so these values do not survive a database round trip, and
    // they carry no Gson annotations.
    @Nullable
    @Ignore
    private String nick;

    @Nullable
    @Ignore
    private String avatar;

    @Ignore
    private int orgJobId;

    @Nullable
    @Ignore
    private String orgJobName;

    @Nullable
    @Ignore
    private String orgMemberType;

    public GangRoleInfoEntity() {
    }

    // Copies the key and display fields from a chat role, and a null argument leaves the empty
    // keys in place. uid is not copied, so such an instance equals a loaded row only when that
    // row's uid is also null.
    public GangRoleInfoEntity(ChatRoleEntity chatRoleEntity) {
        if (chatRoleEntity != null) {
            this.appKey = chatRoleEntity.getAppKey();
            this.server = chatRoleEntity.getServer();
            this.roleId = chatRoleEntity.getRole();
            this.avatar = chatRoleEntity.getAvatar();
            this.orgJobId = chatRoleEntity.getOrgJobId();
            this.orgJobName = chatRoleEntity.getOrgJobName();
            this.orgMemberType = chatRoleEntity.getOrgMemberType();
        }
    }

    @Override
    public boolean equals(Object o) {
        ChangeQuickRedirect changeQuickRedirect = GangRoleInfoEntity.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 113575, new Class[]{Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this == o) return true;
        if (!(o instanceof GangRoleInfoEntity)) return false;

        GangRoleInfoEntity that = (GangRoleInfoEntity) o;

        // TextUtils.equals and Objects.equals both treat two nulls as equal. Avatar, nick and the
        // org fields take no part in equality.
        return TextUtils.equals(appKey, that.appKey) && TextUtils.equals(roleId, that.roleId) && TextUtils.equals(server, that.server) && Objects.equals(uid, that.uid);
    }

    @NonNull
    public String getAppKey() {
        return this.appKey;
    }

    @Nullable
    public String getAvatar() {
        return this.avatar;
    }

    @Nullable
    public String getNick() {
        return this.nick;
    }

    public int getOrgJobId() {
        return this.orgJobId;
    }

    @Nullable
    public String getOrgJobName() {
        return this.orgJobName;
    }

    @Nullable
    public String getOrgMemberType() {
        return this.orgMemberType;
    }

    @NonNull
    public String getRoleId() {
        return this.roleId;
    }

    @NonNull
    public String getServer() {
        return this.server;
    }

    @Nullable
    public String getUid() {
        return uid;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    @Override
    public int hashCode() {
        ChangeQuickRedirect changeQuickRedirect = GangRoleInfoEntity.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113576, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Hashes the same four fields that equals compares, so equal objects hash alike; a field
        // added to one method must be added to the other.
        return Objects.hash(appKey, roleId, server, uid);
    }

    public void setAppKey(@NonNull String appKey) {
        this.appKey = appKey;
    }

    public void setAvatar(@Nullable String avatar) {
        this.avatar = avatar;
    }

    public void setNick(@Nullable String nick) {
        this.nick = nick;
    }

    public void setOrgJobId(int orgJobId) {
        this.orgJobId = orgJobId;
    }

    public void setOrgJobName(@Nullable String orgJobName) {
        this.orgJobName = orgJobName;
    }

    public void setOrgMemberType(@Nullable String orgMemberType) {
        this.orgMemberType = orgMemberType;
    }

    public void setRoleId(@NonNull String roleId) {
        this.roleId = roleId;
    }

    public void setServer(@NonNull String server) {
        this.server = server;
    }

    public void setUid(@Nullable String uid) {
        this.uid = uid;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
