package com.netease.gl.service.nertc.ui.viewmodel

import com.netease.gl.service.nertc.interfaces.CommandResponseBuilder

internal class LeaveNimRoomFunction(private val function: Function1<CommandResponseBuilder, Unit>) :
    Function1<CommandResponseBuilder, Unit> {
    override fun invoke(builder: CommandResponseBuilder) {
        builder.onSuccess(LeaveNimRoomOnSuccess(function))
        builder.onFail(LeaveNimRoomOnFail(function))
        builder.onGetData(LeaveNimRoomOnGetData(function))
        builder.onCancel(LeaveNimRoomOnCancel(function))
    }
}
