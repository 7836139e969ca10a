/*
 * Fetches a public key that arrives as a bare JSON primitive and keeps its string value in
 * publicKey, after the base class has handled the result.
 */
package com.netease.gl.service.base.proto.mkey

import com.google.gson.JsonPrimitive
import com.netease.gl.servicenet.proto.GLMkeyProto
import com.netease.xcrash.Util

/**
 * GetMkeyPublicKeyProto
 *
 */
class GetMkeyPublicKeyProto : GLMkeyProto() {

    var publicKey: String? = null

    override fun api(): String = Util.d("")

    override fun unpackResults(results: JsonPrimitive) {
        super.unpackResults(results)
        publicKey = results.asString
    }
}
