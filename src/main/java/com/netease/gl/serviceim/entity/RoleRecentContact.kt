/*
 * Pairs a recent-contact session with the sender's chat role and group info; a null contact, or
 * one whose SessionEntity.parse throws, yields an empty SessionEntity.
 */
package com.netease.gl.serviceim.entity

import com.meituan.robust.ChangeQuickRedirect
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity

class RoleRecentContact(
    recentContact: RecentContact?,
    var senderRole:ChatRoleEntity? = null,
    var gangEntity:GameGroupInfo? = null
): RecentContactImpl(recentContact?.let { runCatching { SessionEntity.parse(it) }.getOrNull() } ?: SessionEntity()) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
