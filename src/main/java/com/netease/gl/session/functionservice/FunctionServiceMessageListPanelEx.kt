/*
 * Shows the message list for function service sessions. It swaps in FunctionServiceMsgAdapter and
 * turns off the audio popup and the long-press actions for reply, ear mode, resend, revoke and
 * forward. Both loaded history and newly arriving messages are passed to FunctionServiceDataCache
 * after the base panel has processed them.
 */
package com.netease.gl.session.functionservice

import android.view.View
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.session.base.adapter.MsgAdapter
import com.netease.gl.session.base.module.Container
import com.netease.gl.session.base.module.list.MessageListPanelEx

class FunctionServiceMessageListPanelEx(
    container: Container?,
    rootView: View?,
    anchor: IMMessage?,
    alertMsgCnt: Int
) : MessageListPanelEx(container, rootView, anchor, false, false, alertMsgCnt, null) {
    override fun getMsgAdapter(): MsgAdapter {
        // The adapter is built from the base panel's own list view, item list and container, so it
        // renders the same items the panel manages.
        return FunctionServiceMsgAdapter(messageListView, items, container)
    }

    override fun supportLongClickReply(): Boolean {
        return false
    }

    override fun isAudioPopupWindowsEnable(): Boolean {
        return false
    }

    override fun supportLongClickEarMode(): Boolean {
        return false
    }

    override fun supportLongClickResend(): Boolean {
        return false
    }

    override fun supportLongClickRevoke(): Boolean {
        return false
    }

    override fun supportLongClickForward(): Boolean {
        return false
    }

    /**
     * 有消息是加载出来的情况
     */
    override fun notifyMessageLoaded(messages: MutableList<IMMessage>) {
        // The base class runs first, then the same list goes to the cache.
        super.notifyMessageLoaded(messages)
        FunctionServiceDataCache.handleLoadedMessage(messages)
    }

    /**
     * 有新消息过来的情况
     */
    override fun onIncomingMessage(messages: MutableList<IMMessage>) {
        super.onIncomingMessage(messages)
        // Incoming messages go through the same cache handler as loaded ones, so both paths update
        // the cache in the same way.
        FunctionServiceDataCache.handleLoadedMessage(messages)
    }
}
