/*
 * Keeps one record per placed home-screen widget (host widget id, bound widget id, type,
 * notification ids, preview data) in a list that is loaded once from the app config store and
 * written back whole as JSON after every change. Every lookup goes through getWidgetInfoList,
 * which returns the same cached list, so writers change that list and then save it. Writers either
 * hold the object lock or run on Dispatchers.IO through AppWidgetUtils.saveLaunch. Binding a host
 * id for the first time can take a pending id from PinAppWidgetHelper by type. Role info is stored
 * apart, one JSON string per app key.
 */
package com.netease.gl.serviceappwidget.custom

import android.content.Context
import androidx.annotation.WorkerThread
import com.netease.gl.serviceappwidget.component.Sdks
import com.netease.gl.serviceappwidget.custom.model.WidgetInfo
import com.netease.gl.serviceappwidget.model.RemoteRoleEntity
import com.netease.gl.serviceappwidget.model.WidgetPreData
import com.netease.xcrash.Util
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AppWidgetConfigHelper {

    private const val SP_WIDGET_INFO_KEY = "sp_widget_info_key"
    private const val SP_WIDGET_ROLE_INFO_KEY = "sp_widget_role_info_key"

    // 调用getWidgetInfoList()的方式获取缓存列表，切勿直接访问此变量
    private var cacheWidgetInfoList: MutableList<WidgetInfo>? = null

    /**
     * Loading and saving both use this result, so the list is always read back from the key it was
     * written under.
     */
    private fun getSPKey(): String {
        return Util.d("")
    }

    /**
     * 保存WidgetInfo列表
     */
    private fun saveWidgetInfoList(list: MutableList<WidgetInfo>) {
        // The lock keeps two savers from writing the whole list at the same moment.
        synchronized(this) {
            val spKey = getSPKey()
            Sdks.serviceCacheSdk.appConfig.put(spKey, WidgetInfo.toJsonString(list))
        }
    }

    /**
     * Replaces the entry instead of updating it, so any notification ids or preview data on an
     * older entry for the same host id are dropped.
     */
    private fun saveWidgetIdImmediate(widgetId: String?, appWidgetId: Int, widgetType: String?) {
        synchronized(this) {
            val widgetList = getWidgetInfoList()
            // Both branches add a fresh entry, so an existing host id moves to the end of the
            // list.
            widgetList.find { it.appWidgetId == appWidgetId }.let { oldWidgetInfo ->
                if (oldWidgetInfo == null) {
                    widgetList.add(WidgetInfo(appWidgetId, widgetId, widgetType = widgetType))
                } else {
                    widgetList.remove(oldWidgetInfo)
                    widgetList.add(WidgetInfo(appWidgetId, widgetId, widgetType = widgetType))
                }
            }
            saveWidgetInfoList(widgetList)
        }
    }

    fun getWidgetInfo(appWidgetId: Int): WidgetInfo? {
        return getWidgetInfoList().find { it.appWidgetId == appWidgetId }
    }

    /**
     * The first call parses the stored string and caches the result; later calls return that
     * cached list without reading the store again.
     */
    fun getWidgetInfoList(): MutableList<WidgetInfo> {
        synchronized(this) {
            val cached = cacheWidgetInfoList
            if (cached != null) return cached

            val spKey = getSPKey()
            val jsonStr = Sdks.serviceCacheSdk.appConfig.getStringBlock(spKey, "")
            val parsed = WidgetInfo.fromJsonArrayStr(jsonStr)
            // An empty or unparsable string gives an empty list, and it is cached too. The
            // copy-on-write list lets find and filter iterate while another coroutine adds or
            // removes entries.
            val widgetList = CopyOnWriteArrayList(parsed?.toMutableList() ?: mutableListOf())
            cacheWidgetInfoList = widgetList
            return widgetList
        }
    }

    @WorkerThread
    fun getShowNotificationIds(appWidgetId: Int): MutableList<String>? {
        return getWidgetInfo(appWidgetId)?.notificationIds?.toMutableList()
    }

    /****************************************** widgetId ******************************************/

    fun getWidgetIdSync(appWidgetId: Int, type: String? = null): String? {
        // 先尝试从缓存列表获取, 可以快速判断类型是否匹配
        val cacheWidgetInfo = getWidgetInfo(appWidgetId)
        // 如果存在, 并且传了type，判断类型是否匹配。
        val cacheWidgetId = cacheWidgetInfo?.widgetId
        // A stored id wins over the pending pool. For example, stored type "a" with requested type
        // "b" gives null, while a null or empty requested type, or no stored type, returns the
        // stored id.
        if (cacheWidgetId != null) {
            return if (type.isNullOrEmpty() || cacheWidgetInfo.widgetType.isNullOrEmpty() || cacheWidgetInfo.widgetType == type) {
                cacheWidgetId
            } else {
                null
            }
        }
        // 如果type存在（首次保存appWidgetId）, 尝试从缓存池按类型匹配获取待绑定ID
        if (!type.isNullOrEmpty()) {
            val pendingId = PinAppWidgetHelper.getPendingWidgetId(type)
            if (!pendingId.isNullOrEmpty()) {
                saveWidgetIdImmediate(pendingId, appWidgetId, type)
                PinAppWidgetHelper.consumePendingRequest(type)
            }
            return pendingId
        }

        // cacheWidgetId is null here, so this always returns null.
        return cacheWidgetId
    }

    /**
     * No type is passed, so this lookup never takes a pending id.
     */
    suspend fun getWidgetId(appWidgetId: Int): String? {
        return withContext(Dispatchers.IO) {
            getWidgetIdSync(appWidgetId)
        }
    }

    /**
     * Null or empty ids are ignored. Unlike saveWidgetIdImmediate, the find, remove and add steps
     * run without the object lock.
     */
    suspend fun saveWidgetIdSync(widgetId: String?, appWidgetId: Int, widgetType: String?) {
        if (widgetId.isNullOrEmpty()) {
            return
        }
        withContext(Dispatchers.IO) {
            val widgetList = getWidgetInfoList()
            widgetList.find { it.appWidgetId == appWidgetId }.let { oldWidgetInfo ->
                if (oldWidgetInfo == null) {
                    widgetList.add(WidgetInfo(appWidgetId, widgetId, widgetType = widgetType))
                } else {
                    widgetList.remove(oldWidgetInfo)
                    widgetList.add(WidgetInfo(appWidgetId, widgetId, widgetType = widgetType))
                }
            }
            saveWidgetInfoList(widgetList)
        }
    }

    /**
     * Zero host ids and empty widget ids are skipped. An existing entry is updated in place, so
     * its widgetType is kept.
     */
    private suspend fun saveWidgetInfoSync(widgetId: String?, appWidgetId: Int, notificationIds: MutableList<String>?, widgetPreData: WidgetPreData?) {
        if (widgetId.isNullOrEmpty()) return
        if (appWidgetId == 0) return
        withContext(Dispatchers.IO) {
            val widgetList = getWidgetInfoList()
            widgetList.find { it.appWidgetId == appWidgetId }.let { oldWidgetInfo ->
                // 如果没有，添加新的
                if (oldWidgetInfo == null) {
                    widgetList.add(WidgetInfo(appWidgetId, widgetId, notificationIds, widgetPreData?.size, widgetPreData))
                } else { // 如果有，修改旧的，并保存
                    // These changes are made on the cached object itself and are persisted by the
                    // save below.
                    oldWidgetInfo.notificationIds = notificationIds
                    oldWidgetInfo.widgetId = widgetId
                    oldWidgetInfo.widgetPreData = widgetPreData
                }
            }
            saveWidgetInfoList(widgetList)
        }
    }

    suspend fun cleanupStaleWidgetIds(activeAppWidgetIds: IntArray) {
        withContext(Dispatchers.IO) {
            val widgetList = getWidgetInfoList()
            if (widgetList.isEmpty()) return@withContext

            // For example, stored host ids [3, 5, 8] with active [5] remove 3 and 8. The list is
            // saved only when something was removed.
            val removed = widgetList.removeIf { !activeAppWidgetIds.contains(it.appWidgetId) }
            if (removed) {
                saveWidgetInfoList(widgetList)
            }
        }
    }

    fun deleteWidgetId(context: Context?, appWidgetIds: IntArray?) {
        // The lock only covers starting the coroutine. The removal itself runs later on IO,
        // outside the lock.
        synchronized(this) {
            if (appWidgetIds == null || appWidgetIds.isEmpty()) return
            AppWidgetUtils.saveLaunch {
                withContext(Dispatchers.IO) {
                    val widgetList = getWidgetInfoList()
                    widgetList.removeAll { it.appWidgetId in appWidgetIds }
                    saveWidgetInfoList(widgetList)
                }
            }
        }
    }

    fun saveWidgetId(context: Context?, widgetId: String?, appWidgetId: Int, widgetType: String?) {
        // The refresh comes after the save in the same coroutine, so it reads the new id.
        AppWidgetUtils.saveLaunch {
            saveWidgetIdSync(widgetId, appWidgetId, widgetType)
            AppWidgetHelper.loadDataAndRefresh(context, appWidgetId)
        }
    }

    /**
     * Several host widgets can share one widget id. An empty id gives null, and no match gives an
     * empty list.
     */
    fun getAppWidgetIds(widgetId: String?): List<Int>? {
        return if (widgetId.isNullOrEmpty()) {
            null
        } else {
            getWidgetInfoList().filter { it.widgetId == widgetId }.map { it.appWidgetId }
        }
    }

    fun saveWidgetInfo(widgetId: String?, appWidgetId: Int, notificationIds: MutableList<String>?, widgetPreData: WidgetPreData?) {
        AppWidgetUtils.saveLaunch {
            saveWidgetInfoSync(widgetId, appWidgetId, notificationIds, widgetPreData)
        }
    }

    /**************************************** role info ****************************************/
    private fun getRoleKey(appKey: String?): String? {
        if (appKey.isNullOrEmpty()) {
            return null
        }
        // The role key is the Util.d result followed by the app key.
        return Util.d("") + appKey
    }

    /**
     * The square id is resolved to an app key. Without app info nothing is saved, and a null info
     * writes an empty string.
     */
    fun saveRoleInfo(squareId: String?, info: RemoteRoleEntity?) {
        if (squareId.isNullOrEmpty()) return
        AppWidgetUtils.saveLaunch {
            withContext(Dispatchers.IO) {
                val appInfo = Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(squareId)
                val appKey = appInfo?.appKey
                val roleKey = getRoleKey(appKey)
                if (roleKey.isNullOrEmpty()) return@withContext
                Sdks.serviceCacheSdk.appConfig.put(roleKey, info?.toJsonStr() ?: "")
            }
        }
    }

    fun getRoleInfo(appKey: String?): RemoteRoleEntity? {
        if (appKey.isNullOrEmpty()) return null
        val roleKey = getRoleKey(appKey)
        if (roleKey.isNullOrEmpty()) return null
        // This is a blocking read. A missing key passes the default empty string to the parser.
        val jsonStr = Sdks.serviceCacheSdk.appConfig.getStringBlock(roleKey, "")
        return RemoteRoleEntity.fromJsonString(jsonStr)
    }

}
