/*
 * Holds one row of a group search result: a chat team, or a game gang or group paired with the
 * current role, told apart by type. The constructor used decides the type and which fields are
 * filled; fields it does not take stay null. compareTo orders results for sorting: gangs before
 * teams, then teams created by the current user first, then newer teams first. Each step is
 * reached only when the one before it ties.
 */
package com.netease.gl.service.base.model;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceim.business.game.gamegroup.model.GangEntity;
import com.netease.gl.serviceim.business.game.interfaces.IGameGroup;
import com.netease.gl.serviceim.business.game.model.GameGroupEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;

import java.util.ArrayList;

/**
 * Description: 群搜索结果model
 */

public class TeamResult implements Comparable {
    public static final int TYPE_TEAM = 0;
    public static final int TYPE_GAME_GANG = 1;
    public static final int TYPE_GAME_GROUP = 2;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays TYPE_TEAM for the three team constructors; the two role constructors overwrite it.
     */
    public int type = TYPE_TEAM;
    public Team team;
    public RoleEntity currentRole; // (游戏帮会)当前角色
    public IGameGroup gang; // (游戏帮会)帮会信息体
    public String memberNames;
    public ArrayList<String> avatarUids;
    public String memberName; // 若搜索非群名称，传入该字段（成员昵称）
    public String alias; // 若搜索非群名称，传入该字段（擅长游戏）
    public String teamNick;     //  若搜索非群名称，传入该字段（自定义名）
    public String userName; // 若搜索非群名称，传入该字段（游戏昵称）
    public String godlikeNum; // 神级人数

    public TeamResult(Team team, String memberNames, ArrayList<String> avatarUids, String memberName, String alias, String teamNick, String userName) {
        this.team = team;
        this.memberNames = memberNames;
        this.avatarUids = avatarUids;
        this.memberName = memberName;
        this.alias = alias;
        this.teamNick = teamNick;
        this.userName = userName;
    }

    public TeamResult(Team team, ArrayList<String> avatarUids, String godlikeNum) {
        this.team = team;
        this.avatarUids = avatarUids;
        this.godlikeNum = godlikeNum;
    }

    public TeamResult(Team team) {
        this.team = team;
    }

    /**
     * Both role constructors store their entity in the same gang field through IGameGroup, so only
     * type tells a gang from a group.
     */
    public TeamResult(RoleEntity currentRole, GangEntity gang) {
        this.type = TYPE_GAME_GANG;
        this.currentRole = currentRole;
        this.gang = gang;
    }

    public TeamResult(RoleEntity currentRole, GameGroupEntity gang) {
        this.type = TYPE_GAME_GROUP;
        this.currentRole = currentRole;
        this.gang = gang;
    }

    /**
     * Only a gang-versus-team pair is ordered here, with the gang first. Every other pair of types
     * ties and, when both results have a team, moves on to the creator comparison.
     */
    private int compareType(TeamResult o1, TeamResult o2) {
        if (o1.type == TYPE_GAME_GANG && o2.type == TYPE_TEAM) {
            return -1;
        } else if (o2.type == TYPE_GAME_GANG && o1.type == TYPE_TEAM) {
            return 1;
        } else {
            return 0;
        }
    }

    private int compareCreator(TeamResult o1, TeamResult o2) {
        if (PatchProxy.isSupport(new Object[]{o1, o2}, this, changeQuickRedirect,
                false, 88748, new Class[]{TeamResult.class, TeamResult.class},
                Integer.TYPE)) {
            return (int) PatchProxy.accessDispatch(new Object[]{o1, o2},
                    this, changeQuickRedirect, false, 88748, new Class[]{TeamResult.class, TeamResult.class},
                    Integer.TYPE);
        }

        // The current user's uid is read on every comparison; getCreator() must be non-null for
        // both teams, or equals throws NullPointerException.
        String uid = RepoHelper.getUid();
        if (o1.team.getCreator().equals(uid) && !o2.team.getCreator().equals(uid)) {
            return -1;
        } else if (!o1.team.getCreator().equals(uid) && o2.team.getCreator().equals(uid)) {
            return 1;
        } else {
            return 0;
        }
    }

    private int compareCreateTime(TeamResult o1, TeamResult o2) {
        if (PatchProxy.isSupport(new Object[]{o1, o2}, this, changeQuickRedirect,
                false, 88747, new Class[]{TeamResult.class, TeamResult.class},
                Integer.TYPE)) {
            return (int) PatchProxy.accessDispatch(new Object[]{o1, o2},
                    this, changeQuickRedirect, false, 88747, new Class[]{TeamResult.class, TeamResult.class},
                    Integer.TYPE);
        }

        // The arguments are swapped so the later createTime sorts first: times 200 and 100 give
        // compare(100, 200) = -1, putting the 200 team ahead.
        return Long.compare(o2.team.getCreateTime(), o1.team.getCreateTime());
    }

    public int compareTo(@NonNull TeamResult another) {
        if (PatchProxy.isSupport(new Object[]{another}, this, changeQuickRedirect,
                false, 88746, new Class[]{TeamResult.class},
                Integer.TYPE)) {
            return (int) PatchProxy.accessDispatch(new Object[]{another},
                    this, changeQuickRedirect, false, 88746, new Class[]{TeamResult.class},
                    Integer.TYPE);
        }

        int result = compareType(this, another);
        // The creator and time steps need a team on both sides; a gang or group result has none,
        // so when the type step ties without two teams the result stays 0.
        if (result == 0 && team != null && another.team != null) {
            result = compareCreator(this, another);
            if (result == 0) {
                result = compareCreateTime(this, another);
            }
        }
        return result;
    }

    @Override
    public int compareTo(@NonNull Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect,
                false, 88749, new Class[]{Object.class},
                Integer.TYPE)) {
            return (int) PatchProxy.accessDispatch(new Object[]{o},
                    this, changeQuickRedirect, false, 88749, new Class[]{Object.class},
                    Integer.TYPE);
        }
        // Bridge for the raw Comparable interface; an argument that is not a TeamResult throws
        // ClassCastException at this cast.
        return compareTo((TeamResult) o);
    }
}
