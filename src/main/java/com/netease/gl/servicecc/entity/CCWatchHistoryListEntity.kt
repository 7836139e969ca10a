/*
 * Gson model of a watch-history page: its records plus whether more remain.
 */
package com.netease.gl.servicecc.entity

import com.google.gson.annotations.SerializedName

data class CCWatchHistoryListEntity(
    @SerializedName("hasMore")
    val hasMore: Boolean = false,
    @SerializedName("records")
    val list: List<CCWatchHistoryEntity>? = null
)
