/*
 * Reports a failed leave and shows an error toast: a fresh CommandResponseBuilder is configured by
 * the supplied function, failed with the throwable, and then the view model toasts it.
 */
package com.netease.gl.service.nertc.ui.viewmodel

import android.app.Activity

import com.netease.gl.service.nertc.interfaces.CommandResponseBuilder

import io.reactivex.functions.Consumer

class LeaveRoomErrorConsumer(private val function: (CommandResponseBuilder) -> Unit,
                          private val viewModel: NeRtcViewModel,
                          private val context: Activity): Consumer<Throwable> {

    override fun accept(e: Throwable) {
        val builder = CommandResponseBuilder()
        function(builder)
        builder.onFail(e)
        viewModel.toastForException(context, e)
    }
}
