/*
 * Reduces a batch of IM messages to its most recent one, as NotifyHelper's process override.
 * process sorts the given list in place with the shared MessageComparator, which orders messages
 * by time from oldest to newest, and returns the last element. The list must hold at least one
 * message, since reading the last index of an empty list throws.
 */
package com.netease.gl.business.preventcheat

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.service.base.util.NotifyHelper
import java.util.Collections
import java.util.Comparator

class PreventCheatMessageNotifyHelper : NotifyHelper<IMMessage, IMMessage>(150) {
    val messageComparator: MessageComparator = MessageComparator()
    override fun process(source: MutableList<IMMessage>): IMMessage {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(source), this, com.netease.gl.business.preventcheat.PreventCheatMessageNotifyHelper.changeQuickRedirect, false, 8402, arrayOf<Class<*>>(List::class.java), IMMessage::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as IMMessage
        }
        // The latest message ends up last
        java.util.Collections.sort(source, messageComparator)
        // Latest by time after the sort; when times are equal, the element the stable sort left
        // last is returned.
        val result = source[source.size - 1]
        return result
    }

    class MessageComparator : Comparator<IMMessage> {
        override fun compare(o1: IMMessage?, o2: IMMessage?): Int {
            val result = PatchProxy.proxy(arrayOf<Any?>(o1, o2), this, com.netease.gl.business.preventcheat.PreventCheatMessageNotifyHelper.MessageComparator.changeQuickRedirect, false, 8404, arrayOf<Class<*>>(IMMessage::class.java, IMMessage::class.java), Int::class.java)
            if (result.isSupported) {
                return result.result as Int
            }
            // Orders by time from oldest to newest; if either message is null, it returns -1,
            // which places o1 first whatever o2 is.
            return if (o1 != null && o2 != null) o1.time.compareTo(o2.time) else -1
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
