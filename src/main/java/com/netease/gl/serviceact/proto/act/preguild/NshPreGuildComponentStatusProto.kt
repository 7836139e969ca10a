/*
 * Request object for a pre-guild component status call: packParams adds the optional appKey, and
 * unpackResults lets the base class handle the response before reading a display flag and a status
 * string into the public fields.
 */
package com.netease.gl.serviceact.proto.act.preguild

import com.google.gson.JsonObject
import com.netease.gl.serviceact.bean.act.nsh.NshPreGuildStatus
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class NshPreGuildComponentStatusProto (val appKey:String?) :GLApiProto(){
    override fun api() = Util.d("")

    var show:Boolean = false
    var preGuildStatus:NshPreGuildStatus? = null

    override fun packParams(params: JsonObject) {
        super.packParams(params)
        appKey?.let {
            params.addProperty(Util.d(""), it)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // Malformed values are treated as absent
        show = runCatching { results?.get(Util.d(""))?.asBoolean }.getOrNull() == true
        // A status object is always built after unpacking, even from a null string.
        preGuildStatus = NshPreGuildStatus(runCatching { results?.get(Util.d(""))?.asString }.getOrNull())
    }

}
