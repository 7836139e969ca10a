package com.netease.gl.session.customerservice.event

import com.netease.gl.coreim.chat.common.interfaces.IMMessage

/**
 * 评价客服回答是否有用：question 为问题的 key，answer 为回答
 */
class SendIsGMHelpfulEvent(
    @JvmField val question: String?,
    @JvmField val answer: String?,
    @JvmField val isHelpful: Boolean,
    @JvmField val message: IMMessage?
)
