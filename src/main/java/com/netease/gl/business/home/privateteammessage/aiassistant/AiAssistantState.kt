package com.netease.gl.business.home.privateteammessage.aiassistant

/**
 * 消息页里 AI 助手入口的状态: 是否显示, 以及最近一条摘要 (所在会话, 时间与文字).
 */
data class AiAssistantState(
    val isShow: Boolean = false,
    val hasSummary: Boolean = false,
    val sessionId: String? = null,
    val summaryTime: Long = 0L,
    val summary: String? = null
) {
    companion object {
        /** 不显示入口. */
        @JvmStatic
        fun idle(): AiAssistantState = AiAssistantState()
    }
}
