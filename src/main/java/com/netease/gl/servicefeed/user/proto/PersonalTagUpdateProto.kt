/*
 * Sends a batch tag update made of a list of tag IDs and an action string. DELETE and RECOVER give
 * callers the action values.
 */
package com.netease.gl.servicefeed.user.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class PersonalTagUpdateProto(private val tagIds: List<String>?, private val action: String?) : GLApiProto() {

    companion object {
        const val DELETE = "DELETE"
        const val RECOVER = "RECOVER"
    }

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(jsonObject: JsonObject) {
        super.packParams(jsonObject)
        
        // A null or empty tag list leaves the array key out instead of sending an empty array.
        if (!tagIds.isNullOrEmpty()) {
            val jsonArray = JsonArray()
            for (tagId in tagIds) {
                jsonArray.add(tagId)
            }
            jsonObject.add(Util.d(""), jsonArray)
        }
        
        if (!action.isNullOrBlank()) {
            // The action is sent only when it equals one of the two values returned by Util.d. Any
            // other action string is dropped without notice.
            if (action == Util.d("") || action == Util.d("")) {
                jsonObject.addProperty(Util.d(""), action)
            }
        }
    }
}
