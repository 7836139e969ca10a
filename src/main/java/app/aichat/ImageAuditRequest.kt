/*
 * Submits a set of images for an audit check under a trace id and reads back whether they were
 * accepted. packParams filters the images the same way ChatSendRequest does. unpackResults sets
 * accepted, which stays false until a response says otherwise.
 */
package app.aichat

import ai.assistant.model.AiImageInfo
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto

class ImageAuditRequest(
    private val requestTraceId: String,
    private val images: List<AiImageInfo>,
) : GLApiProto() {

    private var traceId: String = ""
    var accepted: Boolean = false
        private set

    override fun api(): String {
        return "/ds-ai-assistant/chat/image/audit"
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params ?: return
        params.addProperty("traceId", requestTraceId)
        val imageJsonArray = JsonArray()
        // Keeps only http(s) images with positive size and drops repeated urls, keeping the first.
        images.asSequence()
            .filter(::isHttpUrl)
            .filter(::hasValidSize)
            .distinctBy(::extractUrl)
            .forEach { image ->
                imageJsonArray.add(
                    JsonObject().apply {
                        addProperty("url", image.url)
                        addProperty("w", image.width)
                        addProperty("h", image.height)
                    }
                )
            }
        // Unlike ChatSendRequest, "images" is always sent, even as an empty array when every image
        // is filtered out.
        params.add("images", imageJsonArray)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        results ?: return
        traceId = results.get("traceId")?.asString.orEmpty()
        // A missing "accepted" field counts as not accepted.
        accepted = results.get("accepted")?.asBoolean ?: false
    }

}

private fun isHttpUrl(image: AiImageInfo): Boolean {
    return image.url.startsWith("http://") || image.url.startsWith("https://")
}

private fun hasValidSize(image: AiImageInfo): Boolean {
    return image.width > 0 && image.height > 0
}

private fun extractUrl(image: AiImageInfo): String {
    return image.url
}
