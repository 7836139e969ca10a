package com.netease.gl.serviceim.business.team.model;

/**
 * 申请加群前的检查结果
 */
public enum TeamJoinCheckResult {
    AllRight,
    FreeJoin,
    NotAllow,
    FullMember,
    AlreadyApply,
    InTeam,
    SystemTimeError
}
