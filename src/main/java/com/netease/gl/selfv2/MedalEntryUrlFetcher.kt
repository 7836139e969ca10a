/*
 * Reads the medal-entry URL from the "勋章跳转入口" item under the "功能总开关" entry of app config list 152.
 * loadCustomEntry runs it on the io scheduler and hides the entry when the result is empty.
 */
package com.netease.gl.selfv2

import android.text.TextUtils
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.glbase.app.AppContextHolder
import com.netease.gl.serviceconfig.config.AppConfigEntity
import java.util.concurrent.Callable

/**
 * 计算勋章入口 URL（纯逻辑，无副作用）。
 * 在 io 线程调用。
 */
internal object MedalEntryUrlFetcher : Callable<String?> {
    override fun call(): String? {
        val configs = ComponentRegistry.configComponent().getAppConfigList(AppContextHolder.getContext(), 152)
        val cfgs = configs?.firstOrNull {
            TextUtils.equals("功能总开关", (it as AppConfigEntity).name)
        } as AppConfigEntity?
        val cfgList = cfgs?.itemList
        val item = cfgList?.firstOrNull {
            TextUtils.equals("勋章跳转入口", it.name)
        }
        // Returns null when the list, the entry or the item is missing; this reads the item's
        // value, not its content.
        return item?.value
    }
}
