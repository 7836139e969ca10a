/*
 * Fetches one page of the user's AI images, parsing the JSON array reply into UserAiImage items in
 * imageList.
 */
package sytevo


import com.netease.gl.servicefeed.feed.proto.ai.UserAiImagePageProto
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.model.ai.UserAiImage
import com.netease.gl.servicenet.proto.SyteVoProto

class UserAiImagePageProto(
    private val imageId: String? = null,
    private val pageSize: Int = 20
) : SyteVoProto() {
    override fun api() = "/ai-creation/user-image/page"

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // imageId is sent only when given. A default-constructed request therefore adds only
        // pageSize, with the value 20, beyond what super.packParams adds.
        imageId?.let { params?.addProperty("imageId", it) }
        params?.addProperty("pageSize", pageSize)
    }

    var imageList: List<UserAiImage>? = null
        private set

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        imageList = JsonUtil.fromJsonArray(results, UserAiImage.LIST_TYPE_TOKEN)
    }
}
