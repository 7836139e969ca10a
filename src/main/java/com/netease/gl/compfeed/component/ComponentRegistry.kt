package com.netease.gl.compfeed.component

import android.content.Context
import android.graphics.SurfaceTexture
import android.view.TextureView
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.netease.gl.compfeed.feed.list.adapter.delegate.DualFeedDelegateV2
import com.lynx.tasm.LynxView
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.rn.lynx.config.LynxBundleConfig
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.service.sdk.base.IBuildConfigHelper
import com.netease.gl.service.sdk.base.IChannelGetterHelper
import com.netease.gl.service.sdk.base.IProductHelper
import com.netease.gl.service.sdk.base.ComponentSdkType
import com.netease.gl.service.sdk.dialogqueue.DialogQueuePriority
import com.netease.gl.service.sdk.dialogqueue.interfaces.IDialog
import com.netease.gl.service.sdk.greymode.ServiceGreymodeSdk
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.service.config.abtest.ABTestV2SdkImp
import com.netease.gl.serviceconfig.abtest.ABTargetResolution
import com.netease.gl.serviceconfig.abtest.ABTargetResolutionStatus
import com.netease.gl.serviceconfig.abtest.ABTestType
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.servicecc.ICCPlayerCallback
import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.serviceh5.ServiceH5Sdk
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.gl.serviceshare.share.ShareListener
import com.netease.gl.serviceshare.share.ShareOption
import com.netease.xcrash.Util
import io.reactivex.Observable

/**
 * The accessors the feed screens call for the services of the other components. Each hands on to
 * the member of [Sdks] that does the work.
 */
object ComponentRegistry {

    @JvmStatic
    fun getInstance(): ComponentRegistry = this

    @JvmStatic
    fun instance(): ComponentRegistry = this

    @JvmStatic
    fun get(): ComponentRegistry = this

    // ---- log ----

    /** Sends client events through the log service's event tracker. */
    class Tracker {
        fun trackEvent(eventName: String, params: Map<String, Any?>?) {
            Sdks.serviceLogSdk.eventTracker().trackEvent(eventName, params?.mapValues { it.value?.toString() ?: "" })
        }

        fun trackEvent(eventName: String, paramName: String, value: String?) {
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(eventName, paramName, value ?: "")
        }

        fun track(eventName: String, paramName1: String, value1: String?, paramName2: String, value2: String?) {
            Sdks.serviceLogSdk.eventTracker()
                .trackEventWithAttributes(eventName, paramName1, value1 ?: "", paramName2, value2 ?: "")
        }

        fun log(eventName: String, paramName1: String, value1: String?, paramName2: String, value2: String?) =
            track(eventName, paramName1, value1, paramName2, value2)

        fun tracker(): Tracker = this
        fun getTracker(): Tracker = this
        fun getLogger(): Tracker = this
        val tracker: Tracker
            @JvmName("trackerField") get() = this
        fun eventTracker(): Tracker = this
        fun logService(): Tracker = this
        fun get(): Tracker = this
    }

    private val trackerHub = Tracker()

    @JvmField
    val services = trackerHub

    @JvmField
    val serviceLogSdk = trackerHub

    @JvmStatic
    fun trackComponent(): Tracker = trackerHub

    @JvmStatic
    fun statComponent(): Tracker = trackerHub

    @JvmStatic
    fun logComponent(): Tracker = trackerHub

    @JvmStatic
    fun logService(): Tracker = trackerHub

    @JvmStatic
    fun serviceProvider(): Tracker = trackerHub

    fun getTracker(): Tracker = trackerHub

    fun tracker(): Tracker = trackerHub

    // ---- app configs ----

    /** Reads the app configs (by key) and the square configs (by square id). */
    class Configs {
        fun getConfig(context: Context?, key: Int): AppConfigEntity? =
            Sdks.serviceConfigSdk.configManager().getConfigEntity(context, key)

        fun getAppConfig(context: Context?, key: Int): AppConfigEntity? = getConfig(context, key)

        fun getAppConfigList(context: Context?, key: Int): List<AppConfigEntity>? =
            Sdks.serviceConfigSdk.configManager().getConfigEntityList(context, key)

        fun getEnableGameList(context: Context?, key: Int): AppConfigEntity? = getConfig(context, key)

        fun a(config: AppConfigEntity?): Int = Sdks.serviceConfigSdk.configManager().configType(config)

        fun getConfigType(config: AppConfigEntity?): Int = a(config)

        fun parseType(config: AppConfigEntity?): Int = a(config)

        fun getItemType(config: AppConfigEntity?): Int = a(config)

        fun getAppConfig(squareId: String?): AppConfigEntity? =
            Sdks.serviceFeedSdk.squareCache().getSquareFromCache(squareId)

        fun getSquareConfig(squareId: String?): AppConfigEntity? = getAppConfig(squareId)

        fun findBySquareId(squareId: String?): AppConfigEntity? = getAppConfig(squareId)

        fun findAppConfig(squareId: String?): AppConfigEntity? = getAppConfig(squareId)

        fun find(squareId: String?): AppConfigEntity? = getAppConfig(squareId)

        fun findAppInfo(squareId: String?): AppInfoEntity? =
            squareId?.let { Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(it) }

        fun getAppInfo(squareId: String?): AppInfoEntity? = findAppInfo(squareId)

        fun e(context: Context?, key: Int): AppConfigEntity? = getConfig(context, key)

        fun modeFor(config: AppConfigEntity?): Int = a(config)

        fun findById(squareId: String?): AppConfigEntity? = getAppConfig(squareId)

        fun d(): Configs = this
        val gameConfig: Configs get() = this
        fun ruleSet(): Configs = this
        fun repository(): Configs = this
        fun configHelper(): Configs = this
        fun configTypeParser(): Configs = this
        fun getItemTypeHelper(): Configs = this
        fun appConfig(): Configs = this
        fun configStore(): Configs = this
        fun appConfigCache(): Configs = this
        fun squareConfigRepo(): Configs = this
        fun squareConfigProvider(): Configs = this
        fun appConfigService(): Configs = this
        fun appInfoProvider(): Configs = this
        fun getConfigService(): Configs = this
        fun getAppConfigProvider(): Configs = this
        fun getAppInfoProvider(): Configs = this
        fun getAppInfoManager(): Configs = this
        fun getGameListManager(): Configs = this
        fun getSquareConfigs(): Configs = this
        fun getSquareCache(): Configs = this
    }

    private val configsHub = Configs()

    @JvmField
    val serviceConfigSdk = configsHub

    @JvmField
    val configModule = configsHub

    @JvmStatic
    fun configService(): Configs = configsHub

    @JvmStatic
    fun configApi(): Configs = configsHub

    @JvmStatic
    fun configCenterApi(): Configs = configsHub

    @JvmStatic
    fun configComponent(): Configs = configsHub

    @JvmStatic
    fun getConfigService(): Configs = configsHub

    @JvmStatic
    fun getSquareService(): Configs = configsHub

    @JvmStatic
    fun getCircleService(): Configs = configsHub

    @JvmStatic
    fun baseService(): Configs = configsHub

    @JvmStatic
    fun serviceConfig(): Configs = configsHub

    @JvmStatic
    fun featureSwitches(): Configs = configsHub

    @JvmStatic
    fun l(): Configs = configsHub

    val gameConfig: Configs get() = configsHub

    val appConfigRepo: Configs get() = configsHub

    val configService: Configs
        @JvmName("configServiceField") get() = configsHub

    fun getAppConfigService(): Configs = configsHub

    fun getConfigStore(): Configs = configsHub

    fun getConfigProvider(): Configs = configsHub

    fun getConfigCenter(): Configs = configsHub

    fun getConfigManager(): Configs = configsHub

    fun getSquareCache(): Configs = configsHub

    // ---- build, product and channel ----

    /** The build, product and channel helpers of the base service. */
    class Infra {
        fun buildConfigHelper(): IBuildConfigHelper = Sdks.serviceBaseSdk.buildConfigHelper()
        fun productHelper(): IProductHelper = Sdks.serviceBaseSdk.productHelper()
        fun channelGetterHelper(): IChannelGetterHelper = Sdks.serviceBaseSdk.channelGetterHelper()
    }

    private val infraHub = Infra()

    @JvmField
    val serviceBaseSdk = infraHub

    @JvmField
    val appComponent = infraHub

    @JvmStatic
    fun infra(): Infra = infraHub

    @JvmStatic
    fun appService(): Infra = infraHub

    @JvmStatic
    fun getAppService(): Infra = infraHub

    @JvmStatic
    fun appComponent(): Infra = infraHub

    fun buildConfigHelper(): IBuildConfigHelper = infraHub.buildConfigHelper()

    // ---- account ----

    /** Login and the login check of the account service. */
    class Account {
        fun showBuilder(builder: LoginIntentBuilder) = Sdks.serviceAccountSdk.ui().startLogin(builder)
        fun login(builder: LoginIntentBuilder) = showBuilder(builder)
        fun startLogin(builder: LoginIntentBuilder) = showBuilder(builder)

        /** True when the user must log in first: the login screen is then shown. */
        fun intercept(fragment: Fragment?, visitLocation: String): Boolean =
            Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(fragment, visitLocation)

        fun checkLogin(fragment: Fragment?, visitLocation: String): Boolean = intercept(fragment, visitLocation)

        /** When the app last changed this user's avatar (ms), 0 when it never did. */
        fun getLastUpdateTime(uid: String?): Long = GlSharePreferencesUtil.getLong(Util.d("") + uid, 0L)

        fun setLastUpdateTime(uid: String?, time: Long) {
            GlSharePreferencesUtil.putLong(Util.d("") + uid, time)
        }

        fun getAccountInfoProvider(): Account = this

        fun loginHelper(): Account = this
        fun loginRouter(): Account = this
        fun navigator(): Account = this
        fun interceptor(): Account = this
        fun getLoginManager(): Account = this
        fun getLoginService(): Account = this
        val loginGuard: Account get() = this
        val accountNavigator: Account get() = this
    }

    private val accountHub = Account()

    @JvmField
    val serviceAccountSdk = accountHub

    @JvmField
    val accountModule = accountHub

    @JvmStatic
    fun accountService(): Account = accountHub

    @JvmStatic
    fun getAccountComponent(): Account = accountHub

    @JvmStatic
    fun loginComponent(): Account = accountHub

    @JvmStatic
    fun account(): Account = accountHub

    val accountNavigator: Account get() = accountHub

    fun getInterceptor(): Account = accountHub

    // ---- games ----

    /** The game centre's cache of games. */
    class Games {
        fun getGameBySquareId(squareId: String?): GameInfoEntity? =
            Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(squareId)

        fun getGameInfo(squareId: String?): GameInfoEntity? = getGameBySquareId(squareId)

        /** True when neither the official nor a channel package of the game is installed. */
        fun needInstall(context: Context, gameInfo: GameInfoEntity): Boolean =
            !Sdks.serviceGameCenterSdk.gameCenterHelper().hasInstalledOfficeGame(context, gameInfo) &&
                !Sdks.serviceGameCenterSdk.gameCenterHelper().hasInstalledChannelGame(context, gameInfo)

        fun needUpdate(context: Context, gameInfo: GameInfoEntity): Boolean =
            Sdks.serviceGameCenterSdk.gameUpdateHelper().needUpdate(gameInfo)

        fun hasNewVersion(gameInfo: GameInfoEntity, justNewVersion: Boolean): Boolean =
            Sdks.serviceGameCenterSdk.gameUpdateHelper().isNewVersion(gameInfo, justNewVersion)

        fun isAvailable(packageName: String?): Boolean =
            packageName != null && Sdks.serviceGameCenterSdk.installedPackagesCache().getValidPackages().contains(packageName)

        fun canLaunch(gameInfo: GameInfoEntity, force: Boolean): Boolean =
            Sdks.serviceGameCenterSdk.gameCenterHelper().shouldLaunch(ContextProvider.getGlobalContext(), gameInfo)

        /** A game that cannot be downloaded here takes no part in the download promotion's exposure count. */
        fun isExcludedFromExpose(game: GameInfoEntity?): Boolean = game == null || !game.isDownloadAble

        fun gameTypeChecker(): Games = this

        /** The channel the square's game was downloaded from; a role carries no channel of its own. */
        fun resolveChannel(squareId: String?, role: RoleEntity?): String? = getGameBySquareId(squareId)?.gameDownloadChannel

        fun channelResolver(): Games = this

        /** The official channel, as the game centre's update helper tells it. */
        fun isNeteaseChannel(channel: String?): Boolean =
            !channel.isNullOrEmpty() && Sdks.serviceGameCenterSdk.gameUpdateHelper().isOffice(channel)

        /** Any other named channel is a distribution (CPS) one. */
        fun isCpsChannel(channel: String?): Boolean = !channel.isNullOrEmpty() && !isNeteaseChannel(channel)

        fun gameCenterCache(): Games = this
        fun gameInfoRepo(): Games = this
        fun gameStatusChecker(): Games = this
        fun gameStatusHelper(): Games = this
        fun packageChecker(): Games = this
        fun gameLauncher(): Games = this
        fun repository(): Configs = configsHub
    }

    /** The game centre's download screens and icon. */
    class GameCenter {
        fun openDownloadManager(fragment: Fragment?, requestCode: Int) =
            Sdks.serviceGameCenterSdk.startCpsGameManagerActivityForResult(fragment, requestCode)

        fun getDownloadManagerViewModel(activity: FragmentActivity) =
            Sdks.serviceGameCenterSdk.getGameDownloadManagerViewModel(activity)

        fun getDownloadAnimHelper(): GameCenter = this

        fun showDownloading(imageView: ImageView?, isWhite: Boolean) =
            Sdks.serviceGameCenterSdk.getCpsDownloadIconAnimHelper().playIconAnim(imageView, isWhite)
    }

    @JvmField
    val serviceGameCenterSdk = GameCenter()

    // ---- a/b tests ----

    /** The targets of the a/b tests, as the config service resolves them. */
    class AbTests {
        /** The target with the status of its resolution; forceReq skips the cached results. */
        fun requestTarget(byUser: Boolean, type: ABTestType, forceReq: Boolean): Observable<ABTargetResolution> =
            ABTestV2SdkImp.getTarget(byUser, type, forceReq)
                .map { ABTargetResolution(if (it.isEmpty()) ABTargetResolutionStatus.EMPTY_VALUE else ABTargetResolutionStatus.RESOLVED, it) }
                .onErrorReturn { ABTargetResolution(ABTargetResolutionStatus.RESULT_REQUEST_ERROR, "") }

        fun resolveTarget(byUser: Boolean, type: ABTestType): Observable<ABTargetResolutionStatus> =
            requestTarget(byUser, type, false).map { it.status }

        fun observeAbTest(byUser: Boolean, type: ABTestType, fallback: Boolean): Observable<String> =
            Sdks.serviceConfigSdk.abtestV2().getABTestTarget(byUser, type, fallback)

        /** The cached value of the test, "" when there is none. */
        fun getAbTestValue(byUser: Boolean, squareId: String?, type: ABTestType, betaId: String?): String =
            ABTestV2SdkImp.getTargetByCache(byUser, squareId, type, null) ?: ""

        fun getVariant(byUser: Boolean, squareId: String?, type: ABTestType, betaId: String?): String =
            getAbTestValue(byUser, squareId, type, betaId)
    }

    private val abTestsHub = AbTests()

    fun getAbTestService(): AbTests = abTestsHub

    val abTestService: AbTests
        @JvmName("abTestServiceField") get() = abTestsHub

    fun getAbTestApi(): AbTests = abTestsHub

    // ---- share ----

    /** Builds the share listener and opens the share panel. */
    class Share {
        fun createListener(type: String?, option: ShareOption?): ShareListener? =
            Sdks.serviceShareSdk.shareUtil().createShareListener(type, option)

        fun showShareDialog(activity: FragmentActivity, option: ShareOption?, listener: ShareListener?) =
            Sdks.serviceShareSdk.shareUtil().share(activity, option, listener)

        val shareHelper: Share get() = this
    }

    @JvmField
    val shareModule = Share()

    private val gamesHub = Games()

    @JvmStatic
    fun services(): Games = gamesHub

    @JvmStatic
    fun gameCenterApi(): Games = gamesHub

    // ---- users ----

    /** Nicknames and privilege frames of users. */
    class Users {
        fun format(user: UserInfoEntity?): String? = Sdks.serviceFeedSdk.feedUtil().getUserNameCompat(user)
        fun formatNickname(user: UserInfoEntity?): String? = format(user)
        fun getNick(user: UserInfoEntity?): String? = format(user)
        fun getDisplayName(user: UserInfoEntity?): String? = format(user)

        fun getPrivilegeHeaderUrl(user: UserInfoEntity?): String? = Sdks.serviceUserSdk.privilegeHelper().getIcon(user)

        fun nickFormatter(): Users = this
        fun nickProvider(): Users = this
        fun privilegeHelper(): Users = this
    }

    private val usersHub = Users()

    @JvmStatic
    fun userComponent(): Users = usersHub

    fun getUserComponent(): Users = usersHub

    fun getUserFormatter(): Users = usersHub

    // ---- cc live ----

    /** The live room a user is in, from the user info cache. */
    class LiveCache {
        fun getUserInfo(uid: String?): CCLiveEntity? = Sdks.serviceUserSdk.userInfoCache().getCCLiveEntity(uid)
        fun getLiveEntity(uid: String?): CCLiveEntity? = getUserInfo(uid)
        fun getLiveByUid(uid: String?): CCLiveEntity? = getUserInfo(uid)

        val userCache: LiveCache get() = this
        fun liveStatusRepo(): LiveCache = this
        fun liveCache(): LiveCache = this
    }

    private val liveCacheHub = LiveCache()

    @JvmField
    val userModule = liveCacheHub

    @JvmStatic
    fun liveComponent(): LiveCache = liveCacheHub

    /** The CC live service: whether it is on, opening a room and its click log. */
    class CCLive {
        fun isEnable(): Boolean = Sdks.serviceBaseSdk.isEnable(ComponentSdkType.CC)

        fun launch(context: Context?, entity: CCLiveEntity?, hint: String?, motive: String?, appKey: String?) =
            Sdks.serviceCCSdk.ccRouter().launchCCLiveRoom(context, entity, hint, motive, appKey)

        fun logClick(eventId: String, pageId: String?, extra: String?, entity: CCLiveEntity?, uid: String?, source: String) =
            Sdks.serviceCCSdk.ccLogHelper().logCCLiveEntryUserHomePage(eventId, source, extra, entity, pageId)

        /** Logs the state a CC video in a feed reached, for the page showing it. */
        fun reportVideoState(pageName: String?, feedId: String, state: String) =
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""), Util.d(""), pageName ?: "", Util.d(""), feedId, Util.d(""), state
            )

        val launcher: CCLive get() = this
        val logger: CCLive get() = this
    }

    @JvmField
    val ccLiveModule = CCLive()

    fun ccService(): CCLive = ccLiveModule

    // ---- h5 ----

    @JvmStatic
    fun getH5Service(): ServiceH5Sdk = Sdks.serviceH5Sdk

    // ---- lynx ----

    /** Builds the RN service's Lynx views, loads their templates and reads their bundles' configs. */
    class LynxRenderer {
        fun createLynxView(context: Context, extraData: Map<String, Any?>?): LynxView =
            checkNotNull(Sdks.serviceRnSdk.buildLynxView(context, extraData)) { "no Lynx view" }

        fun renderTemplate(view: LynxView, templateUrl: String, data: String, configName: String) =
            view.renderTemplateUrl(templateUrl, data)

        fun getBundleConfig(context: Context, configName: String): LynxBundleConfig? =
            Sdks.serviceRnSdk.getLynxBundle(context, configName)
    }

    private val lynxRenderer = LynxRenderer()

    @JvmStatic
    fun getLynxRenderer(): LynxRenderer = lynxRenderer

    // ---- minor (teen) mode ----

    /** Tells the user that an action or the comments are closed in minor mode. */
    class Minor {
        fun showMinorTip() = Sdks.serviceFeedSdk.feedUtil().toastDisableTeenAction()
        fun openCommentPanel(feed: FeedEntity?) = Sdks.serviceFeedSdk.feedUtil().toastDisableComment(feed)
        val navigator: Minor get() = this
    }

    @JvmField
    val minorModule = Minor()

    // ---- squares (circles) ----

    /** The square the user is in, and the square configs by id. */
    class Squares {
        fun getDefaultSquareId(): String? = Sdks.serviceFeedSdk.squareCache().getLastGameSquareId()
        fun currentSquareId(): String? = getDefaultSquareId()
        fun getSelectedCircleId(): String? = getDefaultSquareId()
        fun getCircleById(squareId: String?): AppConfigEntity? = Sdks.serviceFeedSdk.squareCache().getSquareFromCache(squareId)
        fun getCircleConfig(squareId: String?): AppConfigEntity? = getCircleById(squareId)
        fun getCurrentCircle(): AppConfigEntity? = getCircleById(getDefaultSquareId())

        fun getSquareState(): Squares = this
        fun squareService(): Squares = this
        fun getCircleConfigManager(): Squares = this
    }

    private val squaresHub = Squares()

    @JvmStatic
    fun squareComponent(): Squares = squaresHub

    @JvmStatic
    fun serviceFeed(): Squares = squaresHub

    @JvmField
    val serviceFeedSdk = squaresHub

    // ---- live player ----

    /** The CC live player of the float window, run by the CC service. */
    class VideoPlayer {
        fun prepare(context: Context?, taskAfterInit: Runnable?) =
            Sdks.serviceCCSdk.businessTransfer().initCCLivePlugin(context, taskAfterInit)

        fun prepare(context: Context?, taskAfterInit: Runnable?, silence: Boolean) =
            Sdks.serviceCCSdk.businessTransfer().initCCLivePlugin(context, taskAfterInit, silence)

        fun attachTextureView(context: Context?, container: FrameLayout?, listener: TextureView.SurfaceTextureListener?) =
            Sdks.serviceCCSdk.businessTransfer().playerAttach(context, container, listener)

        fun startPlay(
            context: Context?, ccId: String?, ccUid: String?, roomId: String?, channelId: String?,
            playScene: String?, motive: String?, gameType: String?, surface: SurfaceTexture?,
            onEvent: (what: Int, arg1: Int, arg2: Int) -> Unit
        ) = Sdks.serviceCCSdk.businessTransfer().playerStart(
            context, ccId, ccUid, roomId, channelId, playScene, motive, gameType, surface,
            object : ICCPlayerCallback {
                override fun onEvent(what: Int, arg1: Int, arg2: Int, obj: Any?) = onEvent(what, arg1, arg2)
            }
        )

        fun muteVideoView(context: Context?, isMute: Boolean) =
            Sdks.serviceCCSdk.businessTransfer().playerMute(context, isMute)

        fun muteVideoView(isMute: Boolean) = Sdks.serviceCCSdk.businessTransfer().muteVideoView(isMute)

        /** The player's video-size event: the view is resized to the new video size, fitting the width. */
        fun onPlayerEvent(context: Context?, videoWidth: Int, videoHeight: Int, widthFit: Boolean) =
            Sdks.serviceCCSdk.businessTransfer().playerResize(context, videoWidth, videoHeight, widthFit)

        fun setPlayerViewLayoutParam(width: Int, height: Int) =
            Sdks.serviceCCSdk.businessTransfer().setPlayerViewLayoutParam(width, height)

        fun stopPlay(context: Context?, detach: Boolean) = Sdks.serviceCCSdk.businessTransfer().playerStop(context, detach)

        fun release(context: Context?) = Sdks.serviceCCSdk.businessTransfer().playerDetach(context)

        fun releaseFloatWindowPlayer() = Sdks.serviceCCSdk.businessTransfer().releaseFloatWindowPlayer()
    }

    val videoPlayerEngine = VideoPlayer()

    // ---- key-value storage ----

    /** The app's shared preferences. */
    class Storage {
        fun getString(key: String, defaultValue: String?): String? = GlSharePreferencesUtil.getString(key, defaultValue)
        fun putString(key: String, value: String?): Boolean = GlSharePreferencesUtil.putString(key, value)
        fun put(key: String, value: String?): Boolean = putString(key, value)
        fun getLong(key: String, defaultValue: Long): Long = GlSharePreferencesUtil.getLong(key, defaultValue)

        fun preferences(): Storage = this
        fun keyValueStore(): Storage = this
        fun cacher(): Storage = this
    }

    private val storageHub = Storage()

    @JvmStatic
    fun storageService(): Storage = storageHub

    @JvmStatic
    fun storageComponent(): Storage = storageHub

    @JvmStatic
    fun storageApi(): Storage = storageHub

    @JvmStatic
    fun dataService(): Storage = storageHub

    // ---- others ----

    /** Offers a dialog to the dialog queue. */
    class DialogQueue {
        fun offer(priority: DialogQueuePriority, builder: Function0<IDialog>, owner: LifecycleOwner) {
            Sdks.serviceDialogQueueSdk.offer(priority, builder, owner)
        }
    }

    @JvmField
    val serviceDialogQueueSdk = DialogQueue()

    @JvmStatic
    fun greyManager(): ServiceGreymodeSdk = Sdks.serviceGreymodeSdk

    fun font() = Sdks.serviceAssetsSdk.font()

    // ---- feed list ----

    /** What the feed list knows of its item view types. */
    class FeedRegistry {
        /** A one-column item gets a divider unless it is a dual-feed card, which has its own band. */
        fun supportsDivider(viewType: Int): Boolean = !DualFeedDelegateV2.isDualFeedV2Type(viewType)
    }

    @JvmField
    val feedRegistry = FeedRegistry()
}
