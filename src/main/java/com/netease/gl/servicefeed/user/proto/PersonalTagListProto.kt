/*
 * Loads the user's personal content tags from two arrays in a JSON object response and merges them
 * into tagList. Entries from the second array are marked deleted.
 */
package com.netease.gl.servicefeed.user.proto

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.user.bean.PersonalContentTag
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class PersonalTagListProto : GLApiProto() {

    var tagList : MutableList<PersonalContentTag> = ArrayList()

    override fun api(): String {
        return Util.d("")
    }

    override fun unpackResults(jsonObject: JsonObject?) {
        jsonObject?.let {
            try {
                // Gson's getAsJsonArray returns null for a missing key and throws if the value is
                // not an array. Any exception is swallowed below, so tags added before the failure
                // stay in tagList.
                val list: List<PersonalContentTag>? = JsonUtil.fromJson(it.getAsJsonArray(Util.d("")), object : TypeToken<List<PersonalContentTag>>() {})
                if (!list.isNullOrEmpty()) {
                    tagList.addAll(list)
                }
                val deletedList: List<PersonalContentTag>? = JsonUtil.fromJson(
                    it.getAsJsonArray(
                        Util.d("")
                    ), object : TypeToken<List<PersonalContentTag>>() {}
                )
                deletedList?.let {
                    if (!it.isNullOrEmpty()) {
                        // Each item from the second array gets deleted set to true and is appended
                        // after the first array's tags. For example, 2 tags in the first array and
                        // 1 in the second give the order first, first, deleted.
                        for (item in  it) {
                            item.deleted = true
                            tagList.add(item)
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
    }
}
