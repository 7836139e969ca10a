/*
 * Requests one boolean and keeps it in the flag below, which callers read after unpackResults.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

internal class CheckIsKolProto : GLActProto() {

    var isShowEasePlayTeamEntrance = false

    override fun api(): String = Util.d("")

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        val key = Util.d("")
        try {
            results?.let {
                // A missing key yields false; a value Gson cannot read as a boolean throws, the
                // catch swallows it, and the flag keeps its previous value.
                isShowEasePlayTeamEntrance = if (it.has(key)) it[key].asBoolean else false
            }
        } catch (e: Exception) {
            // ignore
        }
    }

}
