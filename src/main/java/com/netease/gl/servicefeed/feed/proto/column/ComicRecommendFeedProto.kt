/*
 * Fetches the comic recommendation feed through AbsFeedProto, which is given FeedEntity's list
 * type token to parse the entries. This class only adds the optional count, style and square
 * parameters.
 */
package com.netease.gl.servicefeed.feed.proto.column

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.proto.AbsFeedProto
import com.netease.xcrash.Util

/**
 * 漫画推荐 Feed 流
 */
internal class ComicRecommendFeedProto(
    private val count: Int = -1,
    private val style: String? = null,
    private val squareId: String? = null,
) : AbsFeedProto<FeedEntity>() {

    override fun api() = Util.d("")

    override fun getTypeToken(): TypeToken<List<FeedEntity>> {
        return FeedEntity.LIST_TYPE_TOKEN
    }

    /**
     * params is nullable here, so nothing is added when it is null.
     */
    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        if (params != null) {
            // The default count of -1 leaves the key out, while a count of 0 is still sent.
            if (count >= 0) {
                params.addProperty(Util.d(""), count)
            }
            // style is skipped when blank, so a whitespace-only value is dropped, but squareId is
            // skipped only when it is empty.
            if (!style.isNullOrBlank()) {
                params.addProperty(Util.d(""), style)
            }
            if (!squareId.isNullOrEmpty()){
                params.addProperty(Util.d(""),squareId)
            }
        }
    }
}
