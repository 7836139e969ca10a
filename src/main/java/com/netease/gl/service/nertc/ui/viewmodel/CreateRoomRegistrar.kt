/*
 * Registers the four outcome handlers of a create-room command on the builder it receives. Each
 * wraps the same caller function and, when fired, rebuilds a new builder from it, so the function
 * runs once per delivered outcome.
 */
package com.netease.gl.service.nertc.ui.viewmodel

import com.meituan.robust.ChangeQuickRedirect
import com.netease.gl.service.nertc.interfaces.CommandResponseBuilder
import kotlin.jvm.internal.Lambda

internal class CreateRoomRegistrar(val function: (handlerBuilder: CommandResponseBuilder) -> Unit) :
    Lambda<Unit>(1), (CommandResponseBuilder) -> Unit {
    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(handlerBuilder: CommandResponseBuilder) {
        handlerBuilder.onGetData(CreateRoomGetDataHandler(function))
        handlerBuilder.onSuccess(CreateRoomSuccessHandler(function))
        handlerBuilder.onFail(CreateRoomFailHandler(function))
        handlerBuilder.onCancel(CreateRoomCancelHandler(function))
    }
}
