/*
 * Passes a cancel signal of the create-and-invite command on to the caller: each call builds a new
 * CommandResponseBuilder, lets the caller's function register its callbacks on it, then fires
 * onCancel.
 */
package com.netease.gl.service.nertc.ui.viewmodel

import com.meituan.robust.ChangeQuickRedirect
import com.netease.gl.service.nertc.interfaces.CommandResponseBuilder
import kotlin.jvm.internal.Lambda

internal class CreateRoomAndInviteCancelHandler(val function: (handlerBuilder: CommandResponseBuilder) -> Unit) :
    Lambda<Unit>(0), () -> Unit {
    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke() {
        val handlerBuilder = CommandResponseBuilder()
        function.invoke(handlerBuilder)
        handlerBuilder.onCancel()
    }
}
