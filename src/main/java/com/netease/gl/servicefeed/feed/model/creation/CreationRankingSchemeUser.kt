/*
 * Holds a user's optional id, nick and icon; gender defaults to 0.
 */
package com.netease.gl.servicefeed.feed.model.creation

data class CreationRankingSchemeUser(
    val uid: String? = null,
    val nick: String? = null,
    val icon: String? = null,
    val gender: Int = 0
)
