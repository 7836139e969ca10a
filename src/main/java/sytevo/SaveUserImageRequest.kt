/*
 * Saves the results of AI creation tasks as user images, sending their ids under axTaskIds; no
 * reply data is read.
 */
package sytevo



import com.netease.gl.servicefeed.feed.proto.ai.SaveUserAiImageProto
import com.netease.gl.servicefeed.feed.proto.ai.DeleteUserAiImagesProto
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.SyteVoProto

/**
 * Constructed with no argument, axTaskIds is null, and only what super.packParams adds is sent.
 */
class SaveUserAiImageProto(private val axTaskIds: List<String>? = null) : SyteVoProto() {
    override fun api() = "/ai-creation/user-image/save"

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // A null or empty axTaskIds leaves the key out entirely, matching DeleteUserAiImagesProto.
        if (axTaskIds?.isNotEmpty() == true) {
            val array = JsonArray()
            axTaskIds.forEach { array.add(it) }
            params?.add("axTaskIds", array)
        }
    }
}
