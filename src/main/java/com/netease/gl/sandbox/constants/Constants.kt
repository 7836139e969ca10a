/*
 * Holds ten integer message-type codes, numbered 1 through 10 without gaps, reached as
 * Constants.AidlMsgType.NAME.
 */
package com.netease.gl.sandbox.constants

class Constants {
    interface AidlMsgType {
        companion object {
            /**
             * Being const val, each value is inlined into callers at compile time, so renumbering
             * requires recompiling all code using these constants.
             */
            const val MSG_TYPE_TRY_ADD_SHORTCUT_DIALOG = 1
            const val MSG_TYPE_PROMPT_SETTINGS = 2
            const val MSG_TYPE_TRY_ADD_SHORTCUT = 3
            const val MSG_TYPE_INSTALL_GAME = 4
            const val MSG_TYPE_ON_BACKGROUND = 5
            const val MSG_TYPE_UNINSTALL = 6
            const val MSG_TYPE_JAVA_CRASH = 7
            const val MSG_TYPE_NATIVE_CRASH = 8
            const val MSG_TYPE_PROCESS_DIE = 9
            const val MSG_TYPE_PROCESS_START_END = 10
        }
    }
}
