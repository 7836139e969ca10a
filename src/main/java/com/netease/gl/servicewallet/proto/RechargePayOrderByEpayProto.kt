/*
 * Requests payment order information for an existing bill through the account holder's
 * credentials. packParams encrypts the bill id, the account id, the account, its token and a
 * timestamp with a newly generated AES key and the e-card public key, and keeps the key.
 * unpackResults decrypts the server's string result with that key and stores one string from it in
 * orderInfo. Calls must go packParams then unpackResults on one instance.
 */
package com.netease.gl.servicewallet.proto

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

/**
 * 易付通 支付
 */
class RechargePayOrderByEpayProto(private val billId: String, val urs: String, val ursId: String, val ursToken: String) : GLRechargeProto() {
    /**
     * The AES key from the most recent packParams call; it stays null if packing stopped before
     * generating it.
     */
    private var aseKey: String? = null
    /**
     * optString gives an empty string when the reply lacks the key, and the value is left
     * unchanged if unpacking fails.
     */
    var orderInfo: String? = null

    override fun api(): String {
        return Util.d("")
    }


    override fun packParams(params: JsonObject?) {
        super.packParams(params)

        val publicKey = GetEcardPublicKeyProto.getPublicKey()
        if (StringUtil.isEmpty(publicKey)) {
            // With no public key the request is sent without an encrypted body.
            return
        }

        val json = JSONObject()
        try {
            json.put(Util.d(""), billId)
            json.put(Util.d(""), ursId)
            json.put(Util.d(""), urs)
            json.put(Util.d(""), ursToken)
            // Milliseconds since the epoch, fresh on each call.
            json.put(Util.d(""), System.currentTimeMillis())
        } catch (e: JSONException) {
            // A failed put skips the rest, but what was added is still encrypted and sent.
            e.printStackTrace()
        }
        val plainTxt = json.toString()

        try {
            // The key is regenerated and stored per request, so it matches only this request's
            // reply.
            this.aseKey = SecurityUtil.randomAESKey()
            val encryptedBody = SecurityUtil.doubleEncrypt(plainTxt, aseKey, publicKey)
            // The non-null assertion throws for a null params and is not caught here.
            params!!.addProperty(Util.d(""), encryptedBody)
        } catch (e: InvalidKeySpecException) {
            e.printStackTrace()
        } catch (e: InvalidKeyException) {
            e.printStackTrace()
        }
    }

    override fun unpackResults(results: JsonPrimitive) {
        super.unpackResults(results)
        try {
            val encryptedBody = results.asString
            val plainText = SecurityUtil.decryptByAES(encryptedBody, aseKey)
            val json = JSONObject(plainText)
            orderInfo = json.optString(Util.d(""))
        } catch (e: Exception) {
            // Failures in decrypting or parsing are printed only.
            e.printStackTrace()
        }
    }
}
