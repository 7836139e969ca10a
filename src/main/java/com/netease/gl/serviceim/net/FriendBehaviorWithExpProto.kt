/*
 * Friend activity request against the experiment endpoint. It sends the same configIds filter as
 * FriendBehaviorProto. The reply is an object with an "items" array and an optional "experiment"
 * value. unpackResults parses the items, attaches the experiment to each entity, and wraps the
 * result in friendBehaviorData.
 */
package com.netease.gl.serviceim.net

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.gl.serviceim.business.friendbehavior.FriendBehaviorEntity
import com.netease.gl.serviceim.business.friendbehavior.FriendBehaviorEntityWrap

class FriendBehaviorWithExpProto(private val configIds: List<String>? = null) :
    GLApiProto() {
    var friendBehaviorData: FriendBehaviorEntityWrap? = null
        private set

    override fun api(): String {
        return "/msg/friend-party/action-notice/my-list-with-exp"
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        if (params == null) {
            return
        }

        configIds?.takeIf { it.isNotEmpty() }?.let { ids ->
            val array = JsonArray()
            ids.forEach { id -> array.add(id) }
            params.add("configIds", array)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // A null response returns early, so friendBehaviorData keeps its previous value, which is
        // null on a fresh instance.
        if (results == null) {
            return
        }

        // A missing or non-array "items" value yields an empty list, and null elements are
        // removed. For example, items [e1, null, e2] give two entities.
        var behaviorList = results.get("items")?.let { items ->
            if (items.isJsonArray) {
                JsonUtil.parseList<List<FriendBehaviorEntity?>?>(
                    items.asJsonArray,
                    object : TypeToken<List<FriendBehaviorEntity?>?>() {
                    }
                )?.filterNotNull()
            } else {
                null
            }
        } ?: emptyList()

        // The experiment payload is shared and attached to every item
        results.get("experiment")
            ?.takeIf { !it.isJsonNull }
            ?.let { exp ->
                behaviorList = behaviorList.map { it.copy(experiment = exp) }
            }

        // When an experiment is present, the stored list holds copies made by copy. Otherwise it
        // holds the parsed entities as they are.
        friendBehaviorData = FriendBehaviorEntityWrap(behaviorList)
    }
}
