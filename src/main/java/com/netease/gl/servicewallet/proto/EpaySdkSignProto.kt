/*
 * Requests signature data for the Epay SDK. packParams always writes the business code, user id,
 * login type and token, adds the merchant id only when it is non-empty, and nests
 * passwdFreePayParam as a JSON object when it is set. Because passwdFreePayParam is a public var
 * read inside packParams, it has to be assigned before the parameters are packed. unpackResults
 * maps the reply object onto epaySdkSign.
 */
package com.netease.gl.servicewallet.proto

import android.text.TextUtils
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLWalletProto
import com.netease.gl.servicewallet.entity.EpaySdkSignData
import com.netease.gl.servicewallet.entity.PasswdFreePayParam
import com.netease.xcrash.Util

// 生成Epay SDK签名
class EpaySdkSignProto @JvmOverloads constructor(
    private val business: String         //功能码，用于区分接入各功能类型
    , private val id: String               //用户ID
    , private val loginType: String        //登录类型
    , private val token: String            //用户登录的token
    , private val epayMerchant: String? = "" //Epay子商户id
) : GLWalletProto() {

    var epaySdkSign: EpaySdkSignData? = null     // 返回信息实体
    /**
     * Left null, it is not sent; set it before packParams runs to include it.
     */
    var passwdFreePayParam: PasswdFreePayParam? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.let {
            it.addProperty(Util.d(""), business)
            it.addProperty(Util.d(""), id)
            it.addProperty(Util.d(""), loginType)
            it.addProperty(Util.d(""), token)
            // epayMerchant defaults to "", which isEmpty treats like null, so the default omits
            // the key.
            if (!TextUtils.isEmpty(epayMerchant)) {
                it.addProperty(Util.d(""), epayMerchant)
            }
            // The parameter object is converted by JsonUtil.toJsonObject and added as a nested
            // object, not as a string.
            passwdFreePayParam?.let { pp ->
                it.add(Util.d(""), JsonUtil.toJsonObject(pp))
            }
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        try {
            // On a parsing exception epaySdkSign keeps its earlier value.
            epaySdkSign = JsonUtil.fromJson(results, EpaySdkSignData::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
