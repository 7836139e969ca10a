/*
 * Fetches incentive tasks of several types for one square in a single call, also asking for
 * accumulated watch time. The reply is a JSON array, so unpackResults takes a JsonArray and turns
 * it into a list of IncentiveTask.
 */
package incentive

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask
import com.netease.gl.servicenet.proto.GLApiProto

class TaskListInfoRequest(
    val squareId: String?,
    val types: List<IncentiveTask.Type>?,
) : GLApiProto() {

    override fun api(): String {
        return "/incentive/task/list/info"
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty("squareId", squareId)
        val typeArray = JsonArray()
        // Each type is sent by its enum constant name. A null list sends an empty types array.
        types?.forEach {
            typeArray.add(it.name)
        }
        params?.add("types", typeArray)
        //返回累计观看时长
        params?.addProperty("returnWatchTime", true)
    }

    var incentiveTaskList: MutableList<IncentiveTask>? = null
        private set

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        incentiveTaskList = JsonUtil.fromJsonList(results, IncentiveTask.listType())
    }

}
