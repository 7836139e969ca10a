/*
 * Holds the state of a circle (square) detail page and hands it to the UI through LiveData.
 * loadSquareCache posts a cached square config first and sets hitCache; loadData then zips the
 * circle detail, the ad list and the local block state, filters the config items by bd lists and
 * installed packages, loads Beidou ads, and posts the tool config, the config block and the tab
 * params chosen by squareType. Role binding, the book-game guide, red packets, top config, game
 * status and the tab bubble each run as RxJava chains and post their results. Most subscriptions
 * go into compositeDisposable, which onCleared disposes. The loads read params.squareId, so
 * setParams is called first, and setSquareType registers the red-book default-tab observers for
 * types 2 and 3.
 */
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
import io.reactivex.ObservableSource
import com.netease.gl.compfeed.redpacket.circle.CircleRedPacketHelper
import com.netease.gl.service.base.repo.RedPacketRepo
import com.netease.gl.servicefeed.feed.model.redpacket.SquarePacketConfig
import com.netease.gl.servicefeed.feed.model.redpacket.SquareRedPacketChance
import com.netease.gl.servicenet.proto.result.GLResult
import android.text.TextUtils
import com.netease.gl.compfeed.immerseVideo.model.UpdateSelectCircleRoleEvent
import com.netease.gl.compfeed.remote.GLRemoteUpdateManager
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.compfeed.feed.list.adapter.block.ConfigBlockHelper
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.MarketChannelHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceuser.proto.model.NeteaseVipInfoWrapper
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.ad.AIAdCache
import com.netease.gl.compfeed.ad.BeidouAdCache
import com.netease.gl.compfeed.circle.helper.SetParentConfigHelper
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AppGameInfoItem
import com.netease.gl.servicefeed.feed.proto.square.CircleDetailNewProto
import com.netease.gl.servicefeed.feed.repo.AdRepo
import com.netease.gl.servicegamecenter.cache.IInstalledPackagesCache
import androidx.lifecycle.map
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.glbase.util.InstallUtil
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.serviceuser.cache.INeteaseVipCache
import android.annotation.SuppressLint
import android.text.format.DateUtils
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.string.StringUtil
import java.lang.reflect.Type
import com.netease.gl.service.runtime.datastore.IDataStore
import com.netease.gl.serviceim.business.game.model.GameFriendInfoEntity
import java.util.HashMap
import java.util.concurrent.Callable
import android.content.Context
import androidx.annotation.WorkerThread
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.feed.list.adapter.block.BlockStateManager
import com.netease.gl.compfeed.circle.interfaces.ICircleTabOwner
import io.reactivex.functions.Consumer

/**
 *  圈子详情页面的ViewModel
 */
class GameDetailViewModel(app: Application) : DefaultViewModel(app) {

    /**
     * Page arguments. They start as a location-only value and are replaced by setParams. Nearly
     * every load reads squareId from here, so a null squareId is passed on to the repositories
     * unchanged.
     */
    internal var params: CirclePageExtras.Params? = CirclePageExtras.Params.onlyLocation(Util.d(""))

    /**
     * Built on first use by appending hashCode, so each instance logs under its own tag and two
     * open pages can be told apart in the log.
     */
    internal val tag: String by lazy { Util.d("") + hashCode() }

    /**
     * Joins all arguments with single spaces. For example, logD("checkTopConfig", "error=x") logs
     * "checkTopConfig error=x".
     */
    private fun logD(vararg msg: Any?) {
        LogUtil.d(tag, msg.joinToString(" "))
    }

    /**
     * Set by setSquareTarget. isCommunityRedbookV2 and isPlayEssentialV2 compare against it, and
     * the init observer reads it each time a red-book mode config is posted.
     */
    private var squareTarget = Util.d("")

    /**
     * Filled from the circle detail in buildSquareConfig. Only this class can write it.
     */
    var familyInfo: FamilyInfo? = null
        private set

    /**
     * Posted by onLoadDataSuccess from gLAds. A failed ad load becomes an empty list upstream, so
     * observers see an empty list rather than no value.
     */
    private val mAdListLd = MutableLiveData<List<AdData>>()

    /**
     * Written by buildSquareConfig inside the loadData chain and posted later by
     * onLoadDataSuccess. This field is how the ads travel between the two steps.
     */
    private var gLAds: List<AdData>? = null

    /**
     * Beidou ads from prepareSquareConfig. The list is empty when filterBeidouAdTypes leaves no
     * type, for example for a logged-out user, and in that case no request is made.
     */
    private val mBeidouAdListLd = MutableLiveData<List<BeidouAdEntity>>()

    /**
     * Set by loadWidgetConfig together with mWidgetConfigExtLd. It becomes null only if the
     * subscriber itself reports an error.
     */
    var widgetConfigExt: WidgetConfigExt? = null

    /**
     * Read in loadSquareCache on the io thread. A non-empty driver template id in it is copied
     * into the square cache.
     */
    private var videoModeConfigExt: VideoModeConfigExt? = null

    /**
     * Tool-config entry picked by filterToolConfig. It is null when the config has no such item,
     * or when loadData fails before any cached config was posted.
     */
    private val mToolsConfigLd: MutableLiveData<AppConfigEntity> = MutableLiveData()

    /**
     * Pair of the square config and a cache flag: true from onSquareCacheLoaded, false from
     * loadData. A null first means the load failed. initDefaultTabV2 also waits on this value.
     */
    private val mConfigBlockLd: MutableLiveData<Pair<AppConfigEntity?, Boolean>> = MutableLiveData()

    private val mCircleTabPramsLd: MutableLiveData<CircleTabParams> = MutableLiveData()

    /**
     * Video tab params. onLoadDataError resets it to null.
     */
    internal val mVideoCircleTabPramsLd = MutableLiveData<CircleTabParams>()

    /**
     * Red-book tab params. The tab list in its value is one of the three inputs the default-tab
     * selection in initDefaultTabV2 waits for.
     */
    internal val mRedBookCircleTabPramsLd = MutableLiveData<CircleTabParams>()

    val circleTabParamsLd: LiveData<CircleTabParams?> get() = mCircleTabPramsLd

    val redBookCircleTabParamsLd: LiveData<CircleTabParams?> get() = mRedBookCircleTabPramsLd

    /**
     * Posted by checkGameStatus. A failed status chain posts null, and a null result leaves the
     * value as it was.
     */
    val gameStatusLd = MutableLiveData<GameStatusDataWrapper?>()

    /**
     * The tab whose bubble should show, chosen by checkCircleBubble.
     */
    private val mBubbleLd: MutableLiveData<AppConfigEntity> = MutableLiveData()

    private val mGameCardDialogSquareIdLd = MutableLiveData<String?>()

    /**
     * One of the companion values: 0 v1, 1 welfare, 2 red-book, 3 red-book v2. It chooses which
     * tab params are built and whether the default-tab observers are registered.
     */
    var squareType = 0
        private set

    /**
     * Set by checkUserBindRole from the square's app info. supportBindRole reads it, so it is null
     * until the first bind check emits.
     */
    var appInfo: AppInfoEntity? = null

    /**
     * Written on io threads, first from the local game cache in loadSquareCache, then from the
     * server detail in buildSquareConfig.
     */
    var gameInfo: GameInfoEntity? = null

    /** The circle's game, by its app key. */
    val gameId: String? get() = gameInfo?.appKey

    /**
     * Latest square config. onLoadDataSuccess sets it and onLoadDataError clears it.
     * onSquareCacheLoaded sets it only while it is still null, so a cached copy never overwrites
     * one that loadData has already set.
     */
    var config: AppConfigEntity? = null
        private set

    /**
     * Set to true by red-book default-tab mode 3 in initDefaultTabV2. Nothing in this class sets
     * it back.
     */
    var isSupportSaveMode = false
        private set

    private val u5RoleDataLd = MutableLiveData<U5RoleData>()

    private var isHasBindRole = false

    /**
     * The running AI ad request. It is disposed before a new one starts, so only the latest
     * request can deliver.
     */
    private var aiAdDisposable: Disposable? = null

    /**
     * Holds "uid_squareId" of the last AI ad request. loadAndSaveAIAd returns early when the same
     * pair is requested again.
     */
    private var aiAdLastRequestKey: String? = null

    /**
     * Set once updateV2 has published a default tab. Later observer callbacks then return at once,
     * so the default tab is chosen at most once per instance.
     */
    private var isAlreadySetDefaultTab = false

    /**
     * Keeps initDefaultTabV2 from registering its three observers twice when setSquareType is
     * called more than once.
     */
    private var isRegisterDefaultTabV2Obs = false

    /**
     * True when the last posted red-book mode config has redBookWikiMode 0. A null config sets it
     * to false.
     */
    var isWikiOnlyShowDualFeed = false

    /**
     * Data-store key for the saved tab id, built from the squareId in setParams. While it is null,
     * getSelectedTabIdKeyValue returns an empty string and setSelectedTabIdKeyValue does nothing.
     */
    private var keyForSelectedTab: String? = null

    private val mWidgetConfigExtLd = MutableLiveData<WidgetConfigExt?>()

    private val mVideoModeConfigExtLd = MutableLiveData<VideoModeConfigExt>()

    internal val mRedBookModeConfigExtLd = MutableLiveData<RedBookModeConfigExt>()

    private val mRefreshTopTabLd = MutableLiveData<String>()

    /**
     * Every post carries both current fields, so updating sign state keeps the follow state and
     * the other way round.
     */
    private val mSquareSignAndFollowStateLd = MutableLiveData<kotlin.Pair<SquareSignInfo?, SquareFollowInfo?>>()

    private val mSquareRecordLd = MutableLiveData<SquareRecord>()

    /**
     * A null value means no guide. A pair carries the booking result and the page's gameInfo.
     */
    private val mBookGameGuideDialogLd = MutableLiveData<Pair<GameBookingResultEntity?, GameInfoEntity?>>()

    /**
     * Red packets to show in the dialog. Any failing step in checkCircleRedPacketDialog posts an
     * empty list.
     */
    private val mCircleRedPacketDialogLd = MutableLiveData<List<SquareRedPacketInfo>>()

    private var _showTopIcon = MutableLiveData<Boolean?>()

    /**
     * Receives the uid when an AI ad attempt ends, whether it succeeded or not. The source on
     * mConfigBlockLd only logs the cache flag, never sets a value, and like every MediatorLiveData
     * source it runs only while this mediator has an active observer.
     */
    private val mAIAdLoadedLd = MediatorLiveData<String>().also {
        it.addSource(mConfigBlockLd) { block ->
            LogUtil.i(tag, Util.d("") + block?.second)
        }

    }

    /**
     * Most chains in this class are added here. onCleared disposes them all together.
     */
    val compositeDisposable = CompositeDisposable()

    /**
     * Set to true once a cached config has been posted. onLoadDataError then keeps the cached tool
     * config instead of posting null over it.
     */
    private var hitCache = false

    private var squareLevelInfo: SquareLevelInfo? = null

    var squareSignInfo: SquareSignInfo? = null

    var squareFollowInfo: SquareFollowInfo? = null

    var squareRecord: SquareRecord? = null

    /**
     * Created on first access with the squareId at that moment, or an empty id if that squareId is
     * null. A later setParams does not rebind it.
     */
    private val mVipInfoWrapperLd: LiveData<NeteaseVipInfoWrapper> by lazy {
        Sdks.serviceUserSdk.neteaseVipCache().getVipInfoLiveData(params?.squareId ?: "")
    }

    /**
     * Receives tab type 130 from checkDefaultTab when the server bd id matches the square.
     */
    private val mDefaultTabTypeLd = MutableLiveData<Int>()

    /**
     * The shared GameInstallUtils LiveData, cast to a pair of flags. setUpdatableLiveData can swap
     * it out.
     */
    var updatableLiveData: LiveData<kotlin.Pair<Boolean, Boolean>> = GameInstallUtils.updatableLiveData as LiveData<kotlin.Pair<Boolean, Boolean>>
        private set

    /**
     * The chosen default tab. It holds either an Int tab type (131 as the fallback, 132 for mode
     * 1) or a String tab id, which is why its type is Any.
     */
    private val mDefaultTabTypeV3Ld = MutableLiveData<Any>()

    var isCommunityFeedShowDual = false

    /**
     * One repository per ViewModel, cleared in onCleared. The !! makes construction throw if the
     * SDK returns null.
     */
    private var gameFriendRelationRepo: IGameFriendRelationRepo = Sdks.serviceIMSdk.newGameFriendRelationRepo()!!

    /**
     * Unlike the field isCommunityFeedShowDual, this looks only at redBookCommunityFeed == 2 and
     * ignores the square target.
     */
    private val isCommunityFeedShowDualLD: LiveData<Boolean> = Transformations.map(mRedBookModeConfigExtLd) { ext ->
        ext?.redBookCommunityFeed == 2
    }

    /**
     * User bd list, posted by prepareSquareConfig and applyRoleBdFilter. It stays null until the
     * first post. Mode 2 of initDefaultTabV2 treats null differently from an empty list.
     */
    private val bdListForUserLData = MutableLiveData<List<String>>()

    /**
     * observeForever needs no lifecycle owner and is never removed here. It observes LiveData
     * owned by this ViewModel, so the two share one lifetime. The library requires observeForever
     * to run on the main thread, so this instance must be built there.
     */
    init {
        LogUtil.i(tag, Util.d(""))
        // Recomputes both red-book flags on every post. For example, an ext with
        // redBookCommunityFeed 1 still gives dual feed when isCommunityRedbookV2 matches the
        // square target. A null ext gives false for the wiki flag.
        mRedBookModeConfigExtLd.observeForever { ext ->
            isCommunityFeedShowDual = ext?.redBookCommunityFeed == 2 || isCommunityRedbookV2()
            isWikiOnlyShowDualFeed = ext?.redBookWikiMode == 0
            LogUtil.i(tag, Util.d("") + isCommunityFeedShowDual + Util.d("") + ext?.redBookWikiMode)
        }
    }

    val isNewTaskLd: LiveData<kotlin.Pair<String, Boolean>> = IncentiveTaskSwitchHelper.isNewTaskLd

    val roleListLd = MutableLiveData<List<RoleEntity>>()

    /**
     * JvmName gives the Java getter the name roleLiveData. Otherwise this property's getter and
     * the getRoleLd function below would have the same JVM signature.
     */
    @get:JvmName("roleLiveData")
    val roleLd = MutableLiveData<RoleEntity>()

    val roleListWithAppKeyLd = MutableLiveData<List<RoleEntity>>()

    /**
     * Renamed for the same reason as roleLd: the getter would otherwise clash with
     * getRoleWithAppKeyLd.
     */
    @get:JvmName("roleWithAppKeyLiveData")
    val roleWithAppKeyLd = MutableLiveData<RoleEntity>()

    /**
     * Pair of a flag and the top configs from checkTopConfig. checkTopConfigV2 also posts null
     * here when its own result is null or fails.
     */
    val topConfigLd = MutableLiveData<kotlin.Pair<Boolean, List<AppConfigEntity>>>()

    private val topConfigV2Ld = MutableLiveData<kotlin.Pair<AppConfigEntity?, List<AppConfigEntity>>>()

    /**
     * Same value as mDefaultTabTypeV3Ld, but it can be read synchronously. It stays null until
     * updateV2 has chosen a tab.
     */
    var appliedDefaultTabType: Any? = null
        private set

    /**
     * Builds the tab params through CircleTabParamsCallable on io. A null config returns before
     * anything is subscribed, so nothing is posted. A failure posts null so observers are not left
     * waiting for a value.
     */
    private fun buildCircleTabParams(config: AppConfigEntity?) {
        Rx2Creator.createObservable(CircleTabParamsCallable(config ?: return))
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
        // Runs in viewModelScope, so the work is cancelled when the ViewModel is cleared. A null
        // config ends the coroutine without posting anything.
        viewModelScope.launch {
            RedBookCircleTabParamsBlock(config ?: return@launch, this@GameDetailViewModel, cacheMode)()
        }
    }

    /** 获取短视频 tab **/
    private fun buildVideoCircleTabParams(config: AppConfigEntity?) {
        viewModelScope.launch {
            // Fully qualified so the call goes to the package-level function of the same name.
            // Without the package prefix it would resolve to this private member and call itself.
            com.netease.gl.compfeed.feed.list.sub.gamedetail.buildVideoCircleTabParams(config ?: return@launch, this@GameDetailViewModel)
        }
    }

    // 先读预约结果缓存，没有缓存时再请求预约结果
    private fun checkBookGameGuideDialog(squareId: String?, game: GameInfoEntity) {
        // Unlike the public overload, this skips the login, switch and once-a-day checks and goes
        // straight to the booking lookup.
        mapBookGameGuideGame(squareId, game)
            .subscribe({ pair ->
                if (pair == null) {
                    return@subscribe
                }

                // 不满足预约条件时不显示提示框
                showBookGameGuide(pair)
            }, { error ->
                error.printStackTrace()
            }).also {
                compositeDisposable.add(it)
            }
    }

    companion object {
        const val TAG = ""

        /**
         * Values for squareType. isRedBookSquare treats 2 and 3 as red-book layouts.
         */
        const val SQUARE_TYPE_V1 = 0

        const val SQUARE_TYPE_WELFARE = 1

        const val SQUARE_TYPE_RED_BOOK = 2

        const val SQUARE_TYPE_RED_BOOK_V2 = 3

        /**
         * 3600 * 24 * 1000 = 86,400,000 ms, which is one day.
         */
        private const val ONE_DAY_TIME_IN_MIL = 3600 * 24 * 1000L

        /**
         * A companion field, so it is shared by every instance for as long as the process lives.
         */
        private var sUserGameCardGuideShow: Pair<String?, Boolean?>? = null

        private fun checkU5RoleDataLoaded(model: GameDetailViewModel, data: U5RoleData?) {
            model.u5RoleDataLd.postValue(data)
        }

        private fun checkU5RoleDataError(model: GameDetailViewModel, e: Throwable?) {
            model.u5RoleDataLd.postValue(null)
        }

        /**
         * Stores the app info first. It then throws when the app cannot bind roles, which turns
         * the chain into an error before any role query is made.
         */
        private fun bindRoleFromAppInfo(model: GameDetailViewModel, pair: Pair<U5RoleData, AppInfoEntity?>): ObservableSource<*> {
            model.appInfo = pair.second
            if (!Sdks.serviceConfigSdk.appInfoManager().supportBindRole(model.appInfo)) {
                throw IllegalStateException(Util.d(""))
            }
            return model.loadBindRole(model.appInfo?.appKey ?: "")
        }

        /**
         * Moves the role refresh onto io. The result pairs the chosen role with the list after the
         * refreshed role has been swapped in.
         */
        private fun loadUpdatedRoleForBind(
            model: GameDetailViewModel,
            squareId: String,
            roleId: String?,
            roleList: List<RoleEntity>
        ): ObservableSource<*> {
            return model.loadUpdatedRole(squareId, roleId, roleList)
                .subscribeOn(Schedulers.io())
        }

        /**
         * A null or empty list clears the list, the selected role and the role saved in
         * GLRemoteUpdateManager. Otherwise the list is posted, the role id saved, and an
         * UpdateSelectCircleRoleEvent sent. roleLd and the saved role change only when the role id
         * differs from the current one, so picking the same role again does not re-notify role
         * observers.
         */
        private fun applyBindRoleResult(
            model: GameDetailViewModel,
            squareId: String,
            updateDrawer: Boolean,
            pair: Pair<RoleEntity?, List<RoleEntity>?>
        ) {
            val roleList = pair.second
            if (CollectionUtil.isEmpty(roleList)) {
                model.roleListLd.postValue(emptyList())
                model.roleLd.postValue(null)
                GLRemoteUpdateManager.saveRole(squareId, null)
            } else {
                model.roleListLd.postValue(roleList)

                val role = pair.first
                model.saveSelectedRoleId(role)
                EventbusUtil.post(UpdateSelectCircleRoleEvent(squareId, role, updateDrawer))

                val current = model.roleLd.value
                if (current == null || !TextUtils.equals(current.roleId, role?.roleId)) {
                    model.roleLd.postValue(role)
                    GLRemoteUpdateManager.saveRole(squareId, role)
                }
            }
        }

        /**
         * Posts a null list here, while an empty result posts an empty list. Observers can use
         * this to tell a failed query from a user with no roles.
         */
        private fun onBindRoleError(model: GameDetailViewModel, squareId: String, e: Throwable) {
            e.printStackTrace()
            model.roleListLd.postValue(null)
            model.roleLd.postValue(null)
            GLRemoteUpdateManager.saveRole(squareId, null)
        }

        /**
         * An empty list short-circuits to (null, empty). Otherwise BindRoleWithAppKeyCallable
         * picks a role, with the first role as fallback when it gives none. That role is refreshed
         * from its profile, and mergeUpdatedRole swaps the fresh copy into the list.
         */
        private fun bindRoleWithAppKeyRoles(squareId: String?, appKeyId: String?, model: GameDetailViewModel, roleList: List<RoleEntity>): ObservableSource<*> {
            if (CollectionUtil.isEmpty(roleList)) return Observable.just(Pair<RoleEntity?, List<RoleEntity>>(null, emptyList()))
            return Rx2Creator.createObservable(BindRoleWithAppKeyCallable(squareId, roleList, appKeyId, model))
                .flatMap { loadUpdatedRoleEntity(model, it ?: roleList[0]) }
                .map { mergeUpdatedRole(model, roleList, it) }
        }

        private fun loadUpdatedRoleEntity(model: GameDetailViewModel, entity: RoleEntity): ObservableSource<kotlin.Pair<RoleEntity, RoleEntity?>> {
            return model.loadUpdatedRole(entity)
        }

        /**
         * Example: list [A, B, C] and a refreshed B' give (B', [A, B', C]) through
         * getUpdatedRoleList. When the refresh returned nothing, the result is the original role
         * and the unchanged list.
         */
        private fun mergeUpdatedRole(
            model: GameDetailViewModel,
            roleList: List<RoleEntity>,
            pair: kotlin.Pair<RoleEntity?, RoleEntity?>
        ): Pair<*, *> {
            val roleFromProfile = pair.second
            var finalRole: RoleEntity?
            var newRoleList: List<RoleEntity>
            if (roleFromProfile != null) {
                // A refreshed role replaces its entry in the list
                finalRole = roleFromProfile
                newRoleList = model.getUpdatedRoleList(roleFromProfile, roleList) ?: emptyList()
            } else {
                finalRole = pair.first
                newRoleList = roleList
            }
            return Pair(finalRole, newRoleList)
        }

        /**
         * The list is posted on every call. The role is saved every time, but it is posted only
         * when its id differs from the current roleWithAppKeyLd value.
         */
        private fun applyBindRoleWithAppKeyResult(model: GameDetailViewModel, pair: Pair<RoleEntity?, List<RoleEntity>?>) {
            val roleList = pair.second
            if (CollectionUtil.isEmpty(roleList)) {
                model.roleWithAppKeyLd.postValue(null)
                model.roleListWithAppKeyLd.postValue(emptyList())
            } else {
                val role = pair.first
                model.saveSelectedRoleIdWithAppKey(role)
                val current = model.roleWithAppKeyLd.value
                if (current == null || !TextUtils.equals(current.roleId, role?.roleId)) {
                    model.roleWithAppKeyLd.postValue(role)
                }
                model.roleListWithAppKeyLd.postValue(roleList)
            }
        }

        private fun onBindRoleWithAppKeyError(model: GameDetailViewModel, e: Throwable) {
            e.printStackTrace()
            model.roleWithAppKeyLd.postValue(null)
            model.roleListWithAppKeyLd.postValue(null)
        }

        /**
         * Writes the tab's tabTipVersion under its id into a copy of the history map and saves it
         * as JSON; a second setting is then cleared. For example, history {"12":"3"} with tab 12
         * at version 4 becomes {"12":"4"}. versionMap must not be null, because of the !!.
         */
        private fun updateCircleBubbleSetting(entity: AppConfigEntity, model: GameDetailViewModel, versionMap: Map<String, String>?) {
            val newContentId = entity.ext.tabTipVersion
            val newMap = versionMap!!.toMutableMap()
            newMap[entity.id] = newContentId.toString()
            val newValue = JsonUtil.toJsonString(newMap)
            model.homeRepo.updateSetting(Util.d(""), newValue)
            model.homeRepo.updateSetting(Util.d(""), "")
        }

        private fun onCleanCircleBubbleError(e: Throwable) {
            e.printStackTrace()
        }

        /**
         * Prefers the ViewModel exposed by an ICircleTabOwner found from the fragment, so
         * fragments under that owner share one instance. Otherwise it creates or reuses one scoped
         * to the fragment itself.
         */
        @JvmStatic
        fun getByICircleTabOwner(fragment: GLFragment): GameDetailViewModel {
            return ICircleTabOwner.findOrNull(fragment)?.gameDetailViewModel()
                ?: androidx.lifecycle.ViewModelProvider(fragment).get(GameDetailViewModel::class.java)
        }

        /**
         * Static hook passed to PatchProxy.proxy at the top of many methods. In the methods that
         * test it first, null means their own body always runs.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private fun Map<String, GameBookingResultEntity>.bookGameGuidePair(gameId: String, gameInfo: GameInfoEntity): kotlin.Pair<GameBookingResultEntity?, GameInfoEntity> {
        return kotlin.Pair(this[gameId], gameInfo)
    }

    /**
     * Shows the guide only when the game can be booked and no successful booking is known. A null
     * booking result counts as not booked. The posted pair carries the gameInfo field, not
     * pair.second.
     */
    private fun showBookGameGuide(pair: kotlin.Pair<GameBookingResultEntity?, GameInfoEntity>) {
        if (pair.second.isBookAble() && pair.first?.isBookSucceed() != true) {
            mBookGameGuideDialogLd.postValue(Pair(pair.first, gameInfo))
        } else {
            mBookGameGuideDialogLd.postValue(null)
        }
    }

    /**
     * defer reads the booking cache when the chain is subscribed, not when it is built. On a cache
     * miss, the result map from the network is looked up by squareId, so a missing entry gives a
     * null booking result.
     */
    private fun mapBookGameGuideGame(squareId: String?, game: GameInfoEntity): Observable<kotlin.Pair<GameBookingResultEntity?, GameInfoEntity>> =
        Observable.defer {
            val bookResultCache = gameCenterRepo.getBookResultCache(squareId)
            if (bookResultCache == null) {
                gameCenterRepo.getGameBookingResultRx(game)
                    .map { map ->
                        kotlin.Pair<GameBookingResultEntity?, GameInfoEntity>(map[squareId], game)
                    }
            } else {
                Observable.just(kotlin.Pair<GameBookingResultEntity?, GameInfoEntity>(bookResultCache, game))
            }
        }

    /**
     * Posts null so any guide already shown is hidden when a gate or lookup fails.
     */
    private fun onBookGameGuideError(throwable: Throwable) {
        mBookGameGuideDialogLd.postValue(null)
    }

    /**
     * A logged-out user gets an immediate error. That ends the red packet chain before any request
     * is made.
     */
    private fun buildCircleRedPacketChance(repo: RedPacketRepo, squareId: String, entity: RoleEntity, isUpdate: Boolean, hasLogin: Boolean): ObservableSource<out GLResult<*>> {
        return if (hasLogin) CircleRedPacketHelper.buildPacketChanceProtoOb(repo, squareId, entity, isUpdate) else Observable.error(Exception(Util.d("")))
    }

    /**
     * A chance counts only when the result succeeded and remain is above 0. A null chance info
     * counts as 0.
     */
    private fun hasRemainingRedPacket(result: GLResult<*>): Boolean {
        return if (result.isSuccess) {
            val chanceInfo = result.specific as SquareRedPacketChance?
            (chanceInfo?.remain ?: 0) > 0
        } else {
            false
        }
    }

    /**
     * Goes on to the packet list only when the config exists and the role meets roleLevelLimit. A
     * missing limit passes, and a null role level counts as 0. For example, limit 10 and level 8
     * produce an error, so no dialog is shown.
     */
    private fun fetchRedPacketConfig(repo: RedPacketRepo, squareId: String, isUpdate: Boolean, entity: RoleEntity, hasLogin: Boolean): ObservableSource<out List<SquareRedPacketInfo>> {
        return if (hasLogin) CircleRedPacketHelper.buildPacketConfigProtoOb(repo, squareId, isUpdate).flatMap{
            val specific = it.specific as SquarePacketConfig?
            val roleLevelOk = specific?.roleLevelLimit?.let {
                (entity.level?.toInt() ?: 0) >= it
            } ?: true
            if (specific != null && roleLevelOk) CircleRedPacketHelper.buildPacketListQueryOb(repo, squareId)
            else Observable.error<List<SquareRedPacketInfo>>(Exception(Util.d("")))
        } else Observable.error<List<SquareRedPacketInfo>>(Exception(Util.d("")))
    }

    /**
     * Real-time packets come first, so when an id appears in both lists the real-time copy is
     * kept. HashSet.add returns false for an id already seen, which drops the later copies.
     * Consumed ids are then removed. For example, real-time [a] and fetched [a, b] with b consumed
     * give [a].
     */
    private fun postMergedRedPackets(packets: List<SquareRedPacketInfo>) {
        val mergedList = arrayListOf<SquareRedPacketInfo>()
        val realTimePackets = CircleRedPacketHelper.getRealTimePackets()
        if (realTimePackets.isNotEmpty()) mergedList.addAll(realTimePackets)
        mergedList.addAll(packets)
        // Keep the first packet per id, then drop the consumed ones
        val duplicateChecker: HashSet<String?> = hashSetOf()
        val allList = mergedList.filter {
            duplicateChecker.add(it.id)
        }.filter {
            !CircleRedPacketHelper.isConsumed(it.id)
        }
        mCircleRedPacketDialogLd.postValue(allList)
    }

    private fun onRedPacketDialogError(throwable: Throwable) {
        mCircleRedPacketDialogLd.postValue(emptyList())
    }

    /**
     * 130 is the tab type checkDefaultTab asks for. A false result posts nothing.
     */
    private fun onDefaultTabResult(result: Boolean) {
        if (result) {
            mDefaultTabTypeLd.postValue(130)
        }
    }

    private fun onDefaultTabError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    private fun onGameStatusResult(wrapper: GameStatusDataWrapper) {
        gameStatusLd.postValue(wrapper)
    }

    private fun onGameStatusError(throwable: Throwable) {
        if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) {
            throwable.printStackTrace()
        }
        gameStatusLd.postValue(GameStatusDataWrapper(1, null, null))
    }

    private fun onTopConfigResult(results: kotlin.Pair<Boolean, List<AppConfigEntity>>) {
        topConfigLd.postValue(results)
    }

    /**
     * Posts (false, empty) so observers get a value even when the check fails.
     */
    private fun onTopConfigError(throwable: Throwable) {
        topConfigLd.postValue(kotlin.Pair(false, emptyList()))
    }

    private fun onTopConfigV2Result(results: kotlin.Pair<AppConfigEntity?, List<AppConfigEntity>>) {
        topConfigV2Ld.postValue(results)
    }

    /**
     * Posts (null, empty) on failure. checkTopConfigV2 also clears topConfigLd before calling
     * this.
     */
    private fun onTopConfigV2Error(throwable: Throwable) {
        topConfigV2Ld.postValue(kotlin.Pair(null, emptyList()))
    }

    /**
     * 按 bdId 与已安装包名过滤配置项
     * @return 保留下来的配置项
     */
    private fun filterConfigItems(items: List<AppConfigEntity>?, userBdList: List<String>,
                                  roleBdList: List<String>, installedPackages: Set<String>): List<AppConfigEntity> {
        // An item is kept only when both gates pass. A non-empty bdId, split and trimmed, must
        // share an entry with the user or role bd list. A non-empty gameChannelPackages must
        // contain an installed package. Empty fields pass their gate. For example, a bdId that
        // splits into a and b, with user list [b] and no packages, is kept; the same item with
        // packages [x] and x not installed is dropped.
        return if (items.isNullOrEmpty()) {
            emptyList()
        } else {
            val allInstalledPackages = installedPackages.toSet()
            val allBdList = userBdList.toSet()
            val allBdListWithRole = roleBdList.toSet()
            items.filter { item ->
                // 找到至少一项 bdId 在用户的 bdList 或角色的 bdList 中
                var anyIsBd = true
                if (!item.bdId.isNullOrEmpty()) {
                    anyIsBd = item.bdId!!.split(Util.d("")).map { it.trim() }.any { allBdList.contains(it) || allBdListWithRole.contains(it) }
                }

                // 包含已安装的包名
                var containsInstalledPackage = true
                if (!item.gameChannelPackages.isNullOrEmpty()) {
                    containsInstalledPackage = item.gameChannelPackages!!.toSet().intersect(allInstalledPackages).isNotEmpty()
                }

                anyIsBd && containsInstalledPackage
            }
        }
    }

    /**
     * Filters a copy of the items, so the list given to ConfigBlockHelper.filter is never
     * config.itemList itself. The copy is returned only when params ask for layout by index.
     * Otherwise the result is null, as it is for a missing or empty list.
     */
    private fun getCanLayoutBlockList(config: AppConfigEntity?): MutableList<AppConfigEntity>? {
        return if (config == null || !CollectionUtil.isNoEmpty(config.itemList)) {
            null
        } else {
            val itemListReally = ArrayList(config.itemList)
            ConfigBlockHelper.filter(itemListReally)
            if (params?.shouldLayoutBlockByIndex == true) {
                return itemListReally
            }
            null
        }
    }

    /**
     * Returns the first item of tool-config type, or null when there is none. When the channel
     * hides the game center, or the game info is missing or hides the Android square button, the
     * tool's own itemList is passed to ListUtils.filter with a predicate that matches the game
     * center and Android square entries.
     */
    private fun filterToolConfig(config: AppConfigEntity): AppConfigEntity? {
        val itemList = config.itemList
        val toolConfigItems = ArrayList<AppConfigEntity>()
        if (itemList != null) {
            toolConfigItems.addAll(itemList)
        }
        val find = ListUtils.find(toolConfigItems) { it?.type == AppConfigEntity.TYPE_TOOL_CONFIG } ?: return null
        val isHideGameCenter = MarketChannelHelper.hideGameCenter(Util.d(""))
        // 无游戏信息或配置了隐藏时，均视为隐藏
        val isHideAndroidSquare = gameInfo?.isHideBtnAndroidSquare != false
        if (isHideGameCenter || isHideAndroidSquare) {
            ListUtils.filter(find.itemList) {
                it?.type == AppConfigEntity.TYPE_DISCOVERY_GAME_CENTER || it?.type == AppConfigEntity.TYPE_ANDROID_SQUARE
            }
        }

        return find
    }

    /**
     * Removes every entry with the same compositeRoleKey and puts the updated role where the first
     * match was; the other entries keep their order. For example, [A, B, C] with B' stops index at
     * 1 and gives [A, B', C], and [B, A, B] gives [B', A]. With no match, the copy comes back
     * unchanged. A null role or an empty list gives null.
     */
    private fun getUpdatedRoleList(roleUpdated: RoleEntity?, roleList: List<RoleEntity>?): List<RoleEntity>? {
        if (roleList.isNullOrEmpty() || roleUpdated == null) return null

        val reordered = roleList.toMutableList()
        var update = false
        var index = 0
        val iterator = reordered.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next != null && TextUtils.equals(next.compositeRoleKey, roleUpdated.compositeRoleKey)) {
                iterator.remove()
                update = true
            }
            if (!update) index++
        }
        if (update) {
            reordered.add(index, roleUpdated)
        }
        return reordered
    }

    /**
     * Maps each item type to a Beidou ad type through typeMap and skips unmapped items. Some types
     * also need a non-empty itemList, and types in the remote hidden list are dropped. The
     * LinkedHashSet removes duplicates but keeps first-seen order. Logged-out users and configs
     * without items get an empty list.
     */
    private fun filterBeidouAdTypes(gameConfig: AppConfigEntity?): List<String> {
        // 未登录的用户不展示任何广告
        if (!RepoHelper.isLogined()) return emptyList()

        val items = gameConfig?.itemList
        if (items.isNullOrEmpty()) return emptyList()

        val hiddenTypesFromRemote = 
                gameConfig?.ext?.beidouAdHiddenTypes ?: ""
        // A hidden-types value equal to one fixed marker, ignoring case, turns off every Beidou ad
        // type for this square.
        if (hiddenTypesFromRemote.equals(Util.d(""), ignoreCase = true)) {
            return emptyList()
        }

        // The remote value is split on a fixed separator and trimmed. An empty value hides
        // nothing.
        val hiddenTypes = if (hiddenTypesFromRemote.isNotEmpty()) {
            hiddenTypesFromRemote.split(Util.d("")).map { it.trim() }.toSet()
        } else {
            emptySet()
        }

        val typeMap =
                mapOf(
                        Util.d("") to Util.d(""),
                        Util.d("") to Util.d(""),
                        Util.d("") to Util.d(""),
                        Util.d("") to Util.d(""),
                        Util.d("") to Util.d(""),
                        Util.d("") to Util.d(""),
                        Util.d("") to Util.d(""),
                        Util.d("") to Util.d(""),
                        Util.d("") to Util.d(""),
                        Util.d("") to Util.d(""),
                        Util.d("") to Util.d(""),
                        Util.d("") to Util.d(""),
                        Util.d("") to Util.d(""))

        val blockTypesShowIfHasItems =
                setOf(
                        Util.d(""),
                        Util.d(""),
                        Util.d(""),
                        Util.d(""),
                        Util.d(""),
                        Util.d(""))

        // Insertion order follows the config items, so the ad types are requested in the order the
        // blocks are laid out.
        val finalTypes = LinkedHashSet<String>()
        items.forEach { item ->
            val beidouType = typeMap[item.type]
            if (beidouType == null) return@forEach  // 忽略非广告
            // 某些广告位，显示的前提是有内容需要展示
            if (blockTypesShowIfHasItems.contains(item.type)) {
                val itemList = item.itemList
                if (itemList.isNullOrEmpty()) {
                    return@forEach  // 内容为空
                }
            }
            // The hidden check compares the item type, not the mapped Beidou type.
            if (!hiddenTypes.contains(item.type)) {
                finalTypes.add(beidouType)
            }
        }
        return finalTypes.toList()
    }

    /**
     * loadData uses this location check to pick the ad scene.
     */
    private fun isGameTab(): Boolean {
        return TextUtils.equals(
                params?.location,
                Util.d("")
        )
    }

    /** 注册配置、tab 列表和用户 bd 列表的观察，按 redbookDefaultTabMode 计算默认 tab，只生效一次
     */
    private fun initDefaultTabV2() {
        // Returns early on a second call, so setSquareType can be called again without registering
        // more observers.
        if (isRegisterDefaultTabV2Obs) return
        LogUtil.i(tag, Util.d(""))
        isRegisterDefaultTabV2Obs = true
        // Called by each of the three observers with whatever value changed; the value itself is
        // ignored and all inputs are read again. It waits until the config block, the red-book tab
        // params and their tab list exist, then picks the default tab once. The user bd list may
        // still be null.
        fun updateV2(any: Any?) {
            //避免多次回调，仅需要回调一次
            if(isAlreadySetDefaultTab){
                LogUtil.i(tag, Util.d(""))
                return
            }

            // Returns quietly while an input is missing. The next callback from any of the three
            // sources tries again.
            val v = mConfigBlockLd.value ?: return
            val config = v.first?.ext ?: return
            val tabParams = redBookCircleTabParamsLd.value ?: return
            val tabList = tabParams.tabList ?: return
            // The result is either an Int tab type (131 as the fallback, 132 in mode 1) or a
            // String tab id. Consumers of mDefaultTabTypeV3Ld and appliedDefaultTabType must
            // handle both.
            val defaultTabConfigType: Any? = when (config.redbookDefaultTabMode) {
                //固定选中类型为 132 的 tab
                1 -> {
                    LogUtil.i(tag, Util.d(""))
                    132
                }
                //开启保存模式，优先选中保存的 tab id
                3 -> {
                    // Mode 3 also turns on save mode. A saved tab id wins, and with nothing saved
                    // the result is 131. The saved id is not checked against tabList.
                    isSupportSaveMode = true
                    val selectedTabIdKeyValue = getSelectedTabIdKeyValue()
                    if (selectedTabIdKeyValue.isNotEmpty()) {
                        LogUtil.i(tag, "${Util.d("")}$selectedTabIdKeyValue")
                        selectedTabIdKeyValue
                    } else {
                        LogUtil.i(tag, Util.d(""))
                        131
                    }

                }
                //跳转到指定的tab
                4 -> {
                    // The configured id is used only when a tab with that id is in the list. For
                    // example, id x with no tab x gives 131.
                    val tabId = config.redbookDefaultTabId
                    if (!tabId.isNullOrEmpty()) {
                        val bean = tabList.firstOrNull { it.id == tabId }
                        LogUtil.i(tag, "${Util.d("")}$tabId${Util.d("")}${bean?.name}")
                        if (bean == null) 131 else tabId
                    } else {
                        LogUtil.i(tag, Util.d(""))
                        131
                    }
                }
                //按 bd 配置选中对应的 tab
                2 -> {

                    // Mode 2 reads the user bd list as it is right now. When that list is posted
                    // later, the choice has usually been made already, because a run with null
                    // still sets isAlreadySetDefaultTab.
                    val bdidsForUser = bdListForUserLData.value
                    val bdIdKey = Util.d("")
                    //用户 bd 列表还没有值时，只取 bdIds 与 bdIdKey 相同的配置
                    if (bdidsForUser == null) {
                        LogUtil.i(tag, Util.d(""))
                        val bdDefaultTabList =
                            config.redbookDefaultTabConfig?.toList()
                        val defaultTabConfig: AppConfigEntity.DefaultTabBd? =
                            bdDefaultTabList?.firstOrNull { it.bdIds == bdIdKey }
                        if (defaultTabConfig != null) {
                            val bean = tabList.firstOrNull { it.id == defaultTabConfig.tabId }
                            if (bean != null) {
                                LogUtil.i(tag, Util.d("") + bean.id)
                                bean.id
                            } else {
                                LogUtil.i(tag, Util.d(""))
                                131
                            }
                        } else {
                            LogUtil.i(tag, Util.d(""))
                            131
                        }

                    } else {
                        //用户 bd 命中的 tab 按位置记录，取最左侧的
                        val defaultTabConfigList =
                            config.redbookDefaultTabConfig?.toList()
                        //key 为index ,value 为 tabid
                        val matchedBdIdMap = mutableMapOf<Int,String>()
                        //bdIds 与 bdIdKey 相同的 tab，没有命中时兜底
                        var defaultTabPair: Pair<Int, String?>? = null
                        if (defaultTabConfigList != null) {
                            // For each configured entry whose tab is in the list, an entry whose
                            // bdIds equals bdIdKey becomes the fallback. Other entries that share
                            // a bd id with the user are recorded by position: type 131 at 0, 132
                            // at 1, other tabs at their list index. Entries on the same position
                            // overwrite earlier ones, and a later fallback replaces an earlier
                            // one.
                            for (defaultTabConfig: AppConfigEntity.DefaultTabBd in defaultTabConfigList) {

                                val tabState =
                                    tabList.firstOrNull { it.id == defaultTabConfig.tabId }
                                //所有配置的bdids
                                val allBdIds = defaultTabConfig.bdIds?.split(Util.d(""))?.filter { it.isNotBlank() }
                                        ?: emptyList()
                                //bdIds 与 bdIdKey 相同的作为兜底，与用户 bd 有交集的记入 map
                                if (bdIdKey == defaultTabConfig.bdIds && tabState != null) {
                                    val tabType =
                                        Sdks.serviceConfigSdk.configManager().configType(tabState)
                                    val fKey =
                                        when (tabType) {
                                            131 -> 0
                                            132 -> 1
                                            else -> tabList.indexOf(tabState)
                                        }
                                    defaultTabPair = Pair(fKey, tabState.id)
                                }else if (allBdIds.any { bdidsForUser.contains(it) } && tabState != null) {
                                    val tabType = Sdks.serviceConfigSdk.configManager()
                                        .configType(tabState)
                                    val indexSelected = when (tabType) {
                                        131 -> 0
                                        132 -> 1
                                        else -> tabList.indexOf(tabState)
                                    }
                                    matchedBdIdMap[indexSelected] = tabState.id
                                }
                            }
                        }
                        // The smallest position wins. For example, matches at index 3 and on a 132
                        // tab pick the 132 tab, at position 1. With no match the fallback tab is
                        // used, and without one the result is 131.
                        if(matchedBdIdMap.isNotEmpty()){
                            //取位置最小即最左侧的 tab
                            val nearToLeftTab = matchedBdIdMap.minByOrNull { it.key }
                            val defaultTabId = nearToLeftTab?.value
                            if (!defaultTabId.isNullOrEmpty()) {
                                LogUtil.i(tag, Util.d("") + defaultTabId)
                                defaultTabId
                            } else {
                                LogUtil.i(tag, Util.d(""))
                                defaultTabPair?.second ?: 131
                            }

                        }else if (defaultTabPair != null) {
                            LogUtil.i(tag, Util.d("") + defaultTabPair.second)
                            defaultTabPair.second
                        } else {
                            LogUtil.i(tag, Util.d(""))
                            131
                        }
                    }
                }
                else -> {
                    LogUtil.i(tag, Util.d(""))
                    131
                }
            }

            // Uses setValue, not postValue, because updateV2 only runs inside observer callbacks,
            // which are on the main thread. Setting the flag afterwards stops any further runs.
            mDefaultTabTypeV3Ld.value = defaultTabConfigType
            appliedDefaultTabType = defaultTabConfigType
            isAlreadySetDefaultTab = true
        }

        // observeForever delivers a value already held when it registers, so updateV2 may run
        // right here for inputs that were set before setSquareType.
        mConfigBlockLd.observeForever(::updateV2)
        redBookCircleTabParamsLd.observeForever(::updateV2)
        bdListForUserLData.observeForever(::updateV2)
    }

    /**
     * Every path that ends an attempt posts the uid to mAIAdLoadedLd, except a repeat for the same
     * uid and square, which returns without posting. Material already cached for the square is
     * used first. Only when that is empty, and AIAdCache allows a show after showCd, is a CPS
     * request sent with the installed game infos. The first returned item goes into AIAdCache.
     */
    private fun loadAndSaveAIAd() {
        val uid = AIAdCache.getUid()
        val squareId = params?.squareId
        if (RepoHelper.isLogined() && !squareId.isNullOrEmpty()) {
            val aiAdProductId = config?.itemList?.firstOrNull {
                it.type == Util.d("")
            }
            if (aiAdProductId == null) {
                mAIAdLoadedLd.postValue(uid)
                return
            }

            // For example, uid u1 and square s9 give the key "u1_s9".
            val key = "${uid}_${squareId}"
            // the same user and square were already requested
            if (key == aiAdLastRequestKey) {
                LogUtil.d(tag, Util.d("") + key)
                return
            }
            aiAdLastRequestKey = key

            // Cancels any earlier request that is still running, so an older response cannot
            // overwrite this one.
            aiAdDisposable?.dispose()

            val showCd = aiAdProductId.ext?.showCD ?: 0
            val adRepo = userRepos.adRepo
            aiAdDisposable = Rx2Creator.createObservable(AiAdMaterialCallable(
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

    /**
     * A logged-out user gets an empty list without any request. Callers pass an app key here; a
     * null specific in the result becomes an empty list. Each role is checked against a
     * BindRoleMatcher built from that key through ListUtils.filter.
     */
    fun loadBindRole(uid: String): Observable<List<RoleEntity>> {
        val currentUid = RepoHelper.getUid() ?: ""
        return if (TextUtils.isEmpty(currentUid)) {
            Observable.just(emptyList())
        }
        else {
            val bindRoleObserver = getUInfoRepo().queryRoleRx(currentUid, uid).map {
                val roles = it.specific ?: emptyList<RoleEntity>()
                val filter = BindRoleMatcher(uid)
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
        // A detail without a config throws with a localized message, and the zip in loadData then
        // ends in onLoadDataError.
        val config = squareDetailProto.config
                ?: throw NullPointerException(AppProfile.getContext().getString(R.string.service_discovery_repo_getting_circle_data_exceptions))
        config.isAccessible = squareDetailProto.isAccessible
        SetParentConfigHelper.setParentConfig(config, config)
        this.gLAds = gLAds // 保存广告数据

        // These fields are written inside the loadData chain. onLoadDataSuccess,
        // updateSquareSignState and updateSquareRecord read them afterwards.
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
        // The config is saved before its itemList is replaced by the filtered list below.
        Sdks.serviceFeedSdk.squareCache().saveSquareConfig(entity)
        val circleSelectedRole = RepoHelper.getUInfoRepo()?.getCircleSelectedRole(params?.squareId)
        val bdListForRole: List<String> = (if (circleSelectedRole != null && RepoHelper.isLogined()) {
            RepoHelper.getUInfoRepo()?.getBdListForRole(circleSelectedRole.appKey,
                    circleSelectedRole.roleId, circleSelectedRole.server)
        } else {
            null
        }) ?: emptyList()
        // Logged-out users get empty bd lists for both user and role, so only items without a bdId
        // pass filterConfigItems.
        val bdListForUser: List<String> = (if (RepoHelper.isLogined()) {
            RepoHelper.getUInfoRepo()?.bdListForUser
        } else {
            null
        }) ?: emptyList()
        // Feeds mode 2 of initDefaultTabV2. For a logged-out user it posts an empty list, which
        // that mode treats as a known list with no match, not as unknown.
        bdListForUserLData.postValue(bdListForUser)
        val validPackages = Sdks.serviceGameCenterSdk.installedPackagesCache().getValidPackages(true)
        entity.itemList = filterConfigItems(entity.itemList, bdListForUser, bdListForRole, validPackages)
        val beidouAdTypes = filterBeidouAdTypes(entity)
        val beidouAds: List<BeidouAdEntity> = if (beidouAdTypes.isEmpty()) {
            emptyList()
        } else {
            // loadBeidouAdSync blocks this map step, so loadData's result waits for the Beidou
            // ads. An empty type list skips the request.
            adRepo.loadBeidouAdSync(params?.squareId, beidouAdTypes)
        }
        mBeidouAdListLd.postValue(beidouAds)
        BeidouAdCache.save(params?.squareId, beidouAds)
        val toolConfig = filterToolConfig(entity)
        Sdks.serviceConfigSdk.abtestHelper().tryPrepareDeviceAbTestInfo()
        return Pair(toolConfig, entity)
    }

    /**
     * Posts in a fixed order: tool config, ads, sign state, config block with fromCache false,
     * then the record. It then starts role binding and the tab params for the square type: type 1
     * builds both video and circle tabs, 2 or 3 build red-book tabs, and any other type builds
     * circle tabs.
     */
    private fun onLoadDataSuccess(pair: kotlin.Pair<AppConfigEntity, AppConfigEntity>) {
        config = pair.second
        params?.tag = pair.second.tag
        mToolsConfigLd.postValue(pair.first)

        mAdListLd.postValue(gLAds)
        updateSquareSignState(squareSignInfo)
        mConfigBlockLd.postValue(Pair(pair.second, false))
        updateSquareRecord(squareRecord)
        checkUserBindRole()
        when (squareType) {
             1 -> {
                 buildVideoCircleTabParams(pair.second)
                 buildCircleTabParams(pair.second)
            }
             2, 3 -> buildRedBookCircleTabParams(pair.second)
             else -> buildCircleTabParams(pair.second)
        }
    }

    /**
     * A tool config already posted from cache stays when hitCache is true. The config and both tab
     * params are reset. roleListLd becomes an empty list here, while onBindRoleError posts null.
     */
    private fun onLoadDataError(it: Throwable) {
        if (!hitCache) {
            mToolsConfigLd.postValue(null)
        }
        config = null
        mConfigBlockLd.postValue(Pair(null, false))
        mVideoCircleTabPramsLd.postValue(null)
        mRedBookCircleTabPramsLd.postValue(null)

        roleListLd.postValue(emptyList())
        roleLd.postValue(null)
        it.printStackTrace()
    }

    private fun onRedBookModeConfigLoaded(ext: RedBookModeConfigExt?) {
        mRedBookModeConfigExtLd.postValue(ext)
        LogUtil.d(Util.d(""), Util.d(""))
    }

    private fun onRedBookModeConfigError(it: Throwable) {
        it.printStackTrace()
        mRedBookModeConfigExtLd.postValue(null)
    }

    /**
     * Applies the same filter as prepareSquareConfig, but reads the bd lists without checking
     * login and calls getValidPackages without the flag.
     */
    private fun applyRoleBdFilter(config: AppConfigEntity): AppConfigEntity {
        val circleSelectedRole = RepoHelper.getUInfoRepo()?.getCircleSelectedRole(params?.squareId)
        var bdListForRole = circleSelectedRole?.run {
            RepoHelper.getUInfoRepo()?.getBdListForRole(appKey, roleId, server)
        }

        if (bdListForRole == null) {
            bdListForRole = emptyList()
        }

        var bdListForUser = RepoHelper.getUInfoRepo()?.getBdListForUser()
        if (bdListForUser == null) {
            bdListForUser = emptyList()
        }
        bdListForUserLData.postValue(bdListForUser)

        val cache: IInstalledPackagesCache =
            Sdks.serviceGameCenterSdk.installedPackagesCache()
        val installPkn: Set<String> = cache.getValidPackages()
        config.itemList = filterConfigItems(
            config.itemList, bdListForUser, bdListForRole, installPkn
        )
        return config
    }

    /**
     * Runs on the io thread of loadSquareCache, which is why every update uses postValue. The
     * cached config is posted with fromCache true, the same tab params are built as in
     * onLoadDataSuccess, and hitCache is set last.
     */
    private fun onSquareCacheLoaded(config: AppConfigEntity) {
        SetParentConfigHelper.setParentConfig(config, config)
        var entity1: AppConfigEntity? = filterToolConfig(config)
        Sdks.serviceConfigSdk.abtestHelper().tryPrepareDeviceAbTestInfo()

        this.mToolsConfigLd.postValue(entity1)
        this.mConfigBlockLd.postValue(Pair(config, true))
        if (this.config == null) {
            this.config = config
        }
        when (squareType) {
            1 -> {
                buildVideoCircleTabParams(config)
                buildCircleTabParams(config)
            }
            2, 3 -> {
                buildRedBookCircleTabParams(config)
            }
            else -> buildCircleTabParams(config)
        }
        this.hitCache = true
    }

    /**
     * A missing or mismatched cache lands here. hitCache false makes a later load failure post a
     * null tool config.
     */
    private fun onSquareCacheError(it: Throwable) {
        it.printStackTrace()
        this.hitCache = false
    }

    /**
     * Loads the roles and replaces the updated one in [roleList].
     *
     * @return first: the updated role, or the original one if none was updated; second: the role list
     */
    private fun loadUpdatedRole(
        squareId: String,
        bindRoleId: String?,
        roleList: List<RoleEntity>
    ): Observable<kotlin.Pair<RoleEntity?, List<RoleEntity>>> {
        // UpdatedRoleCallable picks the role to refresh, with the first role as fallback, from the
        // bind role id and the list. A refreshed copy replaces its entry through
        // getUpdatedRoleList. For example, if B is picked in [A, B] and the refresh returns B',
        // the result is (B', [A, B']). When the refresh gives nothing, the result is the picked
        // role and the original list.
        if (CollectionUtil.isEmpty(roleList)) {
            return Observable.just(kotlin.Pair(null, emptyList()))
        }

        return Rx2Creator.createObservable(UpdatedRoleCallable(squareId, this, bindRoleId, roleList))
            .flatMap {
                loadUpdatedRole(it ?: roleList[0])
            }
            .map {
                val first = it.first
                val second = it.second
                if (second != null) {
                    val updatedRoleList = getUpdatedRoleList(second, roleList) ?: emptyList()
                    kotlin.Pair(second, updatedRoleList)
                } else {
                    kotlin.Pair(first, roleList)
                }
            }
    }

    /**
     * The first is the role that was asked for in every case. The second is the profile's copy, or
     * null when the update failed or returned nothing.
     */
    private fun toRoleResultPair(
        defaultRole: RoleEntity,
        result: GLResult<RoleEntity>
    ): kotlin.Pair<RoleEntity, RoleEntity?> {
        val roleFromSpecific = if (result.isSuccess && result.specific != null)
            result.specific as RoleEntity
        else null

        return kotlin.Pair(defaultRole, roleFromSpecific)
    }

    fun getWidgetConfigExtLd(): LiveData<WidgetConfigExt?> = mWidgetConfigExtLd

    /**
     * Fetches on io. doOnNext also records whether the logged-in user has roles for the square's
     * app. Errors from the fetch or from that role query are replaced by
     * GameCircleHelper.defConfig(), so observers still get a config.
     */
    fun loadWidgetConfig(squareId: String) {
        val srcObs = Rx2Creator.createObservable { GameCircleHelper.fetchWidgetConfig(squareId) }
        addDispose(
                srcObs
                .doOnNext {
                    val uid: String = RepoHelper.getUid()
                    if (!TextUtils.isEmpty(uid)) {
                        val appInfo: AppInfoEntity? = Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(squareId)
                        val appKey = if (appInfo != null) appInfo.appKey else ""
                        isHasBindRole = CollectionUtil.isNoEmpty(uInfoRepo.queryRolesSync(uid, appKey))
                    }
                }
                .onErrorReturn { GameCircleHelper.defConfig() }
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

    fun getRoleLd(): LiveData<RoleEntity?> = roleLd

    fun getRoleWithAppKeyLd(): LiveData<RoleEntity?> = roleWithAppKeyLd

    /**
     * Looks the role up again among the stored roles for its app key. A stored copy, when found,
     * is posted, saved and swapped into roleListLd. Otherwise the given role is posted and saved,
     * which is also what happens on error.
     */
    fun updateSelectedRole(role: RoleEntity?) {
        addDispose(
                Rx2Creator.createObservable {
                    val roles = uInfoRepo.queryRolesSync(RepoHelper.getUid(), role?.appKey ?: "")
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

    /**
     * Like updateSelectedRole, but for the app-key role pair, and it does not touch any role list.
     */
    fun updateSelectedRoleWithAppKey(role: RoleEntity?) {
        addDispose(
                Rx2Creator.createObservable {
                    val roles = uInfoRepo.queryRolesSync(RepoHelper.getUid(), role?.appKey ?: "")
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

    /**
     * Does nothing for a null role or when params has no squareId.
     */
    fun saveSelectedRoleId(data: RoleEntity?) {
        data ?: return
        if (!TextUtils.isEmpty(params?.squareId)) {
            val preferenceKey = String.format(Util.d(""), Util.d(""))
            uInfoRepo.updateSetting(preferenceKey, data.roleId)
        }
    }

    /**
     * The key is formatted with the role's appKey, so one selection is kept per app.
     */
    private fun saveSelectedRoleIdWithAppKey(data: RoleEntity?) {
        data ?: return
        if (!TextUtils.isEmpty(params?.squareId)) {
            val preferenceKey = String.format(Util.d(""), data.appKey)
            uInfoRepo.updateSetting(preferenceKey, data.roleId)
        }
    }

    /**
     * Each gate throws inside the callable, which ends in onBookGameGuideError and posts null. The
     * gates fail when the user is not logged in, config 202 is off, the popup switch is off for
     * the current config, or the guide was already recorded today for this uid and square. Only
     * then is the game read from the game-center cache and its booking looked up.
     */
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

                    // The record key joins uid and squareId directly, so uid u1 and square s9 give
                    // "u1s9" as the format argument.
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
                .flatMap{ mapBookGameGuideGame(squareId, it) }
                .subscribeOn(Schedulers.io())
                .subscribe({ showBookGameGuide(it) }
                ) { onBookGameGuideError(it) }
        )
    }

    /**
     * True only when no update flag is stored for this version, the channel game is updatable or
     * downloaded but not installed, and the mini package is not installed. With version codes,
     * only the combined version flag is read; without them, the plain version is tried first.
     * Every false result is logged with one of two labels, chosen by hasUpdate.
     */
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

    /**
     * The stored key is the format string filled in with the version, so each version has its own
     * flag.
     */
    private fun getBooleanPreference(key: String, version: String): Boolean {
        val preferenceKey = String.format(key, version)
        return GlSharePreferencesUtil.getBoolean(ContextProvider.globalContext, preferenceKey, false)
    }

    /**
     * The result is delivered after Rx2Schedulers.observableIoToMain. A null result posts nothing,
     * and an error posts (false, empty).
     */
    fun checkTopConfig(entity: AppConfigEntity) {
        addDispose(Rx2Creator.createObservable { CheckTopConfigDisposable(entity, this).callTopConfig() }
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ result ->
                if (result != null) {
                    onTopConfigResult(result)
                }
            }, { e ->
                logD("checkTopConfig", "error=$e")
                onTopConfigError(e)
            }))
    }

    /**
     * A null result or an error clears topConfigLd as well. On error, topConfigV2Ld gets (null,
     * empty) instead of null.
     */
    fun checkTopConfigV2(entity: AppConfigEntity) {
        addDispose(Rx2Creator.createObservable { TopConfigV2Callable(entity, this).call() }
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ result ->
                if (result != null) {
                    onTopConfigV2Result(result)
                } else {
                    topConfigLd.postValue(null)
                    topConfigV2Ld.postValue(null)
                }
            }, { e ->
                logD("checkTopConfigV2", "error=$e")
                topConfigLd.postValue(null)
                onTopConfigV2Error(e)
            }))
    }

    /**
     * Subscribed on io and posted from there. A null result leaves gameStatusLd unchanged, and an
     * error posts null.
     */
    @SuppressLint("WrongConstant")
    fun checkGameStatus(config: AppConfigEntity) {
        val d = Rx2Creator.createObservable { CheckGameStatusDisposable(config, this).callGameStatus() }
            .subscribeOn(Schedulers.io())
            .subscribe({ result ->
                if (result != null) {
                    onGameStatusResult(result)
                }
            }, { e ->
                logD("checkGameStatus")
                gameStatusLd.postValue(null)
            })
        compositeDisposable.add(d)
    }

    /**
     * Without a role or a user-feed repository, null is posted at once and no request is made.
     */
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

    /**
     * Uses params.squareId and falls back to bindSquareId only when that is null or empty; with
     * neither, no work is done. bindRoleId is handed to the role refresh. The result is applied
     * through applyBindRoleResult, and any failure clears the roles through onBindRoleError.
     */
    fun checkUserBindRole(bindRoleId: String? = null, bindSquareId: String? = null, updateDrawer: Boolean = false) {
        val squareId = params?.squareId.let { if (it.isNullOrEmpty()) bindSquareId else it } ?: return
        // The square's game, its roles bound to the user, then the selected role refreshed from its profile
        val disposable = Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareIdRx(squareId)
            .flatMap { pair ->
                appInfo = pair.second
                loadBindRole(pair.second?.appKey ?: "")
            }
            .flatMap { roles -> loadUpdatedRoleForBind(this, squareId, bindRoleId, roles) }
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ result ->
                val pair = result as kotlin.Pair<RoleEntity?, List<RoleEntity>?>
                applyBindRoleResult(this, squareId, updateDrawer, Pair(pair.first, pair.second))
            }, { e ->
                onBindRoleError(this, squareId, e)
            })
        compositeDisposable.add(disposable)
    }

    fun checkLoginGuide(): Boolean {
        // 未登录、次数小于 3 且记录时间不在今天时，按是否有授权游戏读取配置决定是否展示登录引导
        if(RepoHelper.isLogined()){
            return false
        }
        // Any failure while reading the settings or parsing the ext of config 89 is caught and
        // counts as no guide.
        try {
            val showCountText = getHomeRepo().querySettingBlock(Util.d(""));
            val lastShowTimeText = getHomeRepo().querySettingBlock(Util.d(""));
            val showCount = StringUtil.stringToInt(showCountText,0)
            val lastShowTime = StringUtil.stringToLong(lastShowTimeText, 0)
            if(showCount < 3 && !DateUtils.isToday(lastShowTime)) {
                val context = ContextProvider.getGlobalContext()
                val configEntity: AppConfigEntity? =
                    Sdks.serviceConfigSdk.configManager().getConfigEntity(context, 89)
                val ext: String? = configEntity?.extString
                val map: Map<String, String> =
                    JsonUtil.fromJson(ext, object : TypeToken<Map<String, String>>() {})
                        ?: return false //map 可能为null
                //查询游戏授权
                val isAuthGame = RepoHelper.getAuthRepo() != null && RepoHelper.getAuthRepo()?.getRecentAuthEntity() != null
                LogUtil.d(Util.d(""), Util.d("") + !isAuthGame)
                // The map key depends on whether a recent game authorization exists. The guide
                // shows only when that key maps to one fixed value.
                val key = if (!isAuthGame) Util.d("") else Util.d("")
                return TextUtils.equals(map[key], Util.d(""))
            }
        }catch (e: Throwable){
            e.printStackTrace()
        }
        return false
    }

    /**
     * Each failed condition throws inside the callable and onError is empty, so a failure ends the
     * chain without posting. The conditions are a stored bubble record, a record for this square,
     * a tab with the recorded id, and a stored history version below the tab's tabTipVersion. For
     * example, tipVersion 3 with history 2 posts the tab, while history 3 does not.
     */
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

    /**
     * Needs a square id, a selected role and a red packet repository; without any of them it
     * returns and posts nothing. The chain checks the chance, then the config and packet list,
     * then posts the merged list. Any failing gate posts an empty list.
     */
    fun checkCircleRedPacketDialog(squareId: String?,useCacheProto:Boolean = false) {
        if (squareId.isNullOrEmpty()) return
        val role = roleLd.value?:return
        val repo = RepoHelper.getRedPacketRepo()?:return
        val hasLogin = RepoHelper.isLogined()
        // 用缓存时不更新红包机会与配置
        val isUpdate = !useCacheProto
        addDispose(
            Observable.just(squareId)
                .flatMap { buildCircleRedPacketChance(repo, squareId, role, isUpdate, hasLogin) }
                .flatMap { result ->
                    if (hasRemainingRedPacket(result)) fetchRedPacketConfig(repo, squareId, isUpdate, role, hasLogin)
                    else Observable.error<List<SquareRedPacketInfo>>(Exception(Util.d("")))
                }
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({ result ->
                    postMergedRedPackets(result)
                }, { error ->
                    onRedPacketDialogError(error)
                }))
    }

    /**
     * Posts tab type 130 when serverBdId equals the params squareId. The given squareId is
     * compared instead only when params has no squareId. A null serverBdId gives false, and false
     * posts nothing.
     */
    fun checkDefaultTab(squareId: String?,serverBdId: String?) {
        addDispose(Rx2Creator.createObservable {
                    serverBdId != null && TextUtils.equals(serverBdId, params?.squareId ?: squareId)
                }
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    onDefaultTabResult(it)
                }, {
                    onDefaultTabError(it)
                }))
    }

    /**
     * Returns an empty string when keyForSelectedTab is unset or the store holds nothing.
     */
    fun getSelectedTabIdKeyValue(): String {
        val feedConfig: IDataStore = Sdks.serviceCacheSdk.feedConfig
        return feedConfig.getStringBlock(keyForSelectedTab ?: return "", "")
                ?: ""
    }

    fun getDefaultTabTypeLd(): LiveData<Int?> = mDefaultTabTypeLd

    fun getMDefaultTabTypeV3Ld(): MutableLiveData<Any> = mDefaultTabTypeV3Ld

    /**
     * Returns at once for a null appKey. Otherwise it loads the bound roles for the key, picks and
     * refreshes one through bindRoleWithAppKeyRoles, and applies the result or the error to the
     * app-key LiveData.
     */
    fun checkUserBindRoleWithAppKey(
            appKey: String?,
            bindRoleId: String? = null,
    ) {
        if (appKey == null) return
        compositeDisposable.add(
                loadBindRole(appKey).flatMap {
                    bindRoleWithAppKeyRoles(bindRoleId, appKey, this, it)
                }.compose(Rx2Schedulers.observableIoToMain()).subscribe(
                        {
                            applyBindRoleWithAppKeyResult(this, it as Pair<RoleEntity?, List<RoleEntity>?>)
                        },
                        {
                            onBindRoleWithAppKeyError(this, it)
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
                // A missing history becomes an empty map, so the !! in updateCircleBubbleSetting
                // does not throw.
                return historyMap ?: HashMap()
            }
        }).subscribeOn(Schedulers.computation()).subscribe({
            updateCircleBubbleSetting(entity, this, it)
        }, {
            onCleanCircleBubbleError(it)
        })
        compositeDisposable.add(disposable)
    }

    /**
     * Returns without fetching when the app info or the saved bind role id for the square is
     * missing.
     */
    fun fetchGameFriendRelationData(squareId: String? = null, needInsertGameFriendGreetMsg: Boolean) {
        val appInfo = Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(squareId)
        val bindRoleId =
                RepoHelper.getUInfoRepo()
                        ?.getSettingSync(String.format(Util.d(""), squareId))
        gameFriendRelationRepo.fetchGameFriendRelationData(appInfo?.appKey ?: return, bindRoleId ?: return, needInsertGameFriendGreetMsg)
    }

    fun getAdListLd(): LiveData<List<AdData>> = mAdListLd

    fun getAiAdLoadedLd(): LiveData<String> = mAIAdLoadedLd

    fun getBeidouAdListLd(): LiveData<List<BeidouAdEntity>> = mBeidouAdListLd

    fun getBookGameGuideDialogLd(): LiveData<Pair<GameBookingResultEntity?, GameInfoEntity?>> = mBookGameGuideDialogLd

    fun getBubbleLd(): LiveData<AppConfigEntity> = mBubbleLd

    fun getCircleRedPacketDialogLd(): LiveData<List<SquareRedPacketInfo>> = mCircleRedPacketDialogLd

    fun getConfigBlockLd(): LiveData<Pair<AppConfigEntity?, Boolean>> = mConfigBlockLd

    fun getGameFriendFirstGuideDialogLd(): LiveData<List<GameFriendInfoEntity>> =
            gameFriendRelationRepo.friendGameRelationLd

    fun getGameUpdateNotifyDialogLd(): LiveData<GameInfoEntity?> = GameInstallUtils.gameUpdateNotifyDialogLd

    fun getMRedBookModeConfigExtLd(): MutableLiveData<RedBookModeConfigExt> = mRedBookModeConfigExtLd

    fun getMVideoModeConfigExtLd(): MutableLiveData<VideoModeConfigExt> = mVideoModeConfigExtLd

    fun getRefreshTopTabLd(): LiveData<String> = mRefreshTopTabLd

    fun getSquareRecordLd(): LiveData<SquareRecord> = mSquareRecordLd

    fun getSquareSignAndFollowStateLd(): LiveData<kotlin.Pair<SquareSignInfo?, SquareFollowInfo?>> =
            mSquareSignAndFollowStateLd

    fun getToolsConfigLd(): LiveData<AppConfigEntity> = mToolsConfigLd

    fun getU5RoleDataLd(): LiveData<U5RoleData> = u5RoleDataLd

    fun getVideoCircleTabParamsLd(): LiveData<CircleTabParams> = mVideoCircleTabPramsLd

    fun getVipInfoWrapperLd(): LiveData<NeteaseVipInfoWrapper> = mVipInfoWrapperLd

    fun isCommunityFeedShowDualLD(): LiveData<Boolean> = isCommunityFeedShowDualLD

    // True when the square target is one of the two red-book community targets
    fun isCommunityRedbookV2(): Boolean =
            squareTarget == Util.d("") || squareTarget == Util.d("")

    fun topConfigLiveData(): LiveData<kotlin.Pair<AppConfigEntity?, List<AppConfigEntity>>> = topConfigV2Ld

    // True when the square target is one of the two play-essential targets
    fun isPlayEssentialV2(): Boolean =
            squareTarget == Util.d("") || squareTarget == Util.d("")

    // Square types 2 and 3 use the red-book layout
    fun isRedBookSquare(): Boolean {
        val squareType = this.squareType
        return squareType == 2 || squareType == 3
    }

    fun loadData() {
        // PatchProxy.proxy is asked first with this method's index. When it reports isSupported,
        // the method returns without running its own body.
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 49220, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        val adRepo = userRepos.adRepo
        // The ad scene depends on isGameTab. Ad errors become an empty list, so they cannot fail
        // the zip below.
        val ad = adRepo.loadAdDataRx(listOf(Util.d("")), if (isGameTab()) Util.d("") else Util.d(""), params?.squareId)
            .onErrorReturn { emptyGLAdsOnError(it) }

        val circleDetails = userRepos.discoveryRepo.getGameCircleDetailNewRx(params?.squareId)
        val blockState = BlockStateManager.loadLocalCircleBlockStateObservable(params?.squareId)
        // zip needs one emission from each source before it builds anything. An error from the
        // detail or from the block state goes to onLoadDataError.
        val disposable = Observable.zip(
            circleDetails,
            ad,
            blockState,
        ) { proto, gLAds, blocked ->
            // parse circle first
            buildSquareConfig(proto, gLAds, blocked)
        }.map { entity ->
            prepareSquareConfig(adRepo, entity)
        }.compose(Rx2Schedulers.observableIoToMain()).subscribe({
            onLoadDataSuccess(kotlin.Pair(it.first, it.second))
        }, {
            onLoadDataError(it)
        })
        compositeDisposable.add(disposable)
    }

    /**
     * 加载圈子红书模式配置
     *
     */
    fun loadRedBookModeConfig(squareId: String?) {
        // Parses the mode config on io and posts it. A failure posts null, and the init observer
        // then recomputes both red-book flags from a null config.
        if (PatchProxy.proxy(arrayOf(squareId), this, changeQuickRedirect, false, 49218, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }
        val disposable = Rx2Creator.createObservable {
            loadRedBookModeConfigExt(squareId)
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({
                onRedBookModeConfigLoaded(it)
            }, {
                onRedBookModeConfigError(it)
            })
        compositeDisposable.add(disposable)
    }

    /**
     * With the debug force type 3, a fixed JSON is parsed. Otherwise the item of config 246 whose
     * value equals the squareId supplies the JSON. When no item matches, null is passed to
     * JsonUtil.fromJson.
     */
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
                    JsonUtil.fromJson(config?.extString, RedBookModeConfigExt::class.java)
                }
            }
        }
    }

    /**
     * 加载圈子缓存数据
     *
     */
    fun loadSquareCache() {
        // On io, reads the cached config, the game info and the video mode ext. A missing cache,
        // or one whose id differs from the squareId, throws and ends in onSquareCacheError. A
        // non-empty driver template id is written back to the square cache; a failure there is
        // only printed, and the config still goes through.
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
                onSquareCacheLoaded(it)
            }, {
                onSquareCacheError(it)
            })
        compositeDisposable.add(disposable)
    }

    /** The role as its profile has it now; the second is null when the update fails. */
    fun loadUpdatedRole(entity: RoleEntity): Observable<kotlin.Pair<RoleEntity, RoleEntity?>> {
        // subscribeOn applies to the whole chain above it, so the role update runs on io even
        // though the call comes last.
        return uInfoRepo.updateRoleRx(entity.appKey, entity.roleId, entity.server)
            .map { result -> toRoleResultPair(entity, result) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * 加载圈子视频模式配置
     *
     */
    fun loadVideoModeConfig(squareId: String?) {
        // Errors are only logged, so mVideoModeConfigExtLd keeps its last value.
        if (PatchProxy.proxy(arrayOf(squareId), this, changeQuickRedirect, false, 49216, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }
        val disposable = Rx2Creator.createObservable {
            loadVideoModeConfigExt(squareId)
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({
                mVideoModeConfigExtLd.postValue(it)
            }, {
                LogUtil.i(tag, it.toString())
            })
        compositeDisposable.add(disposable)
    }

    /**
     * Reads the item of config 201 whose value equals the squareId and parses its ext JSON.
     */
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
            return JsonUtil.fromJson(config?.extString, VideoModeConfigExt::class.java)
        }
    }

    /**
     * 是否需要显示福利弹窗
     */
    fun needShowWelfareDialog(context: Context?): Boolean {
        // True when no time is stored or more than one day (86,400,000 ms) has passed. For
        // example, a time stored at 10:00 yesterday and a check at 10:01 today give true. A null
        // context gives false.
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

    /**
     * Same rule as needShowWelfareDialog, but the stored time is keyed by uid, so each account
     * waits its own day.
     */
    fun needShowWelfareDialogWithUid(context: Context?): Boolean {
        if (changeQuickRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(context),
                this,
                changeQuickRedirect,
                false,
                49206,
                arrayOf<Class<*>?>(Context::class.java),
                Boolean::class.java
            )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Boolean
            }
        }
        if (context == null) {
            return false
        } else {
            val time = GlSharePreferencesUtil.getLong(
                context, String.format(Util.d(""), RepoHelper.getUid()), 0
            )
            if (time == 0L) {
                return true
            }
            if (System.currentTimeMillis() - time > 24 * 60 * 60 * 1000) {
                return true
            }
            return false
        }
    }

    /**
     * After dispose, a CompositeDisposable disposes anything added to it at once, so chains
     * started after this never run to their subscriber.
     */
    override fun onCleared() {
        if (changeQuickRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                49260,
                arrayOf<Class<*>?>(),
                Void.TYPE
            )
            if (patchProxyResult.isSupported) {
                return
            }
        }
        compositeDisposable.dispose()
        gameFriendRelationRepo.clear()
    }

    fun refreshTopTab(tabId: String?) {
        if (changeQuickRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(tabId),
                this,
                changeQuickRedirect,
                false,
                49253,
                arrayOf<Class<*>?>(String::class.java),
                Void.TYPE
            )
            if (patchProxyResult.isSupported) {
                return
            }
        }
        // Null or empty tab ids are ignored.
        if (!tabId.isNullOrEmpty()) {
            mRefreshTopTabLd.postValue(tabId)
        }
    }

    fun setParams(params: CirclePageExtras.Params?) {
        if (changeQuickRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(params),
                this,
                changeQuickRedirect,
                false,
                49210,
                arrayOf<Class<*>?>(CirclePageExtras.Params::class.java),
                Void.TYPE
            )
            if (patchProxyResult.isSupported) {
                return
            }
        }
        this.params = params
        // The selected-tab key follows the new squareId. mVipInfoWrapperLd, if already created,
        // stays bound to the old id.
        keyForSelectedTab = Util.d("") + params?.squareId
    }

    fun setSelectedTabIdKeyValue(value: String) {
        if (changeQuickRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(value),
                this,
                changeQuickRedirect,
                false,
                49203,
                arrayOf<Class<*>?>(String::class.java),
                Void.TYPE
            )
            if (patchProxyResult.isSupported) {
                return
            }
        }
        val dataStore = com.netease.gl.serviceconfig.Sdks.serviceCacheSdk.feedConfig
        // Does nothing until setParams has built the key.
        dataStore.put(keyForSelectedTab ?: return, value)
        LogUtil.i(tag, Util.d("") + value)
    }

    /**
      * 设置广场跳转对象
      */

    fun setSquareTarget(squareTarget: String) {
        if (changeQuickRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(squareTarget),
                this,
                changeQuickRedirect,
                false,
                49199,
                arrayOf<Class<*>?>(String::class.java),
                Void.TYPE
            )
            if (patchProxyResult.isSupported) {
                return
            }
        }
        // The init observer reads the target only when a mode config is posted, so a new target
        // changes isCommunityFeedShowDual only on the next post.
        this.squareTarget = squareTarget
    }

    /**
      * 设置广场版本
      */

    fun setSquareType(value: Int) {
        if (changeQuickRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(value),
                this,
                changeQuickRedirect,
                false,
                49198,
                arrayOf<Class<*>?>(Int::class.javaPrimitiveType),
                Void.TYPE
            )
            if (patchProxyResult.isSupported) {
                return
            }
        }

        // For types 2 and 3 this registers the default-tab observers. A later call with another
        // type does not remove them.
        this.squareType = value
        LogUtil.i(tag, Util.d("") + value)

        // init default selected tabId immediately after squareType setting
        // for square v2
        if (isRedBookSquare()) {
            initDefaultTabV2()
        }
    }

    fun setUpdatableLiveData(updatableLiveData: LiveData<kotlin.Pair<Boolean, Boolean>>) {
        if (changeQuickRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(updatableLiveData),
                this,
                changeQuickRedirect,
                false,
                49201,
                arrayOf<Class<*>?>(LiveData::class.java),
                Void.TYPE
            )
            if (patchProxyResult.isSupported) {
                return
            }
        }
        this.updatableLiveData = updatableLiveData
    }

    fun supportBindRole(): Boolean {
        if (changeQuickRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                49258,
                arrayOf<Class<*>?>(),
                Boolean::class.java
            )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Boolean
            }
        }

        // Needs the app to support role binding and the cached square not to forbid it. A missing
        // square or ext counts as not forbidden.
        val square = Sdks.serviceFeedSdk.squareCache().getSquare(
            config?.id
        )
        val supportBindRole = Sdks.serviceConfigSdk.appInfoManager().supportBindRole(appInfo)
        return supportBindRole && !(square?.ext?.forbidBindRole ?: false)
    }

    /**
      * 更新game数据源中的角色数据
      */

    fun updateRoleList(role: RoleEntity?) {
        if (changeQuickRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(role),
                this,
                changeQuickRedirect,
                false,
                49244,
                arrayOf<Class<*>?>(RoleEntity::class.java),
                Void.TYPE
            )
            if (patchProxyResult.isSupported) {
                return
            }
        }
        // Swaps the role into the current roleListLd value by compositeRoleKey. With no role or no
        // list it returns. When no entry matches, the unchanged list is posted again.
        if (role == null) {
            return
        }

        val roleList = roleListLd.value
        roleList ?: return

        val updatedRoleList = getUpdatedRoleList(role, roleList)
        updatedRoleList?.let {
            roleListLd.postValue(it)
        }
    }

    /**
      * 设置选中的角色
      */

    fun updateSquareFollowState(followInfo: SquareFollowInfo?) {
        if (changeQuickRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(followInfo),
                this,
                changeQuickRedirect,
                false,
                49225,
                arrayOf<Class<*>?>(SquareFollowInfo::class.java),
                Void.TYPE
            )
            if (patchProxyResult.isSupported) {
                return
            }
        }
        // A null followInfo keeps the stored value, but the pair is still posted again.
        if (followInfo != null) {
            this.squareFollowInfo = followInfo
        }
        mSquareSignAndFollowStateLd.postValue(kotlin.Pair(squareSignInfo, squareFollowInfo))
    }

    /**
      * 更新签约记者信息
      */

    fun updateSquareRecord(squareRecord: SquareRecord?) {
        if (changeQuickRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(squareRecord),
                this,
                changeQuickRedirect,
                false,
                49223,
                arrayOf<Class<*>?>(SquareRecord::class.java),
                Void.TYPE
            )
            if (patchProxyResult.isSupported) {
                return
            }
        }

        // Fills a missing squareId from params before storing. A null record is stored and posted
        // as null.
        if (squareRecord?.squareId.isNullOrEmpty() && squareRecord != null) {
            squareRecord.squareId = params?.squareId
        }
        this.squareRecord = squareRecord
        mSquareRecordLd.postValue(squareRecord)
    }

    /**
      * 更新界面上部的signal和follow信息
      */

    fun updateSquareSignState(signInfo: SquareSignInfo?) {
        if (changeQuickRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(signInfo),
                this,
                changeQuickRedirect,
                false,
                49222,
                arrayOf<Class<*>?>(SquareSignInfo::class.java),
                Void.TYPE
            )
            if (patchProxyResult.isSupported) {
                return
            }
        }
        // A null signInfo keeps the stored value, but the pair is still posted again.
        if (signInfo != null) {
            this.squareSignInfo = signInfo
        }
        mSquareSignAndFollowStateLd.postValue(kotlin.Pair(squareSignInfo, squareFollowInfo))
    }

    /**
      * 更新签约信息
      */

    fun updateSquareSignState(map: Map<*, *>?) {
        if (changeQuickRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(map),
                this,
                changeQuickRedirect,
                false,
                49224,
                arrayOf<Class<*>?>(MutableMap::class.java),
                Void.TYPE
            )
            if (patchProxyResult.isSupported) {
                return
            }
        }
        if (map == null) return

        // Reads the square id, completion status and count from fixed keys, and applies them only
        // when the square id matches this page. A missing status or a count that is not a Double
        // throws and is caught. A count of 3.0 becomes 3, and a missing count becomes 0.
        try {
            val squareId = map[Util.d("")].toString()
            val completeStatus = map[Util.d("")] as Boolean
            val completeCount = map[Util.d("")] as Double?
            if (TextUtils.equals(params?.squareId, squareId)) {
                val signInfo = SquareSignInfo()
                signInfo.setCompleteStatus(completeStatus)
                signInfo.setCompleteCount((completeCount ?: 0).toInt())
                updateSquareSignState(signInfo)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
