/*
 * Loads immersive video squares from a response that is a bare JSON array and keeps them in one
 * list that callers read through squareList.
 */
package com.netease.gl.servicefeed.feed.proto.discovery

import com.google.gson.JsonArray
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.discovery.ImmerseVideoSquare
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ImmerseVideoEffectiveSquareProto : GLApiProto() {

    /**
     * The same list instance lives as long as the object, and each response replaces its contents.
     */
    val squareList = mutableListOf<ImmerseVideoSquare>()

    override fun api(): String = Util.d("")

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        // A null array leaves the list as it was. A parse that yields null empties it, because the
        // empty fallback replaces the old entries.
        if (results != null) {
            (JsonUtil.fromJson(results, ImmerseVideoSquare.LIST_TYPE_TOKEN) ?: emptyList()).also {
                squareList.clear()
                squareList.addAll(it)
            }
        }
    }
}
