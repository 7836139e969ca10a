/*
 * Pairs a social user with an app key; two instances are equal only when both fields are equal,
 * and a null field counts as equal only to null.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.dialog

import com.netease.gl.servicefeed.feed.db.entity.SocialUser
import com.netease.xcrash.Util

data class UserWithRole(val socialUser: SocialUser?, val appKey: String?) {

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is UserWithRole) {
            false
        } else {
            socialUser == other.socialUser && appKey == other.appKey
        }
    }

    override fun hashCode(): Int {
        // Kotlin's nullable hashCode returns 0 for null, so a null user or key does not throw
        // here.
        var result = socialUser.hashCode()
        result = 31 * result + appKey.hashCode()
        return result
    }

    /**
     * The text joins strings from Util.d with both fields and ends with ")".
     */
    override fun toString(): String {
        return Util.d("") +
                socialUser + Util.d("") +
                appKey + ")"
    }

}
