/*
 * Ask-user states with raw strings. parse ignores case and falls back to INIT for null or unknown
 * input.
 */
package com.netease.gl.compfeed.aiassistant.model

enum class AskUserStatus(val rawValue: String) {
    INIT("INIT"),
    FINISH("FINISH"),
    EXPIRED("EXPIRED");

    companion object {
        fun parse(raw: String?): AskUserStatus = when (raw?.uppercase()) {
            "FINISH"  -> FINISH
            "EXPIRED" -> EXPIRED
            else      -> INIT
        }
    }
}
