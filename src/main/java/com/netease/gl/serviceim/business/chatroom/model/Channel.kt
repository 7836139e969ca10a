/*
 * Holds a chat channel's data, filled by Gson from JSON keys and passed between Android components
 * as a Parcelable. The secondary Parcel constructor reads fields in the exact order writeToParcel
 * writes them, so the two must change together. The round trip loses some data: onlineNum and
 * memberCount are never written, and only linkData's audit value survives. equals and hashCode use
 * the same eighteen fields, while the companion object serves as the Parcel creator and also
 * provides audit constants and a Gson list type token.
 */
package com.netease.gl.serviceim.business.chatroom.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.string.StringUtil
import com.netease.xcrash.Util
import java.io.Serializable

/**
 * Every property is a mutable var used by equals and hashCode, so changing one after storing the
 * object in a hash-based set or map changes its hash code.
 */
data class Channel(
    @SerializedName("channelId")
    var channelId: String?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("groupId")
    var groupId: String?,
    @SerializedName("groupName")
    var groupName: String?,
    @SerializedName("serverId")
    var serverId: String?,
    @SerializedName("blackMembers")
    var blackMembers: List<BlackMember>?,
    @SerializedName("blackMemberCount")
    var blackMemberCount: Int?,
    @SerializedName("meIsBlackMember")
    var meIsBlackMember: Boolean?,
    @SerializedName("channelManagerList")
    var channelManagerList: List<ChatroomMember>?,
    @SerializedName("allSilence")
    var allSilence: Boolean?,
    @SerializedName("openNotify")
    var openNotify: Boolean?,
    @SerializedName("nameLink")
    var nameLink: String?,
    @SerializedName("channelType")
    var channelType: String?,
    @SerializedName("desc")
    var desc: String?,
    @SerializedName("icon")
    var icon: String?,
    @SerializedName("linkData")
    var linkData: LinkData?,
    @SerializedName("onlineNum")
    var onlineNum: Int? = 0,
    @SerializedName("memberCount")
    var memberCount: Int? = 0
) : Parcelable, Serializable {

    /**
     * onlineNum and memberCount are not read here and fall back to their default of 0, whatever
     * they held before parcelling.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(BlackMember.CREATOR),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.createTypedArrayList(ChatroomMember.CREATOR),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // Only the audit state of the link data is parcelled
        LinkData(parcel.readString())
    ) {
    }

    /**
     * The field order here must match the reads in the Parcel constructor one for one; any
     * mismatch shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(channelId)
        parcel.writeString(name)
        parcel.writeString(groupId)
        parcel.writeString(groupName)
        parcel.writeString(serverId)
        // A null list is written as a -1 length, and createTypedArrayList then reads it back as
        // null.
        parcel.writeTypedList(blackMembers)
        // A null count is written as 0, so it reads back as 0 rather than null.
        parcel.writeInt(blackMemberCount ?: 0)
        // A null Boolean is written as byte 0 and reads back as false, so null and false become
        // the same after a round trip.
        parcel.writeByte(if (meIsBlackMember == true) 1 else 0)
        parcel.writeTypedList(channelManagerList)
        parcel.writeByte(if (allSilence == true) 1 else 0)
        parcel.writeByte(if (openNotify == true) 1 else 0)
        parcel.writeString(nameLink)
        parcel.writeString(channelType)
        parcel.writeString(desc)
        parcel.writeString(icon)
        // A null linkData is written with the elvis fallback, so the reader still gets a string to
        // wrap.
        parcel.writeString(linkData?.audit ?: "")
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        // Joins every field in declaration order, each preceded by a Util.d result, and closes
        // with a parenthesis.
        return Util.d("") + channelId + Util.d("") + name +
                Util.d("") + groupId + Util.d("") + groupName +
                Util.d("") + serverId + Util.d("") + blackMembers +
                Util.d("") + blackMemberCount + Util.d("") +
                meIsBlackMember + Util.d("") + channelManagerList +
                Util.d("") + allSilence + Util.d("") + openNotify +
                Util.d("") + nameLink + Util.d("") + channelType +
                Util.d("") + desc + Util.d("") + icon + Util.d("") +
                linkData + Util.d("") + onlineNum + Util.d("") + memberCount +
                ")"
    }

    /**
     * Compares the same eighteen properties that hashCode mixes, which keeps equal objects at
     * equal hash codes.
     */
    override fun equals(otherChannel: Any?): Boolean {
        if (this === otherChannel)
            return true
        if (otherChannel is Channel) {
            val that = otherChannel
            return channelId == that.channelId &&
                    name == that.name &&
                    groupId == that.groupId &&
                    groupName == that.groupName &&
                    serverId == that.serverId &&
                    blackMembers == that.blackMembers &&
                    blackMemberCount == that.blackMemberCount &&
                    meIsBlackMember == that.meIsBlackMember &&
                    channelManagerList == that.channelManagerList &&
                    allSilence == that.allSilence &&
                    openNotify == that.openNotify &&
                    nameLink == that.nameLink &&
                    channelType == that.channelType &&
                    desc == that.desc &&
                    icon == that.icon &&
                    linkData == that.linkData &&
                    onlineNum == that.onlineNum &&
                    memberCount == that.memberCount
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        var result = channelId?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (groupId?.hashCode() ?: 0)
        result = 31 * result + (groupName?.hashCode() ?: 0)
        result = 31 * result + (serverId?.hashCode() ?: 0)
        result = 31 * result + (blackMembers?.hashCode() ?: 0)
        result = 31 * result + (blackMemberCount?.hashCode() ?: 0)
        result = 31 * result + (meIsBlackMember?.hashCode() ?: 0)
        result = 31 * result + (channelManagerList?.hashCode() ?: 0)
        result = 31 * result + (allSilence?.hashCode() ?: 0)
        result = 31 * result + (openNotify?.hashCode() ?: 0)
        result = 31 * result + (nameLink?.hashCode() ?: 0)
        result = 31 * result + (channelType?.hashCode() ?: 0)
        result = 31 * result + (desc?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (linkData?.hashCode() ?: 0)
        result = 31 * result + (onlineNum?.hashCode() ?: 0)
        result = 31 * result + (memberCount?.hashCode() ?: 0)
        return result
    }

    fun isTextType(): Boolean {
        // StringUtil.safeEquals receives channelType, which may be null.
        return StringUtil.safeEquals(Util.d(""), channelType)
    }

    fun isTextLinkType(): Boolean {
        return StringUtil.safeEquals(Util.d(""), channelType)
    }

    /**
     * True when either type check on channelType matches.
     */
    fun isSupportType(): Boolean {
        return isTextType() || isTextLinkType()
    }

    /**
     * Kotlin names this companion object CREATOR, which is the static field Android looks up to
     * rebuild a Channel from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Channel> {
        /**
         * These audit values are not read anywhere else in this class.
         */
        const val AUDIT_PROHIBIT = "PROHIBIT"
        const val AUDIT_PASS = "PASS"
        const val AUDIT_AUDITING = "AUDITING"

        override fun createFromParcel(parcel: Parcel): Channel {
            return Channel(parcel)
        }

        override fun newArray(size: Int): Array<Channel?> {
            return arrayOfNulls(size)
        }

        /**
         * The anonymous subclass keeps the generic List<Channel> type, which Gson needs to
         * deserialize a list of channels.
         */
        private val LIST_TYPE_TOKEN = object : TypeToken<List<Channel>>() {}
        @JvmStatic
        fun getLIST_TYPE_TOKEN(): TypeToken<List<Channel>> {
            return LIST_TYPE_TOKEN
        }
    }
}
