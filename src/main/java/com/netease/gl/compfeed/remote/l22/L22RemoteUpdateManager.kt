package com.netease.gl.compfeed.remote.l22

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Keeps the two L22 desktop widgets (target rank, rank detail) of the bound role up to date.
 */
object L22RemoteUpdateManager {

    @JvmField
    val TAG: String = L22RemoteUpdateManager::class.java.simpleName

    private val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO + GetDataExceptionHandler(CoroutineExceptionHandler.Key)
    )

    @Volatile
    var lastTargetData: List<ScoreTargetData>? = null
        private set

    @Volatile
    var lastDetailInfo: L22RankDetailInfo? = null
        private set

    private fun widgetIds(context: Context, provider: Class<*>): List<Int>? {
        return try {
            AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, provider))?.toList()
        } catch (e: Exception) {
            null
        }
    }

    fun getTargetWidgetIds(context: Context): List<Int>? =
        widgetIds(context, L22TargetRankWidgetProvider::class.java)

    fun getDetailWidgetIds(context: Context): List<Int>? =
        widgetIds(context, L22RankDetailWidgetProvider::class.java)

    private fun hasWidget(context: Context): Boolean =
        !getTargetWidgetIds(context).isNullOrEmpty() || !getDetailWidgetIds(context).isNullOrEmpty()

    /** Refreshes the widgets when one is on the desktop. */
    fun updateIfHasWidget(context: Context?) {
        context ?: return
        if (!hasWidget(context)) return
        L22WidgetWorker.enqueueWork(context)
    }

    fun saveL22Role(squareId: String?, role: RoleEntity?) {
        role ?: return
        LogUtil.i(TAG, Util.d("") + squareId)
        scope.launch { saveL22Role(role) }
    }

    /** Starts a fetch of the widgets' data; false when there are no widgets to fill. */
    @JvmOverloads
    fun getData(context: Context, forceRefresh: Boolean = false): Boolean {
        if (!forceRefresh && !hasWidget(context)) return false
        scope.launch { getDataCoroutine(context) }
        return true
    }

    suspend fun fetchData(context: Context) {
        val roleText = Sdks.serviceCacheSdk.gameConfig.getStringBlock(Util.d(""), "")
        val role = if (roleText.isNullOrEmpty()) null else Gson().fromJson(roleText, RoleEntity::class.java)
        if (role == null || role.roleId.isNullOrEmpty()) {
            lastTargetData = null
            lastDetailInfo = null
            LogUtil.i(TAG, Util.d(""))
            return
        }
        val executor = RepoHelper.getUserRepos()?.feedRepo?.protoExecutor ?: return
        if (!getTargetWidgetIds(context).isNullOrEmpty()) {
            lastTargetData = runCatching {
                (executor.executeSynchronous(GetRoleScoreTargetDataProto(role.roleId)) as GetRoleScoreTargetDataProto).targetData
            }.getOrNull()
        }
        if (!getDetailWidgetIds(context).isNullOrEmpty()) {
            lastDetailInfo = saveTargetRank(executor, role)?.detailInfo
        }
        // REVIEW: the tree holds no RemoteViews layout of the L22 widgets: the data is kept, not drawn.
    }

    /** A tap on a widget: the welcome screen opens and hands the event on. */
    fun launchGodlike(context: Context?, event: L22AppWidgetEvent, preEventId: String) {
        context ?: return
        Sdks.serviceAccountSdk.compLoginRouter()?.startWelcomeActivityWithEvent(context, event, preEventId)
    }

    private const val KEY_LOCAL_TARGET = "l22_local_target_"
    private const val FIELD_MODE = "mode"
    private const val FIELD_SCORE = "score"
    private const val FIELD_ORIGIN_SCORE = "originScore"

    private fun localTargetKey(uid: String, roleId: String): String = KEY_LOCAL_TARGET + uid + "_" + roleId

    /** The target set on [L22SetTargetActivity] for this account's role: (mode, rank score, score when it was set). */
    suspend fun getLocalSetTargetData(uid: String, roleId: String?): Triple<String, Int, Int?>? {
        if (roleId.isNullOrEmpty()) return null
        val text = getLocalSetTargetData(localTargetKey(uid, roleId))
        if (text.isEmpty()) return null
        return runCatching {
            val json = JSONObject(text)
            Triple(
                json.getString(FIELD_MODE),
                json.getInt(FIELD_SCORE),
                if (json.has(FIELD_ORIGIN_SCORE)) json.getInt(FIELD_ORIGIN_SCORE) else null
            )
        }.getOrNull()
    }

    /** Keeps the target chosen on [L22SetTargetActivity] for the bound role and refreshes the widgets. */
    suspend fun saveTargetRank(mode: String?, score: Int, originScore: Int?) {
        val uid = RepoHelper.getUid()
        val roleText = Sdks.serviceCacheSdk.gameConfig.getStringBlock(Util.d(""), "")
        val role = if (roleText.isNullOrEmpty()) null else runCatching { Gson().fromJson(roleText, RoleEntity::class.java) }.getOrNull()
        val roleId = role?.roleId
        if (uid.isNullOrEmpty() || roleId.isNullOrEmpty() || mode.isNullOrEmpty()) return
        val json = JSONObject().apply {
            put(FIELD_MODE, mode)
            put(FIELD_SCORE, score)
            if (originScore != null) put(FIELD_ORIGIN_SCORE, originScore)
        }
        Sdks.serviceCacheSdk.gameConfig.put(localTargetKey(uid, roleId), json.toString())
        updateIfHasWidget(ContextProvider.getGlobalContext())
    }

    fun loadAsBitmap(model: Any?, context: Context): Bitmap? {
        model ?: return null
        return try {
            Glide.with(context.applicationContext).asBitmap().load(model).submit().get()
        } catch (e: Exception) {
            null
        }
    }
}
