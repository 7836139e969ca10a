/*
 * Binds a two-column feed card that shows a configured cover, title and click target, plus a game
 * action button whose state comes from game, booking and install data. onBindViewHolder fills the
 * static parts, and findViews registers lifecycle-bound observers on auth state and game-center
 * cache updates that call checkGameStatus. checkGameStatus loads data off the main thread, and
 * getLogicStatus reduces it to one of four states: hidden, book, booked or download.
 * lastRefreshTime is shared between checkGameStatus and the cache observer, and the holder
 * receives EventBus refresh events between onViewAttach and release.
 */
package com.netease.gl.compfeed.circle2025.dual

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.HolderDualColumNewServerVersionBinding
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.InstallUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.event.GodLikeRefreshEvent
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfoV2
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData
import com.netease.gl.servicegamecenter.bean.GameNewVersionBookInfo
import com.netease.xcrash.Util
import tracking.ViewClickTracker
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 二格信息流新服通知
 */
class DualColumnNewServerVersionHolder(
    val parent: ViewGroup,
    val fragment: GLFragment,
    val squareId: String,
) :
    DualColumnFeedSpecialBaseHolder<HolderDualColumNewServerVersionBinding, AppConfigWrapData>(
        parent,
        R.layout.holder_dual_colum_new_server_version,
        fragment,
    ) {
    /**
     * Entity from the latest onBindViewHolder; it feeds tvGameAction and its promote info.
     */
    private var config: AppConfigEntity? = null

    /**
     * Start time of the latest checkGameStatus in milliseconds; it stays 0 until the first check,
     * which lets the cache observer ignore updates that arrive before any check.
     */
    private var lastRefreshTime: Long = 0

    val glFragment: GLFragment
        get() = fragment

    /**
     * The timestamp is set before launching, so a cache update stamped during the fetch (value >=
     * lastRefreshTime) triggers another check.
     */
    private fun checkGameStatus(squareId: String) {
        if (fragment == null || squareId.isNullOrEmpty()) {
            return
        }
        lastRefreshTime = System.currentTimeMillis()
        // Any exception thrown in the coroutine hides the action button and collapses the card
        // rather than leaving it partly configured.
        val exceptionHandler = CoroutineExceptionHandler { _, thr ->
            LogUtil.d(
                Util.d(""),
                thr.message
            )
            binding.tvGameAction.visibility = View.GONE
            updateView()
        }
        // The coroutine is tied to the fragment lifecycle and returns to the main thread after
        // each withContext(Dispatchers.IO) block, so every binding write runs on the main thread.
        fragment.lifecycleScope.launch(exceptionHandler) {
            val gameInfoEntity = withContext(Dispatchers.IO) {
                Sdks.serviceGameCenterSdk
                    .gameCenterCache()
                    .getBySquareId(squareId)
            }
            // With no cached game for this square, the button is hidden and updateView collapses
            // the whole container.
            if (gameInfoEntity == null) {
                binding.tvGameAction.visibility = View.GONE
                updateView()
                return@launch
            }
            binding.tvGameAction.setBackgroundResource(R.drawable.se_follow_btn_ec4747_d53b3b_00000000)
            binding.tvGameAction.setTextSize(12f)
            // Logged-out users get (false, null) without a repo call; a null repo or a null result
            // is later read as not booked.
            val bookResult = if (!RepoHelper.isLogined()) {
                Pair<Boolean, GameNewVersionBookInfo?>(false, null)
            } else {
                withContext(Dispatchers.IO) {
                    RepoHelper.getGameCenterRepo()
                        ?.getGameNewVersionBookInfoSync(squareId)
                }
            }
            // first controls the package-size hint and second controls whether a download button
            // may appear; see getGameApkInstallStatus.
            val downloadResult = withContext(Dispatchers.IO) {
                getGameApkInstallStatus(gameInfoEntity)
            }
            val info = bookResult?.second
            // Example: inside the download window, with a valid URL and downloadResult.second
            // true, the result is 3 even if the user has already booked.
            when (getLogicStatus(gameInfoEntity, bookResult, downloadResult.second)) {
                // 不展示
                0 -> {
                    binding.tvGameAction.visibility = View.GONE
                }
                // 预约状态
                1 -> {
                    // The callback moves the button into the booked state with the same download
                    // result once booking completes.
                    binding.tvGameAction.showBookStatus(fragment, gameInfoEntity, info) {
                        binding.tvGameAction.showBookSuccess(fragment, gameInfoEntity, downloadResult)
                    }
                }
                // 预约成功
                2 -> {
                    binding.tvGameAction.showBookSuccess(fragment, gameInfoEntity, downloadResult)
                }
                // 下载有体积提示
                3 -> {
                    binding.tvGameAction.showDownload(
                        fragment,
                        gameInfoEntity,
                        downloadResult,
                        true
                    )
                    // The size row is shown only when the game is installed; onBindViewHolder
                    // resets llBottom to GONE for recycled views.
                    if (downloadResult.first) {
                        binding.llBottom.visibility = View.VISIBLE
                        binding.tvNow.text = gameInfoEntity.increaseUpdateInfo?.packageSizeString
                        // The original size is struck through only when it is positive; a null or
                        // 0 size leaves tvOrigin empty.
                        if ((gameInfoEntity.increaseUpdateInfo?.originPackageSize ?: 0L) > 0L) {
                            val spannableStringBuilder =
                                SpannableStringBuilder().append(
                                    gameInfoEntity.increaseUpdateInfo?.originPackageSizeString,
                                    StrikethroughSpan(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            binding.tvOrigin.text = spannableStringBuilder
                        } else {
                            binding.tvOrigin.text = ""
                        }
                    }
                }
            }
            updateView()
        }
        // This runs as soon as the coroutine suspends at its first IO step, so it sees the button
        // visibility left by an earlier check.
        updateView()
    }

    /**
     * 判断下载展示状态，第一个控制体积提示展示，第二个控制是否展示下载
     */
    private fun getGameApkInstallStatus(gameInfoEntity: GameInfoEntity): Pair<Boolean, Boolean> {
        // Config entry 178 gates the feature; if its value does not match the expected string, the
        // result is (false, false), meaning no size hint and no download.
        val showOrNot =
            Sdks.serviceConfigSdk.configManager()
                .getConfigEntity(context, 178)
        if (showOrNot?.value != Util.d("")) {
            return Pair(false, false)
        }
        val appInstalled =
            InstallUtil.isAppInstalled(context, gameInfoEntity.packageName)
        val miniAppInstalled =
            InstallUtil.isAppInstalled(context, gameInfoEntity.miniPackageName)
        // If neither the full nor the mini package is installed, the result is (false, true):
        // download is allowed but there is no size hint.
        if (appInstalled || miniAppInstalled) {
            val uid = gameInfoEntity.squareId
            // A settings key built from squareId gives the current channel; together with the app
            // key this resolves a role, which selects the server channel entry used below.
            val suffix = java.lang.String.format(
                Util.d(""),
                uid
            )
            val curChannel =
                RepoHelper.getUInfoRepo()?.getSettingSync(suffix)
            val gameAppInfo = Sdks.serviceConfigSdk.appInfoManager()
                .getAppInfoBySquareId(uid)
            val key = gameAppInfo?.appKey
            val role = RepoHelper.getUInfoRepo()
                ?.queryRoleSync(key, curChannel)
            val channelEntry =
                Sdks.serviceGameCenterSdk.gameChannelCache()
                    .getGameChannelFromServerSync(uid, role)
            val gameUpdateHelper = Sdks.serviceGameCenterSdk.gameUpdateHelper()
            val rangeTypes = gameInfoEntity.versionDownloadInfo?.updateButtonRangeTypes
            // For DsCps or official channels, the download flag is false only when rangeTypes
            // contains the checked type; a null list keeps it true. Other channels get (true,
            // true).
            return when {
                gameUpdateHelper.isDsCps(channelEntry) -> Pair(
                    true,
                    !(rangeTypes?.contains(Util.d("")) ?: false)
                )
                gameUpdateHelper.isOffice(channelEntry) -> Pair(
                    true,
                    !(rangeTypes?.contains(Util.d("")) ?: false)
                )
                else -> Pair(true, true)
            }
        } else {
            return Pair(false, true)
        }
    }

    /**
     * 逻辑展示优先级控制
     *
     */
    private fun getLogicStatus(
        gameInfoEntity: GameInfoEntity,
        bookInfoFirst: Pair<Boolean, GameNewVersionBookInfo?>?,
        showDownloadBtn: Boolean
    ): Int {
        // 本身不是配置预约下载，不展示
        if (gameInfoEntity.versionDownloadInfo == null || gameInfoEntity.versionDownloadInfo?.enableVersionDownload != true) {
            // Without enabled version-download info, the card never shows the button, whatever the
            // booking or install state.
            return 0
        }
        val bookStatus = bookInfoFirst?.first ?: false
        val bookInfo = bookInfoFirst?.second
        val downloadAbleWithValidDownloadUrl =
            gameInfoEntity.isDownloadAbleWithValidDownloadUrl()
        val now = System.currentTimeMillis()
        // Both window checks include their endpoints and compare against System.currentTimeMillis,
        // so the configured times are epoch milliseconds.
        val showDownload =
            gameInfoEntity.versionDownloadInfo?.run {
                now >= this.downloadStartTime && now <= this.downloadEndTime
            } ?: false
        val showNewSever =
            if (
                showDownloadBtn &&
                downloadAbleWithValidDownloadUrl &&
                showDownload
            ) {
                true
            } else {
                false
            }
        val showBook =
            gameInfoEntity.versionDownloadInfo?.run {
                now >= this.bookStartTime && now <= this.bookEndTime
            } ?: false
        // Selects state 1. It is false only when there is no booking info and the user is either
        // outside the booking window or logged in. Example: logged in with null bookInfo gives
        // false, so the result is 0 unless state 2 or 3 applies.
        val showBookSuccess =
            if (
                bookInfo == null && (!showBook || RepoHelper.isLogined())
            ) {
                false
            } else {
                true
            }
        // Priority order is download (3), then booked (2), then booking (1).
        return when {
            // 预约下载展示
            showNewSever -> 3
            // 预约成功
            bookStatus -> 2
            // 预约正常展示
            showBookSuccess -> 1
            else -> 0
        }
    }

    /**
     * Logs only when the bound data has a config and the fragment has a page id; it merges the
     * card fields with the clicked item's fields.
     */
    private fun logClick(
        single_id: String?,
        single_name: String?,
        single_type: String?,
        url: String?,
        content: String?
    ) {
        (mBindData as AppConfigWrapData?)?.mConfig?.let { entity ->
            PageUtils.findPageId(fragment)?.let {
                CardLogger.clk_promote_card_single(
                    PromoteInfo(entity.id, entity.name, entity.type).apply {
                        bdIds = entity.bdId ?: ""
                        generalValue = entity.value
                        this.singleId = single_id
                        this.singleName = single_name
                        this.singleType = single_type
                        this.singleValue = url
                        this.single_content = content
                    }, false, it
                )
            }
        }
    }

    override fun findViews() {
        super.findViews()
        // Each auth state change re-runs the check, so logging in or out refreshes the booking
        // state.
        RepoHelper.getAuthRepo()?.getAuthState()
            ?.observe(fragment.tryGetLifecycleOwner()) {
                checkGameStatus(squareId)
            }
        Sdks.serviceGameCenterSdk.gameCenterCache().gameCenterUpdateLd().observe(
            fragment.tryGetLifecycleOwner()
        ) {
            // Example: with lastRefreshTime 1000, an update stamped 999 is ignored and one stamped
            // 1000 re-checks.
            if (lastRefreshTime != 0L && it >= lastRefreshTime) {
                checkGameStatus(squareId)
                LogUtil.d(Util.d(""), Util.d(""))
            } else {
                LogUtil.d(Util.d(""), Util.d(""))
            }
        }
    }

    /**
     * Card-level promote info used by exposure logging, with null bdId stored as an empty string.
     */
    fun getBlockPromoteInfo(config: AppConfigEntity): PromoteInfo {
        return PromoteInfo(config.id, config.name, config.type).apply {
            generalValue = config.value
            bdIds = config.bdId ?: ""
        }
    }

    fun getBlockPromoteInfoV2(config: AppConfigEntity): PromoteInfoV2 {
        return PromoteInfoV2().apply {
            info = config.toLogInfo()
        }
    }

    override fun getTrackableImageViews(): List<ImageView> {
        return listOf(binding.ivCover)
    }

    /**
     * Exceptions, including a failed cast of mBindData, are printed and not rethrown, so logging
     * cannot break binding.
     */
    override fun logExposure() {
        try {
            (mBindData as AppConfigWrapData).mConfig?.let { config ->
                PageUtils.findPageId(fragment)?.let { pageId ->
                    CardLogger.exposure_promote_card_general(
                        getBlockPromoteInfo(config), pageId
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBindViewHolder(data: AppConfigWrapData?, payloads: MutableList<Any>?) {
        // Null data or null config returns early and leaves the previous binding unchanged.
        if (data == null || data.mConfig == null) {
            return
        }
        binding.llBottom.visibility = View.GONE
        config = data.mConfig
        // A missing ext or a blank cover URL collapses the card to zero height.
        if (config == null || config?.ext == null || config?.ext?.redbookCardImageUrl.isNullOrBlank()) {
            setViewGone(false)
            return
        }
        setViewGone(true)
        val ext: AppConfigEntity.Ext = config!!.ext!!
        GLImageLoader.build(binding.ivCover)
            .displayImage(ext.redbookCardImageUrl)
            .into(binding.ivCover)
        binding.tvTitle.text = config?.name
        // The click target is the first item whose name equals a fixed key; if none matches, a
        // click is only tracked.
        val blockEntity: AppConfigEntity? = config?.itemList?.firstOrNull {
            TextUtils.equals(it.name, Util.d(""))
        }
        itemView.setOnClickListener {
            ViewClickTracker.trackClick(it)
            if (blockEntity == null) {
                return@setOnClickListener
            }
            Sdks.serviceH5Sdk
                .webLaunchUtil()
                .launch(context, blockEntity.value)
            logClick(blockEntity.id, blockEntity.name, blockEntity.type, blockEntity.value, null)
        }
        // This does not start a status check; button state comes from the observers and events.
        binding.tvGameAction.setAppConfig(config)
        config?.let {
            binding.tvGameAction.setPromoteInfo(getBlockPromoteInfoV2(it))
        }
        logExposure()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GodLikeRefreshEvent) {
        // The check re-runs only when the event's key equals the cached game's appKey; the cache
        // lookup runs on the main thread here.
        if (event.updateGameNewVersionOrder) {
            event.paramMap?.run {
                try {
                    val key = this.get(Util.d(""))
                    if (key is String) {
                        val cacheKey = Sdks.serviceGameCenterSdk.gameCenterCache()
                            .getBySquareId(squareId)
                        if (TextUtils.equals(key, cacheKey?.appKey)) {
                            checkGameStatus(squareId)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onViewAttach() {
        super.onViewAttach()
        // Paired with release, which unregisters; events arrive only between these two calls.
        EventbusUtil.register(this)
    }

    fun release() {
        EventbusUtil.unregister(this)
    }


    /**
     * Passing true shows the container with wrap_content height; false hides it and sets the
     * height to 0 so the grid cell takes no space. If the view has no LayoutParams, new
     * FrameLayout params are used.
     */
    fun setViewGone(show: Boolean) {
        val params = (binding.llContainer.getLayoutParams() ?: FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )) as ViewGroup.LayoutParams
        binding.llContainer.visibility = if (show) View.VISIBLE else View.GONE
        if (show) {
            params.height =
                FrameLayout.LayoutParams.WRAP_CONTENT
        } else {
            params.height = 0
        }
        binding.llContainer.setLayoutParams(params)
    }

    /**
     * This only collapses the card; it is expanded again only through setViewGone(true) in
     * onBindViewHolder.
     */
    fun updateView() {
        if (binding.tvGameAction.visibility == View.GONE) {
            setViewGone(false)
        }
    }
}
