/*
 * Shows a two-column feed card with a cover image from an AppConfigEntity and an action button
 * whose state follows the game tied to squareId. Binding collapses the card when the config has no
 * cover URL; otherwise it loads the image, wires the click and logs exposure. checkGameStatus runs
 * on login changes, game-center cache updates and refresh events. It loads game, booking and
 * install/channel data on the IO dispatcher, maps them through getLogicStatus, and renders the
 * button on the fragment's lifecycle scope. updateView collapses the card whenever the button ends
 * up gone.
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
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.HolderDualColumNewServerVersionV2Binding
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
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
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * squareId picks the game whose status drives the action button, and fragment supplies the
 * lifecycle owner and coroutine scope used by the observers and the status check.
 */
class DualColumnNewServerVersionHolderV2(
    val parent: ViewGroup,
    val fragment: GLFragment,
    val squareId: String,
) :
    DualColumnFeedSpecialBaseHolder<HolderDualColumNewServerVersionV2Binding, AppConfigWrapData>(
        parent,
        R.layout.holder_dual_colum_new_server_version_v2,
        fragment
    ) {


    /**
     * Holds the config from the latest bind that had one; the button and click logging read it.
     */
    private var config: AppConfigEntity? = null
    /**
     * Wall-clock milliseconds of the latest checkGameStatus start; 0 means no check has run, so
     * the cache observer skips its refresh.
     */
    private var lastRefreshTime: Long = 0

    val glFragment: GLFragment
        get() = fragment

    override fun findViews() {
        super.findViews()
        val layoutParams = binding.ivCover.layoutParams
        // The two columns share the window width minus a 13dp gap, and the cover keeps a 188:250
        // ratio; e.g. a 1080px window at density 3 gives (1080 - 39) / 2 = 520 wide and 520 * 250
        // / 188 = 691 high.
        val width = (DisplayUtil.getWindowWidth(context) - DisplayUtil.dip2px(context, 13f)) / 2
        layoutParams.height = (width * 250F / 188).toInt()
        binding.ivCover.layoutParams = layoutParams
        // Booking info is read only when logged in, so any auth change re-runs the status check.
        RepoHelper.getAuthRepo()?.authState?.observe(fragment.tryGetLifecycleOwner()) {
            checkGameStatus(squareId)
        }
        Sdks.serviceGameCenterSdk.gameCenterCache().gameCenterUpdateLd()
            .observe(fragment.tryGetLifecycleOwner()) {
                val tag = Util.d("")
                // A cache update re-checks only after a first check has run and when its time is
                // not earlier than that check's start.
                if (lastRefreshTime != 0L && it >= lastRefreshTime) {
                    //更新时间不早于上次刷新时间
                    checkGameStatus(squareId)
                    LogUtil.d(tag, Util.d(""))
                } else {
                    LogUtil.d(tag, Util.d(""))
                }
            }

    }

    override fun getTrackableImageViews(): List<ImageView> {
        return listOf(binding.ivCover)
    }

    override fun onViewAttach() {
        super.onViewAttach()
        EventbusUtil.register(this)
    }

    override fun logExposure() {
        try {
            // Any failure in the cast or in building the log info is caught and printed, so
            // exposure logging never breaks binding.
            if ((mBindData as AppConfigWrapData).mConfig != null) {
                PageUtils.findPageId(fragment)?.let {
                    CardLogger.exposure_promote_card_general(
                        getBlockPromoteInfo(
                            (mBindData as AppConfigWrapData).mConfig!!
                        ),
                        it
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBindViewHolder(data: AppConfigWrapData?, payloads: MutableList<Any>) {
        // When data or its config is null, nothing is changed and the views keep their earlier
        // state.
        if (data?.mConfig != null) {
            // Reset on every bind; only status 3 with an installed, channel-checked game shows
            // this row again.
            binding.llBottom.isVisible = false
            this.config = data.mConfig
            // A blank cover URL collapses the card and returns before the click, button and
            // exposure setup.
            if (this.config?.ext?.redbookCardImageUrl.isNullOrBlank()) {
                setViewGone(false)
                return
            }

            // 双列新服速递卡，显示封面图
            setViewGone(true)
            val ext = config?.ext ?: return
            GLImageLoader.build(binding.ivCover).displayImage(ext.redbookCardImageUrl)
                .into(binding.ivCover)

            // The first item whose name matches the fixed key; when none matches, the click
            // listener does nothing.
            val bannerConfig =
                config?.itemList?.find { TextUtils.equals(it.name, Util.d("")) }
            itemView.setOnClickListener {
                if (bannerConfig != null) {
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(context, bannerConfig.value)
                    logClick(bannerConfig.id, bannerConfig.name, bannerConfig.type, bannerConfig.value, null)
                }
            }
            binding.tvGameAction.setAppConfig(this.config)
            this.config?.let {
                binding.tvGameAction.setPromoteInfo(getBlockPromoteInfoV2(it))
            }

            logExposure()
        }
    }

    /**
     * 上报埋点
     */
    private fun logClick(id: String?, name: String?, type: String?, value: String?, singleNumber: String?) {
        // Returns without logging when no config is bound or no page id is found for the fragment.
        val data = mBindData as AppConfigWrapData?
        val config: AppConfigEntity = data?.mConfig ?: return
        val pageId = PageUtils.findPageId(fragment) ?: return
        // Card-level fields come from the bound config, and the single* fields come from the
        // clicked item.
        val info = PromoteInfo(
            config.id, config.name,
            config.type
        )
        info.bdIds = config.bdId ?: ""
        info.generalValue = config.value
        info.singleId = id
        info.singleName = name
        info.singleType = type
        info.singleValue = value
        info.single_content = singleNumber
        CardLogger.clk_promote_card_single(info, false, pageId)
    }

    /**
     * Builds the card-level log payload; a null bdId becomes an empty string.
     */
    fun getBlockPromoteInfo(config: AppConfigEntity): PromoteInfo {
        var info = PromoteInfo(
            config.id, config.name,
            config.type
        )
        info.generalValue = config.value
        info.bdIds = config.bdId ?: ""
        return info
    }

    fun getBlockPromoteInfoV2(config: AppConfigEntity): PromoteInfoV2 {
        var info = PromoteInfoV2()
        info.info = config.toLogInfo()
        return info
    }

    //检测游戏的状态：不可预约、可预约、可下载
    private fun checkGameStatus(squareId: String?) {
        // An empty or null squareId leaves the button and lastRefreshTime untouched.
        if (squareId.isNullOrEmpty()) {
            return
        }
        // Set before the async work starts, so cache updates made from this moment on trigger
        // another check.
        lastRefreshTime = System.currentTimeMillis()
        // Any exception in the coroutine hides the button, which makes updateView collapse the
        // whole card.
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
            LogUtil.d(Util.d(""), throwable.message)
            binding.tvGameAction.isGone = true
            updateView()
        }
        glFragment.lifecycleScope.launch(coroutineExceptionHandler) {

            // When no game is cached for this squareId, the button is hidden and the card
            // collapses.
            val gameInfo = withContext(Dispatchers.IO) {
                Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(squareId)
            } ?: run {
                binding.tvGameAction.isGone = true
                updateView()
                return@launch
            }

            binding.tvGameAction.setBackgroundResource(R.drawable.bg_round_f6f6f8_alpha_30_50dp)
            binding.tvGameAction.setTextSize(12f)
            // Logged-out users get (false, null), which counts as not booked with no booking info.
            val bookPair: Pair<Boolean, GameNewVersionBookInfo?>? = if (!RepoHelper.isLogined()) {
                Pair<Boolean, GameNewVersionBookInfo?>(false, null)
            } else {
                withContext(Dispatchers.IO) {
                    RepoHelper.getGameCenterRepo()?.getGameNewVersionBookInfoSync(squareId)
                }
            }
            // first is true only once the game is installed and the channel check ran; second says
            // whether download may be offered.
            val showDownloadBtn = withContext(Dispatchers.IO) {
                getGameApkInstallStatus(gameInfo)
            }

            val bookInfo = bookPair?.second
            val downloadInfo = showDownloadBtn.second

            // 0 hides the button, 1 shows booking and switches to the booked view on success, 2
            // shows booked, and 3 shows download.
            when (getLogicStatus(gameInfo, bookPair, downloadInfo)) {
                0 -> {
                    binding.tvGameAction.isGone = true
                }

                1 -> {
                    binding.tvGameAction.showBookStatus(glFragment, gameInfo, bookInfo) {
                        binding.tvGameAction.showBookSuccess(glFragment, gameInfo, showDownloadBtn)
                    }
                }

                2 -> {
                    binding.tvGameAction.showBookSuccess(glFragment, gameInfo, showDownloadBtn)
                }

                3 -> {
                    binding.tvGameAction.showDownload(glFragment, gameInfo, showDownloadBtn, true)
                    //显示底部可增量更新
                    if (showDownloadBtn.first) {
                        binding.llBottom.isVisible = true
                        (binding.tvGameAction.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin =
                            DisplayUtil.dip2px(context, 8f)
                        binding.tvNow.text = gameInfo.increaseUpdateInfo?.packageSizeString
                        // The original size is struck through only when it is positive; otherwise
                        // the text is cleared.
                        if ((gameInfo.increaseUpdateInfo?.originPackageSize ?: 0L) > 0L) {
                            binding.tvOrigin.text = SpannableStringBuilder().also { s ->
                                s.append(gameInfo.increaseUpdateInfo?.originPackageSizeString, StrikethroughSpan(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                        } else {
                            binding.tvOrigin.text = ""
                        }
                    }
                }
            }

            // Runs after the coroutine has set the button state, so a hidden button collapses the
            // card.
            updateView()
        }
        // Runs at once, before the coroutine finishes, so it only sees the button's current
        // visibility.
        updateView()
    }

    private fun getGameApkInstallStatus(gameInfo: GameInfoEntity): Pair<Boolean, Boolean> {
        val config = Sdks.serviceConfigSdk.configManager()
            .getConfigEntity(context, 178)
        // Unless config entry 178 holds the fixed value, download is never offered: (false,
        // false).
        if (config?.value != Util.d("")) {
            return Pair(false, false)
        }

        //判断是否安装了游戏
        val isInstallGame = InstallUtil.isAppInstalled(context, gameInfo.packageName)
        val isInstallMiniGame =
            InstallUtil.isAppInstalled(context, gameInfo.miniPackageName)
        // Neither app is installed, so download is offered with no incremental row: (false, true).
        if (!isInstallGame && !isInstallMiniGame) {
            return Pair(false, true)
        }

        val squareId = gameInfo.squareId
        // The squareId-keyed setting gives the stored role, and with the app key it finds the role
        // entity used to resolve the channel.
        val key = String.format(Util.d(""), squareId)
        val gameRole = RepoHelper.getUInfoRepo()?.getSettingSync(key)
        val gameKey =
            Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(squareId)?.appKey
        val roleEntity = RepoHelper.getUInfoRepo()?.queryRoleSync(gameKey, gameRole)

        val gameChannel =
            Sdks.serviceGameCenterSdk.gameChannelCache().getGameChannelFromServerSync(
                squareId,
                roleEntity
            )
        val gameUpdateHelper = Sdks.serviceGameCenterSdk.gameUpdateHelper()
        val updateButtonRangeTypes = gameInfo.versionDownloadInfo?.updateButtonRangeTypes
        // For either of these two channel types, download is allowed unless the range types
        // contain the fixed marker; other channels get (true, true).
        if (gameUpdateHelper.isDsCps(gameChannel)) {
            return Pair(true, updateButtonRangeTypes?.contains(Util.d("")) != true)
        } else if (gameUpdateHelper.isOffice(gameChannel)) {
            return Pair(true, updateButtonRangeTypes?.contains(Util.d("")) != true)
        }

        return Pair(true, true)
    }

    //返回值 0:不展示,1:可预约,2:已预约,3:可下载
    private fun getLogicStatus(
        gameInfo: GameInfoEntity,
        bookIfno: Pair<Boolean, GameNewVersionBookInfo?>?,
        showDownloadBtn: Boolean
    ): Int {
        // A missing versionDownloadInfo or a disabled version download both give 0.
        if (!(gameInfo.versionDownloadInfo?.enableVersionDownload ?: return 0)) {
            return 0
        }

        val status = bookIfno?.first ?: false
        val bookInfo = bookIfno?.second
        var canDownloadByUrl = gameInfo.isDownloadAbleWithValidDownloadUrl()
        var now = System.currentTimeMillis()
        // Both bounds are inclusive; a missing end time defaults to 0, so the window is closed for
        // any current time.
        val canDownloadByTime =
            now >= gameInfo.versionDownloadInfo?.downloadStartTime ?: 0L && now <= gameInfo.versionDownloadInfo?.downloadEndTime ?: 0L
        val canDownloadBySquare = showDownloadBtn && canDownloadByUrl && canDownloadByTime //渠道可以下载

        val canBookByTime =
            now >= gameInfo.versionDownloadInfo?.bookStartTime ?: 0L && now <= gameInfo.versionDownloadInfo?.bookEndTime ?: 0L
        // No booking info plus either being outside the booking window or being logged in leads to
        // 0; a logged-out user inside the window falls through to 1.
        val canBookByFrom = bookInfo == null && (!canBookByTime || RepoHelper.isLogined())
        // Download wins over booked, and booked wins over the hide case; anything left is
        // bookable.
        if (canDownloadBySquare) {
            return 3
        } else if (status) {
            return 2
        } else if (canBookByFrom) {
            return 0
        }
        return 1

    }

    /**
     * Unregisters from EventBus after onViewAttach registered this holder.
     */
    fun release() {
        EventbusUtil.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GodLikeRefreshEvent) {
        // Only version-order refresh events re-check, and only when their app key matches this
        // card's game.
        if (event.updateGameNewVersionOrder) {
            val paramMap = event.paramMap ?: return
            try {
                val appkey = paramMap.get(Util.d("")) as? String
                if (appkey != null && TextUtils.equals(appkey, Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(squareId)?.appKey)) {
                    checkGameStatus(squareId)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun setViewGone(show: Boolean) {
        // Uses the container's own params, or new match-width, wrap-height params when it has
        // none.
        val lp: ViewGroup.LayoutParams = binding.llContainer.layoutParams ?: FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.llContainer.isGone = !show
        // Height 0 as well as GONE, so a hidden card takes no space in the column.
        if (show) lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        else lp.height = 0
        binding.llContainer.layoutParams = lp
    }

    /**
     * 下载按钮隐藏时整体不显示
     */
    fun updateView() {
        // Collapses only; the card opens again only through setViewGone(true) on the next bind
        // with a cover URL.
        if (binding.tvGameAction.visibility == View.GONE) setViewGone(false)
    }

}
