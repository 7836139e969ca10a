/*
 * Holds one role card's app key, role id, server and changeable visibility, with flags that test
 * visibility against strings from Util.d. It also defines its own toString, hashCode and equals
 * over all four fields.
 */
package com.netease.gl.serviceim.entity.chatroom

import com.netease.xcrash.Util

data class RoleCardDisplayEntity (
val appKey: String?,
val roleId: String?,
val server: String?,
var visibility: String?
) {
    companion object {
        const val FRIEND_ONLY = "FRIEND_ONLY"
        const val MUTUAL_FOLLOW_ONLY = "MUTUAL_FOLLOW_ONLY"
        const val OPEN = "OPEN"
        const val SELF_ONLY = "SELF_ONLY"
    }

    /**
     * Each visibility flag is a plain string comparison, so a null visibility matches only when
     * Util.d also returns null.
     */
    val isOpen: Boolean
        get() {
            return visibility == Util.d("")
        }

    val isFriendOnly: Boolean
        get() {
            return visibility == Util.d("")
        }

    val isSelfOnly: Boolean
        get() {
            return visibility == Util.d("")
        }

    val isMutualFollowOnly: Boolean
        get() {
            return visibility == Util.d("")
        }

    override fun toString(): String {
        // Builds the text by putting a Util.d result before each of the four fields and closing
        // with ')'.
        return StringBuilder().append(Util.d("")).append(appKey).append(Util.d("")).append(roleId).append(Util.d("")).append(server).append(Util.d("")).append(visibility).append(')').toString()
    }

    /**
     * Combines the four field hashes with multiplier 31, counting null as 0, so an entity with all
     * fields null hashes to 0. Since visibility is a var, changing it changes the hash of an
     * entity already stored in a hash set or map.
     */
    override fun hashCode(): Int {
        val hashCode = appKey?.hashCode() ?: 0
        return ((((((hashCode * 31) + (roleId?.hashCode() ?: 0)) * 31) + (server?.hashCode() ?: 0)) * 31) + (visibility?.hashCode() ?: 0))
    }

    /**
     * Same-instance check first, then all four fields must match, so it agrees with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true else when(other) {
        is RoleCardDisplayEntity -> appKey == other.appKey && roleId == other.roleId && server == other.server && visibility == other.visibility
        else -> false
        }
    }
}
