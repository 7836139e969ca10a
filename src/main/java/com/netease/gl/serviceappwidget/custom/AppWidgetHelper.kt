/*
 * Manages the app's custom home-screen widgets: it maps widget type keys to the two
 * AppWidgetProvider classes, collects their placed widget ids from AppWidgetManager, and refreshes
 * their content. A refresh runs from loadDataAndRefresh into loadDataAndUpdate, which picks a
 * converter for the widget and loads data through WidgetDataHelper. On success, the converter
 * builds bitmaps and RemoteViews and hands them to the manager. handleWidgetReceive sends each
 * broadcast action either to a refresh or to launchGodlike, which opens the app through the login
 * router, or through a welcome intent plus queued order events. widgetRequestMap holds the last
 * request time for each widget id and is shared by the refresh path and updateIfHasWidget to
 * throttle repeated loads.
 */
package com.netease.gl.serviceappwidget.custom

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import io.reactivex.Observable
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.Utils
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.util.OrderEventHelper
import com.netease.gl.serviceappwidget.CustomAppWidgetEvent
import com.netease.gl.serviceappwidget.component.Routers
import com.netease.gl.serviceappwidget.component.Sdks
import com.netease.gl.serviceappwidget.custom.converter.WidgetRemoteViewsConverter
import com.netease.gl.serviceappwidget.custom.model.NetworkException
import com.netease.gl.serviceappwidget.custom.model.RepoIsNullException
import com.netease.gl.serviceappwidget.custom.repo.WidgetRepoHelper
import com.netease.gl.serviceappwidget.custom.template.WidgetDataHelper
import com.netease.gl.serviceappwidget.model.ResultAddWidget
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util
import kotlinx.coroutines.delay
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

object AppWidgetHelper {
    const val WIDGET_TYPE_4X2 = ""
    const val WIDGET_TYPE_2X2 = ""
    const val EXTRA_CUSTOM_WIDGET_ID = ""

    const val EXTRA_CUSTOM_APP_WIDGET_EXTEND = ""
    const val EXTRA_CUSTOM_APP_WIDGET_ULINK = ""

    /**
     * Minimum milliseconds between automatic refreshes of the same widget id in updateIfHasWidget;
     * a widget last requested at t=10000 is skipped until t reaches 15000.
     */
    const val REQUEST_INTERVAL = 5000
    /**
     * Insertion-ordered table from type key to provider class, so getAllCustomWidgetIds lists 4x2
     * ids before 2x2 ids.
     */
    private val providerMap: Map<String, Class<out AppWidgetProvider>> = linkedMapOf(
        StringDecrept.de("") to Custom4x2AppWidget::class.java,
        StringDecrept.de("") to Custom2x2AppWidget::class.java,
    )
    /**
     * Reverse lookup from provider class to type key, built once from providerMap, so both maps
     * stay consistent.
     */
    private val provider2TypeMap = providerMap.entries.associate { (k, v) -> v to k }
    /**
     * Last request time in epoch milliseconds for each appWidgetId; it is written both by
     * loadDataAndUpdate and by the coroutine block in updateIfHasWidget, hence a concurrent map.
     */
    private val widgetRequestMap = ConcurrentHashMap<Int, Long>()


    // ============================================================
    // 1. 辅助方法 (Helper)
    // ============================================================

    private fun getCustomWidgetIds(context: Context, klass: Class<*>): IntArray? {
        // Any failure while building the ComponentName or querying the manager yields null instead
        // of propagating, and callers treat null as no widgets.
        return runCatching {
            val componentName = ComponentName(context, klass)
            AppWidgetManager.getInstance(context)?.getAppWidgetIds(componentName)
        }.getOrNull()
    }


    // ============================================================
    // 2. 核心业务方法
    // ============================================================

    // 以小组件事件启动应用
    private fun launchGodlike(context: Context, action: String, ulink: String? = null, ext: String?) {
        // Wraps the action, link and extra into a CustomAppWidgetEvent and forwards it to the
        // public overload with one extra pre-event id.
        launchGodlike(context, CustomAppWidgetEvent(action, ulink, ext), Util.d(""))
    }


    /**
     * Public refresh entry; it does nothing below Android 12 (API 31) because loadDataAndUpdate
     * requires that level, and it falls back to the system AppWidgetManager when none is passed.
     */
    fun loadDataAndRefresh(context: Context?, appWidgetId: Int, appWidgetManager: AppWidgetManager? = null) {
        if (context == null) return
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return
        val manager = appWidgetManager ?: AppWidgetManager.getInstance(context)

        loadDataAndUpdate(context, manager!!, appWidgetId)
    }



    /**
     * Loads fresh data for one widget and redraws it; it returns quietly when offline or when no
     * converter matches the widget.
     */
    @RequiresApi(Build.VERSION_CODES.S)
    private fun loadDataAndUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        // 1. 网络检查
        if (!NetworkUtil.isNetAvailable(context)) {
            return
        }

        // 2. 获取 Provider
        val widgetProvider = WidgetRemoteViewsConverter.getConverter(context, appWidgetManager, appWidgetId)
                ?: return

        // 3. 更新时间戳 (防刷)
        widgetRequestMap[appWidgetId] = System.currentTimeMillis()

        // Data is prepared under the Rx2Schedulers composer, and the callbacks first build
        // bitmaps, then RemoteViews, then push the views, since the views depend on the prepared
        // bitmaps.
        WidgetDataHelper.prepareWidgetData(appWidgetId, widgetProvider.getSizeType())
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ widget ->
                AppWidgetUtils.saveLaunch {
                    // 1. 准备图片
                    widgetProvider.prepareBitmapConcurrently(context, widget!!)

                    // 2. 创建 RemoteViews
                    val rv = widgetProvider.createRemoteViews(widget!!)

                    // 3. 更新系统
                    appWidgetManager.updateAppWidget(appWidgetId, rv)
                }
            }, { e ->
                if (e is RepoIsNullException) {
                    // When the repository is not ready, the whole load is retried after 500 ms,
                    // and this happens again each time RepoIsNullException recurs.
                    Rx2Creator.createObservable({
                        loadDataAndUpdate(context, appWidgetManager, appWidgetId)
                    })
                        .delay(500, TimeUnit.MILLISECONDS)
                        .subscribe()
                } else if (e is NetworkException) {
                    // 已在顶部检查
                } else {
                    // Any other error is passed to the converter's handleException for this
                    // widget.
                    widgetProvider.handleException(context, appWidgetManager, appWidgetId, e!!)
                }
            })
    }

    // ============================================================
    // 3. 其他工具类方法
    // ============================================================

    fun getAllCustomWidgetIds(context: Context): IntArray {
        // LinkedHashSet drops ids reported by both providers while keeping first-seen order.
        val allWidgetIds = LinkedHashSet<Int>()
        providerMap.values.map {
            getCustomWidgetIds(context, it)?.let { ids ->
                for (id in ids) {
                    allWidgetIds.add(id)
                }
            }
        }
        return allWidgetIds.toIntArray()
    }

    fun getWidgetTypeByProvider(provider: AppWidgetProvider): String? {
        return provider2TypeMap[provider.javaClass]
    }

    fun getWidgetTypeByAppWidgetId(appWidgetManager: AppWidgetManager, appWidgetId: Int): String? {
        return try {
            // Resolves the provider class from the widget's info; an unknown widget id or a
            // missing class throws and ends in null.
            val klass = Class.forName(appWidgetManager.getAppWidgetInfo(appWidgetId).provider.className)
            provider2TypeMap[klass]
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Null, empty or unknown types fall back to the 4x2 provider, so callers always get a class.
     */
    fun getAppWidgetProvider(type: String?): Class<out AppWidgetProvider> {
        return if (type.isNullOrEmpty()) {
            Custom4x2AppWidget::class.java
        } else {
            providerMap[type] ?: Custom4x2AppWidget::class.java
        }
    }

    fun getCustomWidgetIds(context: Context, provider: AppWidgetProvider): IntArray? {
        return getCustomWidgetIds(context, provider.javaClass)
    }

    /**
     * Only keys present in providerMap count as supported.
     */
    fun isSupportByType(type: String?): Boolean {
        if (type.isNullOrEmpty()) {
            return false
        }
        return providerMap.containsKey(type)
    }

    /**
     * Reports, for each requested id, whether it is already added as a widget; with no context, no
     * requested ids or no placed widgets, it answers an empty success list.
     */
    fun isWidgetExistResult(context: Context?, widgetIds: List<String?>?): Observable<GLResult<MutableList<ResultAddWidget>>> {
        val resultAddWidgets = arrayListOf<ResultAddWidget>()
        if (context == null) return Observable.just(GLResult(GLProtoResult.SUCCESS, resultAddWidgets))
        val ids = getAllCustomWidgetIds(context)
        if (widgetIds.isNullOrEmpty() || ids.isEmpty()) {
            return Observable.just(GLResult(GLProtoResult.SUCCESS, resultAddWidgets))
        }
        var containsNullWidgetPreId = false
        val preWidgetIds = arrayListOf<String?>()
        val widgetIdList = arrayListOf<String>()
        // Scans the stored widget info, collecting preset ids and stored widget ids and noting
        // whether any entry lacks a preset id.
        AppWidgetConfigHelper.getWidgetInfoList().map { pair ->
            val widgetPreId = pair.widgetPreData?.widgetPreId
            if (widgetPreId.isNullOrEmpty()) {
                containsNullWidgetPreId = true
            } else {
                preWidgetIds.add(widgetPreId)
            }
            pair.widgetId?.let { widgetIdList.add(it) }
        }

        // When every stored entry has a preset id, the answer is computed locally: requested
        // ["a","b"] with stored presets ["a"] gives (a,true) and (b,false).
        if (!containsNullWidgetPreId) {
            // 预设 ID 均已知时直接在本地判断
            val list: List<ResultAddWidget> = widgetIds.map {
                ResultAddWidget(it, preWidgetIds.contains(it))
            }
            resultAddWidgets.addAll(list)
            return Observable.just(GLResult(GLProtoResult.SUCCESS, resultAddWidgets))
        }
        // Otherwise the repository decides; if no repository exists, an empty success list is
        // returned.
        val service = WidgetRepoHelper.getWidgetRepo() ?: return Observable.just(GLResult(GLProtoResult.SUCCESS, resultAddWidgets))

        // Null requested ids are dropped, and a missing specific list in the reply is replaced by
        // the empty list.
        return service.isMyWidgetPreSetting(widgetIds.filterNotNull(), widgetIdList)
            .map { GLResult(it.result, it.specific?.toMutableList() ?: resultAddWidgets) }
    }

    fun launchGodlike(context: Context?, objects: Any?, vararg extraPreEventIds: String) {
        if (context == null) return
        // With the user agreement accepted, the event goes straight through the login router;
        // otherwise the welcome intent is started and the event is queued in OrderEventHelper with
        // one more pre-event id appended.
        if (Sdks.servicePrivacySdk.checkAgreeUserAgreement(context)) {
            Sdks.serviceAccountSdk
                .compLoginRouter()
                ?.startWelcomeActivityWithEvent(context, objects, *extraPreEventIds)
        } else {
            // If no router or intent is available, nothing is started and nothing is queued.
            val intent = Routers.serviceAppWidgetRouter?.getWelcomeInitIntent(context)?.apply {
                action = Util.d("")
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            } ?: return
            context.startActivity(intent)
            OrderEventHelper.getInstance().toDo(
                objects,
                *(extraPreEventIds.toMutableList()
                    .also { it.add(Util.d("")) }.toTypedArray())
            )
        }
    }

    fun updateAppWidget(context: Context, widgetId: String?, appWidgetId: Int, widgetType: String?) {
        // -1 marks an invalid id, so nothing is saved and no toast is shown.
        if (appWidgetId == -1) return
        AppWidgetConfigHelper.saveWidgetId(context, widgetId, appWidgetId, widgetType)
        ToastUtil.showToast(context, Util.d(""))
    }

    fun updateIfHasWidget(context: Context?) {
        if (context == null) return
        val allWidgetIds = getAllCustomWidgetIds(context)
        if (allWidgetIds.isNotEmpty()) {
            AppWidgetUtils.saveLaunch {
                // Stale stored ids are removed before the refresh loop runs over the current ids.
                AppWidgetConfigHelper.cleanupStaleWidgetIds(allWidgetIds)
                allWidgetIds.forEach { widgetId ->
                    val now = System.currentTimeMillis()
                    val last = widgetRequestMap[widgetId] ?: 0L
                    // Throttle per widget: only ids last requested at least REQUEST_INTERVAL ago
                    // are refreshed, and each refresh is spaced by a 20 ms delay.
                    if (now - last >= REQUEST_INTERVAL) {
                        widgetRequestMap[widgetId] = now
                        delay(20)
                        loadDataAndRefresh(context, widgetId)
                    }
                }
            }
        }
    }

    fun handleWidgetReceive(context: Context?, intent: Intent?, provider: AppWidgetProvider) {
        val action = intent?.action
        // 未携带有效 ID 时取该 Provider 下的小组件 ID
        val appWidgetId = intent?.getIntExtra(Util.d(""), -1)?.takeIf { it >= 0 }
            ?: context?.let { getCustomWidgetIds(it, provider)?.lastOrNull() } ?: -1
        val type = getWidgetTypeByProvider(provider)
        if (!action.isNullOrEmpty() && appWidgetId >= 0) {
            when (action) {
                // These two actions launch the app only when the intent carries a non-empty link.
                Util.d(""), Util.d("") -> {
                    val jumpUlink = intent?.getStringExtra(Util.d(""))
                    val ext = intent?.getStringExtra(Util.d(""))
                    if (!jumpUlink.isNullOrEmpty() && context != null) {
                        launchGodlike(context, action, jumpUlink, ext)
                    }
                }

                Util.d("") -> {
                    val ext = intent?.getStringExtra(Util.d(""))
                    if (context != null) {
                        launchGodlike(context, action, Util.d(""), ext)
                    }
                }

                Util.d("") -> {
                    val ext = intent?.getStringExtra(Util.d(""))
                    if (context != null) {
                        launchGodlike(context, action, "", ext)
                    }
                }

                // Reports the pin result for the string widget id with code 200, stores its
                // mapping to this appWidgetId and type, then shows a toast.
                Util.d("") -> {
                    val widgetId = intent?.getStringExtra(Util.d(""))
                    PinAppWidgetHelper.notifyPinAppWidget(widgetId, 200)
                    AppWidgetConfigHelper.saveWidgetId(context, widgetId, appWidgetId, type)
                    ToastUtil.showToast(context, Util.d(""))
                }

                Util.d("") -> {
                    // The fast-click guard drops rapid repeated taps instead of starting
                    // overlapping refreshes.
                    if (!Utils.isFastClick())
                        loadDataAndRefresh(context, appWidgetId)
                }

                else -> {
                    // Any unlisted action also triggers a refresh under the same fast-click guard.
                    if (!Utils.isFastClick())
                        loadDataAndRefresh(context, appWidgetId)
                }
            }
        }
    }

}
