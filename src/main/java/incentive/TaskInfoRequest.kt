/*
 * Fetches one incentive task of the given type for a square and asks the server to include
 * accumulated watch time. The reply is parsed into an IncentiveTask, which callers read through
 * incentiveTask. The companion holds server error codes for an expired task and a risk-controlled
 * user.
 */
package incentive

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask
import com.netease.gl.servicenet.proto.GLApiProto

class TaskInfoRequest(
    val squareId: String?,
    val type: String?,
) : GLApiProto() {

    companion object{
        //任务过期
        const val TASK_OUT_OF_DATE_CODE = 60050

        //风控中请求失败
        const val RISK_USER_ERROR_CODE = 60003
    }

    override fun api(): String {
        return "/incentive/task/info"
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty("squareId", squareId)
        // A null type is sent as a JSON null, not omitted.
        params?.addProperty("type", type)
        //返回累计观看时长
        params?.addProperty("returnWatchTime", true)
    }

    var incentiveTask: IncentiveTask? = null
        private set

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        incentiveTask = JsonUtil.fromJson(results, IncentiveTask::class.java)
    }

}
