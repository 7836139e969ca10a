/*
 * Renders a feed card for a game's new version and decides which action button state to show.
 * onBindViewHolder fills the background, header, banner and up to two link rows from the bound
 * AppConfigEntity and stores it in mConfig. onFindViews subscribes to circle refresh events, login
 * state and game-center update times; each of them calls checkGameStatus. checkGameStatus reads
 * cached game info, booking info and install status on the IO dispatcher and maps them through
 * getLogicStatus to one of the STATUS_* codes. When the user is logged in and the config enables
 * it, a friend-status request then fills a bubble with a friend count and avatars, which exposure
 * and click logs also report.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.graphics.drawable.StateListDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.annotation.WorkerThread
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemSquareGameNewVersionBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.RefreshNewVersionStatusEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.NewVersionLogic
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.ui.widget.NinePatchChunk
import com.netease.gl.glbase.util.InstallUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.parseToColor
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicefeed.feed.log.bean.FriendStatusInfo
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.gl.servicegamecenter.bean.GameNewVersionBookInfo
import com.netease.gl.servicegamecenter.bean.UserStatusGameResultInfo
import com.netease.xcrash.Util

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Binds one game-version card; several async steps later read mConfig, so their output depends on
 * a bind having set it first.
 */
class ComponentNewVersionHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner
) : AbsComponentVH<NewVersionLogic, ItemSquareGameNewVersionBinding>(
    parent,
    R.layout.item_square_game_new_version,
    viewModel,
    pageId,
    squareId,
    lifecycleOwner
) {
    /**
     * Codes returned by getLogicStatus; checkGameStatus picks the button layout and the
     * friend-status request from them.
     */
    companion object {
        const val STATUS_NO = 0

        const val STATUS_BOOK = 1

        const val STATUS_BOOK_SUCCESS = 2

        const val STATUS_SHOW_DOWNLOAD = 3

    }

    /**
     * Time of the most recent checkGameStatus call; 0 means no check has run yet, so game-center
     * update events are only logged until one does.
     */
    private var lastRefreshTime = 0L

    /**
     * Config from the last bind that carried one; later read by the friend bubble, logging and the
     * status check.
     */
    var mConfig: AppConfigEntity? = null

    /**
     * Everything below runs only when the entity has a config; with a null config the views keep
     * whatever the previous bind set.
     */
    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        data?.config?.let { config ->
            mConfig = config
            binding.headerLayout.setTitle(config, Util.d(""))

            // A blank background URL falls back to the bundled drawable drawn centred; a remote
            // image is drawn with MATRIX scaling once it arrives.
            val moduleBackground = config.ext?.moduleBackground
            if (moduleBackground.isNullOrBlank()) {
                binding.ivBg.scaleType = ImageView.ScaleType.CENTER
                binding.ivBg.setImageResource(R.drawable.sh_square_new_version_bg)
            } else {
                GLImageLoader.build(context)
                    .asDrawable()
                    .options()
                    .load(moduleBackground)
                    .setPlaceHolder(R.drawable.sh_square_new_version_bg)
                    .into(object : SimpleTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            binding.ivBg.scaleType = ImageView.ScaleType.MATRIX
                            binding.ivBg.setImageDrawable(resource)
                        }
                    })
            }

            // Builds the action button background off the main thread: the icon URL is registered
            // for the enabled state and the background URL as the default, and the result is
            // applied only if loading yields a drawable.
            lifecycleOwner.lifecycleScope.launch {
                val imgUrlMap = config.icon?.let { mapOf(android.R.attr.state_enabled to it) } ?: emptyMap()
                loadAsStateListDrawable(imgUrlMap, config.background)?.let {
                    binding.tvGameAction.background = it
                }
            }
            GLImageLoader.build(context)
                .displayImage(config.background)
                .setPlaceHolder(R.drawable.bg_transparent)
                .into(binding.ivHead)
            // The banner is the first item whose name matches a fixed key; with no match the
            // banner view is hidden.
            val bannerConfig = config.itemList?.firstOrNull {
                TextUtils.equals(
                    it.name, Util.d("")
                )
            }
            if (bannerConfig == null) {
                binding.ivBanner.visibility = View.GONE
            } else {
                binding.ivBanner.visibility = View.VISIBLE
                GLImageLoader.build(context)
                    .displayImage(bannerConfig.icon)
                    .setPlaceHolder(R.drawable.bg_transparent)
                    .into(binding.ivBanner)
                binding.ivBanner.setOnClickListener {
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(context, bannerConfig.value)
                    logClick(bannerConfig)
                }
                logExposureSingleV2(bannerConfig)
            }
            // Link rows use the items matching a second key, capped at two. For example, three
            // matches fill both rows and drop the third, and one match hides row 2.
            val linkConfigs = config.itemList?.filter {
                TextUtils.equals(
                    it.name, Util.d("")
                )
            }?.take(2)
            val activityConfig1 = linkConfigs?.getOrNull(0)
            val activityConfig2 = linkConfigs?.getOrNull(1)
            // getOrNull(1) can be non-null only when index 0 is, so in the else branch row 1
            // always has an entry.
            if (activityConfig1 == null && activityConfig2 == null) {
                binding.llLink.visibility = View.GONE
            } else {
                binding.llLink.visibility = View.VISIBLE

                GLImageLoader.build(context)
                    .displayImage(activityConfig1?.icon)
                    .setPlaceHolder(R.drawable.bg_transparent)
                    .into(binding.ivLink1)
                binding.tvLinkTitle1.text = activityConfig1?.ext?.widgetTitle
                binding.tvLinkContent1.text = activityConfig1?.ext?.widgetContent
                GLImageLoader.build(context)
                    .displayImage(activityConfig1?.ext?.widgetAccessIcon)
                    .setPlaceHolder(R.drawable.bg_transparent)
                    .into(binding.ivArrowRight1)
                binding.rlLink1.setOnClickListener {
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(context, activityConfig1?.value)
                    logClick(activityConfig1)
                }
                logExposureSingleV2(activityConfig1)

                if (activityConfig2 == null) {
                    binding.rlLink2.visibility = View.GONE
                } else {
                    binding.rlLink2.visibility = View.VISIBLE

                    GLImageLoader.build(context)
                        .displayImage(activityConfig2.icon)
                        .setPlaceHolder(R.drawable.bg_transparent)
                        .into(binding.ivLink2)
                    binding.tvLinkTitle2.text = activityConfig2.ext?.widgetTitle
                    binding.tvLinkContent2.text = activityConfig2.ext?.widgetContent
                    GLImageLoader.build(context)
                        .displayImage(activityConfig2.ext?.widgetAccessIcon)
                        .setPlaceHolder(R.drawable.bg_transparent)
                        .into(binding.ivArrowRight2)
                    binding.rlLink2.setOnClickListener {
                        Sdks.serviceH5Sdk.webLaunchUtil()
                            .launch(context, activityConfig2.value)
                        logClick(activityConfig2)
                    }
                    logExposureSingleV2(activityConfig2)
                }
            }
        }
    }

    /**
     * The header's "more" action is shown only when a matching item exists and showAction is true;
     * checkGameStatus passes the install check's show-download flag. If the item has no content,
     * fixed text is used.
     */
    private fun bindMoreAction(config: AppConfigEntity?, showAction: Boolean) {
        val actionConfig = config?.itemList?.firstOrNull {
            TextUtils.equals(it.name, Util.d(""))
        }
        if (actionConfig != null && showAction) {
            logExposureSingleV2(actionConfig)

            binding.headerLayout.setActionTextAndFunction(true, actionConfig.content ?: Util.d(""), actionConfig.icon) {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, actionConfig.value)
                logClick(actionConfig)
            }
        } else {
            binding.headerLayout.setActionTextAndFunction(false)
        }
    }

    /**
     * Registers three observers. Each can trigger checkGameStatus, so a single screen change may
     * run several checks.
     */
    override fun onFindViews() {
        viewModel.circleEvent().observe(lifecycleOwner) {
            if (it is RefreshNewVersionStatusEvent) {
                //对应的squareId的更新检测信息更新的时候，刷新界面。
                val gameInfoEntity =
                    Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(squareId)
                // A refresh event applies only when its appKey equals the appKey of the game
                // cached for this holder's squareId.
                val matchAppKey = TextUtils.equals(it.appKey, gameInfoEntity?.appKey)
                if (matchAppKey) {
                    checkGameStatus(fragment, squareId)
                }
            }
        }

        viewModel.globalRepos.authRepo.getAuthState().observe(lifecycleOwner) {
            //登录状态刷新时候，刷新界面

            checkGameStatus(fragment, squareId)
        }
        // Copies the field into a local so the comparison uses a single read. For example, a last
        // check at 1000 and an update stamped 1200 trigger a new check; if lastRefreshTime is
        // still 0, the update is only logged.
        Sdks.serviceGameCenterSdk.gameCenterCache().gameCenterUpdateLd()
            .observe(lifecycleOwner) {
                //游戏中心游戏更新信息更新时，刷新界面
                val lastRefreshTime = lastRefreshTime
                if (lastRefreshTime != 0L && it >= lastRefreshTime) {
                    checkGameStatus(fragment, squareId)
                    LogUtil.d(
                        Util.d(""),
                        Util.d("")
                    )
                } else {
                    LogUtil.d(
                        Util.d(""),
                        Util.d("")
                    )
                }
            }
    }

    /**
     * Returns without doing anything when there is no fragment or squareId. Otherwise it stamps
     * lastRefreshTime and runs in the fragment's scope, so the work stops with that fragment;
     * errors are only printed.
     */
    private fun checkGameStatus(fragment: Fragment?, squareId: String?) {
        if (fragment == null || squareId.isNullOrEmpty()) {
            return
        }
        lastRefreshTime = System.currentTimeMillis()
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }
        fragment.lifecycleScope.launch(exceptionHandler) {
            val gameInfoEntity =
                withContext(Dispatchers.IO) { Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(squareId) }
            // With no cached game for the square, both the action button and the ordered label are
            // hidden and nothing else runs.
            if (gameInfoEntity == null) {
                binding.tvGameAction.visibility = View.GONE
                binding.tvOrdered.visibility = View.GONE
                return@launch
            }
            // Booking info is fetched only for a logged-in user; a logged-out user gets (false,
            // null), which getLogicStatus treats as not booked.
            val bookPair: Pair<Boolean, GameNewVersionBookInfo?>? = if (RepoHelper.isLogined()) {
                withContext(Dispatchers.IO) {
                    loadNewVersionBookInfo(squareId.orEmpty())
                }
            } else {
                Pair(false,null)
            }

            // The pair is (installed, show download button); its second value gates the download
            // status, the ordered label and the header action.
            val installStatusPair = withContext(Dispatchers.IO) {
                getGameApkInstallStatus(gameInfoEntity)
            }
            val bookInfo1 = bookPair?.second
            val showDownloadBtn = installStatusPair.second
            val logicStatus = getLogicStatus(gameInfoEntity, bookPair, showDownloadBtn)
            // The friend-status request runs only for a logged-in user whose config sets
            // showStateMachineGuide. Booking statuses ask for friends who booked, the download
            // status asks for friends who play, and STATUS_NO sends no request and leaves the
            // bubble as it was.
            if (RepoHelper.isLogined()) {
                mConfig?.ext?.let { ext ->
                    if (mConfig != null && ext.showStateMachineGuide) {
                        when (logicStatus) {
                            STATUS_BOOK, STATUS_BOOK_SUCCESS -> {
                                checkFriendStatusGameServerBook()
                            }
                            STATUS_SHOW_DOWNLOAD -> {
                                checkFriendStatusGameServerPlay()
                            }
                        }
                    }
                }
            }

            binding.tvGameAction.setPromoteInfo(getBlockPromoteInfoV2())

            // For STATUS_BOOK, the callback passed to showBookStatus switches the button to the
            // booked state and sets the ordered label from showDownloadBtn.
            when (logicStatus) {
                STATUS_BOOK -> {
                    binding.tvGameAction.showBookStatus(fragment, gameInfoEntity, bookInfo1) {
                        binding.tvGameAction.showBookSuccess(fragment, gameInfoEntity, installStatusPair)
                        binding.tvOrdered.isVisible = showDownloadBtn
                    }
                    binding.tvOrdered.visibility = View.GONE
                }
                STATUS_BOOK_SUCCESS -> {
                    binding.tvGameAction.showBookSuccess(fragment, gameInfoEntity, installStatusPair)
                    binding.tvOrdered.isVisible = showDownloadBtn
                }
                STATUS_SHOW_DOWNLOAD -> {
                    binding.tvGameAction.showDownload(fragment, gameInfoEntity, installStatusPair,true)
                    binding.tvOrdered.visibility = View.GONE
                }
                else -> {
                    binding.tvGameAction.visibility = View.GONE
                    binding.tvOrdered.visibility = View.GONE
                }
            }

            // Reads mBindData.config, not mConfig, so these two calls follow the currently bound
            // entity.
            bindMoreAction(mBindData.config, installStatusPair.second)
            binding.tvGameAction.setAppConfig(mBindData.config)
        }
    }

    /**
     * Returns STATUS_NO unless the game enables version download. Time windows compare now against
     * start and end times, and a missing end becomes 0, so that window is closed. Download wins
     * over booked, and booked wins over book. Example: logged out during the book window gives
     * (false, null), so showBook is true and the result is STATUS_BOOK. Example: logged in and
     * booked, but outside the download window, gives STATUS_BOOK_SUCCESS.
     */
    private fun getLogicStatus(gameInfoEntity: GameInfoEntity, bookInfo: Pair<Boolean, GameNewVersionBookInfo?>?, showDownloadBtn: Boolean): Int {
        if (gameInfoEntity.versionDownloadInfo?.enableVersionDownload == true) {
            val hasBooked = bookInfo?.first ?: false
            val bookInfo1 = bookInfo?.second
            val hasDownloadUrl = gameInfoEntity.isDownloadAbleWithValidDownloadUrl
            val now = System.currentTimeMillis()
            val inDownload = now >= (gameInfoEntity.versionDownloadInfo?.downloadStartTime
                    ?: 0) && now <= (gameInfoEntity.versionDownloadInfo?.downloadEndTime ?: 0)
            val showDownload = showDownloadBtn && hasDownloadUrl && inDownload
            val inBook = now >= (gameInfoEntity.versionDownloadInfo?.bookStartTime
                    ?: 0) && now <= (gameInfoEntity.versionDownloadInfo?.bookEndTime ?: 0)

            // Equivalent to: booking info exists, or the book window is open and the user is
            // logged out.
            val showBook = !(bookInfo1 == null && (!inBook || RepoHelper.isLogined()))

            return when {
                showDownload -> {
                    STATUS_SHOW_DOWNLOAD
                }
                hasBooked -> {
                    STATUS_BOOK_SUCCESS
                }
                showBook -> {
                    STATUS_BOOK
                }
                else -> {
                    STATUS_NO
                }
            }
        }
        return STATUS_NO
    }

    /**
     * Sort is the parent config index plus one, so index 0 is logged as "1". The bubble text is
     * included only while it is visible, otherwise an empty FriendStatusInfo is sent. Any
     * exception is printed and skipped.
     */
    override fun logExposure() {
        try {
            mConfig?.let { config ->
                PageUtils.findPageId(fragment)?.let {
                    val sort = viewModel.getParentConfigIndex(mBindData) + 1
                    val blockPromoteInfo: PromoteInfo = getBlockPromoteInfo(config)
                    blockPromoteInfo.sort = sort.toString()
                    CardLogger.exposure_promote_card_general(
                        blockPromoteInfo, it,
                        if (binding.tvStateMachineTip.isVisible) FriendStatusInfo(
                            binding.tvStateMachineTip.text.toString()
                        ) else FriendStatusInfo("")
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getLogicClass(): Class<NewVersionLogic> {
        return NewVersionLogic::class.java
    }

    /**
     * Nothing is logged for a null item. Unlike logExposure, a hidden bubble is sent as a null
     * FriendStatusInfo, not an empty one.
     */
    private fun logClick(singleConfig: AppConfigEntity?) {
        singleConfig?.let { getSinglePromoteInfoV2(it) }?.let {
            val friendStatusInfo = if (binding.tvStateMachineTip.isVisible) {
                FriendStatusInfo(binding.tvStateMachineTip.text.toString())
            } else {
                null
            }
            CardLogger.clk_promote_card_single(it, false, pageId, friendStatusInfo)
        }
    }

    /**
     * Reads the game cache on the calling thread, then queries friends who booked on IO and
     * handles the result on main. A positive count shows the book-style bubble and logs exposure
     * again so the new text is included. A zero count hides the bubble, and errors leave it
     * unchanged.
     */
    @SuppressLint("CheckResult")
    private fun checkFriendStatusGameServerBook() {
        val gameInfoEntity = Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(squareId)
        if (gameInfoEntity == null || gameInfoEntity.appKey == null) {
            return
        }
        RepoHelper.getGameCenterRepo()
            ?.getUserStatusGameServerBook(
                gameInfoEntity.appKey
            )
            ?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe(
                {
                    if (it != null && it.userCount > 0) {
                        showStateMachineGuide(it, false)
                        logExposure()
                    } else {
                        hideStateMachineGuide()
                    }
                },
                {

                }
            )
    }

    /**
     * Same flow as the book check, but it queries friends who play and shows the play-style bubble
     * with its action icon.
     */
    @SuppressLint("CheckResult")
    private fun checkFriendStatusGameServerPlay() {
        val gameInfoEntity = Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(squareId)
        if (gameInfoEntity == null || gameInfoEntity.appKey == null) {
            return
        }
        RepoHelper.getGameCenterRepo()
            ?.getUserStatusGameServerPlay(
                gameInfoEntity.appKey
            )
            ?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe(
                {
                    if (it != null && it.userCount > 0) {
                        showStateMachineGuide(it, true)
                        logExposure()
                    } else {
                        hideStateMachineGuide()
                    }
                },
                {

                }
            )
    }

    private fun hideStateMachineGuide() {

        binding.groupStateMachine.visibility = View.GONE

    }

    /**
     * The two variants rewire constraints. Play detaches the avatar row's end, adds an 8dp start
     * margin, frees the tip's end and shows the action icon. Book chains the avatar row before the
     * tip and ends the tip at the bubble. The layout params are assigned back so the changes take
     * effect.
     */
    private fun showStateMachineGuide(
        userStatusGameResultInfo: UserStatusGameResultInfo,
        isPlayNewServer: Boolean
    ) {

        binding.groupStateMachine.visibility = View.VISIBLE


        val l = binding.layoutStateMachineHead.layoutParams
        val tvTipLP = binding.tvStateMachineTip.layoutParams
        if (isPlayNewServer) {
            ((l as? ConstraintLayout.LayoutParams)?.endToStart = ConstraintSet.UNSET)
            (l as? ConstraintLayout.LayoutParams)?.marginStart = DisplayUtil.dip2px(context, 8f)
            binding.layoutStateMachineHead.layoutParams = l

            ((tvTipLP as? ConstraintLayout.LayoutParams)?.endToEnd = ConstraintSet.UNSET)
            binding.tvStateMachineTip.layoutParams = tvTipLP

            binding.ivStateMachineAction.visibility = View.VISIBLE

        } else {
            ((l as? ConstraintLayout.LayoutParams)?.endToStart = binding.tvStateMachineTip.id)
            (l as? ConstraintLayout.LayoutParams)?.marginStart = 0
            binding.layoutStateMachineHead.layoutParams = l

            ((tvTipLP as? ConstraintLayout.LayoutParams)?.endToEnd = binding.vStateMachineBubble.id)
            binding.tvStateMachineTip.layoutParams = tvTipLP

            binding.ivStateMachineAction.visibility = View.GONE
        }

        // Turns the loaded bubble image into a nine-patch that stretches only its middle column of
        // pixels. For a 200px-wide image, x 100 to 101 stretches across the full height. The
        // bitmap is kept as the background after a clear because onLoadCleared does nothing.
        GLImageLoader.build(context)
            .asBitmap()
            .options()
            .setPlaceHolder(R.drawable.bg_component_new_version_state_guide)
            .load(mConfig?.ext?.stateGuideBackground)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    val position = resource.width / 2

                    // 以图片中间一列像素作为横向拉伸区域
                    val ninePatchChunk = NinePatchChunk(
                        Rect(),
                        intArrayOf(position, position + 1),
                        intArrayOf(0, resource.height),
                        9
                    ).toByte()

                    binding.vStateMachineBubble.background =
                        NinePatchDrawable(
                            context.resources,
                            NinePatch(resource, ninePatchChunk, mConfig?.ext?.stateGuideBackground)
                        )
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                }
            })


        // The action button image is loaded only for the play variant, because the book variant
        // hides that view.
        if (isPlayNewServer) {
            GLImageLoader.build(context)
                .displayImage(mConfig?.ext?.stateGuideButton)
                .setPlaceHolder(R.drawable.btn_component_new_version_state_guide)
                .into(binding.ivStateMachineAction)
        }

        // Builds the tip as the count text, then fixed text, then a prefix chosen by the variant.
        // A count above 10 is replaced by fixed text, and only the count part gets the highlight
        // colour. For example, a count of 7 highlights characters 0 to 1.
        val prefixText = if (isPlayNewServer) Util.d("") else Util.d("")
        val userCountText =
            if (userStatusGameResultInfo.userCount > 10) Util.d("") else userStatusGameResultInfo.userCount.toString()
        binding.tvStateMachineTip.setTextColor(mConfig?.ext?.stateGuideTextColor.parseToColor(Util.d("")))
        val command = userCountText + Util.d("") + prefixText
        val spannable = SpannableString(command)
        spannable.setSpan(
            ForegroundColorSpan(
                mConfig?.ext?.stateGuideHighlightTextColor.parseToColor(
                    Util.d("")
                )
            ), 0, userCountText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvStateMachineTip.text = spannable

        // Shows one avatar per listed user, up to three. An empty list matches no branch, so the
        // avatar visibility from an earlier call stays.
        when (userStatusGameResultInfo.topUserList.size) {
            1 -> {
                binding.ivStateMachineHead1.visibility = View.VISIBLE
                GLImageLoader.build(context).displayAvatar(userStatusGameResultInfo.topUserList[0].icon)
                    .into(binding.ivStateMachineHead1)
                binding.ivStateMachineHead2.visibility = View.GONE
                binding.ivStateMachineHead3.visibility = View.GONE
            }
            2 -> {
                binding.ivStateMachineHead1.visibility = View.VISIBLE
                binding.ivStateMachineHead2.visibility = View.VISIBLE
                GLImageLoader.build(context).displayAvatar(userStatusGameResultInfo.topUserList[0].icon)
                    .into(binding.ivStateMachineHead1)
                GLImageLoader.build(context).displayAvatar(userStatusGameResultInfo.topUserList[1].icon)
                    .into(binding.ivStateMachineHead2)
                binding.ivStateMachineHead3.visibility = View.GONE
            }
            in 3..Int.MAX_VALUE -> {
                binding.ivStateMachineHead1.visibility = View.VISIBLE
                binding.ivStateMachineHead2.visibility = View.VISIBLE
                binding.ivStateMachineHead3.visibility = View.VISIBLE
                GLImageLoader.build(context).displayAvatar(userStatusGameResultInfo.topUserList[0].icon)
                    .into(binding.ivStateMachineHead1)
                GLImageLoader.build(context).displayAvatar(userStatusGameResultInfo.topUserList[1].icon)
                    .into(binding.ivStateMachineHead2)
                GLImageLoader.build(context).displayAvatar(userStatusGameResultInfo.topUserList[2].icon)
                    .into(binding.ivStateMachineHead3)
            }
        }
        // The bubble opens the guide URL only in the play variant and only when the URL is
        // non-empty.
        if (isPlayNewServer && mConfig?.ext?.stateMachineGuideUrl.isNullOrEmpty().not()) {
            binding.vStateMachineBubble.setOnClickListener {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(
                    context,
                    mConfig?.ext?.stateMachineGuideUrl
                )
            }
        }

    }

    /**
     * Reports a minimum size of zero, so as a view background it does not force the view to grow
     * to the bitmap's pixel size.
     */
    inner class ScaleStateListDrawable : StateListDrawable() {
        override fun getMinimumHeight(): Int {
            return 0
        }

        override fun getMinimumWidth(): Int {
            return 0
        }
    }

    /**
     * Blocks on IO while each URL is loaded. State entries are added before the empty-state
     * default because a StateListDrawable uses the first matching entry, and an empty set matches
     * every state. Failed loads are skipped, so the result can hold no states at all.
     */
    private suspend fun loadAsStateListDrawable(
        imgUrlMap: Map<Int, String>,
        defaultImgUrl: String?
    ): StateListDrawable? {
        return withContext(Dispatchers.IO) {
            val stateListDrawable = ScaleStateListDrawable()
            imgUrlMap.forEach { (state, url) ->
                url.loadAsBitmap()?.let {
                    stateListDrawable.addState(intArrayOf(state), BitmapDrawable(context.resources, it))
                }
            }
            defaultImgUrl.loadAsBitmap()?.let {
                stateListDrawable.addState(intArrayOf(), BitmapDrawable(context.resources, it))
            }
            stateListDrawable
        }
    }

    /**
     * Uses Glide's blocking submit().get(), so it must run off the main thread. A null URL or any
     * load failure gives null.
     */
    @WorkerThread
    private fun String?.loadAsBitmap(): Bitmap? {
        if (this == null) {
            return null
        }
        return runCatching {
            Glide.with(context).asBitmap().load(this).submit().get()
        }.getOrNull()
    }

    // first：是否已安装游戏，second：是否展示下载按钮
    private fun getGameApkInstallStatus(gameInfoEntity: GameInfoEntity): Pair<Boolean, Boolean> {

        // The download button is considered only when config entry 178 equals a fixed value;
        // otherwise the result is (false, false).
        val configMatched  = Sdks.serviceConfigSdk.configManager()
            .getConfigEntity(
                context,
                178
            )?.value == Util.d("")

        if (!configMatched) return Pair(false, false)

        // The game counts as installed if either its full or its mini package is present.
        val appInstalled = InstallUtil.isAppInstalled(context, gameInfoEntity.packageName)
        val miniAppInstalled = InstallUtil.isAppInstalled(context, gameInfoEntity.miniPackageName)
        val gameInstallStatus = if(appInstalled || miniAppInstalled){
            // Looks up the stored openId for this square, then the user's roles, to resolve the
            // channel the game was installed from.
            val settingKey = String.format(Util.d(""), gameInfoEntity.squareId)
                val openId
                = RepoHelper.getUInfoRepo()?.getSettingSync(settingKey)
                val appInfoBySquareId = Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(gameInfoEntity.squareId)
                val roleEntities
                = RepoHelper.getUInfoRepo()?.queryRoleSync(
                    appInfoBySquareId?.appKey,
                    openId
                )
                val defaultOpenId1 = Sdks.serviceGameCenterSdk.gameChannelCache().getGameChannelFromServerSync(
                    gameInfoEntity.squareId, roleEntities
                )
                val gameUpdateHelper = Sdks.serviceGameCenterSdk.gameUpdateHelper()
                val downloadButtons = gameInfoEntity.versionDownloadInfo?.updateButtonRangeTypes
                // For the two recognised channel kinds, the download button is hidden when the
                // range types contain that kind's marker. Any other channel shows it.
                if (gameUpdateHelper.isDsCps(defaultOpenId1)) {
                    val containsRangeType = downloadButtons?.contains(Util.d("")) ?: false
                    Pair(true, !containsRangeType)
                } else if (gameUpdateHelper.isOffice(defaultOpenId1)) {
                    val containsRangeType = downloadButtons?.contains(Util.d("")) ?: false
                    Pair(true, !containsRangeType)
                } else {
                    Pair(true, true)
                }
        }else{
            // A game that is not installed always gets the download button.
            Pair(false, true)
        }
        return gameInstallStatus
    }

}
