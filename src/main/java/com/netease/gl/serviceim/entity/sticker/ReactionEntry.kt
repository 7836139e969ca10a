/*
 * Immutable serializable reaction record whose count defaults to the users list size.
 */
package com.netease.gl.serviceim.entity.sticker

import java.io.Serializable

data class ReactionEntry(
    val emoji: String,
    val users: List<ReactionUser>,
    val count: Int = users.size,
    val containMe: Boolean = false
) : Serializable
