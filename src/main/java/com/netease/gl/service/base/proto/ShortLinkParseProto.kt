/*
 * Resolves a short link id into its long link. It picks a test or release address, adds the id as
 * a query parameter, and reads the long link from a nested object in the reply.
 */
package com.netease.gl.service.base.proto

import android.net.Uri

import com.google.gson.JsonObject
import com.netease.gl.servicenet.Sdks
import com.netease.gl.servicenet.proto.GLUrlProto

class ShortLinkParseProto(val id: String?) : GLUrlProto() {
    /**
     * Set only by unpackResults.
     */
    var longLink:String?= null
        private set
    override fun url(): String {
        // The build's test flag chooses which of the two base addresses gets parsed.
        val builder = Uri.parse(if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) {
            com.netease.xcrash.Util.d("")
        } else {
            com.netease.xcrash.Util.d("")
        }).buildUpon()
        builder.appendQueryParameter(com.netease.xcrash.Util.d(""), id)
        return builder.build().toString()
    }

    override fun unpackResults(result: JsonObject?) {
        super.unpackResults(result)
        // If the nested object or its field is missing, the safe calls make longLink null.
        longLink = result?.getAsJsonObject(com.netease.xcrash.Util.d(""))?.get(
            com.netease.xcrash.Util.d("")
        )?.asString
    }
}
