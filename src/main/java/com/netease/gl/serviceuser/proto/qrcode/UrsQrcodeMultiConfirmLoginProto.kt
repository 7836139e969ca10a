/*
 * Describes a GLApiProto call that sends appId, pid and uuid as plain fields plus two JSON arrays
 * built from accountList and tokenList, then keeps the primitive result as text in message.
 */
package com.netease.gl.serviceuser.proto.qrcode

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * @Description    多帐号二维码确认登录
 */
class UrsQrcodeMultiConfirmLoginProto(
        val accountList: List<String>, // 登陆者的帐号id
        private val appId: String, // 应用id
        private val pid: String, // 业务pid
        val tokenList: List<String>, //  token
        private val uuid: String // 设备唯一识别码
) : GLApiProto() {
    override fun api(): String = Util.d("")

    /**
     * Null until unpackResults runs; after that it is always a string, empty when the result was
     * null.
     */
    var message: String? = null

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.apply {
            addProperty(Util.d(""), appId)
            addProperty(Util.d(""), pid)
            addProperty(Util.d(""), uuid)
            // Both arrays keep list order, nothing here checks that accountList and tokenList are
            // the same size, and an empty list sends an empty array.
            val accounts = JsonArray()
            for(account in accountList){
                accounts.add(account)
            }
            add(Util.d(""), accounts)
            val tokens = JsonArray()
            for(token in tokenList){
                tokens.add(token)
            }
            add(Util.d(""), tokens)
        }
    }

    override fun unpackResults(results: JsonPrimitive?) {
        super.unpackResults(results)
        // asString reads the primitive as text; a null results gives an empty string instead of
        // null.
        message = results?.asString ?: ""
    }
}
