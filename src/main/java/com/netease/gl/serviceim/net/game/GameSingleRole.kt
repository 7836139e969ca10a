/*
 * Identifies a game role by roleId and server, with equals, hashCode and toString written out by
 * hand. Each of the three first lets PatchProxy answer. If no patch handles the call, it falls
 * back to comparing or combining both fields.
 */
package com.netease.gl.serviceim.net.game

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util

data class GameSingleRole(
    val roleId: String, val server: String
) : Any() {

    override fun equals(other: Any?): Boolean {
        val patchRet = PatchProxy.proxy(
            arrayOf<Any?>(other), this, changeQuickRedirect, false, 114866, arrayOf<Class<*>>(
                kotlin.Any::class.java
            ), Boolean::class.javaPrimitiveType
        )
        if (patchRet.isSupported) {
            return patchRet.result as Boolean
        } else if (this === other) return true
        if (other !is GameSingleRole) return false

        // Two roles are equal only when both roleId and server match, which keeps equals
        // consistent with hashCode below.
        if (this.roleId != other.roleId) return false
        return this.server == other.server
    }

    override fun hashCode(): Int {
        val patchRet = PatchProxy.proxy(
            arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 114865, arrayOfNulls<Class<*>>(0), Int::class.javaPrimitiveType
        )
        if (patchRet.isSupported) {
            return patchRet.result as Int
        } else {
            var result = roleId.hashCode()
            // Combines both fields as roleId.hashCode() * 31 + server.hashCode(). For example,
            // hashes 2 and 5 give 2 * 31 + 5 = 67.
            result = result * 31 + server.hashCode()
            return result
        }
    }

    override fun toString(): String {
        val patchRet = PatchProxy.proxy(
            arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 114864, arrayOfNulls<Class<*>>(0), String::class.java
        )
        // The text is two Util.d pieces placed around roleId and server, closed with a
        // parenthesis.
        return if (patchRet.isSupported) patchRet.result as String else Util.d("") + this.roleId + Util.d("") + this.server + ")"
    }

    companion object {
        @kotlin.jvm.JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
