/*
 * Builds a snapshot of device brand and model, OS version, app version, network type and creation
 * time. All values are computed in property initializers when an instance is constructed. App
 * version and network type are read through the context held in GlPatchManager.sContext.
 */
package com.netease.hotfix.robust.trace.bean

import android.os.Build

import com.netease.gl.glbase.util.AppUtils
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.hotfix.robust.GlPatchManager

class BaseData {

    val deviceModel = Build.BRAND + "#" + Build.MODEL

    val osName: String = "android"

    val osVersion: String = Build.VERSION.RELEASE

    /**
     * Joins the version name and version code with a dot; for example, name 2.1 and code 45 give
     * "2.1.45".
     */
    val appVersion: String = AppUtils.getAppVersionName(GlPatchManager.sContext) + "." + AppUtils.getAppVersionCode(GlPatchManager.sContext)

    val network: String = getNetworkType()

    val createTime: String = System.currentTimeMillis().toString()

    companion object {
        private fun getNetworkType(): String {
            val netWorkType = NetworkUtil.getNetworkClass(GlPatchManager.sContext)
            var strNetworkType: String = ""
            // Maps the class returned by NetworkUtil to a label; any value not listed becomes
            // "-9999".
            when(netWorkType) {
                10 -> strNetworkType = "wifi"
                1 -> strNetworkType = "2G"
                2 -> strNetworkType = "3G"
                3 -> strNetworkType = "4G"
                4 -> strNetworkType = "5G"
                else -> strNetworkType = "-9999"
            }
            return strNetworkType
        }
    }
}
