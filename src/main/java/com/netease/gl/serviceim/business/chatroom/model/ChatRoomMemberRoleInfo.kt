package com.netease.gl.serviceim.business.chatroom.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 聊天室成员绑定的游戏角色
 */
class ChatRoomMemberRoleInfo(
        @SerializedName("roleId")
        var roleId: String?
) : Serializable, Parcelable {

    constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(roleId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ChatRoomMemberRoleInfo> {
        override fun createFromParcel(parcel: Parcel): ChatRoomMemberRoleInfo = ChatRoomMemberRoleInfo(parcel)

        override fun newArray(size: Int): Array<ChatRoomMemberRoleInfo?> = arrayOfNulls(size)
    }
}
