/*
 * Describes a named group of channels that Gson maps from the JSON fields groupId, groupName and
 * roomChannelList, and that Android can move between components as a Parcel. The parcel
 * constructor reads the two strings and then the channel list in the same order that writeToParcel
 * writes them, so both must change together. Channel.CREATOR rebuilds each list element.
 */
package com.netease.gl.serviceim.business.chatroom.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.io.Serializable

class ChannelGroup(
    @SerializedName("groupId")
    val groupId: String?,
    @SerializedName("groupName")
    val groupName: String?,
    @SerializedName("roomChannelList")
    val channelList: MutableList<Channel>?
) : Parcelable, Serializable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(Channel.CREATOR)
    )

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(groupId)
        parcel.writeString(groupName)
        parcel.writeTypedList(channelList)
    }

    companion object CREATOR : Parcelable.Creator<ChannelGroup> {
        /**
         * Keeps the generic list type so Gson can read a JSON array into MutableList<ChannelGroup>
         * despite type erasure.
         */
        val LIST_TYPE_TOKEN: TypeToken<MutableList<ChannelGroup>> = object : TypeToken<MutableList<ChannelGroup>>() {}

        override fun createFromParcel(parcel: Parcel): ChannelGroup {
            return ChannelGroup(parcel)
        }

        override fun newArray(size: Int): Array<ChannelGroup?> {
            return arrayOfNulls(size)
        }
    }
}
