/*
 * Declares the achievement status contract: start a fetch that returns its Disposable, mark one
 * achievement complete by identifier, and pick the medal to show.
 */
package com.netease.gl.servicefeed.feed.helper

import com.netease.gl.serviceuser.bean.MedalStatusInfo
import io.reactivex.disposables.Disposable

interface IMyAchievementStatusHelper {
    fun fetchMyAchievementStatus(): Disposable?
    fun updateMyAchievementStatus(identifier: String)
    fun getShouldShowMedalInfo(): MedalStatusInfo?

    companion object {
        const val FIRST_COMMENT_ID = "FIRST_COMMENT_ID"
        const val NEW_COMMENT_20_ID = "NEW_COMMENT_20_ID"
    }
}
