/*
 * A value type for the QR-code import setup: an on/off flag, nine optional texts and an optional
 * mutable list of image slots. It can travel through an Android Parcel or Java serialization.
 * Every override first offers the call to the Robust PatchProxy with the companion's
 * changeQuickRedirect, and runs its own body only when no patch claims the call. The Parcel
 * constructor and writeToParcel must keep the same field order, or values land in the wrong
 * properties.
 */
package com.netease.gl.servicefeed.feed.model

import android.os.Parcel
import android.os.Parcelable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util
import java.io.Serializable

data class ImportQrCodeConfig(
    val open: Boolean,
    val title: String?,
    val subTitle: String?,
    val imgExample: String?,
    val postFeedTip: String?,
    val feedDetailTip: String?,
    val recognitionAlertTitle: String?,
    val recognitionAlertSubTitle: String?,
    val popoTip: String?,
    val imgList: MutableList<QrCodeImgInfo>?
) : Serializable, Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. Any nonzero byte becomes
     * true for open. createTypedArrayList gives null when a null list was written, so imgList
     * survives a round trip as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(QrCodeImgInfo.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // When an installed patch reports isSupported, it has already done the writing, so the
        // body is skipped.
        if (PatchProxy.proxy(
                arrayOf<Any?>(parcel, Integer.valueOf(flags)),
                this,
                changeQuickRedirect,
                false,
                104734,
                arrayOf(Parcel::class.java, Integer.TYPE),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The flag goes out as one byte, 1 or 0. The constructor reads that byte back as the first
        // value.
        parcel.writeByte(if (open) 1 else 0)
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(imgExample)
        parcel.writeString(postFeedTip)
        parcel.writeString(feedDetailTip)
        parcel.writeString(recognitionAlertTitle)
        parcel.writeString(recognitionAlertSubTitle)
        parcel.writeString(popoTip)
        // The list must stay last because the constructor's final read is createTypedArrayList.
        parcel.writeTypedList(imgList)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The object is named CREATOR, so the Parcelable machinery finds it as the static CREATOR
     * field. Its changeQuickRedirect is the one redirect read by the instance methods as well.
     */
    companion object CREATOR : Parcelable.Creator<ImportQrCodeConfig> {
        // Robust hot-fix redirect
        @kotlin.jvm.JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun createFromParcel(parcel: Parcel): ImportQrCodeConfig {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(parcel), this, changeQuickRedirect, false, 104740, arrayOf<Class<*>>(Parcel::class.java), ImportQrCodeConfig::class.java)
            if (result.isSupported) {
                return result.result as ImportQrCodeConfig
            }
            return ImportQrCodeConfig(parcel)
        }

        override fun newArray(size: Int): Array<ImportQrCodeConfig?> {
            // With no patch, this returns an array of nulls of the requested length, for example 3
            // gives [null, null, null].
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(Integer.valueOf(size)), this, changeQuickRedirect, false, 104742, arrayOf<Class<*>>(Integer.TYPE), Array<Any>::class.java)
            if (result.isSupported) {
                @Suppress("UNCHECKED_CAST")
                return result.result as Array<ImportQrCodeConfig?>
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
            104737,
            arrayOf<Class<*>>(),
            String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }
        // Each field value, in declaration order, is joined between Util.d pieces, and the text
        // ends with ")". Null texts and a null list print as "null".
        return Util.d("") + open + Util.d("") + title + Util.d("") + subTitle + Util.d("") + imgExample + Util.d("") + postFeedTip + Util.d("") + feedDetailTip + Util.d("") + recognitionAlertTitle + Util.d("") + recognitionAlertSubTitle + Util.d("") + popoTip + Util.d("") + imgList + ")"
    }

    override fun hashCode(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            104738,
            arrayOf<Class<*>>(),
            Int::class.java
        )
        if (result.isSupported) {
            return result.result as Int
        }
        // This follows the data-class scheme: start from open's hash, then for each later field
        // multiply the running value by 31 and add that field's hash, with null counted as 0. Int
        // arithmetic wraps on overflow. For example, open = true (1231) with every other field
        // null gives 1231 * 31^10, wrapped to 32 bits.
        var hashCode: Int = open.hashCode()
        val title: String? = this.title
        hashCode = (hashCode * 31 + (title?.hashCode() ?: 0)) * 31
        val subTitle: String? = this.subTitle
        var hash: Int = (hashCode + (subTitle?.hashCode() ?: 0)) * 31
        val imgExample: String? = this.imgExample
        var nextHash: Int = (hash + (imgExample?.hashCode() ?: 0)) * 31
        val postFeedTip: String? = this.postFeedTip
        hash = (nextHash + (postFeedTip?.hashCode() ?: 0)) * 31
        val feedDetailTip: String? = this.feedDetailTip
        nextHash = (hash + (feedDetailTip?.hashCode() ?: 0)) * 31
        val recognitionAlertTitle: String? = this.recognitionAlertTitle
        hash = (nextHash + (recognitionAlertTitle?.hashCode() ?: 0)) * 31
        val recognitionAlertSubTitle: String? = this.recognitionAlertSubTitle
        nextHash = (hash + (recognitionAlertSubTitle?.hashCode() ?: 0)) * 31
        val popoTip: String? = this.popoTip
        hash = (nextHash + (popoTip?.hashCode() ?: 0)) * 31
        return hash + (imgList?.hashCode() ?: 0)
    }

    override fun equals(other: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(other),
            this,
            changeQuickRedirect,
            false,
            104739,
            arrayOf<Class<*>>(Any::class.java),
            java.lang.Boolean.TYPE
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Two references to the same object are equal without comparing fields.
        if (this === other) {
            return true
        }
        if (other !is ImportQrCodeConfig) {
            return false
        }
        // All ten fields are compared with ==, so texts and imgList compare by content (the list
        // element by element). This matches the fields that hashCode mixes in.
        return !((open != other.open) || (title != other.title) || (subTitle != other.subTitle) || (imgExample != other.imgExample) || (postFeedTip != other.postFeedTip) || (feedDetailTip != other.feedDetailTip) || (recognitionAlertTitle != other.recognitionAlertTitle) || (recognitionAlertSubTitle != other.recognitionAlertSubTitle) || (popoTip != other.popoTip) || (imgList != other.imgList))
    }
}
