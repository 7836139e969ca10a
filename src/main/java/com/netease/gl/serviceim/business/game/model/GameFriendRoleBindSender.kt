/*
 * Holds a role's uid, roleId, server, nickname and icon as five nullable values. Equality, hashing
 * and the text form are all built from those five values in declaration order.
 */
package com.netease.gl.serviceim.business.game.model

import com.netease.xcrash.Util

data class GameFriendRoleBindSender(
    val uid: String?,
    val roleId: String?,
    val server: String?,
    val roleNick: String?,
    val roleIcon: String?
){
    /**
     * Returns false at the first differing property; a null on both sides counts as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is com.netease.gl.serviceim.business.game.model.GameFriendRoleBindSender) return false

        if (uid != other.uid) return false
        if (roleId != other.roleId) return false
        if (server != other.server) return false
        if (roleNick != other.roleNick) return false
        if (roleIcon != other.roleIcon) return false

        return true
    }

    /**
     * Uses the same 31-multiplier scheme as the entity class, and a null property adds 0. With all
     * five fields null, the result stays 0.
     */
    override fun hashCode(): Int {
        var result = uid?.hashCode() ?: 0
        result = 31 * result + (roleId?.hashCode() ?: 0)
        result = 31 * result + (server?.hashCode() ?: 0)
        result = 31 * result + (roleNick?.hashCode() ?: 0)
        result = 31 * result + (roleIcon?.hashCode() ?: 0)
        return result
    }

    /**
     * Interleaves the Util.d results with the five values and closes with a parenthesis; a null
     * value prints as null.
     */
    override fun toString(): String {
        return Util.d("") + uid +
                Util.d("") + roleId + Util.d("") + server +
                Util.d("") + roleNick +
                Util.d("") + roleIcon + ")"
    }
}
