/*
 * Tags which of four entry points a state event came from.
 */
package com.netease.gl.business.common.syncImProfile

/** 状态事件的来源入口。 */
internal enum class ProfileSource {
    NOTIFICATION,
    GET_PROFILE,
    SYNC_PROFILE,
    GET_ALL_MUTE
}
