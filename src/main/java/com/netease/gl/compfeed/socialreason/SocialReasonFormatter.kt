package com.netease.gl.compfeed.socialreason

import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.db.entity.SocialRecommendReason

/**
 * What a card shows of a social recommend reason, and how the reason is logged.
 */
object SocialReasonFormatter {

    class Display(private val text: String?, private val icons: MutableList<String>?) {
        fun isVisible(): Boolean = !text.isNullOrEmpty()

        fun getReasonText(): String? = text

        fun getReasonIcon(): MutableList<String>? = icons
    }

    /**
     * A reason is shown when it has an action type and a text. It is not shown on the user's own
     * feed. The avatars are the reason's icons, else its users' icons.
     */
    fun resolveDisplay(reason: SocialRecommendReason?, isBelongCurrentUser: Boolean): Display {
        val text = buildLabelText(reason, isBelongCurrentUser) ?: return Display(null, null)
        val icons = reason?.socialReasonIcon ?: reason?.socialUserList?.mapNotNull { it.icon }
        return Display(text, icons?.toMutableList())
    }

    /** The text of the label, or null when no label is shown. */
    fun buildLabelText(reason: SocialRecommendReason?, isBelongCurrentUser: Boolean): String? {
        if (reason == null || isBelongCurrentUser || reason.actionType.isNullOrEmpty()) {
            return null
        }
        return reason.socialReasonNoNick?.takeIf { it.isNotEmpty() }
    }

    /** The reason's type and label as logged with a click or an exposure of the card. */
    fun buildRecommendInfo(reason: SocialRecommendReason, isBelongCurrentUser: Boolean, isExposure: Boolean): String {
        return JsonUtil.toJsonString(
            hashMapOf(
                "recommend_reason_type" to (reason.actionType ?: ""),
                "label_txt" to (buildLabelText(reason, isBelongCurrentUser) ?: "")
            )
        )
    }
}
