/*
 * The kinds of gap placed before a chat item, chosen by comparing it with the item before.
 */
package com.netease.gl.compfeed.aiassistant.ui.chat

internal enum class AiChatMessageSpacing {
    FIRST_MESSAGE,
    SAME_SIDE,
    SIDE_SWITCH,
}
