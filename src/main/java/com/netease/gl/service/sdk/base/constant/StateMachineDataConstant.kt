/*
 * Groups two compile-time string constants in a companion object, so callers can read them without
 * creating an instance.
 */
package com.netease.gl.service.sdk.base.constant

/**
 * 状态机服务器数据相关常量
 */
class StateMachineDataConstant {
    companion object {
        // 状态机数据的option Key
        const val OPTION_KEY = "SHOW_MINE_ACTIVE_STATUS"

        //状态机合法性相关url
        const val STATE_MACHINE_LEGAL_URL = "https://h5.portal.example/v1/66e5310d7b52c50052c86c8b/"
    }
}
