/*
 * Pages through maps that match a list of tags: packParams sends the tags, page, size and one
 * fixed property, and the array overload of unpackResults parses the reply into maps, while the
 * object overload only defers to the base class.
 */
package com.netease.gl.servicefeed.feed.proto.u5map

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntityWithComment
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class U5MapFindSimilarProto(var tagList: List<String>?, var page: Int, var size: Int = 10, ): GLApiProto() {
    var maps: List<U5MapEntityWithComment>? = null
    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        val tagListJson = JsonArray()
        // A null tagList sends an empty array, and any null entries are skipped.
        tagList?.forEach {
            if(it != null) tagListJson.add(it)
        }
        params?.add(Util.d(""), tagListJson)
        params?.addProperty(Util.d(""), page)
        params?.addProperty(Util.d(""), Util.d(""))
        params?.addProperty(Util.d(""), size)
    }

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        try {
            // toList copies the parsed list; a parse exception is printed and leaves maps
            // unchanged.
            maps = JsonUtil.fromJson(results, U5MapEntityWithComment.listTypeToken)?.toList()
        }
        catch (e: Exception){
            e.printStackTrace()
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
    }
}
