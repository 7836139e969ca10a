package com.netease.gl.session.p2p.adapter

import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.session.base.adapter.MsgAdapter
import com.netease.gl.session.base.adapter.mode.MsgViewHolderMode
import com.netease.gl.session.base.adapter.vh.MsgViewHolderBase
import com.netease.gl.session.base.module.Container
import com.netease.gl.session.p2p.adapter.mode.P2PMsgViewHolderMode

class P2PMessageAdapter(
    recyclerView: RecyclerView?,
    data: List<IMMessage?>?,
    container: Container?
) : MsgAdapter(recyclerView, data, container) {
    override fun getMsgViewHolderMode(viewHolder: MsgViewHolderBase): MsgViewHolderMode {
        return P2PMsgViewHolderMode(viewHolder)
    }
}
