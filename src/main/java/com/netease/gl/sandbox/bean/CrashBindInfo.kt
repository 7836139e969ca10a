/*
 * Carries a uid, a channel, a device id and a string map of properties across a Parcel. Fields are
 * written in a fixed order and read back in that same order: the three strings, then the map as a
 * count followed by key and value pairs.
 */
package com.netease.gl.sandbox.bean

import android.os.Parcel
import android.os.Parcelable

data class CrashBindInfo(
    val uid: String,
    val channel: String,
    val deviceId: String,
    val properties: Map<String, String>
) : Parcelable {
    /**
     * Null strings read from the parcel become empty strings, so the non-null fields always hold a
     * value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        readMap(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeString(channel)
        parcel.writeString(deviceId)
        writeMap(parcel, properties)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CrashBindInfo> {
        override fun createFromParcel(parcel: Parcel): CrashBindInfo {
            return CrashBindInfo(parcel)
        }

        override fun newArray(size: Int): Array<CrashBindInfo?> {
            return arrayOfNulls(size)
        }

        /**
         * Reads the count, then that many key and value string pairs. For example, a count of 2
         * reads four strings.
         */
        private fun readMap(parcel: Parcel): MutableMap<String, String> {
            val mapLength = parcel.readInt()
            val readMap = mutableMapOf<String, String>()

            for (i in 0 until mapLength) {
                readMap[parcel.readString()!!] = parcel.readString()!!
            }

            return readMap
        }

        /**
         * Example: {"a" to "1"} is written as the count 1, then "a", then "1", which is what
         * readMap expects.
         */
        private fun writeMap(parcel: Parcel, map: Map<String, String>) {
            parcel.writeInt(map.size)

            for ((key, value) in map) {
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
    }
}
