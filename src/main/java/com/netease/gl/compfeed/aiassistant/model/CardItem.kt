package com.netease.gl.compfeed.aiassistant.model

/**
 * One option of an ask-user card, sent back as {id, label} when chosen.
 */
data class CardItem(
    val id: String,
    val label: String? = null
)
