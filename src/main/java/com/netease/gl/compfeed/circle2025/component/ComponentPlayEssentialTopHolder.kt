/*
 * Binds the top block of a circle "play essential" component: an optional banner image, a role row
 * with sign-in, VIP badge and start-game or download button, and a rotating notice marquee.
 * onBindViewHolder sets up the banner and notice directly, and through buildRoleView it subscribes
 * to the game-detail view model's sign, role and VIP LiveData, whose observers redraw the role row
 * as data arrives. The roleInfoReady and vipInfoReady flags gate mergeShowVipAndRole, so the
 * choice between the VIP badge and level/server is made only after both streams have reported.
 * Exposure logs fire from logExposure and from observers while the fragment is visible, and the
 * marquee starts and stops with fragment visibility, recycling and destroy.
 */
package com.netease.gl.compfeed.circle2025.component

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.JsonObject
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.circle.interfaces.ICircleTabOwner
import com.netease.gl.compfeed.circle.log.CircleSignInLogHelper
import com.netease.gl.compfeed.circle.log.GameCircleLogHelper
import com.netease.gl.compfeed.circle.medal.view.CircleMedalActivity
import com.netease.gl.compfeed.circle2025.entity.RedBookModeConfigExt
import com.netease.gl.compfeed.circle2025.logic.PlayEssentialTopLogic
import com.netease.gl.compfeed.circle2025.viewmodel.CircleRedBookPlayEssentialViewModel
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.HolderComponentPlayEssentialTopHolderBinding
import com.netease.gl.compfeed.feed.list.sub.circle.helper.StartGameBtnHelper
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.AbsComponentVH
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameDetailViewModel
import com.netease.gl.compfeed.feed.list.sub.gamedetail.SquareRoleSelectDialog
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.compfeed.immerseVideo.model.UpdateSelectCircleRoleEvent
import com.netease.gl.compfeed.log.CircleConfigEntranceLogHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.glbase.util.Utils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.libmediabase.nos.NosURLStrategy
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.gamecenter.GameActionViewForCircleHeader
import com.netease.gl.service.base.gamecenter.GameActionViewStyle
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.widget.MarqueeView
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicefeed.feed.bean.square.SquareSignInfo
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util
import imageformat.ImageFormatSelector

/**
 * The holder passes its layout and construction arguments to AbsComponentVH, and reads bound data
 * through the base class's mBindData.
 */
class ComponentPlayEssentialTopHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner
) : AbsComponentVH<PlayEssentialTopLogic, HolderComponentPlayEssentialTopHolderBinding>(
    parent,
    R.layout.holder_component_play_essential_top_holder,
    viewModel,
    pageId,
    squareId,
    lifecycleOwner
) {

    /**
     * Resolved once, on first access: it first asks the ICircleTabOwner found for the fragment,
     * then falls back to the GLFragment's own GameDetailViewModel. When neither exists it stays
     * null, and the observers in buildRoleView are never registered.
     */
    private val gameDetailViewModel: GameDetailViewModel? by lazy {
        val circleTabOwner = ICircleTabOwner.findOrNull(fragment)
        circleTabOwner?.gameDetailViewModel()
            ?: (fragment as? GLFragment)?.getViewModel(GameDetailViewModel::class.java)
    }
    /**
     * The notice component last passed to buildMarqueeView; expNotice reads its config to log the
     * item that is currently showing.
     */
    private var noticeWidgetEntity: CircleComponentEntity? = null
    /**
     * Replaced on every initHeadGameView call and used for the start-button click and its exposure
     * log; null until the config LiveData first emits.
     */
    private var startGameBtnHelper: StartGameBtnHelper? = null
    /**
     * Set only when initGameActionViewUI runs; exposureStartGameLog calls exposure on it only if
     * it exists.
     */
    private var gameActionViewUI: GameActionViewForCircleHeader? = null
    /**
     * True only while logged in with a non-null role, as set in updateRoleInfo. A logged-in user
     * without a role therefore never reaches the merge step below.
     */
    private var roleInfoReady = false
    /**
     * Set the first time the VIP LiveData emits, whether or not its value is null, and never reset
     * in this holder.
     */
    private var vipInfoReady = false

    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        // Super runs first so that mBindData holds the new entity before config is read.
        super.onBindViewHolder(data, payloads)
        // When config or its icon is null or blank, the check below hides the banner.
        val topEntity = mBindData.config

        // 置顶信息
        if (topEntity?.icon.isNullOrBlank()) {
            binding.ivTop.visibility = View.GONE
        } else {
            // The icon URL's suffix picks the load path. A matching URL loads as an animated image
            // straight into the view. Any other URL loads as a bitmap, so the view height can be
            // sized from the image first.
            val isGif = topEntity?.icon?.endsWith(Util.d("")) == true
            if (isGif) {
                binding.ivTop.isVisible = true
                GLImageLoader.build(binding.ivTop)
                    .options()
                    .setFormat(ImageFormatSelector.DEFAULT.preferredFormat())
                    .setAsGif()
                    .setPlaceHolder(com.netease.gl.compfeed.R.drawable.placeholder_pic_rectangle)
                    .load(topEntity?.icon)
                    .into(binding.ivTop)
            } else {
                // In this branch the view is not made visible until a usable bitmap arrives, and a
                // failed load hides it.
                GLImageLoader.build(binding.ivTop).asBitmap()
                    .options()
                    .setDefaultPlaceHolder()
                    .setUseAnim(true)
                    .setNosSizeType(NosURLStrategy.SizeType.Nop)
                    .load(topEntity?.icon)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            binding.ivTop.isVisible = false
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            // Rejects zero-sized bitmaps before the aspect-ratio division.
                            if (resource.width > 0 && resource.height > 0) {
                                val width = DisplayUtil.getWindowWidth(context) - DisplayUtil.dip2px(context, 16F)
                                // The height keeps the image's aspect ratio at the window width
                                // less 16dp. For example, a 1080px window at 3x density gives 1080
                                // − 48 = 1032; a 750×300 bitmap then gets 1032 × 300 / 750 = 412
                                // after integer division.
                                binding.ivTop.layoutParams.height = width * resource.height / resource.width
                                binding.ivTop.setImageBitmap(resource)
                                binding.ivTop.isVisible = true
                            }else {
                                binding.ivTop.isVisible = false
                            }
                        }
                    })
            }
            // Banner exposure is logged on every bind with a non-blank icon, whether or not the
            // image later loads.
            mBindData?.config?.let { logExposeSingle(it.id, it.name, it.type, it.icon, it.ext?.redbookPlayEssentTopUrl) }
            binding.ivTop.setOnClickListener {
                // Config is read again at click time, so a rebound holder acts on the newest
                // entity.
                val clickTopEntity = mBindData?.config
                val url = clickTopEntity?.ext?.redbookPlayEssentTopUrl
                if (url != null) {
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
                }
                // The click is logged even when no URL is configured and nothing opens.
                logClickSingle(clickTopEntity?.id, clickTopEntity?.name, clickTopEntity?.type, clickTopEntity?.icon, url)
            }
        }

        binding.clRole.setOnClickListener {
            // Opens the medal page only for a non-blank squareId.
            squareId?.takeIf { it.isNotBlank() }?.run { CircleMedalActivity.start(context, this, true) }
        }

        // Registers the role, VIP and sign observers again on every bind.
        buildRoleView()
        // 公告信息（viewType 2009 为公告组件）
        val visibleNoticeComp =
            (viewModel as? CircleRedBookPlayEssentialViewModel)?.topComponentLd()?.value?.filter { it.viewType == 2009 }?.maxByOrNull { it.weight }
        // Only the notice component with the largest weight is used. The row is hidden when the
        // list is missing, holds no such component, or that component's itemList is empty.
        if (checkNoticeValid(visibleNoticeComp)) {
            buildMarqueeView(visibleNoticeComp)
            binding.layoutNotice.visibility = View.VISIBLE
        } else {
            binding.layoutNotice.visibility = View.GONE
        }
    }

    /**
     * Valid means the entity, its config and a non-empty itemList are all present.
     */
    private fun checkNoticeValid(noticeEntity:CircleComponentEntity?) = !noticeEntity?.config?.itemList.isNullOrEmpty()

    private fun expNotice() {
        // Logs nothing until the marquee has been initialised; onShowNoticeItem adds its own
        // visibility and range checks.
        if (binding.marqueeView.isInited) {
            val pos = binding.marqueeView.position
            onShowNoticeItem(pos, noticeWidgetEntity?.config)
        }
    }

    private fun buildMarqueeView(dataEntity: CircleComponentEntity?) {
        // Stored even when null, so expNotice always refers to the last entity bound.
        noticeWidgetEntity = dataEntity
        // Mapping keeps list order, so a marquee position is also an index into itemList; the
        // click and show handlers look items up by that position.
        val dataList = dataEntity?.config?.itemList?.map { it.content }
        if (dataEntity != null) {
            if (!dataList.isNullOrEmpty()) {
                binding.marqueeView.startWithList(dataList)
                binding.marqueeView.setOnItemClickListener { pos, _ ->
                    onClickNoticeItem(pos, dataEntity.config)
                }
                binding.marqueeView.setOnItemSelectedListener { pos ->
                    onShowNoticeItem(pos, dataEntity.config)
                }
                // The arrow opens whichever item the marquee is showing at the moment of the
                // click.
                binding.ivArrow.setOnClickListener {
                    onClickNoticeItem(binding.marqueeView.position, dataEntity.config)
                }

                // 刚创建时：如果可见，立刻曝光一次
                if ((fragment as? GLFragment)?.isFragmentVisible == true) {
                    expAnnouncement()
                }
            }
        }
    }

    private fun buildRoleView() {
        // ✅ 点击 VIP 等级
        binding.tvVipLevel.setOnClickListener {
            handleClkVipUrl()
        }
        // Only the SquareSignInfo half of the pair is used here.
        gameDetailViewModel?.getSquareSignAndFollowStateLd()?.observe(lifecycleOwner) {
            updateSignState(it.first)
        }

        gameDetailViewModel?.getRoleLd()?.observe(lifecycleOwner) {
            // The role may arrive after VIP info, so each role emission redraws the row and then
            // retries the merge.
            updateRoleInfo(it)
            mergeShowVipAndRole()
            // ✅ 如果 RoleEntity 更新时已经可见，立即曝光一次
            if ((fragment as? GLFragment)?.isFragmentVisible == true) {
                expRoleModuleLog()
            }
        }

        gameDetailViewModel?.getVipInfoWrapperLd()?.observe(lifecycleOwner) {
            // Marks VIP ready and retries the merge, which is needed when VIP info arrives after
            // the role.
            vipInfoReady = true
            mergeShowVipAndRole()
        }
    }

    private fun mergeShowVipAndRole() {
        // 1. VIP + 角色都 Ready
        // 2. 优先展示 VIP，同时隐藏 Role 模块
        // 3. VIP 没有则展示 role（等级、区服）
        if (!RepoHelper.isLogined()) return
        if (vipInfoReady && roleInfoReady) {
            // VIP and role are read from the component viewModel's LiveData, not from
            // gameDetailViewModel.
            val vipInfo = viewModel.vipInfoWrapperLd?.value
            updateNetEaseVip(vipInfo?.getCurrentLv())
            // updateNetEaseVip decides the badge's visibility. When the badge is shown, the server
            // text is cleared and made INVISIBLE so it keeps its space, while the divider and
            // level are removed.
            if (binding.tvVipLevel.visibility == View.VISIBLE) {
                binding.tvServer.text = ""
                binding.tvServer.visibility = View.INVISIBLE
                binding.vDivider.visibility = View.GONE
                binding.tvRoleLevel.visibility = View.GONE
            } else {
                // With no badge, level and server come from the current role.
                updateRoleLevelAndServer(viewModel.roleLd?.value)
            }

        }
    }

    private fun handleClkVipUrl() {
        // A non-empty svipJumpUrl from the config ext wins; otherwise the privilege collection
        // page opens.
        val vipLink = gameDetailViewModel?.config?.ext?.svipJumpUrl
        if (vipLink.isNullOrEmpty()) {
            openPrivilegeCollectionH5()
        } else {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, vipLink)
        }
    }

    private fun openPrivilegeCollectionH5() {
        // The URL comes from a format template plus one argument picked by build type, which is
        // empty for non-test builds.
        val url = String.format(
            Util.d(""),
            if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) Util.d("") else ""
        )
        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
    }

    private fun initGameActionViewUI() {
        // Each call builds a new header view and replaces gameActionViewUI, so exposure goes to
        // the latest instance.
        val gameActionView = GameActionViewForCircleHeader(context)
        gameActionViewUI = gameActionView
        gameActionView.apply {
            // 1. 样式配置
            val config = GameActionViewStyle.Builder()
                .width(DisplayUtil.dip2px(context, 84F))
                .height(DisplayUtil.dip2px(context, 32F))
                .bookTextSize(12)
                .bookTextBold(false)
                .unBookTextColor(ContextCompat.getColor(context, R.color.white))
                .bookedTextColor(ContextCompat.getColor(context, R.color.white))
                .bookBgRes(R.drawable.bg_game_btn_circle_header_v3)
                .downloadBgRes(R.drawable.bg_game_btn_circle_header_v3)
                .downloadTextSize(12)
                .downloadTextBold(false)
                .downloadTextColor(ContextCompat.getColor(context, R.color.white))
                .progressRes(R.drawable.bg_game_progress_bar_circle_header_red_book)
                .mergeProgressRes(R.drawable.progress_game_white_load)
                .showPauseIcon(false)
                .showStartIcon(false)
                .progressTextColor(ContextCompat.getColor(context, R.color.white))
                .progressTextSize(12)
                .progressPauseTextColor(ContextCompat.getColor(context, R.color.white))
                .mergeProgressSize(DisplayUtil.dip2px(context, 12F))
                .mergeProgressTextSize(DisplayUtil.dip2px(context, 12F))
                .build()
            // The custom style must be set before init binds the view into headerGameAction.
            gameActionView.setCustomStyle(config)

            // 2. 设置基本参数
            gameActionView.mFragment = fragment
            gameActionView.mFrom = Util.d("")
            gameActionView.setLogParams(PageUtils.findPageId(fragment))

            // 3. 绑定 Header
            binding.headerGameAction.init(fragment, gameDetailViewModel?.gameInfo, gameActionView)
        }
    }

    private fun updateRoleInfo(roleEntity: RoleEntity?) {
        // 1. 没有登录
        // 2. 登陆状态，没角色：显示游戏 icon 和游戏名
        // 3. 有角色，显示头像和昵称
        if (RepoHelper.isLogined()) {
            if (roleEntity == null) {
                roleInfoReady = false
                showWithoutRole()
            } else {
                roleInfoReady = true
                showWithRole(roleEntity)
            }
        } else {
            roleInfoReady = false
            showNotLogin()
            binding.tvSign.isVisible = false
        }
    }

    private fun showSelectRoleDialog() {
        // 已登录
        if (RepoHelper.isLogined()) {
            // Does nothing without a context, an app key, or a loaded role list.
            context?:return
            val appKey = gameDetailViewModel?.appInfo?.appKey?:return
            gameDetailViewModel?.roleListLd?.value?:return
            SquareRoleSelectDialog.show(fragment, appKey) { role ->
                gameDetailViewModel?.updateSelectedRole(role)
                // After a pick, the view model is updated and an UpdateSelectCircleRoleEvent for
                // this square is posted on the event bus.
                squareId?.let { EventbusUtil.post(UpdateSelectCircleRoleEvent(it, role)) }
            }
            // Both logs are sent as the dialog opens, before any role is chosen.
            clkSelectRoleLog()
            clkRoleModuleLog(Util.d(""))
        } else {  // 未登录
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
        }
    }

    private fun showNotLogin() {
        // Avatar, name and start button all launch login in this state.
        binding.ivRoleAvatar.setImageResource(R.drawable.ic_game_avatar_default_red_book)
        binding.tvRoleName.text = Util.d("")
        binding.tvVipLevel.isVisible = false
        binding.ivSwitchRole.isVisible = false
        binding.tvServer.isVisible = false
        binding.vDivider.isVisible = false
        binding.tvRoleLevel.isVisible = false
        binding.tvRoleName.setOnClickListener {
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
        }
        binding.ivRoleAvatar.setOnClickListener {
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
        }
        binding.tvStartGame.isVisible = true
        binding.headerGameAction.isVisible = false
        // Detaching the config observer stops initHeadGameView from overwriting the login start
        // button set below.
        gameDetailViewModel?.getMRedBookModeConfigExtLd()?.removeObserver(mRedBookModeConfigExtObserver)
        binding.tvStartGame.text = Util.d("")
        binding.tvStartGame.setOnClickListener {
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
        }
    }

    private fun showWithoutRole() {
        // Square data comes from the feed cache and may be null, in which case the icon and name
        // are null.
        val square = Sdks.serviceFeedSdk.squareCache().getSquare(squareId)
        binding.ivSwitchRole.isVisible = false
        binding.tvServer.isVisible = false
        binding.vDivider.isVisible = false
        binding.tvRoleLevel.isVisible = false
        binding.tvVipLevel.isVisible = false
        if (!supportBindRole()) {  // 此游戏不支持绑定角色
            GLImageLoader.build(fragment)
                .displayCircleImage(square?.icon)
                .into(binding.ivRoleAvatar)
            binding.tvRoleName.text = square?.name
            binding.tvRoleName.setOnClickListener(null)
            binding.ivRoleAvatar.setOnClickListener(null)
            // When binding is unsupported the start button follows the red-book config through the
            // observer.
            gameDetailViewModel?.getMRedBookModeConfigExtLd()?.observe(
                lifecycleOwner,
                mRedBookModeConfigExtObserver
            )
        } else {  // 此游戏支持绑定角色
            // Avatar, name and start button all lead to role binding.
            binding.ivRoleAvatar.setImageResource(R.drawable.ic_game_avatar_default_red_book_black)
            binding.tvRoleName.text = Util.d("")
            binding.tvRoleName.setOnClickListener {
                performBindRole()
            }
            binding.ivRoleAvatar.setOnClickListener {
                performBindRole()
            }
            binding.tvSign.minWidth = DisplayUtil.dip2px(context, 56F)
            binding.tvStartGame.isVisible = true
            binding.headerGameAction.isVisible = false
            // Detached so that config updates cannot replace the bind-role start button.
            gameDetailViewModel?.getMRedBookModeConfigExtLd()?.removeObserver(
                mRedBookModeConfigExtObserver
            )
            binding.tvStartGame.text = Util.d("")
            binding.tvStartGame.setOnClickListener {
                performBindRole()
            }
        }
    }

    /**
     * 绑定角色
     */
    private fun performBindRole() {
        // Logged before the app-key check, so the click is recorded even when binding cannot
        // proceed.
        clkRoleModuleLog(Util.d(""))
        val appKey = gameDetailViewModel?.appInfo?.appKey ?: return

        // The name logged is whatever the name view currently shows.
        val name = binding.tvRoleName.text?.toString()
        val pageId = PageUtils.findPageId(fragment)
        // 绑定角色需要登陆
        if (!RepoHelper.isLogined()) {
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
            GameCircleLogHelper.clkBindMyRole(
                pageId,
                name,
                Util.d(""),
                null
            )
        } else {
            // Returns before the bind log when the fragment is null; 1 is the request code passed
            // to the select-game screen.
            Sdks.serviceAccountSdk.ui().startSelectGameActivityWithAppKey(
                fragment ?: return,
                appKey,
                Util.d(""),
                1
            )
            GameCircleLogHelper.clkBindMyRole(
                pageId,
                name,
                Util.d(""),
                null
            )
        }
    }

    private fun showWithRole(roleEntity: RoleEntity) {
        // The default avatar shows while the role icon loads.
        GLImageLoader.build(fragment)
            .displayCircleImage(roleEntity.icon)
            .setPlaceHolder(R.drawable.ic_game_avatar_default_red_book)
            .into(binding.ivRoleAvatar)
        binding.tvRoleName.text = roleEntity.nick

        binding.ivSwitchRole.isVisible = true
        // Level, server and divider follow the rules in updateRoleLevelAndServer.
        updateRoleLevelAndServer(roleEntity)

        // Name, switch icon and avatar all open the role selector.
        binding.tvRoleName.setOnClickListener {
            showSelectRoleDialog()
        }
        binding.ivSwitchRole.setOnClickListener {
            showSelectRoleDialog()
        }
        binding.ivRoleAvatar.setOnClickListener {
            showSelectRoleDialog()
        }
        binding.tvSign.minWidth = DisplayUtil.dip2px(context, 56F)
        // Attaching lets the config decide the start-game button for a user with a role.
        gameDetailViewModel?.getMRedBookModeConfigExtLd()?.observe(
            lifecycleOwner,
            mRedBookModeConfigExtObserver
        )
        // Exposure is sent here only when visible; logExposure covers later visibility.
        if ((fragment as? GLFragment)?.isFragmentVisible == true) {
            exposureStartGameLog()
        }
    }

    private fun supportBindRole(): Boolean {
        val square = Sdks.serviceFeedSdk.squareCache().getSquare(squareId)
        // Both conditions must hold: the app info must allow binding, and the cached square must
        // not set forbidBindRole. A missing square or ext counts as not forbidden.
        return Sdks.serviceConfigSdk.appInfoManager().supportBindRole(gameDetailViewModel?.appInfo) &&
                square?.ext?.forbidBindRole != true
    }

    private fun updateRoleLevelAndServer(entity: RoleEntity?) {

        binding.tvRoleLevel.text = entity?.levelString
        // Level is hidden when empty, while an empty server is made INVISIBLE and keeps its space.
        binding.tvRoleLevel.isVisible = !entity?.levelString.isNullOrEmpty()
        binding.tvServer.text = entity?.serverName
        binding.tvServer.visibility = if (entity?.serverName.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        // For example, a level with an empty server name hides the divider.
        binding.vDivider.isVisible =
            binding.tvRoleLevel.isVisible && binding.tvServer.isVisible // 两边都有内容
    }

    /**
     * A single instance, so the removeObserver calls detach exactly the observer that observe
     * attached.
     */
    private val mRedBookModeConfigExtObserver = Observer<RedBookModeConfigExt?> {
        initHeadGameView(it)
    }

    private fun initHeadGameView(configExt: RedBookModeConfigExt?) {
        // The helper is built from the config's start type and link; a null config passes nulls.
        val helper = StartGameBtnHelper(context,fragment,squareId,configExt?.redBookGameStartType,configExt?.redBookGameStartLink)
        startGameBtnHelper = helper
        val showBtn = helper.showStartGameBtn()
        val startBtnText = configExt?.redBookGameStartText
        // Both buttons are hidden when the helper rejects the button or no text is configured.
        if (!showBtn || startBtnText.isNullOrBlank()) {
            binding.tvStartGame.isVisible = false
            binding.headerGameAction.isVisible = false
            return
        }
        binding.tvStartGame.text = configExt?.redBookGameStartText
        binding.tvStartGame.setOnClickListener {
            startGameBtnHelper?.onClick()
        }
        // The header download view is skipped for link-type starts or when the game's
        // androidBtnType equals a fixed value; in those cases the text button alone shows, with an
        // 84dp sign minimum width.
        val showHeaderBtnForDownload = (!helper.isJumpLink() && gameDetailViewModel?.gameInfo?.androidBtnType != Util.d(""))
        if (!showHeaderBtnForDownload) {
            binding.tvSign.minWidth = DisplayUtil.dip2px(context, 84F)
            binding.headerGameAction.isVisible = false
            binding.tvStartGame.isVisible = true
            return
        }
        // The header view replaces the text button, which goes INVISIBLE so it keeps its layout
        // space. When isStartGame is false, the visibility set earlier stays.
        if (helper.isStartGame()) {
            binding.tvSign.minWidth = DisplayUtil.dip2px(context, 56F)
            initGameActionViewUI()
            binding.headerGameAction.isVisible = true
            binding.tvStartGame.visibility = View.INVISIBLE
        }
    }

    private fun updateNetEaseVip(vipLv: String?) {
        // The badge needs showSVIP true in the config ext and a non-empty level.
        val showVip = gameDetailViewModel?.config?.ext?.showSVIP == true

        if (showVip && !vipLv.isNullOrEmpty()) {
            binding.tvVipLevel.isVisible = true
            // The seven known level strings each map to a drawable; any other value yields null
            // and hides the badge.
            val res = when (vipLv) {
                Util.d("") -> com.netease.gl.compfeed.R.drawable.ic_netease_vip_red_book_v1
                Util.d("") -> com.netease.gl.compfeed.R.drawable.ic_netease_vip_red_book_v2
                Util.d("") -> com.netease.gl.compfeed.R.drawable.ic_netease_vip_red_book_v3
                Util.d("") -> com.netease.gl.compfeed.R.drawable.ic_netease_vip_red_book_v4
                Util.d("") -> com.netease.gl.compfeed.R.drawable.ic_netease_vip_red_book_v5
                Util.d("") -> com.netease.gl.compfeed.R.drawable.ic_netease_vip_red_book_v6
                Util.d("") -> com.netease.gl.compfeed.R.drawable.ic_netease_vip_red_book_v7
                else -> null
            }
            res?.let {
                binding.tvVipLevel.setImageResource(res)
            } ?: run {
                binding.tvVipLevel.isVisible = false
            }
        } else {
            binding.tvVipLevel.isVisible = false
        }
    }

    private fun updateSignState(signInfo: SquareSignInfo?) {
        // While logged out nothing changes here; updateRoleInfo hides the button.
        if (RepoHelper.isLogined()) {
            binding.tvSign.isVisible = true
            val signed = signInfo?.isCompleteStatus == true
            if (signed) {  // 已签
                binding.tvSign.setTextColor(
                    SkinUtils.getColor(
                        context,
                        R.color.gl_color_text_283248_alpha_30
                    )
                )
                // Null or negative counts become 0.
                val count = maxOf(signInfo?.completeCount ?: 0, 0)
                val countStr = when {
                    // Counts above 9999 show a fixed string instead of the number.
                    count > 9999 -> Util.d("")
                    else -> count.toString()
                }
                // A prefix is added only below 999. For example, 12 gives prefix + "12天", 5000
                // gives "5000天", and 20000 gives the fixed string + "天".
                val dayStr = (if (count < 999) Util.d("") else "") + countStr + "天"
                binding.tvSign.text = dayStr
                binding.tvSign.setOnClickListener {
                    // Both click paths are skipped when Utils.isFastClick() reports true.
                    if (!Utils.isFastClick()) {
                        openCircleSignH5()
                    }
                }
            } else {  // 未签
                binding.tvSign.setTextColor(SkinUtils.getColor(context, R.color.gl_color_text_333440))
                // Unsigned state uses the normal text color and a fixed label, and clicking signs
                // in.
                binding.tvSign.text = Util.d("")
                binding.tvSign.setOnClickListener {
                    if (!Utils.isFastClick()) {
                        performCircleSign()
                    }
                }
            }
        }
    }

    private fun performCircleSign() {
        // 已登录
        if (RepoHelper.isLogined()) {
            val pageId = PageUtils.findPageId(fragment)
            // The signed flag passed to signIn comes from comparing the follow state with a fixed
            // value.
            val signed = (gameDetailViewModel?.squareFollowInfo?.state ==
                    Util.d(""))
            GameCircleHelper.signIn(fragment, squareId, signed, Util.d(""), pageId)
            val buttonType = Util.d("")
            // The same button type is used for the sign-in click log and the role-module log.
            CircleSignInLogHelper.clkSignIn(pageId, squareId, buttonType,null, true)
            clkRoleModuleLog(buttonType)  // 角色模块日志
        } else {
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
        }
    }

    private fun openCircleSignH5() {
        // Returns before logging when there is no context.
        val ctx = context ?: return
        val pageId = PageUtils.findPageId(fragment)
        CircleSignInLogHelper.clkSignIn(pageId, squareId, Util.d(""), null, false)
        GameCircleHelper.openCircleSignH5(ctx, squareId, true)
    }

    private fun clkSelectRoleLog() {
        // Returns without logging when the component viewModel has no role.
        val roleEntity = viewModel.roleLd?.value ?: return

        val pageId = PageUtils.findPageId(fragment)

        val jsonObject = JsonObject().apply {
            addProperty(Util.d(""), roleEntity.roleId)
            addProperty(Util.d(""), roleEntity.server)
            addProperty(Util.d(""), roleEntity.appKey)
        }

        GameCircleLogHelper.clkBindMyRole(
            pageId,
            Util.d(""),
            Util.d(""),
            JsonUtil.toJsonString(jsonObject)
        )
    }

    override fun logExposure() {
        // The role module is logged on every exposure, with role info filled with defaults when no
        // role exists.
        expRoleModuleLog()

        val role = gameDetailViewModel?.getRoleLd()?.value
        // Start-game exposure is logged only when a role exists.
        if (role != null) {
            exposureStartGameLog()
        }

        // 公告日志
        if (binding.layoutNotice.isVisible) {
            // The notice area and its current item are logged only while the notice row is
            // visible.
            expAnnouncement()
            expNotice()
        }
    }

    private fun exposureStartGameLog() {
        // Both calls are null-safe, so nothing is logged before the helper or header view exists.
        startGameBtnHelper?.exposureStartGameLog()
        gameActionViewUI?.exposure()
    }

    private fun logClickSingle(
        id: String?,
        name: String?,
        type: String?,
        icon: String?,
        url: String?
    ) {
        // Card-level fields come from the bound config and single-item fields from the arguments.
        // Nothing is logged when config or page id is null.
        val ce = mBindData?.config ?: return
        val pageId = PageUtils.findPageId(fragment) ?: return
        val trackInfo = PromoteInfo(ce.id, ce.name, ce.type)
        trackInfo.bdIds = ce.bdId ?: ""
        trackInfo.generalValue = ce.value
        trackInfo.singleId = id
        trackInfo.singleName = name
        trackInfo.singleType = type
        trackInfo.singleValue = icon
        trackInfo.single_content = url
        CardLogger.clk_promote_card_single(trackInfo, false, pageId)
    }

    private fun logExposeSingle(
        id: String?,
        name: String?,
        type: String?,
        icon: String?,
        url: String?
    ) {
        // Mirrors logClickSingle but sends an exposure event with the same PromoteInfo fields.
        val ce = mBindData?.config ?: return
        val pageId = PageUtils.findPageId(fragment) ?: return

        val trackInfo = PromoteInfo(ce.id, ce.name, ce.type)
        trackInfo.bdIds = ce.bdId ?: ""
        trackInfo.generalValue = ce.value
        trackInfo.singleId = id
        trackInfo.singleName = name
        trackInfo.singleType = type
        trackInfo.singleValue = icon
        trackInfo.single_content = url
        CardLogger.exposure_promote_card_single(trackInfo, false, pageId, null)
    }

    /**
     * 角色模块的曝光日志
     */
    private fun expRoleModuleLog() {
        val pageId = PageUtils.findPageId(fragment)

        // A JSON string built by getRoleInfoForLog.
        val roleInfo = getRoleInfoForLog()

        val eventName = Util.d("")
        val addition = mapOf<String, String>(
            Util.d("") to pageId,
            Util.d("") to roleInfo
        )
        Sdks.serviceLogSdk.eventTracker().trackEvent(eventName, addition)
    }

    /**
     * 点击角色日志
     */
    private fun clkRoleModuleLog(buttonType: String) {
        val pageId = PageUtils.findPageId(fragment)
        val roleInfo = getRoleInfoForLog()

        val eventName = Util.d("")
        // Same fields as the exposure log plus the button type passed in.
        val addition = mapOf<String, String>(
            Util.d("") to pageId,
            Util.d("") to roleInfo,
            Util.d("") to buttonType
        )
        Sdks.serviceLogSdk.eventTracker().trackEvent(eventName, addition)
    }

    private fun getRoleInfoForLog(): String {
        val role = gameDetailViewModel?.getRoleLd()?.value

        val jsonObject = JsonObject()
        // The first field flags whether a role exists. appKey, server and roleId then fall back to
        // one shared default when it does not.
        jsonObject.addProperty(Util.d(""), if (role == null) Util.d("") else Util.d(""))
        val defaultValue = Util.d("")
        val appKey = if (role == null) defaultValue else role.appKey
        jsonObject.addProperty(Util.d(""), appKey)
        val server = if (role == null) defaultValue else role.server
        jsonObject.addProperty(Util.d(""), server)
        val roleId = if (role != null) role.roleId else defaultValue
        jsonObject.addProperty(Util.d(""), roleId)

        // Returned as compact JSON text for the event map.
        return jsonObject.toString()
    }

    private fun onClickNoticeItem(pos: Int, notifyConfig: AppConfigEntity?) {
        // Rejects out-of-range positions, including when itemList is null.
        if (pos < 0 || pos >= (notifyConfig?.itemList?.size ?: 0)) return
        val noticeItem = notifyConfig?.itemList?.get(pos) ?: return
        val notifySquareId = noticeItem.parentId

        // 先尝试从缓存获取一下
        val appKey =
            Sdks.serviceConfigSdk.appInfoManager().getCachedAppInfoBySquareId(notifySquareId)?.appKey

        // Both query parameters are appended to the item before routing, so the route carries
        // them.
        Sdks.serviceCCSdk.businessTransfer().tryAppendQueryParameter(
            noticeItem,
            Util.d(""),
            appKey
        )
        Sdks.serviceCCSdk.businessTransfer().tryAppendQueryParameter(
            noticeItem, Util.d(""), Util.d("")
        )

        // 公告跳转
        FeedRouter.router.glRouterHandle(context, noticeItem)
        // 事件打点
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            Util.d(""),
            Util.d(""),
            PageUtils.findPageId(fragment)
        )
        // Two click logs follow the jump: a tracked event and the square-page entrance log.
        CircleConfigEntranceLogHelper.clk_square_page_ns(
            PageUtils.findPageId(fragment),
            JsonUtil.toJsonString(noticeItem.toLogInfo())
        )
    }

    private fun onShowNoticeItem(pos: Int, notifyConfig: AppConfigEntity?) {
        // Drops the exposure when Utils.isFastClick() reports true, the position is out of range,
        // or the fragment is not visible.
        if (Utils.isFastClick() || pos < 0 || pos >= (notifyConfig?.itemList?.size
                ?: 0) || !fragmentVisible()
        ) return
        val noticeItem = notifyConfig?.itemList?.get(pos) ?: return
        CircleConfigEntranceLogHelper.exposure_square_page_ns(
            PageUtils.findPageId(fragment),
            JsonUtil.toJsonString(noticeItem.toLogInfo())
        )
    }

    override fun getLogicClass(): Class<PlayEssentialTopLogic> =
        PlayEssentialTopLogic::class.java

    override fun onFindViews() {
    }

    override fun fragmentVisibleChange(visible: Boolean) {
        super.fragmentVisibleChange(visible)

        // The marquee resumes when the fragment becomes visible and stops when it is hidden.
        if (visible) {
            // ✅ Marquee 公告重新开始轮播
            val marquee = binding.marqueeView
            tryStartFlip(marquee)
        } else {
            // ✅ 离开时暂停轮播
            stopFlip(binding.marqueeView)
        }
    }

    private fun stopFlip(marqueeView: MarqueeView<*>) {
        marqueeView.stopFlipper()
    }

    private fun tryStartFlip(marqueeView: MarqueeView<*>) {
        // A list of one message is never flipped.
        if (marqueeView.messages.size > 1) {
            marqueeView.runFlipper()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops and clears the marquee so a destroyed holder no longer rotates; the next bind's
        // startWithList fills it again.
        binding.marqueeView.stopFlipper()
        binding.marqueeView.clearViews()
    }

    override fun onViewRecycled() {
        super.onViewRecycled()
        // Same as onDestroy, so a recycled holder stops rotating and drops its item views.
        binding.marqueeView.stopFlipper()
        binding.marqueeView.clearViews()
    }

    /**
     * ✅ 专门用于"公告区域"的曝光
     */
    private fun expAnnouncement() {
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            Util.d(""),
            Util.d(""),
            PageUtils.findPageId(fragment)
        )
    }
}
