/*
 * Holds the creator card fields that Gson maps from JSON keys of the same names, each nullable and
 * null by default, and is Serializable so it can go through Java serialization.
 */
package com.netease.gl.coreim.chat.common.attach

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class CreatorCardAttachmentData(
    @SerializedName("appKey")
    var appKey: String? = null,

    @SerializedName("icon")
    var icon: String? = null,

    @SerializedName("nick")
    var nick: String? = null,

    @SerializedName("subtitle")
    var subtitle: String? = null,

    @SerializedName("creatorData")
    var creatorData: CreatorData? = null
) : Serializable
