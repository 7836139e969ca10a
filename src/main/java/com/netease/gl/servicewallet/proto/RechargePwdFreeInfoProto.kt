/*
 * Requests password-free pay info and maps the reply onto pswFreeInfo. packParams adds a timestamp
 * and one fixed value to params, and adds nothing when params is null.
 */
package com.netease.gl.servicewallet.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLWalletProto
import com.netease.gl.servicewallet.entity.RechargePswFreeInfo
import com.netease.xcrash.Util

class RechargePwdFreeInfoProto : GLWalletProto(){
    var pswFreeInfo: RechargePswFreeInfo? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), System.currentTimeMillis())
        params?.addProperty(Util.d(""), Util.d(""))
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // The whole reply object is mapped directly, with no decryption step as in the recharge
        // protos, and the result replaces any earlier value.
        pswFreeInfo = JsonUtil.fromJson(results, RechargePswFreeInfo::class.java)
    }
}
