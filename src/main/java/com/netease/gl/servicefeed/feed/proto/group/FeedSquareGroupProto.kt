/*
 * Fetches hot groups for one square. packParams sends the square id and, when present, an extra
 * query object. unpackResults parses the result array into AdHotGroup entries and removes any that
 * lack groupInfo. adGroup then exposes the filtered list.
 */
package com.netease.gl.servicefeed.feed.proto.group

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.servicefeed.feed.model.group.AdHotGroup
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class FeedSquareGroupProto(val squareId: String, val query: JsonObject?): GLApiProto() {

    /**
     * Null until results are unpacked; adGroup returns this same list object.
     */
    private var squareHotGroupList: MutableList<AdHotGroup?>? = null

    override fun api(): String {
        return Util.d("")
    }

    val adGroup: List<AdHotGroup?>?
        get() = squareHotGroupList

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), squareId)
        // A null query adds nothing, so only the square id is sent.
        query?.let {
            params?.add(Util.d(""), it)
        }
    }

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        squareHotGroupList = JsonUtil.fromJson(results, AdHotGroup.LIST_TYPE_TOKEN)?.toMutableList()
        // A null or empty list skips the filtering loop.
        val needFilter = squareHotGroupList?.isEmpty() ?: true
        if (!needFilter) {
            // A copy is walked, so the removals below don't break the iteration.
            ListUtils.foreach(
                squareHotGroupList?.toList(),
                object : ListUtils.Callback<AdHotGroup?> {
                    override fun hit(group: AdHotGroup?) {
                        // Drop entries that carry no group info
                        if (group?.groupInfo == null) {
                            // A null entry also counts as missing group info, so nulls are dropped
                            // too. Each hit removes the first equal element.
                            squareHotGroupList?.remove(group)
                        }
                    }
                })
        }
    }
}
