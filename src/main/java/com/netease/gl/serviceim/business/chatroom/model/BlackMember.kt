/*
 * Models a blocked chat room member as a ChatroomMember with an added block time and scope, read
 * from Gson and passed through a Parcel. A null createTime or blockTime is written as 0, so after
 * a round trip it comes back as 0 rather than null.
 */
package com.netease.gl.serviceim.business.chatroom.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

/**
 * 说明：聊天室黑名单成员
 *
 * @title BlackMember
 */
class BlackMember(
    uid: String?,
    createTime: Long?,
    name: String?,
    id: String?,
    roleType: String?,
    blockTime: Long?,
    scope: String? = null
) : ChatroomMember(createTime, name, id, uid, roleType) {

    @SerializedName("blockTime")
    var blockTime: Long? = blockTime// 在黑名单时间

    @SerializedName("scope")
    var scope: String? = scope// 在黑名单范围

    companion object CREATOR : Parcelable.Creator<BlackMember> {
        /**
         * Gson needs this token to turn a JSON array into List<BlackMember>, because generic types
         * are erased at runtime.
         */
        @JvmStatic
        val LIST_TYPE_TOKEN: TypeToken<List<BlackMember>> = object : TypeToken<List<BlackMember>>() {
        }

        override fun createFromParcel(parcel: Parcel): BlackMember {
            return BlackMember(parcel)
        }

        override fun newArray(size: Int): Array<BlackMember?> {
            return arrayOfNulls(size)
        }
    }

    // Reads fields in the same order writeToParcel writes them
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readString()
    )

    /**
     * Fields are written in the order uid, createTime, name, id, roleType, blockTime, scope.
     * Adding a field means changing both this method and the Parcel constructor at the same
     * position. This order differs from the superclass constructor's order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeLong(if (createTime == null) 0 else createTime as Long)
        parcel.writeString(name)
        parcel.writeString(id)
        parcel.writeString(roleType)
        parcel.writeLong(if (blockTime == null) 0 else blockTime as Long)
        parcel.writeString(scope)
    }


}
