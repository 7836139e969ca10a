package com.netease.gl.session.functionservice

import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.session.base.adapter.MsgAdapter
import com.netease.gl.session.base.adapter.mode.MsgViewHolderMode
import com.netease.gl.session.base.adapter.vh.MsgViewHolderBase
import com.netease.gl.session.base.module.Container

@Keep
class FunctionServiceMsgAdapter(
    recyclerView: RecyclerView,
    data: MutableList<IMMessage>,
    container: Container
) : MsgAdapter(recyclerView, data, container) {

    @Keep
    override fun getMsgViewHolderMode(holderBase: MsgViewHolderBase): MsgViewHolderMode {
        return FunctionServiceMsgViewHolderMode(holderBase)
    }
}
