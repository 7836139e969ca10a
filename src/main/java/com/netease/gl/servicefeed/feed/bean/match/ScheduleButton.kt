package com.netease.gl.servicefeed.feed.bean.match

import com.google.gson.annotations.SerializedName

/**
 * 赛程卡片上的操作按钮：按钮类型、文案和跳转地址（为空时打开赛事网页）
 */
class ScheduleButton(
    @SerializedName("type") var scheduleButton: Button? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("target") val target: String? = null,
) {
    enum class Button {
        UNSUBSCRIBE,
        SUBSCRIBED,
        BROADCASTING,
        BROADCAST_END
    }
}
