/*
 * Builds the request for one pay-order call of the recharge service and reads its reply.
 * packParams gathers the bill, account and token fields, plus an optional wallet amount,
 * password-free flag and pay-channel block, into a Gson JsonObject. It encrypts that JSON text
 * with a new AES key and the public key from GetEcardPublicKeyProto, then stores the result in
 * params. unpackResults decrypts the reply string with the same key and maps it onto
 * epayOrderResult, so packParams must run first on the same instance.
 */
package com.netease.gl.servicewallet.proto

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.string.StringUtil
import com.netease.gl.servicenet.proto.GLRechargeProto
import com.netease.gl.servicewallet.entity.EpayOrderResult
import com.netease.gl.servicewallet.util.SecurityUtil
import com.netease.xcrash.Util

import java.security.InvalidKeyException
import java.security.spec.InvalidKeySpecException

import org.json.JSONException

class RechargePayOrderByEpayV2Proto (
        private val billId: String,
        val urs: String,
        val ursId: String,
        val ursToken: String,
        private val cbgWalletAmount: String?,
        private val passwdFreePay: Int?,
        private val payChannel : String?,
        private val quickPayId: String?
) : GLRechargeProto(){

    override fun api() = Util.d("")

    /**
     * Set only in packParams. It stays null when the public key is empty or packParams never ran,
     * and unpackResults then passes null to decryptByAES.
     */
    private var aseKey: String? = null
    /**
     * Holds the decoded reply. It stays null when decryption or parsing throws, because
     * unpackResults only prints the exception.
     */
    var epayOrderResult: EpayOrderResult? = null

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        val publicKey = GetEcardPublicKeyProto.getPublicKey()
        if (!StringUtil.isEmpty(publicKey)) {
            val json = JsonObject()
            try {
                json.addProperty(Util.d(""), billId)
                json.addProperty(Util.d(""), ursId)
                json.addProperty(Util.d(""), urs)
                json.addProperty(Util.d(""), ursToken)
                // Optional values are added only when non-null, so a missing value leaves its key
                // out of the JSON instead of writing null.
                cbgWalletAmount?.let { json.addProperty(Util.d(""), it) }
                json.addProperty(Util.d(""), System.currentTimeMillis())
                passwdFreePay?.let { json.addProperty(Util.d(""), it) }
                json.addProperty(Util.d(""), 1)

                val basicInfo = JsonObject()
                // The basic-info block is filled only for three channel values. For any other
                // value, null included, it stays empty and the size check below leaves it out.
                if(payChannel == Util.d("") || payChannel == Util.d("") || payChannel == Util.d("")){
                    basicInfo.addProperty(Util.d(""),payChannel)
                    // Only one of those channels also carries quickPayId, which may itself be
                    // null.
                    if(payChannel == Util.d(""))
                        basicInfo.addProperty(Util.d(""),quickPayId)
                }
                if(basicInfo.size() > 0)
                    json.add(Util.d(""),basicInfo)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            val data = json.toString()
            try {
                // A fresh AES key per request; it is kept to decrypt the response
                aseKey = SecurityUtil.randomAESKey()
                val enData = SecurityUtil.doubleEncrypt(data, aseKey, publicKey)
                // params must be non-null here. If doubleEncrypt throws either key exception,
                // nothing is added and the request carries only the base parameters.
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
            epayOrderResult = JsonUtil.fromJson(SecurityUtil.decryptByAES(results.asString, aseKey), EpayOrderResult::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
