/*
 * Maps a team member between three shapes: a Room row in table tuser keyed by tid plus account, a
 * Gson-parsed server record whose JSON keys differ from the field names, and the TeamMember
 * interface used elsewhere. toTeamMember and the static list converter hand out TeamMemberImpl
 * objects. These are inner instances that read this entity's fields on every call rather than
 * holding copies, so setters called later show through them. Each proxied method first asks
 * PatchProxy and returns its result when that result is supported; otherwise it runs its own body.
 */
package com.netease.gl.serviceim.business.team.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.team.constant.TeamMemberType;
import com.netease.gl.coreim.chat.team.interfaces.TeamMember;
import com.netease.gl.serviceim.sdk.Sdks;
import com.netease.xcrash.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 群内关系库
 */

@Entity(tableName = "tuser", primaryKeys = {"tid", "account"},
        indices = {@Index(value = {"tid", "account"})})
public class TeamMemberEntity  implements Serializable {
    /**
     * 群内昵称规则：自定义昵称
     */
    public static final String NICK_RULE_CUSTOM = "CUSTOM";
    /**
     * 群内昵称规则：游戏角色昵称
     */
    public static final String NICK_RULE_GAME_ROLE = "GAME_ROLE";

    // Shared static hook passed to each PatchProxy.proxy call in the outer class; the plain
    // getters and setters do not consult it.
    public static ChangeQuickRedirect changeQuickRedirect;

    // Gson type token for deserializing a JSON array into List<TeamMemberEntity>, since a plain
    // class literal cannot carry the element type.
    public static final TypeToken<List<TeamMemberEntity>> LIST_TYPE_TOKEN = new TypeToken<List<TeamMemberEntity>>() {
    };

    /**
     * 群唯一标识
     */
    @SerializedName("cgid")
    @NonNull
    @ColumnInfo
    private String tid = "";

    /**
     * 成员用户帐号
     */
    @SerializedName("uid")
    @NonNull
    @ColumnInfo
    private String account = "";

    /**
     * 成员加入时间
     */
    @SerializedName("createTime")
    @ColumnInfo(name = "join_time")
    private long joinTime;

    /**
     * 群内昵称
     */
    @SerializedName("teamNick")
    @ColumnInfo
    @Nullable
    private String teamNick;

    /**
     * 游戏角色昵称
     */
    @SerializedName("gameRoleNick")
    @ColumnInfo
    @Nullable
    private String gameRoleNick;

    /**
     * 群内昵称规则，可选CUSTOM和GAME_ROLE
     */
    @SerializedName("nickRule")
    @ColumnInfo
    @Nullable
    private String nickRule;

    /**
     * 成员类型
     */
    @SerializedName("teamMemberType")
    @ColumnInfo
    private int type;

    /**
     * 成员在群内的禁言时间
     */
    @SerializedName("silenceTime")
    @ColumnInfo
    private long silenceTime;

    /**
     * 成员在群内是否是被禁言
     */
    @SerializedName("mute")
    @ColumnInfo
    private int mute;

    // Filled from JSON key inTeam and returned as is by TeamMemberImpl.isInTeam.
    @SerializedName("inTeam")
    @ColumnInfo
    private boolean inTeam;

    /**
     * 服务端群id
     */
    @ColumnInfo(name = "serverid")
    @SerializedName("teamId")
    @Nullable
    private String serverId;


    // Returns a new mutable list, empty for a null or empty input, with one TeamMemberImpl per
    // entity in the same order; a null element would throw NullPointerException at toTeamMember.
    public static List<TeamMember> convertTeamMemberEntity2TeamMember(List<TeamMemberEntity> entities) {
        // The method id and signature identify this static method to PatchProxy; when it reports
        // isSupported, its result is returned and the conversion below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entities}, null, changeQuickRedirect, true, 113908, new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<TeamMember> members = new ArrayList<>();
        if (entities == null || entities.size() == 0) {
            return members;
        }
        for (TeamMemberEntity member : entities) {
            members.add(member.toTeamMember());
        }
        return members;
    }

    public String getAccount() {
        return account;
    }

    @Nullable
    public String getGameRoleNick() {
        return gameRoleNick;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public int getMute() {
        return mute;
    }

    @Nullable
    public String getNickRule() {
        return nickRule;
    }

    @Nullable
    public String getServerId() {
        return serverId;
    }

    public long getSilenceTime() {
        return silenceTime;
    }

    @Nullable
    public String getTeamNick() {
        return teamNick;
    }

    @NonNull
    public String getTid() {
        return tid;
    }

    public int getType() {
        return type;
    }

    public boolean isInTeam() {
        return inTeam;
    }

    // The parameter carries no @NonNull, yet account is half of the Room primary key and is the
    // only field TeamMemberImpl.equals compares.
    public void setAccount(String account) {
        this.account = account;
    }

    public void setGameRoleNick(@Nullable String gameRoleNick) {
        this.gameRoleNick = gameRoleNick;
    }

    public void setInTeam(boolean inTeam) {
        this.inTeam = inTeam;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    // Only the value 1 reads as muted through TeamMemberImpl.isMute; any other number reads as not
    // muted.
    public void setMute(int mute) {
        this.mute = mute;
    }

    public void setNickRule(@Nullable String nickRule) {
        this.nickRule = nickRule;
    }

    public void setServerId(@Nullable String serverId) {
        this.serverId = serverId;
    }

    public void setSilenceTime(long silenceTime) {
        this.silenceTime = silenceTime;
    }

    public void setTeamNick(@Nullable String teamNick) {
        this.teamNick = teamNick;
    }

    // tid and account together form the Room primary key, so changing either on a stored entity
    // makes it address a different row.
    public void setTid(@NonNull String tid) {
        this.tid = tid;
    }

    // Kept as a raw int and turned into a TeamMemberType only when TeamMemberImpl.getType is
    // called.
    public void setType(int type) {
        this.type = type;
    }

    // Returns a view, not a snapshot: the inner TeamMemberImpl keeps a reference to this entity
    // and reads its fields on each call.
    public TeamMember toTeamMember() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113909, new Class[0], TeamMember.class);
        if (result.isSupported) {
            return (TeamMember) result.result;
        } else {
            return new TeamMemberImpl();
        }
    }

    /**
     * TeamMemberImpl
     * 实现TeamMember接口
     */
    public class TeamMemberImpl implements TeamMember, Serializable {
        /**
         * Separate static hook for the inner class's own proxied methods, independent of the outer
         * field with the same name.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Private, so instances come only from toTeamMember, each bound to the entity that created
         * it.
         */
        private TeamMemberImpl() {
        }

        @Override
        public boolean equals(@Nullable Object o) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 113922, new Class[]{Object.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (boolean) result.result;
            }
            // Equal when the other object is a TeamMemberImpl whose account matches via
            // TextUtils.equals, which also treats two null accounts as equal; tid is not compared,
            // so the same account in two teams counts as equal.
            if (o instanceof TeamMemberImpl && TextUtils.equals(((TeamMemberImpl) o).getAccount(), getAccount())) {
                return true;
            }
            return false;
        }

        @Override
        public String getAccount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113911, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            } else {
                return account;
            }
        }

        @Override
        public Map<String, Object> getExtension() {
            return null;
        }

        @Override
        public String getGameRoleNick() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113918, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            } else {
                return gameRoleNick;
            }
        }

        @Override
        public long getJoinTime() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113916, new Class[0], long.class);
            if (result.isSupported) {
                return (long) result.result;
            } else {
                return joinTime;
            }
        }

        @Override
        public String getNickRule() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113919, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            } else {
                return nickRule;
            }
        }

        /**
         * Returns the stored teamNick without the nickRule logic that getTeamNick applies to the
         * current user.
         */
        @Override
        public String getRealTeamNick() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113921, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            } else {
                return teamNick;
            }
        }

        @Override
        public long getSilenceTime() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113917, new Class[0], long.class);
            if (result.isSupported) {
                return (long) result.result;
            } else {
                return silenceTime;
            }
        }

        @Override
        public String getTeamNick() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113913, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            } else if (TextUtils.equals(account, Sdks.serviceIMSdk.configManager().getUid())) {
                return getTeamNickByRule();
            } else {
                return teamNick;
            }
        }

        @Override
        public String getTeamNickByRule() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113920, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            } else {
                // gameRoleNick is chosen only when nickRule equals the string from Util.d; a null
                // or any other nickRule falls back to teamNick, and either result may itself be
                // null.
                return TextUtils.equals(nickRule, Util.d("")) ? gameRoleNick : teamNick;
            }
        }

        @Override
        public String getTid() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113910, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            } else {
                return tid;
            }
        }

        @Override
        public TeamMemberType getType() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113912, new Class[0], TeamMemberType.class);
            if (result.isSupported) {
                return (TeamMemberType) result.result;
            } else {
                // Converts the stored int on every call through TeamMemberType.typeOfValue.
                return TeamMemberType.typeOfValue(type);
            }
        }

        @Override
        public boolean isInTeam() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113914, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return (boolean) result.result;
            } else {
                return inTeam;
            }
        }

        @Override
        public boolean isMute() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113915, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return (boolean) result.result;
            } else {
                // Only 1 means muted; 0 and any other stored value give false.
                return mute == 1;
            }
        }
    }
}
