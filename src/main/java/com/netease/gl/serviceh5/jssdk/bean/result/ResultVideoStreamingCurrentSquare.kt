/*
 * Describes the current video-streaming square as a Gson-mapped result: a nullable square id plus
 * boolean flags. All constructor parameters have defaults, so Kotlin gives the class a no-arg
 * constructor and flags missing from the JSON stay false.
 */
package com.netease.gl.serviceh5.jssdk.bean.result

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Result

class ResultVideoStreamingCurrentSquare(
    @SerializedName("squareId")
    val squareId: String? = null,
    @SerializedName("isPublic")
    val isPublic: Boolean = false,
    @SerializedName("isSubVideo")
    val isSubVideo: Boolean = false,
    @SerializedName("isBreadAbt")
    val isBreadAbt: Boolean = false,
    @SerializedName("isDrinkAbt")
    val isDrinkAbt: Boolean = false,
    @SerializedName("isSleepAbt")
    val isSleepAbt: Boolean = false,
    @SerializedName("isShowPublicBread")
    val isShowPublicBread: Boolean = false,
    @SerializedName("isShowCircleContinueSign")
    val isShowCircleContinueSign: Boolean = false,
    @SerializedName("isHitNewIncentive")
    val isHitNewIncentive: Boolean = false
) {
    companion object {
        /**
         * The anonymous subclass keeps the full generic type
         * Result<ResultVideoStreamingCurrentSquare> at runtime, so Gson can parse the envelope and
         * this payload in one pass.
         */
        var RESULT_TYPE_TOKEN: TypeToken<Result<ResultVideoStreamingCurrentSquare>> =
            object : TypeToken<Result<ResultVideoStreamingCurrentSquare>>() {}
    }
}
