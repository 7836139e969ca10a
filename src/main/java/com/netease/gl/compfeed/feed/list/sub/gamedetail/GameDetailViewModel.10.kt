package com.netease.gl.compfeed.feed.list.sub.gamedetail

import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.reflect.TypeToken
import com.netease.gl.compfeed.circle.entity.VideoModeConfigExt
import com.netease.gl.compfeed.circle.entity.WidgetConfigExt
import com.netease.gl.compfeed.circle2025.entity.RedBookModeConfigExt
import com.netease.gl.compfeed.circle2025.utils.GameInstallUtils
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.CircleTabParams
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.service.runtime.datastore.IDataStore
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.config.SquareRecord
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicefeed.feed.bean.square.FamilyInfo
import com.netease.gl.servicefeed.feed.bean.square.SquareFollowInfo
import com.netease.gl.servicefeed.feed.bean.square.SquareLevelInfo
import com.netease.gl.servicefeed.feed.bean.square.SquareSignInfo
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.gl.servicefeed.feed.db.entity.ad.card.BeidouAdEntity
import com.netease.gl.servicefeed.feed.model.U5RoleData
import com.netease.gl.servicefeed.feed.model.redpacket.SquareRedPacketInfo
import com.netease.gl.servicegamecenter.bean.GameStatusDataWrapper
import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity
import com.netease.gl.serviceim.business.game.model.GameFriendInfoEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceim.business.gamerelation.IGameFriendRelationRepo
import com.netease.gl.serviceuser.proto.model.NeteaseVipInfoWrapper
import com.netease.xcrash.Util

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.HashMap
import java.util.concurrent.Callable
import io.reactivex.schedulers.Schedulers

/**
 *  圈子详情页面的ViewModel
 */
class GameDetailViewModel : DefaultViewModel() {

    companion object

    var isHasBindRole: Boolean = false
        private set
    var appInfo: AppInfoEntity? = null
        private set
    var config: AppConfigEntity? = null
        private set
    var gameInfo: GameInfoEntity? = null
        private set

    // 是否支持省流模式
    var isSupportSaveMode: Boolean = false
        private set
    var appliedDefaultTabType: Any? = null
        private set

    var squareType: Int = 0
        private set
    var squareTarget: String? = null
        private set
    var isCommunityFeedShowDual: Boolean = false
        private set
    var isWikiOnlyShowDualFeed: Boolean = false
        private set
    var videoModeConfigExt: VideoModeConfigExt? = null
        private set
    var widgetConfigExt: WidgetConfigExt? = null
        private set
    private val u5RoleDataLd = MutableLiveData<U5RoleData>()
    var gLAds: List<AdData>? = null
        private set
    private val mAdListLd = MutableLiveData<List<AdData>>()

    var squareSignInfo: SquareSignInfo? = null
        private set

    private val mBeidouAdListLd = MutableLiveData<List<BeidouAdEntity>>()

    var squareFollowInfo: SquareFollowInfo? = null
        private set
    var squareLevelInfo: SquareLevelInfo? = null
        private set
    //社团消息
    var familyInfo: FamilyInfo? = null
        private set
    var squareRecord: SquareRecord? = null
        private set

    private lateinit var keyForSelectedTab: String
    private lateinit var gameFriendRelationRepo: IGameFriendRelationRepo

    private val mToolsConfigLd = MutableLiveData<AppConfigEntity>()
    private val mConfigBlockLd = MutableLiveData<Pair<AppConfigEntity, Boolean>>()
    private val mCircleTabPramsLd = MutableLiveData<CircleTabParams>()
    private val mVideoCircleTabPramsLd = MutableLiveData<CircleTabParams>()
    private val mRedBookCircleTabPramsLd = MutableLiveData<CircleTabParams>()
    val gameStatusLd = MutableLiveData<GameStatusDataWrapper>()
    private val mBubbleLd = MutableLiveData<AppConfigEntity>()
    private val mWidgetConfigExtLd = MutableLiveData<WidgetConfigExt>()
    private val mVideoModeConfigExtLd = MutableLiveData<VideoModeConfigExt>()
    private val mRedBookModeConfigExtLd = MutableLiveData<RedBookModeConfigExt>()
    private val mRefreshTopTabLd = MutableLiveData<String>()
    private val mSquareSignAndFollowStateLd = MutableLiveData<kotlin.Pair<SquareSignInfo, SquareFollowInfo>>()
    private val mSquareRecordLd = MutableLiveData<SquareRecord>()
    private val mBookGameGuideDialogLd = MutableLiveData<Pair<GameBookingResultEntity, GameInfoEntity>>()
    private val mCircleRedPacketDialogLd = MutableLiveData<List<SquareRedPacketInfo>>()
    private val mAIAdLoadedLd = MediatorLiveData<String>()
    private val compositeDisposable = CompositeDisposable()
    private val mDefaultTabTypeLd = MutableLiveData<Int?>()
    var updatableLiveData: LiveData<kotlin.Pair<Boolean, Boolean>> = MutableLiveData()
        private set
    private val mDefaultTabTypeV3Ld = MutableLiveData<Any>()
    private val isCommunityFeedShowDualLD: LiveData<Boolean> = MutableLiveData()
    private val isNewTaskLd: LiveData<kotlin.Pair<String, Boolean>> = MutableLiveData()
    val roleListLd = MutableLiveData<List<RoleEntity>>()
    val roleLd = MutableLiveData<RoleEntity>()
    val roleListWithAppKeyLd = MutableLiveData<List<RoleEntity>>()
    val roleWithAppKeyLd = MutableLiveData<RoleEntity>()

    fun getSelectedTabIdKeyValue(): String {
        val feedConfig: IDataStore = Sdks.serviceCacheSdk.feedConfig
        return feedConfig.getStringBlock(keyForSelectedTab, "")
                ?: ""
    }

    fun getCircleTabParamsLd(): LiveData<CircleTabParams> = mCircleTabPramsLd

    fun getDefaultTabTypeLd(): LiveData<Int?> = mDefaultTabTypeLd

    fun getMDefaultTabTypeV3Ld(): MutableLiveData<Any> = mDefaultTabTypeV3Ld

    fun checkUserBindRoleWithAppKey(
            appKey: String?,
            bindRoleId: String?,
    ) {
        if (appKey == null) return
        compositeDisposable.add(
                loadBindRole(appKey).flatMap {
                    roleListWithAppKeyLd.postValue(it)
                    checkBindRole(bindRoleId, it)
                }.compose(Rx2Schedulers.observableIoToMain()).subscribe(
                        {
                            roleWithAppKeyLd.postValue(it.first)
                        },
                        {
                            roleWithAppKeyLd.postValue(null)
                        }
                )
        )
    }

    fun cleanCircleBubble(entity: AppConfigEntity) {
        // The stored bubble history is read off the main thread
        val disposable: Disposable = Rx2Creator.createObservable(object : Callable<Map<String, String>> {
            override fun call(): Map<String, String> {
                val historyMap: Map<String, String>? = JsonUtil.fromJson(
                        getHomeRepo().querySettingBlock(Util.d("")),
                        object : TypeToken<Map<String, String>>() {})
                return historyMap ?: HashMap()
            }
        }).subscribeOn(Schedulers.computation()).subscribe({
            mBubbleLd.postValue(entity)
        }, {})
        compositeDisposable.add(disposable)
    }

    fun fetchGameFriendRelationData(squareId: String? = null, needInsertGameFriendGreetMsg: Boolean) {
        val appInfo = Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(squareId)
        val bindRoleId =
                RepoHelper.getUInfoRepo()
                        ?.getSettingSync(String.format(Util.d(""), squareId))
        gameFriendRelationRepo.fetchGameFriendRelationData(appInfo?.appKey, bindRoleId, needInsertGameFriendGreetMsg)
    }

    fun getAdListLd(): LiveData<List<AdData>> = mAdListLd

    fun getAiAdLoadedLd(): LiveData<String> = mAIAdLoadedLd

    fun getBeidouAdListLd(): LiveData<List<BeidouAdEntity>> = mBeidouAdListLd

    fun getBookGameGuideDialogLd(): LiveData<Pair<GameBookingResultEntity, GameInfoEntity>> = mBookGameGuideDialogLd

    fun getBubbleLd(): LiveData<AppConfigEntity> = mBubbleLd

    fun getCircleRedPacketDialogLd(): LiveData<List<SquareRedPacketInfo>> = mCircleRedPacketDialogLd

    fun getConfigBlockLd(): LiveData<Pair<AppConfigEntity, Boolean>> = mConfigBlockLd

    fun getGameFriendFirstGuideDialogLd(): LiveData<List<GameFriendInfoEntity>> =
            gameFriendRelationRepo.getFriendGameRelationLd()

    fun getGameUpdateNotifyDialogLd(): LiveData<GameInfoEntity> = GameInstallUtils.gameUpdateNotifyDialogLd

    fun getMRedBookModeConfigExtLd(): MutableLiveData<RedBookModeConfigExt> = mRedBookModeConfigExtLd

    fun getMVideoModeConfigExtLd(): MutableLiveData<VideoModeConfigExt> = mVideoModeConfigExtLd

    fun getRedBookCircleTabParamsLd(): LiveData<CircleTabParams> = mRedBookCircleTabPramsLd

    fun getRefreshTopTabLd(): LiveData<String> = mRefreshTopTabLd

    fun getSquareRecordLd(): LiveData<SquareRecord> = mSquareRecordLd

    fun getSquareSignAndFollowStateLd(): LiveData<kotlin.Pair<SquareSignInfo, SquareFollowInfo>> =
            mSquareSignAndFollowStateLd

    fun getToolsConfigLd(): LiveData<AppConfigEntity> = mToolsConfigLd

    fun getU5RoleDataLd(): LiveData<U5RoleData> = u5RoleDataLd

    fun getVideoCircleTabParamsLd(): LiveData<CircleTabParams> = mVideoCircleTabPramsLd

    fun getVipInfoWrapperLd(): LiveData<NeteaseVipInfoWrapper> = mVipInfoWrapperLd

    fun getWidgetConfigExtLd(): LiveData<WidgetConfigExt> = mWidgetConfigExtLd

    fun isCommunityFeedShowDualLD(): LiveData<Boolean> = isCommunityFeedShowDualLD

    // True when the square target is one of the two red-book community targets
    fun isCommunityRedbookV2(): Boolean =
            squareTarget == Util.d("") || squareTarget == Util.d("")

    fun isNewTaskLd(): LiveData<kotlin.Pair<String, Boolean>> = isNewTaskLd

    // True when the square target is one of the two play-essential targets
    fun isPlayEssentialV2(): Boolean =
            squareTarget == Util.d("") || squareTarget == Util.d("")

    // Square types 2 and 3 use the red-book layout
    fun isRedBookSquare(): Boolean {
        val squareType = this.squareType
        return squareType == 2 || squareType == 3
    }

    /**
     * 人气 top 圈子数据
     */
    val topConfigLd = MutableLiveData<kotlin.Pair<Boolean, List<AppConfigEntity>?>>()

    /**
     * 新的人气 top 圈子数据
     */
    val topConfigV2Ld = MutableLiveData<kotlin.Pair<AppConfigEntity, List<AppConfigEntity>?>>()
}
