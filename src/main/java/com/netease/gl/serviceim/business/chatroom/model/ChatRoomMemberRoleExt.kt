package com.netease.gl.serviceim.business.chatroom.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.io.Serializable

/**
 * 聊天室成员游戏角色的详情：角色名、职业、帮会职务
 */
class ChatRoomMemberRoleExt(
        @SerializedName("roleId")
        var roleId: String?,

        @SerializedName("roleName")
        var roleName: String?,

        @SerializedName("roleOccupation")
        var roleOccupation: String?,

        @SerializedName("orgJobName")
        var orgJobName: String?
) : Serializable, Parcelable {

    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(roleId)
        parcel.writeString(roleName)
        parcel.writeString(roleOccupation)
        parcel.writeString(orgJobName)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ChatRoomMemberRoleExt> {
        @JvmField
        val LIST_TYPE_TOKEN = object : TypeToken<List<ChatRoomMemberRoleExt>>() {}

        override fun createFromParcel(parcel: Parcel): ChatRoomMemberRoleExt = ChatRoomMemberRoleExt(parcel)

        override fun newArray(size: Int): Array<ChatRoomMemberRoleExt?> = arrayOfNulls(size)
    }
}
