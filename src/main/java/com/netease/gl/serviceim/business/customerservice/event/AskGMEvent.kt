package com.netease.gl.serviceim.business.customerservice.event

/**
 * 向客服提问：question 为问题，displayText 为是否把问题作为消息显示，isAdvanceQuestion 为是否为进阶问题
 */
class AskGMEvent(
    @JvmField val question: String?,
    @JvmField val displayText: Boolean,
    @JvmField val isAdvanceQuestion: Boolean
)
