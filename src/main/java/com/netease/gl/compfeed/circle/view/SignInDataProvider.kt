/*
 * Describes a sign-in data source for a square page. It exposes identifiers, the cached sign-in
 * and incentive task state, and requestData, which delivers the square sign info and incentive
 * sign-in together through one callback.
 */
package com.netease.gl.compfeed.circle.view

import com.netease.gl.compfeed.circle.helper.SignInDialogConfig
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask
import com.netease.gl.serviceact.model.IncentiveTaskSignIn
import com.netease.gl.servicefeed.feed.bean.square.SquareSignInfo

interface SignInDataProvider {
    val pageId: String

    val squareId: String

    val scene: String?

    val signInfo: SquareSignInfo?

    val task: IncentiveTask?

    val incentiveTask: IncentiveTask?

    val incentiveSignIn: IncentiveTaskSignIn?

    fun incentiveNotSigned(): Boolean

    val isGuide: Boolean?

    fun requestData(callback: (signInfo: SquareSignInfo?, incentiveSignIn: IncentiveTaskSignIn?) -> Unit)

    val config: SignInDialogConfig?

    val taskPageFrom: String?
}
