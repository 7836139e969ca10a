/*
 * Sends one role's appKey, server, roleId and cipher to bind it, sending the server only when the
 * role reports a non-empty one. It then reads the returned role and copies its uid, flag and
 * updateTime back into the RoleEntity given to the constructor.
 */
package com.netease.gl.serviceuser.proto

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class BindAuthRoleProto(val roleEntity: RoleEntity?) : GLApiProto() {
    /**
     * Set from the response in unpackResults; it stays null before that call, or if results are
     * null.
     */
    var updatedRoleEntity: RoleEntity? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 123970, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.packParams(params)
        roleEntity?.let { it ->
            params?.addProperty(Util.d(""), it.appKey)
            // The server property is left out entirely when isServerEmpty is true.
            if (!it.isServerEmpty)
                params?.addProperty(Util.d(""), it.server)
            params?.addProperty(Util.d(""), it.roleId)
            params?.addProperty(Util.d(""), it.cipher)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(results), this, changeQuickRedirect, false, 123971, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.unpackResults(results)
        results?.let {
            updatedRoleEntity = JsonUtil.fromJson(it, RoleEntity::class.java)
            // Writes onto the constructor's object itself, so any holder of that entity sees the
            // new uid, flag and updateTime.
            roleEntity?.let { localEntity ->
                updatedRoleEntity?.let { updateEntity ->
                    localEntity.setUid(updateEntity.uid)
                    localEntity.flag = updateEntity.flag
                    localEntity.updateTime = updateEntity.updateTime
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
