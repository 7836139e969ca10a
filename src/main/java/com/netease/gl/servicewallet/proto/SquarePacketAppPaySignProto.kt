/*
 * Builds a red-packet pay-sign request for a square and reads back the signed payment data. The
 * base proto drives the exchange: packParams fills the request JSON after super adds its own
 * fields, and unpackResults copies two response strings into aliPayData. Callers should read
 * aliPayData only after results have been unpacked.
 */
package com.netease.gl.servicewallet.proto

import android.text.TextUtils
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLRedPacketProto
import com.netease.gl.servicewallet.entity.AliPayOrderData
import com.netease.xcrash.Util

class SquarePacketAppPaySignProto(
    private val squareId: String?,
    private val appKey: String?,
    private val roleId: String?,
    private val server: String?,
    private val amount: String?,
    private val quantity: Int,
    private val text: String?,
    private val cgid: String?,
) : GLRedPacketProto() {

    companion object {
        const val AMOUNT_TYPE_ALIPAY_C2C_CASH = ""

        const val PACKET_TYPE_RANDOM = ""
    }

    /**
     * Stays null until unpackResults succeeds, and only this class can set it.
     */
    var aliPayData: AliPayOrderData? = null
        private set

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        if (params != null) {
            params.addProperty(Util.d(""), amount)
            params.addProperty(Util.d(""), Util.d(""))
            params.addProperty(Util.d(""), Util.d(""))
            // Quantity goes out as a JSON number, while amount is sent as the string it was given.
            params.addProperty(Util.d(""), quantity)
            // A null identifier is sent as an empty string, so each of these four keys is present
            // even without a value.
            params.addProperty(Util.d(""), squareId ?: "")
            params.addProperty(Util.d(""), appKey ?: "")
            params.addProperty(Util.d(""), roleId ?: "")
            params.addProperty(Util.d(""), server ?: "")
            // The text key is left out entirely when text is null or empty.
            if (!TextUtils.isEmpty(text)) {
                params.addProperty(Util.d(""), text)
            }
            try {
                // A non-numeric cgid such as "12a" makes toLong throw NumberFormatException. The
                // catch then drops only this key, since it is the last one added.
                if (!TextUtils.isEmpty(cgid)) {
                    params.addProperty(Util.d(""), cgid?.toLong())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        try {
            // A fresh object is assigned only after both reads, so if a read throws, the earlier
            // value is kept.
            val aliPayData = AliPayOrderData()
            aliPayData.paySignData = JsonUtil.getString(results, Util.d(""))
            aliPayData.bizOrderId = JsonUtil.getString(results, Util.d(""))
            this.aliPayData = aliPayData
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
