/*
 * Registers the four outcome handlers of a create-and-invite command on the builder it receives.
 * Each handler wraps the same caller function, so every outcome is replayed on a freshly filled
 * builder. Only the success handler also gets the view model and the invitee uids, because it
 * sends the invitation.
 */
package com.netease.gl.service.nertc.ui.viewmodel

import com.meituan.robust.ChangeQuickRedirect
import com.netease.gl.service.nertc.interfaces.CommandResponseBuilder
import kotlin.jvm.internal.Lambda

internal class CreateRoomAndInviteRegistrar(
    val viewModel: NeRtcViewModel,
    val inviteeUids: List<String>,
    val function: (handlerBuilder: CommandResponseBuilder) -> Unit
) :
    Lambda<Unit>(1), (CommandResponseBuilder) -> Unit {
    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(handlerBuilder: CommandResponseBuilder) {
        handlerBuilder.onSuccess(CreateRoomAndInviteSuccessHandler(viewModel, inviteeUids, function))
        handlerBuilder.onFail(CreateRoomAndInviteFailHandler(function))
        handlerBuilder.onCancel(CreateRoomAndInviteCancelHandler(function))
        handlerBuilder.onGetData(CreateRoomAndInviteDataHandler(function))
    }
}
