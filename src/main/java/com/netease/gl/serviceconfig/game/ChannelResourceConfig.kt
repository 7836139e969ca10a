/*
 * Holds two nullable channel strings, read from JSON by Gson and passed between Android components
 * by Parcel or Java serialization. The secondary constructor and writeToParcel must handle the
 * fields in the same order, replaceChannel then gameDownloadChannel. equals, hashCode and toString
 * are overridden by hand so each can be redirected by a patch through PatchProxy. The companion
 * object is the Parcelable CREATOR that rebuilds instances from a Parcel.
 */
package com.netease.gl.serviceconfig.game

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util
import java.io.Serializable

data class ChannelResourceConfig(
    @SerializedName("replaceChannel")
    val replaceChannel: String?,
    @SerializedName("gameDownloadChannel")
    val gameDownloadChannel: String?
) : Parcelable, Serializable {

    /**
     * Reads back in exactly the write order; a null written string reads back as null.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(
                parcel,
                flags
            ), this, changeQuickRedirect, false, 102581,
            arrayOf<Class<*>>(
                Parcel::class.java,
                Int::class.javaPrimitiveType!!
            ), Void.TYPE
        )
        if (result.isSupported) {
            return
        }
        // This order is the wire format the Parcel constructor depends on; swapping these lines
        // would swap the fields on read.
        parcel.writeString(replaceChannel)
        parcel.writeString(gameDownloadChannel)
    }

    override fun describeContents(): Int {
        // No file descriptors are carried, so no content flags are reported.
        return 0
    }

    override fun equals(other: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(
                other
            ), this, changeQuickRedirect, false, 102586,
            arrayOf<Class<*>>(
                Any::class.java
            ), Boolean::class.javaPrimitiveType!!
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // The identity check short-circuits comparison with itself before any field is read.
        if (this === other) {
            return true
        }
        return if (other is ChannelResourceConfig) {
            // Kotlin == on nullable strings treats two nulls as equal, so two instances with both
            // fields null compare equal.
            this.replaceChannel == other.replaceChannel && this.gameDownloadChannel == other.gameDownloadChannel
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        val patchResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf(), this, changeQuickRedirect, false, 102585,
            arrayOf(), Integer.TYPE!!
        )
        if (patchResult.isSupported) {
            return patchResult.result as Int
        }
        // A null field contributes 0. For example, with replaceChannel null and
        // gameDownloadChannel hashing to h, the result is 31*0+h = h, which keeps it consistent
        // with equals.
        var result = replaceChannel?.hashCode() ?: 0
        result = 31 * result + (gameDownloadChannel?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(), this, changeQuickRedirect,
            false,
            102584, arrayOf(), String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }
        // Each field is concatenated after a decoded label, and a null field appears as the text
        // null.
        return Util.decode("") + replaceChannel + Util.decode("") + gameDownloadChannel + ")"
    }

    /**
     * Naming the companion CREATOR exposes it as the static field the Parcelable mechanism looks
     * up when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<ChannelResourceConfig> {
        override fun createFromParcel(parcel: Parcel): ChannelResourceConfig {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf(parcel),
                this,
                changeQuickRedirect,
                false,
                102587,
                arrayOf(Parcel::class.java),
                ChannelResourceConfig::class.java
            )
            if (result.isSupported) {
                return result.result as ChannelResourceConfig
            }

            return ChannelResourceConfig(parcel)
        }

        override fun newArray(size: Int): Array<ChannelResourceConfig?> {
            // Returns a null-filled array of the requested size, for the framework to fill in.
            return arrayOfNulls(size)
        }

        // Robust hot-fix hook; when a patch is loaded, calls are dispatched to it.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
