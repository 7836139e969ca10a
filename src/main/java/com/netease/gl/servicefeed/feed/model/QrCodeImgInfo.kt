/*
 * Describes a QR-code image by name, button text and a mutable URL, and can be passed by Java
 * serialization or Android Parcel. The Parcel constructor reads the three strings in the order
 * writeToParcel writes them, and CREATOR builds instances through that constructor. hashCode,
 * toString, writeToParcel and createFromParcel first let a Robust patch in changeQuickRedirect
 * handle the call, while equals does not consult PatchProxy.
 */
package com.netease.gl.servicefeed.feed.model

import android.os.Parcel
import android.os.Parcelable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util
import java.io.Serializable

data class QrCodeImgInfo(
        val imgName: String?,
        val imgBtn: String?,
        var url: String? = null
) : Serializable, Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    /**
     * Equality is identity: two separate instances with identical fields are not equal, for
     * example when used as map keys.
     */
    override fun equals(other: Any?): Boolean = this === other

    override fun hashCode(): Int = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 104835, arrayOf(), Int::class.java).let{
        if (it.isSupported) {
            return@let it.result as Int
        } else {
            // A null imgName, imgBtn or url each contributes 0, so an all-null instance hashes to
            // 0. Because url is a var, the hash changes whenever url is reassigned.
            return@let ((imgName.hashCode() * 31 + imgBtn.hashCode()) * 31 + (url?.hashCode()
                    ?: 0)).hashCode()
        }
    }

    override fun toString(): String = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 104839, arrayOf(), String::class.java).let{
        if (it.isSupported) {
            return@let it.result as String
        } else {
            return@let Util.d("") + imgName.toString() + Util.d("") + imgBtn.toString() + Util.d("") + url.toString() + ")"
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (!PatchProxy.proxy(arrayOf(parcel, Integer.valueOf(flags)), this, changeQuickRedirect, false, 104836, arrayOf(Parcel::class.java, Integer.TYPE), Void.TYPE).isSupported) {
            parcel.writeString(imgName)
            parcel.writeString(imgBtn)
            parcel.writeString(url)
        }
    }

    companion object CREATOR : Parcelable.Creator<QrCodeImgInfo> {

        override fun createFromParcel(parcel: Parcel): QrCodeImgInfo = PatchProxy.proxy(arrayOf(parcel), this, changeQuickRedirect, false, 104840, arrayOf(Parcel::class.java), QrCodeImgInfo::class.java).let{
            if (it.isSupported) {
                return@let it.result as QrCodeImgInfo
            } else {
                return@let QrCodeImgInfo(parcel)
            }
        }

        override fun newArray(size: Int): Array<QrCodeImgInfo?> = arrayOfNulls(size)

        // Set by the Robust hotfix runtime to redirect patched methods.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
