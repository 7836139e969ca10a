/*
 * Connects Android app-widget broadcasts to the data refresh in L22RemoteUpdateManager and the
 * background jobs in L22WidgetWorker. onUpdate fetches data at once, queues a one-off worker run
 * and restarts the periodic schedule. onDeleted drops the schedule only when no widgets are left.
 * onReceive handles click actions, throttled by Utils.isFastClick, and then hands the intent to
 * the base class.
 */
package com.netease.gl.compfeed.remote.l22

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import com.netease.gl.glbase.util.Utils
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util

class L22TargetRankWidgetProvider : AppWidgetProvider() {

    companion object {
        val TAG: String = L22TargetRankWidgetProvider::class.java.simpleName
    }

    /**
     * The cancel check runs before super, and tryCancelWork cancels only when both the target-rank
     * and the detail widget id lists are empty.
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray?) {
        L22WidgetWorker.tryCancelWork(context)
        LogUtil.i(TAG, Util.d("") + appWidgetIds?.contentToString())
        super.onDeleted(context, appWidgetIds)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        LogUtil.i(TAG, Util.d(""))
    }

    /**
     * Both when blocks are checked independently, so an action that matches in each block runs
     * both branches. A fast click returns early, which also skips super.onReceive.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        LogUtil.i(TAG, Util.d("") + action + ")")
        when (action) {
            Util.d("") -> {
                if (Utils.isFastClick()) return
                context?.run {
                    L22RemoteUpdateManager.getData(this, true)
                }
            }
        }
        when (action) {
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d("") -> {
                if (Utils.isFastClick()) return
                context?.run {
                    L22RemoteUpdateManager.getData(this)
                }
                L22RemoteUpdateManager.launchGodlike(
                        context,
                        L22AppWidgetEvent(action, Util.d("")),
                        Util.d("")
                )
            }
        }
        // The base AppWidgetProvider routes standard widget broadcasts to onUpdate, onDeleted and
        // onEnabled from here.
        super.onReceive(context, intent)
    }

    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        LogUtil.i(TAG, Util.d("") + appWidgetIds.contentToString())
        context?.run {
            L22RemoteUpdateManager.getData(this, true)
        }
        // The one-off request gives a refresh through WorkManager now, because the periodic
        // request below waits a full interval before its first run.
        L22WidgetWorker.enqueueWork(context)
        L22WidgetWorker.enqueueUniquePeriodicWork(context)
    }

}
