/*
 * Keeps the creator center entrance's enabled state in step with two live sources, the V2 switch
 * and the writing center visibility. onInit calls checkVisible, which copies the host view model's
 * writing center visibility into writingCenterVisibleLd and observes the merged result. Each
 * merged value sets enable and calls notifyUpdate, and a change from disabled to enabled also logs
 * an exposure. onUnAuth turns the entrance off, and enter logs a click after the base behaviour.
 */
package com.netease.gl.self.entrance.controller

import android.content.Context
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.netease.gl.R
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.self.config.ZenroTro
import com.netease.gl.self.entrance.EntranceHost
import com.netease.gl.self.utils.SelfPageLogHelper
import com.netease.gl.selfv2.config.V2VipConfigManager
import com.netease.xcrash.Util

class CreatorCenterController(config: ZenroTro.ItemConfig, host: EntranceHost) : EntranceItemController(config, host) {

    private val tag = Util.d("")

    val writingCenterVisibleLd = MutableLiveData<Boolean>()

    // Visible when V2 is enabled, or when the writing center entrance is hidden
    private val creatorCenterVisibilityLData = MediatorLiveData<Boolean>().apply {
        val observer = Observer<Any?> {
            val v1 = V2VipConfigManager.isEnableV2Ld().value
            val v2 = writingCenterVisibleLd.value
            // Nothing is published until both sources have emitted, so the observer in
            // checkVisible does not fire before then and the entrance stays disabled.
            if (v1 != null && v2 != null) {
                // For example, V2 off with the writing center shown (false, true) gives false, and
                // V2 off with it hidden (false, false) gives true.
                value = if (v1) true else !v2
            }
            LogUtil.i(tag, "${Util.d("")}${v1}${Util.d("")}${v2}${Util.d("")}${value}")
        }
        addSource(V2VipConfigManager.isEnableV2Ld(), observer)
        addSource(writingCenterVisibleLd, observer)
    }

    init {
        defaultIconRedId = R.drawable.ic_creator_center_service
        enable = false
    }

    override fun onInit(beforeUpdateController: EntranceItemController?) {
        super.onInit(beforeUpdateController)
        checkVisible()
    }

    private fun checkVisible() {
        entranceHost.hostSelfViewModel.observerWritingCenterVisibility().observe(this@CreatorCenterController) {
            writingCenterVisibleLd.value = it
        }
        creatorCenterVisibilityLData.observe(this@CreatorCenterController) { v ->
            val old = enable
            enable = v
            notifyUpdate()
            // Only a change from false to true logs an exposure, so repeated true values do not
            // log again.
            if (old == false && enable) {
                SelfPageLogHelper.logExpCreatorCenterEntrance(entranceHost.getHostPageId())
            }
        }
    }

    override fun onUnAuth() {
        super.onUnAuth()
        // Resetting to false means the next true value is counted as a new exposure.
        enable = false
    }

    override fun enter(context: Context) {
        super.enter(context)
        SelfPageLogHelper.logClkCreatorCenterEntrance(entranceHost.getHostPageId())
    }
}
