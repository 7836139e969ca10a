/*
 * Response-builder configuration handed to leaveRoom. Once leaving the current room succeeds, it
 * causes the requested room to be joined with the same stored arguments.
 */
package com.netease.gl.service.nertc.ui.viewmodel

import android.app.Activity

import com.netease.gl.service.nertc.interfaces.BehaviorResult
import com.netease.gl.service.nertc.interfaces.CommandResponseBuilder

internal class JoinRoomLeaveHandler(
    private val viewModel: NeRtcViewModel,
    private val channelId: String, private val nimChannelName: String, private val inviterUid: String?,
    private val context: Activity,
    private val result: BehaviorResult, private val function: (CommandResponseBuilder) -> Unit
) : (CommandResponseBuilder) -> Unit {
    override fun invoke(builder: CommandResponseBuilder) {
        // Only a success callback is registered on this builder, so joinRoom is reached solely
        // through a successful leave and not through fail or cancel events.
        builder.onSuccess(
            JoinRoomLeaveSuccessHandler(
                viewModel, channelId,
                nimChannelName, inviterUid, context, result, function
            )
        )
    }
}
