/*
 * Gathers team members from separate per-team sync results. Once the number of finished syncs
 * reaches the expected team count, it hands all gathered members to the team service and posts a
 * sticky sync event. setTeamCount has to come before results arrive, since teamCount starts at 0.
 */
package com.netease.gl.serviceim.business.team.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.serviceim.business.team.event.StickySyncTeamEvent;
import com.netease.gl.serviceim.business.team.model.TeamEntity;
import com.netease.gl.serviceim.business.team.model.TeamMemberEntity;
import com.netease.gl.serviceim.sdk.Sdks;

import java.util.ArrayList;
import java.util.List;

public class SyncTeamHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<TeamMemberEntity> memberData = new ArrayList<>();
    private List<TeamEntity> teamData = new ArrayList<>();
    /**
     * Counts updateSyncDoneCount calls since the last reset, including calls with a null list.
     */
    private int syncDoneCount;
    private int teamCount;

    public void updateSyncDoneCount(List<TeamMemberEntity> memberList) {
        if (PatchProxy.proxy(new Object[]{memberList}, this, changeQuickRedirect, false, 113973, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.syncDoneCount++;
        // A null list still counts as a finished team but adds no members.
        if (memberList != null) {
            this.memberData.addAll(memberList);
        }
        checkSyncTeam();
    }

    // Notifies once every team has finished syncing its members.
    public void checkSyncTeam() {
        // The test is >=, so it fires on the call that reaches teamCount and on every call after.
        // With teamCount 3, the third update notifies and a fourth notifies again; with teamCount
        // 0, the first check fires at once.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113972, new Class[0], Void.TYPE).isSupported && this.syncDoneCount >= this.teamCount) {
            Sdks.serviceIMSdk.teamService().notifyTeamMemberUpdate(TeamMemberEntity.convertTeamMemberEntity2TeamMember(this.memberData));
            EventbusUtil.post(new StickySyncTeamEvent());
        }
    }

    public void reset() {
        // Only the counter is cleared. Members gathered earlier stay in memberData and are sent
        // again in the next round.
        this.syncDoneCount = 0;
    }

    public void setTeamCount(int teamCount) {
        this.teamCount = teamCount;
    }
}
