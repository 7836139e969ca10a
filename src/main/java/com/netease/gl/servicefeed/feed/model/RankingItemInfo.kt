/*
 * Holds one ranking entry's display and link data and carries it between Android components as a
 * Parcelable, with Serializable as a second route. writeToParcel writes the fields in constructor
 * order, and the secondary constructor reads them back in that same order, so both must change
 * together. Each public method first asks PatchProxy.proxy whether something else handles the
 * call, and runs its own logic only when the result's isSupported is false. The CREATOR companion
 * also holds the changeQuickRedirect field that these calls share.
 */
package com.netease.gl.servicefeed.feed.model

import android.os.Parcel
import android.os.Parcelable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util
import java.io.Serializable

data class RankingItemInfo(
    val active: Boolean?,
    val banner: String?,
    val cornerMark: List<String>?,
    val icon: String?,
    val id: String?,
    val itemConfigType: String?,
    val rankingId: String?,
    val feedId: String?,
    val link: String?,
    val rankingType: String?,
    val showTagList: List<String>?,
    val squareId: String?,
    val text: String?,
    val textShow: String?,
    val title: String?,
    val topicName: String?,
    val tab: RankingItemTab?,
    val themeColor: String?,
    val themeColorExt: String?,
    val themeImage: String?,
    val createType: String?
) : Parcelable, Serializable {

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a missing or swapped read
     * shifts every later field. active comes back as a non-null Boolean: a null active is written
     * as 0 and read back as false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(RankingItemTab::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A hot-fix patch may take over serialization entirely
        if (PatchProxy.proxy(arrayOf(parcel, flags),

            this,changeQuickRedirect,false,104908, arrayOf(Parcel::class.java, Integer.TYPE),
            Void.TYPE).isSupported) {
            return
        }
        // Null and false both become byte 0, so only true keeps its value across parceling.
        parcel.writeByte(if (active == true) 1 else 0)
        parcel.writeString(banner)
        parcel.writeStringList(cornerMark)
        parcel.writeString(icon)
        parcel.writeString(id)
        parcel.writeString(itemConfigType)
        parcel.writeString(rankingId)
        parcel.writeString(feedId)
        parcel.writeString(link)
        parcel.writeString(rankingType)
        parcel.writeStringList(showTagList)
        parcel.writeString(squareId)
        parcel.writeString(text)
        parcel.writeString(textShow)
        parcel.writeString(title)
        parcel.writeString(topicName)
        // writeParcelable also records tab's class name, which lets the reader rebuild it through
        // RankingItemTab's class loader.
        parcel.writeParcelable(tab, flags)
        parcel.writeString(themeColor)
        parcel.writeString(themeColorExt)
        parcel.writeString(themeImage)
        parcel.writeString(createType)
    }

    /**
     * The contents hold no file descriptors, so no special flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    fun isExcellent(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(

            arrayOf(), this,changeQuickRedirect,false,104910, arrayOf(), Boolean::class.java
        )
        // When no patch handles the call, this compares textShow with the string from Util.d. It
        // uses equality rather than a member call, so a null textShow doesn't throw.
        return if (result.isSupported) result.result as Boolean else textShow == Util.d("")
    }

    fun isUserCreate(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(

            arrayOf(), this,changeQuickRedirect,false,104909, arrayOf(), Boolean::class.java
        )
        // Uses the same fallback pattern as isExcellent, here comparing against createType.
        return if (result.isSupported) result.result as Boolean else Util.d("") == createType
    }

    companion object CREATOR : Parcelable.Creator<RankingItemInfo> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Builds the object through the parcel constructor unless a patch supplies it.
         */
        override fun createFromParcel(parcel: Parcel): RankingItemInfo {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(parcel),

             this,changeQuickRedirect,false,104916 , arrayOf(Parcel::class.java),

                    RankingItemInfo::class.java
            )
            return if (result.isSupported) result.result as RankingItemInfo else RankingItemInfo(parcel)
        }

        /**
         * Returns an all-null array for the framework to fill.
         */
        override fun newArray(size: Int): Array<RankingItemInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Because it is declared in the body, it is not parceled and not part of the data-class
     * equals, hashCode, copy or toString. It is null again after unparceling.
     */
    var schemeAnswerTabName: String? = null

}
