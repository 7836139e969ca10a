/*
 * Carries one imported QR-code image entry (optional index, image URI, URL and error tip) that can
 * travel by Java serialization or by Android Parcel. writeToParcel and the Parcel constructor must
 * handle the four fields in the same order, and CREATOR rebuilds instances through that
 * constructor. Every override except describeContents and newArray first offers the call to
 * Robust's PatchProxy with changeQuickRedirect, and runs its own body only when no patch claims
 * it.
 */
package com.netease.gl.servicefeed.feed.model

import android.os.Parcel
import android.os.Parcelable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util
import java.io.Serializable

data class ImportQrCodeImageInfo(
        val index: Int?,
        val imageUri: String?,
        val url: String?,
        val errorTip: String? = null
) : Serializable, Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them. index uses readValue, so a written
     * null comes back as null, and the safe cast also gives null if the stored value is not an
     * Int.
     */
    constructor(parcel: Parcel) : this(
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun equals(other: Any?): Boolean = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 104758, arrayOf(Any::class.java), Boolean::class.java).let {
        if(it.isSupported) {
            return@let it.result as Boolean
        } else if (this === other) {
            return@let true
        } else if (other !is ImportQrCodeImageInfo) {
            return@let false
        } else {
            // Compares all four fields, so two entries that differ only in errorTip are unequal.
            return@let index == other.index && imageUri == other.imageUri && url == other.url && errorTip == other.errorTip
        }
    }

    override fun hashCode(): Int = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 104757, arrayOf(), Int::class.java).let{
        if (it.isSupported) {
            return@let it.result as Int
        } else {
            // Null fields hash to 0. For example, index 1 with the other three null gives
            // ((1*31+0)*31+0)*31+0 = 29791, and the outer hashCode on an Int returns that same
            // value.
            return@let (((index.hashCode() * 31 + imageUri.hashCode()) * 31 + url.hashCode()) * 31 + (errorTip?.hashCode()
                    ?: 0)).hashCode()
        }
    }

    override fun toString(): String = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 104756, arrayOf(), String::class.java).let{
        if(it.isSupported) {
            return@let it.result as String
        } else {
            return@let Util.d("") + index.toString() + Util.d("") + imageUri.toString() + Util.d("") + url.toString() + Util.d("") + errorTip.toString() + ")"
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // When a patch handles the write, nothing is written here, so the patch must write the
        // fields in the order the constructor reads them.
        if (!PatchProxy.proxy(arrayOf(parcel, Integer.valueOf(flags)), this, changeQuickRedirect, false, 104753, arrayOf(Parcel::class.java, Integer.TYPE), Void.TYPE).isSupported) {
            parcel.writeValue(index)
            parcel.writeString(imageUri)
            parcel.writeString(url)
            parcel.writeString(errorTip)
        }
    }

    companion object CREATOR : Parcelable.Creator<ImportQrCodeImageInfo> {

        override fun createFromParcel(parcel: Parcel): ImportQrCodeImageInfo = PatchProxy.proxy(arrayOf(parcel), this, changeQuickRedirect, false, 104759, arrayOf(Parcel::class.java), ImportQrCodeImageInfo::class.java).let{
            if (it.isSupported) {
                return@let it.result as ImportQrCodeImageInfo
            } else {
                return@let ImportQrCodeImageInfo(parcel)
            }
        }

        override fun newArray(size: Int): Array<ImportQrCodeImageInfo?> = arrayOfNulls(size)

        // Set by the Robust hotfix runtime to redirect patched methods.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
