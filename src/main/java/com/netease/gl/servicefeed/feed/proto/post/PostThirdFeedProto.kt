/*
 * Builds a request that submits a FeedEntity's content together with a task id and a list of
 * target platforms, then parses the reply into a PostContributionSet. packParams writes the
 * top-level identifiers and the platform array. It then calls buildContentObj, which nests the
 * feed's type, media fields and body. unpackResults deserializes the whole response object into
 * contributionSet, which stays null until a non-null response arrives.
 */
package com.netease.gl.servicefeed.feed.proto.post

import android.text.TextUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.model.post.PostContributionSet
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class PostThirdFeedProto (
    private val taskId: String,
    private val platforms: List<String>,
    private val feedEntity: FeedEntity,
    private val transMediaId: String? = null
) : GLApiProto() {

    /**
     * Creates a new object on each call. Type and media fields go at the top level, while title,
     * subtitle, text, long text and medias go inside a separate body object.
     */
    private fun buildContentObj(): JsonObject {
        val patchProxyResult =
            PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 106023, arrayOf(), JsonObject::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as JsonObject
        }
        return JsonObject().apply {
            addProperty(Util.d(""), feedEntity.type)
            addProperty(Util.d(""), feedEntity.feedContent.mediaSource)
            addProperty(Util.d(""), feedEntity.feedContent.mediaId)
            val contentBodyObj = JsonObject()
            feedEntity.feedContent.body.run {
                contentBodyObj.addProperty(Util.d(""), title)
                contentBodyObj.addProperty(Util.d(""), subTitle)
                contentBodyObj.addProperty(Util.d(""), text)
                contentBodyObj.addProperty(Util.d(""), longText)
                val mediasObj = JsonArray()
                // A null medias list still produces an empty array, so the body always carries
                // that key.
                if (medias != null) {
                    for (media in medias) {
                        mediasObj.add(JsonUtil.toJsonObject(media))
                    }
                }
                contentBodyObj.add(Util.d(""), mediasObj)
            }
            add(Util.d(""), contentBodyObj)
        }
    }

    override fun api(): String {
        return Util.d("")
    }

    var contributionSet: PostContributionSet? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun packParams(params: JsonObject?) {
        if (PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 106021, arrayOf(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.packParams(params)
        params?.run {
            addProperty(Util.d(""), taskId)
            addProperty(Util.d(""), feedEntity.traceId)
            // transMediaId is added only when it is neither null nor empty; both null and "" leave
            // the key out.
            if (!TextUtils.isEmpty(transMediaId)) {
                addProperty(Util.d(""), transMediaId)
            }
            // Platforms are copied in list order, and an empty list sends an empty array.
            val platformsObj = JsonArray()
            for (platform in platforms) {
                platformsObj.add(platform)
            }
            add(Util.d(""), platformsObj)
            // The content object is built here, after the identifiers are written, and an
            // installed patch may replace how it is built.
            add(Util.d(""), buildContentObj())
        }
    }

    override fun unpackResults(results: JsonObject?) {
        if (PatchProxy.proxy(arrayOf(results), this, changeQuickRedirect, false, 106022, arrayOf(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.unpackResults(results)
        results?.run {
            contributionSet = JsonUtil.fromJson<PostContributionSet>(this, PostContributionSet::class.java)
        }
    }
}
