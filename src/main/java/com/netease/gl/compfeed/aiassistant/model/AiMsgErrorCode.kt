/*
 * Error kinds, each with a fixed integer code; the companion is empty.
 */
package com.netease.gl.compfeed.aiassistant.model

enum class AiMsgErrorCode(val code: Int) {
    REJECTED(4001),
    SERVER_BUSY(5001),
    CANCELLED(9001);

    companion object
}
