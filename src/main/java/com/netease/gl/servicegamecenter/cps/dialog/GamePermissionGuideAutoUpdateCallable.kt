/*
 * Callable that answers true when the square id is outside the auto-update frequency limit, by
 * negating the helper's check.
 */
package com.netease.gl.servicegamecenter.cps.dialog

import com.netease.gl.servicegamecenter.cps.helper.AutoUpdateModuleHelper
import java.util.concurrent.Callable

internal class GamePermissionGuideAutoUpdateCallable constructor(private val squareId: String) : Callable<Boolean?> {
    override fun call(): Boolean? {
        return !AutoUpdateModuleHelper.isWithinFrequencyLimit(squareId)
    }
}
