/*
 * Sends a feed entity under a task id, with taskId and the entity's traceId at the top level and
 * the entity's content nested beside them. The content object is rebuilt from the current entity
 * fields on every packParams call.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

internal class ContributionDraftPostProto(
    private val taskId: String,
    private val feedEntity: FeedEntity
) : GLApiProto() {

    override fun api(): String = Util.d("")

    private fun buildContentObj() = JsonObject().apply {
        addProperty(Util.d(""), feedEntity.type)
        addProperty(Util.d(""), feedEntity.feedContent.mediaSource)
        addProperty(Util.d(""), feedEntity.feedContent.mediaId)
        // The text fields go into a nested body object, and Gson writes any null value among them
        // as JSON null rather than dropping the key.
        val body = JsonObject().also {
            it.addProperty(Util.d(""), feedEntity.feedContent.body.title)
            it.addProperty(Util.d(""), feedEntity.feedContent.body.subTitle)
            it.addProperty(Util.d(""), feedEntity.feedContent.body.text)
            it.addProperty(Util.d(""), feedEntity.feedContent.body.longText)
            // A null medias list still yields an empty array, so the key is always sent; each
            // media is converted with JsonUtil.toJsonObject.
            val medias = JsonArray().also { array ->
                feedEntity.feedContent.body.medias?.forEach { media -> array.add(JsonUtil.toJsonObject(media)) }
            }
            it.add(Util.d(""), medias)
        }
        add(Util.d(""), body)
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.apply {
            addProperty(Util.d(""), taskId)
            addProperty(Util.d(""), feedEntity.traceId)
            add(Util.d(""), buildContentObj())
        }
    }

}
