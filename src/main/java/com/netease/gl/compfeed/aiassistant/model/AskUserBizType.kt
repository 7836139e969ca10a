/*
 * Ask-user prompt kinds, each with its raw wire string. parse matches those strings exactly,
 * case-sensitive, and returns null for anything else.
 */
package com.netease.gl.compfeed.aiassistant.model

enum class AskUserBizType(val rawValue: String) {
    BIND_ROLE("bindRole"),
    SINGLE_CHOICE("singleChoice"),
    MULTI_CHOICE("multiChoice");

    companion object {
        fun parse(raw: String?): AskUserBizType? = when (raw) {
            "bindRole"    -> BIND_ROLE
            "singleChoice" -> SINGLE_CHOICE
            "multiChoice" -> MULTI_CHOICE
            else          -> null
        }
    }
}
