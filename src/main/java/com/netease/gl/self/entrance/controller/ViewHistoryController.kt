/*
 * Logs exposure of a tool entrance only while its fragment is visible and its view holder has been
 * shown. Either event can arrive first, so each one checks the other condition before logging.
 */
package com.netease.gl.self.entrance.controller

import com.netease.gl.self.config.ZenroTro
import com.netease.gl.self.entrance.EntranceHost
import com.netease.gl.self.utils.SelfPageLogHelper
import com.netease.xcrash.Util

class ViewHistoryController(config: ZenroTro.ItemConfig, entranceHost: EntranceHost) : EntranceItemController(config, entranceHost) {
    private var fragmentVisible: Boolean = false

    companion object {
        private const val NAME = ""
    }

    override fun onFragmentVisibleChange(visible: Boolean) {
        fragmentVisible = visible
        if (!visible) return
        // A null checker gives false here, so the exposure is logged.
        val notShowedLog = viewHolderShowedChecker?.invoke(this)?.not() ?: false

        if (notShowedLog) return
        // 未展示不打点
        logExposure()
    }

    override fun onViewHolderShowed() {
        // Ignores a view holder shown while the fragment is hidden, so off-screen pages log
        // nothing.
        if (!fragmentVisible) return
        logExposure()
    }

    private fun logExposure() {
        SelfPageLogHelper.logExpToolModuleTool(
                config.name ?: Util.d(""),
                config.id,
                entranceHost.hostPageId
        )
    }
}
