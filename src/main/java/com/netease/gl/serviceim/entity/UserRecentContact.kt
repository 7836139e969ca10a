/*
 * Adds user info to a recent-contact session; a null contact or a throwing SessionEntity.parse
 * falls back to an empty SessionEntity.
 */
package com.netease.gl.serviceim.entity

import com.meituan.robust.ChangeQuickRedirect
import com.netease.gl.coreim.chat.common.interfaces.RecentContact

class UserRecentContact(
    recentContact: RecentContact?,
    var userInfo: GodLikeNimUserInfo? = null
) : RecentContactImpl(recentContact?.let { runCatching { SessionEntity.parse(it) }.getOrNull() } ?: SessionEntity()) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
