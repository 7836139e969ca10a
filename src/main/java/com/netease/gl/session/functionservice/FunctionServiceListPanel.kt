/*
 * Shows a service-account session's message list on top of MessageListPanelEx, with names, time
 * dividers, reply, forward and multi-select turned off. It feeds each added or set message batch
 * into FunctionServiceInfoStore. A global layout listener on the window's decor view is added at
 * construction and removed in onDestroy. It rebinds every row when card widths need recomputing.
 */
package com.netease.gl.session.functionservice

import android.view.View
import android.view.ViewTreeObserver
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.session.base.module.list.MessageListPanelEx
import com.netease.gl.session.base.module.Container

class FunctionServiceListPanel(
    container: Container,
    rootView: View,
    anchor: IMMessage?,
    unreadCount: Int
) : MessageListPanelEx(container, rootView, anchor, false, false, unreadCount, null) {

    private val windowView = container.activity.window.decorView
    private var lastListWidth = 0
    private var lastCardWidth = 0
    private val cardLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val currentListWidth = messageListView.width - messageListView.paddingLeft - messageListView.paddingRight
        // Zero or negative widths and hidden lists are skipped and leave the stored widths
        // untouched.
        if (currentListWidth <= 0 || !messageListView.isShown) return@OnGlobalLayoutListener
        val currentCardWidth = FunctionServiceLayoutHelper.computeContentWidth(messageListView, currentListWidth)
        // Rebinds on the first measured width, or when the list width is unchanged but the card
        // width differs, for example after a pane mode change. A list width change on its own
        // triggers no rebind here.
        if (lastListWidth == 0 || (lastListWidth == currentListWidth && lastCardWidth != currentCardWidth)) {
            val itemCount = adapter.itemCount
            if (itemCount > 0) {
                adapter.notifyItemRangeChanged(0, itemCount)
            }
        }
        lastListWidth = currentListWidth
        lastCardWidth = currentCardWidth
    }

    init {
        windowView.viewTreeObserver.addOnGlobalLayoutListener(cardLayoutListener)
    }

    override fun createAdapter() =
        FunctionServiceAdapter(messageListView, items, container)

    override fun onMessagesAdded(list: MutableList<IMMessage>?) {
        super.onMessagesAdded(list)
        FunctionServiceInfoStore.updateServiceInfo(list)
    }

    override fun onMessagesSet(list: MutableList<IMMessage>?) {
        super.onMessagesSet(list)
        FunctionServiceInfoStore.updateServiceInfo(list)
    }

    override fun isNameShown(): Boolean = false

    override fun isTimeDividerEnabled(): Boolean = false

    override fun isReplyEnabled() = false

    override fun isForwardEnabled() = false

    override fun isMultiSelectEnabled() = false

    override fun onDestroy() {
        windowView.viewTreeObserver.removeOnGlobalLayoutListener(cardLayoutListener)
        super.onDestroy()
    }
}
