/*
 * Two kinds of thinking output: main and tool.
 */
package com.netease.gl.compfeed.aiassistant.viewmodel

enum class ThinkingKind {
    MAIN,
    TOOL,
}
