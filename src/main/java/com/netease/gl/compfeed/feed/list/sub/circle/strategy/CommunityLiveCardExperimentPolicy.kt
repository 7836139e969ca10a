/*
 * Decides whether the community live card experiment applies to a square, and whether its jump and
 * exposure-exit rules fire there. A square qualifies if it is in the fixed target set, or if it is
 * in the second set while the build reports a test server. Every other check starts with this
 * membership test. The exit check only compares counts it is given and stores nothing.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.strategy

import com.netease.gl.compfeed.component.ComponentRegistry

/**
 * Community-live-card experiment policy.
 */
object CommunityLiveCardExperimentPolicy {

    private val TARGET_SQUARE_IDS = setOf(
        "5bed3a66d5456863cff33f8a",
        "5bee2d70d545682b8bb8cc76",
        "5bed5f69d545682b8bb8a0f9",
        "5fd31fbdd54568442dc5cd5d"
    )

    private val TEST_TARGET_SQUARE_IDS = setOf(
        "5d318687550f0256f7d800c1",
        "5d318687550f0256f7d80105",
        "5bebd68dd5456828f44c9df0",
        "60c81128e6bfb07bb60a738f"
    )

    /**
     * Called on every membership check of a test-set id, so the test-server answer is never cached
     * here.
     */
    private var isTestServerProvider: () -> Boolean = ::defaultIsTestServer

    /**
     * Treats a registry that is not yet initialised as a non-test build instead of throwing.
     */
    private fun defaultIsTestServer(): Boolean {
        return try {
            ComponentRegistry.appService().buildConfigHelper().isTest()
        } catch (e: UninitializedPropertyAccessException) {
            false
        }
    }

    fun isTargetSquare(squareId: String?): Boolean {
        if (squareId == null) return false
        if (TARGET_SQUARE_IDS.contains(squareId)) return true
        // Because of &&, the provider runs only for ids found in the test set.
        return TEST_TARGET_SQUARE_IDS.contains(squareId) && isTestServerProvider()
    }

    /**
     * Any zero or negative threshold, window or duration turns exit off even for a target square.
     */
    fun isExposureExitEligible(
        squareId: String?,
        exposureExitThreshold: Int,
        exposureExitWindowDays: Int,
        previewDurationThresholdSeconds: Int
    ): Boolean =
        isTargetSquare(squareId) &&
                exposureExitThreshold > 0 &&
                exposureExitWindowDays > 0 &&
                previewDurationThresholdSeconds > 0

    fun shouldJumpToMatch(squareId: String?, jumpToMatchPage: Boolean): Boolean =
        isTargetSquare(squareId) && jumpToMatchPage

    /**
     * 判定当前是否触发退出；不落库。
     */
    fun shouldExitExposure(
        squareId: String?,
        exposureExitThreshold: Int,
        exposureExitWindowDays: Int,
        previewDurationThresholdSeconds: Int,
        unqualifiedCount: Int
    ): Boolean {
        // For example, with threshold 3, an unqualifiedCount of 3 or more exits and 2 does not.
        return isExposureExitEligible(
            squareId,
            exposureExitThreshold,
            exposureExitWindowDays,
            previewDurationThresholdSeconds
        ) && unqualifiedCount >= exposureExitThreshold
    }
}
