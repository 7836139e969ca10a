/*
 * Fetches quick comment suggestions for a feed. packParams sends the feed id, the feed author uid
 * and the square tag id, and adds the feed tag ids as a JSON array only when that list is
 * non-empty. unpackResults appends each returned string to wordList.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GetQuickCommentTipsProto(val feedId: String?, val feedTagIds : List<String>?, val feedUid: String?, val squareTagId: String?)
    : GLApiProto() {

    override fun api(): String {
        return Util.d("")
    }

    var wordList: MutableList<String> = ArrayList()
        set(wordList) {
            field = wordList
        }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), feedId)
        if(feedTagIds?.isNotEmpty() == true) {
            val jsonArray = JsonArray()
            feedTagIds?.forEach {
                jsonArray.add(it)
            }
            params?.add(Util.d(""), jsonArray)
        }

        params?.addProperty(Util.d(""), feedUid)
        params?.addProperty(Util.d(""), squareTagId)
    }

    override fun unpackResults(results: JsonArray?) {
        // An element that is not a string-like primitive makes asString throw; the catch logs it
        // and keeps the words added before it, so a reply of ["a", {}] leaves wordList as ["a"].
        try {
            results?.forEach {
                wordList.add(it.asString)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
