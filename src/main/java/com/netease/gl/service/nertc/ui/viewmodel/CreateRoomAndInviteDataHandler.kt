/*
 * Passes each GLBaseProto data push of the create-and-invite command on to the caller: a new
 * CommandResponseBuilder is built for every push, filled by the caller's function, then handed the
 * proto through onGetData.
 */
package com.netease.gl.service.nertc.ui.viewmodel

import com.meituan.robust.ChangeQuickRedirect
import com.netease.gl.service.nertc.interfaces.CommandResponseBuilder
import com.netease.gl.servicenet.proto.GLBaseProto
import kotlin.jvm.internal.Lambda

internal class CreateRoomAndInviteDataHandler(val function: (handlerBuilder: CommandResponseBuilder) -> Unit) :
    Lambda<Unit>(1), (GLBaseProto) -> Unit {
    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(proto: GLBaseProto) {
        val handlerBuilder = CommandResponseBuilder()
        function.invoke(handlerBuilder)
        handlerBuilder.onGetData(proto)
    }
}
