/*
 * Message view-holder mode for AI pet chats that inherits everything from DefaultMsgViewHolderMode
 * unchanged.
 */
package com.netease.gl.session.aipet.adapter.mode

import com.netease.gl.session.base.adapter.mode.DefaultMsgViewHolderMode
import com.netease.gl.session.base.adapter.vh.MsgViewHolderBase

open class AiPetMsgViewHolderMode(msgViewHolderBase: MsgViewHolderBase) : DefaultMsgViewHolderMode(
    msgViewHolderBase
)
