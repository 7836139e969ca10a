/*
 * Drives one circle card that shows a banner, up to two link rows and a game action button whose
 * state is worked out from the game-center cache, booking info, install status and time windows.
 * onFindViews subscribes to view-model refresh events, auth state and cache updates, and each of
 * them can rerun checkGameStatus. onBindViewHolder fills the static content from the entity's
 * config and keeps that config in mConfig, which the logging helpers read. checkGameStatus loads
 * data on IO inside the fragment's lifecycleScope, maps it through getLogicStatus to a STATUS_
 * constant and styles the button on the main thread. lastRefreshTime is shared between
 * checkGameStatus and the cache-update observer, which ignores updates until a check has run.
 */
package com.netease.gl.compfeed.circle2025.component

import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import androidx.annotation.WorkerThread
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemRedBookSquareGameNewVersionNewBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.RefreshNewVersionStatusEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.AbsComponentVH
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.NewVersionLogic
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.InstallUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.parseToColor
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicefeed.feed.log.bean.FriendStatusInfo
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.gl.servicegamecenter.bean.GameNewVersionBookInfo
import com.netease.xcrash.Util
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RedBookNewVersionHolder(parent: ViewGroup?, viewModel: CircleComponentViewModel, pageId: String, squareId: String?, lifecycleOwner: LifecycleOwner) : AbsComponentVH<NewVersionLogic, ItemRedBookSquareGameNewVersionNewBinding>(parent, R.layout.item_red_book_square_game_new_version_new, viewModel, pageId, squareId, lifecycleOwner) {
    /**
     * Return values of getLogicStatus; the when in checkGameStatus has a branch for each of these
     * four values.
     */
    companion object {
        const val STATUS_NO = 0
        const val STATUS_BOOK = 1
        const val STATUS_BOOK_SUCCESS = 2
        const val STATUS_SHOW_DOWNLOAD = 3
    }

    override fun getLogicClass(): Class<NewVersionLogic> {
        return NewVersionLogic::class.java
    }
    /**
     * Set to wall-clock time whenever checkGameStatus gets past its null checks; zero means no
     * check has run yet.
     */
    private var lastRefreshTime = 0L

    override fun onFindViews() {

        // Only refresh events whose appKey matches the game cached for this squareId cause a
        // recheck. TextUtils.equals treats two nulls as equal, so a null event appKey with no
        // cached game also rechecks.
        viewModel.circleEvent().observe(lifecycleOwner, Observer {
            if (it is RefreshNewVersionStatusEvent) {
                val appInfoEntity = Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(squareId)
                if (TextUtils.equals(it.appKey, appInfoEntity?.appKey)) {
                    //重新检测游戏状态
                    checkGameStatus(fragment, squareId)
                }
            }
        })

        // If authState already holds a value, LiveData delivers it once the owner is started, so
        // this observer can also trigger the first status check, which is what makes
        // lastRefreshTime non-zero.
        viewModel.globalRepos.authRepo.authState.observe(lifecycleOwner, Observer {
            //登录状态 改变重新检测游戏状态
            checkGameStatus(fragment, squareId)
        })

        Sdks.serviceGameCenterSdk.gameCenterCache().gameCenterUpdateLd().observe(lifecycleOwner, Observer {
            val logTag = Util.d("")
            // Example: a check at 1000 sets lastRefreshTime to 1000; an update stamped 900 is
            // skipped and one stamped 1200 triggers a recheck. Before any check (0), every update
            // is skipped.
            if (lastRefreshTime == 0L || it < lastRefreshTime) {
                LogUtil.d(logTag, Util.d(""))
                return@Observer
            }
            checkGameStatus(fragment, squareId)
            LogUtil.d(logTag, Util.d(""))
        })


        // Sizes are given in dp and converted to px. The red background loaded here is reused by
        // checkGameStatus, which only reloads it when it is null.
        binding.tvGameAction.setGameActionButtonSize(DisplayUtil.dip2px(context, 84f), DisplayUtil.dip2px(context, 32f))
        redBg = ContextCompat.getDrawable(context, R.drawable.se_follow_btn_33ffffff_d53b3b_fa4a4a)
        binding.tvGameAction.background = redBg

    }

    /**
     * Last bound config; click listeners and the logging helpers read it when they run, so they
     * see the latest bind rather than the one at the time the listener was set.
     */
    var mConfig: AppConfigEntity? = null
    override fun logExposure() {
        try {
            mConfig?.let {
                PageUtils.findPageId(fragment)?.let { pageId ->
                    val sort = viewModel.getParentConfigIndex(mBindData) + 1

                    CardLogger.exposure_promote_card_general(
                        getBlockPromoteInfo(it).apply {
                            this.sort = sort.toString()
                        },
                        pageId,
                        FriendStatusInfo("")
                    )
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * A null entity or config leaves every view as it was; payloads are not read.
     */
    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        data?.config?.let { initData ->
            mConfig = initData
            binding.headerLayout.setTitle(initData, Util.d(""))
            GLImageLoader.build(context).displayImage(mConfig?.ext?.playerEssentialIconUrl).setPlaceHolder(R.drawable.bg_transparent).into(binding.ivHead)
            val bannerUrl = mConfig?.ext?.playerEssentialImageUrl
            // The banner is hidden only for a null URL; an empty URL still shows it. Exposure is
            // logged on every bind while the banner is visible.
            if (bannerUrl == null) {
                binding.ivBanner.visibility = View.GONE
            } else {
                binding.ivBanner.visibility = View.VISIBLE
                GLImageLoader.build(context).displayImage(bannerUrl).setPlaceHolder(R.drawable.bg_transparent).into(binding.ivBanner)
                binding.ivBanner.setOnClickListener {
                    // Clicking does nothing when the jump URL is null or empty, so no click is
                    // logged then either.
                    if (!mConfig?.ext?.playerEssentialJumpUrl.isNullOrEmpty()) {
                        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, mConfig?.ext?.playerEssentialJumpUrl)
                        logClick(mConfig?.id, mConfig?.name, Util.d(""), mConfig?.ext?.playerEssentialJumpUrl , mConfig?.ext?.playerEssentialTitle ?: "")
                    }
                }
                logExposeSingle(mConfig?.id, mConfig?.name, Util.d(""), mConfig?.ext?.playerEssentialJumpUrl , mConfig?.ext?.playerEssentialTitle ?: "")
            }

            binding.tvTitle.text = mConfig?.ext?.playerEssentialTitle ?: ""
            binding.tvDesc.text = mConfig?.ext?.playerEssentialDesc ?: ""
            binding.tvTag.text = mConfig?.ext?.playerEssentialLabel ?: ""

            val maskColor = mConfig?.ext?.playerEssentialMaskColor

            // Any exception while parsing or applying the colour is printed and swallowed, leaving
            // whatever was applied before the failure in place.
            if (maskColor != null) {
                try {
                    binding.ivBannerCover2.setBackgroundColor(maskColor.parseToColor())
                    binding.ivBannerCover1.background.colorFilter = PorterDuffColorFilter(maskColor.parseToColor(), PorterDuff.Mode.SRC_ATOP)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            //处理链接数据
            val linkList = initData.itemList?.filter { TextUtils.equals(it.name, Util.d("")) }?.take(2)
            // Only the first two items whose name matches the filter are kept, in list order.
            val link1 = linkList?.getOrNull(0)
            val link2 = linkList?.getOrNull(1)
            // take(2) with getOrNull means link2 can exist only when link1 does, so this is true
            // only for a null or empty filtered list.
            if (link1 == null && link2 == null) {
                binding.llLink.visibility = View.GONE
            } else {
                // link1 is always non-null in this branch, for the reason above.
                binding.llLink.visibility = View.VISIBLE

                GLImageLoader.build(context).displayImage(link1?.icon).setPlaceHolder(R.drawable.bg_transparent).into(binding.ivLink1)
                binding.tvLinkTitle1.text = link1?.ext?.widgetTitle
                binding.tvLinkContent1.text = link1?.ext?.widgetContent

                binding.rlLink1.setOnClickListener {

                    Sdks.serviceH5Sdk.webLaunchUtil().launch(context, link1?.value)
                    logClick(link1?.id, link1?.name, link1?.type, link1?.value, link1?.ext?.widgetTitle)
                }
                logExposeSingle(link1?.id, link1?.name, link1?.type, link1?.value, link1?.ext?.widgetTitle)

                // Visibility is set in both branches because recycled holders may still show the
                // second row from a previous bind.
                if (link2 == null) {
                    binding.rlLink2.visibility = View.GONE
                } else {
                    binding.rlLink2.visibility = View.VISIBLE
                    GLImageLoader.build(context).displayImage(link2.icon).setPlaceHolder(R.drawable.bg_transparent).into(binding.ivLink2)
                    binding.tvLinkTitle2.text = link2.ext?.widgetTitle
                    binding.tvLinkContent2.text = link2.ext?.widgetContent
                    binding.rlLink2.setOnClickListener {
                        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, link2.value)
                        logClick(link2.id, link2.name, link2.type, link2.value, link2.ext?.widgetTitle)
                    }

                    logExposeSingle(link2.id, link2.name, link2.type, link2.value, link2.ext?.widgetTitle)
                }
            }

        }
    }

    /**
     * Called after each status check; it passes false to the header layout's action setter.
     */
    private fun bindMoreAction(config: AppConfigEntity?, showAction: Boolean) {

        binding.headerLayout.setActionTextAndFunction(false)
    }

    /**
     * Loaded lazily and reused across status checks; checkGameStatus reloads either one if it is
     * still null.
     */
    private var redBg: Drawable? = null
    private var grayBg: Drawable? = null

    /**
     * Runs on IO because loadAsBitmap blocks. Each map key is a state attribute added in map
     * iteration order; the default image is added last with an empty state set, which matches any
     * state, because StateListDrawable picks the first matching entry. Failed loads are skipped,
     * so the result may have no states.
     */
    private suspend fun loadAsStateListDrawable(url: Map<Int, String>, defaultUrl: String): StateListDrawable? {
        return withContext(Dispatchers.IO) {
            val drawable = ScaleStateListDrawable()
            url.forEach { (state, imageUrl) ->
                loadAsBitmap(imageUrl)?.let { drawable.addState(intArrayOf(state), BitmapDrawable(context.resources, it)) }
            }
            loadAsBitmap(defaultUrl)?.let { drawable.addState(intArrayOf(), BitmapDrawable(context.resources, it)) }
            drawable
        }
    }

    /**
     * Combines card-level config fields with the fields of the single clicked item; nothing is
     * logged without a bound config or a page id.
     */
    private fun logClick(single_id: String?, single_name: String?, single_type: String?, singleValue: String?, singleContent: String?) {
        mConfig?.let { config ->
            PageUtils.findPageId(fragment)?.let {pageId ->
                val promoteInfo = PromoteInfo(config.id, config.name, config.type).apply { bdIds = config.bdId ?: "" }
                promoteInfo.generalValue = config.value
                promoteInfo.singleId = single_id
                promoteInfo.singleName = single_name
                promoteInfo.singleType = single_type
                promoteInfo.singleValue = singleValue
                promoteInfo.single_content = singleContent

                CardLogger.clk_promote_card_single(promoteInfo, false, pageId, null)
            }
        }
    }
    /**
     * Builds the same PromoteInfo as logClick but sends it as an exposure event.
     */
    private fun logExposeSingle(single_id: String?, single_name: String?, single_type: String?, singleValue: String?, singleContent: String?) {
        mConfig?.let { config ->
            PageUtils.findPageId(fragment)?.let {pageId ->
                val promoteInfo = PromoteInfo(config.id, config.name, config.type).apply { bdIds = config.bdId ?: "" }
                promoteInfo.generalValue = config.value
                promoteInfo.singleId = single_id
                promoteInfo.singleName = single_name
                promoteInfo.singleType = single_type
                promoteInfo.singleValue = singleValue
                promoteInfo.single_content = singleContent

                CardLogger.exposure_promote_card_single(promoteInfo, false, pageId, null)
            }
        }
    }

    /**
     * Blocks on Glide's submit().get(), so it must not run on the main thread. A null URL or any
     * failure while loading yields null.
     */
    @WorkerThread
    fun loadAsBitmap(url: String?): Bitmap? {
        val url = url ?: return null
        return runCatching { Glide.with(context).asBitmap().load(url).submit().get() }.getOrNull()
    }

    /**
     * Returns early without a fragment or squareId. The red background is restored before the
     * async work so a recycled holder does not keep the gray booked style while loading.
     */
    private fun checkGameStatus(fragment: Fragment?, squareId: String?) {

        if (fragment == null || squareId.isNullOrEmpty()) return
        if (redBg == null) redBg = ContextCompat.getDrawable(context, R.drawable.se_follow_btn_33ffffff_d53b3b_fa4a4a)
        binding.tvGameAction.background = redBg

        // Recorded before the launch, so cache updates stamped at or after this moment, including
        // ones emitted during the load, trigger another check.
        lastRefreshTime = System.currentTimeMillis()

        // If any step inside the coroutine throws, the button is hidden instead of being left
        // half-styled.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            binding.tvGameAction.visibility = View.GONE
        }

        // Tied to the fragment's lifecycle, so work stops when the fragment is destroyed. A later
        // call does not cancel an earlier one, so overlapping checks may both update the views.
        fragment.lifecycleScope.launch(exceptionHandler) {
            val game = withContext(Dispatchers.IO) { Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(squareId) }
            if (game == null) {
                binding.tvGameAction.visibility = View.GONE
                return@launch
            }

            // Logged out counts as not booked with no booking info; logged in uses the repository
            // result, which is null when there is no repository.
            val bookState: Pair<Boolean, GameNewVersionBookInfo?>? = if (!RepoHelper.isLogined()) {
                Pair(false, null)
            } else {
                withContext(Dispatchers.IO) { RepoHelper.getGameCenterRepo()?.getGameNewVersionBookInfoSync(squareId.orEmpty()) }
            }

            // first is true when the full or mini package is installed, and second says whether
            // the download button may be shown; see getGameApkInstallStatus.
            val installStatus = withContext(Dispatchers.IO) { getGameApkInstallStatus(game) }
            val logicStatus = getLogicStatus(game, bookState, installStatus.second)

            if (grayBg == null) {
                grayBg = ContextCompat.getDrawable(context, R.drawable.sh_33ffffff_24_corner)
            }
            if (redBg == null) {
                redBg = ContextCompat.getDrawable(context, R.drawable.se_follow_btn_33ffffff_d53b3b_fa4a4a)
            }

            when (logicStatus) {
                STATUS_BOOK -> {
                    // The callback handed to showBookStatus switches the button to the booked
                    // style with the gray background directly, without running another status
                    // check.
                    binding.tvGameAction.showBookStatus(fragment, game, bookState?.second) {
                        binding.tvGameAction.showBookSuccess(fragment, game, installStatus)
                        binding.tvGameAction.background = grayBg
                    }
                }

                STATUS_BOOK_SUCCESS -> {
                    binding.tvGameAction.showBookSuccess(fragment, game, installStatus)
                    binding.tvGameAction.background = grayBg
                }

                STATUS_SHOW_DOWNLOAD -> {
                    binding.tvGameAction.background = redBg
                    binding.tvGameAction.showDownload(fragment, game, installStatus, true)
                    // The bottom row appears only for an installed game. The original size is
                    // shown struck through only when originPackageSize is above zero; a null or
                    // zero size leaves tvOrigin empty.
                    if (installStatus.first) {
                        val increaseUpdateInfo = game.increaseUpdateInfo
                        binding.llBottom.visibility = View.VISIBLE
                        binding.tvNow.text = game.increaseUpdateInfo?.packageSizeString
                        if ((game.increaseUpdateInfo?.originPackageSize ?: 0L) > 0L) {
                            val spanBuilder = SpannableStringBuilder()
                            val appendedText = spanBuilder.append(increaseUpdateInfo?.originPackageSizeString, StrikethroughSpan(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            binding.tvOrigin.text = appendedText
                        } else {
                            binding.tvOrigin.text = ""
                        }

                    }
                }

                // The background is reset to red before hiding the button, so it shows red if a
                // later status makes it visible again.
                STATUS_NO -> {
                    binding.tvGameAction.background = redBg
                    binding.tvGameAction.visibility = View.GONE
                }
                else -> {}

            }

            // Runs after every status branch, and the button gets the current promote info and
            // config for its own logging.
            bindMoreAction(mBindData.config, installStatus.second)

            binding.tvGameAction.setPromoteInfo(getBlockPromoteInfoV2())
            binding.tvGameAction.setAppConfig(mBindData.config)

        }
    }

    /**
     * Checks run in priority order. For example, a booked user inside the download window with a
     * downloadable game and showDownloadBtn true gets STATUS_SHOW_DOWNLOAD, not
     * STATUS_BOOK_SUCCESS.
     */
    private fun getLogicStatus(game: GameInfoEntity, bookState: Pair<Boolean, GameNewVersionBookInfo?>?, showDownloadBtn: Boolean): Int {
        val downloadInfo = game.versionDownloadInfo
        // Without version download info, or with it disabled, the button is hidden whatever the
        // booking state.
        if (downloadInfo == null || !downloadInfo.enableVersionDownload) return STATUS_NO

        val isBooked = bookState?.first ?: false
        val bookInfo = bookState?.second

        val downloadAble = game.isDownloadAbleWithValidDownloadUrl()
        val nowTimestamp = System.currentTimeMillis()
        // Both windows include their start and end timestamps.
        val inappDownloadPeriod = downloadInfo?.let { nowTimestamp >= it.downloadStartTime && nowTimestamp <= it.downloadEndTime } ?: false

        val inSubscribePeriod = downloadInfo?.let { nowTimestamp >= it.bookStartTime && nowTimestamp <= it.bookEndTime } ?: false
        // Logged out, bookInfo is always null, so the book button shows only inside the booking
        // window. Logged in with no bookInfo, it is always hidden. Logged in with bookInfo and not
        // booked, it shows even outside the window.
        val hideBookBtn = bookInfo == null && (!inSubscribePeriod || RepoHelper.isLogined())
        return when {
            showDownloadBtn && downloadAble && inappDownloadPeriod -> STATUS_SHOW_DOWNLOAD

            isBooked -> STATUS_BOOK_SUCCESS

            !hideBookBtn -> STATUS_BOOK

            else -> STATUS_NO
        }
    }

    /**
     * Makes blocking repository and cache calls, so checkGameStatus calls it on IO. If config
     * entry 178 does not match, it returns (false, false): treated as not installed, with no
     * download button.
     */
    fun getGameApkInstallStatus(game: GameInfoEntity): Pair<Boolean, Boolean> {
        val configEntity = Sdks.serviceConfigSdk.configManager().getConfigEntity(context, 178)
        val needAuth = configEntity?.value == Util.d("")
        if (!needAuth) return Pair(false, false)

        val packageName = game.packageName
        val isInstalled = InstallUtil.isAppInstalled(context, packageName)

        val miniPackageName = game.miniPackageName
        val isMiniInstalled = InstallUtil.isAppInstalled(context, miniPackageName)

        // Neither the full nor the mini package installed: not installed, and the download button
        // is allowed.
        if (!isInstalled && !isMiniInstalled) return Pair(false, true)

        // The stored uid for this square is read with a formatted key, then used with the appKey
        // to look up the role, and the role decides which game channel is fetched.
        val key = String.format(Util.d(""), game.squareId)
        val uid = RepoHelper.getUInfoRepo()?.getSettingSync(key)
        val appKey = Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(game.squareId)?.appKey
        val role = RepoHelper.getUInfoRepo()?.queryRoleSync(appKey, uid)
        val gameChannel = Sdks.serviceGameCenterSdk.gameChannelCache().getGameChannelFromServerSync(game.squareId, role)
        val gameUpdateHelper = Sdks.serviceGameCenterSdk.gameUpdateHelper()
        val updateButtonRangeTypes = game.versionDownloadInfo?.updateButtonRangeTypes

        // For both recognised channel types, the download button is suppressed when the range
        // types contain that channel's marker. Any other channel always allows it.
        if (gameUpdateHelper.isDsCps(gameChannel)) {
            if (updateButtonRangeTypes?.contains(Util.d("")) == true) {
                return Pair(true, false)
            } else {
                return Pair(true, true)
            }
        } else if (gameUpdateHelper.isOffice(gameChannel)) {
            if (updateButtonRangeTypes?.contains(Util.d("")) == true) {
                return Pair(true, false)
            } else {
                return Pair(true, true)
            }
        } else {
            return Pair(true, true)
        }
    }

    /**
     * Reporting zero minimum sizes stops the drawable from imposing a minimum on the view's
     * measured size, because View uses its background's minimum size when measuring, so the
     * bitmaps scale to the view's bounds.
     */
    inner class ScaleStateListDrawable : StateListDrawable() {
        override fun getMinimumWidth(): Int {
            return 0
        }

        override fun getMinimumHeight(): Int {
            return 0
        }
    }
}
