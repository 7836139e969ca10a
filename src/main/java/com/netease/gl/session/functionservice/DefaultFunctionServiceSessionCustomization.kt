package com.netease.gl.session.functionservice

import com.netease.gl.api.model.session.SessionCustomization
import com.netease.gl.im.R

/** The title bar of a chat with a service account: the account's info page. */
open class DefaultFunctionServiceSessionCustomization : SessionCustomization() {
    init {
        buttons = arrayListOf(
            FunctionServiceInfoButton().apply {
                iconId = R.drawable.ic_chatroom_details
                layoutId = R.id.function_service_info_layout
            }
        )
    }
}
