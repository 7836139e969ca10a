package com.netease.gl.compfeed.luckybag

/**
 * 登录态变化后刷新福袋: [LuckBagManager.startLoop] 在账号变化时重新拉取场次。
 */
object LuckyBagHelper {

    fun refresh() {
        LuckBagManager.startLoop(false)
    }
}
