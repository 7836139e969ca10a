package com.netease.gl.serviceim.cache

import com.netease.gl.service.base.cache.RobotCache

/** The IM's caches that are built when the user's repos are made. */
interface ICache {

    fun gameChatConfig(): IGameChatConfigCache

    fun robot(): RobotCache
}
