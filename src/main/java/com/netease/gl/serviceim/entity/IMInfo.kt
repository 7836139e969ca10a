/*
 * Parcelable carrier for a session id and session type, so the pair can pass through a Parcel.
 * writeToParcel writes the id and then the type. The Parcel constructor, reached through
 * CREATOR.createFromParcel, reads them back in that same order. Both writing and creating can be
 * taken over by a PatchProxy redirect.
 */
package com.netease.gl.serviceim.entity

import android.os.Parcel
import android.os.Parcelable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class IMInfo : Parcelable {
    var sessionId: String? = null
    var sessionType: Int = 0

    constructor(sessionId: String?, sessionType: Int) {
        this.sessionId = sessionId
        this.sessionType = sessionType
    }

    /**
     * Reads must follow the order of writeToParcel; swapping them would misread the parcel.
     */
    constructor(parcel: Parcel) {
        sessionId = parcel.readString()
        sessionType = parcel.readInt()
    }

    /**
     * Returns 0 because only a string and an int are written, with no special objects such as file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(parcel, Integer(flags)), this, 
          changeQuickRedirect, false, 114186, arrayOf<Class<*>>(Parcel::class.java, Integer.TYPE), Void.TYPE).isSupported) return
        parcel.writeString(sessionId)
        parcel.writeInt(sessionType)
    }

    /**
     * Named CREATOR so Android's Parcelable machinery finds it as the static CREATOR field when
     * unparcelling IMInfo.
     */
    public companion object CREATOR : Parcelable.Creator<IMInfo> {
        // Robust hot-patch redirect
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null

        public override fun createFromParcel(parcel: Parcel): IMInfo {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(parcel), this, 
              changeQuickRedirect, false, 114187, arrayOf<Class<*>>(Parcel::class.java), IMInfo::class.java)
            if (result.isSupported) {
            return result.result as IMInfo
          } else {
            return IMInfo(parcel)
          }
        
        }

        /**
         * Every slot starts as null until the caller fills it.
         */
        public override fun newArray(size: Int): Array<IMInfo?> {
            return arrayOfNulls(size)
        }
    }

}
