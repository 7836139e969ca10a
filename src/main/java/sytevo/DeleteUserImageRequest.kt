/*
 * Deletes the given user AI images. The imageIds array is added only when the list has at least
 * one id, so a null or empty list sends no imageIds key.
 */
package sytevo


import com.netease.gl.servicefeed.feed.proto.ai.DeleteUserAiImagesProto
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.SyteVoProto

class DeleteUserAiImagesProto(private val imageIds: List<String>? = null) : SyteVoProto() {
    override fun api() = "/ai-creation/user-image/delete"

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        if (imageIds?.isNotEmpty() == true) {
            val array = JsonArray()
            imageIds.forEach { array.add(it) }
            params?.add("imageIds", array)
        }
    }
}
