/*
 * Asks for game events between startTime and endTime, adding both longs after the base class packs
 * its own params. The whole response object is read into a GameEventListResult, which is exposed
 * read-only through gameEventResult.
 */
package com.netease.gl.servicefeed.feed.proto.discovery

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.model.GameEventListResult
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GameEventListProto  (private val startTime: Long, private val endTime: Long) : GLApiProto() {

    /**
     * Stays null until unpackResults has run; gameEventResult only reads it.
     */
    private var eventListResult: GameEventListResult? = null

    val gameEventResult: GameEventListResult? get() = eventListResult

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), startTime)
        params?.addProperty(Util.d(""), endTime)

    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        this.eventListResult = JsonUtil.fromJson(results, GameEventListResult::class.java)
    }
}
