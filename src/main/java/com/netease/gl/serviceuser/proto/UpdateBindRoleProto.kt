/*
 * Sends an app key, role id and server triple, and parses the JSON object reply into a RoleEntity.
 * packParams writes the three values after the base fields, and unpackResults then fills
 * updatedRoleEntity. Both methods consult PatchProxy.proxy first and skip their body when it
 * reports the call as supported.
 */
package com.netease.gl.serviceuser.proto

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class UpdateBindRoleProto(
    val appKey: String, val roleId: String, val server: String
) : GLApiProto() {

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(
                    params
                ),
                this,
                changeQuickRedirect,
                false,
                124163,
                arrayOf<Class<*>?>(JsonObject::class.java),
                Void.TYPE
            ).isSupported
        ) {
            super.packParams(params)
            // A null params object gets nothing; otherwise all three non-null strings are always
            // written.
            if (params != null) {
                params.addProperty(
                    Util.d(""), appKey
                )
                params.addProperty(
                    Util.d(""), roleId
                )
                params.addProperty(
                    Util.d(""), server
                )
            }
        }
    }

    /**
     * Stays null until a non-null reply parses, and a reply that fails to parse is swallowed
     * silently, keeping the prior value.
     */
    var updatedRoleEntity: RoleEntity? = null
    override fun unpackResults(results: JsonObject?) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(
                    results
                ),
                this,
                changeQuickRedirect,
                false,
                124164,
                arrayOf<Class<*>?>(JsonObject::class.java),
                Void.TYPE
            ).isSupported
        ) {
            if (results != null) {
                try {
                    // The whole reply object is mapped onto RoleEntity, not one of its members.
                    updatedRoleEntity = JsonUtil.fromJson<RoleEntity>(
                        results, RoleEntity::class.java
                    )
                } catch (e: Exception) {
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
