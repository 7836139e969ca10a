/*
 * Holds the pure rules for merging a remote session profile flag into local state. decideApply
 * weighs the record's source, the pending flag, both values and both timestamps, and returns
 * APPLY, DROP or DOWNGRADE_TIME. toSyncRecord screens a server MuteEntity before it becomes a
 * SessionProfileRecord.
 */
package com.netease.gl.business.common.syncImProfile

import com.netease.gl.serviceuser.proto.model.MuteEntity

internal object ProfileSyncRules {

/**
 * 冲突判定。
 */
fun decideApply(
    source: ProfileSource,
    localValue: Boolean,
    localTime: Long,
    pending: Boolean,
    recordValue: Boolean,
    recordTime: Long,
): ApplyDecision {
    // A GET_PROFILE record applies while a local change is pending, even if older: pending with
    // record time 50 and local time 100 gives APPLY.
    if (source == ProfileSource.GET_PROFILE && (pending || recordTime >= localTime)) {
        return ApplyDecision.APPLY
    }

    // 有待同步项且远端值已等于本地意图（非 SyncProfile 响应）→ 应用
    if (pending && recordValue == localValue && source != ProfileSource.SYNC_PROFILE) {
        return ApplyDecision.APPLY
    }

    if (recordTime < localTime) {
        // Example: GET_ALL_MUTE, local true at 100, record true at 90, nothing pending gives
        // DOWNGRADE_TIME; any other older record is dropped.
        if (source == ProfileSource.GET_ALL_MUTE && recordValue == localValue && !pending) {
            return ApplyDecision.DOWNGRADE_TIME
        }
        return ApplyDecision.DROP
    }

    if (recordTime == localTime) {
        // On a tie, equal values need no work, and a differing remote value wins.
        return if (recordValue == localValue) ApplyDecision.DROP else ApplyDecision.APPLY
    }

    return ApplyDecision.APPLY
}

/**
 * 服务器 MuteEntity → SessionProfileRecord（入站转换）。
 *
 * 校验：msgType/targetId/value 必须非空，updateTime > 0，userProfileType 为空或为 TOP。
 */
fun toSyncRecord(entity: MuteEntity): SessionProfileRecord? = with(entity) {
    val mType = msgType ?: return null
    val tId = targetId ?: return null
    val v = value ?: return null
    if (updateTime <= 0L) return null
    val profileType = userProfileType
    // A null userProfileType is accepted as if it were TOP.
    if (profileType != null && profileType != PROFILE_TYPE_TOP) return null
    return SessionProfileRecord(
        msgType = mType,
        targetId = tId,
        value = v,
        updateTime = updateTime,
    )
}
}

const val PROFILE_TYPE_TOP = "TOP"
