/*
 * Gson model of one opening of a square red packet: when it was opened, the amount, a uid and a
 * luckiest flag, each bound to its JSON key by @SerializedName. Keys missing from the JSON leave
 * the defaults of 0, null or false.
 */
package com.netease.gl.servicefeed.feed.model.redpacket

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class SquarePacketOpenRecord {

    @SerializedName("openTime")
    var openTime : Long = 0

    @SerializedName("amount")
    var amount : Long = 0

    @SerializedName("uid")
    var uid : String? = null

    @SerializedName("luckiest")
    var luckiest : Boolean = false

    companion object {
        // Hot-patch redirect slot used by Robust
        @JvmField
        var changeQuickRedirect : ChangeQuickRedirect? = null

        val LIST_TYPE_TOKEN : TypeToken<List<SquarePacketOpenRecord>> = object : TypeToken<List<SquarePacketOpenRecord>>() {}
            @Suppress("UNCHECKED_CAST")
            get() {
                val result : PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 105175, arrayOfNulls<Class<*>?>(0), TypeToken::class.java)
                // If a Robust patch handles this getter, its token is returned. Otherwise the
                // token built once at class load is returned; its anonymous subclass keeps
                // List<SquarePacketOpenRecord> so Gson can parse a JSON array.
                return if (result.isSupported) result.result as TypeToken<List<SquarePacketOpenRecord>> else field
            }
    }
}
