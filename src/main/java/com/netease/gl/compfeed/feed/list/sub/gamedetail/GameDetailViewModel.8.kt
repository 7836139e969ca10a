package com.netease.gl.compfeed.feed.list.sub.gamedetail

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.netease.gl.compfeed.circle.entity.WidgetConfigExt
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.CirclePageExtras
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.glbase.util.InstallUtil
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceuser.cache.INeteaseVipCache
import com.netease.xcrash.Util
import io.reactivex.schedulers.Schedulers

class GameDetailViewModel : DefaultViewModel() {

    companion object

    var params: CirclePageExtras.Params? = CirclePageExtras.Params.onlyLocation(Util.d(""))

    internal val tag by lazy {
        "${Util.d("")}${params?.squareId}_${hashCode()}"
    }

    // reloads the AI ad whenever the source emits
    private val mAIAdLoadedLd by lazy {
        mForumInfoWrapperLd.map { loadAndSaveAIAd() }
    }

    private val mVipInfoWrapperLd by lazy {
        val cache: INeteaseVipCache = Sdks.serviceUserSdk.neteaseVipCache()
        cache.getVipInfoLiveData(params?.squareId)
    }

    var isHasBindRole: Boolean = false
        private set

    private var widgetConfigExt: WidgetConfigExt? = null

    private val mWidgetConfigExtLd = MutableLiveData<WidgetConfigExt?>()
    fun getWidgetConfigExtLd(): LiveData<WidgetConfigExt?> = mWidgetConfigExtLd

    fun loadWidgetConfig(squareId: String) {
        val srcObs = Rx2Creator.createObservable { GameCircleHelper.fetchWidgetConfig(squareId) }
        addDispose(
                srcObs
                .timer {
                    val uid: String = uInfoRepo.uid
                    if (!TextUtils.isEmpty(uid)) {
                        val appInfo: AppInfoEntity? = Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(squareId)
                        val appKey = if (appInfo != null) appInfo.appKey else ""
                        isHasBindRole = CollectionUtil.isNoEmpty(uInfoRepo.queryRolesSync(uid, appKey))
                    }
                }
                .y0 { GameCircleHelper.defConfig() }
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { config ->
                        widgetConfigExt = config
                        mWidgetConfigExtLd.postValue(config)
                    },
                    { e ->
                        e.printStackTrace()
                        widgetConfigExt = null
                        mWidgetConfigExtLd.postValue(null)
                    }
                )
        )
    }

    private val roleLd = MutableLiveData<RoleEntity?>()
    fun getRoleLd(): LiveData<RoleEntity?> = roleLd

    private val roleWithAppKeyLd = MutableLiveData<RoleEntity?>()
    fun getRoleWithAppKeyLd(): LiveData<RoleEntity?> = roleWithAppKeyLd

    fun updateSelectedRole(role: RoleEntity?) {
        addDispose(
                Rx2Creator.createObservable {
                    val roles = uInfoRepo.queryRolesSync(uInfoRepo.uid, role?.appKey ?: "")
                    kotlin.Pair(role, roles?.firstOrNull { it.roleId == role?.roleId })
                }
                        .subscribeOn(Schedulers.io())
                        .subscribe({ pair ->
                            val second = pair.second
                            val first = second ?: pair.first
                            roleLd.postValue(first)
                            saveSelectedRoleId(first)
                            if (second != null) {
                                updateRoleList(second)
                            }
                        }) {
                            roleLd.postValue(role)
                            saveSelectedRoleId(role)
                        }
        )
    }

    fun updateSelectedRoleWithAppKey(role: RoleEntity?) {
        addDispose(
                Rx2Creator.createObservable {
                    val roles = uInfoRepo.queryRolesSync(uInfoRepo.uid, role?.appKey ?: "")
                    kotlin.Pair(role, roles?.firstOrNull { it.roleId == role?.roleId })
                }
                        .subscribeOn(Schedulers.io())
                        .subscribe({ pair ->
                            val second = pair.second ?: pair.first
                            saveSelectedRoleIdWithAppKey(second)
                            roleWithAppKeyLd.postValue(second)
                        }) {
                            saveSelectedRoleIdWithAppKey(role)
                            roleWithAppKeyLd.postValue(role)
                        }
        )
    }

    fun saveSelectedRoleId(data: RoleEntity?) {
        data ?: return
        if (!TextUtils.isEmpty(params?.squareId)) {
            val preferenceKey = String.format(Util.d(""), Util.d(""))
            uInfoRepo.updateSetting(preferenceKey, data.roleId)
        }
    }

    private fun saveSelectedRoleIdWithAppKey(data: RoleEntity?) {
        data ?: return
        if (!TextUtils.isEmpty(params?.squareId)) {
            val preferenceKey = String.format(Util.d(""), data.appKey)
            uInfoRepo.updateSetting(preferenceKey, data.roleId)
        }
    }

    fun checkBookGameGuideDialog(squareId: String?) {
        squareId ?: return

        addDispose(
                Rx2Creator.createObservable {
                    if (!RepoHelper.isLogined()) {
                        throw IllegalStateException(Util.d(""))
                    }

                    val context = ContextProvider.globalContext
                    val publishBookGameSwitch = Sdks.serviceConfigSdk.configManager()
                            .getConfigEntity(context, 202)?.value == Util.d("")
                    if (!publishBookGameSwitch) {
                        throw IllegalStateException(Util.d(""))
                    }

                    // switch off game book popup
                    if (!GameCircleHelper.gameBookPopupSwitch(config)) {
                        throw IllegalStateException(Util.d(""))
                    }

                    val key = String.format(Util.d(""), "${RepoHelper.getUid()}$squareId")
                    val lastTime = GlSharePreferencesUtil.getLong(
                            context,
                            key,
                            0L
                    )
                    val todayTime = System.currentTimeMillis()

                    // only show one time per day
                    if (TimeUtil.isSameDay(lastTime, todayTime)) {
                        throw IllegalStateException(Util.d(""))
                    }

                    return@createObservable Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(squareId)
                }
                .flatMap{ mapBookGameGuideGame(this, squareId, it) }
                .subscribeOn(Schedulers.io())
                .subscribe({ onBookGameGuideResult(this, it) }
                ) { onBookGameGuideError(this, it) }
        )
    }

    internal fun shouldShowUpdateOrInstall(config: AppConfigEntity, game: GameInfoEntity): Boolean {
        var hasUpdate = false
        if (game.enableVersionCode()) {
            hasUpdate = getBooleanPreference(Util.d(""), game.combinedVersion)
        } else {
            if (getBooleanPreference(Util.d(""), game.version)) {
                hasUpdate = true
            } else {
                hasUpdate = getBooleanPreference(Util.d(""), game.combinedVersion)
            }
        }

        val channelGameUpdatable = Sdks.serviceGameCenterSdk.gameUpdateHelper().isChannelGameUpdatableCache(game.squareId)
        val hasDownloadNotInstall = Sdks.serviceGameCenterSdk.gameInstallHelper().isDownloadedNotInstall(game)
        val appInstalled = InstallUtil.isAppInstalled(AppProfile.getContext(), game.miniPackageName)

        return if (!hasUpdate && (channelGameUpdatable || hasDownloadNotInstall) && !appInstalled) {
            true
        } else {
            if (hasUpdate) {
                Sdks.serviceGameCenterSdk.cpsLogHelper().logResultCommunityUpdatePopus(Util.d(""), Util.d(""), Util.d(""), config.id, config.name, Util.d(""))
            } else {
                Sdks.serviceGameCenterSdk.cpsLogHelper().logResultCommunityUpdatePopus(Util.d(""), Util.d(""), Util.d(""), config.id, config.name, Util.d(""))
            }
            false
        }
    }

    private fun getBooleanPreference(key: String, version: String): Boolean {
        val preferenceKey = String.format(key, version)
        return GlSharePreferencesUtil.getBoolean(ContextProvider.globalContext, preferenceKey, false)
    }

}
