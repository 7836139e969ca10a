/*
 * Fetches a home page config from a full URL and parses the reply object into MkeyHomePageConfig.
 * In test builds, url() adds an extra segment to the address.
 */
package com.netease.gl.service.base.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.mkey.entity.MkeyHomePageConfig
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.servicenet.proto.GLUrlProto

class MkeyHomePageConfigProto : GLUrlProto() {
    var config: MkeyHomePageConfig? = null
    override fun unpackResults(result: JsonObject?) {
        super.unpackResults(result)
        // A parse failure is only printed, so config keeps its previous value, which may be null.
        try {
            result?.let {
                config = JsonUtil.fromJson(result, MkeyHomePageConfig::class.java)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun url(): String {
        // The env segment sits between the two fixed parts of the URL. It is added only in test
        // builds and is empty otherwise.
        val env = if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
            com.netease.xcrash.Util.d("")
        } else {
            ""
        }
        return com.netease.xcrash.Util.d("") + env +
                com.netease.xcrash.Util.d("")
    }
}
