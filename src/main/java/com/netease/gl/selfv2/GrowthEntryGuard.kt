package com.netease.gl.selfv2

internal object GrowthEntryGuard {

    /**
     * 成长值入口点击后的 IO→UI 回写守卫。
     *
     * @param destroyed 当前 header 是否已销毁
     * @param clickUid 发起点击时的 uid 快照
     * @param currentUid 当前最新的 uid
     * @param isLoggedInAtClick 发起点击时的登录状态快照
     * @param currentIsLogined 当前时刻的登录状态
     * @return true = 允许执行跳转；false = 丢弃本次结果
     */
    fun canOpen(
        destroyed: Boolean,
        clickUid: String?,
        currentUid: String?,
        isLoggedInAtClick: Boolean,
        currentIsLogined: Boolean
    ): Boolean {
        // Allows opening only if the header is alive and both uid and login state match between
        // click and result.
        return !destroyed &&
                clickUid == currentUid &&
                isLoggedInAtClick == currentIsLogined
    }
}
