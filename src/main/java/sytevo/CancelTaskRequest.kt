/*
 * Asks the ai-creation service to cancel the task named by taskId; no reply data is read.
 */
package sytevo


import com.netease.gl.servicefeed.feed.proto.ai.CancelGenerateTaskProto
import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.SyteVoProto

class CancelGenerateTaskProto(
    private val taskId: String,
): SyteVoProto() {
    override fun api() = "/ai-creation/ai-creation-task/cancel-task"

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty("taskId", taskId)
    }
}
