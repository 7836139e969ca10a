/*
 * Sends a single ticket string, gmTicket, to the endpoint named by Util.d. It maps the whole reply
 * object into a RoleEntity, which callers read from roleEntity once unpackResults has run.
 */
package com.netease.gl.servicefeed.user.proto.role

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class BindGameRoleGmTicketProto(val gmTicket: String) : GLApiProto() {
    override fun api(): String {
        return Util.d("PXudP4EO9R4thdiOEC2KzVUJNf8xDCaySE3uLfF5np9QO9O_MdPkcixutbXFKlJXG9wZ")
    }

    /**
     * The parameter here is non-null, so the ticket is added without a safe call. It is added
     * after the base parameters, so it replaces any member with the same key.
     */
    override fun packParams(jsonObject: JsonObject) {
        if (PatchProxy.proxy(arrayOf<Any?>(jsonObject), this, changeQuickRedirect, false, 94853, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.packParams(jsonObject)
        jsonObject.addProperty(Util.d("HbcQRapBYKGKPab7YwzCIw"), this.gmTicket)
    }
    /**
     * Stays null until unpackResults gets past the patch-proxy check.
     */
    var roleEntity: RoleEntity? = null

    override fun unpackResults(jsonObject: JsonObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(jsonObject), this, changeQuickRedirect, false, 94854, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.unpackResults(jsonObject)
        roleEntity = JsonUtil.fromJson(jsonObject, RoleEntity::class.java)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
