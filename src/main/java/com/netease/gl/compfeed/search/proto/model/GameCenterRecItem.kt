/*
 * Carries one recommended game entry, mapped from JSON through the annotated keys.
 */
package com.netease.gl.compfeed.search.proto.model

import com.google.gson.annotations.SerializedName

/**
 * Callers in Kotlin must pass appKey, game and isFallback; isInserted is false unless given.
 */
data class GameCenterRecItem(
        @SerializedName("appKey")
        val appKey: String,
        @SerializedName("game")
        val game: String,
        @SerializedName("isFallback")
        val isFallback: Boolean,
        @SerializedName("isInserted")
        val isInserted: Boolean = false
)
