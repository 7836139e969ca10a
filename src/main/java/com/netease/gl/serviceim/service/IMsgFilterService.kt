package com.netease.gl.serviceim.service

import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.common.interfaces.RecentContact

/**
 * Implemented by MsgFilterService.
 */
interface IMsgFilterService {
    fun filterLocalMessageQuery(message: IMMessage): Boolean

    fun filterRecentContactQuery(recent: RecentContact): Boolean
}
