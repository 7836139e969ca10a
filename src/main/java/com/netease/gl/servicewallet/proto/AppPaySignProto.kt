/*
 * Builds a red-packet payment-sign request and turns the reply into an AliPayOrderData. packParams
 * always writes the amount, the quantity and fixed values from Util.d, and writes each optional
 * field only when it is non-empty. unpackResults reads two strings from the reply into aliPayData,
 * which callers read after the reply is unpacked.
 */
package com.netease.gl.servicewallet.proto

import android.text.TextUtils
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLRedPacketProto
import com.netease.gl.servicewallet.entity.AliPayOrderData
import com.netease.xcrash.Util

class AppPaySignProto @JvmOverloads constructor(
    private val amount: String
    , private val cgid: String?
    , private val cover: String
    , private val quantity: Int
    , private val text: String
    , private val serverId: String? = null
    , private val channelId: String? = null
    , private val squareId: String? = null
) : GLRedPacketProto() {
    companion object {
        const val PACKET_TYPE_RANDOM = "RANDOM"
        const val AMOUNT_TYPE_ALIPAY_C2C_CASH = "ALIPAY_C2C_CASH"
    }

    var aliPayData: AliPayOrderData? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.let {
            it.addProperty(Util.d(""), amount)
            // Both key and value come from Util.d, so this entry is the same for every request
            // whatever the constructor arguments.
            it.addProperty(Util.d(""), Util.d(""))
            try {
                // cgid is sent as a number; a value such as "12a" makes toLong throw, the
                // exception is printed, and packing goes on without this field.
                if (!TextUtils.isEmpty(cgid)) {
                    it.addProperty(Util.d(""), cgid?.toLong())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // An empty cover or text leaves the key out instead of sending an empty string.
            if (!TextUtils.isEmpty(cover)) {
                it.addProperty(Util.d(""), cover)
            }
            // Another fixed entry, independent of the constructor arguments.
            it.addProperty(Util.d(""), Util.d(""))
            it.addProperty(Util.d(""), quantity)
            if (!TextUtils.isEmpty(text)) {
                it.addProperty(Util.d(""), text)
            }
            // TextUtils.isEmpty treats null and "" alike, so the null defaults add no key at all.
            if (!TextUtils.isEmpty(serverId)) {
                it.addProperty(Util.d(""), serverId)
            }
            if (!TextUtils.isEmpty(channelId)) {
                it.addProperty(Util.d(""), channelId)
            }
            if (!TextUtils.isEmpty(squareId)) {
                it.addProperty(Util.d(""), squareId)
            }
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        try {
            // aliPayData is replaced with a new object on each unpack, before either string is
            // read from the reply.
            aliPayData = AliPayOrderData()
            aliPayData!!.paySignData = JsonUtil.getString(results, Util.d(""))
            aliPayData!!.bizOrderId = JsonUtil.getString(results, Util.d(""))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
