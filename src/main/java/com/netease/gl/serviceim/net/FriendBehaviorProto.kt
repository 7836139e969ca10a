/*
 * Request for the friend activity notice list. packParams adds an optional configIds filter.
 * unpackResults parses the JSON array response into FriendBehaviorEntity objects and wraps them in
 * friendBehaviorData. behaviorList gives callers a non-null view of those entities.
 */
package com.netease.gl.serviceim.net

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.gl.serviceim.business.friendbehavior.FriendBehaviorEntity
import com.netease.gl.serviceim.business.friendbehavior.FriendBehaviorEntityWrap

class FriendBehaviorProto(private val configIds: List<String>? = null) :
    GLApiProto() {
    var friendBehaviorData: FriendBehaviorEntityWrap? = null
        private set

    override fun api(): String {
        return "/msg/friend-party/action-notice/my-list"
    }

    /**
     * Empty until unpackResults has stored data, so readers need no null check.
     */
    val behaviorList: List<FriendBehaviorEntity>
        get() = friendBehaviorData?.friendBehaviorList ?: emptyList()

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        if (params == null) {
            return
        }

        // The key is sent only for a non-empty list, and a null or empty list omits the filter.
        // For example, ids ["a","b"] become "configIds":["a","b"].
        configIds?.takeIf { it.isNotEmpty() }?.let { ids ->
            val array = JsonArray()
            ids.forEach { id -> array.add(id) }
            params.add("configIds", array)
        }
    }

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        // Null array elements are dropped, and a null parse result becomes an empty list.
        // friendBehaviorData is therefore set whenever this method completes.
        val behaviorList = JsonUtil.parseList<List<FriendBehaviorEntity?>?>(
            results,
            object : TypeToken<List<FriendBehaviorEntity?>?>() {
            }
        )?.filterNotNull() ?: emptyList()
        friendBehaviorData = FriendBehaviorEntityWrap(behaviorList)
    }
}
