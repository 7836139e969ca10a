/*
 * Sends the gmTicket string as its only own request parameter and turns the response object into a
 * RoleEntity through JsonUtil. Each of api, packParams and unpackResults extends the GLApiProto
 * method of the same name, and both packParams and unpackResults call super first.
 */
package com.netease.gl.serviceuser.proto.role

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class BindGameRoleGmTicketProto(val gmTicket: String) : GLApiProto() {
    /**
     * Stays null until unpackResults has run.
     */
    var roleEntity: RoleEntity? = null

    override fun api(): String {
        return Util.d("R0(KT 0KBT\"ST\u0006T")
    }

    override fun packParams(params: JsonObject) {
        super.packParams(params)
        params.addProperty(Util.d("SPRL"), gmTicket)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        roleEntity = JsonUtil.fromJson(results, RoleEntity::class.java)
    }
}
