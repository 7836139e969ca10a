/*
 * Serves sign-in data that was fetched earlier instead of loading it. requestData hands the stored
 * values straight back. isGuide and incentiveNotSigned are fixed to false.
 */
package com.netease.gl.compfeed.circle.view

import com.netease.gl.compfeed.circle.helper.SignInDialogConfig
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask
import com.netease.gl.serviceact.model.IncentiveTaskSignIn
import com.netease.gl.servicefeed.feed.bean.square.SquareSignInfo

class PreloadedDataProvider(
    override val pageId: String,
    override val squareId: String,
    override val signInfo: SquareSignInfo?,
    private val incentiveTaskSignIn: IncentiveTaskSignIn?,
    override val task: IncentiveTask?,
    override val scene: String? = "",
    override val taskPageFrom: String? = null,
    override val config: SignInDialogConfig? = null,
) : SignInDataProvider {
    override val isGuide: Boolean?
        get() = false

    /**
     * The callback runs at once on the caller's thread, before requestData returns, and either
     * value may be null.
     */
    override fun requestData(callback: (SquareSignInfo?, IncentiveTaskSignIn?) -> Unit) {
        callback.invoke(signInfo, incentiveTaskSignIn)
    }

    override val incentiveSignIn: IncentiveTaskSignIn?
        get() = incentiveTaskSignIn
    override val incentiveTask: IncentiveTask?
        get() = task

    override fun incentiveNotSigned(): Boolean {
        return false
    }
}
