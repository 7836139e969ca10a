/*
 * Asks which users chose one option of a vote. The vote id and option id go out as two request
 * fields, and unpackResults copies the string elements of one response array into mUids.
 */
package com.netease.gl.serviceim.net.team

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class TeamVoteOptionResultProto(
    val voteId: String?,
    val optionId: Int
) : GLApiProto() {

    var mUids: List<String>? = emptyList()

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.apply {
            addProperty(Util.d(""), voteId)
            addProperty(Util.d(""), optionId)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        try {
            val key = Util.d("")
            // If results is null or lacks the key, mUids keeps its previous value, which is empty
            // at first. A non-string element throws, and then the list is not assigned.
            if (results?.has(key) == true) {
                val arr = results.getAsJsonArray(key)
                val l = ArrayList<String>(10)
                arr.forEach {
                    l.add(it.asString)
                }
                mUids = l
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
