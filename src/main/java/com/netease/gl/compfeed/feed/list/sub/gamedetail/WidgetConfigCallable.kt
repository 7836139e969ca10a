/*
 * Produces a square's widget config as a Callable, so a caller can run it wherever it chooses. It
 * loads a config entity through the service-config SDK and picks the item whose value matches the
 * square id by using SquareIdMatcher. It then parses that item's extString JSON into
 * WidgetConfigExt, and if that gives nothing it falls back to GameCircleHelper's default.
 */
package com.netease.gl.compfeed.feed.list.sub.gamedetail

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.compfeed.circle.entity.WidgetConfigExt
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.serviceconfig.config.AppConfigEntity

import java.util.concurrent.Callable

/** Reads the widget config of a square from config 161, falling back to the default one. */
class WidgetConfigCallable internal constructor(private val squareId: String) : Callable<WidgetConfigExt?> {
    override fun call(): WidgetConfigExt? {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 49395,
            arrayOfNulls<Class<*>>(0), WidgetConfigExt::class.java
        )
        if (result.isSupported) {
            return result.result as WidgetConfigExt?
        }

        // A null config entity makes the safe call below hand a null itemList to the lookup.
        val configEntity: AppConfigEntity? =
            Sdks.serviceConfigSdk.configManager().getConfigEntity(ContextProvider.getGlobalContext(), 161)
        val entity: AppConfigEntity = ListUtils.find<AppConfigEntity>(
            (configEntity)?.itemList,
            SquareIdMatcher(squareId)
        ) as AppConfigEntity
        // If parsing yields null, the default is built from the whole config entity rather than
        // from the matched item.
        var ext: WidgetConfigExt? = JsonUtil.fromJson(entity.extString, WidgetConfigExt::class.java)
        if (ext == null) {
            ext = GameCircleHelper.getDefaultWidgetConfig(configEntity)
        }
        return ext


    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
