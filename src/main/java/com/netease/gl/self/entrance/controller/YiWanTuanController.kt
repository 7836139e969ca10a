/*
 * Drives the YiWanTuan service entrance, which starts hidden with every red dot turned off. On
 * init and on resume it asks YiWanTuanHelper whether to show the item and its tiny red dot. A
 * click logs, clears the tiny dot, and opens a web page whose URL depends on whether the build is
 * a test build.
 */
package com.netease.gl.self.entrance.controller

import android.content.Context

import com.netease.gl.R
import com.netease.gl.app.Sdks
import com.netease.gl.self.config.ZenroTro
import com.netease.gl.self.entrance.EntranceHost
import com.netease.gl.service.base.helper.WebComponentLaunchUtil
import com.netease.gl.ui.helper.YiWanTuanHelper
import com.netease.xcrash.Util

class YiWanTuanController(config: ZenroTro.ItemConfig, entranceHost: EntranceHost) :
    EntranceItemController(config, entranceHost) {

    init {
        defaultIconRedId = R.drawable.ic_yiwantuan_service
        enable = false
        textRedDotEnable = false
        numberRedDotEnable = false
        tinyRedDotEnable = false
    }

    override fun onInit(beforeUpdateController: EntranceItemController?) {
        checkYellowBubbleTipVersion()
        updateYiWanTuanLayout()
    }

    override fun onResume() {
        updateYiWanTuanLayout()
    }

    override fun onFragmentVisibleChange(visible: Boolean) {
        if (visible) {
            YiWanTuanHelper.exp_infopage_kol(entranceHost.hostPageId)
        }
    }

    override fun enter(context: Context) {
        logEnter()
        // The dot is cleared and pushed to the view before the web page opens, so the item no
        // longer shows it.
        tinyRedDotEnable = false
        notifyUpdate()
        // Test builds and other builds open different URLs.
        val url = if (Sdks.serviceBaseSdk.buildConfigHelper()
                .isTest
        ) Util.d("") else Util.d("")
        WebComponentLaunchUtil.launch(context, url)
        YiWanTuanHelper.onClickYiWanTuan()
    }

    fun updateYiWanTuanLayout() {
        val showYiWanTuan = YiWanTuanHelper.isShowYiWanTuan()
        // The red dot is refreshed only when the item is shown; otherwise it keeps its earlier
        // value.
        if (showYiWanTuan) {
            tinyRedDotEnable = YiWanTuanHelper.isShowRedDot()
            notifyUpdate()
        }
        // Set after the dot update, so a shown item may call notifyUpdate twice in one pass.
        this.enable = showYiWanTuan
        notifyUpdate()
    }
}
