/*
 * Starts loading a square's video incentive task and, outside public scenes, also fetches the
 * continuous sign-in task and does the square sign-in.
 */
package com.netease.gl.compfeed.immerseVideo.viewmodel

import android.app.Application

import com.netease.gl.compfeed.circle.helper.IncentiveContinuesSignInTaskCenter
import com.netease.gl.service.base.viewmodel.DefaultViewModel

class IncentiveTaskViewModel(application: Application) : DefaultViewModel(application) {

    private val videoIncentiveTaskHandler = VideoIncentiveTaskHandler(this)

    @JvmOverloads
    fun loadVideoTask(squareId: String?, isPublicScene: Boolean = false) {
        videoIncentiveTaskHandler.queryIncentiveTaskInfo(squareId)
        if (!isPublicScene) {
            IncentiveContinuesSignInTaskCenter.fetchIncentiveSignInTaskAndSquareSignIn(squareId)
        }
    }
}
