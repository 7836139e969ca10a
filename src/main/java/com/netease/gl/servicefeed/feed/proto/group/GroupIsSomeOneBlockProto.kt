/*
 * Asks whether a user is blocked in a group: packParams() sends the group id and user id, and
 * unpackResults() copies one field of the reply into block, which callers read once the request
 * has finished.
 */
package com.netease.gl.servicefeed.feed.proto.group

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GroupIsSomeOneBlockProto(groupId: String,  uid: String) :
    GLApiProto() {

    val groupId: String
    val uid: String

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), groupId)
        params?.addProperty(Util.d(""), uid)
    }

    /**
     * Stays null when the reply is null or lacks the key, or when reading the value fails.
     */
    var block:String? = null

    override fun unpackResults(results: JsonObject?) {
        val key = Util.d("")
        super.unpackResults(results)
        if(results != null) {
            // A value Gson cannot turn into a string, such as a JSON object or JSON null, makes
            // asString throw; the exception is printed and block keeps its earlier value.
            try {
                if (results.has(key))
                    block = results[key].asString
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

    init {
        this.groupId = groupId
        this.uid = uid

    }
}
