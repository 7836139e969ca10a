/*
 * Sends one password-free pay id with a timestamp and a fixed extra value as plain wallet
 * parameters. It uses no encryption and reads no reply fields. When params is null, nothing is
 * added.
 */
package com.netease.gl.servicewallet.proto

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLWalletProto
import com.netease.xcrash.Util

class RechargePwdFreeColseProto(
    private val passwdFreePayId:String
) : GLWalletProto(){
    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), System.currentTimeMillis())
        params?.addProperty(Util.d(""), Util.d(""))
        params?.addProperty(Util.d(""), passwdFreePayId)
    }
}
