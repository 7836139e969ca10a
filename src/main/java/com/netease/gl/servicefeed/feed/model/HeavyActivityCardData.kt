/*
 * Carries the content of a heavy activity card in the feed, with each annotated property read from
 * the JSON key named in its Gson serialized name.
 */
package com.netease.gl.servicefeed.feed.model

import com.google.gson.annotations.SerializedName
import com.netease.gl.serviceconfig.game.GameInfoEntity
import kotlin.jvm.Transient

/**
 * gameInfo is marked JVM transient, so Gson leaves it out of both reading and writing, while
 * rawJsonString and experiment, lacking annotations, map to JSON keys equal to their own field
 * names.
 */
data class HeavyActivityCardData(

    @SerializedName("activityType")
    val activityType: String,
    @SerializedName("backgroundImageUrl")
    val backgroundImageUrl: String,

    @SerializedName("themeColor")
    val themeColor: String,

    @SerializedName("title")
    val title: String,
    @SerializedName("gameIconUrl")
    val gameIconUrl: String,
    @SerializedName("gameName")
    val gameName: String,
    @Transient
    val gameInfo: GameInfoEntity? = null,
    @SerializedName("activityDesc")
    val activityDesc: String?,
    @SerializedName("gameAppKey")
    val gameAppKey: String,
    @SerializedName("jumpTarget")
    val jumpTarget: String,
    @SerializedName("cmsAdId")
    val cmsAdId: String,

    val rawJsonString: String = "",

    val experiment: String = ""

)
