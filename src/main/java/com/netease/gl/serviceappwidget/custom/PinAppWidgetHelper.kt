/*
 * Asks the launcher to pin a home-screen widget of a given type, or refreshes already placed
 * widgets bound to the same widgetId, and reports the outcome as an Observable of result codes.
 * The public requestPinAppWidget checks its input and the platform, then on the io scheduler finds
 * placed ids that are both linked to widgetId and among the custom widgets. If any exist they are
 * refreshed; otherwise addAppWidget records a pending type-to-widgetId entry and fires the system
 * pin request on the main thread. The caller then waits on a PublishSubject keyed by widgetId,
 * which notifyPinAppWidget feeds from outside, and the first value or a 3-second timeout ends the
 * wait.
 */
package com.netease.gl.serviceappwidget.custom

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import com.netease.gl.glbase.util.RomUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.service.base.shortcut.setting.ShortcutPermission
import com.netease.gl.serviceappwidget.component.Sdks
import com.netease.xcrash.Util
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

object PinAppWidgetHelper {
    /**
     * Maps widgetId to the subject that a pending add waits on; filled in addAppWidget and emptied
     * by clearPinAppWidget when that wait ends.
     */
    private val pinAppWidgetMap = ConcurrentHashMap<String, PublishSubject<Int>>()

    /**
     * k->type
     * v->widgetId
     */
    private val pendingRequestMap = ConcurrentHashMap<String, String>()

    /**
     * Only code 200 becomes true; -1, 40008, 40036 and any other code become false.
     */
    fun pinAppWidget(
        context: Context?, type: String?, widgetId: String?
    ): Observable<Boolean> {
        return requestPinAppWidget(context, type, widgetId)
            .map { result -> result == 200 }
    }

    /**
     * 拉起添加组件界面，注：拉起后，需要等待[notifyPinAppWidget]回调状态
     */
    fun requestPinAppWidget(
        context: Context?,
        type: String?,
        widgetId: String?
    ): Observable<Int> {
        // A null context or empty type or widgetId yields -1 at once, before the type or SDK
        // checks.
        if (!(context != null && !type.isNullOrEmpty() && !widgetId.isNullOrEmpty())) {
            return Observable.just(-1)
        }
        if (!AppWidgetHelper.isSupportByType(type)) {
            return Observable.just(40008)
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return Observable.just(-1)
        }
        return Rx2Creator.createObservable {
            val appWidgetIds = AppWidgetConfigHelper.getAppWidgetIds(widgetId)
            val allCustomWidgetIds = AppWidgetHelper.getAllCustomWidgetIds(context)
            // A null list from either helper gives an empty list, which routes to addAppWidget;
            // e.g. linked ids [3, 7] with custom ids [7] leave [7], so only widget 7 is refreshed.
            appWidgetIds?.filter {
                allCustomWidgetIds?.contains(it) == true
            } ?: emptyList()
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .flatMap {
                if (it.isNotEmpty()) {
                    updateExistAppWidget(context, it)
                } else {
                    addAppWidget(context, type, widgetId)
                }
            }
    }

    /**
     * 将[appWidgetIds]绑定的组件数据进行更新刷新
     */
    private fun updateExistAppWidget(
        context: Context, appWidgetIds: List<Int>
    ): Observable<Int> {
        return Rx2Creator.createObservable {
            appWidgetIds.forEach { id ->
                AppWidgetHelper.loadDataAndRefresh(context, id)
            }
            // Reports 200 once every refresh call has returned, without waiting on any external
            // callback.
            return@createObservable 200
        }.subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    /**
     * 添加App Widget
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun addAppWidget(
        context: Context,
        type: String?,
        widgetId: String?
    ): Observable<Int> {
        if (widgetId == null || type.isNullOrEmpty()) {
            return Observable.just(-1)
        }
        // Recorded before the permission check, so the entry stays even when 40036 is returned.
        addPendingRequest(type, widgetId)
        if (RomUtil.isMiui()) {
            val permission = ShortcutPermission.check(context)
            if (permission == -1) {
                return Observable.just(40036)
            }
        }
        // The request is fired without waiting for it; only an error is acted on, by pushing -1
        // through notifyPinAppWidget and logging the message.
        Rx2Creator.createObservable {
            requestPinAppWidget(context, type, widgetId)
        }.subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe({}, { error ->
            notifyPinAppWidget(widgetId, -1)
            Sdks.serviceLogSdk.eventTracker().trackEvent(
                Util.d(""), mapOf(
                    Util.d("") to (error.message ?: "")
                )
            )
        })
        val publishSubject = PublishSubject.create<Int>()
        pinAppWidgetMap[widgetId] = publishSubject
        // Whatever value arrives first maps to 200; no value within 3 seconds gives -1, and
        // doFinally drops the subject on completion, error or disposal.
        return publishSubject.take(1).map {
            200
        }.timeout(3, TimeUnit.SECONDS)
            .onErrorReturn { -1 }
            .doFinally { clearPinAppWidget(widgetId) }
    }

    /**
     * 拉起添加组件界面，注：拉起后，需要等待[notifyPinAppWidget]回调状态
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun requestPinAppWidget(
        context: Context, type: String, widgetId: String
    ) {
        // Null when pinning is unsupported; run is then skipped, nothing is requested or notified,
        // and the caller's wait ends by timeout.
        val appWidgetManager = getManagerIfSupportRequestPin(context)
        try {
            appWidgetManager?.run {
                val providerClazz = AppWidgetHelper.getAppWidgetProvider(type)
                val appWidgetProvider = ComponentName(context, providerClazz)
                val intent = Intent(context, providerClazz).apply {
                    action = Util.d("")
                    putExtra(Util.d(""), widgetId)
                }
                // Mutable, update-current broadcast to the provider carrying widgetId, which the
                // system sends once the widget has been pinned.
                val pendingIntent = PendingIntent.getBroadcast(
                    context, 12389, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                )
                requestPinAppWidget(appWidgetProvider, null, pendingIntent)
            }
        } catch (t: Throwable) {
            notifyPinAppWidget(widgetId, -1)
            Sdks.serviceLogSdk.eventTracker().trackEvent(
                Util.d(""),
                mapOf(Util.d("") to (t.message ?: ""))
            )
        }
    }

    fun notifyPinAppWidget(widgetId: String?, result: Int) {
        // Does nothing if no add is waiting for this widgetId.
        val publishSubject = widgetId?.let { pinAppWidgetMap[it] }
        publishSubject?.onNext(result)
        // Only success clears pending entries; after a failure the type stays mapped for
        // getPendingWidgetId.
        if (result == 200) {
            if (!widgetId.isNullOrEmpty()) {
                removePendingRequest(widgetId)
            }
        }
    }

    /**
     * 添加结束后，清除[pinAppWidgetMap]中的数据
     */
    fun clearPinAppWidget(widgetId: String?) {
        if (!widgetId.isNullOrEmpty()) {
            pinAppWidgetMap.remove(widgetId)
        }
    }

    fun getPendingWidgetId(type: String?): String? {
        return if (type.isNullOrEmpty()) {
            null
        } else {
            pendingRequestMap[type]
        }
    }

    fun addPendingRequest(type: String, widgetId: String) {
        pendingRequestMap[type] = widgetId
    }

    private fun removePendingRequest(widgetId: String) {
        // Removes every type whose value is this widgetId, so one id registered under several
        // types clears them all.
        for (entry in pendingRequestMap) {
            if (entry.value == widgetId) {
                pendingRequestMap.remove(entry.key)
            }
        }
    }

    /**
     * Removes by type, whereas removePendingRequest removes by widgetId.
     */
    fun consumePendingRequest(type: String) {
        pendingRequestMap.remove(type)
    }

    private fun getManagerIfSupportRequestPin(context: Context?): AppWidgetManager? {
        if (context == null) {
            return null
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val widgetManager = context.getSystemService(AppWidgetManager::class.java)
            // A null service and unsupported pinning both fall through to null.
            if (widgetManager?.isRequestPinAppWidgetSupported == true) {
                return widgetManager
            }
        }
        return null
    }
}
