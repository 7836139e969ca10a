package com.netease.gl.coreim.chat.common.interfaces.filter.message

import com.netease.gl.coreim.chat.common.interfaces.IMMessage

/**
 * 查询本地消息时的过滤器：返回 true 时这条消息被滤掉
 */
interface ILocalMessageQueryFilter {
    fun filter(imMessage: IMMessage?): Boolean
}
