/*
 * Lists the groups a role belongs to. packParams sends appKey, role and server. unpackResults
 * parses the reply array into GameGroupEntity items. It then passes this request's appKey and
 * server to each item through updateAppKey and updateServer.
 */
package com.netease.gl.serviceim.net.game

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.game.model.GameGroupEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GetRoleGroupProto(var appKey: String?, var server: String?, var role: String?) :
    GLApiProto() {

    override fun api(): String {
        return Util.d("")
    }

    /**
     * list stays null until unpackResults assigns it, so callers that read it earlier get null.
     */
    var list: List<GameGroupEntity>? = null
    override fun packParams(params: JsonObject?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    params
                ), this, changeQuickRedirect, false, 114870, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.packParams(params)
        params?.addProperty(Util.d(""), appKey)
        params?.addProperty(Util.d(""), role)
        params?.addProperty(Util.d(""), server)
    }

    override fun unpackResults(results: JsonArray?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    results
                ), this, changeQuickRedirect, false, 114871, arrayOf<Class<*>>(JsonArray::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.unpackResults(results)
        list = JsonUtil.fromJson(results, object : TypeToken<List<GameGroupEntity>?>() {})
        // The request's appKey and server are pushed onto each parsed entity, so every group
        // carries the values it was queried with. If list is null, the loop is skipped.
        list?.forEach {
            it.updateAppKey(appKey)
            it.updateServer(server)
        }
    }

    companion object {
        @kotlin.jvm.JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
