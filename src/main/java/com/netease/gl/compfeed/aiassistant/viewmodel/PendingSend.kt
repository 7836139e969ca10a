/*
 * Holds one outgoing question's state: fixed ids and text, plus var fields such as
 * serverMessageId, cancelRequested, images and failedStage that change in place.
 */
package com.netease.gl.compfeed.aiassistant.viewmodel

import com.netease.gl.compfeed.aiassist.input.AiSendSourceType

/**
 * Pending/sending message state.
 */
data class PendingSend(
    val localMsgId: String,
    val traceId: String,
    val question: String,
    var sessionId: String?,
    val squareId: String?,
    val createTime: Long,
    val schedulerId: String? = null,
    val sendSource: AiSendSourceType? = null,
    val querySendPageId: String? = null,
    var serverMessageId: String? = null,
    var cancelRequested: Boolean = false,
    var showStoppedActionsOnRecover: Boolean = true,
    var waitingForInitialHistory: Boolean = false,
    var sendRequestIssued: Boolean = false,
    var querySendLogged: Boolean = false,
    var images: List<PendingImage> = emptyList(),
    var auditAccepted: Boolean = false,
    var failedStage: String? = null
) {
    @Transient
    var restoredFromDisk: Boolean = false
}
