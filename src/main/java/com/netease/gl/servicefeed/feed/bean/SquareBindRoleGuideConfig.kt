package com.netease.gl.servicefeed.feed.bean

/**
 * 广场「申请绑定后前往对局」引导
 */
data class SquareBindRoleGuideConfig(
    /** 是否展示绑定后前往对局引导 */
    val showGuide: Boolean?,
    /** 引导按钮文案 */
    val guideButton: String?,
    /** 发帖框内的提醒语 */
    val guideText: String?,
    /** 发帖框内的提醒语高亮部分 */
    val guideTextHighlight: String?,
    /** 发帖框内的提醒语高亮部分文本颜色 */
    val highlightColor: String?,
    /** 绑定页面提醒通知的文案 */
    val bindPageText: String?,
    /** 绑定页面提醒通知的文案高亮部分文本颜色 */
    val bindPageTextColor: String?,
) {
}
