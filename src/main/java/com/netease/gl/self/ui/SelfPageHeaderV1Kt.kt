/*
 * Checks an A/B test for the welfare scroll effect; isOnlyShowWelfareOnTop caches its negation
 * once, when the file's class initialises.
 */
package com.netease.gl.self.ui

import com.netease.gl.compfeed.component.Sdks
import com.netease.xcrash.Util

internal fun isMyTabWelfareEnableScrollEffect() : Boolean {
    return Sdks.serviceConfigSdk.abtestHelper().isMatchABTest(false, Util.d(""), Util.d(""))
}
private val isOnlyShowWelfareOnTop = !isMyTabWelfareEnableScrollEffect()
internal fun isOnlyShowWelfareOnTop() = isOnlyShowWelfareOnTop
