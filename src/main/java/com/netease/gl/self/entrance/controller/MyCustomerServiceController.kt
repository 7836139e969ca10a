/*
 * Opens the customer service web page through the service H5 SDK when the entrance is clicked,
 * logging the entry and updating the red dot first. Each time the host fragment becomes visible,
 * an exposure log is sent with the same URL.
 */
package com.netease.gl.self.entrance.controller

import android.content.Context
import com.netease.gl.R
import com.netease.gl.app.Sdks
import com.netease.gl.self.config.ZenroTro
import com.netease.gl.self.entrance.EntranceHost
import com.netease.gl.self.utils.SelfPageLogHelper
import com.netease.gl.service.base.widget.CommonWebPopupDialog

class MyCustomerServiceController(config: ZenroTro.ItemConfig, entranceHost: EntranceHost) : EntranceItemController(config, entranceHost) {
    init {
        defaultIconRedId = R.drawable.ic_self_page_entrance_my_customer_service
    }

    override fun enter(context: Context) {
        logEnter()
        enterUpdateRedDot()
        Sdks.serviceH5Sdk
                .webLaunchUtil()
                .launch(context, getEnterUrl())
    }

    override fun onFragmentVisibleChange(visible: Boolean) {
        if (visible) {
            SelfPageLogHelper.logExpKf(entranceHost.getHostPageId(), getEnterUrl())
        }
    }

    /**
     * A null or blank config URL falls back to the dev constant in test builds and to the
     * production constant otherwise; any other URL is used as given.
     */
    private fun getEnterUrl() : String {
        var url = config.url
        return if (url.isNullOrBlank()) {
            when {
                Sdks.serviceBaseSdk.buildConfigHelper().isTest -> CommonWebPopupDialog.KEFU_DEV_URL
                else -> CommonWebPopupDialog.KEFU_URL
            }
        } else {
            config.url
        }
    }
}
