/*
 * Holds the account part of a state entry as mapped by Gson: icon, display name and uid. equals
 * and hashCode both cover all three fields, so two entries match only when every field is equal.
 */
package com.netease.gl.serviceuser.bean.statemachine

import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util

data class UserInfo(
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("uid")
    val uid: String? = null
) {

    override fun equals(other: Any?): Boolean {
        return if (this === other) true else {
            (other is UserInfo)
                    && icon == other.icon
                    && name == other.name
                    && uid == other.uid
        }
    }

    /**
     * Uses the same 31-based fold and field order as equals, with null fields counting as 0.
     */
    override fun hashCode(): Int {
        var result = icon?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (uid?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return Util.d("") + icon +
                Util.d("") + name +
                Util.d("") + uid + ")"
    }
}
