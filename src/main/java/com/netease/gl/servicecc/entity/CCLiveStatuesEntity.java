/*
 * Defines the Room table cc_live_statues, with one row per CC live status. Rows are keyed by the
 * pair ccId and cgid, so one ccId can be stored once for each cgid.
 * CCLiveEntity.toCCLiveStatuesEntity fills most fields from a live-room entity, together with the
 * from label, while cgid, type and gameType are set separately through setters. type is marked
 * @Ignore, so Room keeps no column for it, though it keeps its @Expose mark.
 */
package com.netease.gl.servicecc.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.coreim.chat.team.constant.TeamMemberType;

import java.util.List;

/**
 * Composite primary key over both columns; two rows may share a ccId only if their cgid values
 * differ.
 */
@Entity(tableName = CCLiveStatuesEntity.TABLE_NAME, primaryKeys = {"ccId", "cgid"})
public class CCLiveStatuesEntity {
    public static ChangeQuickRedirect changeQuickRedirect;

    // Keeps List<CCLiveStatuesEntity> available at runtime, so a JSON array can be parsed into a
    // typed list.
    public static final TypeToken<List<CCLiveStatuesEntity>> LIST_TYPE_TOKEN = new TypeToken<List<CCLiveStatuesEntity>>() {
    };

    // Referenced by the @Entity annotation, so code that names this table should use the same
    // constant.
    public static final String TABLE_NAME = "cc_live_statues";


    // First key column; it must be non-null when a row is written, because it is part of the
    // primary key.
    @Expose
    @NonNull
    @ColumnInfo(name = "ccId")
    private String ccId;
    @Expose
    @Nullable
    @ColumnInfo(name = "ccUid")
    private String ccUid;
    // Second key column. It is a primitive int, so it is never null and is 0 until setCgid is
    // called.
    @Expose
    @NonNull
    @ColumnInfo(name = "cgid")
    private int cgid;
    @Expose
    @Nullable
    @ColumnInfo(name = "channelId")
    private String channelId;
    @Expose
    @Nullable
    @ColumnInfo(name = "roomId")
    private String roomId;
    @Expose
    @Nullable
    @ColumnInfo(name = "title")
    private String title;
    @Expose
    @Nullable
    @ColumnInfo(name = "cover")
    private String cover;
    // Marked @Ignore, so it is not stored, and rows read back from Room have type null.
    @Expose
    @Ignore
    private TeamMemberType type;
    // Holds the from argument passed to toCCLiveStatuesEntity.
    @Expose
    @Nullable
    @ColumnInfo(name = "from")
    private String from;
    @Expose
    @Nullable
    @ColumnInfo(name = "hotscore")
    private String hotscore;
    @Expose
    @Nullable
    @ColumnInfo(name = "nickname")
    private String nickname;

    // toCCLiveStatuesEntity does not fill this, so it stays null unless setGameType is called.
    @Expose
    @Nullable
    @ColumnInfo(name = "gameType")
    private String gameType;
    @NonNull
    public String getCcId() {
        return ccId;
    }

    @Nullable
    public String getCcUid() {
        return ccUid;
    }

    public int getCgid() {
        return cgid;
    }

    @Nullable
    public String getChannelId() {
        return channelId;
    }

    @Nullable
    public String getCover() {
        return cover;
    }

    @Nullable
    public String getFrom() {
        return from;
    }

    @Nullable
    public String getHotscore() {
        return hotscore;
    }

    @Nullable
    public String getNickname() {
        return nickname;
    }

    @Nullable
    public String getRoomId() {
        return roomId;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    public TeamMemberType getType() {
        return type;
    }

    @Nullable
    public String getGameType() {
        return gameType;
    }

    public void setCcId(@NonNull String ccId) {
        this.ccId = ccId;
    }

    public void setCcUid(@Nullable String ccUid) {
        this.ccUid = ccUid;
    }

    public void setCgid(int cgid) {
        this.cgid = cgid;
    }

    public void setChannelId(@Nullable String channelId) {
        this.channelId = channelId;
    }

    public void setCover(@Nullable String cover) {
        this.cover = cover;
    }

    public void setFrom(@Nullable String from) {
        this.from = from;
    }

    public void setGameType(@Nullable String gameType) {
        this.gameType = gameType;
    }

    public void setHotscore(@Nullable String hotscore) {
        this.hotscore = hotscore;
    }

    public void setNickname(@Nullable String nickname) {
        this.nickname = nickname;
    }

    public void setRoomId(@Nullable String roomId) {
        this.roomId = roomId;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    // Changes only the in-memory object, because the type field has no column.
    public void setType(@Nullable TeamMemberType type) {
        this.type = type;
    }
}
