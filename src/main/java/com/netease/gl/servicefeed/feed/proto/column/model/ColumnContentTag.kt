/*
 * Holds one content tag with its display flags, audit fields and timestamps, and lets it pass
 * through Android Parcels, Java serialization and Gson list parsing. The parcel constructor and
 * writeToParcel must handle all sixteen fields in exactly the same order, because a field added or
 * moved in only one of them shifts and corrupts every field after it.
 */
package com.netease.gl.servicefeed.feed.proto.column.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.reflect.TypeToken
import java.io.Serializable

open class ColumnContentTag(
    val name: String? = null,
    val id: String? = null,
    val displayName: String? = null,
    val parentTag: String? = null,
    val priority: Int? = null,
    val showInClient: Boolean = false,
    val showInImmersed: Boolean = false,
    val showInSelector: Boolean = false,
    val creator: String? = null,
    val creatorRealName: String? = null,
    val modifier: String? = null,
    val modifierRealName: String? = null,
    val createTime: Long? = null,
    val updateTime: Long? = null,
    val deleteTime: Long? = null,
    var parentContentTag: ColumnContentTag? = null) : Serializable, Parcelable {

    /**
     * The companion is named CREATOR so the class exposes the static CREATOR field that Android
     * uses to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ColumnContentTag> {
        @JvmField
        val LIST_TYPE_TOKEN = object : TypeToken<List<ColumnContentTag>>() {}

        override fun createFromParcel(parcel: Parcel): ColumnContentTag {
            return ColumnContentTag(parcel)
        }

        override fun newArray(size: Int): Array<ColumnContentTag?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Nullable numbers are read with readValue and a safe cast, so a null written by writeValue
     * comes back as null rather than zero.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Long::class.java.classLoader) as? Long,
            parcel.readValue(Long::class.java.classLoader) as? Long,
            parcel.readValue(Long::class.java.classLoader) as? Long,
            parcel.readParcelable(ColumnContentTag::class.java.classLoader)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(id)
        parcel.writeString(displayName)
        parcel.writeString(parentTag)
        parcel.writeValue(priority)
        // Each boolean is sent as one byte, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        parcel.writeByte(if (showInClient) 1 else 0)
        parcel.writeByte(if (showInImmersed) 1 else 0)
        parcel.writeByte(if (showInSelector) 1 else 0)
        parcel.writeString(creator)
        parcel.writeString(creatorRealName)
        parcel.writeString(modifier)
        parcel.writeString(modifierRealName)
        parcel.writeValue(createTime)
        parcel.writeValue(updateTime)
        parcel.writeValue(deleteTime)
        // The parent is written recursively, so a whole chain of parents is nested inside this
        // parcel, and a null parent reads back as null.
        parcel.writeParcelable(parentContentTag, flags)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }
}
