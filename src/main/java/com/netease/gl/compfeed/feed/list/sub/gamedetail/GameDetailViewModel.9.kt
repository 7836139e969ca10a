package com.netease.gl.compfeed.feed.list.sub.gamedetail

import android.annotation.SuppressLint
import android.text.TextUtils
import android.text.format.DateUtils
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.CircleFragment
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.CirclePageExtras
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.glbase.util.string.StringUtil
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.helper.ApiRepoProvider
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.model.U5RoleData
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Type

class GameDetailViewModel : DefaultViewModel() {
    private val compositeDisposable = CompositeDisposable()
    private val roleLd: MutableLiveData<RoleEntity> = MutableLiveData()
    private val u5RoleDataLd: MutableLiveData<U5RoleData> = MutableLiveData()

    private val mBubbleLd = MutableLiveData<AppConfigEntity>()
    var params: CirclePageExtras.Params? = CirclePageExtras.Params.onlyLocation(Util.d(""))

    fun checkTopConfig(entity: AppConfigEntity) {
        addDispose(Rx2Creator.createObservable { loadTopConfig(entity) }
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ result ->
                if (result != null) {
                    mTopCfgV2Ld.postValue(result)
                }
            }, { e ->
                logD("checkTopConfig", "error=$e")
                mTopCfgV2Ld.postValue(null)
            }))
    }

    fun checkTopConfigV2(entity: AppConfigEntity) {
        addDispose(Rx2Creator.createObservable { loadTopConfigV2(entity) }
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ result ->
                if (result != null) {
                    mTopCfgV2Ld.postValue(result)
                } else {
                    mTopCfgLd.postValue(null)
                    mTopCfgV2Ld.postValue(null)
                }
            }, { e ->
                logD("checkTopConfigV2", "error=$e")
                mTopCfgLd.postValue(null)
                mTopCfgV2Ld.postValue(null)
            }))
    }

    @SuppressLint("WrongConstant")
    fun checkGameStatus(config: AppConfigEntity) {
        val d = Rx2Creator.createObservable { loadGameStatus(config) }
            .subscribeOn(Schedulers.io())
            .subscribe({ result ->
                if (result != null) {
                    mGameStatusLd.postValue(result)
                }
            }, { e ->
                logD("checkGameStatus")
                mGameStatusLd.postValue(null)
            })
        compositeDisposable.c(d)
    }

    fun checkU5RoleData(roleEntity:RoleEntity?) {
        val repo = RepoHelper.getUserFeedInfoRepo()
        if(roleEntity != null && repo != null) {
            val d = repo.getU5RoleData(roleEntity.roleId, roleEntity.server)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    u5RoleDataLd.postValue(it)
                    if(it == null){
                        logD("checkU5RoleData() > postValue(): null")
                    }
                }, {
                    u5RoleDataLd.postValue(null)
                    logD("checkU5RoleData fail. error=$it")
                })
            addDispose(d)
        } else {
            u5RoleDataLd.postValue(null)
        }
    }

    fun checkUserBindRole(bindRoleId: String?, bindSquareId: String?, updateDrawer:Boolean) {
        val originSquareId = params?.squareId.let { if(it.isNullOrEmpty()) bindSquareId else it} ?: return

        val disposable = Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareIdRx(originSquareId)
            .flatMap { pair ->
                var targetSquareId: String? = null
                val appConfigEntity: AppConfigEntity? = pair?.first
                mAppConfigLd.postValue(appConfigEntity)
                val configCircle = pair?.second
                if (configCircle != null) {
                    targetSquareId = configCircle.bdCircleId
                }
                if (TextUtils.isEmpty(targetSquareId)) {
                    targetSquareId = params?.squareId
                }
                ApiRepoProvider.getServiceGameIMApiRepoProvider().imApiRepo.userBindRoleDisposable(targetSquareId)
            }
            .flatMap { roles: List<RoleEntity>? ->
                val bindRole: RoleEntity?
                if (TextUtils.isEmpty(bindRoleId)) {
                    bindRole = roles?.firstOrNull()
                } else {
                    bindRole = roles?.find { it.roleId == bindRoleId }
                }
                logD("checkUserBindRole", originSquareId)
                Rx2Creator.createObservable { roles to bindRole }
            }
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ pair ->
                logD("checkUserBindRole", pair.toString())
                val bindRoles = pair?.first
                logD("checkUserBindRole >> bindRoles?.isNotEmpty()", bindRoles?.isNotEmpty())
                mBindRoleLd.postValue(pair?.second)
                if (updateDrawer) {
                    loadingDrawerData(originSquareId)
                } else {
                    lastCheckRoleInfo.put(originSquareId, false)
                }
            }, { e ->
                logD("checkUserBindRole", e.toString())
                mBindRoleLd.postValue(null)
                roleLd.postValue(null)
                lastCheckRoleInfo.put(originSquareId, true)
            })
        compositeDisposable.c(disposable)
    }

    fun checkLoginGuide(): Boolean {
        // 未登录、次数小于 3 且记录时间不在今天时，按是否有授权游戏读取配置决定是否展示登录引导
        if(RepoHelper.isLogined()){
            return false
        }
        try {
            val showCountText = getHomeRepo().querySettingBlock(Util.d(""));
            val lastShowTimeText = getHomeRepo().querySettingBlock(Util.d(""));
            val showCount = StringUtil.stringToInt(showCountText,0)
            val lastShowTime = StringUtil.stringToLong(lastShowTimeText, 0)
            if(showCount < 3 && !DateUtils.isToday(lastShowTime)) {
                val context = ContextProvider.getGlobalContext()
                val configEntity: AppConfigEntity? =
                    Sdks.serviceConfigSdk.configManager().getConfigEntity(context, 89)
                val ext: String? = configEntity?.ext
                val map: Map<String, String> =
                    JsonUtil.fromJson(ext, object : TypeToken<Map<String, String>>() {})
                        ?: return false //map 可能为null
                //查询游戏授权
                val isAuthGame = RepoHelper.getAuthRepo() != null && RepoHelper.getAuthRepo()?.getRecentAuthEntity() != null
                LogUtil.d(Util.d(""), Util.d("") + !isAuthGame)
                val key = if (!isAuthGame) Util.d("") else Util.d("")
                return TextUtils.equals(map[key], Util.d(""))
            }
        }catch (e: Throwable){
            e.printStackTrace()
        }
        return false
    }

    fun checkCircleBubble(tabList: List<AppConfigEntity>?) {
        if(tabList.isNullOrEmpty()) return
        Rx2Creator.createObservable {
            val gson = JsonUtil.fromJson(getHomeRepo().querySettingBlock(Util.d("")), Map::class.java as Type) as Map<String, Any?>?
                ?: throw IllegalStateException(Util.d(""))
            val squareIdNew = gson[Util.d("")]
            val bubbleTabId = gson[Util.d("")]
            if(bubbleTabId == null || squareIdNew == null) {
                throw IllegalStateException(Util.d("").toString())
            } else if (!TextUtils.equals(params?.squareId, squareIdNew.toString())) {
                throw IllegalStateException(Util.d("").toString())
            }
            val find = ListUtils.find(tabList) { tab -> TextUtils.equals(tab?.id?.toString(), bubbleTabId.toString()) }
                ?: throw IllegalStateException(Util.d(""))
            val tipVersion = find.ext.tabTipVersion; // 配置版本
            var historyMap: Map<String, String>? = JsonUtil.fromJson(getHomeRepo().querySettingBlock(Util.d("")), object : TypeToken<Map<String, String>>() {})
            if (historyMap != null) {
                val stringToInt = StringUtil.stringToInt(historyMap[bubbleTabId.toString()])
                if (tipVersion <= stringToInt) {
                    throw IllegalStateException(Util.d(""))
                }
            }
            find
        }.subscribeOn(Schedulers.io()).subscribeWith(object : io.reactivex.observers.DisposableObserver<AppConfigEntity>() {
            override fun onNext(entity: AppConfigEntity) {; mBubbleLd.postValue(entity)
            }
            override fun onError(e: Throwable) {
            }
            override fun onComplete() {
            }
        })
    }

    fun checkCircleRedPacketDialog(squareId: String?,useCacheProto:Boolean = false) {
        if (squareId.isNullOrEmpty()) return
        val role = roleLd.value?:return
        val repo = RepoHelper.getRedPacketRepo()?:return
        addDispose(
            Rx2Creator.createObservable { !TextUtils.isEmpty(squareId) }
                .flatMap { enable: Boolean? ->
                    repo.circleRoleGroupChatInfoRx(squareId,role.roleId,role.server,enable,useCacheProto) }
                .map { result: GLResult? ->
                    when (result?.msgCode) {
                        0 -> {
                            logD("checkCircleRedPacketDialog result?.msgCode is 0")
                            return@x0 true
                        }
                        else -> {
                            logD("checkCircleRedPacketDialog result?.msgCode = ", result?.msgCode)
                            return@x0 false
                        }
                    }
                }.flatMap{
                    repo.checkRedPacketEnableDisposable(squareId, useCacheProto, role)
                }
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({ result ->
                    logD("checkCircleRedPacketDialog result is ",result?.toString())
                    val open = ListUtils.any(result) { e -> e!!.isOpen }
                    if (open) {
                        val currentSquareId = params?.squareId
                        if (checkNeedShowRedPackDialog(currentSquareId)) {
                            RepoHelper.getRedPacketRepo()?.showRedPacketDialog(currentSquareId)
                            setNeedShowRedPackDialog(false, currentSquareId)
                        }
                    }
                }, { error ->
                    logD("checkCircleRedPacketDialog error", error.toString())
                }))
    }

    fun checkDefaultTab(squareId: String?,serverBdId: String?) {
        addDispose(Rx2Creator.createObservable {
                    serverBdId != null && TextUtils.equals(serverBdId, params?.squareId ?: squareId)
                }
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    logD("checkDefaultTab ",it)
                    setDefaultActionAuto(CircleFragment.TAB_CIRCLE_GAME)
                    val defaultAction = defaultAction
                    logD("defaultAction",defaultAction)
                    mRepliedLD.postValue(defaultAction)
                }, {
                    LogUtil.d("defaultTab error",it.toString())
                }))
    }

    companion object
}
