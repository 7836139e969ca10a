package com.netease.gl.coreim.chat.common.interfaces.filter.contact

import com.netease.gl.coreim.chat.common.interfaces.RecentContact

/**
 * 查询最近会话时的过滤器：返回 true 时这个会话被滤掉
 */
interface IRecentContactQueryFilter {
    fun filter(recentContact: RecentContact?): Boolean
}
