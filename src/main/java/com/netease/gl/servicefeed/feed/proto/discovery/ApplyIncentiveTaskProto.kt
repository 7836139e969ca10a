/*
 * Reports progress on an incentive task. packParams sends the square, the app key, the task id and
 * type, the client's current progress and the feed ids. unpackResults keeps the raw reply text and
 * then reads progress, the day's finish flag and the granted amount. Each of the three fields is
 * set only when its key is present; otherwise it keeps its earlier value.
 */
package com.netease.gl.servicefeed.feed.proto.discovery

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLIncentiveProto
import com.netease.xcrash.Util

class ApplyIncentiveTaskProto(
    val squareId: String,
    val appKey: String,
    val taskId: String,
    val taskType: String,
    val feedIdList: List<String>?,
    val currentProgress: Int = 0
) : GLIncentiveProto() {

    /**
     * Progress as returned by the server; it stays 0 until a reply carries the key.
     */
    var progress: Int = 0

    var todayFinish: Boolean = false

    var grantAmount: Int = 0

    /** The result as the server sent it, for the page that asked for the sign-in. */
    var resultJson: String? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(json: JsonObject?) {
        super.packParams(json)
        json?.addProperty(Util.d(""), squareId)
        json?.addProperty(Util.d(""), appKey)
        json?.addProperty(Util.d(""), taskId)
        json?.addProperty(Util.d(""), taskType)
        json?.addProperty(Util.d(""), currentProgress)

        // The array is added in every case, so a null feedIdList sends an empty array.
        val idArray = JsonArray()
        if (feedIdList != null) {
            for (id in feedIdList) {
                idArray.add(id)
            }
        }
        json?.add(Util.d(""), idArray)
    }

    override fun unpackResults(json: JsonObject?) {
        super.unpackResults(json)
        // Stored before any field is read, so the raw text is kept even if a later conversion
        // throws.
        resultJson = json?.toString()
        val progressKey = Util.d("")
        if (json != null && json.has(progressKey)) {
            progress = json[progressKey].asInt
        }
        val finishKey = Util.d("")
        if (json != null && json.has(finishKey)) {
            todayFinish = json[finishKey].asBoolean
        }
        val grantAmountKey = Util.d("")
        if (json != null && json.has(grantAmountKey)) {
            grantAmount = json[grantAmountKey].asInt
        }
    }

}
