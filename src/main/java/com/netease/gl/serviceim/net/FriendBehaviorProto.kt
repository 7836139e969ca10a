package com.netease.gl.serviceim.net

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLApiProto
import behavior.FriendBehavior
import behavior.FriendBehaviorData

class FriendBehaviorProto(private val configIds: List<String>? = null) :
    GLApiProto() {
    var friendBehaviorData: FriendBehaviorData? = null
        private set

    override fun api(): String {
        return "/msg/friend-party/action-notice/my-list"
    }

    /**
     * Empty rather than null until a response has been unpacked.
     */
    val behaviorList: List<FriendBehavior?>
        get() = friendBehaviorData?.behaviorList ?: emptyList()

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // Base params are packed first. Without a params object nothing more is added.
        if (params == null) {
            return
        }

        // configIds is sent only when non-empty. A null or empty list leaves the key out.
        configIds?.takeIf { it.isNotEmpty() }?.let { ids ->
            val array = JsonArray()
            ids.forEach { id -> array.add(id) }
            params.add("configIds", array)
        }
    }

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        // A null parse result becomes an empty list, so friendBehaviorData is non-null after any
        // unpack.
        val behaviorList = JsonUtil.parseList<FriendBehavior>(
            results,
            object : TypeToken<List<FriendBehavior?>?>() {
            }
        ) ?: emptyList()
        friendBehaviorData = FriendBehaviorData(behaviorList)
    }
}
