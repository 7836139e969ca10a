/*
 * Builds the growth-value H5 page URL as a Callable, which openGrowthPage in SelfPageHeaderV2 runs
 * on the io scheduler. It finds the "功能总开关" entry in app config list 152, then that entry's
 * "H5版本开关" item. If the item has non-empty content, that content replaces the default landing URL,
 * and the default depends on whether the build is a test build.
 */
package com.netease.gl.selfv2

import android.text.TextUtils
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.glbase.app.AppContextHolder
import com.netease.gl.serviceconfig.config.AppConfigEntity
import java.util.concurrent.Callable

/**
 * 计算成长值 H5 URL（纯逻辑，无副作用）。
 * 仅封装 URL 决策，实际跳转由调用方在 UI 线程完成。
 */
internal object H5VersionUrlFetcher : Callable<String> {
    override fun call(): String {
        val configs = ComponentRegistry.configComponent().getAppConfigList(AppContextHolder.getContext(), 152)
        val cfgs = configs?.firstOrNull {
            TextUtils.equals("功能总开关", (it as AppConfigEntity).name)
        } as AppConfigEntity?
        val cfgList = cfgs?.itemList
        val h5versionCfg = cfgList?.firstOrNull {
            TextUtils.equals("H5版本开关", it.name)
        }
        val url = if (ComponentRegistry.appComponent().buildConfigHelper()
                .isTest()
        ) {
            "https://vip.dev.app.example/landing/?wvFullScreen=true&wvStatusBarStyle=black"
        } else {
            "https://vip.app.example/landing/?wvFullScreen=true&wvStatusBarStyle=black"
        }
        // Null or empty content gives the default, so a missing list, entry or item all give the
        // default.
        return if (TextUtils.isEmpty(h5versionCfg?.content)) {
            url
        } else h5versionCfg?.content ?: url
    }
}
