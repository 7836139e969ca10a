/*
 * Bot session view-holder mode that declares no members, so it behaves exactly as
 * DefaultMsgViewHolderMode and stays open for subclassing.
 */
package com.netease.gl.session.botp2p.adapter.mode

import com.netease.gl.session.base.adapter.mode.DefaultMsgViewHolderMode
import com.netease.gl.session.base.adapter.vh.MsgViewHolderBase

open class BotP2PMsgViewHolderMode constructor(viewHolder: MsgViewHolderBase) :
    DefaultMsgViewHolderMode(viewHolder)
