/*
 * Builds a request that trades a game login for a ticket. packParams nests the game auth values in
 * one JSON object inside the parameters, and unpackResults reads the ticket back.
 */
package com.netease.gl.serviceaccount.proto

import com.google.gson.JsonObject
import com.netease.gl.serviceaccount.model.GameAuth
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ExchangeGodTicketByGameProto(private val gameAuth: GameAuth?) :
    GLApiProto() {

    override fun api() = Util.d("")

    var ticket: String? = null

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        if (params != null) {
            // If authed is missing or is not a GameAuth.Authed, this is null. Both properties
            // below then fall back to empty strings instead of being left out.
            val authed = gameAuth?.authed as? GameAuth.Authed
            val accountJson = JsonObject().apply {
                addProperty(Util.d(""), authed?.authGame ?: "")
                addProperty(Util.d(""), authed?.godAuthToken ?: "")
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
