/*
 * Sends a request to perform one task of an activity and reads back that task's progress and
 * prizes. packParams writes the activity ids, one fixed extra property and each optional id or
 * type only when it is non-blank or positive. unpackResults parses the whole result object as
 * ActTaskInfo, copies its progress flags onto this object and reads a prize list when its key is
 * present. The public vars keep their defaults until unpackResults has run.
 */
package com.netease.gl.serviceact.proto.act.immerse

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.immerse.ActTaskInfo
import com.netease.gl.serviceact.bean.act.immerse.IReward
import com.netease.gl.serviceact.bean.act.immerse.WinPrizeInfo
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

/**
 * 执行浸入式活动任务包
 * @param feedId 可空
 * @param squareId 可空
 * @param taskType 任务类型
 */
class DoActTaskProto(
    val actId : String,
    val asId : String,
    val uid : String?,
    val feedId : String?,
    val feedType : Int,
    val squareId : String?,
    val taskType : Int) : GLActProto() {
    override fun api(): String {
        return Util.d("")
    }

    var actTaskInfo : ActTaskInfo? = null
    var completed : Boolean = false //true如果任务以完成，false 还差多少完成
    var completedValues : Int? = null //int 已经完成的量
    var alreadyGot : Boolean = false //true如果已经领取过，false 未领取过
    var prizeInfoList : List<IReward>? = null

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), actId)
        params?.addProperty(Util.d(""),asId)
        // This property takes both its name and its value from Util.d, so it is sent the same way
        // whatever the constructor arguments are.
        params?.addProperty(Util.d(""), Util.d(""))
        // Null or blank ids are left out instead of being sent empty, and feedType or taskType of
        // zero or below are left out in the same way.
        if (!uid.isNullOrBlank()) {
            params?.addProperty(Util.d(""),uid)
        }
        if (!feedId.isNullOrBlank()) {
            params?.addProperty(Util.d(""),feedId)
        }
        if (feedType > 0) {
            params?.addProperty(Util.d(""),feedType)
        }
        if (!squareId.isNullOrBlank()) {
            params?.addProperty(Util.d(""),squareId)
        }
        if (taskType > 0) {
            params?.addProperty(Util.d(""),taskType)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // When parsing gives null, the three progress fields keep their earlier values, but
        // actTaskInfo is still set to null.
        with(JsonUtil.fromJson(results,ActTaskInfo::class.java)) {
            if (this != null) {
                this@DoActTaskProto.completedValues = completedValues
                this@DoActTaskProto.completed = completed
                this@DoActTaskProto.alreadyGot = alreadyGot
            }
            this@DoActTaskProto.actTaskInfo = this
        }
        // Prizes are read from their own array key as WinPrizeInfo items; when that key is absent,
        // prizeInfoList keeps its earlier value.
        Util.d("").also { key ->
            if (results?.has(key) == true) {
                prizeInfoList = JsonUtil.fromJson(results.getAsJsonArray(key), WinPrizeInfo.LIST_TYPE_TOKEN)
            }
        }

    }
}
