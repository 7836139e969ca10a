/*
 * Receives the result of fetching the latest message for ChatRoomMessageTabFragment and passes a
 * successful result on to the fragment's view model.
 */
package com.netease.gl.business.home.fragment

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper

/**
 * 获取最新一条消息 CallBack
 */
class FetchLatestMsgCallback1(
    private val fragment: ChatRoomMessageTabFragment
) :
    RequestCallbackWrapper<List<IMMessage?>?>() {
    override fun onResult(
        code: Int,
        result: List<IMMessage?>?,
        exception: Throwable?
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(code, result, exception),
                this,
                changeQuickRedirect,
                false,
                6766,
                arrayOf<Class<*>>(
                    Int::class.javaPrimitiveType!!,
                    MutableList::class.java,
                    Throwable::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The flag is set before the outcome is checked, so a failed or erroring fetch still
        // counts as initialised.
        fragment.latestMsgInited = true
        // Only code 200 with no exception updates the view model; the list handed over may still
        // be null or empty.
        if (code == 200 && exception == null) {
            fragment.viewModel.updateLatestMsg(result)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect ?= null
    }
}
