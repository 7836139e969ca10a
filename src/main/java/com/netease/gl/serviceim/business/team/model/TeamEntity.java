/*
 * Holds one team's record in two forms: fields that Gson fills from JSON and Room stores as a row
 * of the team table, and a Team interface view over those same fields. Data arrives by JSON
 * deserialization, where the SerializedName keys differ from field and column names in several
 * places. It is kept as a Room row and handed to callers as a Team through toTeam or
 * convertTeamEntity2Team. The view is an inner class that reads the enclosing entity's fields on
 * every call, so it shares state with the entity's setters and turns stored ints into enums.
 * convertTeamEntity2Team, toTeam and every view method except getGroupClocks first ask PatchProxy
 * whether a replacement is registered through changeQuickRedirect, and if so they return its
 * result instead of running the body.
 */
package com.netease.gl.serviceim.business.team.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.TypeConverters;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.team.constant.TeamAllMuteModeEnum;
import com.netease.gl.coreim.chat.team.constant.TeamBeInviteModeEnum;
import com.netease.gl.coreim.chat.team.constant.TeamExtensionUpdateModeEnum;
import com.netease.gl.coreim.chat.team.constant.TeamInviteModeEnum;
import com.netease.gl.coreim.chat.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.gl.coreim.chat.team.constant.TeamTypeEnum;
import com.netease.gl.coreim.chat.team.constant.TeamUpdateModeEnum;
import com.netease.gl.coreim.chat.team.constant.VerifyTypeEnum;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.coreim.chat.team.model.GroupClock;
import com.netease.gl.coreim.chat.team.model.InterestTagEntity;
import com.netease.gl.serviceim.convert.InterestTagConverter;
import com.netease.gl.serviceim.convert.StringListConverter;
import com.netease.gl.serviceim.convert.TeamClocksTypeConverters;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Room maps the class to table team with id as primary key; creator gets its own index so queries
 * filtering by creator can use it.
 */
@Entity(tableName = "team", primaryKeys = "id", indices = {@Index(value = "id"), @Index(value = "creator")})
public class TeamEntity implements Serializable {
    // Gson needs this token to deserialize a JSON array into List<TeamEntity>, because the element
    // type is otherwise erased at runtime; being static, it is neither a column nor part of the
    // serialized state.
    public static final TypeToken<List<TeamEntity>> LIST_TYPE_TOKEN = new TypeToken<List<TeamEntity>>() {
    };

    // Static hook shared by all instances and passed to each PatchProxy.proxy call in this outer
    // class; being static, it is not stored in the row or serialized with an entity.
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("name")
    @ColumnInfo
    @Nullable
    private String name;

    // The primary key is filled from JSON key cgid, not id; the "" initializer keeps the key
    // non-null when the JSON omits cgid, because the field then keeps its initial value.
    @SerializedName("cgid")
    @ColumnInfo
    @NonNull
    private String id = "";

    // Stored under column valid_flag; read only through the plain getter and setter.
    @SerializedName("valid")
    @ColumnInfo(name = "valid_flag")
    private int valid;

    // JSON updateTime is persisted as column timetag.
    @SerializedName("updateTime")
    @ColumnInfo(name = "timetag")
    private long timeTag;

    @SerializedName("introduce")
    @ColumnInfo
    @Nullable
    private String introduce;

    @SerializedName("announcement")
    @ColumnInfo
    @Nullable
    private String announcement;

    @SerializedName("icon")
    @ColumnInfo
    @Nullable
    private String icon;


    // @Ignore keeps Room from storing or reading this field, so an entity loaded from the database
    // has iconAudit null until it is set again; only JSON or the setter fill it.
    @SerializedName("iconAudit")
    @Ignore
    @Nullable
    private String iconAudit;



    // The names cross here: JSON key extension fills extServer (column ext_server), while the
    // field named extension comes from JSON ext_local; swapping them would mix server and local
    // data.
    @SerializedName("extension")
    @ColumnInfo(name = "ext_server")
    @Nullable
    private String extServer;

    // TeamImpl.setExtension writes this field, never extServer; with no explicit name, its column
    // is extension.
    @SerializedName("ext_local")
    @ColumnInfo
    @Nullable
    private String extension;

    @SerializedName("squareId")
    @ColumnInfo
    @Nullable
    private String squareId;

    @SerializedName("deduceSquareId")
    @ColumnInfo(name = "deduce_squareId")
    @Nullable
    private String deduceSquareId;

    // Kept as a raw int; TeamImpl.getTeamExtensionUpdateMode converts it with
    // TeamExtensionUpdateModeEnum.typeOfValue on each call.
    @SerializedName("teamExtensionUpdateMode")
    @ColumnInfo(name = "update_custom_mode")
    private int updateCustomMode;

    // Raw mute mode read by three view methods: getMuteMode returns the enum, isAllMute compares
    // it with MuteALL and mute() compares it with Cancel.
    @SerializedName("mute")
    @ColumnInfo(name = "all_mute")
    private int mute;

    // Raw int behind TeamImpl.getTeamUpdateMode; JSON key teamUpdateMode, column
    // update_tinfo_mode.
    @SerializedName("teamUpdateMode")
    @ColumnInfo(name = "update_tinfo_mode")
    private int updateTinfoMode;

    @SerializedName("teamBeInviteMode")
    @ColumnInfo(name = "be_invite_mode")
    private int beInviteMode;

    @SerializedName("teamInviteMode")
    @ColumnInfo(name = "invite_mode")
    private int inviteMode;

    // Returned unchanged by both the plain getter and TeamImpl.getCreateTime.
    @SerializedName("createTime")
    @ColumnInfo(name = "create_time")
    private long createTime;

    @SerializedName("creator")
    @ColumnInfo
    @Nullable
    private String creator;

    @SerializedName("teamType")
    @ColumnInfo
    private int teamType;

    @SerializedName("verifyType")
    @ColumnInfo(name = "verify_type")
    private int verifyType;

    @ColumnInfo
    @SerializedName("memberLimit")
    private int memberLimit;

    @ColumnInfo
    @SerializedName("memberCount")
    private int memberCount;

    // JSON key isMyTeam fills this; a missing key leaves the default false.
    @ColumnInfo(name = "my_team")
    @SerializedName("isMyTeam")
    private boolean myTeam;

    @ColumnInfo(name = "member_flag")
    @SerializedName("memberFlag")
    private int memberFlag;

    @ColumnInfo(name = "member_tt")
    @SerializedName("memberTime")
    private long memberTime;

    @ColumnInfo
    @SerializedName("activeTag")
    @Nullable
    private String activeTag;

    // The whole list is kept in one column through StringListConverter; TeamImpl.getBotIdList
    // hands out this same list object.
    @ColumnInfo(name = "bots")
    @SerializedName("bots")//bot id list
    @TypeConverters(StringListConverter.class)
    @Nullable
    private ArrayList<String> bots;

    // Stored in one column through InterestTagConverter and returned as is by both getters.
    @ColumnInfo(name = "interestTags")
    @SerializedName("interestTags")//tag list
    @TypeConverters(InterestTagConverter.class)
    @Nullable
    private List<InterestTagEntity> interestTags;

    @ColumnInfo
    @SerializedName("nickRule")
    @Nullable
    private String nickRule;

    // Unlike the other fields this one is public; JSON key clocks, converted to one column by
    // TeamClocksTypeConverters.
    @ColumnInfo(name = "group_clocks")
    @SerializedName("clocks")
    @TypeConverters(TeamClocksTypeConverters.class)
    @Nullable
    public ArrayList<GroupClock> groupClock;

    // JSON key id fills serverId, not the primary key id, which comes from cgid.
    @ColumnInfo(name = "serverid")
    @SerializedName("id")
    @Nullable
    private String serverId;

    @ColumnInfo
    @SerializedName("allSilence")
    private boolean allSilence;

    // Raw int turned into TeamMessageNotifyTypeEnum by TeamImpl.getMessageNotifyType.
    @ColumnInfo(name = "team_message_notify")
    @SerializedName("messageNotifyType")
    private int teamMessageNotify;

    // transient, so Java serialization leaves it out; after deserialization it is null and toTeam
    // builds a fresh view. While it is set, each call to toTeam returns this same object.
    private transient Team teamImpl;

    // Builds a new ArrayList of Team views, one per entity in input order. Null or empty input
    // gives an empty list, so the unpatched path never returns null. Each element is that entity's
    // cached view from toTeam, so later setter calls on the entity show through it. A null element
    // inside entityList makes entity.toTeam() throw NullPointerException.
    @SuppressWarnings("unchecked")
    public static List<Team> convertTeamEntity2Team(List<TeamEntity> entityList) {
        // A registered patch replaces the whole method, and its result is cast unchecked to
        // List<Team>, which is what @SuppressWarnings covers.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entityList}, null, changeQuickRedirect, true, 113873, new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List<Team>) result.result;
        }
        List<Team> convertTeam = new ArrayList<>();
        // Skips the loop for null or empty input; the size check only avoids creating an iterator.
        if(entityList != null && entityList.size() != 0) {
            for (TeamEntity entity : entityList) {
                convertTeam.add(entity.toTeam());
            }
        }

        return convertTeam;
    }

    public int getTeamMessageNotify() {
        return teamMessageNotify;
    }

    public void setTeamMessageNotify(int teamMessageNotify) {
        this.teamMessageNotify = teamMessageNotify;
    }

    public boolean isAllSilence() {
        return allSilence;
    }

    public void setAllSilence(boolean allSilence) {
        this.allSilence = allSilence;
    }

    @Nullable
    public String getServerId() {
        return serverId;
    }

    public void setServerId(@Nullable String serverId) {
        this.serverId = serverId;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    // @NonNull is a lint contract, not a runtime check, so setId(null) would still store null.
    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public int getValid() {
        return valid;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    public long getTimeTag() {
        return timeTag;
    }

    public void setTimeTag(long timeTag) {
        this.timeTag = timeTag;
    }

    @Nullable
    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(@Nullable String introduce) {
        this.introduce = introduce;
    }

    @Nullable
    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(@Nullable String announcement) {
        this.announcement = announcement;
    }

    @Nullable
    public String getIcon() {
        return icon;
    }

    public void setIcon(@Nullable String icon) {
        this.icon = icon;
    }

    @Nullable
    public String getIconAudit() {
        return iconAudit;
    }

    public void setIconAudit(@Nullable String iconAudit) {
        this.iconAudit = iconAudit;
    }

    @Nullable
    public String getExtServer() {
        return extServer;
    }

    public void setExtServer(@Nullable String extServer) {
        this.extServer = extServer;
    }

    @Nullable
    public String getExtension() {
        return extension;
    }

    public void setExtension(@Nullable String extension) {
        this.extension = extension;
    }

    @Nullable
    public String getSquareId() {
        return squareId;
    }

    public void setSquareId(@Nullable String squareId) {
        this.squareId = squareId;
    }

    @Nullable
    public String getDeduceSquareId() {
        return deduceSquareId;
    }

    public void setDeduceSquareId(@Nullable String deduceSquareId) {
        this.deduceSquareId = deduceSquareId;
    }

    public int getUpdateCustomMode() {
        return updateCustomMode;
    }

    public void setUpdateCustomMode(int updateCustomMode) {
        this.updateCustomMode = updateCustomMode;
    }

    public int getMute() {
        return mute;
    }

    public void setMute(int mute) {
        this.mute = mute;
    }

    public int getUpdateTinfoMode() {
        return updateTinfoMode;
    }

    public void setUpdateTinfoMode(int updateTinfoMode) {
        this.updateTinfoMode = updateTinfoMode;
    }

    public int getBeInviteMode() {
        return beInviteMode;
    }

    public void setBeInviteMode(int beInviteMode) {
        this.beInviteMode = beInviteMode;
    }

    public int getInviteMode() {
        return inviteMode;
    }

    public void setInviteMode(int inviteMode) {
        this.inviteMode = inviteMode;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    @Nullable
    public String getCreator() {
        return creator;
    }

    public void setCreator(@Nullable String creator) {
        this.creator = creator;
    }

    public int getTeamType() {
        return teamType;
    }

    public void setTeamType(int teamType) {
        this.teamType = teamType;
    }

    public int getVerifyType() {
        return verifyType;
    }

    public void setVerifyType(int verifyType) {
        this.verifyType = verifyType;
    }

    public int getMemberLimit() {
        return memberLimit;
    }

    public void setMemberLimit(int memberLimit) {
        this.memberLimit = memberLimit;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public boolean isMyTeam() {
        return myTeam;
    }

    public void setMyTeam(boolean myTeam) {
        this.myTeam = myTeam;
    }

    public int getMemberFlag() {
        return memberFlag;
    }

    public void setMemberFlag(int memberFlag) {
        this.memberFlag = memberFlag;
    }

    public long getMemberTime() {
        return memberTime;
    }

    public void setMemberTime(long memberTime) {
        this.memberTime = memberTime;
    }

    @Nullable
    public String getActiveTag() {
        return activeTag;
    }

    public void setActiveTag(@Nullable String activeTag) {
        this.activeTag = activeTag;
    }

    @Nullable
    public ArrayList<String> getBots() {
        return bots;
    }

    public void setBots(@Nullable ArrayList<String> bots) {
        this.bots = bots;
    }

    @Nullable
    public List<InterestTagEntity> getInterestTags() {
        return interestTags;
    }

    public void setInterestTags(@Nullable List<InterestTagEntity> interestTags) {
        this.interestTags = interestTags;
    }

    @Nullable
    public String getNickRule() {
        return nickRule;
    }

    public void setNickRule(@Nullable String nickRule) {
        this.nickRule = nickRule;
    }

    @Nullable
    public ArrayList<GroupClock> getGroupClock() {
        return groupClock;
    }

    public void setGroupClock(@Nullable ArrayList<GroupClock> groupClock) {
        this.groupClock = groupClock;
    }

    // Lazily creates the view on the first call and caches it in teamImpl, so repeated calls on
    // one entity return the identical Team object.
    public Team toTeam() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113874, new Class[0], Team.class);
        if (result.isSupported) {
            return (Team) result.result;
        }
        if (teamImpl == null) {
            teamImpl = new TeamImpl();
        }
        return teamImpl;
    }

    // A non-static inner class, so each instance holds a reference to its entity and reads the
    // outer fields at call time: values are live, not a snapshot. Serializing it also serializes
    // the enclosing TeamEntity through that implicit reference.
    public class TeamImpl implements Team, Serializable {
        /**
         * The view's own static patch hook, separate from TeamEntity.changeQuickRedirect; every
         * method here passes it except getGroupClocks.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public String getId() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113875, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Returns the outer primary key, which is "" when it was never set from cgid or setId.
            return id;
        }

        @Override
        public String getName() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113876, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return name;
        }

        @Override
        public TeamTypeEnum getType() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113878, new Class[0], TeamTypeEnum.class);
            if (result.isSupported) {
                return (TeamTypeEnum) result.result;
            }
            // Converts the stored teamType int with typeOfValue on every call; an entity whose
            // JSON lacked teamType passes the default 0.
            return TeamTypeEnum.typeOfValue(teamType);
        }

        @Override
        public String getIntroduce() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113880, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return introduce;
        }

        @Override
        public String getAnnouncement() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113879, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return announcement;
        }

        @Override
        public String getIcon() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113877, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return icon;
        }

        @Override
        public VerifyTypeEnum getVerifyType() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113884, new Class[0], VerifyTypeEnum.class);
            if (result.isSupported) {
                return (VerifyTypeEnum) result.result;
            }
            // Same lookup pattern for verifyType; the mapping from int to constant is whatever
            // VerifyTypeEnum.typeOfValue defines.
            return VerifyTypeEnum.typeOfValue(verifyType);
        }

        @Override
        public int getMemberLimit() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113883, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
            return memberLimit;
        }

        @Override
        public int getMemberCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113882, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
            // Returns the stored count as is; nothing here checks it against memberLimit.
            return memberCount;
        }

        @Override
        public long getCreateTime() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113885, new Class[0], Long.TYPE);
            if (result.isSupported) {
                return ((Long) result.result).longValue();
            }
            return createTime;
        }

        @Override
        public String getCreator() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113881, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return creator;
        }

        @Override
        public String getExtServer() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113889, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Returns the value from JSON key extension (column ext_server), not the field named
            // extension.
            return extServer;
        }

        @Override
        public String getExtension() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113888, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return extension;
        }

        /**
         * The only mutator in the view. It writes the outer local extension field, so getExtServer
         * is unchanged, and the new value reaches the database only when the entity is written
         * back through Room.
         */
        @Override
        public void setExtension(String extension) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{extension}, this, changeQuickRedirect, false, 113887, new Class[]{String.class}, Void.TYPE);
            if (result.isSupported) {
                return;
            }
            TeamEntity.this.extension = extension;
        }

        @Override
        public TeamInviteModeEnum getTeamInviteMode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113892, new Class[0], TeamInviteModeEnum.class);
            if (result.isSupported) {
                return (TeamInviteModeEnum) result.result;
            }
            // Converts inviteMode each call; the invite and be-invite modes below are separate
            // ints and are never derived from each other.
            return TeamInviteModeEnum.typeOfValue(inviteMode);
        }

        @Override
        public TeamBeInviteModeEnum getTeamBeInviteMode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113893, new Class[0], TeamBeInviteModeEnum.class);
            if (result.isSupported) {
                return (TeamBeInviteModeEnum) result.result;
            }
            return TeamBeInviteModeEnum.typeOfValue(beInviteMode);
        }

        @Override
        public TeamUpdateModeEnum getTeamUpdateMode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113894, new Class[0], TeamUpdateModeEnum.class);
            if (result.isSupported) {
                return (TeamUpdateModeEnum) result.result;
            }
            return TeamUpdateModeEnum.typeOfValue(updateTinfoMode);
        }

        @Override
        public TeamExtensionUpdateModeEnum getTeamExtensionUpdateMode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113895, new Class[0], TeamExtensionUpdateModeEnum.class);
            if (result.isSupported) {
                return (TeamExtensionUpdateModeEnum) result.result;
            }
            return TeamExtensionUpdateModeEnum.typeOfValue(updateCustomMode);
        }

        @Override
        public TeamAllMuteModeEnum getMuteMode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113897, new Class[0], TeamAllMuteModeEnum.class);
            if (result.isSupported) {
                return (TeamAllMuteModeEnum) result.result;
            }
            // Returns the mode as an enum, while isAllMute and mute() below give two different
            // boolean readings of the same int.
            return TeamAllMuteModeEnum.typeOfValue(mute);
        }

        @Override
        public boolean isAllMute() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113896, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            // True only when mute equals exactly the MuteALL value; any other mode, Cancel
            // included, gives false.
            return mute == TeamAllMuteModeEnum.MuteALL.getValue();
        }

        @Override
        public boolean isAllSilence() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113900, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            return allSilence;
        }

        @Override
        public String getSquareId() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113899, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return squareId;
        }

        @Override
        public String getDeduceSquareId() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113898, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return deduceSquareId;
        }

        @Override
        public boolean isMyTeam() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113886, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            return myTeam;
        }

        @Override
        public boolean mute() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113890, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            // True for every value except Cancel, so it is broader than isAllMute. A MuteALL mode
            // makes both true, Cancel makes both false, and any other mode value makes only this
            // one true.
            return mute != TeamAllMuteModeEnum.Cancel.getValue();
        }

        @Override
        public ArrayList<String> getBotIdList() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113902, new Class[0], ArrayList.class);
            if (result.isSupported) {
                return (ArrayList) result.result;
            }
            // Returns the entity's own list, not a copy, so a caller who adds or removes bot ids
            // changes the entity and what Room stores on its next write.
            return bots;
        }

        @Override
        public List<InterestTagEntity> getInterestTags() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113903, new Class[0], List.class);
            if (result.isSupported) {
                return (List) result.result;
            }
            // Also returns the stored list itself; it is null when the JSON or row had no interest
            // tags.
            return interestTags;
        }

        @Override
        public String getNickRule() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113901, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return nickRule;
        }

        @Override
        public ArrayList<GroupClock> getGroupClocks() {
            // Has no PatchProxy check, so a registered patch cannot replace it; it returns the
            // public groupClock field's current list object.
            return groupClock;
        }

        @Override
        public String getActiveTag() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113904, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Reads activeTag live from the entity, so a setActiveTag call on the entity shows
            // here at once.
            return activeTag;
        }

        @Override
        public TeamMessageNotifyTypeEnum getMessageNotifyType() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113891, new Class[0], TeamMessageNotifyTypeEnum.class);
            if (result.isSupported) {
                return (TeamMessageNotifyTypeEnum) result.result;
            }
            // Converts teamMessageNotify, which was filled from JSON key messageNotifyType, into
            // its enum on each call.
            return TeamMessageNotifyTypeEnum.typeOfValue(teamMessageNotify);
        }

        @Override
        public String getIconAudit() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113905, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // For entities loaded from Room this is null, because iconAudit is an @Ignore field
            // that only JSON or setIconAudit fill.
            return iconAudit;
        }
    }
}
