/*
 * Requests notice ids for a list of games, and each element of the reply array is read as a string
 * into noticeIdList.
 */
package com.netease.gl.serviceuser.proto.statemachine

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class StateMachineActNoticeListProto(
    val gameList: List<String>?
) : GLActProto() {
    var noticeIdList: List<String>? = null

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.run {
            val jsonGameList = JsonArray()
            gameList?.onEach { jsonGameList.add(it) }
            add(Util.d(""), jsonGameList)
        }
    }

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        try {
            // A null results array gives a null list, and an element that cannot be read as a
            // string throws, which is caught and leaves the old value.
            noticeIdList = results?.map { i -> i.asString }
        } catch (e: Exception) {
            // unparsable results are ignored
        }
    }
}
