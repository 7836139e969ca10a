/*
 * Groups a request id and question text with an optional scheduler id.
 */
package com.netease.gl.compfeed.aiassistant.viewmodel

data class BlockedFollowUpSend(
    val requestId: String,
    val question: String,
    val schedulerId: String? = null
)
