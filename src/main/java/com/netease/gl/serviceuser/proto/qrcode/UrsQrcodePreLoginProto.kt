/*
 * Describes a GLApiProto call that sends account, appId, qrCode, token and uuid as five fields. It
 * maps the returned object onto UrsQrcodePreLoginEntity and stores it in qrcodePreLoginEntity, for
 * callers to read after unpackResults.
 */
package com.netease.gl.serviceuser.proto.qrcode

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.gl.serviceuser.bean.qrcode.UrsQrcodePreLoginEntity
import com.netease.xcrash.Util

/**
 * @Description    二维码预登录
 */
class UrsQrcodePreLoginProto(
        val account: String, // 登陆者的帐号id
        private val appId: String, // 应用id
        private val qrCode: String, // 二维码
        val token: String, // 登陆者的token
        private val uuid: String // 设备唯一识别码
) : GLApiProto() {
    override fun api(): String = Util.d("")

    var qrcodePreLoginEntity: UrsQrcodePreLoginEntity? = null

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // Fields are added after the parent's packing, each under a key from Util.d; null params
        // adds none.
        params?.apply {
            addProperty(Util.d(""), account)
            addProperty(Util.d(""), appId)
            addProperty(Util.d(""), qrCode)
            addProperty(Util.d(""), token)
            addProperty(Util.d(""), uuid)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // Each call replaces any earlier entity, so the field reflects only the latest response.
        qrcodePreLoginEntity = JsonUtil.fromJson(results, UrsQrcodePreLoginEntity::class.java)
    }
}
