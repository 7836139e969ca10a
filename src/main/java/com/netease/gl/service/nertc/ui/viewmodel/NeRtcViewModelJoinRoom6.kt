/*
 * Handles errors from the join chain: it reports the failure through a builder set up by the
 * caller, clears the own-room join flag and shows a toast for the exception.
 */
package com.netease.gl.service.nertc.ui.viewmodel

import android.app.Activity
import com.netease.gl.service.nertc.interfaces.CommandResponseBuilder
import io.reactivex.functions.Consumer

/**
 * 加入房间错误处理
 **/
class NeRtcViewModelJoinRoom6 internal constructor(
    private val function: (CommandResponseBuilder) -> Unit,
    private val viewModel: NeRtcViewModel,
    private val context: Activity
) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        // A new builder is made on each call, so the caller's function runs again for every error.
        val builder = CommandResponseBuilder()
        function.invoke(builder)
        // The builder is filled by the caller's function before onFail is called on it.
        builder.onFail(it)
        viewModel.isJoinMyOwnRoom = false
        viewModel.toastForException(context, it)
    }
}
