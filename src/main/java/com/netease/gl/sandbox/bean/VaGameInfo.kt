/*
 * Carries one game's identity, display data and optional sandbox config across process boundaries
 * as a Parcelable. writeToParcel writes the fields in declaration order. The Parcel constructor,
 * called through CREATOR, reads them back in that same order, and callers use the result as an
 * immutable record whose sandBoxConfig can still be replaced.
 */
package com.netease.gl.sandbox.bean

import android.os.Parcel
import android.os.Parcelable

import com.netease.gl.serviceconfig.game.GameInfoEntity

data class VaGameInfo(
    val appKey: String?,
    val name: String?,
    val icon: String?,
    val squareId: String?,//圈子ID
    val mainActivity :String?,
    var sandBoxConfig : GameInfoEntity.SandBoxConfig? = null,
    val u5MiniClientVersion: String?,
    val u5MIniClientScheme: String?,
):Parcelable {
    /**
     * Reads must stay in exactly the order writeToParcel writes, because Parcel has no field
     * names; moving one read shifts every later field into the wrong property.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(VaGameInfo::class.java.classLoader),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appKey)
        parcel.writeString(name)
        parcel.writeString(icon)
        parcel.writeString(squareId)
        parcel.writeString(mainActivity)
        // A null sandBoxConfig is written as a null marker, and readParcelable returns null for
        // it, so the property stays null after the round trip.
        parcel.writeParcelable(sandBoxConfig, flags)
        parcel.writeString(u5MiniClientVersion)
        parcel.writeString(u5MIniClientScheme)
    }

    override fun describeContents(): Int {
        // Returning 0 declares that no file descriptors or other special objects are flattened
        // into the parcel.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VaGameInfo> {
        override fun createFromParcel(parcel: Parcel): VaGameInfo {
            return VaGameInfo(parcel)
        }

        override fun newArray(size: Int): Array<VaGameInfo?> {
            return arrayOfNulls(size)
        }
    }
}
