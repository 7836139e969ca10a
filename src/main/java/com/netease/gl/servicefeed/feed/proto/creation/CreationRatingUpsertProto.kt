/*
 * Sends a rating for an object, optionally tied to a comment, and discards the reply. The caller
 * sets score or scoreDetail before packing. A non-null score is sent as one value. Otherwise one
 * Score entry is built for each type in Score.allType and sent as an array.
 */
package com.netease.gl.servicefeed.feed.proto.creation

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapRatingStatisticInfoNew
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class CreationRatingUpsertProto(
    val objectId: String?,
    val objectType: String?,
    val commentId: String?
) : GLApiProto() {

    var score: Int? = null
    var scoreDetail: U5MapRatingStatisticInfoNew.ScoreDetail? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), objectId)
        params?.addProperty(Util.d(""), objectType)
        // The comment id and an extra fixed value are added together, and only when the comment id
        // is non-blank.
        if (!commentId.isNullOrBlank()) {
            params?.addProperty(Util.d(""), commentId)
            params?.addProperty(Util.d(""), Util.d(""))
        }
        // score takes precedence, so scoreDetail is ignored whenever score is set.
        if (score != null) {
            params?.addProperty(Util.d(""), score)
        } else {
            val scoreArray = JsonArray()
            for (type in U5MapRatingStatisticInfoNew.Score.allType) {
                scoreArray.add(
                    JsonUtil.toJsonObject(
                        U5MapRatingStatisticInfoNew.Score(
                            scoreDetail?.get(
                                type
                            ) ?: 0.0f, type
                        )
                    )
                )
            }
            params?.add(Util.d(""), scoreArray)
        }
    }

    /**
     * Nothing is read from the reply, so score and scoreDetail keep whatever the caller set.
     */
    override fun unpackResults(results: JsonObject?) {}
}
