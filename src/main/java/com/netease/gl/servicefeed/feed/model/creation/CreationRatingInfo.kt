/*
 * Holds a rating for an object with its external reference, read by Gson. Mapped names match the
 * Kotlin names, and scoreDetail is parsed by a custom adapter.
 */
package com.netease.gl.servicefeed.feed.model.creation

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapRatingStatisticInfoNew

data class CreationRatingInfo(
    @SerializedName("externalId")
    var externalId: String?,
    @SerializedName("externalType")
    var externalType: String?,
    @SerializedName("objectId")
    var objectId: String?,
    @SerializedName("objectType")
    var objectType: String?,
    @SerializedName("scoreDetail")
    @JsonAdapter(U5MapRatingStatisticInfoNew.ScoreDetailAdapter::class)
    var scoreDetail: U5MapRatingStatisticInfoNew.ScoreDetail?
) {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore score; it
     * starts at -1.
     */
    @SerializedName("score")
    var score: Int? = -1

    companion object {
        /**
         * The anonymous subclass keeps the element type, so Gson can read a JSON array into
         * List<CreationRatingInfo>.
         */
        val listTypeToken: TypeToken<List<CreationRatingInfo>> = object : TypeToken<List<CreationRatingInfo>>() {}
    }
}
