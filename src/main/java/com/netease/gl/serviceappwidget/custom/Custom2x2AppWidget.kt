/*
 * Provider for the 2x2 custom widget. Update broadcasts refresh each id through AppWidgetHelper
 * and make sure the hourly job from AppWidgetWorkManager exists. Deletions remove the per-id
 * config, and disabling asks for the job to be cancelled. Every callback first lets PatchProxy
 * handle the call and returns early if it does.
 */
package com.netease.gl.serviceappwidget.custom

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Build
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class Custom2x2AppWidget : AppWidgetProvider() {

    override fun onEnabled(context: Context) {
        if (PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 101232, arrayOf<Class<*>>(Context::class.java), Void.TYPE).isSupported) {
            return
        }
        // 添加了小部件
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, appWidgetManager, appWidgetIds), this, changeQuickRedirect, false, 101231, arrayOf<Class<*>>(Context::class.java, AppWidgetManager::class.java, IntArray::class.java), Void.TYPE).isSupported) {
            return
        }
        // 更新指定 widgetId 的小部件
        val num = appWidgetIds.size
        // Each id is handled on its own. Below Android 12 (API 31, S) the loop refreshes nothing,
        // yet scheduleRefreshIfNeeded after it still runs, even for an empty id array.
        for (i in 0 until num) {
            val appWidgetId = appWidgetIds[i]
            // 仅 S 及以上加载数据并刷新
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                AppWidgetHelper.loadDataAndRefresh(context, appWidgetId, appWidgetManager)
            }
        }
        // 若没有计时器，启用它
        AppWidgetWorkManager.scheduleRefreshIfNeeded(context)
    }

    /**
     * Both arguments are nullable and go to AppWidgetConfigHelper.deleteWidgetId without a null
     * check.
     */
    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, appWidgetIds), this, changeQuickRedirect, false, 101234, arrayOf<Class<*>>(Context::class.java, IntArray::class.java), Void.TYPE).isSupported) {
            return
        }
        // delete 指定 widgetId 的配置项
        AppWidgetConfigHelper.deleteWidgetId(context, appWidgetIds)
    }

    /**
     * The platform calls this once the last instance of this provider is gone. The job survives if
     * the id lookup still finds custom widget ids.
     */
    override fun onDisabled(context: Context) {
        if (PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 101233, arrayOf<Class<*>>(Context::class.java), Void.TYPE).isSupported) {
            return
        }
        // 移除了小部件
        AppWidgetWorkManager.cancelRefreshIfNoWidget(context)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, intent), this, changeQuickRedirect, false, 101235, arrayOf<Class<*>>(Context::class.java, Intent::class.java), Void.TYPE).isSupported) {
            return
        }
        // handleWidgetReceive sees every broadcast, with this provider as an argument, before
        // super.onReceive dispatches it to onUpdate, onDeleted or onDisabled.
        AppWidgetHelper.handleWidgetReceive(context, intent, this)
        super.onReceive(context, intent)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
