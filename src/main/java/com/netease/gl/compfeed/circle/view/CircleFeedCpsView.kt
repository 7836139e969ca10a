/*
 * Shows one CPS banner configuration at a time and wires up its book, download, open and close
 * actions. bindConfig rejects configs that cannot be shown and stores the accepted warp and its
 * config id. It then lays out the banner: Beidou ad items always use V3; CMS items use V3 when
 * their extension fields are complete, V2 when they have an icon and V1 otherwise. Exposure is
 * logged after layout. updateVisibility sets the inner clGameAction area from several hide flags
 * and records a pending exposure count once. Listeners and callbacks keep the warp they were bound
 * with and act only while isCurrentConfig still holds, so callbacks that fire after a rebind
 * change nothing.
 */
package com.netease.gl.compfeed.circle.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import tracking.ViewClickTracker
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.WidgetCircleFeedCpsViewBinding
import com.netease.gl.compfeed.feed.list.sub.circle.helper.CircleFeedCpsHelper
import com.netease.gl.compfeed.feed.list.sub.circle.helper.CircleFeedCpsHelper.ButtonStatus
import com.netease.gl.compfeed.feed.list.sub.circle.helper.CircleFeedCpsHelper.CpsConfigWarp
import com.netease.gl.compfeed.feed.list.sub.circle.model.CircleItem
import com.netease.gl.compfeed.feed.log.loggers.BeidouAdLogger
import com.netease.gl.glbase.log.page.core.PageLogUtil
import com.netease.gl.glbase.log.page.core.PageLogUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import com.netease.gl.libmediabase.imageloader.ImageLoader
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.gamecenter.GameActionViewForCircleCustom
import com.netease.gl.service.base.gamecenter.GameActionViewForCircleNormal
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicenet.proto.exception.CommonProtoException
import com.netease.gl.servicelog.interfaces.ServiceLogger
import event.GameInfoEvent
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class CircleFeedCpsView : FrameLayout {
    /**
     * All three constructors inflate the binding attached to this view, so binding is set before
     * any other member can use it.
     */
    constructor(context: Context) : super(context) {
        binding = WidgetCircleFeedCpsViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = WidgetCircleFeedCpsViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        binding = WidgetCircleFeedCpsViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    companion object {
        /**
         * True only when the new id is non-null and non-empty, equals the current id, and a warp
         * is already held. For example, current "a", new "a" with a warp held gives true. A null
         * or empty new id never counts as the same, even when the current id is also null.
         */
        fun isSameConfig(
            currentConfigId: String?,
            newConfigId: String?,
            currentWarp: CpsConfigWarp?
        ): Boolean {
            return newConfigId.orEmpty().isNotEmpty() &&
                currentConfigId == newConfigId &&
                currentWarp != null
        }

        /**
         * For the same config the old warp object is kept, so isCurrentConfig, which compares by
         * identity, still matches listeners bound to it earlier. Otherwise the new warp is
         * adopted.
         */
        fun selectWarp(
            isSameConfig: Boolean,
            newWarp: CpsConfigWarp,
            currentWarp: CpsConfigWarp?
        ): CpsConfigWarp {
            return if (isSameConfig && currentWarp != null) currentWarp else newWarp
        }
    }

    lateinit var binding: WidgetCircleFeedCpsViewBinding
    /**
     * The bound warp. isCurrentConfig compares callbacks against this exact object. reset and
     * resetBasic set it back to null.
     */
    private var mCpsConfigWarp: CpsConfigWarp? = null
    /**
     * Id of the configSource that was last laid out. When it matches the next bind's id,
     * bindConfig skips the layout step.
     */
    var currentConfigId: String? = null
        private set
    /**
     * App key of the bound game, compared with incoming GameInfoEvent keys in onEvent.
     */
    private var currentAppKey: String? = null
    /**
     * These three flags are combined by updateVisibility. bindConfig reapplies them on each bind
     * through setRedBookState.
     */
    private var isRedBookMode = false
    private var hasRedBookCps = false
    private var isComicTabFragment = false

    /** 广场 Tab 配置不生效标记 */
    private var matchTabSuppressed = false

    /** 可见时是否记录曝光次数 */
    private var addExposeCountWhenVisible = false

    /** 临时不展示游戏活动布局 */
    private var temporarilySuppressed = false

    /** 当前 Banner 是否为对赛 Tab 配置 */
    private var isMatchTabBanner = false

    /** 当前 Tab ID */
    var matchTabId: String? = null

    /**
     * Only stores the flag. It decides which helper close and reset calls are used, and the
     * banner_source and tab_id log values. It therefore applies to the next bind, close or log.
     */
    fun setMatchTabBanner(isMatchTabBanner: Boolean) {
        this.isMatchTabBanner = isMatchTabBanner
    }

    /**
     * 曝光 Banner 日志
     */
    private fun logBannerExposure(
        fragment: Fragment?,
        activity: GLActivity?,
        configWarp: CpsConfigWarp?
    ) {
        // Only CMS items are logged here; Beidou ad items are logged by logCardExposure instead.
        if (configWarp == null) {
            return
        }
        val configItem = configWarp.configSource
        if (configItem !is CircleItem.CmsConfigItem) {
            return
        }

        val logBuilder = ServiceLogger.LogEventBuilder()
        // The page id comes from the fragment when there is one, otherwise from the activity.
        val currentPageId = fragment?.let {
            PageLogUtil.getPageId(it)
        } ?: PageLogUtil.getActivityPageId(activity)
        val pageInfo = PageLogUtils.getPageInfo(currentPageId)
        val pageKey = pageInfo?.param?.key
        // A page key of "40" is logged as "86". Every other key, including null, is logged
        // unchanged.
        logBuilder.put(
            "page_key", if (pageKey != "40") {
                pageKey
            } else {
                "86"
            }
        )
        logBuilder.put("page_param", pageInfo?.param?.toJsonString())
        logBuilder.put("community_id", configWarp.squareId)
        logBuilder.put(
            "community_name", Sdks.serviceFeedSdk.squareCache().getSquare(configWarp.squareId)?.name
        )
        logBuilder.put("banner_source", CircleFeedCpsHelper.getBannerSource(isMatchTabBanner))
        logBuilder.put("tab_id", CircleFeedCpsHelper.getBannerTabId(isMatchTabBanner, matchTabId))
        // When getDownloadUrl returns null or blank, download_url falls back to the game's
        // apkDownload1.
        val downloadUrl = getDownloadUrl(configWarp).let {
            if (it.isNullOrBlank()) {
                configWarp.game?.apkDownload1
            } else {
                it
            }
        }
        logBuilder.put("download_url", downloadUrl)
        logBuilder.put("jump_url", configItem.config.value)
        logBuilder.put("picture_url", configItem.config.icon)
        logBuilder.put("type", configItem.config.type)
        // Read from whichever layout is visible right now, so this must run after the layout has
        // been bound.
        logBuilder.put("button_status", getButtonStatus())
        logBuilder.put("info", JsonUtil.toJson(configItem.config.toLogInfo()))
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            "exposure_cps_distribution_banner",
            logBuilder.build()
        )
    }

    /**
     * 点击 Banner 日志
     */
    private fun logBannerClick(
        fragment: Fragment?,
        activity: GLActivity?,
        configWarp: CpsConfigWarp?
    ) {
        // Builds the same fields as logBannerExposure under a different event name. Any field
        // added to one should also be added to the other.
        if (configWarp == null) {
            return
        }
        val configItem = configWarp.configSource
        if (configItem !is CircleItem.CmsConfigItem) {
            return
        }

        val logBuilder = ServiceLogger.LogEventBuilder()
        val currentPageId = fragment?.let {
            PageLogUtil.getPageId(it)
        } ?: PageLogUtil.getActivityPageId(activity)
        val pageInfo = PageLogUtils.getPageInfo(currentPageId)
        val pageKey = pageInfo?.param?.key
        logBuilder.put(
            "page_key",
            if (pageKey != "40") {
                pageKey
            } else {
                "86"
            }
        )
        logBuilder.put("page_param", pageInfo?.param?.toJsonString())
        logBuilder.put("community_id", configWarp.squareId)
        logBuilder.put(
            "community_name", Sdks.serviceFeedSdk.squareCache().getSquare(configWarp.squareId)?.name
        )
        logBuilder.put("banner_source", CircleFeedCpsHelper.getBannerSource(isMatchTabBanner))
        logBuilder.put("tab_id", CircleFeedCpsHelper.getBannerTabId(isMatchTabBanner, matchTabId))
        val downloadUrl = getDownloadUrl(configWarp).let {
            if (it.isNullOrBlank()) {
                configWarp.game?.apkDownload1
            } else {
                it
            }
        }
        logBuilder.put("download_url", downloadUrl)
        logBuilder.put("jump_url", configItem.config.value)
        logBuilder.put("picture_url", configItem.config.icon)
        logBuilder.put("type", configItem.config.type)
        logBuilder.put("button_status", getButtonStatus())
        logBuilder.put("info", JsonUtil.toJson(configItem.config.toLogInfo()))

        Sdks.serviceLogSdk.eventTracker().trackEvent(
            "clk_cps_distribution_banner_info",
            logBuilder.build()
        )
    }

    private fun bookGameAndLog(
        pageId: String?,
        configWarp: CpsConfigWarp?,
        onBookListener: () -> Unit
    ) {
        // When not logged in, this opens login and returns before any request or log is made.
        if (!RepoHelper.isLogined()) {
            //未登录弹出登录弹窗
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
            return
        }
        val gameEntity = configWarp?.game
        val bookInfo = configWarp?.gameNewVersionBookInfo
        // Booking needs gameNewVersionBookInfo. Without it a toast is shown and nothing is sent or
        // logged.
        if (bookInfo == null) {
            ToastUtil.show(context, "数据异常请稍后再试！")
            return
        }
        // Booked by square, book type and unique id, as RedBookCpsView does.
        val gameId = bookInfo.squareId
        // Runs only if the repo is non-null. Work runs on io and results come back on main. A true
        // result shows a toast, opens bookJumpUrl when set, then calls onBookListener. A false
        // result does nothing. An error shows the CommonProtoException message when it is not
        // blank.
        RepoHelper.getGameCenterRepo()?.gameCommonBook(gameId, bookInfo.bookType, bookInfo.bookUniqueId)
            ?.compose(RxSchedulers.ioToMain())
            ?.subscribe(
                { success ->
                    if (success) {
                        ToastUtil.show(context, "预约成功")
                        if (!TextUtils.isEmpty(bookInfo.bookJumpUrl)) {
                            Sdks.serviceH5Sdk.h5Navigator.open(context, bookInfo.bookJumpUrl.orEmpty())
                        }
                        onBookListener.invoke()
                    }
                },
                { error ->
                    (error as? CommonProtoException)?.msg?.takeIf { it.isBlank().not() }
                        ?.let { ToastUtil.show(context, it) }

                }
            )
        // The click log is built and sent right after subscribing, without waiting for the booking
        // result.
        val logInfo = JSONObject()
        val downloadUrl = getDownloadUrl(configWarp).let {
            if (it.isNullOrBlank()) {
                gameEntity?.apkDownload1
            } else {
                it
            }
        }
        logInfo.put("download_url", downloadUrl)
        val config = (configWarp?.configSource as? CircleItem.CmsConfigItem)?.config
        logInfo.put("jump_url", config?.value)
        logInfo.put("picture_url", config?.icon)
        logInfo.put("type", config?.type)
        logInfo.put("button_status", getButtonStatus())
        logInfo.put("info", config?.toLogInfo())
        logInfo.put("banner_source", CircleFeedCpsHelper.getBannerSource(isMatchTabBanner))
        logInfo.put("tab_id", CircleFeedCpsHelper.getBannerTabId(isMatchTabBanner, matchTabId))
        // gameId here is the book info's squareId, and logInfo is passed as a JSON string.
        Sdks.serviceGameCenterSdk.gameActionLogHelper()
            .logClickBookNew(pageId, gameId, logInfo.toString(), "29", gameEntity?.name)
    }

    private fun closeBanner(configWarp: CpsConfigWarp?) {
        // A stale warp, one that is no longer bound, is ignored. Otherwise the helper closes this
        // config for the square, or for the square and tab in match-tab mode, and the whole view
        // is hidden.
        if (!isCurrentConfig(configWarp)) {
            return
        }
        val squareId = configWarp?.squareId
        val configId = configWarp?.configSource?.id
        if (isMatchTabBanner) {
            CircleFeedCpsHelper.closeMatchTabConfig(squareId, matchTabId, configId)
        } else {
            CircleFeedCpsHelper.closeConfig(squareId, configId)
        }
        visibility = GONE
    }

    /**
     * 处理点击事件
     */
    private fun handleClick(
        jumpUrl: String?,
        fragment: Fragment?,
        activity: GLActivity?,
        configWarp: CpsConfigWarp?
    ) {
        // Opens the jump URL when it is present. Logging is then chosen by item type: Beidou ads
        // go to logCardClick and everything else to logBannerClick.
        if (!jumpUrl.isNullOrEmpty()) {
            Sdks.serviceH5Sdk.h5Navigator.open(context, jumpUrl)
        }
        if (configWarp?.configSource is CircleItem.BeidouAdItem) {
            logCardClick(fragment, activity, configWarp)
        } else {
            logBannerClick(fragment, activity, configWarp)
        }
    }

    private fun refreshBookedState(configWarp: CpsConfigWarp?) {
        // Only the currently bound warp may change helper state. The helper's warp for this square
        // is removed, or the tab's warp is reset in match-tab mode.
        if (!isCurrentConfig(configWarp)) {
            return
        }
        if (isMatchTabBanner) {
            CircleFeedCpsHelper.resetMatchTabWarp(configWarp?.squareId, matchTabId)
        } else {
            CircleFeedCpsHelper.removeCpsConfigWarp(configWarp?.squareId)
        }
    }

    /**
     * V1：预约文本按钮或下载按钮 + 关闭按钮，无图标/标题
     */
    private fun showLayoutV1(
        configWarp: CpsConfigWarp,
        fragment: Fragment?,
        activity: GLActivity?,
        jumpUrl: String?,
        config: AppConfigEntity
    ) {
        // Exactly one of the three layouts stays visible, because getButtonStatus decides which
        // buttons to read from that visibility.
        binding.cpsLayoutV1.visibility = VISIBLE
        binding.cpsLayoutV2.visibility = GONE
        binding.cpsLayoutV3.visibility = GONE
        binding.ivCloseGameAction.setOnClickListener {
            ViewClickTracker.trackViewOnClick(it)
            closeBanner(configWarp)
        }
        // 状态互斥
        if (configWarp.buttonStatus == ButtonStatus.NEW_VERSION_BOOK) {
            // V1 新版本预约：文本按钮在与进度按钮互斥位同位
            binding.tvNewVersionBookNormal.visibility = VISIBLE
            binding.gameActionNormal.visibility = GONE
            // The hidden action view has its observer removed, so only the text button represents
            // this state.
            binding.gameActionNormal.removeGameCenterObserver()

            binding.tvNewVersionBookNormal.text = "预约游戏"
            binding.tvNewVersionBookNormal.isEnabled = true
            binding.tvNewVersionBookNormal.setOnClickListener(
                NormalBookClickListener(fragment, activity, this, configWarp)
            )
        } else {
            // 下载 / 打开 / 已预约：走 gameActionNormal + 自定义 CallBack
            binding.tvNewVersionBookNormal.visibility = GONE
            binding.gameActionNormal.visibility = VISIBLE

            // A new callback object is created on each layout. It carries the URLs and log context
            // to the action view. Its bookOrOpenCallback fades the view out and refreshes helper
            // state, but only while this warp is still bound.
            val gameActionCallBack = GameActionViewForCircleNormal(context)
            gameActionCallBack.downloadUrl = getDownloadUrl(configWarp)
            gameActionCallBack.jumpUrl = jumpUrl
            gameActionCallBack.bookOrOpenCallback = {
                if (isCurrentConfig(configWarp)) {
                    animateAlpha(show = false, changeVisible = true)
                    refreshBookedState(configWarp)
                }
            }
            val pageId = fragment?.let { PageLogUtil.getPageId(it) } ?: PageLogUtil.getActivityPageId(
                activity
            )
            gameActionCallBack.pageId = pageId
            gameActionCallBack.squareName =
                Sdks.serviceFeedSdk.squareCache().getSquare(configWarp.squareId)?.name
            gameActionCallBack.pictureUrlForLog = config.icon
            gameActionCallBack.typeForLog = config.type
            gameActionCallBack.configInfo = configWarp.appConfigEntity
            // bindConfig returns early when both hosts are null, so activity is non-null whenever
            // fragment is null.
            if (fragment != null) {
                binding.gameActionNormal.init(fragment, configWarp.game, gameActionCallBack)
            } else {
                binding.gameActionNormal.init(activity, configWarp.game, gameActionCallBack)
            }
        }
    }

    /**
     * V2：配置图标 + 按钮 + 关闭按钮
     */
    private fun showLayoutV2(
        configWarp: CpsConfigWarp,
        icon: String,
        fragment: Fragment?,
        activity: GLActivity?,
        jumpUrl: String?,
        config: AppConfigEntity
    ) {
        binding.cpsLayoutV2.visibility = VISIBLE
        binding.cpsLayoutV1.visibility = GONE
        binding.cpsLayoutV3.visibility = GONE
        binding.ivClose.setOnClickListener {
            ViewClickTracker.trackViewOnClick(it)
            closeBanner(configWarp)
        }
        // The icon loads over a transparent placeholder.
        ImageLoader.with(context).load(icon)
            .placeholder(R.drawable.bg_transparent)
            .into(binding.ivActionCustom)
        // With AD status both buttons are hidden, and the only action is the layout-wide click set
        // at the end of this method.
        when (configWarp.buttonStatus) {
            ButtonStatus.AD -> {
                binding.llNewVersionBookCustom.visibility = GONE
                binding.gameActionCustom.visibility = GONE
                binding.gameActionCustom.removeGameCenterObserver()
            }
            ButtonStatus.NEW_VERSION_BOOK -> {
                binding.llNewVersionBookCustom.visibility = VISIBLE
                binding.gameActionCustom.visibility = GONE
                binding.gameActionCustom.removeGameCenterObserver()

                binding.tvNewVersionBookCustom.text = "预约"
                binding.ivNewVersionBookCustom.visibility = GONE
                binding.llNewVersionBookCustom.isEnabled = true
                binding.llNewVersionBookCustom.setOnClickListener(
                    CustomBookClickListener(fragment, activity, this, configWarp)
                )
            }
            else -> {
                binding.llNewVersionBookCustom.visibility = GONE
                binding.gameActionCustom.visibility = VISIBLE

                val gameActionCallBack = GameActionViewForCircleCustom(context)
                gameActionCallBack.downloadUrl = getDownloadUrl(configWarp)
                gameActionCallBack.jumpUrl = jumpUrl
                gameActionCallBack.bookOrOpenCallback = {
                    if (isCurrentConfig(configWarp)) {
                        animateAlpha(show = false, changeVisible = true)
                        refreshBookedState(configWarp)
                    }
                }
                val pageId = fragment?.let { PageLogUtil.getPageId(it) } ?: PageLogUtil.getActivityPageId(
                    activity
                )
                gameActionCallBack.pageId = pageId
                gameActionCallBack.squareName =
                    Sdks.serviceFeedSdk.squareCache().getSquare(configWarp.squareId)?.name
                gameActionCallBack.pictureUrlForLog = config.icon
                gameActionCallBack.typeForLog = config.type
                gameActionCallBack.configInfo = configWarp.appConfigEntity
                // Unlike V1, the V2 and V3 callbacks also receive the banner source and tab id.
                gameActionCallBack.bannerSource = CircleFeedCpsHelper.getBannerSource(isMatchTabBanner)
                gameActionCallBack.bannerTabId = CircleFeedCpsHelper.getBannerTabId(isMatchTabBanner, matchTabId)
                if (fragment != null) {
                    binding.gameActionCustom.init(fragment, configWarp.game, gameActionCallBack)
                } else {
                    binding.gameActionCustom.init(activity, configWarp.game, gameActionCallBack)
                }
            }
        }
        // A click anywhere on the V2 layout opens config.value, logs the click, and closes the
        // banner for ads whose platform allows it. V1 has no such layout-wide click.
        binding.cpsLayoutV2.setOnClickListener {
            ViewClickTracker.trackViewOnClick(it)
            handleClick(jumpUrl, fragment, activity, configWarp)
            closeIfAdClicked(configWarp)
        }
    }

    /**
     * V3：图标 + 标题 + 副标题 + 操作按钮 + 关闭按钮
     */
    private fun showLayoutV3(
        configWarp: CpsConfigWarp,
        fragment: Fragment?,
        activity: GLActivity?
    ) {
        // Only fields shared by all configSource types are read here (link, icon, title, subtitle,
        // description). This lets both Beidou ad items and CMS items use V3.
        val config = configWarp.configSource
        val jumpUrl = config.link
        binding.cpsLayoutV3.visibility = VISIBLE
        binding.cpsLayoutV1.visibility = GONE
        binding.cpsLayoutV2.visibility = GONE
        binding.ivCloseV3.setOnClickListener {
            ViewClickTracker.trackViewOnClick(it)
            closeBanner(configWarp)
        }
        // The icon loads with a corner radius of 16.
        ImageLoader.with(context).loadWithRadius(config.icon, 16)
            .into(binding.ivCpsV3)
        binding.tvCpsTitleV3.text = config.title.orEmpty()
        binding.tvCpsSubtitleV3.text = config.subtitle.orEmpty()

        when (configWarp.buttonStatus) {
            // With AD status the action text shows the description and behaves the same as a click
            // on the whole layout.
            ButtonStatus.AD -> {
                binding.tvActionV3.visibility = VISIBLE
                binding.gameActionV3.visibility = GONE
                binding.gameActionV3.removeGameCenterObserver()

                binding.tvActionV3.text = config.description
                binding.tvActionV3.setOnClickListener {
                    ViewClickTracker.trackViewOnClick(it)
                    handleClick(jumpUrl, fragment, activity, configWarp)
                    closeIfAdClicked(configWarp)
                }
            }
            ButtonStatus.NEW_VERSION_BOOK -> {
                binding.tvActionV3.visibility = VISIBLE
                binding.tvActionV3.text = "预约"
                binding.gameActionV3.visibility = GONE
                binding.gameActionV3.removeGameCenterObserver()

                // 点击后预约，成功后胶囊文本更新为「已预约」
                binding.tvActionV3.setOnClickListener(
                    V3BookClickListener(fragment, activity, this, configWarp)
                )
            }
            else -> {
                binding.tvActionV3.visibility = GONE
                binding.gameActionV3.visibility = VISIBLE

                val gameActionCallBack = GameActionViewForCircleCustom(context)
                gameActionCallBack.downloadUrl = getDownloadUrl(configWarp)
                gameActionCallBack.jumpUrl = jumpUrl
                gameActionCallBack.bookOrOpenCallback = {
                    if (isCurrentConfig(configWarp)) {
                        animateAlpha(show = false, changeVisible = true)
                        refreshBookedState(configWarp)
                    }
                }
                val pageId = PageLogUtil.getPageId(fragment) ?: PageLogUtil.getActivityPageId(
                    activity
                )
                gameActionCallBack.pageId = pageId
                gameActionCallBack.squareName =
                    Sdks.serviceFeedSdk.squareCache().getSquare(configWarp.squareId)?.name
                gameActionCallBack.pictureUrlForLog = config.icon
                // The log type is set only for CMS items; for Beidou ads it is null.
                gameActionCallBack.typeForLog = (configWarp.configSource as? CircleItem.CmsConfigItem)?.config?.type
                gameActionCallBack.configInfo = configWarp.appConfigEntity
                gameActionCallBack.bannerSource = CircleFeedCpsHelper.getBannerSource(isMatchTabBanner)
                gameActionCallBack.bannerTabId = CircleFeedCpsHelper.getBannerTabId(isMatchTabBanner, matchTabId)
                // When both hosts are null, the action view is not initialised.
                if (fragment != null) {
                    binding.gameActionV3.init(fragment, configWarp.game, gameActionCallBack)
                } else if (activity != null) {
                    binding.gameActionV3.init(activity, configWarp.game, gameActionCallBack)
                }
            }
        }

        binding.cpsLayoutV3.setOnClickListener {
            ViewClickTracker.trackViewOnClick(it)
            handleClick(jumpUrl, fragment, activity, configWarp)
            closeIfAdClicked(configWarp)
        }
    }

    /**
     * 广告状态且 platform 为 Both/Click 时，点击后关闭 Banner
     */
    private fun closeIfAdClicked(configWarp: CpsConfigWarp?) {
        if (configWarp == null) return
        if (configWarp.buttonStatus != ButtonStatus.AD) return
        // A null platform counts as "Both", so such ads close on click. Any value other than
        // "Both" or "Click" keeps the banner open.
        val platform = configWarp.configSource.platform ?: "Both"
        if (platform == "Both" || platform == "Click") {
            closeBanner(configWarp)
        }
    }

    fun setRedBookState(
        isRedBook: Boolean,
        hasRedBookCps: Boolean,
        isComicTab: Boolean,
        changeExposeTimes: Boolean = true
    ) {
        // The flags are stored, then visibility is recomputed at once. bindConfig calls this with
        // the stored values only to rerun updateVisibility.
        isRedBookMode = isRedBook
        this.hasRedBookCps = hasRedBookCps
        isComicTabFragment = isComicTab
        updateVisibility(changeExposeTimes)
    }

    /**
     * 根据各隐藏状态刷新游戏活动布局的可见性，可见时按需记录曝光次数
     */
    private fun updateVisibility(changeExposeTimes: Boolean = true) {
        // Any one flag is enough to hide. For example, RedBook mode with hasRedBookCps false and
        // no other flag set leaves the area visible.
        val shouldHide =
            temporarilySuppressed ||
            matchTabSuppressed ||
            (isRedBookMode && hasRedBookCps) ||
            isComicTabFragment
        // Only the inner clGameAction area is toggled, not this view.
        binding.clGameAction.visibility = if (shouldHide) GONE else VISIBLE

        // An exposure is counted at most once per bind, because the flag is cleared after
        // recording. If the area is hidden now, the count waits for a later call that finds it
        // visible.
        if (changeExposeTimes) {
            if (addExposeCountWhenVisible) {
                if (binding.clGameAction.visibility == VISIBLE) {
                    CircleFeedCpsHelper.recordExposedCount(
                        mCpsConfigWarp?.configSource,
                        mCpsConfigWarp?.game
                    )
                    addExposeCountWhenVisible = false
                }
            }
        }
    }

    /**
     * 获取当前按钮状态（用于日志上报）
     *
     * 下载按钮可见时从其回调读取，否则从文本按钮读取
     */
    private fun getButtonStatus(): String? {
        // V1 is checked first, then V2. Anything else, including no visible layout, is read from
        // the V3 views.
        return when {
            // V1
            binding.cpsLayoutV1.visibility == VISIBLE -> {
                if (binding.gameActionNormal.visibility == VISIBLE) {
                    (binding.gameActionNormal.gameActionCallBack as? GameActionViewForCircleNormal)?.getButtonStatus()
                } else {
                    // The text shown on the button, for example "预约游戏" or "已预约" after booking.
                    binding.tvNewVersionBookNormal.text.toString()
                }
            }
            // V2
            binding.cpsLayoutV2.visibility == VISIBLE -> {
                if (binding.gameActionCustom.visibility == VISIBLE) {
                    (binding.gameActionCustom.gameActionCallBack as? GameActionViewForCircleCustom)?.buttonStatus
                } else {
                    binding.tvNewVersionBookCustom.text.toString()
                }
            }
            // V3
            else -> {
                if (binding.gameActionV3.visibility == VISIBLE) {
                    (binding.gameActionV3.gameActionCallBack as? GameActionViewForCircleCustom)?.buttonStatus
                } else {
                    binding.tvActionV3.text.toString()
                }
            }
        }
    }

    /**
     * 获取下载链接
     */
    private fun getDownloadUrl(configWarp: CpsConfigWarp?): String? {
        // Checked in order: the ext config apkUrl, then for update-type configs the game's version
        // package URL, then null. Beidou ad items always give null.
        if (configWarp == null) return null
        val appConfig = (configWarp.configSource as? CircleItem.CmsConfigItem)?.config ?: return null
        val link = CircleFeedCpsHelper.parseExtConfig(appConfig.extString)?.apkUrl
        if (!link.isNullOrBlank()) {
            return link
        }
        if (appConfig.type == CircleFeedCpsHelper.getUpdateType()) {
            return configWarp.game?.versionDownloadInfo?.downloadPackageUrl
        }
        return null
    }

    private fun shouldHide(configWarp: CpsConfigWarp?): Boolean {
        if (configWarp == null) {
            return true
        }
        // Any status other than AD needs a game. An AD item needs a non-blank link instead, so an
        // AD item with no game but with a link is shown.
        if (configWarp.buttonStatus != ButtonStatus.AD && configWarp.game == null) {
            return true
        }
        if (configWarp.buttonStatus == ButtonStatus.AD) {
            // 广告状态下无跳转链接时不展示
            return configWarp.configSource.link.isNullOrBlank()
        }

        return false
    }

    /**
     * CMS 配置的扩展字段中图标、标题、副标题、按钮文案齐全时使用 V3 布局
     */
    private fun hasV3Config(configWarp: CpsConfigWarp?): Boolean {
        val config = (configWarp?.configSource as? CircleItem.CmsConfigItem)?.config ?: return false
        // extString is parsed directly here. If parsing fails, or any of the four fields is null
        // or empty, bindCmsConfig falls through to V2 or V1.
        val extConfig = JsonUtil.fromJson(config.extString, CircleFeedCpsHelper.ExtConfig::class.java)
            ?: return false
        return !extConfig.cpsIcon.isNullOrEmpty() &&
            !extConfig.cpsTitle.isNullOrEmpty() &&
            !extConfig.cpsSubTitle.isNullOrEmpty() &&
            !extConfig.cpsButtonText.isNullOrEmpty()
    }

    /**
     * 游戏活动布局点击埋点
     */
    private fun logCardClick(
        fragment: Fragment?,
        activity: GLActivity?,
        configWarp: CpsConfigWarp?
    ) {
        if (configWarp == null) {
            return
        }
        val configItem = configWarp.configSource
        // Only Beidou ad items are logged here. A missing page id is logged as an empty string.
        if (configItem !is CircleItem.BeidouAdItem) {
            return
        }
        val resolvedPageId = fragment?.let {
            PageLogUtil.getPageId(it)
        } ?: PageLogUtil.getActivityPageId(activity)
        BeidouAdLogger.clk_ad_place(resolvedPageId.orEmpty(), configItem.beidouItem)
    }

    /**
     * 游戏活动布局曝光埋点
     */
    private fun logCardExposure(
        fragment: Fragment?,
        activity: GLActivity?,
        configWarp: CpsConfigWarp?
    ) {
        if (configWarp == null) {
            return
        }
        val configItem = configWarp.configSource
        // This is the exposure counterpart of logCardClick, with the same item and page id rules.
        if (configItem !is CircleItem.BeidouAdItem) {
            return
        }
        val resolvedPageId = fragment?.let {
            PageLogUtil.getPageId(it)
        } ?: PageLogUtil.getActivityPageId(activity)
        BeidouAdLogger.exposure_ad_place(resolvedPageId.orEmpty(), configItem.beidouItem)
    }

    private fun isCurrentConfig(configWarp: CpsConfigWarp?): Boolean {
        // Compares by identity, not equality. A warp with equal content but a different object
        // does not match, which is why selectWarp keeps the old object for the same config.
        return configWarp != null && configWarp === mCpsConfigWarp
    }

    fun reset() {
        // Clears every piece of state, including the hide flags, RedBook mode and tab settings.
        // resetBasic keeps those.
        visibility = GONE
        // The running fade is cancelled before alpha is restored, so it cannot keep changing alpha
        // afterwards.
        animate().cancel()
        alpha = 1f
        translationY = 0f
        mCpsConfigWarp = null
        currentConfigId = null
        currentAppKey = null
        addExposeCountWhenVisible = false
        temporarilySuppressed = false
        matchTabSuppressed = false
        isRedBookMode = false
        hasRedBookCps = false
        isComicTabFragment = false
        isMatchTabBanner = false
        matchTabId = null
    }

    /**
     * 重置展示与绑定状态，保留 RedBook 模式、Tab 不生效等其他状态
     */
    fun resetBasic() {
        // Unlike reset, this leaves clGameAction visibility and all hide flags as they are.
        visibility = GONE
        animate().cancel()
        alpha = 1f
        translationY = 0f
        mCpsConfigWarp = null
        currentConfigId = null
        currentAppKey = null
        addExposeCountWhenVisible = false
    }

    /**
     * 清除 currentConfigId，下次绑定时不视为相同配置
     */
    fun clearConfigId() {
        // mCpsConfigWarp is kept, but isSameConfig also needs matching ids. The next bindConfig
        // will therefore lay out again and log as a new config.
        currentConfigId = null
    }

    fun animateAlpha(show: Boolean, changeVisible: Boolean = false, showDelay: Long = 0) {
        // Each call reuses the view's single animator and replaces its listener. The fade lasts
        // 500 ms. A delay is used only when fading in.
        val animator = animate()
        animator.alpha(if (show) 1f else 0f)
        // With changeVisible, visibility is set when the animation ends. Without it, fading in
        // leaves a GONE view GONE.
        animator.setListener(VisibilityAnimatorListener(changeVisible, this, show))
        animator.duration = 500L
        if (show && showDelay > 0L) {
            animator.startDelay = showDelay
        } else {
            animator.startDelay = 0L
        }
        animator.start()
    }

    fun applyTemporarilySuppressed(suppressed: Boolean, changeExposeTimes: Boolean = true) {
        // Returns early when the value is unchanged, so visibility and exposure counting run only
        // on a real change.
        if (temporarilySuppressed == suppressed) {
            return
        }
        temporarilySuppressed = suppressed
        updateVisibility(changeExposeTimes)
    }

    @JvmOverloads
    fun bindConfig(
        fragment: Fragment?,
        activity: GLActivity?,
        configWarp: CpsConfigWarp?,
        countExpose: Boolean = true
    ) {
        // && binds tighter than ||, so this reads as (no fragment and no activity) or no warp or
        // status NONE.
        if (fragment == null && activity == null || configWarp == null
            || configWarp.buttonStatus == ButtonStatus.NONE
        ) {
            visibility = GONE
            return
        }

        // Hidden while the auto-installer has a pending install for the same app key.
        if (isDownloadingSameGame(configWarp)) {
            visibility = GONE
            return
        }

        if (shouldHide(configWarp)) {
            visibility = GONE
            return
        }

        // The view is made visible before the layout is bound.
        visibility = VISIBLE
        val newConfigId = configWarp.configSource.id
        val isSameConfig = Companion.isSameConfig(currentConfigId, newConfigId, mCpsConfigWarp)
        mCpsConfigWarp = Companion.selectWarp(isSameConfig, configWarp, mCpsConfigWarp)
        addExposeCountWhenVisible = countExpose

        // Reapplies the stored flags, so clGameAction visibility is recomputed and a pending
        // exposure count can be recorded.
        setRedBookState(isRedBookMode, hasRedBookCps, isComicTabFragment)
        // For the same config, the existing layout and listeners stay as they are. Exposure is
        // logged again, but only when a fragment is given.
        if (isSameConfig) {
            if (fragment != null) {
                if (configWarp.configSource is CircleItem.BeidouAdItem) {
                    logCardExposure(fragment, activity, configWarp)
                } else {
                    logBannerExposure(fragment, activity, configWarp)
                }
            }
            return
        }

        currentConfigId = newConfigId
        currentAppKey = configWarp.game?.appKey
        // Beidou ad items always use V3. CMS items choose among V3, V2 and V1 in bindCmsConfig.
        when (configWarp.configSource) {
            is CircleItem.BeidouAdItem -> showLayoutV3(configWarp, fragment, activity)
            is CircleItem.CmsConfigItem -> bindCmsConfig(configWarp, fragment, activity)
        }
        // Logged after layout, so button_status reads the views just bound.
        if (configWarp.configSource is CircleItem.BeidouAdItem) {
            logCardExposure(fragment, activity, configWarp)
        } else {
            logBannerExposure(fragment, activity, configWarp)
        }
    }

    private fun bindCmsConfig(
        configWarp: CpsConfigWarp,
        fragment: Fragment?,
        activity: GLActivity?
    ) {
        // This cast holds because bindConfig calls this only for CmsConfigItem. config.value
        // serves as the jump URL.
        val configItem = configWarp.configSource as CircleItem.CmsConfigItem
        val config = configItem.config
        val icon = config.icon

        when {
            // 扩展字段齐全 → V3
            hasV3Config(configWarp) -> {
                showLayoutV3(configWarp, fragment, activity)
            }
            !icon.isNullOrBlank() -> {
                // 有图标 → V2
                showLayoutV2(configWarp, icon, fragment, activity, config.value, config)
            }
            else -> {
                // 兜底：无图标 → V1
                showLayoutV1(configWarp, fragment, activity, config.value, config)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The subscription is paired with attach and detach, so events reach the view only while
        // it is attached.
        EventBusHelper.register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBusHelper.unregister(this)
    }

    /**
     * 事件中的游戏与当前游戏相同时隐藏
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GameInfoEvent) {
        // The event must carry a non-null app key that equals the current one. The hide lasts
        // until a later bindConfig sets the view visible again.
        if (event.gameInfo?.appKey != null &&
            TextUtils.equals(currentAppKey, event.gameInfo?.appKey)
        ) {
            visibility = GONE
        }
    }

    private fun isDownloadingSameGame(configWarp: CpsConfigWarp?): Boolean {
        // Returns false unless auto-install is possible, a game is pending, and the warp's game
        // has an app key. Only then are the two app keys compared.
        val autoInstallManager = Sdks.serviceGameCenterSdk.autoInstallManager
        if (!autoInstallManager.canAutoInstall()) return false
        if (autoInstallManager.pendingGameInfo == null) return false
        val currentAppKey = configWarp?.game?.appKey ?: return false
        return TextUtils.equals(
            autoInstallManager.pendingGameInfo?.appKey,
            currentAppKey
        )
    }

    fun canShow(configWarp: CpsConfigWarp?): Boolean {
        // Runs the same checks as bindConfig but does not need a fragment or activity, so callers
        // can decide before binding.
        if (configWarp == null) return false
        if (configWarp.buttonStatus == ButtonStatus.NONE) return false
        if (isDownloadingSameGame(configWarp)) return false
        if (shouldHide(configWarp)) return false
        return true
    }

    /**
     * 设置游戏活动布局在 Tab 配置不生效
     * @param suppressed true=当前 Tab 不生效，false=生效
     */
    fun setMatchTabSuppressed(suppressed: Boolean) {
        if (matchTabSuppressed == suppressed) return
        // Exposure counting is always enabled for this change.
        matchTabSuppressed = suppressed
        updateVisibility(true)
    }

    fun isTemporarilySuppressed(): Boolean = temporarilySuppressed

    fun setTemporarilySuppressed(suppressed: Boolean) {
        // Same as applyTemporarilySuppressed with exposure counting left on.
        applyTemporarilySuppressed(suppressed)
    }

    /**
     * Keeps the warp from bind time. After a successful booking, if that warp is still bound, it
     * sets the text to booked, fades the view out and hides it, then refreshes helper state.
     */
    private class NormalBookClickListener(
        private val fragment: Fragment?,
        private val activity: GLActivity?,
        private val cpsView: CircleFeedCpsView,
        private val configWarp: CpsConfigWarp
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            ViewClickTracker.trackViewOnClick(v)
            val pageId = fragment?.let { PageLogUtil.getPageId(it) } ?: PageLogUtil.getActivityPageId(activity)
            cpsView.bookGameAndLog(pageId, configWarp) {
                if (!cpsView.isCurrentConfig(configWarp)) {
                    return@bookGameAndLog
                }
                cpsView.binding.tvNewVersionBookNormal.text = "已预约"
                cpsView.binding.tvNewVersionBookNormal.isEnabled = true
                cpsView.animateAlpha(show = false, changeVisible = true)
                cpsView.refreshBookedState(configWarp)
            }
        }
    }

    /**
     * Works like NormalBookClickListener but updates the V2 booking button and hides its icon.
     */
    private class CustomBookClickListener(
        private val fragment: Fragment?,
        private val activity: GLActivity?,
        private val cpsView: CircleFeedCpsView,
        private val configWarp: CpsConfigWarp
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            ViewClickTracker.trackViewOnClick(v)
            val pageId = fragment?.let { PageLogUtil.getPageId(it) }
                ?: PageLogUtil.getActivityPageId(activity)
            cpsView.bookGameAndLog(pageId, configWarp) {
                if (!cpsView.isCurrentConfig(configWarp)) {
                    return@bookGameAndLog
                }
                cpsView.binding.tvNewVersionBookCustom.text = "已预约"
                cpsView.binding.ivNewVersionBookCustom.visibility = View.GONE
                cpsView.binding.llNewVersionBookCustom.isEnabled = true
                cpsView.animateAlpha(show = false, changeVisible = true)
                cpsView.refreshBookedState(configWarp)
            }
        }
    }

    /**
     * Works like NormalBookClickListener but updates the V3 action text.
     */
    private class V3BookClickListener(
        private val fragment: Fragment?,
        private val activity: GLActivity?,
        private val cpsView: CircleFeedCpsView,
        private val configWarp: CpsConfigWarp
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            ViewClickTracker.trackViewOnClick(v)
            val pageId = PageLogUtil.getPageId(fragment)
                ?: PageLogUtil.getActivityPageId(activity)
            cpsView.bookGameAndLog(pageId, configWarp) {
                if (!cpsView.isCurrentConfig(configWarp)) {
                    return@bookGameAndLog
                }
                cpsView.binding.tvActionV3.text = "已预约"
                cpsView.animateAlpha(show = false, changeVisible = true)
                cpsView.refreshBookedState(configWarp)
            }
        }
    }
}
