/*
 * Drives a circle header bar that shows the user's game role, a VIP badge or role level, a sign-in
 * button and a start-game control, all fed by LiveData on a GameDetailViewModel. Callers must call
 * initParams first, since it stores the fragment and square id that later steps use. Then
 * initViewModel observes sign state, selected role, VIP info and video-mode config, with that
 * fragment as lifecycle owner. Role changes switch the header between not-logged-in, no-role and
 * with-role layouts, and red dots are shown or hidden by reading and writing settings through
 * repositories off the main thread. The VIP badge and role level are drawn only after both role
 * and VIP data have arrived.
 */
package com.netease.gl.compfeed.feed.list.sub.gamedetail.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonObject
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.entity.VideoModeConfigExt
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.circle.helper.VideoTaskCircleHelper
import com.netease.gl.compfeed.circle.log.CircleSignInLogHelper
import com.netease.gl.compfeed.circle.log.GameCircleLogHelper
import com.netease.gl.compfeed.circle.medal.view.CircleMedalActivity
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.WidgetCircleHeaderRoleLayoutBinding
import com.netease.gl.compfeed.feed.list.sub.circle.helper.StartGameBtnHelper
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameDetailViewModel
import com.netease.gl.compfeed.feed.list.sub.gamedetail.SquareRoleSelectDialog
import com.netease.gl.compfeed.immerseVideo.model.UpdateSelectCircleRoleEvent
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.Utils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.gamecenter.GameActionViewForCircleHeader
import com.netease.gl.service.base.gamecenter.GameActionViewStyle
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.repo.imp.HomeRepo
import com.netease.gl.service.base.viewmodel.MyselfViewModel
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.servicefeed.feed.bean.square.SquareSignInfo
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Custom header view whose public entry points are initParams, initViewModel and
 * exposureStartGameLog; the lateinit and view-model state is set through the first two.
 */
class CircleHeaderRoleView2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    /**
     * Inflated with attachToRoot true, so the layout's views become children of this
     * ConstraintLayout at construction time.
     */
    private val binding: WidgetCircleHeaderRoleLayoutBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.widget_circle_header_role_layout,
            this,
            true
        )

    /**
     * Resolved on first access and may be null; then login red-dot reads return null, so the dot
     * is shown, and writes are skipped.
     */
    private val homeRepo: HomeRepo? by lazy {
        RepoHelper.getHomeRepo()
    }
    /**
     * Set by initParams, to an empty string when the caller passes null; read by click handlers,
     * square cache lookups and sign-in calls.
     */
    private lateinit var squareId: String
    /**
     * Assigned only in initViewModel; methods that read it must not run before that call.
     */
    private lateinit var viewModel: GameDetailViewModel
    private var myselfViewModel: MyselfViewModel? = null
    /**
     * Lifecycle owner for observers, coroutine scope and image loading; set in initParams.
     */
    private lateinit var fragment: Fragment
    private var mVideoTaskCircleHelper: VideoTaskCircleHelper? = null
    private var startGameHelper: StartGameBtnHelper? = null
    private var gameActionViewUI: GameActionViewForCircleHeader? = null
    /**
     * Remembers an exposure request made before the game action view existed, so initHeadGameView
     * can report it once the view is built.
     */
    private var logGameActionViewExposure = false
    /**
     * These two flags gate mergeShowVipAndRole until both the VIP and role LiveData have emitted
     * at least once.
     */
    private var vipInfoReady = false
    private var roleInfoReady = false

    companion object {
        /**
         * Setting keys read to decide whether the login and bind-role red dots are shown.
         */
        private val RED_DOT_KEY_LOGIN =
            Util.d("6AaZrEp41J6vfmTf9bQNfNblQggIIsrciQEVt+h1u+oD+Gss0o6cUn3CFIA6dUlas\u002F3Y45LI9yY4qgEL4JAPNA==")
        private val RED_DOT_KEY_BIND_ROLE =
            Util.d("6AaZrEp41J6vfmTf9bQNfNblQggIIsrciQEVt+h1u+h08V\u002F\u002FKZ6YJvS08FCs5H9FKsF4GrMIXBF5Nsgq4APpg==")
    }

    /**
     * Reads the bind-role setting on the IO dispatcher and shows the dot when no value is stored
     * (null or empty); the visibility change runs back in the fragment's lifecycle scope, which is
     * cancelled when that lifecycle ends.
     */
    private fun checkBindRoleRedDot() {
        fragment.lifecycleScope.launch {
            val value = withContext(Dispatchers.IO) {
                RepoHelper.getUInfoRepo()?.getSettingSync(RED_DOT_KEY_BIND_ROLE)
            }
            binding.redDotBindRole.visibility = if (value.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * Same pattern as checkBindRoleRedDot but through homeRepo; if homeRepo is null the result is
     * null and the dot is shown.
     */
    private fun checkLoginRedDot() {
        fragment.lifecycleScope.launch {
            val value = withContext(Dispatchers.IO) {
                homeRepo?.querySettingBlock(RED_DOT_KEY_LOGIN)
            }
            binding.redDotLogin.visibility = if (value.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * Logs a select-role click with the selected role's id, server and app key serialized as JSON;
     * does nothing when no role is selected.
     */
    private fun clkSelectRoleLog() {
        viewModel.roleLd.value?.run {
            val sourcePage = PageUtils.findPageId(fragment)
            val actionParam = JsonObject().apply {
                addProperty(Util.d("niTYkbhLIrxYGb+jeKm7ew=="), roleId)
                addProperty(Util.d("BZ\u002Fdq\u002FxndqpTkqyMxB+IKA=="), server)
                addProperty(Util.d("3z7aUFeg7KROVHMzro6l8j=="), appKey)
            }
            GameCircleLogHelper.clkBindMyRole(
                sourcePage,
                Util.d(""),
                Util.d(""),
                JsonUtil.toJsonString(actionParam)
            )
        }
    }

    /**
     * Opens the configured SVIP link, falling back to the privilege collection page when the
     * config, its ext or the URL is missing or empty.
     */
    private fun handleClkVipUrl() {
        val vipJumpUrl = viewModel.config?.ext?.svipJumpUrl
        if (vipJumpUrl.isNullOrEmpty()) {
            openPrivilegeCollectionH5()
        } else {
            vipJumpUrl.let { Sdks.serviceH5Sdk.webLaunchUtil().launch(context, it) }
        }
    }

    /**
     * Builds the start-game control from the current StartGameBtnHelper; called on every
     * video-mode config emission, right after a new helper is created.
     */
    private fun initHeadGameView(videoModeConfig: VideoModeConfigExt?) {
        // No helper means no config has arrived yet, so the views are left as they are.
        val helper = startGameHelper ?: return
        if (!helper.showStartGameBtn()) {
            binding.ivStartGame.visibility = View.GONE
            binding.headerGameAction.visibility = View.GONE
            return
        }
        val gameIcon = videoModeConfig?.welfareGameStartIcon
        // Only one of the two controls becomes visible: a full game action view in start-game
        // mode, or an image button in jump-link mode. If neither mode matches, visibility is left
        // unchanged.
        if (helper.isStartGame()) {
            gameActionViewUI = GameActionViewForCircleHeader(context)
            // Button size and merge progress size are given in dp and converted to pixels (106x32
            // dp button, 16 dp merge progress), while the plain text sizes are passed as the raw
            // number 16.
            val style = GameActionViewStyle.Builder()
                .width(
                    DisplayUtil.dip2px(
                        context,
                        106f
                    )
                )
                .height(
                    DisplayUtil.dip2px(
                        context,
                        32f
                    )
                )
                .bookTextSize(
                    16
                )
                .unBookTextColor(ContextCompat.getColor(context, R.color.white))
                .bookedTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_ffEA9030
                    )
                )
                .bookBgRes(R.drawable.bg_game_btn_circle_header)
                .downloadBgRes(R.drawable.bg_game_btn_circle_header)
                .downloadTextSize(16).downloadTextColor(
                    ContextCompat.getColor(
                        context, R.color.white
                    )
                )
                .progressRes(R.drawable.bg_game_progress_bar_circle_header)
                .mergeProgressRes(R.drawable.progress_game_white_load)
                .showPauseIcon(
                    false
                )
                .showStartIcon(
                    false
                )
                .progressTextColor(
                    ContextCompat.getColor(
                        context, R.color.white
                    )
                )
                .progressTextSize(
                    16
                )
                .progressPauseTextColor(ContextCompat.getColor(context, R.color.white))
                .mergeProgressSize(
                    DisplayUtil.dip2px(context, 16f)
                )
                .mergeProgressTextSize(DisplayUtil.dip2px(context, 16f)).build()
            gameActionViewUI?.setCustomStyle(style)
            gameActionViewUI?.mFragment = fragment
            gameActionViewUI?.mFrom = Util.d("c3tvfn8aOmhs3WlEdQMHUg==")
            gameActionViewUI?.setLogParams(PageUtils.findPageId(fragment))
            // headerGameAction receives the newly built view together with the fragment and the
            // view model's game info.
            binding.headerGameAction.init(fragment, viewModel.gameInfo, gameActionViewUI!!)
            binding.headerGameAction.visibility = View.VISIBLE
            binding.ivStartGame.visibility = View.GONE
            // Delivers an exposure that exposureStartGameLog requested before this view existed.
            if (logGameActionViewExposure) {
                gameActionViewUI?.exposure()
            }
        } else if (helper.isJumpLink()) {
            binding.headerGameAction.visibility = View.GONE
            binding.ivStartGame.visibility = View.VISIBLE
            // Without a configured icon the bundled start-game drawable is used; with one, that
            // drawable is the error fallback and a transparent placeholder covers loading.
            if (gameIcon.isNullOrEmpty()) {
                binding.ivStartGame.setImageResource(R.drawable.ic_start_game)
            } else {
                GLImageLoader.build(fragment)
                    .displayImage(gameIcon)
                    .setLoadingPlaceHolder(R.drawable.bg_transparent)
                    .setErrorPlaceHolder(R.drawable.ic_start_game)
                    .into(binding.ivStartGame)
            }
        }
    }

    /**
     * These listeners do not depend on role state; role-dependent listeners are replaced each time
     * a role layout is drawn.
     */
    private fun initView() {
        binding.root.setOnClickListener {
            CircleMedalActivity.start(context, squareId, true)
        }
        binding.ivStartGame.setOnClickListener {
            startGameHelper?.onClick()
        }
        binding.tvVipLevel.setOnClickListener {
            handleClkVipUrl()
        }
    }

    /**
     * Runs after either LiveData emits but acts only once both have. The VIP badge takes priority:
     * role level is drawn only when the badge ended up hidden, because showing the badge also
     * hides the role level view.
     */
    private fun mergeShowVipAndRole() {
        if (vipInfoReady && roleInfoReady) {
            updateNetEaseVip(viewModel.getVipInfoWrapperLd().value?.currentLv)
            if (binding.tvVipLevel.visibility != View.VISIBLE) {
                updateRoleLeve(viewModel.roleLd.value)
            }
        }
    }

    /**
     * Logs the click and opens the sign-in page; skipped entirely when the fragment is detached
     * and has no context.
     */
    private fun openCircleSignH5() {
        fragment.context?.let {
            val sourcePage = PageUtils.findPageId(fragment)
            CircleSignInLogHelper.clkSignIn(
                sourcePage,
                squareId,
                Util.d(""), null, false
            )
            GameCircleHelper.openCircleSignH5(it, squareId, true)
        }

    }

    /**
     * Builds the page URL from a format string whose placeholder receives an environment fragment
     * in test builds and an empty string otherwise.
     */
    private fun openPrivilegeCollectionH5() {
        val env = if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) Util.d("czE\u002FbQ==") else ""
        String.format(Util.d("aHR\u002Bc1cvXC9vVW8YZBGOwLSwQAAoYOHHz7I0K6wrdWz4Nw\u002BJlA==").toString(), env).let {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, it)
        }
    }

    /**
     * Requires an app key; without one the click is ignored and the red dot stays. Logged-out
     * users go to login and logged-in users to game role selection; both paths log the click with
     * the displayed name.
     */
    private fun performBindRole() {
        val appKey = viewModel.appInfo?.appKey ?: return
        val currentRolename = binding.tvRoleName.text?.toString()
        val sourcePage = PageUtils.findPageId(fragment)
        if (!RepoHelper.isLogined()) {
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(fragment.context))
            GameCircleLogHelper.clkBindMyRole(sourcePage, currentRolename, Util.d(""), null)
        } else {
            val bizExtra = Util.d("GMtm2UvW6fIybPMfGep1EA==")
            Sdks.serviceAccountSdk.ui().startSelectGameActivityWithAppKey(fragment, appKey, bizExtra, 1)
            GameCircleLogHelper.clkBindMyRole(sourcePage, currentRolename, Util.d(""), null)
        }
        tryHideBindRoleRedDot()
    }

    /**
     * Signs in directly when logged in, passing whether the square follow state equals a fixed
     * constant; when logged out it only starts login and logs nothing.
     */
    private fun performCircleSign() {
        if (RepoHelper.isLogined()) {
            val sourcePage = PageUtils.findPageId(fragment)
            val shouldFollow = viewModel.squareFollowInfo?.state == Util.d("aliA0cX9XBdnx\u002FBq\u002F4\u002FbQ==")
            GameCircleHelper.signIn(fragment, squareId, shouldFollow, Util.d("\u002BlAz6Hl+6WU7q9yqbLX1FA=="), sourcePage)
            CircleSignInLogHelper.clkSignIn(sourcePage, squareId, Util.d(""), null, true)
        } else {
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(fragment.context))
        }
    }

    /**
     * Logged-out layout: square artwork, a fixed prompt as the name, and the role info row and
     * bind-role dot hidden; taps on the avatar or name start login and dismiss the login dot.
     */
    private fun showNotLogin() {
        val square = Sdks.serviceFeedSdk.squareCache().getSquare(squareId)
        // Falls back to the square icon when the no-bind image is null or empty; both may be null
        // if the square is not cached.
        val imageUrl = square?.ext?.roleNoBindImage.let { if (it.isNullOrEmpty()) square?.icon else it }
        GLImageLoader.build(fragment)
            .displayCircleImage(imageUrl)
            .into(binding.ivRoleAvatar)
        binding.tvRoleName.text = Util.d("acHm7mQ1ZzpGEJ3P26sKKg==")
        binding.ivSwitchRole.visibility = View.GONE
        binding.infoLayout.visibility = View.GONE
        binding.redDotBindRole.visibility = View.GONE
        binding.tvRoleName.setOnClickListener {
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(fragment.context))
            tryHideLoginRedDot()
        }
        binding.ivRoleAvatar.setOnClickListener {
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(fragment.context))
            tryHideLoginRedDot()
        }
    }

    /**
     * Needs an app key, a loaded role list and an attached fragment; if any is missing the tap is
     * silently dropped. A chosen role goes to the view model and is broadcast on the event bus
     * with this square id.
     */
    private fun showSelectRoleDialog() {
        if (RepoHelper.isLogined()) {
            val appKey = viewModel.appInfo?.appKey ?: return
            viewModel.roleListLd.value ?: return
            fragment.context ?: return
            SquareRoleSelectDialog.show(fragment, appKey) { newSelectedRole ->
                viewModel.updateSelectedRole(newSelectedRole)
                EventbusUtil.post(UpdateSelectCircleRoleEvent(squareId, newSelectedRole))
            }
            clkSelectRoleLog()
        } else {
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
        }
    }

    /**
     * With-role layout: avatar, nick, switch icon and info row, with all three touch targets
     * opening the role picker.
     */
    private fun showWithRole(role: RoleEntity) {
        GLImageLoader.build(fragment)
            .displayCircleImage(role.icon)
            .into(binding.ivRoleAvatar)
        binding.tvRoleName.text = role.nick
        binding.ivSwitchRole.visibility = View.VISIBLE
        binding.infoLayout.visibility = View.VISIBLE
        binding.tvRoleName.setOnClickListener {
            showSelectRoleDialog()
        }
        binding.ivSwitchRole.setOnClickListener {
            showSelectRoleDialog()
        }
        binding.ivRoleAvatar.setOnClickListener {
            showSelectRoleDialog()
        }
    }

    /**
     * Logged in but without a role. If the square forbids binding, it shows the square name and
     * removes the tap handlers left by earlier layouts; otherwise it shows a bind prompt whose
     * taps call performBindRole.
     */
    private fun showWithoutRole() {
        val square = Sdks.serviceFeedSdk.squareCache().getSquare(squareId)
        val imageUrl = square?.ext?.roleNoBindImage.let { if (it.isNullOrEmpty()) square?.icon else it }
        GLImageLoader.build(fragment)
            .displayCircleImage(imageUrl)
            .into(binding.ivRoleAvatar)
        binding.ivSwitchRole.visibility = View.GONE
        binding.infoLayout.visibility = View.VISIBLE
        val forbidBindRole = square?.ext?.forbidBindRole ?: false
        if (forbidBindRole) {
            binding.tvRoleName.text = square?.name
            binding.tvRoleName.setOnClickListener(null)
            binding.ivRoleAvatar.setOnClickListener(null)
        } else {
            binding.tvRoleName.text = Util.d("uoQs\u002FThsQazP1ASbIs22MA==")
            binding.tvRoleName.setOnClickListener {
                performBindRole()
            }
            binding.ivRoleAvatar.setOnClickListener {
                performBindRole()
            }
        }
    }

    /**
     * Writes the setting only while the dot is visible, so repeated calls do not hit the
     * repository again.
     */
    private fun tryHideBindRoleRedDot() {
        if (binding.redDotBindRole.visibility == View.VISIBLE) {
            RepoHelper.getUInfoRepo()?.updateSetting(
                Util.d(""), Util.d("uddjRTy4A8X3nT8UeIQfqA==")
            )
            binding.redDotBindRole.visibility = View.GONE
        }
    }

    private fun tryHideLoginRedDot() {
        if (binding.redDotLogin.visibility == View.VISIBLE) {
            homeRepo?.updateSetting(Util.d(""), Util.d(""))
            binding.redDotLogin.visibility = View.GONE
        }
    }

    /**
     * Hides the badge when SVIP display is off or the level is null or empty. A level matching one
     * of seven constants picks the matching v1 to v7 drawable, and any other value hides the
     * badge. Role level is hidden in both of those cases, and mergeShowVipAndRole restores it when
     * the badge ends up hidden.
     */
    private fun updateNetEaseVip(currentLv: String?) {
        val showSVIP = viewModel.config?.ext?.showSVIP ?: false
        if (!showSVIP || currentLv.isNullOrEmpty()) {
            binding.tvVipLevel.visibility = View.GONE
        } else {
            binding.tvVipLevel.visibility = View.VISIBLE
            binding.tvRoleLevel.visibility = View.GONE
            when (currentLv) {
                Util.d("FoJZdYXAvIlxuKQ2g+hmzw==") -> {
                    binding.tvVipLevel.setImageResource(R.drawable.ic_netease_vip_v1)
                }
                Util.d("FYF+ZdzyH6VcMHZ04\u002B7GPw==") -> {
                    binding.tvVipLevel.setImageResource(R.drawable.ic_netease_vip_v2)
                }
                Util.d("UJ0Twhr5LreOGMn\u002BlRarsw==") -> {
                    binding.tvVipLevel.setImageResource(R.drawable.ic_netease_vip_v3)
                }
                Util.d("nqwKme6DhRZfWGbRd\u002FT99A==") -> {
                    binding.tvVipLevel.setImageResource(R.drawable.ic_netease_vip_v4)
                }
                Util.d("gT126\u002BUuHcKQ2\u002BGXjvHz4g==") -> {
                    binding.tvVipLevel.setImageResource(R.drawable.ic_netease_vip_v5)
                }
                Util.d("AW5X6oy6KrxCZJAyeyEqIA==") -> {
                    binding.tvVipLevel.setImageResource(R.drawable.ic_netease_vip_v6)
                }
                Util.d("t\u002BxpSvlFV\u002FrW1GgFw8FTAg==") -> {
                    binding.tvVipLevel.setImageResource(R.drawable.ic_netease_vip_v7)
                }
                else -> {
                    binding.tvVipLevel.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Picks one of three layouts. The login dot is checked only when logged out, the bind-role dot
     * only when logged in without a role, and each is dismissed once its step is done.
     */
    private fun updateRoleInfo(role: RoleEntity?) {
        if (RepoHelper.isLogined()) {
            tryHideLoginRedDot()
            if (role == null) {
                showWithoutRole()
                checkBindRoleRedDot()
            } else {
                showWithRole(role)
                tryHideBindRoleRedDot()
            }
        } else {
            showNotLogin()
            checkLoginRedDot()
        }
    }

    /**
     * Shows the role's level text, hiding the view when there is no role or the text is null or
     * empty.
     */
    private fun updateRoleLeve(role: RoleEntity?) {
        val roleLevelText = role?.levelString
        binding.tvRoleLevel.text = roleLevelText
        binding.tvRoleLevel.visibility =
            if (roleLevelText.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * The button is always made visible. After a completed sign-in it is dimmed to 0.6 alpha, its
     * icon is removed, the text ends with the clamped count, and a tap opens the sign page.
     * Otherwise it has full alpha with the sign icon and a tap signs in. The video-task helper's
     * SIGN_IN status is removed or added to match.
     */
    private fun updateSignState(signInfo: SquareSignInfo?) {
        binding.tvFollowSignIn.visibility = View.VISIBLE
        if (signInfo?.isCompleteStatus == true) {
            binding.tvFollowSignIn.alpha = 0.6f
            // Negative counts become 0 and anything above 9999 is replaced by a fixed label; for
            // example 250 shows as 250, -3 as 0 and 12000 as the label.
            val count = Math.max(signInfo.completeCount, 0)
            val totalSignText = if (count > 9999) Util.d("+HI\u002FRADgkY993EDNPP7bsw==") else count.toString()
            val signText = Util.d("CCX\u002BLQDcosb8Wj\u002FDLFRfU9bzyfIdu0dkPNMsN3sjdH79g==") + totalSignText + ""
            binding.tvFollowSignIn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            binding.tvFollowSignIn.gravity = Gravity.CENTER
            binding.tvFollowSignIn.text = signText
            binding.tvFollowSignIn.setOnClickListener {
                // The fast-click guard stops a double tap from opening the sign page twice.
                if (!Utils.isFastClick()) {
                    fragment.lifecycleScope.launch {
                        openCircleSignH5()
                    }
                }
            }
            mVideoTaskCircleHelper?.removeStatus(VideoTaskCircleHelper.STATUS.SIGN_IN)
        } else {
            binding.tvFollowSignIn.alpha = 1f
            binding.tvFollowSignIn.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_gl_square_sign_black, 0, 0, 0
            )
            binding.tvFollowSignIn.text = Util.d("h4dLjMy9RMbnjPqnFC67hw==")
            binding.tvFollowSignIn.setOnClickListener {
                performCircleSign()
            }
            mVideoTaskCircleHelper?.addStatus(VideoTaskCircleHelper.STATUS.SIGN_IN)
        }
    }

    /**
     * Reports start-game exposure now if the action view exists; otherwise it sets a flag so
     * initHeadGameView reports it when the view is created.
     */
    fun exposureStartGameLog() {
        startGameHelper?.run {
            exposureStartGameLog()
        }
        gameActionViewUI?.run {
            exposure()
        } ?: kotlin.run {
            logGameActionViewExposure = true
        }
    }

    /**
     * Must be called before initViewModel; it also installs the fixed click listeners.
     */
    fun initParams(
        squareId: String?,
        fragment: Fragment,
        videoTaskCircleHelper: VideoTaskCircleHelper?,
    ) {
        this.squareId = squareId ?: ""
        this.fragment = fragment
        this.mVideoTaskCircleHelper = videoTaskCircleHelper
        initView()
    }

    /**
     * A null view model leaves everything unobserved. Observers use the fragment from initParams
     * as lifecycle owner, so callbacks stop when its lifecycle ends.
     */
    fun initViewModel(viewModel: GameDetailViewModel?, myselfViewModel: MyselfViewModel) {
        viewModel ?: return
        this.viewModel = viewModel
        this.myselfViewModel = myselfViewModel
        viewModel.getSquareSignAndFollowStateLd().observe(
            fragment
        ) {
            updateSignState(it.first)
        }
        viewModel.roleLd.observe(
            fragment
        ) {
            roleInfoReady = true
            updateRoleInfo(it)
            mergeShowVipAndRole()
        }
        viewModel.getVipInfoWrapperLd().observe(
            fragment
        ) {
            vipInfoReady = true
            mergeShowVipAndRole()
        }
        viewModel.getMVideoModeConfigExtLd().observe(
            fragment
        ) {
            // A new helper is built on each emission from the config's start type and link (both
            // null when the config is null), so initHeadGameView always sees the current settings.
            startGameHelper = StartGameBtnHelper(
                context, fragment,
                squareId, it?.welfareGameStartType,
                it?.welfareGameStartLink
            )
            initHeadGameView(it)
        }
    }
}
