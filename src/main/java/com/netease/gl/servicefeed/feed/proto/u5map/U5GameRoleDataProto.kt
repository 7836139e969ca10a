/*
 * Fetches data for one game role, identified by appKey, roleId and server. It maps the whole
 * response object into u5RoleData, which stays null until a response is unpacked.
 */
package com.netease.gl.servicefeed.feed.proto.u5map

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.model.U5RoleData
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util.d

/**
 * appKey has a default, so callers may pass only roleId and server by name.
 */
class U5GameRoleDataProto(
    val appKey: String? = d(""),
    val roleId: String?,
    val server: String?) : GLApiProto() {
    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    var u5RoleData: U5RoleData? = null

    override fun api(): String {
        return d("")
    }

    override fun packParams(params: JsonObject?) {
        if (PatchProxy.proxy(arrayOf(params),this,changeQuickRedirect, false,106145, arrayOf(JsonObject::class.java),Void.TYPE).isSupported){
            return
        }
        // Gson's addProperty stores a null String as JSON null, so a null roleId or server is
        // still sent under its key rather than left out.
        params?.addProperty(d(""), appKey)
        params?.addProperty(d(""), roleId)
        params?.addProperty(d(""), server)
    }


    override fun unpackResults(results: JsonObject?) {
        if (PatchProxy.proxy(arrayOf(results),this,changeQuickRedirect, false,106146, arrayOf(JsonObject::class.java),Void.TYPE).isSupported){
            return
        }
        u5RoleData = JsonUtil.fromJson(results, U5RoleData::class.java)
    }


}
