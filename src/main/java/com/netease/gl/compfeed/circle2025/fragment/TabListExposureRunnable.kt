/*
 * When run, logs exposure of the given square tab list through the fragment, with no binding-view
 * check first.
 */
package com.netease.gl.compfeed.circle2025.fragment

import com.netease.gl.serviceconfig.config.AppConfigEntity

class TabListExposureRunnable(
    private val fragment: CircleTabFragmentV3,
    private val tabList: List<AppConfigEntity>
) : Runnable {
    override fun run() {
        fragment.logSquareTabExposure(tabList)
    }
}
