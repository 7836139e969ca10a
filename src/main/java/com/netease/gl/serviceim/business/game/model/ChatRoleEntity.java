/*
 * Holds one game role both as a Room row in table roles, keyed by the game, server and role
 * columns, and as a Gson model that also accepts the alternate names roleId, roleIcon, roleName
 * and roleLevel. Instances come from Gson, from parse reading a JSON object string, or from
 * convert copying a GangRoleInfoEntity, and toJson writes a subset of the fields back out as JSON.
 * checkBeforeInsert and checkAfterQuery decide whether an entity may be written to, or reused
 * from, the table. Both equals overloads compare only the three key fields. Most methods first
 * call PatchProxy.proxy and, when it reports the call as supported, return its result and skip
 * their own body.
 */
package com.netease.gl.serviceim.business.game.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceim.business.game.constant.GameGangJob;
import com.netease.gl.serviceim.business.game.gamegroup.model.GangRoleInfoEntity;
import com.netease.gl.serviceim.helper.GameRoleUtils;
import com.netease.xcrash.Util;

import java.io.Serializable;

/**
 * 角色
 */
@Entity(primaryKeys = {"game", "server", "role"}, tableName = "roles")
public class ChatRoleEntity implements Serializable {
    // Shared redirect handle passed to every PatchProxy.proxy call in this class; when the proxy
    // reports a call as unsupported, the method's own body runs.
    public static ChangeQuickRedirect changeQuickRedirect;
    // Stored in column game as the first part of the composite primary key; it starts as an empty
    // string rather than null because the key column is @NonNull.
    @NonNull
    @ColumnInfo(name = "game")
    private String appKey = "";
    @NonNull
    @ColumnInfo(name = "server")
    private String server = "";
    // Gson fills this from either role or roleId; column role completes the primary key with game
    // and server.
    @SerializedName(alternate = {"roleId"}, value = "role")
    @NonNull
    @ColumnInfo(name = "role")
    private String role = "";
    // Gson fills this from icon or roleIcon, and Room stores it in column avatar.
    @SerializedName(alternate = {"roleIcon"}, value = "icon")
    @Nullable
    @ColumnInfo(name = "avatar")
    private String avatar;
    // Gson fills this from nick or roleName; checkBeforeInsert and checkAfterQuery both reject an
    // entity whose nick is empty.
    @SerializedName(alternate = {"roleName"}, value = "nick")
    @Nullable
    @ColumnInfo(name = "nick")
    private String nick;
    @Nullable
    @ColumnInfo(name = "serverName")
    private String serverName;
    // Kept as text; getLevelNumber parses it and getLevelString falls back on it.
    @SerializedName(alternate = {"roleLevel"}, value = "level")
    @Nullable
    @ColumnInfo(name = "level")
    private String level;
    // When non-empty, getLevelString returns this as is instead of deriving a label from level.
    @Nullable
    @ColumnInfo(name = "roleLevelStr")
    @SerializedName(value = "roleLevelStr")
    private String roleLevelStr;
    @Nullable
    @ColumnInfo(name = "dts")
    @SerializedName("dts")
    private String dts;
    @Nullable
    @ColumnInfo(name = "playmateType")
    @SerializedName(value = "playmateType")
    private String playmateType;
    // Marked @Ignore, so Room does not store it and rows read back from the table hold false; only
    // Gson, parse or the setter fill it.
    @SerializedName("allowSendImage")
    @Ignore
    private boolean allowSendImage;
    @Nullable
    @ColumnInfo(name = "recommendTxt")
    @SerializedName("recommendTxt")
    private String recommendTxt;
    @SerializedName("isOrgMaster")
    @Ignore
    private boolean isOrgMaster;
    /** 与该好友的亲密度（游戏好友列表下发） */
    @SerializedName("friendliness")
    @Ignore
    private int friendliness;
    @Nullable
    @ColumnInfo(name = "roleOccup")
    @SerializedName("roleOccup")
    private String roleOccup;
    // Compared against FLAG_GAME_ACTIVE_OFFLINE (0) and FLAG_GAME_ACTIVE_ONLINE (1); unlike
    // friendliness, it is persisted.
    @ColumnInfo(name = "flagGameActive")
    @SerializedName("flagGameActive")
    private int flagGameActive;

    /**
     * 游戏活跃-不活跃
     */
    public static final int FLAG_GAME_ACTIVE_OFFLINE = 0;

    /**
     * 游戏活跃-活跃
     */
    public static final int FLAG_GAME_ACTIVE_ONLINE = 1;

    // Room stores this in column ut; @Expose only matters to a Gson instance built to skip fields
    // that lack it.
    @SerializedName("updateTime")
    @Expose
    @ColumnInfo(name = "ut")
    private long updateTime;

    // This field and the other org fields below are @Ignore, so they live only in memory and JSON
    // and are lost when a row is reloaded from the table.
    @SerializedName("orgId")
    @Ignore
    @Nullable
    private String orgId;

    @SerializedName("orgName")
    @Ignore
    @Nullable
    private String orgName;

    // When orgJobName is empty, getOrgJobName can derive a name from this id for one game.
    @SerializedName("orgJobId")
    @Ignore
    private int orgJobId;

    @SerializedName("orgJobName")
    @Ignore
    @Nullable
    private String orgJobName;

    @SerializedName("orgMemberType")
    @Ignore
    @Nullable
    private String orgMemberType;

    @SerializedName("roleSchool")
    @Ignore
    @Nullable
    private String roleSchool;

    // Builds an entity for appKey from the JSON object string game, filling each field only when
    // its key exists and is not JSON null, and otherwise using an empty string, false or 0. The
    // keys come from Util.d. Any parse error, including text that is not a JSON object, is printed
    // and the entity is still returned, so the caller gets an object with appKey set rather than
    // an exception.
    public static ChatRoleEntity parse(String appKey, String game) {
        String updateTime = Util.d("");
        String allowSendImage = Util.d("");
        String level = Util.d("");
        String serverName = Util.d("");
        String nick = Util.d("");
        String icon = Util.d("");
        String role = Util.d("");
        String server = Util.d("");
        // The keys are computed before the proxy check, so they are built even when the proxy
        // handles the call.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{appKey, game}, null, changeQuickRedirect, true, 113582, new Class[]{String.class, String.class}, ChatRoleEntity.class);
        if (result.isSupported) {
            return (ChatRoleEntity) result.result;
        }
        ChatRoleEntity roleEntity = new ChatRoleEntity();
        roleEntity.setAppKey(appKey);
        try {
            JsonObject gameGroupJsonObject = new JsonParser().parse(game).getAsJsonObject();
            // Each field uses the same has-and-not-null guard, but a present value that is an
            // array or object makes getAsString throw. Control then jumps to the catch, and this
            // field and every later one keep their defaults.
            roleEntity.setServer(gameGroupJsonObject.has(server) && !gameGroupJsonObject.get(server).isJsonNull() ? gameGroupJsonObject.get(server).getAsString() : "");
            roleEntity.setRole(gameGroupJsonObject.has(role) && !gameGroupJsonObject.get(role).isJsonNull() ? gameGroupJsonObject.get(role).getAsString() : "");
            roleEntity.setAvatar(gameGroupJsonObject.has(icon) && !gameGroupJsonObject.get(icon).isJsonNull() ? gameGroupJsonObject.get(icon).getAsString() : "");
            roleEntity.setNick(gameGroupJsonObject.has(nick) && !gameGroupJsonObject.get(nick).isJsonNull() ? gameGroupJsonObject.get(nick).getAsString() : "");
            roleEntity.setServerName(gameGroupJsonObject.has(serverName) && !gameGroupJsonObject.get(serverName).isJsonNull() ? gameGroupJsonObject.get(serverName).getAsString() : "");
            roleEntity.setLevel(gameGroupJsonObject.has(level) && !gameGroupJsonObject.get(level).isJsonNull() ? gameGroupJsonObject.get(level).getAsString() : "");
            // allowSendImage and updateTime use getAsBoolean and getAsLong, so a value that cannot
            // convert, such as a non-numeric string for updateTime, also ends the parse early.
            roleEntity.setAllowSendImage(gameGroupJsonObject.has(allowSendImage) && !gameGroupJsonObject.get(allowSendImage).isJsonNull() ? gameGroupJsonObject.get(allowSendImage).getAsBoolean() : false);
            roleEntity.setUpdateTime(gameGroupJsonObject.has(updateTime) && !gameGroupJsonObject.get(updateTime).isJsonNull() ? gameGroupJsonObject.get(updateTime).getAsLong() : 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return roleEntity;
    }

    // Copies the keys, nick, avatar, org job fields and update time from the gang role. A null
    // argument yields a bare entity whose empty key fields make checkBeforeInsert return false.
    public static ChatRoleEntity convert(GangRoleInfoEntity gangRoleInfoEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gangRoleInfoEntity}, null, changeQuickRedirect, true, 113583, new Class[]{GangRoleInfoEntity.class}, ChatRoleEntity.class);
        if (result.isSupported) {
            return (ChatRoleEntity) result.result;
        }
        ChatRoleEntity roleEntity = new ChatRoleEntity();
        if (gangRoleInfoEntity != null) {
            roleEntity.setAppKey(gangRoleInfoEntity.getAppKey());
            roleEntity.setServer(gangRoleInfoEntity.getServer());
            roleEntity.setRole(gangRoleInfoEntity.getRoleId());
            roleEntity.setNick(gangRoleInfoEntity.getNick());
            roleEntity.setAvatar(gangRoleInfoEntity.getAvatar());
            roleEntity.setOrgJobId(gangRoleInfoEntity.getOrgJobId());
            roleEntity.setOrgJobName(gangRoleInfoEntity.getOrgJobName());
            roleEntity.setUpdateTime(gangRoleInfoEntity.getUpdateTime());
        }
        return roleEntity;
    }

    // Writes seven fields (server, role, avatar, nick, serverName, allowSendImage, updateTime)
    // under keys from Util.d. level, the org fields and the rest are not written, so anything
    // rebuilt from this string lacks them.
    public String toJson() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113581, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String server = Util.d("");
        String role = Util.d("");
        String avatar = Util.d("");
        String nick = Util.d("");
        String serverName = Util.d("");
        String allowSendImage = Util.d("");
        String updateTime = Util.d("");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(server, this.server);
        jsonObject.addProperty(role, this.role);
        jsonObject.addProperty(avatar, this.avatar);
        jsonObject.addProperty(nick, this.nick);
        jsonObject.addProperty(serverName, this.serverName);
        jsonObject.addProperty(allowSendImage, this.allowSendImage);
        jsonObject.addProperty(updateTime, this.updateTime);
        return jsonObject.toString();
    }

    // Case-sensitive match on all three key fields. It returns false as soon as any of this
    // entity's own key fields is null, so an entity with a null key equals nothing, not even
    // itself. A null argument also gives false because String.equals(null) is false.
    public boolean equals(String appKey, String server, String role) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{appKey, server, role}, this, changeQuickRedirect, false, 113585, new Class[]{String.class, String.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this.appKey != null && this.server != null && this.role != null) {
            return this.appKey.equals(appKey) && this.server.equals(server) && this.role.equals(role);
        }
        return false;
    }

    // Accepts both ChatRoleEntity and RoleEntity, so a chat role equals a RoleEntity with the same
    // appKey, server and roleId. Any other type, or null, gives false.
    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 113584, new Class[]{Object.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (o == null) {
            return false;
        }
        if (o instanceof ChatRoleEntity) {
            ChatRoleEntity entity = (ChatRoleEntity) o;
            return equals(entity.getAppKey(), entity.getServer(), entity.getRole());
        } else if (o instanceof RoleEntity) {
            RoleEntity entity = (RoleEntity) o;
            return equals(entity.getAppKey(), entity.getServer(), entity.getRoleId());
        } else {
            return false;
        }
    }

    // Allows an insert only for a non-null entity whose appKey, server, role and nick are all
    // non-empty. For example, an entity with all three keys but nick "" returns false.
    public static boolean checkBeforeInsert(ChatRoleEntity chatRoleEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chatRoleEntity}, null, changeQuickRedirect, true, 113586, new Class[]{ChatRoleEntity.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (chatRoleEntity == null || TextUtils.isEmpty(chatRoleEntity.getAppKey()) || TextUtils.isEmpty(chatRoleEntity.getServer()) || TextUtils.isEmpty(chatRoleEntity.getRole())) {
            return false;
        }
        return !TextUtils.isEmpty(chatRoleEntity.getNick());
    }

    // Treats a cached row as usable only when its nick is non-empty and
    // GameRoleUtils.isNeedQueryRemote reports false for its appKey. A null entity gives false.
    public static boolean checkAfterQuery(ChatRoleEntity chatRoleEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chatRoleEntity}, null, changeQuickRedirect, true, 113587, new Class[]{ChatRoleEntity.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (chatRoleEntity != null && !TextUtils.isEmpty(chatRoleEntity.getNick())) {
            return !GameRoleUtils.isNeedQueryRemote(chatRoleEntity.getAppKey());
        }
        return false;
    }

    public String getAppKey() {
        return appKey;
    }

    @Nullable
    public String getAvatar() {
        return avatar;
    }

    @Nullable
    public String getDts() {
        return dts;
    }

    public int getFriendliness() {
        return friendliness;
    }

    public int getFlagGameActive() {
        return flagGameActive;
    }

    // Parses level as a decimal int. Null, empty or non-numeric text such as "12a" prints the
    // exception and gives 0, while "35" gives 35.
    public int getLevelNumber() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113588, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        try {
            return Integer.parseInt(getLevel());
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Nullable
    public String getLevel() {
        return level;
    }

    // Prefers the server-supplied roleLevelStr when it is non-empty; otherwise
    // GameRoleUtils.getLevel formats level for this appKey.
    public String getLevelString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113580, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (!TextUtils.isEmpty(roleLevelStr)) {
            return roleLevelStr;
        }
        return GameRoleUtils.getLevel(appKey, getLevel());
    }

    @Nullable
    public String getNick() {
        return nick;
    }

    @Nullable
    public String getOrgId() {
        return orgId;
    }

    public int getOrgJobId() {
        return orgJobId;
    }

    @Nullable
    public String getOrgJobName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113589, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A stored name is returned as is, and so is the field when appKey is empty, since there
        // is then no game to look up.
        if (!TextUtils.isEmpty(orgJobName) || TextUtils.isEmpty(appKey)) {
            return orgJobName;
        }
        // Without a job name, one game derives it from the job id
        if (appKey.equals(Util.d(""))) {
            return GameGangJob.G37.Companion.getG37OrgJobName(orgJobId);
        }
        // Other games have no lookup, so an empty or null name passes through unchanged.
        return orgJobName;
    }

    @Nullable
    public String getOrgMemberType() {
        return orgMemberType;
    }

    @Nullable
    public String getOrgName() {
        return orgName;
    }

    @Nullable
    public String getPlaymateType() {
        return playmateType;
    }

    @Nullable
    public String getRecommendTxt() {
        return recommendTxt;
    }

    public String getRole() {
        return role;
    }

    @Nullable
    public String getRoleLevelStr() {
        return roleLevelStr;
    }

    @Nullable
    public String getRoleOccup() {
        return roleOccup;
    }

    @Nullable
    public String getRoleSchool() {
        return roleSchool;
    }

    public String getServer() {
        return server;
    }

    @Nullable
    public String getServerName() {
        return serverName;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public boolean isAllowSendImage() {
        return allowSendImage;
    }

    public boolean isOrgMaster() {
        return isOrgMaster;
    }

    public void setAllowSendImage(boolean allowSendImage) {
        this.allowSendImage = allowSendImage;
    }

    public void setAppKey(@NonNull String appKey) {
        this.appKey = appKey;
    }

    public void setAvatar(@Nullable String avatar) {
        this.avatar = avatar;
    }

    public void setDts(@Nullable String dts) {
        this.dts = dts;
    }

    public void setFlagGameActive(int flagGameActive) {
        this.flagGameActive = flagGameActive;
    }

    public void setLevel(@Nullable String level) {
        this.level = level;
    }

    public void setNick(@Nullable String nick) {
        this.nick = nick;
    }

    public void setOrgId(@Nullable String orgId) {
        this.orgId = orgId;
    }

    public void setOrgJobId(int orgJobId) {
        this.orgJobId = orgJobId;
    }

    public void setOrgJobName(@Nullable String orgJobName) {
        this.orgJobName = orgJobName;
    }

    public void setOrgMaster(boolean orgMaster) {
        isOrgMaster = orgMaster;
    }

    public void setOrgMemberType(@Nullable String orgMemberType) {
        this.orgMemberType = orgMemberType;
    }

    public void setOrgName(@Nullable String orgName) {
        this.orgName = orgName;
    }

    public void setPlaymateType(@Nullable String playmateType) {
        this.playmateType = playmateType;
    }

    public void setRecommendTxt(@Nullable String recommendTxt) {
        this.recommendTxt = recommendTxt;
    }

    public void setRole(@NonNull String role) {
        this.role = role;
    }

    public void setRoleLevelStr(@Nullable String roleLevelStr) {
        this.roleLevelStr = roleLevelStr;
    }

    public void setRoleOccup(@Nullable String roleOccup) {
        this.roleOccup = roleOccup;
    }

    public void setRoleSchool(@Nullable String roleSchool) {
        this.roleSchool = roleSchool;
    }

    public void setServer(@NonNull String server) {
        this.server = server;
    }

    public void setServerName(@Nullable String serverName) {
        this.serverName = serverName;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
