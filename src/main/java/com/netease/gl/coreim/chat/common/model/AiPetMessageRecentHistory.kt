/*
 * Holds one role and content entry of a recent history; content may be null.
 */
package com.netease.gl.coreim.chat.common.model

data class AiPetMessageRecentHistory(
    val role: String,
    val content: String?
)
