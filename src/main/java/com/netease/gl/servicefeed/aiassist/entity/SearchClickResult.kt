package com.netease.gl.servicefeed.aiassist.entity

/** The session that a click on an AI search result opens. */
data class SearchClickResult(
    val sessionId: String? = null,
)
