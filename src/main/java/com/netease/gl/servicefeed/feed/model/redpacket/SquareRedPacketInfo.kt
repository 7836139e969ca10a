/*
 * Gson model of a square red packet's summary. It holds owner and role details, the packet and
 * square ids, total, opened and myAmount figures, counts, text, validity and transfer state. Each
 * field maps to a JSON key by @SerializedName and keeps its initializer when the key is absent.
 * The companion offers a list TypeToken that a Robust patch can override.
 */
package com.netease.gl.servicefeed.feed.model.redpacket

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import java.io.Serializable

/**
 * Serializable lets the object be written with Java serialization, since every field is a String,
 * Long or Boolean.
 */
class SquareRedPacketInfo : Serializable {

    @SerializedName("uid")
    var uid : String? = null

    @SerializedName("createTime")
    var createTime : Long = 0

    @SerializedName("cgid")
    var cgid : String? = null

    @SerializedName("server")
    var server : String? = null

    @SerializedName("serverName")
    var serverName : String? = null

    @SerializedName("roleId")
    var roleId : String? = null

    @SerializedName("roleIcon")
    var roleIcon : String? = null

    @SerializedName("roleNick")
    var roleNick : String? = null

    @SerializedName("id")
    var id : String? = null

    @SerializedName("appKey")
    var appKey : String? = null

    @SerializedName("myAmount")
    var myAmount : Long = 0

    @SerializedName("packetType")
    var packetType : String? = null

    @SerializedName("openQuantity")
    var openQuantity : Long = 0

    @SerializedName("openAmount")
    var openAmount : Long = 0

    @SerializedName("amount")
    var amount : Long = 0

    @SerializedName("squareId")
    var squareId : String? = null

    /**
     * Unlike the other Long fields this one is nullable, so a missing endTime stays null rather
     * than reading as 0.
     */
    @SerializedName("endTime")
    var endTime : Long? = null

    @SerializedName("quantity")
    var quantity : Long = 0

    @SerializedName("amountType")
    var amountType : String? = null

    @SerializedName("text")
    var text : String? = null

    @SerializedName("packetValidityRemain")
    var packetValidityRemain : Long = 0

    @SerializedName("transferred")
    var transferred : Boolean = false

    companion object {
        // Hot-patch redirect slot used by Robust
        @JvmField
        var changeQuickRedirect : ChangeQuickRedirect? = null

        val LIST_TYPE_TOKEN : TypeToken<List<SquareRedPacketInfo>> = object : TypeToken<List<SquareRedPacketInfo>>() {}
            @Suppress("UNCHECKED_CAST")
            get() {
                // This uses the same Robust hook as SquarePacketOpenRecord. A patch may supply the
                // token; otherwise the stored token for List<SquareRedPacketInfo> is returned.
                val result : PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 105176, arrayOfNulls<Class<*>?>(0), TypeToken::class.java)
                return if (result.isSupported) result.result as TypeToken<List<SquareRedPacketInfo>> else field
            }
    }
}
