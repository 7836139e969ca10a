/*
 * A custom chat attachment describing a red packet by its id, title, packet type, amount type and
 * a state taken from the STATE_ constants. packData and parseData move these five fields to and
 * from JSON properties. getPushContent builds push text from a prefix and the title, and
 * currentSupport decides whether this packet's types are ones the client handles.
 */
package com.netease.gl.serviceim.business.pay.attach

import android.text.TextUtils
import com.google.gson.JsonObject
import com.netease.gl.coreim.chat.common.attach.CustomAttachment
import com.netease.gl.glbase.util.JsonUtil
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util

class RedPacketAttachment: CustomAttachment(Util.d("")) {
    companion object {
        /**
         * currentSupport checks membership with contains, so amountType must equal one of these
         * entries exactly.
         */
        private val SUPPORT_RED_PACKET_LIST = arrayListOf<String>(
          StringDecrept.de(""), StringDecrept.de("")
        )

        const val Packet_Type_IDENTICAL = "IDENTICAL"
        const val Packet_Type_EXCLUSIVE = "EXCLUSIVE"
        const val Packet_Type_RANDOM = "RANDOM"

        const val Amount_Type_GOD_COIN = ""
        const val Amount_Type_ALIPAY_C2C_CASH = "ALIPAY_C2C_CASH"
        const val Amount_Type_GOD_LIKE_SUPER_COIN = "GOD_LIKE_SUPER_COIN"

        /**
         * Values held in state. parseData passes 0, which is STATE_INIT, as the default when
         * reading it.
         */
        const val STATE_INIT = 0
        const val STATE_TOOK = 1
        const val STATE_FINISH = 2
        const val STATE_OUT_OF_DATE = 3
    }

    var id: String? = null
    var title: String? = null
    var packetType: String? = null
    var amountType: String? = null
    var state: Int = 0

    /**
     * A null title is appended by string concatenation as the text "null".
     */
    override fun getPushContent(): String {
        return Util.d("") + title
    }

    override fun packData(): JsonObject {
        val data = JsonObject()
        data.addProperty(Util.d(""), id)
        data.addProperty(Util.d(""), title)
        data.addProperty(Util.d(""), packetType)
        data.addProperty(Util.d(""), amountType)
        data.addProperty(Util.d(""), state)
        return data
    }

    override fun parseData(data: JsonObject?) {
        // With null data, every field keeps its previous value instead of being cleared.
        if (data != null) {
            id = JsonUtil.getString(data, Util.d(""))
            title = JsonUtil.getString(data, Util.d(""))
            packetType = JsonUtil.getString(data, Util.d(""))
            amountType = JsonUtil.getString(data, Util.d(""))
            state = JsonUtil.getInt(data, Util.d(""), 0)
        }
    }

    /**
     * True only when packetType matches the expected type string, compared null-safely by
     * TextUtils.equals, and amountType is in SUPPORT_RED_PACKET_LIST.
     */
    fun currentSupport(): Boolean {
        return TextUtils.equals(this.packetType, Util.d("")) && SUPPORT_RED_PACKET_LIST.contains(
            amountType
        )
    }
}
