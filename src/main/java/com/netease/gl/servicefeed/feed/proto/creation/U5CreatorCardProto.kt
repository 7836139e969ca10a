/*
 * Requests a creator card for one user id and parses the reply into a U5CreatorCardEntity kept in
 * u5CardEntity. Neither override calls the super implementation, so only the steps written here
 * run.
 */
package com.netease.gl.servicefeed.feed.proto.creation

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.u5map.U5CreatorCardEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class U5CreatorCardProto(val uid: String?) : GLApiProto() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Null until unpackResults parses a reply; a later reply replaces it.
     */
    var u5CardEntity: U5CreatorCardEntity? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 105843, arrayOf(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }

        // A null uid is written as JSON null through Gson's addProperty, not left out.
        params?.addProperty(Util.d(""), uid)
    }

    override fun unpackResults(results: JsonObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(results), this, changeQuickRedirect, false, 105844, arrayOf(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }

        // Parses the whole reply object. If the patch check above took over, this assignment does
        // not run.
        u5CardEntity = JsonUtil.fromJson(results, U5CreatorCardEntity::class.java)
    }

}
