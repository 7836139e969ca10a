/*
 * Requests the list of widget type names for a square, sending squareId only when it is non-null
 * and non-empty, along with one fixed key and value.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GetMountingTypeOfUserSelect(val squareId: String?) : GLApiProto() {

    override fun api(): String = Util.d("")

    val widgetTypeList: MutableList<String> = ArrayList()

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.let {
            if (squareId?.isNullOrEmpty() == false) {
                params.addProperty(Util.d(""), squareId)
            }
            params.addProperty(Util.d(""), Util.d(""))
        }
    }

    override fun unpackResults(results: JsonArray?) {
        // Each element is read as a string and appended, and widgetTypeList is never cleared, so
        // unpacking a second time adds to the earlier entries.
        results?.forEach {
            widgetTypeList.add(it.asString)
        }
    }
}
