/*
 * Holds a name and profile type pair that is passed between components as a Parcelable and,
 * through NotificationListConverter, stored by Room as JSON. Both fields are nullable, and the
 * constructor defaults them to empty strings.
 */
package com.netease.gl.serviceim.business.functionservice

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * profileType is declared in the primary constructor together with its JSON key, while name is a
 * separate property that is initialized from its parameter.
 */
class ServiceNotification(name: String? = "", @SerializedName("profileType")
var profileType: String? = "") : Parcelable {
    @SerializedName("name")
    var name: String? = name

    companion object CREATOR : Parcelable.Creator<ServiceNotification> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun createFromParcel(parcel: Parcel): ServiceNotification {
            return PatchProxy.proxy(arrayOf<Any>(parcel), this, changeQuickRedirect, false, 113545,
                    arrayOf<Class<*>>(Parcel::class.java), ServiceNotification::class.java).run { if (isSupported) this.result as ServiceNotification else ServiceNotification(parcel) }
        }

        override fun newArray(size: Int): Array<ServiceNotification?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads name and then profileType, the same order writeToParcel writes them; either value may
     * come back as null.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun describeContents(): Int = 0

    /**
     * The whole write is skipped when the proxy reports isSupported.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (!PatchProxy.proxy(arrayOf<Any>(parcel, flags), this, changeQuickRedirect, false, 113544,
                arrayOf<Class<*>?>(Parcel::class.java, Int::class.javaPrimitiveType), Void::class.javaPrimitiveType).isSupported) {
            parcel.writeString(name)
            parcel.writeString(profileType)
        }
    }
}
