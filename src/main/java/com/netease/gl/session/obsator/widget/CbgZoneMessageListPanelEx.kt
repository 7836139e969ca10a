/*
 * Limits a service message list panel to one square. Both overrides filter by square id:
 * hookMessagesInit copies only matching messages into a new list, and isMyMessage adds the square
 * match to the parent's own test. Each method first asks PatchProxy and returns its result instead
 * when the call is reported supported.
 */
package com.netease.gl.session.obsator.widget

import android.text.TextUtils
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.serviceim.entity.IMMessageImpl
import com.netease.gl.session.base.fragment.MessageFragment
import com.netease.gl.session.base.module.Container
import com.netease.gl.session.officialservice.widget.ServiceMessageListPanelEx

/**
 * mSquareId is compared exactly as given; since the message side is never null, a null mSquareId
 * matches no message.
 */
class CbgZoneMessageListPanelEx(
    container: Container?,
    rootView: View?,
    anchor: IMMessage?,
    recordOnly: Boolean,
    remote: Boolean,
    unreadCount: Int,
    callback: MessageFragment.MessageShowCallBack?,
    private var mSquareId: String?,
) : ServiceMessageListPanelEx(container, rootView, anchor, recordOnly, remote, unreadCount, callback) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    // A message without a square id counts as belonging to the empty square id.
    private fun isCurrentSquareMsg(msg: IMMessage?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(msg), this, changeQuickRedirect, false, 130658, arrayOf<Class<*>>(IMMessage::class.java), Boolean::class.javaPrimitiveType)
        // Example: with mSquareId "a", a message whose entity squareId is "a" passes, while one
        // with "b" or with no entity fails.
        return if (result.isSupported) result.result as Boolean else TextUtils.equals(mSquareId, (msg as? IMMessageImpl)?.messageEntity?.squareId ?: "")
    }

    @Suppress("UNCHECKED_CAST")
    override fun hookMessagesInit(messages: List<IMMessage?>?): MutableList<IMMessage>? {
        val result = PatchProxy.proxy(arrayOf<Any?>(messages), this, changeQuickRedirect, false, 130657, arrayOf<Class<*>>(List::class.java), List::class.java)
        // Keeps the input order; a null input list yields an empty list, never null.
        return if (result.isSupported) result.result as MutableList<IMMessage>? else ArrayList<IMMessage?>().apply {
            messages?.forEach {
                if (isCurrentSquareMsg(it)) {
                    add(it)
                }
            }
        } as MutableList<IMMessage>
    }

    override fun isMyMessage(message: IMMessage): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(message), this, changeQuickRedirect, false, 130656, arrayOf<Class<*>>(IMMessage::class.java), Boolean::class.javaPrimitiveType)
        // The parent test runs first, so the square check is only reached when the parent already
        // accepts the message.
        return if (result.isSupported) result.result as Boolean else super.isMyMessage(message) && isCurrentSquareMsg(message)
    }
}
