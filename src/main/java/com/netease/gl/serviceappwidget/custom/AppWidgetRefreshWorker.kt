/*
 * Background job that refreshes placed widgets. Unless a patch supplies the Result, doWork passes
 * the application context to AppWidgetHelper.updateIfHasWidget and reports success.
 */
package com.netease.gl.serviceappwidget.custom

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AppWidgetRefreshWorker(context: Context, params: WorkerParameters): Worker(context, params) {
    override fun doWork(): Result {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 101199, arrayOf<Class<*>>(), Result::class.java)
        if(result.isSupported) {
            return result.result as Result
        } else {
            val appContext = applicationContext
            AppWidgetHelper.updateIfHasWidget(appContext)
            // Success is reported whenever updateIfHasWidget returns, so WorkManager does not
            // retry this run; the periodic schedule still fires again.
            return Result.success()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
