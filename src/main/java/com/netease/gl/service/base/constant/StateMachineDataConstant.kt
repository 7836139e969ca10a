/*
 * Exposes an option key and a base URL as compile-time string constants through a companion
 * object, so callers read them without an instance.
 */
package com.netease.gl.service.base.constant

class StateMachineDataConstant {
    companion object{

        const val OPTION_KEY = "SHOW_MINE_ACTIVE_STATUS"

        const val STATE_MACHINE_LEGAL_URL =
            "https://h5.app.example/v1/66e5310d7b52c50052c86c8b/"
    }
}
