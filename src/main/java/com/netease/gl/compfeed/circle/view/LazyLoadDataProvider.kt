/*
 * Supplies sign-in data for a sign-in dialog and asks the repo only when needed. requestData calls
 * signInV3 while today's incentive task is not finished; otherwise it returns the cached values.
 * Each repo result replaces the held sign info and incentive sign-in, so later getters and calls
 * see it.
 */
package com.netease.gl.compfeed.circle.view

import com.netease.gl.compfeed.circle.helper.IncentiveTaskVideoSignInDialogRepo
import com.netease.gl.compfeed.circle.helper.SignInDialogConfig
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask
import com.netease.gl.serviceact.model.IncentiveTaskSignIn
import com.netease.gl.servicefeed.feed.bean.square.SquareSignInfo

class LazyLoadDataProvider(
    override val pageId: String,
    override val squareId: String,
    signInfo: SquareSignInfo?,
    override val task: IncentiveTask?,
    override val scene: String?,
    override val isGuide: Boolean?,
    override val taskPageFrom: String?,
    override val config: SignInDialogConfig? = null,
) : SignInDataProvider {

    override var signInfo: SquareSignInfo? = signInfo
        private set

    private var incentiveTaskSignIn: IncentiveTaskSignIn? = null

    override val incentiveSignIn: IncentiveTaskSignIn?
        get() = incentiveTaskSignIn

    override val incentiveTask: IncentiveTask?
        get() = this.task

    override fun incentiveNotSigned(): Boolean {
        // Today counts as finished if either the last sign-in result or the task's user status
        // says so. Null on both sides counts as not finished, so a new provider always requests.
        val todayFinished = incentiveTaskSignIn?.todayFinish == true
            || ((task?.userStatuses?.todayFinish) ?: false)
        return !todayFinished
    }

    override fun requestData(callback: (SquareSignInfo?, IncentiveTaskSignIn?) -> Unit) {
        if (incentiveNotSigned()) {
            IncentiveTaskVideoSignInDialogRepo.signInV3(squareId) { signInfo, incentiveSignIn ->
                    this.signInfo = signInfo
                    this.incentiveTaskSignIn = incentiveSignIn
                    callback(this.signInfo, incentiveTaskSignIn)
                }
        } else {
            callback(signInfo, incentiveTaskSignIn)
        }
    }
}
