/*
 * Shows a one-time clickable banner once an incoming batch holds a message that the view-holder
 * factory maps to MsgViewHolderUnknown. onIncomingMessage only sets a pending flag, and
 * tryShowCheckUpdateTip shows the banner when it has not been shown yet and the unread/mention tip
 * is not visible. If that tip is visible, the hide listener registered in init retries when it
 * goes away. Clicking the banner forwards to the session listener's web-link callback and hides
 * it.
 */
package com.netease.gl.session.base.module.list

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.im.R
import com.netease.gl.impl.NimUIKitImpl
import com.netease.gl.session.base.adapter.vh.MsgViewHolderFactoryNew
import com.netease.gl.session.base.adapter.vh.MsgViewHolderUnknown
import com.netease.gl.session.base.module.IMessageListPanelEx
import com.netease.gl.session.base.module.IUnreadAndAitTip
import com.netease.gl.session.game.adapter.vh.GameMsgViewHolderFactory
import com.netease.gl.session.game.module.GameMessageListPanelEx
import com.netease.xcrash.Util

class CheckUpdatePrompt(
    private val messageListPanelEx: IMessageListPanelEx,
    private val unreadAndAitTip: IUnreadAndAitTip,
    val context: Context,
    val rootView: View,
) {
    /**
     * needShowTip marks a pending request, and hasShowTip keeps the banner to one showing per
     * instance because hide() never resets it.
     */
    private var needShowTip = false
    private var hasShowTip = false

    /**
     * Lazy, so the view lookup waits until the first show or hide.
     */
    private val llCheckUpdate: ViewGroup by lazy { rootView.findViewById(R.id.ll_check_update) }

    private fun showTip() {
        hasShowTip = true
        needShowTip = false
        llCheckUpdate.visibility = View.VISIBLE
        llCheckUpdate.setOnClickListener {
            NimUIKitImpl.getSessionListener()?.webLinkClicked(context, null, Util.d(""))
            hide()
        }
    }

    private fun tryShowCheckUpdateTip() {
        if (hasShowTip) return
        // The unread/mention tip takes precedence, and the pending flag survives until its hide
        // listener calls back.
        if (unreadAndAitTip.isTipShow()) return
        if (needShowTip) showTip()
    }

    fun hide() {
        llCheckUpdate.visibility = View.GONE
    }

    init {
        unreadAndAitTip.setHideListener(object : IUnreadAndAitTip.TipHideListener {
            override fun onHide() {
                tryShowCheckUpdateTip()
            }
        })
    }

    // Asks for an update once a message arrives that this version cannot display.
    fun onIncomingMessage(msgList: MutableList<IMMessage>) {
        // Once a request is pending or done, later batches are not scanned.
        if (hasShowTip || needShowTip) {
            return
        }

        // Game panels resolve holders through their own factory, so the unknown check must use the
        // matching one.
        val msg = if (messageListPanelEx is GameMessageListPanelEx) {
            msgList.find { GameMsgViewHolderFactory.getViewHolderByType(it) == MsgViewHolderUnknown::class.java }
        } else {
            msgList.find { MsgViewHolderFactoryNew.getViewHolder(it) == MsgViewHolderUnknown::class.java }
        }
        if (msg != null) {
            needShowTip = true
        }
        tryShowCheckUpdateTip()
    }
}
