/*
 * Wraps a builder-configuring function: on each invoke it registers success, fail, data and cancel
 * handlers on the given CommandResponseBuilder, each constructed around the same wrapped function.
 */
package com.netease.gl.service.nertc.ui.viewmodel

import com.netease.gl.service.nertc.interfaces.CommandResponseBuilder

internal class LeaveNimRoomFunction(private val function: Function1<CommandResponseBuilder, Unit>) :
    Function1<CommandResponseBuilder, Unit> {
    override fun invoke(builder: CommandResponseBuilder) {
        builder.onSuccess(NeRtcViewModelLeaveNimRoom11(function))
        builder.onFail(NeRtcViewModelLeaveNimRoom12(function))
        builder.onGetData(NeRtcViewModelLeaveNimRoom13(function))
        builder.onCancel(NeRtcViewModelLeaveNimRoom14(function))
    }
}
