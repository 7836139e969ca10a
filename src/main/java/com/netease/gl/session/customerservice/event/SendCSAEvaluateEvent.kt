package com.netease.gl.session.customerservice.event

import com.netease.gl.coreim.chat.common.interfaces.IMMessage

/**
 * 提交客服服务评价：feeling 为星级，remark 为选中的评语，suggestion 为填写的建议
 */
class SendCSAEvaluateEvent(
    @JvmField val aid: String?,
    @JvmField val feeling: Int,
    @JvmField val remark: String?,
    @JvmField val suggestion: String?,
    @JvmField val qid: String?,
    @JvmField val message: IMMessage?
)
