/*
 * Shows the current user's game role for a circle (avatar, name, level badge, server) and a
 * start-game or link button in a circle page header. initParams must run first: it stores the
 * circle id, fragment and parsed config extension, and wires the static clicks. initViewModel then
 * observes the role LiveData on the fragment and builds the game button. Each role emission picks
 * one of three states (logged out, logged in without a role, role present), then refreshes level
 * and server. An exposure request that arrives before the game action view exists is kept in a
 * flag and replayed when the view is built.
 */
package com.netease.gl.compfeed.feed.list.sub.gamedetail.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.entity.CircleServerConfigExt
import com.netease.gl.compfeed.circle.helper.VideoTaskCircleHelper
import com.netease.gl.compfeed.circle.log.GameCircleLogHelper
import com.netease.gl.compfeed.circle.medal.view.CircleMedalActivity
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.WidgetCircleServerHeaderRoleLayoutBinding
import com.netease.gl.compfeed.feed.list.sub.circle.helper.StartGameBtnHelper
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameDetailViewModel
import com.netease.gl.compfeed.feed.list.sub.gamedetail.SquareRoleSelectDialog
import com.netease.gl.compfeed.immerseVideo.model.UpdateSelectCircleRoleEvent
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.gamecenter.GameActionViewForCircleHeader
import com.netease.gl.service.base.gamecenter.GameActionViewStyle
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.viewmodel.MyselfViewModel
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util

/**
 * 圈子服页头部下载按钮, 角色头像等
 */
class CircleServerHeaderRoleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    ConstraintLayout(context, attrs) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this view as soon
     * as it is constructed.
     */
    private val binding =
        DataBindingUtil.inflate<WidgetCircleServerHeaderRoleLayoutBinding>(
            LayoutInflater.from(context),
            R.layout.widget_circle_server_header_role_layout,
            this,
            true
        )

    /**
     * Both are replaced on every initHeadGameView call; gameActionViewUI stays null until the
     * start-game branch has run at least once.
     */
    private var startGameBtnHelper: StartGameBtnHelper? = null
    private var gameActionViewUI: GameActionViewForCircleHeader? = null

    /**
     * fragment is set by initParams and viewModel by initViewModel; any method reading them before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: GameDetailViewModel
    private lateinit var fragment: Fragment
    private var mVideoTaskCircleHelper: VideoTaskCircleHelper? = null

    private var myselfViewModel: MyselfViewModel? = null

    private var tabConfig: AppConfigEntity? = null //配置表信息
    private var tabConfigExt: CircleServerConfigExt? = null //配置表扩展信息
    private lateinit var squareId: String                    //圈子id

    /**
     * Becomes true on the first role emission; until then mergeShowVipAndRole does nothing.
     */
    private var roleInfoReady = false
    /**
     * Set only by exposureStartGameLog when no action view exists yet, and never cleared, so every
     * later rebuild of the start-game view also reports exposure.
     */
    private var logGameActionViewExposure = false


    /**
     * Logs only when a current role exists, sending its role id, server and app key as a JSON
     * string together with the fragment's page id.
     */
    private fun clkSelectRoleLog() {
        viewModel.roleLd.value?.let { role ->
            val parent = PageUtils.findPageId(fragment)
            val param = JsonObject().apply {
                addProperty(Util.d(""), role.roleId)
                addProperty(Util.d(""), role.server)
                addProperty(Util.d(""), role.appKey)
            }
            GameCircleLogHelper.clkBindMyRole(parent, Util.d(""), Util.d(""), JsonUtil.toJsonString(param))
        }
    }


    /**
     * 头部的下载按钮, 启动游戏按钮等
     */
    private fun initHeadGameView() {
        // A fresh helper is built each call; when the config extension is null, start type and
        // link are passed as null.
        startGameBtnHelper = StartGameBtnHelper(
            context,
            fragment,
            squareId,
            startType = tabConfigExt?.gameStartType,
            linkUrl = tabConfigExt?.gameStartLink
        )
        // When the helper says no button, both the image button and the action view are hidden.
        val showBtnBtn = startGameBtnHelper?.showStartGameBtn() ?: false
        if (!showBtnBtn) {
            binding.ivStartGame.visibility = View.GONE
            binding.headerGameAction.visibility = View.GONE
        } else {
            val gameStartIcon = tabConfigExt?.gameStartIcon
            // Start-game branch: builds a styled action view and hands it to headerGameAction
            // together with the view model's game info, which needs initViewModel to have run.
            if (startGameBtnHelper!!.isStartGame()) {
                //是启动游戏按钮
                gameActionViewUI = GameActionViewForCircleHeader(context)

                // Fixed button size of 106x32 dp, with white text at size 16 for book, download
                // and progress states; pause and start icons are hidden.
                val style: GameActionViewStyle =
                    GameActionViewStyle.Builder().width(DisplayUtil.dip2px(context, 106f))
                        .height(DisplayUtil.dip2px(context, 32f))
                        .bookTextSize(16)
                        .unBookTextColor(ContextCompat.getColor(context, R.color.white))
                        .bookedTextColor(ContextCompat.getColor(context, R.color.color_ffEA9030))
                        .bookBgRes(R.drawable.bg_game_btn_circle_header)
                        .downloadBgRes(R.drawable.bg_game_btn_circle_header).downloadTextSize(16)
                        .downloadTextColor(ContextCompat.getColor(context, R.color.white))
                        .progressRes(R.drawable.bg_game_progress_bar_circle_header)
                        .mergeProgressRes(R.drawable.progress_game_white_load)
                        .showPauseIcon(false)
                        .showStartIcon(false)
                        .progressTextColor(ContextCompat.getColor(context, R.color.white))
                        .progressTextSize(16)
                        .progressPauseTextColor(ContextCompat.getColor(context, R.color.white))
                        .mergeProgressSize(DisplayUtil.dip2px(context, 16f))
                        .mergeProgressTextSize(DisplayUtil.dip2px(context, 16f))
                        .build()
                gameActionViewUI?.apply {
                    setCustomStyle(style)
                    mFragment = fragment
                    mFrom = Util.d("")
                    setLogParams(PageUtils.findPageId(fragment))
                }
                binding.headerGameAction.init(
                    fragment,
                    viewModel.gameInfo,
                    gameActionViewUI!!
                )
                binding.headerGameAction.visibility = View.VISIBLE
                binding.ivStartGame.visibility = View.GONE

                // Replays an exposure that was requested before this view existed.
                if (logGameActionViewExposure) {
                    gameActionViewUI?.exposure()
                }

            } else if (startGameBtnHelper!!.isJumpLink()) {
                //跳转链接按钮
                binding.ivStartGame.visibility = View.VISIBLE
                binding.headerGameAction.visibility = View.GONE
                if (gameStartIcon.isNullOrEmpty()) {
                    binding.ivStartGame.setImageResource(R.drawable.ic_start_game_server)
                } else {
                    GLImageLoader.build(fragment)
                        .displayImage(gameStartIcon)
                        .setLoadingPlaceHolder(R.drawable.bg_transparent)
                        .setErrorPlaceHolder(R.drawable.ic_start_game_server)
                        .into(binding.ivStartGame)
                }
            }
        }
    }


    private fun initView() {
        // The level badge gets a rounded (30 dp) background in the configured color.
        // Color.parseColor throws on an unparsable string; the exception is swallowed, so the
        // badge keeps its layout background.
        if (!TextUtils.isEmpty(tabConfigExt?.levelColor)) {
            try {
                val shape = GradientDrawable()
                shape.setColor(Color.parseColor(tabConfigExt?.levelColor))
                shape.cornerRadius = DisplayUtil.dip2px(context, 30f).toFloat()
                binding.tvLv.background = shape
            } catch (e: Exception) {

            }
        }
        // Tapping anywhere on the header opens the medal page for this circle.
        binding.root.setOnClickListener {
            CircleMedalActivity.start(context, squareId, true)
        }
        // Delegates to the current helper; a tap before initHeadGameView has built one does
        // nothing.
        binding.ivStartGame.setOnClickListener {
            startGameBtnHelper?.onClick()
        }
    }

    /**
     * The start-game log always goes to the helper; the action-view exposure goes out now if the
     * view exists, otherwise it is deferred through the flag.
     */
    fun exposureStartGameLog() {
        startGameBtnHelper?.exposureStartGameLog()
        if (gameActionViewUI != null) {
            gameActionViewUI?.exposure()
        } else {
            logGameActionViewExposure = true
        }
    }

    fun initParams(
        squareId: String?,
        tabConfig: AppConfigEntity?,
        fragment: Fragment,
        videoTaskCircleHelper: VideoTaskCircleHelper?
    ) {
        // A null circle id is stored as an empty string, so the lateinit is always initialized
        // here.
        this.squareId = squareId ?: ""
        this.tabConfig = tabConfig
        this.fragment = fragment
        this.mVideoTaskCircleHelper = videoTaskCircleHelper
        // The extension is parsed from the config's extString; a null config passes null to the
        // parser.
        tabConfigExt = JsonUtil.fromJson(tabConfig?.extString, CircleServerConfigExt::class.java)
        initView()
    }


    /**
     * Must follow initParams because the fragment is used as the LiveData owner. A null view model
     * returns early, leaving the views untouched and the game button unbuilt.
     */
    fun initViewModel(viewModel: GameDetailViewModel?, myselfViewModel: MyselfViewModel) {
        if (viewModel == null) {
            return
        }
        this.viewModel = viewModel
        this.myselfViewModel = myselfViewModel

        // Every emission re-renders the login/role state first and then the level and server row.
        viewModel.roleLd.observe(fragment) { role ->
            roleInfoReady = true
            updateRoleInfo(role)
            mergeShowVipAndRole()
        }

        initHeadGameView()
    }

    /**
     * Reads the LiveData's current value rather than the emitted argument.
     */
    private fun mergeShowVipAndRole() {
        if (!roleInfoReady) {
            return
        }

        updateRole(viewModel.roleLd.value)
    }


    /**
     * The level badge is hidden for a null or empty level string; the server label is shown only
     * for a non-empty server name.
     */
    private fun updateRole(role: RoleEntity?) {
        val levelText = role?.levelString
        binding.tvLv.setText(levelText)
        binding.tvLv.visibility = if (!levelText.isNullOrEmpty()) View.VISIBLE else View.GONE
        if (!TextUtils.isEmpty(role?.serverName)) {
            binding.tvServer.visibility = View.VISIBLE
            binding.tvServer.text = role?.serverName
        } else {
            binding.tvServer.visibility = View.GONE
        }
    }


    private fun updateRoleInfo(role: RoleEntity?) {
        // Login is checked before the role, so a logged-out user sees the login prompt even if a
        // role is present.
        if (!RepoHelper.isLogined()) {
            //未登录
            showNotLogin()
        } else {
            if (role == null) {
                //登录但是未角色
                showWithoutRole()
            } else {
                showWithRole(role)
            }
        }
    }

    private fun showNotLogin() {
        // The avatar uses the circle's roleNoBindImage when it is non-empty, otherwise the circle
        // icon. For example, an empty roleNoBindImage falls back to the icon.
        val square = Sdks.serviceFeedSdk.squareCache().getSquare(squareId)
        val url = square?.ext?.roleNoBindImage.takeIf { url -> !url.isNullOrEmpty() }
            ?: square?.icon
        GLImageLoader.build(fragment).displayCircleImage(url)
            .into(binding.ivRoleAvatar)    //设置默认圈子头像

        binding.tvRoleName.text = Util.d("")

        binding.ivSwitchRole.visibility = View.GONE       //隐藏切换角色按钮
        binding.infoLayout.visibility = View.GONE         //隐藏角色等级服务器

        // In this state, tapping the name or the avatar opens login.
        binding.tvRoleName.setOnClickListener {
            Sdks.serviceAccountSdk.ui()
                .startLogin(
                    LoginIntentBuilder.with(fragment.context)
                )
        }
        binding.ivRoleAvatar.setOnClickListener {
            Sdks.serviceAccountSdk.ui()
                .startLogin(
                    LoginIntentBuilder.with(fragment.context)
                )
        }
    }

    private fun showWithoutRole() {
        val square = Sdks.serviceFeedSdk.squareCache().getSquare(squareId)
        val url = square?.ext?.roleNoBindImage.takeIf { url -> !url.isNullOrEmpty() }
            ?: square?.icon
        GLImageLoader.build(fragment).displayCircleImage(url)
            .into(binding.ivRoleAvatar)       //设置默认圈子头像

        binding.ivSwitchRole.visibility = View.GONE       //隐藏切换角色按钮
        binding.infoLayout.visibility = View.GONE         //隐藏角色等级服务器

        // When the circle forbids binding, the circle name is shown and both click listeners are
        // removed. Otherwise, tapping the name or avatar starts the bind flow.
        if (square?.ext?.forbidBindRole == true) {
            binding.tvRoleName.text = square.name
            binding.tvRoleName.setOnClickListener(null)
            binding.ivRoleAvatar.setOnClickListener(null)
        } else {
            binding.tvRoleName.text = Util.d("")
            binding.tvRoleName.setOnClickListener {
                performBindRole()
            }
            binding.ivRoleAvatar.setOnClickListener {
                performBindRole()
            }
        }
    }

    /**
     * Does nothing without app info or an app key. The name label's current text is sent as the
     * log's role value.
     */
    private fun performBindRole() {
        viewModel.appInfo?.let { app ->
            val appKey = app.appKey ?: return
            val role = binding.tvRoleName.text?.toString()
            val parent = PageUtils.findPageId(fragment)
            // Logged out opens login; logged in opens game selection for this app key with request
            // code 1. Both paths log the same click.
            if (!RepoHelper.isLogined()) {
                Sdks.serviceAccountSdk.ui()
                    .startLogin(
                        LoginIntentBuilder.with(fragment.context)
                    )
                GameCircleLogHelper.clkBindMyRole(parent, role, Util.d(""), null)
            } else {
                Sdks.serviceAccountSdk.ui().startSelectGameActivityWithAppKey(fragment, appKey, Util.d(""), 1)
                GameCircleLogHelper.clkBindMyRole(parent, role, Util.d(""), null)
            }
        }
    }

    /**
     * 弹出切换角色dialog
     */
    private fun showSelectRoleDialog() {
        // Login is checked first and uses this view's context, while other login calls use the
        // fragment's context.
        if (!RepoHelper.isLogined()) {
            Sdks.serviceAccountSdk.ui()
                .startLogin(
                    LoginIntentBuilder.with(context)
                )
            return
        }
        // The dialog opens only when there is an app key, a loaded role list and an attached
        // fragment.
        val appKey = viewModel.appInfo?.appKey ?: return
        viewModel.roleListLd.value ?: return
        fragment.context ?: return
        // The chosen role updates the view model and is broadcast with this circle id. The view
        // model update re-triggers the role observer.
        SquareRoleSelectDialog.show(fragment, appKey) {
            viewModel.updateSelectedRole(it)
            EventbusUtil.post(UpdateSelectCircleRoleEvent(squareId, it))
        }
        // Logged right after the dialog opens, whether or not a role is later picked.
        clkSelectRoleLog()
    }

    private fun showWithRole(role: RoleEntity) {
        GLImageLoader.build(fragment).displayCircleImage(role.icon)
            .into(binding.ivRoleAvatar)     //设置角色头像
        binding.tvRoleName.text = role.nick     //设置角色名称

        binding.ivSwitchRole.visibility = View.VISIBLE  //显示切换角色按钮
        binding.infoLayout.visibility = View.VISIBLE     //显示角色等级服务器

        // With a role, tapping the name, the switch icon or the avatar all open the role selector.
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
     * Both rebuild the helper and the game button from scratch; this reads the fragment and circle
     * id, so initParams must have run.
     */
    fun onAuth() {
        initHeadGameView()
    }

    fun onUnAuth() {
        initHeadGameView()
    }


    companion object {
        const val TAG = "CircleServerHeaderRoleView"
    }


}
