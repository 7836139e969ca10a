/*
 * Pairs a QR-code import config with the list of images the user imported, and makes the pair
 * parcelable and serializable. writeIntoImportConfig copies image urls into the config's image
 * slots by matching index. It changes the slot objects in place and hands back the same config
 * instance. The Parcel constructor reads the config first and then the image list, the same order
 * writeToParcel uses.
 */
package com.netease.gl.servicefeed.feed.model

import android.os.Parcel
import android.os.Parcelable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util
import java.io.Serializable

data class ImportQrCodeDraftInfo(
    val importConfig: ImportQrCodeConfig?,
    val importImageList: MutableList<ImportQrCodeImageInfo>?
) : Parcelable, Serializable {
    /**
     * readParcelable is given ImportQrCodeConfig's class loader so the nested config can be
     * rebuilt. A null config written earlier comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(ImportQrCodeConfig::class.java.classLoader),
        parcel.createTypedArrayList(ImportQrCodeImageInfo.CREATOR)
    )

    /*填充图片列表数据*/
    fun writeIntoImportConfig(): ImportQrCodeConfig? {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            104744,
            arrayOf<Class<*>>(),
            ImportQrCodeConfig::class.java
        )
        if (result.isSupported) {
            return result.result as ImportQrCodeConfig?
        }
        // If importConfig or its imgList is null, nothing changes and importConfig is returned as
        // is, possibly null.
        val source = importConfig
        if (source != null) {
            val shelvesList = source.imgList
            if (shelvesList != null) {
                // each image slot takes the url of the imported image with the same index
                shelvesList.forEachIndexed { index, it ->
                    val info = importImageList?.find { it.index == index }
                    it.url = info?.url
                }
            }
        }
        // The returned object is the same config that was just changed, not a copy. Anyone else
        // holding it sees the new urls.
        return importConfig
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(parcel, Integer.valueOf(flags)),
                this,
                changeQuickRedirect,
                false,
                104743,
                arrayOf(Parcel::class.java, Integer.TYPE),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // writeParcelable records the config's class along with its content, which lets
        // readParcelable in the constructor rebuild it. It must come before the image list.
        parcel.writeParcelable(importConfig, flags)
        parcel.writeTypedList(importImageList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImportQrCodeDraftInfo> {
        // Robust hot-fix redirect
        @kotlin.jvm.JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun createFromParcel(parcel: Parcel): ImportQrCodeDraftInfo {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(parcel), this, changeQuickRedirect, false, 104750, arrayOf<Class<*>>(Parcel::class.java), ImportQrCodeDraftInfo::class.java)
            if (result.isSupported) {
                return result.result as ImportQrCodeDraftInfo
            }
            return ImportQrCodeDraftInfo(parcel)
        }

        override fun newArray(size: Int): Array<ImportQrCodeDraftInfo?> {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(Integer.valueOf(size)), this, changeQuickRedirect, false, 104752, arrayOf<Class<*>>(Integer.TYPE), Array<Any>::class.java)
            if (result.isSupported) {
                @Suppress("UNCHECKED_CAST")
                return result.result as Array<ImportQrCodeDraftInfo?>
            }
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            104747,
            arrayOf<Class<*>>(),
            String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }
        return Util.d("") + importConfig + Util.d("") + importImageList + ")"
    }

    override fun hashCode(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            104748,
            arrayOf<Class<*>>(),
            Int::class.java
        )
        if (result.isSupported) {
            return result.result as Int
        }
        // The config's hash is scaled by 31 and the list's hash is added, with null counted as 0.
        // For example, a null config and a null list give 0.
        return (importConfig?.hashCode() ?: 0) * 31 + (importImageList?.hashCode() ?: 0)
    }

    override fun equals(other: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(other),
            this,
            changeQuickRedirect,
            false,
            104749,
            arrayOf<Class<*>>(Any::class.java),
            java.lang.Boolean.TYPE
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this === other) {
            return true
        }
        if (other !is ImportQrCodeDraftInfo) {
            return false
        }
        // Equality relies on ImportQrCodeConfig.equals and on element-by-element list equality.
        return !((importConfig != other.importConfig) || (importImageList != other.importImageList))
    }
}
