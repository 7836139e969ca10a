/*
 * Holds one game role of a user, both as a Room row in the roles table and as a Gson model. Fields
 * marked @Ignore, such as cipher, tags, org and recommendation data, live only in memory and JSON
 * and are never written to the table. Each non-trivial method first asks PatchProxy whether a
 * replacement is installed and, if so, returns that result instead of running its own body. The
 * flag field drives bound state through isBind, isBinding, setInactive and the static activeRoles
 * filter. Equality and the composite key helpers combine appKey, server and roleId, while
 * getLevelString and getRank build display values from fallbacks.
 */
package com.netease.gl.serviceim.business.game.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.game.interfaces.Role;
import com.netease.gl.serviceim.entity.TagValueEntity;
import com.netease.gl.serviceim.helper.GameRoleUtils;
import com.netease.xcrash.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The four-part primary key makes the same role id a separate row when the server, the app key or
 * the owning uid differs.
 */
@Entity(tableName = "roles", primaryKeys = {"uid", "appKey", "roleId", "server"})
public class RoleEntity implements Serializable, Role {

    // Static hook that every guarded method passes to PatchProxy, together with a fixed numeric id
    // and its argument and return types.
    public static ChangeQuickRedirect changeQuickRedirect;

    // Captures the generic List<RoleEntity> type, so a JSON array can be deserialized into typed
    // entities despite type erasure.
    public static final TypeToken<List<RoleEntity>> LIST_TYPE_TOKEN = new TypeToken<List<RoleEntity>>() {
    };

    // The key columns start as empty strings, so a freshly constructed entity satisfies the
    // @NonNull primary key columns.
    @Expose
    @SerializedName("uid")
    @ColumnInfo(name = "uid")
    @NonNull
    private String uid = "";

    @Expose
    @SerializedName("appKey")
    @ColumnInfo(name = "appKey")
    @NonNull
    private String appKey = "";

    @Expose
    @SerializedName("roleId")
    @ColumnInfo(name = "roleId")
    @NonNull
    private String roleId = "";

    @Expose
    @SerializedName("server")
    @ColumnInfo(name = "server")
    @NonNull
    private String server = "";

    @Expose
    @SerializedName("nick")
    @ColumnInfo(name = "nick")
    @Nullable
    private String nick;

    @Expose
    @SerializedName("icon")
    @ColumnInfo(name = "icon")
    @Nullable
    private String icon;

    // Raw level value, read by getLevelString only when roleLevelStr is empty.
    @Expose
    @SerializedName("level")
    @ColumnInfo(name = "level")
    @Nullable
    private String level;

    // Ready-formatted level that takes precedence over level in getLevelString.
    @Expose
    @SerializedName("roleLevelStr")
    @ColumnInfo(name = "roleLevelStr")
    @Nullable
    private String roleLevelStr;

    @Expose
    @SerializedName("msg")
    @ColumnInfo(name = "msg")
    @Nullable
    private String msg;

    @Expose
    @SerializedName("game")
    @ColumnInfo(name = "game")
    @Nullable
    private String game;

    @Expose
    @SerializedName("serverName")
    @ColumnInfo(name = "serverName")
    @Nullable
    private String serverName;

    @Expose
    @SerializedName("online")
    @ColumnInfo(name = "online")
    private int online;

    // Bound state: 0 and 1 both make isBind true, and only 1 makes isBinding true. Any other value
    // causes activeRoles to drop the entity.
    @Expose
    @SerializedName("flag")
    @ColumnInfo(name = "flag")
    private int flag;

    // The JSON name and the column name differ here (createTime against ct), as they do for
    // updateTime against ut and deleteTime against dt.
    @Expose
    @SerializedName("createTime")
    @ColumnInfo(name = "ct")
    private long createTime;

    // Because Room ignores this field, an entity read back from the table has activeTime 0 until
    // setActiveTime is called.
    @SerializedName("activeTime")
    @Ignore
    private long activeTime;

    @Expose
    @SerializedName("updateTime")
    @ColumnInfo(name = "ut")
    private long updateTime;

    @Expose
    @SerializedName("sign")
    @ColumnInfo(name = "sign")
    @Nullable
    private String sign;

    @Expose
    @SerializedName("deleteTime")
    @ColumnInfo(name = "dt")
    private long deleteTime;

    // Fields from here through tags, except roleOccup, are @Ignore, so they survive only in memory
    // and JSON, not in the table.
    @SerializedName("cipher")
    @Ignore
    @Nullable
    private String cipher;

    @SerializedName("tag")
    @Ignore
    @Nullable
    private String tag;

    @SerializedName("orgId")
    @Ignore
    @Nullable
    private String orgId;

    @SerializedName("orgName")
    @Ignore
    @Nullable
    private String orgName;

    @SerializedName("recommendReason")
    @Ignore
    @Nullable
    private String recommendReason;

    @SerializedName("recommendUpdateTime")
    @Ignore
    private long recommendUpdateTime;

    @SerializedName("recommendReasonId")
    @Ignore
    @Nullable
    private String recommendReasonId;

    // Unlike the fields around it, roleOccup is a stored column.
    @SerializedName("roleOccup")
    @ColumnInfo(name = "roleOccup")
    @Nullable
    private String roleOccup;

    @SerializedName("roleCreateDt")
    @Ignore
    private long roleCreateDt;

    // Parsed from the JSON key ext; getRank takes its roleRankSection when rank is empty.
    @SerializedName("ext")
    @Ignore
    @Nullable
    private Ext mExt;

    @SerializedName("tags")
    @Ignore
    @Nullable
    private List<TagValueEntity> tagValueList;

    @SerializedName("serverType")
    @ColumnInfo(name = "serverType")
    @Nullable
    private String serverType;

    // Stored column that getRank fills lazily from mExt when it is empty.
    @ColumnInfo(name = "rank")
    @Nullable
    private String rank;

    // The same shared list object is returned by activeRoles for every null input.
    private static final List<RoleEntity> EMPTY_ROLES = new ArrayList<>();

    // Keeps the non-null entries whose isBind is true, in their original order. Example: [A with
    // flag 0, null, B with flag 2] yields a new list [A], while [A with flag 0, C with flag 1]
    // returns the caller's own list unchanged.
    public static java.util.List<RoleEntity> activeRoles(java.util.List<RoleEntity> roles) {
        // When a patch is installed for this id, its result replaces the whole method body. The
        // same guard opens every proxied method below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roles}, null, changeQuickRedirect, true, 113640, new Class[]{List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        if (roles == null) {
            return EMPTY_ROLES;
        }
        // null or unbound entries require a filtered copy
        boolean needInactiveRoles = false;
        // The first pass only looks for a reason to copy, stopping at the first null or unbound
        // entry, so the common all-bound case allocates nothing.
        for (RoleEntity entity : roles) {
            if (entity == null || !entity.isBind()) {
                needInactiveRoles = true;
                break;
            }
        }

        // No filtering is needed, so the input list itself goes back to the caller.
        if (!needInactiveRoles) return roles;

        // The second pass builds the filtered copy.
        List<RoleEntity> active = new ArrayList<>();
        for (RoleEntity entity : roles) {
            if (entity != null && entity.isBind()) {
                active.add(entity);
            }
        }
        return active;
    }

    // Leaves this entity untouched. It serializes the entity to a JsonObject, overwrites two
    // properties with lv and nick, and parses the result into a new RoleEntity.
    public RoleEntity mock(String nick, String lv) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{nick, lv}, this, changeQuickRedirect, false, 113641, new Class[]{String.class, String.class}, RoleEntity.class);
        if (proxyResult.isSupported) {
            return (RoleEntity) proxyResult.result;
        }
        JsonObject json = JsonUtil.toJsonObject(this);
        // The property names come from Util.d. The level is written first and the nickname second,
        // and each replaces any value already under its key.
        json.addProperty(Util.d(""), lv);
        json.addProperty(Util.d(""), nick);
        return JsonUtil.fromJson(json, RoleEntity.class);
    }

    // Unlike mock, this changes the instance in place and returns it for chaining. Only game,
    // server and nick that are null or empty get replacement values.
    public RoleEntity mockIfEmpty() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113642, new Class[0], RoleEntity.class);
        if (proxyResult.isSupported) {
            return (RoleEntity) proxyResult.result;
        }
        if (TextUtils.isEmpty(getGame())) {
            setGame(Util.d(""));
        }
        // Filling server changes a primary-key part, so it also changes the result of equals,
        // getGameServerKey and getCompositeRoleKey.
        if (TextUtils.isEmpty(getServer())) {
            setServer(Util.d(""));
        }
        if (TextUtils.isEmpty(getNick())) {
            setNick(Util.d(""));
        }
        return this;
    }

    // Returns roleLevelStr when it is non-empty. Otherwise it falls back to GameRoleUtils.getLevel
    // with appKey and the raw level, which may be null.
    public String getLevelString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113644, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (!TextUtils.isEmpty(roleLevelStr)) {
            return roleLevelStr;
        }
        return GameRoleUtils.getLevel(appKey, level);
    }

    // Joins appKey and roleId with a Util.d separator and leaves server out, so one role id on two
    // servers of the same app gives the same value. getCompositeRoleKey includes the server.
    public String getCompositeRoleId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113643, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return getAppKey() + Util.d("") + getRoleId();
    }

    // True for both a null server and an empty one, as TextUtils.isEmpty treats them alike.
    public boolean isServerEmpty() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113639, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return TextUtils.isEmpty(server);
    }

    // Identity is appKey, server and roleId only. The uid, flag and display fields are ignored, so
    // entities with different uids can be equal even though their primary keys differ. A
    // ChatRoleEntity is compared through its app key, server and getRole value.
    @Override
    public boolean equals(Object o) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 113647, new Class[]{Object.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Null, and any type other than the two handled below, is never equal.
        if (o == null) return false;
        if (o instanceof ChatRoleEntity) {
            ChatRoleEntity ce = (ChatRoleEntity) o;
            return equals(ce.getAppKey(), ce.getServer(), ce.getRole());
        } else if (o instanceof RoleEntity) {
            RoleEntity re = (RoleEntity) o;
            return equals(re.getAppKey(), re.getServer(), re.getRoleId());
        }
        return false;
    }

    // Returns false if any of this entity's three fields is null. A null argument also gives
    // false, because String.equals(null) is false.
    public boolean equals(String thatAppKey, String thatServer, String thatRoleId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{thatAppKey, thatServer, thatRoleId}, this, changeQuickRedirect, false, 113648, new Class[]{String.class, String.class, String.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return appKey != null && server != null && roleId != null && appKey.equals(thatAppKey) && server.equals(thatServer) && roleId.equals(thatRoleId);
    }

    // Joins appKey and server with a separator, so every role on the same server of an app shares
    // this key.
    public String getGameServerKey() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113646, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return getAppKey() + Util.d("") + getServer();
    }

    // Uses the same three parts as equals, in the order appKey, server, roleId, with one separator
    // reused for both joins. Entities that are equal under equals therefore produce equal keys.
    @Override
    public String getCompositeRoleKey() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113645, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String separator = Util.d("");
        return getAppKey() + separator + getServer() + separator + getRoleId();
    }

    @Nullable
    public String getSign() {
        return sign;
    }

    @Nullable
    public String getNick() {
        return nick;
    }

    @Nullable
    public String getMsg() {
        return msg;
    }

    @Nullable
    public String getGame() {
        return game;
    }

    @Override
    public String getRoleId() {
        return roleId;
    }

    @Override
    public String getAppKey() {
        return appKey;
    }

    @Override
    public String getServer() {
        return server;
    }

    @Nullable
    public String getRoleOccup() {
        return roleOccup;
    }

    public String getUid() {
        return uid;
    }

    public long getActiveTime() {
        return activeTime;
    }

    @Nullable
    public List<TagValueEntity> getTagList() {
        return tagValueList;
    }

    // Stores the given list reference as is, without copying it.
    public void setTagList(@Nullable List<TagValueEntity> tagList) {
        this.tagValueList = tagList;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getDeleteTime() {
        return deleteTime;
    }

    public int getFlag() {
        return flag;
    }

    public int getOnline() {
        return online;
    }

    @Nullable
    public String getLevel() {
        return level;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    @Nullable
    public String getCipher() {
        return cipher;
    }

    public void setCipher(@Nullable String cipher) {
        this.cipher = cipher;
    }

    @Nullable
    public String getTag() {
        return tag;
    }

    public void setTag(@Nullable String tag) {
        this.tag = tag;
    }

    @Nullable
    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(@Nullable String orgId) {
        this.orgId = orgId;
    }

    @Nullable
    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(@Nullable String orgName) {
        this.orgName = orgName;
    }

    @Nullable
    public String getRecommendReason() {
        return recommendReason;
    }

    public void setRecommendReason(@Nullable String recommendReason) {
        this.recommendReason = recommendReason;
    }

    public long getRecommendUpdateTime() {
        return recommendUpdateTime;
    }

    public void setRecommendUpdateTime(long recommendUpdateTime) {
        this.recommendUpdateTime = recommendUpdateTime;
    }

    @Nullable
    public String getRecommendReasonId() {
        return recommendReasonId;
    }

    public void setRecommendReasonId(@Nullable String recommendReasonId) {
        this.recommendReasonId = recommendReasonId;
    }

    public long getRoleCreateDt() {
        return roleCreateDt;
    }

    public void setRoleCreateDt(long roleCreateDt) {
        this.roleCreateDt = roleCreateDt;
    }

    @Nullable
    public Ext getExt() {
        return mExt;
    }

    @Nullable
    public String getRoleLevelStr() {
        return roleLevelStr;
    }

    // activeRoles uses this check to decide which entries to keep.
    public boolean isBind() {

        return flag == 0 || flag == 1;
    }

    public boolean isBinding() {
        return flag == 1;
    }

    @Nullable
    public String getServerName() {
        return serverName;
    }

    @Nullable
    public String getIcon() {
        return icon;
    }

    @Nullable
    public String getServerType() {
        return serverType;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDeleteTime(long deleteTime) {
        this.deleteTime = deleteTime;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setLevel(@Nullable String level) {
        this.level = level;
    }

    public void setServerName(@Nullable String serverName) {
        this.serverName = serverName;
    }

    public void setIcon(@Nullable String icon) {
        this.icon = icon;
    }

    public void setRoleLevelStr(@Nullable String roleLevelStr) {
        this.roleLevelStr = roleLevelStr;
    }

    public void setSign(@Nullable String sign) {
        this.sign = sign;
    }

    public void setMsg(@Nullable String msg) {
        this.msg = msg;
    }

    public void setNick(@Nullable String nick) {
        this.nick = nick;
    }

    // appKey, server and roleId feed the primary key, equals and every composite key, so changing
    // any of them gives the entity a different identity.
    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleOccup(@Nullable String roleOccup) {
        this.roleOccup = roleOccup;
    }

    // Lazy fill: when rank is empty and mExt exists, it copies mExt.roleRankSection through
    // setRank, so the getter changes the entity. If that section is empty too, the copy is tried
    // again on the next call.
    @Nullable
    public String getRank() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113638, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (TextUtils.isEmpty(rank) && mExt != null) {
            this.setRank(mExt.roleRankSection);
        }
        return rank;
    }

    public void setRank(@Nullable String rank) {
        this.rank = rank;
    }

    public void setGame(@Nullable String game) {
        this.game = game;
    }

    public void setServerType(@Nullable String serverType) {
        this.serverType = serverType;
    }

    public void setInactive() {
        this.flag = 0;
    }

    public void setActiveTime(long activeTime) {
        this.activeTime = activeTime;
    }

    //扩展字段列表
    public class Ext implements Serializable {

        /**
         * Read from the JSON key role_rank_section inside ext, and used as getRank's fallback.
         */
        @SerializedName("role_rank_section")
        @Nullable
        public String roleRankSection;

    }

}
