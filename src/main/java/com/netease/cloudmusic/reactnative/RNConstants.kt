package com.netease.cloudmusic.reactnative

/**
 * Entry-point source names, one per public loading interface.
 */
class RNConstants {

    companion object {

        // 使用 getBundle 接口进入
        const val SRC_GET_BUNDLE = "getBundle"

        // 使用 silentUpdate 接口进入
        const val SRC_SILENT_UPDATE = "silentUpdate"

        // 使用 startBundle接口进入
        const val SRC_START_BUNDLE = "startBundle"

        // 使用 updateTask 接口进入
        const val SRC_UPDATE_TASK = "updateTask"
    }

}
