/*
 * Reports progress on an incentive task and claims its reward in one call. packParams writes the
 * square, app, task, progress and feed ids, and always sets reportedWatchTime. It adds tag and
 * incentiveVersion only when they are set. unpackResults keeps the raw reply and copies progress,
 * todayFinish and grantAmount into read-only fields.
 */
package incentive

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto

class DoAndGrantTaskRequest(
    val squareId: String?,
    val appKey: String?,
    val taskId: String?,
    val taskType: String?,
    val feedIdList: MutableList<String>?,
    val currentProgress: Int = 0,
    val tag: String? = null,
    val incentiveVersion: Int? = null,
) : GLApiProto() {

    override fun api(): String {
        return "/incentive/task/do-and-grant"
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty("squareId", squareId)
        params?.addProperty("appKey", appKey)
        params?.addProperty("taskId", taskId)
        params?.addProperty("taskType", taskType)
        params?.addProperty("currentProgress", currentProgress)
        //观看视频追加本次观看时间
        params?.addProperty("reportedWatchTime", true)
        // Only the new-user guide video type adds doTask=false. Every other type leaves doTask
        // out.
        if (taskType == "VIDEO_NEW_USER_GUIDE") {
            //新手引导视频类型，不执行任务
            params?.addProperty("doTask", false)
        }
        // feedIds is always sent. A null feedIdList gives an empty array.
        val feedIdArray = JsonArray()
        feedIdList?.forEach {
            feedIdArray.add(it)
        }
        params?.add("feedIds", feedIdArray)

        // 增加 tag 字段
        if (!this.tag.isNullOrBlank()) {
            // Reached only for a non-blank tag, so null, empty or whitespace-only tags are left
            // out. A null incentiveVersion is left out the same way.
            params?.addProperty("tag", tag)
        }

        // 增加 激励版本 字段
        this.incentiveVersion?.let { params?.addProperty("incentiveVersion", it) }
    }

    var resultJson: JsonObject? = null
        private set

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        this.resultJson = results
        // Each field is set only when its key is in the reply. A missing key keeps the previous
        // value, which is 0 or false on a new request.
        if (results?.has("progress") == true) {
            progress = results.get("progress").asInt
        }
        if (results?.has("todayFinish") == true) {
            todayFinish = results.get("todayFinish").asBoolean
        }
        if (results?.has("grantAmount") == true) {
            grantAmount = results.get("grantAmount").asInt
        }

    }


    var progress: Int = 0
        private set

    var todayFinish = false
        private set

    var grantAmount: Int = 0
        private set

}
