/*
 * Holds sign-in modal settings read by Gson: texts, button labels, reward notice and date entries,
 * all nullable.
 */
package com.netease.gl.serviceact.bean.act.signin

import com.google.gson.annotations.SerializedName

/**
 * Missing JSON keys leave fields null; the dateConfigs key fills dateConfig, whose list may hold
 * null entries.
 */
data class SignInUIConfig(
    @SerializedName("modalTitle")
    val modalTitle: String? = null,
    @SerializedName("modalSubtitle")
    val modalSubtitle: String? = null,
    @SerializedName("signInButtonText")
    val signInButtonText: String? = null,
    @SerializedName("noSignInButtonText")
    val noSignInButtonText: String? = null,
    @SerializedName("signInButtonSmallText")
    val signInButtonSmallText: String? = null,
    @SerializedName("rewardNotify")
    val rewardNotify: RewardNotifyConfig? = null,
    @SerializedName("dateConfigs")
    val dateConfig: List<DateConfig?>? = null
)
