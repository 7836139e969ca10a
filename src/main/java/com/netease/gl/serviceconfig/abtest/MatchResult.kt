package com.netease.gl.serviceconfig.abtest

import com.google.gson.annotations.SerializedName

/** The user's match in one scene: the config values (key -> group) of the experiment the user is in. */
data class MatchResult(
    @SerializedName("configs")
    val configs: List<ABTestConfig>?
)
