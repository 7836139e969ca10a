/*
 * Stores one team record in the Room table game_guild_team_info, keyed by id, and also maps it to
 * JSON through Gson, where each @SerializedName matches its column name. The fields are private,
 * so Room and callers reach them through the getter and setter pairs, and clocks, a list of
 * GroupClock, is turned into a column value by TeamClocksTypeConverters. Renaming a Java field
 * leaves the JSON keys and column names unchanged, since both are fixed by the annotations.
 */
package com.netease.gl.serviceim.business.game.gamegroup.model;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.coreim.chat.team.model.GroupClock;
import com.netease.gl.serviceim.convert.TeamClocksTypeConverters;

import java.util.ArrayList;

@Entity(tableName = GameGuildTeamInfo.TABLENAME)
public class GameGuildTeamInfo {
    public static final String TABLENAME = "game_guild_team_info";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * id is the sole primary key, so two records with the same id map to the same row.
     */
    @SerializedName("id")
    @ColumnInfo(name = "id")
    @PrimaryKey
    private String id;

    @SerializedName("name")
    @Nullable
    @ColumnInfo(name = "name")
    private String name;

    /**
     * Primitive fields such as allSilence, owner and memCount stay false or 0 when a JSON object
     * omits them, because Gson leaves unset fields at their Java defaults.
     */
    @SerializedName("allSilence")
    @ColumnInfo(name = "allSilence")
    private boolean allSilence;

    @SerializedName("owner")
    @ColumnInfo(name = "owner")
    private boolean owner;

    @SerializedName("memCount")
    @ColumnInfo(name = "memCount")
    private int memCount;

    /**
     * Room cannot store a list as a column by itself, so TeamClocksTypeConverters converts it in
     * both directions; a null list is allowed.
     */
    @SerializedName("clocks")
    @Nullable
    @ColumnInfo(name = "clocks")
    @TypeConverters(TeamClocksTypeConverters.class)
    private ArrayList<GroupClock> clocks;

    @SerializedName("guildId")
    @Nullable
    @ColumnInfo(name = "guildId")
    private String guildId;

    @SerializedName("appKey")
    @Nullable
    @ColumnInfo(name = "appKey")
    private String appKey;

    @SerializedName("server")
    @Nullable
    @ColumnInfo(name = "server")
    private String server;

    @SerializedName("roleId")
    @Nullable
    @ColumnInfo(name = "roleId")
    private String roleId;

    /**
     * Room matches these getter and setter names to the private fields, so renaming one without
     * its field breaks the mapping.
     */
    public String getId() {
        return this.id;
    }

    public void setId(final String id) {
        this.id = id;
    }

    @Nullable
    public String getName() {
        return this.name;
    }

    public void setName(@Nullable final String name) {
        this.name = name;
    }

    public boolean isAllSilence() {
        return this.allSilence;
    }

    public void setAllSilence(final boolean allSilence) {
        this.allSilence = allSilence;
    }

    public boolean isOwner() {
        return this.owner;
    }

    public void setOwner(final boolean owner) {
        this.owner = owner;
    }

    public int getMemCount() {
        return this.memCount;
    }

    public void setMemCount(final int memCount) {
        this.memCount = memCount;
    }

    @Nullable
    public ArrayList<GroupClock> getClocks() {
        return this.clocks;
    }

    public void setClocks(@Nullable final ArrayList<GroupClock> clocks) {
        this.clocks = clocks;
    }

    @Nullable
    public String getGuildId() {
        return this.guildId;
    }

    public void setGuildId(@Nullable final String guildId) {
        this.guildId = guildId;
    }

    @Nullable
    public String getAppKey() {
        return this.appKey;
    }

    public void setAppKey(@Nullable final String appKey) {
        this.appKey = appKey;
    }

    @Nullable
    public String getServer() {
        return this.server;
    }

    public void setServer(@Nullable final String server) {
        this.server = server;
    }

    @Nullable
    public String getRoleId() {
        return this.roleId;
    }

    public void setRoleId(@Nullable final String roleId) {
        this.roleId = roleId;
    }
}
