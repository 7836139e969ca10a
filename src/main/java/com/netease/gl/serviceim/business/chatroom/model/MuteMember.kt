/*
 * Extends a chatroom member with mute details: a scope string, a remaining-time value accepted
 * under either JSON key, and a muted flag. For Parcelable support, writeToParcel writes uid,
 * scope, leftTimestamp and muted in that order and the Parcel constructor reads them back in the
 * same order, so the two must change together. scopeSet and isServerScope set and test scope
 * against strings from Util.d. The CREATOR companion also caches a TypeToken for Gson lists of
 * this class.
 */
package com.netease.gl.serviceim.business.chatroom.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util

/**
 * Only uid is forwarded to ChatroomMember; the other superclass arguments are passed as null.
 */
class MuteMember(
    uid: String? = null,
    scope: String? = null,
    @field:SerializedName(value = "leftTimestamp", alternate = arrayOf("remainingMuteTime"))
    var leftTimestamp: Long? = null,
    var muted: Boolean = false
) : ChatroomMember(null, null, null, uid, null) {

    var scope: String? = scope

    /**
     * Reads the values in write order. leftTimestamp is never null after unparcelling, because a
     * null value was written as 0 and comes back as 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readByte() != 0.toByte()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val changeQuickRedirect2 = changeQuickRedirect
        val clsArr2: Array<Class<*>> = arrayOf(Parcel::class.java, Int::class.java)
        val clsType2 = Void.TYPE
        if (PatchProxy.proxy(arrayOf(parcel, flags), this, changeQuickRedirect2, false, 113340, clsArr2, clsType2).isSupported) {
            return
        }
        // Only these four values are written, so no ChatroomMember field other than uid travels
        // through the parcel.
        parcel.writeString(uid)
        parcel.writeString(scope)
        // A null timestamp is written as 0.
        parcel.writeLong(leftTimestamp ?:0)
        parcel.writeByte(if (muted) 1 else 0)
    }

    fun isServerScope(): Boolean {
        val changeQuickRedirect2 = changeQuickRedirect
        val clsArr2: Array<Class<*>> = arrayOf()
        val clsType2 = Boolean::class.java
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect2, false, 113341, clsArr2, clsType2)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        // Uses ==, so a null scope gives false.
        return scope == Util.d("")
    }

    /**
     * 禁言范围设置
     * true 为全服禁言
     */
    fun scopeSet(isServer: Boolean) {
        // Overwrites any scope that came from JSON or a parcel.
        scope = if (isServer) Util.d("") else Util.d("")
    }

    /**
     * The companion is named CREATOR so that Android's Parcelable lookup finds it as the static
     * CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<MuteMember> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private val LIST_TYPE_TOKEN = object : TypeToken<List<MuteMember>>() {}

        @JvmStatic
        fun getLIST_TYPE_TOKEN(): TypeToken<List<MuteMember>> {
            val changeQuickRedirect2 = changeQuickRedirect
            val clsArr2: Array<Class<*>> = arrayOf()
            val clsType2 = TypeToken::class.java
            val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect2, false, 113343, clsArr2, clsType2)
            if (proxyResult.isSupported) {
                return proxyResult.result as TypeToken<List<MuteMember>>
            }
            return LIST_TYPE_TOKEN
        }

        override fun createFromParcel(parcel: Parcel): MuteMember {
            val changeQuickRedirect2 = changeQuickRedirect
            val clsArr2: Array<Class<*>> = arrayOf(Parcel::class.java)
            val clsType2 = MuteMember::class.java
            val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(parcel), this, changeQuickRedirect2, false, 113344, clsArr2, clsType2)
            if (proxyResult.isSupported) {
                return proxyResult.result as MuteMember
            }
            return MuteMember(parcel)
        }

        override fun newArray(size: Int): Array<MuteMember?> {
            // Unlike the other members, this does not go through PatchProxy.
            return arrayOfNulls(size)
        }
    }
}
