/*
 * Models a chatroom member that Gson fills from JSON and that Android can pass through a Parcel or
 * Java serialization. The five constructor fields and two optional role objects go out in
 * writeToParcel and come back in the Parcel constructor, which must read them in the same order.
 * CREATOR exposes that constructor to Android. Equality uses only id and uid, and the role checks
 * compare roleType against values from Util.d.
 */
package com.netease.gl.serviceim.business.chatroom.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringDef
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.xcrash.Util
import java.io.Serializable

open class ChatroomMember(
        @SerializedName("createTime")
        var createTime: Long?,

        @SerializedName("name")
        var name: String?,

        @SerializedName("id")
        var id: String?,

        @SerializedName("uid")
        var uid: String?,

        @SerializedName("roleType")
        @MemberType
        var roleType: String?

) : Serializable, Parcelable {

    /**
     * Set outside the constructor, so Gson fills it from "memberRoleInfo" and the Parcel
     * constructor reads it after the five base fields.
     */
    @SerializedName("memberRoleInfo")
    var memberRoleInfo: ChatRoomMemberRoleInfo? = null

    /**
     * Has no serialized name, so Gson maps it by its field name.
     */
    var roleInfoExt: ChatRoomMemberRoleExt? = null

    /**
     * Restricts roleType, for lint checks, to the five role constants in the companion.
     */
    @StringDef(OWNER, SUPER_MANAGER, CHANNEL_MANAGER, NORMAL, ROBOT)
    annotation class MemberType

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Members with the same id and uid are equal even if their name or role differs; for any other
     * type, super's equals decides.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is ChatroomMember) {
            this.id == other.id && this.uid == other.uid
        } else {
            super.equals(other)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null createTime is written as 0, so after a round trip it reads back as 0, not null.
        parcel.writeLong(createTime ?: 0)
        parcel.writeString(name)
        parcel.writeString(id)
        parcel.writeString(uid)
        parcel.writeString(roleType)
        // The two role objects go last, matching the order in which the Parcel constructor reads
        // them.
        parcel.writeParcelable(memberRoleInfo, flags)
        parcel.writeParcelable(roleInfoExt, flags)
    }

    /**
     * Each role check is an exact, case-sensitive String comparison of roleType with a value from
     * Util.d.
     */
    fun isOwner(): Boolean {
        return roleType == Util.d("")
    }

    fun isSuperAdmin(): Boolean {
        return roleType == Util.d("")
    }

    fun isAdmin(): Boolean {
        return roleType == Util.d("")
    }

    fun isBot(): Boolean {
        return roleType == Util.d("")
    }

    fun isNormal(): Boolean {
        return roleType == Util.d("")
    }

    /**
     * Reads the five base fields in the order writeToParcel wrote them; readLong always yields a
     * number, so createTime is never null here.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    ) {
        // Each class loader is needed to rebuild the nested Parcelable.
        memberRoleInfo = parcel.readParcelable(ChatRoomMemberRoleInfo::class.java.classLoader)
        roleInfoExt = parcel.readParcelable(ChatRoomMemberRoleExt::class.java.classLoader)
    }

    /**
     * Acts as the Parcelable CREATOR and also holds the Gson list type and the role constants.
     */
    companion object CREATOR : Parcelable.Creator<ChatroomMember> {
        @JvmStatic
        val LIST_TYPE_TOKEN: TypeToken<List<ChatroomMember>> = object : TypeToken<List<ChatroomMember>>() {}

        /** 角色 - 房主 */
        const val OWNER = "OWNER"

        /** 角色 - 超级管理员 */
        const val SUPER_MANAGER = "SUPER_MANAGER"

        /** 角色 - 普通管理员 */
        const val CHANNEL_MANAGER = "CHANNEL_MANAGER"

        const val SCOPE_CHANNEL = "CHANNEL"

        const val SCOPE_SERVER = "SERVER"

        /** 角色 - 普通用户 */
        const val NORMAL = "NORMAL"

        /** 角色 - 机器人 */
        const val ROBOT = "ROBOT"

        override fun createFromParcel(parcel: Parcel): ChatroomMember = ChatroomMember(parcel)

        /**
         * Android fills the returned array of nulls.
         */
        override fun newArray(size: Int): Array<ChatroomMember?> = arrayOfNulls(size)
    }
}
