package com.netease.gl.business.bot.ui

import android.view.View
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.session.base.adapter.MsgAdapter

/**
 * 图文模版消息里的一个组件视图 (标题, 文字, 图片, 按钮).
 */
interface MsgImageTextTemplateView {

    fun getView(): View

    /** 以组件数据 [data] 初始化. */
    fun initView(message: IMMessage?, adapter: MsgAdapter?, data: Any?)

    /** 加入消息之前绑定内容. */
    fun bindView() {
    }

    /** 第 [index] 个组件的上边距 (px); -1 时用默认间距. */
    fun topMargin(index: Int): Int = -1
}
