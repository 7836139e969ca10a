/*
 * Reports progress on an incentive task without claiming a reward. It sends the same parameters as
 * the do-and-grant request except reportedWatchTime and doTask, and it adds tag and
 * incentiveVersion only when present. The reply gives only progress.
 */
package incentive

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto

class DoTaskRequest(
    val appKey: String?,
    val squareId: String?,
    val taskId: String?,
    val taskType: String?,
    val feedIdList: MutableList<String>?,
    val currentProgress: Int = 0,
    val tag: String? = null,
    val incentiveVersion: Int? = null,
) : GLApiProto() {

    override fun api(): String {
        return "/incentive/task/do"
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty("squareId", squareId)
        params?.addProperty("appKey", appKey)
        params?.addProperty("taskId", taskId)
        params?.addProperty("taskType", taskType)
        params?.addProperty("currentProgress", currentProgress)
        // A null feedIdList still sends an empty feedIds array.
        val feedIdArray = JsonArray()
        feedIdList?.forEach {
            feedIdArray.add(it)
        }
        params?.add("feedIds", feedIdArray)
        if (!this.tag.isNullOrBlank()) {
            params?.addProperty("tag", tag)
        }

        this.incentiveVersion?.let { params?.addProperty("incentiveVersion", it) }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // Without a progress key, progress keeps its prior value, which is 0 on a new request.
        if (results?.has("progress") == true) {
            progress = results.get("progress").asInt
        }

    }


    var progress: Int = 0
        private set
}
