/*
 * A stateless policy for chat auto-scroll. nextIntent folds scroll events into an Intent, and
 * isFollowing and shouldAutoScroll turn that Intent into whether to keep scrolling. Overflow stops
 * following only in FOLLOW_UNTIL_OVERFLOW, while a user touch stops it from any state. A release
 * after a touch, or any settle while paused, resumes as FOLLOW_UNTIL_USER_TOUCH. The other
 * functions work out pixel gaps, clamped distances and round order from values the caller passes
 * in.
 */
package com.netease.gl.compfeed.aiassistant.ui.chat

object AiChatScrollPolicy {
    enum class Intent {
        FOLLOW_UNTIL_OVERFLOW,
        PAUSED_BY_OVERFLOW,
        FOLLOW_UNTIL_USER_TOUCH,
        PAUSED_BY_USER,
    }

    sealed class ScrollEvent {
        object ScrollToBottom : ScrollEvent()

        object Overflowed : ScrollEvent()

        object UserTouched : ScrollEvent()

        object UserReleased : ScrollEvent()

        object Settled : ScrollEvent()
    }

    fun nextIntent(
        intent: Intent,
        event: ScrollEvent,
    ): Intent {
        return when (event) {
            ScrollEvent.ScrollToBottom -> Intent.FOLLOW_UNTIL_OVERFLOW

            // Overflow pauses only the overflow-bounded follow. The touch-bounded follow and both
            // paused states ignore it.
            ScrollEvent.Overflowed -> {
                if (intent == Intent.FOLLOW_UNTIL_OVERFLOW) {
                    Intent.PAUSED_BY_OVERFLOW
                } else {
                    intent
                }
            }

            // A touch pauses from any state, including an overflow pause.
            ScrollEvent.UserTouched -> Intent.PAUSED_BY_USER

            ScrollEvent.UserReleased -> {
                if (intent == Intent.PAUSED_BY_USER) {
                    Intent.FOLLOW_UNTIL_USER_TOUCH
                } else {
                    intent
                }
            }

            // Settling lifts either pause, so an overflow pause ends here and not on release.
            ScrollEvent.Settled -> {
                if (isPaused(intent)) {
                    Intent.FOLLOW_UNTIL_USER_TOUCH
                } else {
                    intent
                }
            }
        }
    }

    fun isPaused(intent: Intent): Boolean {
        return intent == Intent.PAUSED_BY_OVERFLOW || intent == Intent.PAUSED_BY_USER
    }

    fun isFollowing(intent: Intent): Boolean {
        return intent == Intent.FOLLOW_UNTIL_OVERFLOW || intent == Intent.FOLLOW_UNTIL_USER_TOUCH
    }

    /**
     * Overlap of the list bottom past the input anchor, plus the non-negative semantic gap.
     */
    fun computeBottomGap(
        recyclerBottomInWindowPx: Int,
        inputAnchorTopInWindowPx: Int,
        semanticGapPx: Int,
    ): Int {
        // Example: list bottom 1200, anchor top 1150 and gap 24 give 50 + 24 = 74. A list ending
        // above the anchor adds no overlap.
        val overlap = (recyclerBottomInWindowPx - inputAnchorTopInWindowPx).coerceAtLeast(0)
        return overlap + semanticGapPx.coerceAtLeast(0)
    }

    /**
     * Both inputs are floored at 0. With both present the smaller wins, with one present that one
     * is returned, and with neither the result is null. Example: overflow 120 and anchor 80 give
     * 80; overflow -5 and anchor null give 0.
     */
    fun minClampedDistance(
        bottomOverflowPx: Int?,
        anchorDistancePx: Int?,
    ): Int? {
        val overflow = bottomOverflowPx?.coerceAtLeast(0)
        return if (anchorDistancePx != null) {
            val anchorDistance = anchorDistancePx.coerceAtLeast(0)
            overflow?.coerceAtMost(anchorDistance) ?: anchorDistance
        } else {
            overflow
        }
    }

    fun shouldAutoScroll(
        intent: Intent,
        canScrollDown: Boolean,
    ): Boolean {
        // True only in a following intent with content still below.
        return isFollowing(intent) && canScrollDown
    }

    /**
     * A completed response follows until the user touches; an unfinished one follows only until
     * content overflows.
     */
    fun intentAfterResponse(hasCompletedLatestResponse: Boolean): Intent {
        return if (hasCompletedLatestResponse) {
            Intent.FOLLOW_UNTIL_USER_TOUCH
        } else {
            Intent.FOLLOW_UNTIL_OVERFLOW
        }
    }

    fun computeAnchorOffset(
        visualAnchorTopPx: Int,
        parentTopInWindowPx: Int,
        visibleGapPx: Int,
        visibleButtonBottomInContainerPx: Int,
    ): Int {
        // Example: anchor 900, parent top 100, gap 16 and button bottom 48 give 736. The result is
        // not clamped and can be negative.
        return visualAnchorTopPx -
            parentTopInWindowPx -
            visibleGapPx -
            visibleButtonBottomInContainerPx
    }

    fun isUserRoundNewer(
        assistantRoundKey: String,
        userRoundKey: String?,
    ): Boolean {
        // A missing or blank user key, or a key equal to the assistant key, never counts as newer.
        if (userRoundKey.isNullOrBlank()) {
            return false
        }
        if (assistantRoundKey == userRoundKey) {
            return false
        }
        // A round is the number after the last underscore. A key with no underscore or a
        // non-numeric suffix gives false. Example: "a_12" against "u_9" returns true because 12 >
        // 9.
        val assistantRound = assistantRoundKey.substringAfterLast('_', "").toLongOrNull() ?: return false
        val userRound = userRoundKey.substringAfterLast('_', "").toLongOrNull() ?: return false
        return assistantRound > userRound
    }
}
