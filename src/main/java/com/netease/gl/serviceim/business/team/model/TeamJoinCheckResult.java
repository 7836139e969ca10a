package com.netease.gl.serviceim.business.team.model;

import com.netease.gl.R;
import com.netease.gl.service.base.base.ContextProvider;

/**
 * 申请加群前的检查结果
 */
public enum TeamJoinCheckResult {
    AllRight(0),
    FreeJoin(0),
    NotAllow(R.string.serviceim_team_join_check_not_allow),
    FullMember(R.string.serviceim_team_join_check_full_member),
    AlreadyApply(R.string.serviceim_team_join_check_already_apply),
    InTeam(R.string.serviceim_team_join_check_in_team),
    SystemTimeError(R.string.serviceim_team_join_check_system_time_error);

    private final int messageRes;

    TeamJoinCheckResult(int messageRes) {
        this.messageRes = messageRes;
    }

    /** the result's code, as logged by the apply button */
    public int getCode() {
        return ordinal();
    }

    /** the text shown to the user when the check does not let him apply */
    public String getMessage() {
        return messageRes == 0 ? "" : ContextProvider.getGlobalContext().getString(messageRes);
    }
}
