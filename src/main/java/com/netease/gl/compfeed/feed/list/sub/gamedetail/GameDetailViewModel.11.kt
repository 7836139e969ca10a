package com.netease.gl.compfeed.feed.list.sub.gamedetail

import android.content.Context
import android.text.TextUtils
import androidx.annotation.WorkerThread
import io.reactivex.Observable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.circle.entity.VideoModeConfigExt
import com.netease.gl.compfeed.circle.entity.WidgetConfigExt
import com.netease.gl.compfeed.circle2025.entity.RedBookModeConfigExt
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.adapter.block.BlockStateManager
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.CirclePageExtras
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util
import io.reactivex.disposables.CompositeDisposable

class GameDetailViewModel : DefaultViewModel() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private var gameInfo: GameInfoEntity? = null
    private var videoModeConfigExt: VideoModeConfigExt? = null
    var params: CirclePageExtras.Params? = CirclePageExtras.Params.onlyLocation(Util.d(""))
    private val compositeDisposable = CompositeDisposable()

    fun loadData() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 49220, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        val adRepo = userRepos.adRepo
        val ad = adRepo.loadAdDataRx(listOf(Util.d("")), if (isGameTab()) Util.d("") else Util.d(""), params?.squareId)
            .onErrorReturn { listOf() }

        val circleDetails = userRepos.discoveryRepo.getGameCircleDetailNewRx(params?.squareId, "")
        val blockState = BlockStateManager.loadLocalCircleBlockStateObservable(params?.squareId)
        val disposable = Observable.zip(
            circleDetails,
            ad,
            blockState,
        ) { proto, gLAds, blocked ->
            // parse circle first
            val entity = userRepos.discoveryRepo.handleCircleResult(params?.squareId, proto, null)
                .blockFrom(blocked)
            try {
                loadDataFinishedEvent.resAdOnGameTopGiftResult.tryEmit(gLAds.firstOrNull())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            entity
        }.map { entity ->
            toWelfare(adRepo, entity)
        }.compose(Rx2Schedulers.observableIoToMain()).subscribe({
            stateEvent.resSuccess.tryEmit(it.first)
            actionEvent.setUnlockViewState.tryEmit(it.first)
            actionEvent.resAdSuccess.tryEmit(it)
        }, {
            stateEvent.loadFailed.tryEmit(it)
        })
        compositeDisposable.c(disposable)
    }


    /**
     * 加载圈子红书模式配置
     *
     */
    fun loadRedBookModeConfig(squareId: String?) {
        if (PatchProxy.proxy(arrayOf(squareId), this, changeQuickRedirect, false, 49218, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }
        val disposable = Rx2Creator.createObservable {
            loadRedBookModeConfigExt(squareId)
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({
                actionEvent.setFlyTemplateStyle.tryPost(it)
            }, {
                LogUtil.i(tag, it.toString())
            })
        compositeDisposable.c(disposable)
    }

    @WorkerThread
    fun loadRedBookModeConfigExt(squareId: String?): RedBookModeConfigExt? {

        return PatchProxy.proxy(
            arrayOf(squareId),
            this,
            changeQuickRedirect,
            false,
            49219,
            arrayOf(String::class.java),
            RedBookModeConfigExt::class.java
        ).run {
            if (isSupported) {
                result as RedBookModeConfigExt?
            } else {
                if (Sdks.serviceDebugSdk.debugCmsConfigHelper().getForceSquareType() == 3) {
                    JsonUtil.fromJson(Util.d(""), RedBookModeConfigExt::class.java)
                } else {
                    val entity = Sdks.serviceConfigSdk
                        .configManager()
                        .getConfigEntity(ContextProvider.globalContext, 246)

                    val config = entity?.itemList?.firstOrNull { it.value == squareId }
                    LogUtil.i(tag, Util.d("") + squareId + Util.d("") + config)
                    JsonUtil.fromJson(config?.ext, RedBookModeConfigExt::class.java)
                }
            }
        }
    }

    /**
     * 加载圈子缓存数据
     *
     */
    fun loadSquareCache() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 49214, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        val disposable = Rx2Creator.createObservable {
            //获取圈子缓存配置信息
            val config = Sdks.serviceFeedSdk
                .squareCache()
                .loadSquareConfig(params?.squareId)
            //获取游戏信息
            gameInfo = homeRepo.loadGameByIdSync(params?.squareId)
            videoModeConfigExt = loadVideoModeConfigExt(params?.squareId)
            if (config != null && TextUtils.equals(config.id, params?.squareId)) {
                config
            } else {
                throw IllegalStateException(Util.d(""))
            }

        }.map { config ->
            try {
                // 缓存兜底视频模式驱动事件
                if (videoModeConfigExt?.videoModelDriverTemplateId?.isNotEmpty() == true) {
                    Sdks.serviceFeedSdk.squareCache().updateCache(
                        params?.squareId,
                        videoModeConfigExt?.videoModelDriverTemplateId
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            config
        }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({
                actionEvent.resCacheSuccess.tryEmit(it)
            }, {
                actionEvent.resCacheFailed.tryEmit(it)
            })
        compositeDisposable.c(disposable)
    }

    fun loadUpdatedRole(entity: RoleEntity): Observable<Pair<RoleEntity, RoleEntity>> {
        return PatchProxy.proxy(arrayOf(entity), this, changeQuickRedirect, false, 49245, arrayOf(RoleEntity::class.java), Observable::class.java).run {
            if (isSupported) {
                result as Observable<Pair<RoleEntity, RoleEntity>>
            } else {
                uInfoRepo.updateRoleRx(entity.appKey, entity.roleId, entity.server).map { result ->
                    if (result is Success && result.data != null) {
                        EntityExt.createRoleEntity(result.data) to entity
                    } else {
                        EntityExt.createRoleEntity(EntityExt.createEmptyUI()) to entity
                    }
                }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            }
        }
    }

    /**
     * 加载圈子视频模式配置
     *
     */
    fun loadVideoModeConfig(squareId: String?) {
        if (PatchProxy.proxy(arrayOf(squareId), this, changeQuickRedirect, false, 49216, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }
        val disposable = Rx2Creator.createObservable {
            loadVideoModeConfigExt(squareId)
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({
                actionEvent.setVideoModeConfig.tryPost(it)
            }, {
                LogUtil.i(tag, it.toString())
            })
        compositeDisposable.c(disposable)
    }

    @WorkerThread
    fun loadVideoModeConfigExt(squareId: String?): VideoModeConfigExt? {
        val patchResult = PatchProxy.proxy(
            arrayOf(squareId),
            this,
            changeQuickRedirect,
            false,
            49217,
            arrayOf(String::class.java),
            VideoModeConfigExt::class.java
        )
        if (patchResult.isSupported) {
            return patchResult.result as VideoModeConfigExt?
        } else {
            val entity = Sdks.serviceConfigSdk
                .configManager()
                .getConfigEntity(ContextProvider.globalContext, 201)

            val config = entity?.itemList?.firstOrNull { it.value == squareId }
            return JsonUtil.fromJson(config?.ext, VideoModeConfigExt::class.java)
        }
    }

    /**
     * 请求云控端获取浮窗位置配置
     *
     */
    fun loadWidgetConfig(squareId: String?) {
        if (PatchProxy.proxy(arrayOf(squareId), this, changeQuickRedirect, false, 49215, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }
        val disposable = Rx2Creator.createObservable<WidgetConfigExt> {
            // 浮窗挂件的优先级最高，优先读取debug的配置
            if (Sdks.serviceDebugSdk.debugCmsConfigHelper().getForceCmsInWg()) {
                DebugCmsFactory.getWidgetConfig()
            } else {
                loadDetail(squareId, GuideConstants.ChannelID.GAMING)
            }
        }.T {
            glGuide.setChannelWidgetConfig(squareId, it)
        }.onErrorReturn { WidgetConfigExt() }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({
                actionEvent.updateWidgetConfig.tryPost(it)
            }, {
                actionEvent.updateWidgetConfig.onError(it)
            })
        compositeDisposable.c(disposable)
    }

    /**
     * 是否需要显示福利弹窗
     */
    fun needShowWelfareDialog(context: Context?): Boolean {
        return PatchProxy.proxy(
            arrayOf(context),
            this,
            changeQuickRedirect,
            false,
            49205,
            arrayOf(Context::class.java),
            Boolean::class.javaPrimitiveType
        ).run {
            if (isSupported) {
                result as Boolean
            } else {
                context?.let {
                    val preTime =
                        GlSharePreferencesUtil.getLong(it, Util.d(""), 0)
                    if (preTime == 0L) {
                        return true
                    }
                    if (System.currentTimeMillis() - preTime > 24 * 60 * 60 * 1000) {
                        return true
                    }
                }
                false
            }
        }
    }
}
