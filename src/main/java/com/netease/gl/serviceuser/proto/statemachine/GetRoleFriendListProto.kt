/*
 * Builds a role friend-list request and turns the reply array into FriendRoleInfo objects.
 * packParams adds its own fields after the base class fills the request, and unpackResults fills
 * friendList and stamps each entry with this request's appKey.
 */
package com.netease.gl.serviceuser.proto.statemachine

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.gl.serviceuser.bean.statemachine.FriendRoleInfo
import com.netease.xcrash.Util

class GetRoleFriendListProto(
    val appKey: String?,
    val roleId: String?,
    val server: String?,
    val limit: Int = 20
) : GLApiProto() {
    var friendList: List<FriendRoleInfo>? = null
    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.run {
            appKey?.let { addProperty(Util.d(""), it) }
            roleId?.let { addProperty(Util.d(""), it) }
            server?.let { addProperty(Util.d(""), it) }
            // Limit is always sent and defaults to 20, while a null appKey, roleId or server is
            // left out.
            addProperty(Util.d(""), limit)
        }
    }

    override fun unpackResults(results: JsonArray?) {
        friendList = JsonUtil.fromJson<List<FriendRoleInfo>>(results, FriendRoleInfo.LIST_TYPE_TOKEN.type)
        friendList?.onEach { it.appKey = appKey }
    }
}
