/*
 * Asks the recharge service for order info for one bill, sending the bill id, account, pay method,
 * an optional openId and a timestamp. packParams puts these into a JSONObject, encrypts its text
 * with a fresh AES key and the public key from GetEcardPublicKeyProto, and adds the ciphertext to
 * params. When the key is empty, nothing beyond the parent's parameters is sent. unpackResults
 * decrypts the reply with the stored key and reads one string into orderInfo, which depends on
 * packParams having run first on this instance.
 */
package com.netease.gl.servicewallet.proto

import android.text.TextUtils

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.netease.gl.glbase.util.string.StringUtil
import com.netease.gl.servicenet.proto.GLRechargeProto
import com.netease.gl.servicewallet.util.SecurityUtil
import com.netease.xcrash.Util

import java.security.InvalidKeyException
import java.security.spec.InvalidKeySpecException

import org.json.JSONException
import org.json.JSONObject

class RechargePayOrderByWxProto(private val billId: String, private val openId: String, private val payMethod: Int, val urs: String) : GLRechargeProto(){
    override fun api() = Util.d("")

    private var aseKey: String? = null
    var orderInfo: String? = null

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        val publicKey = GetEcardPublicKeyProto.getPublicKey()
        if (!StringUtil.isEmpty(publicKey)) {
            val json = JSONObject()
            try {
                json.put(Util.d(""), billId)
                json.put(Util.d(""), urs)
                // payMethod goes in as a JSON number, not as text.
                json.put(Util.d(""), payMethod)
                // openId is written only when it has characters, so an empty openId leaves its key
                // out.
                if (!TextUtils.isEmpty(openId))
                    json.put(Util.d(""), openId)
                json.put(Util.d(""), System.currentTimeMillis())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            val data = json.toString()
            try {
                // A fresh AES key per request; it is kept to decrypt the response
                aseKey = SecurityUtil.randomAESKey()
                val enData = SecurityUtil.doubleEncrypt(data, aseKey, publicKey)
                params!!.addProperty(Util.d(""), enData)
            } catch (e: InvalidKeySpecException) {
                e.printStackTrace()
            } catch (e: InvalidKeyException) {
                e.printStackTrace()
            }
        }
    }

    override fun unpackResults(results: JsonPrimitive) {
        super.unpackResults(results)
        try {
            val deData = SecurityUtil.decryptByAES(results.asString, aseKey)
            // Any failure in decryption or parsing is printed and leaves orderInfo at its previous
            // value, null for a new instance.
            orderInfo = JSONObject(deData).optString(Util.d(""))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
