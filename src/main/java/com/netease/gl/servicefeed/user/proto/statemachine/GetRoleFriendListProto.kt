/*
 * Requests the friend roles of one role on one server for one app key, sending a limit that
 * defaults to 20. It then tags every returned FriendRoleInfo with the appKey the request was built
 * with. The reply is read as a top-level JSON array, through the unpackResults overload that takes
 * a JsonArray, not a JsonObject.
 */
package com.netease.gl.servicefeed.user.proto.statemachine

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.user.bean.statemachine.FriendRoleInfo
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GetRoleFriendListProto(val appKey: String?, val roleId: String?, val server: String?, val limit: Int = 20) : GLApiProto() {
    override fun api(): String {
        return Util.d("21XZF1NkxWd9avaRNYFw03djFUgWL0CDXNAQ8tkI3hUVHY1OCo8lZqboGEsOXPrk")
    }

    override fun packParams(jsonObject: JsonObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(jsonObject), this, com.netease.gl.servicefeed.user.proto.statemachine.GetRoleFriendListProto.Companion.changeQuickRedirect, false, 94874, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.packParams(jsonObject as JsonObject?)
        if (jsonObject != null) {
            // Each nullable argument is sent only when non-null, so a missing value leaves its key
            // out rather than sending JSON null. limit is always sent, for example 20 when the
            // default is used.
            appKey?.let { jsonObject.addProperty(Util.d("EAarYrS2YYc"), it) }
            roleId?.let { jsonObject.addProperty(Util.d("oxOLmIT0nFQ"), it) }
            server?.let { jsonObject.addProperty(Util.d("ApSbm-2UfxE"), it) }
            jsonObject.addProperty(Util.d("AX-EnOYmaz4"), limit)
        }
    }
    var friendList: List<FriendRoleInfo>? = null

    /**
     * Parses the array directly without calling super.unpackResults. The patch-proxy check still
     * runs first.
     */
    override fun unpackResults(jsonArray: JsonArray?) {
        if (PatchProxy.proxy(arrayOf<Any?>(jsonArray), this, com.netease.gl.servicefeed.user.proto.statemachine.GetRoleFriendListProto.Companion.changeQuickRedirect, false, 94875, arrayOf<Class<*>>(JsonArray::class.java), Void.TYPE).isSupported) {
            return
        }
        friendList = JsonUtil.fromJson(jsonArray, FriendRoleInfo.LIST_TYPE_TOKEN)
        // Overwriting appKey after parsing makes each item carry the app key it was requested
        // with, whatever the reply held. If appKey was null, every item's appKey becomes null.
        friendList?.forEach {
            it.appKey = appKey
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


}
