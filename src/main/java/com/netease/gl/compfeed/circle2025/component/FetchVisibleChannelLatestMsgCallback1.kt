/*
 * Receives the result of a request for a list of IM messages on behalf of the holder. It always
 * marks the holder's latest messages as initialised, and hands the list to holder.logic only when
 * the request succeeded.
 */
package com.netease.gl.compfeed.circle2025.component

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper

class FetchVisibleChannelLatestMsgCallback1(val holder: RedBookChatroomHolder): RequestCallbackWrapper<List<IMMessage>?>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onResult(code: Int, result: List<IMMessage>?, exception: Throwable?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(code, result, exception), this, changeQuickRedirect, false, 20134, arrayOf<Class<*>>(Int::class.java, List::class.java, Throwable::class.java), Void.TYPE).isSupported) {
            // This is set before the success check, so a failed or erroring request still counts
            // as initialised.
            holder.latestMsgInited = true
            // Success requires code 200 and no exception. Even then result may be null, and it is
            // forwarded unchanged.
            if (code == 200 && exception == null) {
                holder.logic.updateLatestMsg(result)
            }
        }
    }

}
