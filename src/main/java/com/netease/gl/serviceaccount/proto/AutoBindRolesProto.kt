/*
 * Describes an API call that sends an authenticated identity as request headers and reads an app
 * key from the response. Headers come from the authed value given to the constructor. If that
 * value is null, no identity or signature headers are added.
 */
package com.netease.gl.serviceaccount.proto

import com.google.gson.JsonObject
import com.netease.gl.serviceaccount.proto.auth.GLAuth
import com.netease.gl.servicenet.GLClient
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.gl.servicenet.proto.GLBaseProto
import com.netease.xcrash.Util

class AutoBindRolesProto(private val authed: GLAuth.Authed?) : GLApiProto() {

    override fun api() = Util.d("")

    var appKey: String? = null

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // Stays null when results or the field is missing.
        appKey = results?.get(Util.d(""))?.asString
    }

    override fun addExtHeaders(req: GLClient.Req, authed: GLAuth.Authed?) {
        // Passes the constructor's authed, not the method parameter, to the base class, so the
        // parameter is ignored.
        super.addExtHeaders(req, this.authed)
        this.authed?.let { ga ->
            req.addHeader(Util.d(""), ga.uid)
            req.addHeader(Util.d(""), ga.token)
            req.addHeader(Util.d(""), ga.source)
            // The signature header is computed from the request after the identity headers are
            // already on it.
            req.addHeader(Util.d(""), GLBaseProto.signHeaders(req))
        }
    }
}
