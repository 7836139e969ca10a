/*
 * Creates a recharge order from a scanned QR code: the account credentials, the code and the
 * first-login and first-charge flags are sent as one encrypted body, and the order id and price
 * come back in an encrypted reply. packParams builds a JSON object, generates an AES key, encrypts
 * the JSON with that key and the e-card public key, and keeps the key in aseKey. unpackResults
 * decrypts the reply with the same key, so it must run on the same instance after packParams.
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
 * 获取订单号
 */
class RechargeCreateOrderByQrCodeProto(
    val urs: String,
    val ursId: String,
    val ursToken: String,
    private val qrCode: String,
    val firstLogin: Boolean = false,
    val firstCharge: Boolean = false,
    val bioToken: String? = null) : GLRechargeProto() {

    /**
     * Written only by packParams and read by unpackResults; a second packParams call replaces it,
     * so only the latest request's reply can be decrypted.
     */
    private var aseKey: String? = null

    var billId: String? = null
    var price: String? = null
    /**
     * Filled from the decrypted reply: optString yields an empty string and optLong yields 0 for
     * an absent key, so a reply without price fields gives price "" and priceFen 0, not null.
     */
    var priceFen: Long? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)

        val publicKey = GetEcardPublicKeyProto.getPublicKey()
        // With no public key nothing encrypted is added and aseKey keeps its old value (null on a
        // fresh instance), so the request carries only what super.packParams put in.
        if (StringUtil.isEmpty(publicKey)) {
            return
        }

        val json = JSONObject()
        try {
            json.put(Util.d(""), urs)
            json.put(Util.d(""), ursId)
            json.put(Util.d(""), ursToken)
            json.put(Util.d(""), qrCode)
            // Milliseconds since the epoch, taken fresh on every call.
            json.put(Util.d(""), System.currentTimeMillis())
            json.put(Util.d(""), firstLogin)
            json.put(Util.d(""), firstCharge)
            // org.json drops a key whose value is null, so a null bioToken leaves the field out
            // rather than sending null.
            json.put(Util.d(""), bioToken)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val plainTxt = json.toString()

        try {
            this.aseKey = SecurityUtil.randomAESKey()
            val encryptedBody = SecurityUtil.doubleEncrypt(plainTxt, aseKey, publicKey)
            // params!! throws NullPointerException for a null params, which these catches do not
            // handle.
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
            billId = json.optString(Util.d(""))
            price = json.optString(Util.d(""))
            priceFen = json.optLong(Util.d(""))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
