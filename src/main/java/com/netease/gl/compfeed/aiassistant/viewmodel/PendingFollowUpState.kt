/*
 * Two states of a pending follow-up: waiting on cancel, or blocked.
 */
package com.netease.gl.compfeed.aiassistant.viewmodel

enum class PendingFollowUpState {
    WAITING_CANCEL,
    BLOCKED,
}
