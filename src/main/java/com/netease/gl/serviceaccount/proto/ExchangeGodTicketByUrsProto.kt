/*
 * Builds a request that trades a URS login for a ticket. packParams nests the id, token and auth
 * type in one JSON object inside the parameters, and unpackResults reads the ticket back.
 */
package com.netease.gl.serviceaccount.proto

import com.google.gson.JsonObject
import com.netease.gl.serviceaccount.model.URSAuth
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ExchangeGodTicketByUrsProto(private val ursAuth: URSAuth?) :
    GLApiProto() {

    override fun api() = Util.d("")

    var ticket: String? = null

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        if (params != null) {
            // Each safe cast yields null when the value is absent or of another type. The id and
            // token then become empty strings and the type becomes -1.
            val auth = ursAuth?.auth as? URSAuth.Auth
            val authed = ursAuth?.authed as? URSAuth.Authed
            val accountJson = JsonObject().apply {
                addProperty(Util.d(""), authed?.id ?: "")
                addProperty(Util.d(""), authed?.token ?: "")
                addProperty(Util.d(""), auth?.authType?.raw ?: -1)
            }
            params.add(Util.d(""), accountJson)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // ticket stays null if results or the field is absent.
        ticket = results?.get(Util.d(""))?.asString
    }
}
