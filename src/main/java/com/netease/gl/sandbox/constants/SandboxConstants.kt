/*
 * Holds integer codes for the kinds of sandbox messages. They sit inside MessageType's companion,
 * so callers can use them as compile-time constants.
 */
package com.netease.gl.sandbox.constants

class SandboxConstants {
    interface MessageType {
        companion object {
            /**
             * The values 1 to 10 are distinct, so a received code maps to exactly one type.
             */
            const val MSG_TYPE_TRY_ADD_SHORTCUT_DIALOG = 1
            const val MSG_TYPE_PROMPT_SETTINGS = 2
            const val MSG_TYPE_TRY_ADD_SHORTCUT = 3 // 执行加入快捷方式
            const val MSG_TYPE_INSTALL_GAME = 4
            const val MSG_TYPE_ON_BACKGROUND = 5
            const val MSG_TYPE_UNINSTALL = 6
            const val MSG_TYPE_JAVA_CRASH = 7 //crash-java层
            const val MSG_TYPE_NATIVE_CRASH = 8 //crash-cpp层
            const val MSG_TYPE_PROCESS_DIE = 9
            const val MSG_TYPE_PROCESS_START_END = 10
        }
    }
}
