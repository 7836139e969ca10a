/*
 * Turns the home screen widget's broadcasts into data work: updates schedule an immediate and a
 * recurring fetch through L36WidgetWorker, and deletions cancel the recurring fetch once
 * L36RemoteUpdateManager reports no widget ids. Custom actions either fetch at once or hand the
 * action to the login router. Every override first lets a Robust patch take over.
 */
package com.netease.gl.compfeed.remote

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util

/**
 * Home screen widget that schedules refreshes of its remote data.
 */
class L36WidgetProvider : AppWidgetProvider() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Log tag; unless a patch replaces it, this is the class simple name "L36WidgetProvider".
         */
        val TAG: String = L36WidgetProvider::class.java.simpleName
            get() {
                val result: PatchProxyResult = PatchProxy.proxy(
                    arrayOf<Any?>(), this, changeQuickRedirect, false, 66336,
                    arrayOf<Class<*>>(), String::class.java
                )
                return if (result.isSupported) result.result as String else field
            }
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(context, appWidgetIds), this, changeQuickRedirect, false, 66334,
                arrayOf<Class<*>>(Context::class.java, IntArray::class.java), Void.TYPE
            ).isSupported
        ) return
        // Ids are read before super.onDeleted; null or empty cancels the periodic worker,
        // otherwise it stays scheduled.
        val allIds = L36RemoteUpdateManager.getWidgetIds(context)
        if (allIds == null || allIds.isEmpty()) {
            L36WidgetWorker.cancelWork(context)
        }
        // toList makes both arrays print their contents, or null.
        LogUtil.i(TAG, "${Util.d("")}${allIds?.toList()} ${appWidgetIds?.toList()}")
        super.onDeleted(context, appWidgetIds)
    }

    override fun onEnabled(context: Context) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(context), this, changeQuickRedirect, false, 66333,
                arrayOf<Class<*>>(Context::class.java), Void.TYPE
            ).isSupported
        ) return
        super.onEnabled(context)
        LogUtil.i(TAG, Util.d(""))
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(context, intent), this, changeQuickRedirect, false, 66335,
                arrayOf<Class<*>>(Context::class.java, Intent::class.java), Void.TYPE
            ).isSupported
        ) return
        val action = intent?.action
        LogUtil.i(TAG, Util.d("") + action + ")")
        when(action) {
            // The first matching action fetches data at once; a null context skips it.
            Util.d("") -> {
                context?.also {
                    L36RemoteUpdateManager.getData(it, true)
                }
            }
            Util.d(""),
            Util.d(""),
            Util.d("") -> {
                // These three actions pass themselves inside an L36AppWidgetEvent to the login
                // router; a null context or null router does nothing.
                context?.let {
                    Sdks.serviceAccountSdk.compLoginRouter()
                        ?.startWelcomeActivityWithEvent(it, L36AppWidgetEvent(action), Util.d(""))
                }
            }
        }
        // Keep this: the base onReceive routes standard widget broadcasts to onUpdate, onDeleted
        // and onEnabled.
        super.onReceive(context, intent)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(context, appWidgetManager, appWidgetIds), this, changeQuickRedirect, false, 66332,
                arrayOf<Class<*>>(Context::class.java, AppWidgetManager::class.java, IntArray::class.java), Void.TYPE
            ).isSupported
        ) return
        LogUtil.i(TAG, Util.d("") + appWidgetIds.toList())
        // The one-time request refreshes now, because the periodic request waits 30 minutes first
        // and, under REPLACE, each update restarts that wait.
        L36WidgetWorker.enqueueWork(context)
        L36WidgetWorker.enqueueUniquePeriodicWork(context)
    }
    
}
