/*
 * Carries one music item's id, start and end times, type, url and name so it can be passed between
 * Android components as a Parcelable or stored with Java serialization. The parcel constructor and
 * writeToParcel must handle the fields in the same order, and the CREATOR companion is what
 * Android uses to rebuild instances from a parcel. Each Parcelable method with a PatchProxy call
 * first hands its arguments to PatchProxy.proxy and, when the result reports isSupported, uses
 * that result instead of running its own body.
 */
package com.netease.gl.servicefeed.feed.db.entity

import android.os.Parcel
import android.os.Parcelable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.Serializable

class FeedContentBodyMusicDto() : Serializable, Parcelable {
    var id: String? = null
    var endTime: Long = 0
    var startTime: Long = 0
    var type: String? = null
    var url: String? = null
    var name: String? = null

    /**
     * Reads fields in exactly the order writeToParcel writes them, with endTime before startTime;
     * reordering either side shifts every later read, so a long would be read where a string was
     * written.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        endTime = parcel.readLong()
        startTime = parcel.readLong()
        type = parcel.readString()
        url = parcel.readString()
        name = parcel.readString()
    }

    /**
     * Zero signals that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // When the patched path reports isSupported, the method returns without writing anything
        // to the parcel.
        if (PatchProxy.proxy(arrayOf<Any>(dest, Integer(flags)) as Array<Any?>, this, changeQuickRedirect, false, 103718, arrayOf(Parcel::class.java, Integer.TYPE) as Array<Class<*>?>, Void.TYPE).isSupported) return
        dest.writeString(id)

        dest.writeLong(endTime)
        dest.writeLong(startTime)
        dest.writeString(type)
        dest.writeString(url)
        dest.writeString(name)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to unparcel it.
     */
    companion object CREATOR : Parcelable.Creator<FeedContentBodyMusicDto> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        override fun createFromParcel(parcel: Parcel): FeedContentBodyMusicDto {
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(parcel) as Array<Any?>, this, changeQuickRedirect, false, 103719, arrayOf(Parcel::class.java) as Array<Class<*>?>, FeedContentBodyMusicDto::class.java)
            return (if (patchProxyResult.isSupported) patchProxyResult.result else FeedContentBodyMusicDto(parcel)) as FeedContentBodyMusicDto
        }

        override fun newArray(size: Int): Array<FeedContentBodyMusicDto?> {
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(Integer(size)) as Array<Any?>, this, changeQuickRedirect, false, 103721, arrayOf(Integer.TYPE) as Array<Class<*>?>, Array<Any>::class.java)
            // Without a patch the array holds only nulls of the requested size, for the caller to
            // fill.
            return if (patchProxyResult.isSupported) patchProxyResult.result as Array<FeedContentBodyMusicDto?> else arrayOfNulls(size)
        }
    }
}
