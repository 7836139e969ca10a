/*
 * Describes one recommended item as Gson reads it from JSON, with each property bound by
 * @SerializedName to the JSON key of the same name. The display details sit in the nullable nested
 * extra object. The experiment property is typed Any?, so its shape is not fixed here.
 */
package com.netease.gl.servicefeed.feed.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import kotlin.jvm.Transient

/**
 * rawJson is declared in the body and not in the constructor, so it is left out of the generated
 * equals, hashCode, toString and copy; a copy starts with rawJson null. Being JVM-transient, Gson
 * skips it, so it is only set by code.
 */
data class CpsRecItem(
        @SerializedName("itemId")
        val itemId: String,
        @SerializedName("squareId")
        val squareId: String,
        @SerializedName("game")
        val game: String,
        @SerializedName("scene")
        val scene: String,
        @SerializedName("recType")
        val recType: String,
        @SerializedName("finalScore")
        val finalScore: Int,
        @SerializedName("extra")
        val extra: CpsRecItemExtra?,
        @SerializedName("isFallback")
        val isFallback: Boolean,
        @SerializedName("itemRecommendType")
        val itemRecommendType: String,
        @SerializedName("experiment")
        var experiment: Any? = null
) {
        // 原始信息
        @Transient
        var rawJson: JsonObject? = null
}
