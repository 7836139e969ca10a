package com.netease.gl.compfeed.aiassistant.ui.chat.adapter

import com.netease.gl.compfeed.aiassistant.viewmodel.ChatItem

/** Comparisons the chat page makes before handing a new list to its adapter. */
object ListDiffUtil {

    /** The same rows (count) with something inside them updated, e.g. a reply that grew. */
    @JvmStatic
    fun isContentChanged(oldItems: List<ChatItem>, newItems: List<ChatItem>): Boolean =
        oldItems.isNotEmpty() && oldItems.size == newItems.size && oldItems != newItems

    /** A changed list must replace what the adapter shows; an empty adapter takes the ordinary queue. */
    @JvmStatic
    fun needsResubmit(listChanged: Boolean, currentList: List<*>): Boolean =
        listChanged && currentList.isNotEmpty()
}
