/*
 * Holds a nullable square id and gift config as one value.
 */
package com.netease.gl.compfeed.component.bridge.request

import com.netease.gl.serviceconfig.config.AppConfigEntity

data class LynxShowRewardListDialogRequest(
    val squareId: String?,
    val giftConfig: AppConfigEntity?
)
