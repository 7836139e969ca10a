package com.netease.gl.session.gamegroup.adapter

import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.session.base.adapter.mode.MsgViewHolderMode
import com.netease.gl.session.base.adapter.vh.MsgViewHolderBase
import com.netease.gl.session.base.module.Container
import com.netease.gl.session.game.adapter.GameMsgAdapter
import com.netease.gl.session.gamegroup.adapter.mode.GameGangMsgViewHolderMode

class GameGuildMsgAdapter(
    recyclerView: RecyclerView?,
    data: MutableList<IMMessage>?,
    container: Container?
) : GameMsgAdapter(recyclerView, data, container) {
    override fun getMsgViewHolderMode(msgViewHolderBase: MsgViewHolderBase): MsgViewHolderMode {
        return GameGangMsgViewHolderMode(msgViewHolderBase)
    }
}
