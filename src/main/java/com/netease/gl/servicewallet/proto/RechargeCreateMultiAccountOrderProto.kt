/*
 * Creates a recharge order spread over several accounts. packParams gathers the user identity,
 * type, app key and per-account recharge points into one JSON object. It then encrypts that object
 * with a fresh random AES key and the public key from GetEcardPublicKeyProto, and sends only the
 * ciphertext. The AES key stays in aseKey so that unpackResults can decrypt the reply string and
 * read the order id and prices. packParams must therefore run on the same instance before
 * unpackResults.
 */
package com.netease.gl.servicewallet.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.netease.gl.glbase.util.string.StringUtil
import com.netease.gl.servicenet.proto.GLRechargeProto
import com.netease.gl.servicewallet.entity.RechargePointData
import com.netease.gl.servicewallet.util.SecurityUtil
import com.netease.xcrash.Util
import java.security.InvalidKeyException
import java.security.spec.InvalidKeySpecException
import org.json.JSONException
import org.json.JSONObject

class RechargeCreateMultiAccountOrderProto(
    val urs: String
    , val ursId: String
    , val ursToken: String
    , private val type: Int       //custom type
    , private val appKey: String?      //app key
    , private val pointDataList: List<RechargePointData>? //recharge point list
    , private val bioToken: String?= null  //生物识别验证凭证
    , private val scene: String?= null  //调用场景

) : GLRechargeProto() {

    var billId: String? = null //订单号
    var price: String? = null //价格 元
    /**
     * Read with optLong, so a reply without this key gives 0, not null.
     */
    var priceFen: Long? = null //价格 分
    /**
     * Set in packParams and read in unpackResults; it stays null when no public key was available.
     */
    private var aseKey: String? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)

        val publicKey = GetEcardPublicKeyProto.getPublicKey()

        // With an empty public key, no encrypted parameter is added and the request carries only
        // the base parameters.
        if (!StringUtil.isEmpty(publicKey)) {
            val ret = JsonObject()
            try {
                ret.addProperty(Util.d(""), System.currentTimeMillis())
                ret.addProperty(Util.d(""), urs)
                ret.addProperty(Util.d(""), ursId)
                ret.addProperty(Util.d(""), ursToken)
                // Gson stores a null bioToken as a JSON null under the key, while a null scene is
                // sent as "".
                ret.addProperty(Util.d(""), bioToken)
                ret.addProperty(Util.d(""), scene ?: "")
                ret.addProperty(Util.d(""), type)
                ret.addProperty(Util.d(""), appKey)
                val retList = JsonArray()
                // A null pointDataList still yields an empty array under the list key below.
                pointDataList?.let {
                    for (data in it) {
                        val rdata = JsonObject()
                        rdata.addProperty(Util.d(""), data.urs)
                        rdata.addProperty(Util.d(""), data.amount)
                        rdata.addProperty(Util.d(""), data.firstLogin)
                        rdata.addProperty(Util.d(""), data.firstCharge)
                        retList.add(rdata)
                    }
                }
                ret.add(Util.d(""), retList)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            // This plaintext JSON is what gets encrypted; it never goes into params directly.
            val sEncryptkey = ret.toString()

            try {
                // 用随机AES密钥和公钥对参数做双重加密
                aseKey = SecurityUtil.randomAESKey()
                val encryptedData = SecurityUtil.doubleEncrypt(sEncryptkey, aseKey, publicKey)
                // params must be non-null here; a null params throws NullPointerException, which
                // the catch clauses below do not handle.
                params!!.addProperty(Util.d(""), encryptedData)
            } catch (e: InvalidKeySpecException) {
                e.printStackTrace()
            } catch (e: InvalidKeyException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The reply is one JSON string primitive holding the AES ciphertext, not an object.
     */
    override fun unpackResults(results: JsonPrimitive) {
        super.unpackResults(results)
        try {
            val encryptData = results.asString
            val decryptData = SecurityUtil.decryptByAES(encryptData, aseKey)
            val resultObject = JSONObject(decryptData)
            // optString returns "" for a missing key, so billId and price become "" rather than
            // null.
            billId = resultObject.optString(Util.d(""))
            price = resultObject.optString(Util.d(""))
            priceFen = resultObject.optLong(Util.d(""))
        } catch (e: Exception) {
            // Any decryption or parsing failure is printed, and billId, price and priceFen keep
            // their earlier values.
            e.printStackTrace()
        }
    }
}
