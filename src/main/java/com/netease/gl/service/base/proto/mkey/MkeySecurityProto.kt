/*
 * Wraps a Mkey request so that its payload is sent encrypted and its reply is decrypted.
 * packParams first lets the base class fill the outer params. When a public key is present, it
 * then asks the subclass for the plain payload through packOriginalParams. It passes that payload,
 * a fresh random AES key and the public key to SecurityUtil.doubleEncrypt and adds the result as
 * one property. unpackResults must run after packParams on the same instance, because it decrypts
 * the reply with that stored AES key and hands the plain text to unpackDecryptResult.
 */
package com.netease.gl.service.base.proto.mkey

import android.text.TextUtils
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.servicenet.proto.GLMkeyProto
import com.netease.gl.servicewallet.util.SecurityUtil
import com.netease.xcrash.Util

/**
 *
 * @Description: Mkey密文协议
 */
abstract class MkeySecurityProto(val publicKey: String?) : GLMkeyProto() {

    companion object {
        const val TAG = "MkeySecurityProto"
    }

    /**
     * Set on each packParams call that has a public key; without one it stays null and is passed
     * as null to decryptByAES.
     */
    private var aseKey: String? = null

    /**
     * 裸数据封装
     */
    abstract fun packOriginalParams(params: JsonObject)

    /**
     * 接口返回结解密之后的明文
     */
    abstract fun unpackDecryptResult(decryptData: String?)

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        //公钥不存在不走加密
        if (TextUtils.isEmpty(publicKey)) {
            return
        }
        val dataObject = JsonObject()
        //加解密层的裸数据
        packOriginalParams(dataObject)
        val TAG = Util.d("")
        val TAGAPI = Util.d("")
        val TAGTEXT = Util.d("")
        val text = JsonUtil.toJsonString(dataObject)
        LogUtil.d(TAG, "$TAGAPI${api()}$TAGTEXT$text")
        val originalData = dataObject.toString()
        // If key generation or encryption throws, the error is printed and params is left without
        // the encrypted property.
        try {
            aseKey = SecurityUtil.randomAESKey()
            val encryptData = SecurityUtil.doubleEncrypt(
                originalData,
                aseKey,
                publicKey
            )
            val paramName = Util.d("")
            params?.addProperty(paramName, encryptData)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun unpackResults(results: JsonPrimitive?) {
        super.unpackResults(results)
        try {
            val rawString = SecurityUtil.decryptByAES(
                results?.asString,
                aseKey
            )
            val TAG = Util.d("")
            val TAGAPI = Util.d("")
            val TAGTEXT = Util.d("")
            LogUtil.d(TAG, "$TAGAPI${api()}$TAGTEXT$rawString")
            unpackDecryptResult(rawString)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
