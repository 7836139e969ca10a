/*
 * Acts as the RxJava error consumer for room creation. It builds a new CommandResponseBuilder and
 * lets the caller's function register callbacks on it. It then reports the Throwable through
 * onFail, and after that the view model shows a toast for it on the given Activity.
 */
package com.netease.gl.service.nertc.ui.viewmodel

import android.app.Activity
import com.meituan.robust.ChangeQuickRedirect
import com.netease.gl.service.nertc.interfaces.CommandResponseBuilder
import io.reactivex.functions.Consumer

internal class CreateRoomErrorConsumer<T> constructor(
    private val function: (handlerBuilder: CommandResponseBuilder) -> Unit,
    private val viewModel: NeRtcViewModel,
    private val context: Activity
) : Consumer<Throwable> {
    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(e: Throwable) {
        val handlerBuilder = CommandResponseBuilder()
        function.invoke(handlerBuilder)
        handlerBuilder.onFail(e)
        viewModel.toastForException(context, e)
    }
}
