/*
 * Holds one friend's state as parsed by Gson: game, role and status text, account and live data,
 * plus the isOnline and isGameFriend flags, which are vars and can be set after parsing. The
 * computed properties decide what to show. displayStatus turns status and isOnline into a
 * DisplayStatus, and icon and nickName read userInfo first, then fall back to the role chosen by
 * realRoleInfo. equals and hashCode are written by hand over the same fourteen properties, and
 * LIST_TYPE_TOKEN lets Gson read a JSON array as a list of these objects.
 */
package com.netease.gl.serviceuser.bean.statemachine

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.xcrash.Util

data class StateMachineInfo(
    @SerializedName("gameName")
    val gameName: String? = null,
    @SerializedName("roleInfo")
    val roleInfo: RoleInfo? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("statusStr", alternate = ["statusMsg"])
    val statusStr: String? = null,
    @SerializedName("statusValue")
    val statusValue: String? = null,
    @SerializedName("statusType")
    val statusType: String? = null,
    @SerializedName("tagStr")
    val tagStr: String? = null,
    @SerializedName("userInfo")
    val userInfo: UserInfo? = null,
    val liveInfo: LiveInfo? = null,
    @SerializedName("friendRoleInfo")
    var friendRoleInfo: RoleInfo? = null,
    @SerializedName("masterRoleInfo")
    var masterRoleInfo: RoleInfo? = null,
    var isOnline: Boolean = false,
    var isGameFriend: Boolean = false,
) {

    companion object {

        /**
         * The anonymous subclass keeps the List element type past erasure, so passing its type to
         * Gson gives StateMachineInfo elements rather than generic maps.
         */
        val LIST_TYPE_TOKEN: TypeToken<List<StateMachineInfo>> =
            object : TypeToken<List<StateMachineInfo>>() {}

    }

    /**
     * Compares all properties, including the mutable ones, and must match hashCode: a property
     * added here has to be added there too, or equal objects could hash apart.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true else {
            (other is StateMachineInfo)
                    && gameName == other.gameName
                    && roleInfo == other.roleInfo
                    && status == other.status
                    && statusStr == other.statusStr
                    && statusValue == other.statusValue
                    && statusType == other.statusType
                    && tagStr == other.tagStr
                    && userInfo == other.userInfo
                    && liveInfo == other.liveInfo
                    && friendRoleInfo == other.friendRoleInfo
                    && masterRoleInfo == other.masterRoleInfo
                    && isOnline == other.isOnline
                    && isGameFriend == other.isGameFriend
        }
    }

    val displayStatus: DisplayStatus
        get() {
            // Branches run in order and the first match wins, so a status that matches one of the
            // three values beats isOnline; an online user whose status matches none shows
            // GAME_ONLINE, and anything else gives NONE.
            return when {
                this.status == Util.d("") -> DisplayStatus.LIVING
                this.status == Util.d("") -> DisplayStatus.WATCHING_LIVE
                this.status == Util.d("") -> DisplayStatus.WATCHING_MATCH
                this.isOnline -> DisplayStatus.GAME_ONLINE
                else -> DisplayStatus.NONE
            }
        }

    val icon: String?
        get() {
            // The fallback happens per field: if userInfo exists but its icon is null, the role's
            // icon is still used; null only when neither has one.
            return userInfo?.icon ?: realRoleInfo?.icon
        }

    val nickName: String?
        get() {
            return userInfo?.name ?: realRoleInfo?.name
        }

    val realRoleInfo: RoleInfo?
        get() {
            // roleInfo wins whenever it is non-null; friendRoleInfo is only the fallback, and
            // masterRoleInfo is never consulted here.
            return if (this.roleInfo == null) this.friendRoleInfo else this.roleInfo
        }

    fun hasGLAccount(): Boolean {
        // False when userInfo is null, or when uid is null or "".
        return !userInfo?.uid.isNullOrEmpty()
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier fold in the same property order as equals; each null property
        // adds 0.
        var result = gameName?.hashCode() ?: 0
        result = 31 * result + (roleInfo?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (statusStr?.hashCode() ?: 0)
        result = 31 * result + (statusValue?.hashCode() ?: 0)
        result = 31 * result + (statusType?.hashCode() ?: 0)
        result = 31 * result + (tagStr?.hashCode() ?: 0)
        result = 31 * result + (userInfo?.hashCode() ?: 0)
        result = 31 * result + (liveInfo?.hashCode() ?: 0)
        result = 31 * result + (friendRoleInfo?.hashCode() ?: 0)
        result = 31 * result + (masterRoleInfo?.hashCode() ?: 0)
        result = 31 * result + isOnline.hashCode()
        result = 31 * result + isGameFriend.hashCode()
        return result
    }

    override fun toString(): String {
        // Null properties are appended as the text "null" by String.plus.
        return Util.d("") + gameName +
                Util.d("") + roleInfo +
                Util.d("") + status +
                Util.d("") + statusStr +
                Util.d("") + statusValue +
                Util.d("") + statusType +
                Util.d("") + tagStr +
                Util.d("") + userInfo +
                Util.d("") + liveInfo +
                Util.d("") + friendRoleInfo +
                Util.d("") + masterRoleInfo +
                Util.d("") + isOnline +
                Util.d("") + isGameFriend + ")"
    }
}
