/*
 * Parses a JSON array response into CCGameSquare entries held in ccGameSquareList; this request
 * adds no parameters of its own.
 */
package com.netease.gl.servicecc.proto

import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicecc.helper.CCGameSquare
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class CCGameMapProto : GLApiProto() {
    val ccGameSquareList = mutableListOf<CCGameSquare>()

    override fun api(): String = Util.d("")

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        // A null array leaves the previous list as it was. A non-null one replaces its contents,
        // and a null parse result leaves the list empty.
        if (results != null) {
            ccGameSquareList.also {
                it.clear()
                it += JsonUtil.fromJson(results, object : TypeToken<List<CCGameSquare>>() {}) ?: emptyList()
            }
        }
    }
}
