/*
 * Binds a game role: packParams copies the role's fields into the request, and unpackResults
 * parses the response body into a new RoleEntity and writes its uid, flag and updateTime back onto
 * the role passed to the constructor. Callers that keep that role object therefore see the
 * server's binding state without reading updatedRoleEntity.
 */
package com.netease.gl.servicefeed.user.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class BindAuthRoleProto(val roleEntity: RoleEntity?) : GLApiProto() {

    /**
     * Null until a non-null response body is unpacked; it then holds the server's full copy of the
     * role.
     */
    var updatedRoleEntity: RoleEntity? = null

    override fun api(): String = Util.d("")

    override fun packParams(obj: JsonObject?) {
        super.packParams(obj)
        obj?.let { params ->
            roleEntity?.let {
                params.addProperty(Util.d(""), roleEntity.appKey)
                // The server field is left out of the request whenever the role reports it empty.
                if (!roleEntity.isServerEmpty()) {
                    params.addProperty(Util.d(""), roleEntity.server)
                }
                params.addProperty(Util.d(""), roleEntity.roleId)
                params.addProperty(Util.d(""), roleEntity.cipher)
            }
        }
    }

    override fun unpackResults(obj: JsonObject?) {
        super.unpackResults(obj)
        obj?.let { body ->
            updatedRoleEntity = JsonUtil.fromJson(body, RoleEntity::class.java)
            // Copy the binding state returned by the server onto the local role
            updatedRoleEntity?.let { newEntity ->
                roleEntity?.uid = newEntity.uid
                roleEntity?.flag = updatedRoleEntity!!.flag
                roleEntity?.updateTime = updatedRoleEntity!!.updateTime
            }
        }
    }
}
