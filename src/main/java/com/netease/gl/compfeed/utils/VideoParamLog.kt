/*
 * Holds a video log entry's parameters as nullable strings; Gson maps each field to the snake_case
 * key named in its SerializedName annotation.
 */
package com.netease.gl.compfeed.utils

import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util

import java.io.Serializable

class VideoParamLog(): Serializable {

    @SerializedName("situation")
    var situation: String? = null

    @SerializedName("first_video_entrance")
    var firstVideoEntrance: String? = null

    @SerializedName("second_video_entrance")
    var secondVideoEntrance: String? = null

    /**
     * compassId, dataSource and dataId start as empty strings, while the other fields start as
     * null.
     */
    @SerializedName("compass_id")
    var compassId: String? = ""

    @SerializedName("data_source")
    var dataSource: String? = ""

    @SerializedName("data_id")
    var dataId: String? = ""

    @SerializedName("airec_strategys")
    var airecStrategys: String? = null

    @SerializedName("utm_source")
    var utmSource: String? = null

    override fun toString(): String {
        // Joins all eight fields in declaration order, each preceded by a Util.d result, then
        // closes with ")"; concatenation renders a null field as the text null.
        return Util.d("") + situation + Util.d("") +
                firstVideoEntrance + Util.d("") +
                secondVideoEntrance + Util.d("") +
                compassId + Util.d("") + dataSource + Util.d("") +
                dataId + Util.d("") + airecStrategys + Util.d("") +
                utmSource + ")"
    }
}
