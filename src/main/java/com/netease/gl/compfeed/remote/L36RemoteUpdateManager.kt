package com.netease.gl.compfeed.remote

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceact.bean.act.nsh.NshLevelAndTaskConfig
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Keeps the L36 desktop widget (levels and tasks of the bound role) up to date: the role and the chosen
 * level/task types are cached in the game config, the widget's data is fetched in the background.
 */
object L36RemoteUpdateManager {

    val TAG: String = L36RemoteUpdateManager::class.java.simpleName

    enum class State {
        STATE_UNBIND,
        STATE_MAINTAIN,
        STATE_ERROR
    }

    class StateUnbindException : Exception()

    class StateMaintainException : Exception()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The state the widget showed last (null: data). */
    @Volatile
    var lastState: State? = null
        private set

    @Volatile
    var lastData: L36WidgetData? = null
        private set

    fun getWidgetIds(context: Context): IntArray? {
        return try {
            AppWidgetManager.getInstance(context)
                .getAppWidgetIds(ComponentName(context, L36WidgetProvider::class.java))
        } catch (e: Exception) {
            null
        }
    }

    /** Refreshes the widget when one is on the desktop. */
    fun updateIfHasWidget(context: Context?) {
        context ?: return
        val ids = getWidgetIds(context)
        if (ids == null || ids.isEmpty()) return
        L36WidgetWorker.enqueueWork(context)
    }

    fun saveL36Role(squareId: String?, role: RoleEntity?) {
        role ?: return
        LogUtil.i(TAG, Util.d("") + squareId)
        scope.launch { saveL36Role(role) }
    }

    fun saveLevelAndTaskConfig(config: NshLevelAndTaskConfig?) {
        scope.launch { com.netease.gl.compfeed.remote.saveLevelAndTaskConfig(config) }
    }

    /** Starts a fetch of the widget's data; false when there are no widgets to fill. */
    @JvmOverloads
    fun getData(context: Context, forceRefresh: Boolean = false): Boolean {
        val ids = getWidgetIds(context)
        if (!forceRefresh && (ids == null || ids.isEmpty())) return false
        scope.launch {
            try {
                val data = fetchData()
                if (data == null) {
                    fetchDataUnbind(context)
                } else {
                    fetchDataSuccess(context, data)
                }
            } catch (e: Throwable) {
                LogUtil.e(TAG, Util.d("") + e.message)
                fetchDataFailure(e, context)
            }
        }
        return true
    }

    /** Null when no role is bound. */
    private fun fetchData(): L36WidgetData? {
        val roleText = Sdks.serviceCacheSdk.gameConfig.getStringBlock(Util.d(""), "")
        val role = if (roleText.isNullOrEmpty()) null else Gson().fromJson(roleText, RoleEntity::class.java)
        if (role == null || role.roleId.isNullOrEmpty()) return null
        val executor = RepoHelper.getUserRepos()?.feedRepo?.protoExecutor ?: throw StateUnbindException()
        val proto = executor.executeSynchronous(GetRoleLevelAndTaskListProto(role.roleId, role.server))
                as GetRoleLevelAndTaskListProto
        val data = proto.widgetData ?: throw StateMaintainException()
        val rewardProto = runCatching {
            executor.executeSynchronous(
                CheckRoleTodayHasApplyRewardProto(role.appKey ?: "", role.roleId, role.server)
            ) as CheckRoleTodayHasApplyRewardProto
        }.getOrNull()
        if (rewardProto != null) {
            data.roleTodayHasApplyReward = rewardProto.roleTodayHasApplyReward
        }
        val configText = Sdks.serviceCacheSdk.gameConfig.getStringBlock(Util.d(""), "")
        val config = if (configText.isNullOrEmpty()) null
        else runCatching<NshLevelAndTaskConfig?> { Gson().fromJson(configText, NshLevelAndTaskConfig::class.java) }.getOrNull()
        return data.filterByConfig(config)
    }

    // REVIEW: the tree holds no RemoteViews layout of the L36 widget (nor its provider in the manifest):
    // the outcome is kept for the widget to read, not drawn.
    fun updateWidgetForSuccess(context: Context, widgetData: L36WidgetData) {
        lastState = null
        lastData = widgetData
        LogUtil.i(TAG, Util.d("") + widgetData + getWidgetIds(context)?.toList())
    }

    fun updateWidgetForFail(context: Context, state: State) {
        lastState = state
        LogUtil.i(TAG, Util.d("") + state + getWidgetIds(context)?.toList())
    }

    fun loadAsBitmap(url: String?, context: Context): Bitmap? {
        if (url.isNullOrEmpty()) return null
        return try {
            Glide.with(context.applicationContext).asBitmap().load(url).submit().get()
        } catch (e: Exception) {
            null
        }
    }

    /** Splits the loaded icons back into the first [count] (levels) and the rest (tasks). */
    fun <T> split(list: List<T>, count: Int): Pair<List<T>, List<T>> {
        val n = count.coerceIn(0, list.size)
        return list.subList(0, n) to list.subList(n, list.size)
    }
}
