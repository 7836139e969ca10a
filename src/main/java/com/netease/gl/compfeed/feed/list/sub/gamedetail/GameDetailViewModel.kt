package com.netease.gl.compfeed.feed.list.sub.gamedetail

import android.app.Application
import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.netease.gl.compfeed.circle.entity.VideoModeConfigExt
import com.netease.gl.compfeed.circle.entity.WidgetConfigExt
import com.netease.gl.compfeed.circle2025.entity.RedBookModeConfigExt
import com.netease.gl.compfeed.circle2025.utils.GameInstallUtils
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.CirclePageExtras
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.CircleTabParams
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskSwitchHelper
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.service.base.viewmodel.DefaultViewModel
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
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceim.business.gamerelation.IGameFriendRelationRepo
import com.netease.xcrash.Util
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

class GameDetailViewModel(app: Application) : DefaultViewModel(app) {

    internal val params: CirclePageExtras.Params = CirclePageExtras.Params.onlyLocation(Util.d(""))

    private val tag: String by lazy { Util.d("") + hashCode() }


    private var squareTarget = Util.d("")
    private var familyInfo: FamilyInfo? = null

    private val mAdListLd = MutableLiveData<List<AdData>?>()
    private var gLAds: List<AdData>? = null
    private val mBeidouAdListLd = MutableLiveData<List<BeidouAdEntity>?>()

    private var widgetConfigExt: WidgetConfigExt? = null
    private var videoModeConfigExt: VideoModeConfigExt? = null
    private val mToolsConfigLd: MutableLiveData<AppConfigEntity?> = MutableLiveData()
    private val mConfigBlockLd: MutableLiveData<Pair<AppConfigEntity?, Boolean>> = MutableLiveData()
    private val mCircleTabPramsLd: MutableLiveData<CircleTabParams?> = MutableLiveData()
    private val mVideoCircleTabPramsLd = MutableLiveData<CircleTabParams?>()
    private val mRedBookCircleTabPramsLd = MutableLiveData<CircleTabParams?>()
    private val gameStatusLd = MutableLiveData<GameStatusDataWrapper?>()
    private val mBubbleLd: MutableLiveData<AppConfigEntity?> = MutableLiveData()
    private val mGameCardDialogSquareIdLd = MutableLiveData<String?>()

    private var squareType = 0
    private var appInfo: AppInfoEntity? = null
    private var gameInfo: GameInfoEntity? = null
    private var config: AppConfigEntity? = null
    private var isSupportSaveMode = false

    private val u5RoleDataLd = MutableLiveData<U5RoleData?>()
    private var isHasBindRole = false

    private var aiAdDisposable: Disposable? = null
    private var aiAdLastRequestKey: String? = null
    private var isAlreadySetDefaultTab = false
    private var isRegisterDefaultTabV2Obs = false
    private var isWikiOnlyShowDualFeed = false
    private var keyForSelectedTab: String? = null

    private val mWidgetConfigExtLd = MutableLiveData<WidgetConfigExt?>()
    private val mVideoModeConfigExtLd = MutableLiveData<VideoModeConfigExt?>()
    private val mRedBookModeConfigExtLd = MutableLiveData<RedBookModeConfigExt?>()
    private val mRefreshTopTabLd = MutableLiveData<String?>()

    private val mSquareSignAndFollowStateLd = MutableLiveData<kotlin.Pair<SquareSignInfo?, SquareFollowInfo?>?>()
    private val mSquareRecordLd = MutableLiveData<SquareRecord?>()

    private val mBookGameGuideDialogLd = MutableLiveData<Pair<GameBookingResultEntity?, GameInfoEntity?>?>()

    private val mCircleRedPacketDialogLd = MutableLiveData<List<SquareRedPacketInfo>?>()

    private var _showTopIcon = MutableLiveData<Boolean?>()

    private val mAIAdLoadedLd = MediatorLiveData<String?>().also {
        it.addSource(mConfigBlockLd) { block ->
            LogUtil.i(tag, Util.d("") + block?.second)
        }

    }

    private val compositeDisposable = CompositeDisposable()
    private var hitCache = false
    private var squareLevelInfo: SquareLevelInfo? = null
    private var squareSignInfo: SquareSignInfo? = null
    private var squareFollowInfo: SquareFollowInfo? = null
    private var squareRecord: SquareRecord? = null

    private val mVipInfoWrapperLd: LiveData<*> by lazy { MutableLiveData<Any?>() }

    private val mDefaultTabTypeLd = MutableLiveData<Int>()

    var updatableLiveData: LiveData<kotlin.Pair<Boolean, Boolean>> = GameInstallUtils.getUpdatableLiveData()
        private set

    private val mDefaultTabTypeV3Ld = MutableLiveData<Any>()

    private var isCommunityFeedShowDual = false

    private var gameFriendRelationRepo: IGameFriendRelationRepo = Sdks.serviceIMSdk.newGameFriendRelationRepo()

    private val isCommunityFeedShowDualLD: LiveData<Boolean> = Transformations.map(mRedBookModeConfigExtLd) { ext ->
        ext?.redBookCommunityFeed == 2
    }

    private val bdListForUserLData = MutableLiveData<List<String>>()

    init {
        LogUtil.i(tag, Util.d(""))
        mRedBookModeConfigExtLd.observeForever { ext ->
            isCommunityFeedShowDual = ext?.redBookCommunityFeed == 2 || isCommunityRedbookV2()
            isWikiOnlyShowDualFeed = ext?.redBookWikiMode == 0
            LogUtil.i(tag, Util.d("") + isCommunityFeedShowDual + Util.d("") + ext?.redBookWikiMode)
        }
    }

    val isNewTaskLd: LiveData<kotlin.Pair<String, Boolean>> = IncentiveTaskSwitchHelper.isNewTaskLd

    private val roleListLd = MutableLiveData<List<RoleEntity>>()
    private val roleLd = MutableLiveData<RoleEntity>()
    private val roleListWithAppKeyLd = MutableLiveData<List<RoleEntity>>()
    private val roleWithAppKeyLd = MutableLiveData<RoleEntity>()
    private val topConfigLd = MutableLiveData<kotlin.Pair<Boolean, List<AppConfigEntity>>>()
    private val topConfigV2Ld = MutableLiveData<kotlin.Pair<AppConfigEntity, List<AppConfigEntity>>>()

    private var appliedDefaultTabType: Any? = null

    private fun buildCircleTabParams(config: AppConfigEntity?) {
        Rx2Creator.createObservable { retrieveCircleTabParams(config) }
            .subscribeOn(Schedulers.io()).subscribe({ params ->
                mCircleTabPramsLd.postValue(params)
                LogUtil.d(Util.d(""), Util.d(""))
            }, { err ->
                err.printStackTrace()
                mCircleTabPramsLd.postValue(null)
                LogUtil.d(Util.d(""), Util.d("") + err.message)
            }).also {
                compositeDisposable.add(it)
            }
    }

    // 增加小红书
    private fun buildRedBookCircleTabParams(
        config: AppConfigEntity?,
        cacheMode: Boolean = false
    ) {
        viewModelScope.launch {
            val params = retrieveCommunityTabParams(
                GameInfo(
                    gameId = config?.gameId ?: "",
                    isInGameProcess = GLGameProcessStatus.instance.isInGameProcess()
                )
            )
            val innerParams = params?.copy(
                cacheMode = cacheMode
            )
            mRedBookCircleTabPramsLd.postValue(innerParams)
        }
    }

    /** 获取短视频 tab **/
    private fun buildVideoCircleTabParams(config: AppConfigEntity?) {
        viewModelScope.launch {
            val params = retrieveVideoTabParams(
                GameInfo(
                    gameId = config?.gameId ?: "",
                    isInGameProcess = GLGameProcessStatus.instance.isInGameProcess()
                )
            )
            mVideoCircleTabPramsLd.postValue(params)
        }
    }

    // 先读预约结果缓存，没有缓存时再请求预约结果
    private fun checkBookGameGuideDialog(squareId: String?, game: GameInfoEntity) {
        Observable.defer {
            val bookResultCache = gameCenterRepo.getBookResultCache(squareId)
            if (bookResultCache == null) {
                gameCenterRepo.getGameBookingResultRx(game)
                    .map { map ->
                        kotlin.Pair(map[squareId], game)
                    }
            } else {
                Observable.just(kotlin.Pair(bookResultCache, game))
            }
        }
            .subscribe({ pair ->
                if (pair == null) {
                    return@subscribe
                }

                // 不满足预约条件，不显示提示框
                if (pair.first?.isOk != true || pair.second?.isAllowBookGame != true || pair.second?.released != false) return@subscribe
                mBookGameGuideDialogLd.value = Pair(pair.first, pair.second)
            }, { error ->
                error.printStackTrace()
            }).also {
                compositeDisposable.add(it)
            }
    }

    companion object {
        const val TAG = ""
        const val SQUARE_TYPE_V1 = 0
        const val SQUARE_TYPE_WELFARE = 1
        const val SQUARE_TYPE_RED_BOOK = 2
        const val SQUARE_TYPE_RED_BOOK_V2 = 3
        private const val ONE_DAY_TIME_IN_MIL = 3600 * 24 * 1000L
        private var sUserGameCardGuideShow: Pair<String?, Boolean?>? = null
    }
}
