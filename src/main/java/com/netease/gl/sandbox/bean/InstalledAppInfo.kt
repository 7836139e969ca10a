/*
 * Carries an app's name, file size text and icon bytes across a Parcel, written and read back in
 * the same order. It overrides hashCode and toString so the icon array is handled by its contents,
 * not by its reference.
 */
package com.netease.gl.sandbox.bean

import android.os.Parcel
import android.os.Parcelable

data class InstalledAppInfo(
    val name: String?,
    val fileSize: String?,
    val icon: ByteArray?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.createByteArray()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(fileSize)
        parcel.writeByteArray(icon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InstalledAppInfo> {
        override fun createFromParcel(parcel: Parcel): InstalledAppInfo {
            return InstalledAppInfo(parcel)
        }

        override fun newArray(size: Int): Array<InstalledAppInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Mixes the three fields with a factor of 31, and a null field counts as 0. Example: with all
     * three fields null the result is 0. Icon arrays with equal bytes give equal hashes.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (fileSize?.hashCode() ?: 0)
        result = 31 * result + (icon?.contentHashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        // Prints the icon's bytes instead of the array's identity text.
        return "InstalledAppInfo(name=$name, fileSize=$fileSize, icon=${icon.contentToString()})"
    }
}
