/*
 * Sends an activity task request identified by actId and asId, and reads back task progress and
 * any prizes. packParams always adds actId, asId and one constant entry, then adds each optional
 * identifier only when it holds a value. unpackResults maps the reply onto ActTaskInfo, copies its
 * progress flags into plain fields, and parses a prize array separately when the reply contains
 * one.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.immerse.ActTaskInfo
import com.netease.gl.serviceact.bean.act.immerse.IReward
import com.netease.gl.serviceact.bean.act.immerse.WinPrizeInfo
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class DoActTaskProto(
    val actId: String?,
    val asId: String?,
    val uid: String?,
    val feedId: String?,
    val feedType: Int,
    val squareId: String?,
    val taskType: Int
) : GLActProto() {

    /**
     * These three are copied from actTaskInfo and keep their defaults (null, false, false) when
     * the reply cannot be mapped.
     */
    var completedValues: Int? = null
    var completed: Boolean = false
    var alreadyGot: Boolean = false
    var actTaskInfo: ActTaskInfo? = null
    var prizeInfoList: List<IReward>? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(json: JsonObject?) {
        super.packParams(json)
        json?.addProperty(Util.d(""), actId)
        json?.addProperty(Util.d(""), asId)
        // Both the key and the value of this entry come from Util.d, so the entry is the same on
        // every request.
        json?.addProperty(Util.d(""), Util.d(""))
        // Null or blank strings and non-positive ints are left out rather than sent, e.g. feedType
        // 0 adds no entry while feedType 2 adds 2.
        if (!uid.isNullOrBlank()) json?.addProperty(Util.d(""), uid)
        if (!feedId.isNullOrBlank()) json?.addProperty(Util.d(""), feedId)
        if (feedType > 0) json?.addProperty(Util.d(""), feedType)
        if (!squareId.isNullOrBlank()) json?.addProperty(Util.d(""), squareId)
        if (taskType > 0) json?.addProperty(Util.d(""), taskType)
    }

    override fun unpackResults(json: JsonObject?) {
        super.unpackResults(json)
        actTaskInfo = JsonUtil.fromJson(json, ActTaskInfo::class.java)
        if (actTaskInfo != null) {
            completedValues = actTaskInfo?.completedValues
            // A null flag in the reply becomes false instead of keeping an earlier value.
            completed = actTaskInfo?.completed ?: false
            alreadyGot = actTaskInfo?.alreadyGot ?: false
        }
        val key = Util.d("")
        // prizeInfoList is set only when the reply has this key; the array is parsed as
        // WinPrizeInfo items and exposed as IReward.
        if (json?.has(key) == true) {
            prizeInfoList = JsonUtil.fromJson(json.getAsJsonArray(key), WinPrizeInfo.LIST_TYPE_TOKEN)
        }
    }

}
