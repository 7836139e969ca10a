/*
 * Wraps a RecentContact as a RecentContactImpl backed by a SessionEntity parsed from it. It falls
 * back to a fresh SessionEntity when the contact is null or parsing throws, and keeps optional
 * function-service info alongside.
 */
package com.netease.gl.serviceim.entity

import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.serviceim.business.functionservice.FunctionServiceInfoEntity

class FunctionServiceRecentContact(recentContact: RecentContact?, serviceInfo: FunctionServiceInfoEntity? = null) : RecentContactImpl(recentContact?.runCatching { SessionEntity.parse(this) }?.getOrNull() ?: SessionEntity()) {

    var serviceInfo: FunctionServiceInfoEntity? = serviceInfo
}
