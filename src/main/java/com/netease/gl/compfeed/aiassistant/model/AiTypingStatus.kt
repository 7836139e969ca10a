/*
 * Typing states; the merger moves INIT to ANIMING and sets ALL_FINISHED.
 */
package com.netease.gl.compfeed.aiassistant.model

//打字流程状态流转线:
enum class AiTypingStatus {
    INIT, READY_TO_ANIM, ANIMING, ANIMED, ALL_FINISHED, INTERRUPTED, STOPPED
}
