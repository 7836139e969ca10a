package com.netease.gl.compfeed.feed.list.sub.gamedetail

import android.text.TextUtils
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import io.reactivex.Observable

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.ad.AIAdCache
import com.netease.gl.compfeed.ad.BeidouAdCache
import com.netease.gl.compfeed.circle.helper.SetParentConfigHelper
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.CirclePageExtras
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.config.SquareRecord
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicefeed.feed.bean.square.FamilyInfo
import com.netease.gl.servicefeed.feed.bean.square.SquareFollowInfo
import com.netease.gl.servicefeed.feed.bean.square.SquareLevelInfo
import com.netease.gl.servicefeed.feed.bean.square.SquareSignInfo
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AppGameInfoItem
import com.netease.gl.servicefeed.feed.db.entity.ad.card.BeidouAdEntity
import com.netease.gl.servicefeed.feed.proto.square.CircleDetailNewProto
import com.netease.gl.servicefeed.feed.repo.AdRepo
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class GameDetailViewModel : DefaultViewModel() {
    var config: AppConfigEntity? = null
        private set
    var squareSignInfo: SquareSignInfo? = null
        private set
    var squareFollowInfo: SquareFollowInfo? = null
        private set
    var squareLevelInfo: SquareLevelInfo? = null
        private set
    var familyInfo: FamilyInfo? = null
        private set
    var gameInfo: GameInfoEntity? = null
        private set
    var squareRecord: SquareRecord? = null
        private set
    private var gLAds: List<AdData>? = null

    var params: CirclePageExtras.Params? = CirclePageExtras.Params.onlyLocation(Util.d(""))

    private val mBeidouAdListLd = MutableLiveData<List<BeidouAdEntity>>()

    private val mAIAdLoadedLd = MediatorLiveData<String>()
    private val compositeDisposable = CompositeDisposable()
    private var aiAdDisposable: Disposable? = null
    private var aiAdLastRequestKey: String? = null


    private val bdListForUserLData = MutableLiveData<List<String>>()

    private fun loadAndSaveAIAd() {
        val uid = AIAdCache.uid
        val squareId = params?.squareId
        if (RepoHelper.isLogined() && !squareId.isNullOrEmpty()) {
            val aiAdProductId = config?.itemList?.firstOrNull {
                it.type == Util.d("")
            }
            if (aiAdProductId == null) {
                mAIAdLoadedLd.postValue(uid)
                return
            }

            val key = "${uid}_${squareId}"
            // the same user and square were already requested
            if (key == aiAdLastRequestKey) {
                LogUtil.d(tag, Util.d("") + key)
                return
            }
            aiAdLastRequestKey = key

            aiAdDisposable?.dispose()

            val showCd = aiAdProductId.ext?.showCD ?: 0
            val adRepo = userRepos.adRepo
            aiAdDisposable = Rx2Creator.createObservable(AiAdObservableSource(
                squareId, this
            )).flatMap {
                if (!it.isEmpty()) {
                    Observable.just(it)
                } else {
                    val adScene = Util.d("")
                    if (!AIAdCache.canShowAd(squareId, adScene, showCd, true)) {
                        LogUtil.d(tag, Util.d("") + squareId + Util.d("") + showCd)
                        Observable.just(emptyList())
                    } else {

                        val data = Sdks.serviceGameCenterSdk.collectAppGameInfos(squareId).map {
                            AppGameInfoItem(
                                    it.packageInfo,
                                    it.appChannel,
                                    it.versionName,
                                    it.versionCode
                            )
                        }
                        adRepo.loadCpsRecMaterialRx(adScene, squareId, data)
                    }
                }
            }
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe({
                        if (!it.isNullOrEmpty()) {
                            it.firstOrNull()?.let { item ->
                                AIAdCache.put(squareId, item)
                                LogUtil.d(tag, Util.d("") + item.itemId)
                            }
                        }
                        mAIAdLoadedLd.postValue(uid)
                    }, {
                        it.printStackTrace()
                        mAIAdLoadedLd.postValue(uid)
                    })

            compositeDisposable.add(aiAdDisposable!!)
        } else {
            // nothing to request, report the load as finished right away
            mAIAdLoadedLd.postValue(uid)
        }
    }

    private fun loadBindRole(uid: String): Observable<List<RoleEntity>> {
        val currentUid = RepoHelper.getUid() ?: ""
        return if (TextUtils.isEmpty(currentUid)) {
            Observable.just(emptyList())
        }
        else {
            val bindRoleObserver = getUInfoRepo().queryRoleRx(currentUid, uid).map {
                val roles = it.specific ?: emptyList<RoleEntity>()
                val filter = BindRoleFilter(uid)
                ListUtils.filter(roles, filter)
                roles
            }
            bindRoleObserver
        }
    }

    // Falls back to an empty ad list when loading the ads fails.
    private fun emptyGLAdsOnError(e: Throwable): List<AdData> {
        return ArrayList()
    }

    // Takes the square config out of the circle detail and keeps the square's side data.
    private fun buildSquareConfig(squareDetailProto: CircleDetailNewProto, gLAds: List<AdData>?, loaded: Boolean?): AppConfigEntity {
        val config = squareDetailProto.config
                ?: throw NullPointerException(AppProfile.getContext().getString(R.string.service_discovery_repo_getting_circle_data_exceptions))
        config.isAccessible = squareDetailProto.isAccessible
        SetParentConfigHelper.setParentConfig(config, config)
        this.gLAds = gLAds // 保存广告数据

        squareLevelInfo = squareDetailProto.squareLevelInfo
        squareRecord = squareDetailProto.squareRecord
        squareSignInfo = squareDetailProto.squareSignInfo
        squareFollowInfo = squareDetailProto.squareFollowInfo
        familyInfo = squareDetailProto.familyInfo
        gameInfo = squareDetailProto.gameInfo
        return config
    }

    // Caches the config, filters its items for the current user and role, and loads the Beidou ads.
    private fun prepareSquareConfig(adRepo: AdRepo, entity: AppConfigEntity): Pair<AppConfigEntity, AppConfigEntity> {
        Sdks.serviceFeedSdk.squareCache().saveSquareConfig(entity)
        val circleSelectedRole = RepoHelper.getUInfoRepo()?.getCircleSelectedRole(params?.squareId)
        val bdListForRole: List<String> = (if (circleSelectedRole != null && RepoHelper.isLogined()) {
            RepoHelper.getUInfoRepo()?.getBdListForRole(circleSelectedRole.appKey,
                    circleSelectedRole.roleId, circleSelectedRole.server)
        } else {
            null
        }) ?: emptyList()
        val bdListForUser: List<String> = (if (RepoHelper.isLogined()) {
            RepoHelper.getUInfoRepo()?.bdListForUser
        } else {
            null
        }) ?: emptyList()
        bdListForUserLData.postValue(bdListForUser)
        val validPackages = Sdks.serviceGameCenterSdk.installedPackagesCache().getValidPackages(true)
        entity.itemList = filterConfigItems(entity.itemList, bdListForUser, bdListForRole, validPackages)
        val beidouAdTypes = filterBeidouAdTypes(entity)
        val beidouAds: List<BeidouAdEntity> = if (beidouAdTypes.isEmpty()) {
            emptyList()
        } else {
            adRepo.loadBeidouAdSync(params?.squareId, beidouAdTypes)
        }
        mBeidouAdListLd.postValue(beidouAds)
        BeidouAdCache.save(params?.squareId, beidouAds)
        val toolConfig = filterToolConfig(entity)
        Sdks.serviceConfigSdk.abtestHelper().tryPrepareDeviceAbTestInfo()
        return Pair(toolConfig, entity)
    }
}
