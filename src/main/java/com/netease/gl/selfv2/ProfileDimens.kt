/*
 * Fixed sizes for the self profile page, in dp with font sizes in sp. They are grouped by avatar
 * and nickname, VIP badge and pills, spacing, common entry tools, a minimum gap and the content
 * width.
 */
package com.netease.gl.selfv2

/**
 * 个人页尺寸常量，单位为 dp（字号为 sp）。
 */
object ProfileDimens {
    // 一、头像与昵称
    const val AVATAR_DP = 80f
    const val ARROW_DP = 16.5f
    const val NICK_SP = 22f

    // 二、VIP 徽章与药丸
    const val VIP_BADGE_WIDTH_DP = 33f
    const val VIP_BADGE_HEIGHT_DP = 16.5f

    /**
     * Pill labels and tool labels share the same 10.8sp size.
     */
    const val PILL_TEXT_SP = 10.8f
    const val PILL_GAP_DP = 9.5f
    const val MEDAL_ICON_DP = 17.7f

    // 三、元素间距
    const val NICK_PILL_GAP_DP = 10f
    const val PILL_TO_MKEY_GAP_DP = 76f
    const val MKEY_TO_TOOL_GAP_DP = 46f
    const val AVATAR_NICK_GAP_DP = 10f

    // 四、常用入口区
    const val TOOL_ICON_DP = 27f
    const val TOOL_TEXT_SP = 10.8f
    const val TOOL_IMG_TEXT_GAP_DP = 8f
    const val TOOL_HORIZONTAL_MARGIN_DP = 45f
    const val TOOL_ITEM_WIDTH_DP = 59.4f
    const val TOOL_ROW_GAP_DP = 9f

    // 最小间距。
    const val MIN_GAP_DP = 40f

    // 页面内容约束宽度。
    const val CONTENT_WIDTH_DP = 381f
}
