package com.netease.gl.session.customerservice.event

import com.netease.gl.coreim.chat.common.interfaces.IMMessage

/**
 * 弹出客服服务评价框
 */
class ShowCSAEvaluateDialogEvent(
    @JvmField val aid: String?,
    @JvmField val qid: String?,
    @JvmField val message: IMMessage?
)
