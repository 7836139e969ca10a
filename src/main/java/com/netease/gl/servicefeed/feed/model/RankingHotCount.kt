/*
 * Wraps a single float hot count as a value that can travel through an Android Parcel or Java
 * serialization. Every overridden method except describeContents and newArray first asks
 * PatchProxy whether a loaded patch handles the call. If isSupported is true, it returns the
 * patch's result; otherwise it runs its own body. The parcel format is one float, written by
 * writeToParcel and read back by the secondary constructor through CREATOR.
 */
package com.netease.gl.servicefeed.feed.model

import android.os.Parcel
import android.os.Parcelable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util
import java.io.Serializable

data class RankingHotCount(
    val hotCount: Float
) : Parcelable, Serializable {
    /**
     * Reads exactly the one float that writeToParcel writes, so any added field must be written
     * and read in the same order.
     */
    constructor(parcel: Parcel) : this(parcel.readFloat()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // When a patch handles the write, nothing is written to the parcel here.
        if (PatchProxy.proxy(arrayOf(parcel, flags), this, changeQuickRedirect, false, 104899, arrayOf(Parcel::class.java, Int::class.java), Void.TYPE).isSupported) return
        parcel.writeFloat(hotCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 104902, emptyArray<Class<*>>(), String::class.java)
        return if (result.isSupported) {
            result.result as String
        } else Util.d("") + hotCount + ")"
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 104903, emptyArray<Class<*>>(), Int::class.java)
        return if (result.isSupported) {
            result.result as Int
        } else hotCount.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 104904, arrayOf(Any::class.java), Boolean::class.java)
        return if (result.isSupported) {
            result.result as Boolean
        } else when {
            this === other -> true
            // Float.compare makes NaN equal to NaN and 0.0 unequal to -0.0, unlike ==. hashCode
            // agrees with this because Float.hashCode uses the same bit pattern.
            other is RankingHotCount -> java.lang.Float.compare(hotCount, other.hotCount) == 0
            else -> false
        }
    }


    companion object CREATOR : Parcelable.Creator<RankingHotCount> {
        override fun createFromParcel(parcel: Parcel): RankingHotCount {
            val result = PatchProxy.proxy(arrayOf(parcel), this, changeQuickRedirect, false, 104905, arrayOf(Parcel::class.java), RankingHotCount::class.java)
            return if (result.isSupported) {
                result.result as RankingHotCount
            } else RankingHotCount(parcel)
        }

        override fun newArray(size: Int): Array<RankingHotCount?> {
            return arrayOfNulls(size)
        }

        // Robust hot-patch redirect; null unless a patch is loaded
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
