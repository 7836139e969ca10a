/*
 * Renders the top block of a circle page's play-essentials component: the user's game role, a
 * sign-in button, a start-game or link button, and a row of tools. onBindViewHolder wires LiveData
 * observers: sign and role state from a GameDetailViewModel drive the role row and sign button,
 * the component view model's top list feeds the tools view, and a mode config picks which start
 * button shows. Clicks branch on login state, sending logged-out users to login and logged-in ones
 * to role binding, role selection or sign-in, each paired with a tracking event. Most paths
 * quietly do nothing when the lazily found GameDetailViewModel is null.
 */
package com.netease.gl.compfeed.circle2025.component

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.gson.JsonObject
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.circle.interfaces.ICircleTabOwner
import com.netease.gl.compfeed.circle.log.CircleSignInLogHelper
import com.netease.gl.compfeed.circle.log.GameCircleLogHelper
import com.netease.gl.compfeed.circle2025.entity.RedBookModeConfigExt
import com.netease.gl.compfeed.circle2025.logic.PlayEssentialTopLogic
import com.netease.gl.compfeed.circle2025.view.GameActionViewForPlayEssentialV2TopHolder
import com.netease.gl.compfeed.circle2025.viewmodel.CircleRedBookPlayEssentialV2ViewModel
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.HolderComponentPlayEssentialTopHolderV2Binding
import com.netease.gl.compfeed.feed.list.adapter.block.BeidouAdWrapper
import com.netease.gl.compfeed.feed.list.sub.circle.helper.StartGameBtnHelper
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.AbsComponentVH
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameDetailViewModel
import com.netease.gl.compfeed.feed.list.sub.gamedetail.SquareRoleSelectDialog
import com.netease.gl.compfeed.immerseVideo.model.UpdateSelectCircleRoleEvent
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.Utils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicefeed.feed.bean.square.SquareSignInfo
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util

class ComponentPlayEssentialTopHolderV2(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner
) :
    AbsComponentVH<PlayEssentialTopLogic, HolderComponentPlayEssentialTopHolderV2Binding>(
        parent,
        R.layout.holder_component_play_essential_top_holder_v2,
        viewModel,
        pageId,
        squareId,
        lifecycleOwner
    ) {
    /**
     * Set by updateRoleInfo to true only while a logged-in user has a role to show.
     */
    private var roleInfoReady = false
    /**
     * Rebuilt on every mode config emission in initHeadGameView, and read later by the click
     * listener and exposure logging.
     */
    private var startGameBtnHelper: StartGameBtnHelper? = null;
    /**
     * Subscribes the sign button and role row to the GameDetailViewModel's LiveData; it does
     * nothing if that view model could not be found.
     */
    private fun buildRoleView() {
        gameDetailViewModel?.getSquareSignAndFollowStateLd()?.observe(lifecycleOwner) {
            // Only the first element of the emitted pair, the sign info, is used here.
            updateSignState(it.first)
        }
        gameDetailViewModel?.getRoleLd()?.observe(
            lifecycleOwner
        ) {
            updateRoleInfo(it)
            // The role exposure event is sent on role updates only while the fragment is visible,
            // so updates that arrive in the background are not counted.
            if ((fragment as? GLFragment)?.isFragmentVisible == true) {
                expRoleModuleLog()
            }
        }
    }

    /**
     * Logged-out users get no change here; updateRoleInfo hides and resets the sign view on logout
     * instead.
     */
    private fun updateSignState(signInfo: SquareSignInfo?) {
        if (RepoHelper.isLogined()) {
            binding.signView.visibility = View.VISIBLE
            // A null sign info counts as not signed, so the button offers sign-in rather than
            // opening the sign page.
            if (signInfo?.isCompleteStatus == true) {
                binding.signView.setSignIn(true)
                binding.signView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Rapid repeat taps are dropped so the sign page is not opened twice; the
                        // sign-in branch below has no such guard.
                        if (!Utils.isFastClick()) {
                            openCircleSignH5()
                        }
                    }
                })
            } else {
                binding.signView.setSignIn(false)
                binding.signView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        //签到
                        performCircleSign()
                    }
                })
            }
        }
    }

    /**
     * Stays null until initGameActionViewUI runs, so exposure and action text lookups fall back
     * when no game action view was built.
     */
    private var gameActionViewUI: GameActionViewForPlayEssentialV2TopHolder? = null

    /**
     * The click event is logged first, even when there is no appKey and nothing else happens.
     */
    private fun performBindRole() {
        clkRoleModuleLog(Util.d(""))
        gameDetailViewModel?.appInfo?.appKey?.let { appKey ->
            val roleName = binding.tvRoleName.text?.toString()
            val pageId = PageUtils.findPageId(fragment)
            // A logged-out user is sent to login and the bind click is still logged before
            // returning.
            if (!RepoHelper.isLogined()) {
                Sdks.serviceAccountSdk.ui()
                    .startLogin(LoginIntentBuilder.with(context))
                GameCircleLogHelper.clkBindMyRole(
                    pageId,
                    roleName,
                    Util.d(""),
                    null
                )
                return
            }
            Sdks.serviceAccountSdk.ui().startSelectGameActivityWithAppKey(
                fragment ?: return,
                appKey,
                Util.d(""),
                1
            )
            GameCircleLogHelper.clkBindMyRole(
            pageId,
            roleName,
            Util.d(""),
            null
            )
        }
    }

    /**
     * Logs the sign click with its last flag false, then opens the sign page; both are skipped
     * when there is no context.
     */
    private fun openCircleSignH5() {
        context?.let { context ->
            val pageId = PageUtils.findPageId(fragment)
            CircleSignInLogHelper.clkSignIn(pageId, squareId, Util.d(""), null, false)
            GameCircleHelper.openCircleSignH5(context, squareId, true)
        }
    }

    private fun performCircleSign() {
        if (RepoHelper.isLogined()) {
            val pageId = PageUtils.findPageId(fragment)
            // The third argument is true only when the follow state equals the tag from Util.d, so
            // signIn is told whether the user already follows the circle.
            GameCircleHelper.signIn(
                fragment, squareId,
                gameDetailViewModel?.squareFollowInfo?.state == Util.d(""),
                Util.d(""),
                pageId
            )
            // Logs the same sign click as openCircleSignH5 but with the last flag true.
            CircleSignInLogHelper.clkSignIn(pageId, squareId, Util.d(""), null, true)
            clkRoleModuleLog(Util.d(""))
        } else {
            Sdks.serviceAccountSdk.ui()
                .startLogin(LoginIntentBuilder.with(context))
        }
    }

    /**
     * Chooses among three role row states: logged out, logged in without a role, and logged in
     * with a role.
     */
    private fun updateRoleInfo(role: RoleEntity?) {
        if (RepoHelper.isLogined()) {
            if (role == null) {
                roleInfoReady = false
                showWithoutRole()
            } else {
                roleInfoReady = true
                showWithRole(role)
            }
        } else {
            roleInfoReady = false
            showNotLogin()
            // Clears the sign view's state as well as hiding it, so a later login starts from a
            // fresh button.
            binding.signView.onLogout()
            binding.signView.visibility = View.GONE
        }
    }

    private fun showNotLogin() {
        binding.ivRoleAvatar.setImageResource(R.drawable.ic_game_avatar_default_red_book)
        binding.tvRoleName.text = Util.d("")
        binding.tvRoleName.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.color_3c3c43_alpha_60
            )
        )
        binding.ivSwitchRole.visibility = View.GONE
        binding.tvServer.visibility = View.GONE
        binding.vDivider.visibility = View.GONE
        binding.tvRoleLevel.visibility = View.GONE
        binding.tvRoleName.setOnClickListener {
            Sdks.serviceAccountSdk.ui()
                .startLogin(LoginIntentBuilder.with(context))
        }
        binding.ivRoleAvatar.setOnClickListener {
            Sdks.serviceAccountSdk.ui()
                .startLogin(LoginIntentBuilder.with(context))
        }
        // The sign button keeps its paired layout here; initHeadGameView switches it to single
        // when no start button is shown.
        binding.signView.setSingleBtn(false)

    }

    /**
     * Hides the server, level, divider and switch icon, then shows either the circle's own icon
     * and name or a bind-role prompt, depending on supportBindRole.
     */
    private fun showWithoutRole() {
        val square = Sdks.serviceFeedSdk.squareCache().getSquare(squareId)
        binding.ivSwitchRole.visibility = View.GONE
        binding.tvServer.visibility = View.GONE
        binding.vDivider.visibility = View.GONE
        binding.tvRoleLevel.visibility = View.GONE
        if (!supportBindRole()) {
            // When roles can't be bound, the circle's icon and name fill the row and click
            // listeners are removed so taps do nothing.
            GLImageLoader.build(fragment).displayCircleImage(square?.icon)
                .into(binding.ivRoleAvatar)
            binding.tvRoleName.text = square?.name
            binding.tvRoleName.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.black
                )
            )
            binding.tvRoleName.setOnClickListener(null)
            binding.ivRoleAvatar.setOnClickListener(null)
        } else {
            binding.ivRoleAvatar.setImageResource(R.drawable.ic_game_avatar_default_red_book_black)
            binding.tvRoleName.text = Util.d("")
            binding.tvRoleName.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_3c3c43_alpha_60
                )
            )
            // Both the name and the avatar start the bind flow, replacing any login or selection
            // listener left from an earlier state.
            binding.tvRoleName.setOnClickListener { performBindRole() }
            binding.ivRoleAvatar.setOnClickListener { performBindRole() }
        }
    }

    /**
     * True only when the app config allows binding for this app and the cached square does not set
     * forbidBindRole to true; a missing square or ext does not block binding.
     */
    private fun supportBindRole(): Boolean {
        val square = Sdks.serviceFeedSdk.squareCache().getSquare(squareId)
        return Sdks.serviceConfigSdk.appInfoManager().supportBindRole(gameDetailViewModel?.appInfo) &&
                square?.getExt()?.forbidBindRole != true
    }

    private fun showSelectRoleDialog() {
        if (RepoHelper.isLogined()) {
            gameDetailViewModel?.appInfo?.appKey?.let { appKey ->
                SquareRoleSelectDialog.show(fragment, appKey) {
                    gameDetailViewModel?.updateSelectedRole(it)
                    squareId?.let { squareId ->
                        EventbusUtil.post(
                            UpdateSelectCircleRoleEvent(
                                squareId,
                                it
                            )
                        )
                    }
                }
                // Both logs are sent when the dialog is opened, not when a role is chosen.
                clkSelectRoleLog()
                clkRoleModuleLog(Util.d(""))
            }
        } else {
            Sdks.serviceAccountSdk.ui()
                .startLogin(LoginIntentBuilder.with(context))
        }
    }

    /**
     * Every part of the row opens role selection once a role is known, replacing the bind or login
     * listeners of the other states.
     */
    private fun showWithRole(role: RoleEntity) {
        GLImageLoader.build(fragment).displayCircleImage(role.icon)
            .setPlaceHolder(R.drawable.ic_game_avatar_default_red_book)
            .into(binding.ivRoleAvatar)
        binding.tvRoleName.text = role.nick
        binding.tvRoleName.setTextColor(ContextCompat.getColor(context, R.color.black))
        binding.ivSwitchRole.visibility = View.VISIBLE
        updateRoleLevelAndServer(role)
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

    private fun clkSelectRoleLog() {
        // Reads the role from the component view model's roleLd, not the GameDetailViewModel, and
        // logs nothing when it holds no value.
        viewModel.roleLd?.value?.let {
            val pageId = PageUtils.findPageId(fragment)
            val eventExt = JsonObject().apply {
                addProperty(Util.d(""), it.roleId)
                addProperty(Util.d(""), it.server)
                addProperty(Util.d(""), it.appKey)
            }
            GameCircleLogHelper.clkBindMyRole(
                pageId,
                Util.d(""),
                Util.d(""),
                JsonUtil.toJsonString(eventExt)
            )
        }
    }

    private fun expRoleModuleLog() {
        val pageId = PageUtils.findPageId(fragment)
        // Each exposure sends the page id and the current role summary from getRoleInfoForLog.
        val params = mutableMapOf<String, String>(
            Util.d("") to pageId,
            Util.d("") to getRoleInfoForLog()
        )
        Sdks.serviceLogSdk.eventTracker()
            .trackEvent(Util.d(""), params)
    }

    /**
     * The clkType tag tells which action in the role module was clicked; the rest of the payload
     * matches the exposure event.
     */
    private fun clkRoleModuleLog(clkType: String) {
        val pageId = PageUtils.findPageId(fragment)
        val params = mutableMapOf<String, String>(
            Util.d("") to pageId,
            Util.d("") to getRoleInfoForLog(),
            Util.d("") to clkType
        )
        Sdks.serviceLogSdk.eventTracker()
            .trackEvent(Util.d(""), params)
    }

    /**
     * Builds a JSON string for tracking: a status chosen by whether a role exists, and the app
     * key, server and role id, each replaced by a fallback tag when absent.
     */
    private fun getRoleInfoForLog(): String {
        val role = gameDetailViewModel?.getRoleLd()?.value
        val status = if (role == null) Util.d("") else Util.d("")
        val sendExt = JsonObject().apply {
            addProperty(Util.d(""), status)
            addProperty(Util.d(""), role?.appKey ?: Util.d(""))
            addProperty(Util.d(""), role?.server ?: Util.d(""))
            addProperty(Util.d(""), role?.roleId ?: Util.d(""))
        }
        return sendExt.toString()
    }

    /**
     * Each label hides when its text is null or empty, and the divider shows only when both are
     * visible. For example, a role with a level and no server name shows the level with no
     * divider.
     */
    private fun updateRoleLevelAndServer(role: RoleEntity?) {
        binding.tvRoleLevel.let {
            it.text = role?.getLevelString()
            it.visibility = if (it.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        binding.tvServer.let {
            it.text = role?.getServerName()
            // INVISIBLE rather than GONE keeps the server label's space in the layout, unlike the
            // level label.
            it.visibility = if (it.text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        }
        binding.vDivider.let {
            val showDivider = binding.tvRoleLevel.visibility == View.VISIBLE &&
                    binding.tvServer.visibility == View.VISIBLE
            it.visibility = if (showDivider) View.VISIBLE else View.GONE
        }
    }

    override fun onFindViews() {
    }

    /**
     * Prefers the tab owner's shared view model and falls back to the fragment's own. Lazy
     * computes this once on first use, and a null result is kept as well.
     */
    private val gameDetailViewModel: GameDetailViewModel? by lazy {
        ICircleTabOwner.findOrNull(fragment)?.gameDetailViewModel()
            ?: (fragment as? GLFragment)?.getViewModel(GameDetailViewModel::class.java)
    }

    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        // Observers are added on each bind; the mode config uses a stored observer instance, and
        // LiveData ignores a repeat observe with the same observer and owner.
        buildRoleView()
        (viewModel as? CircleRedBookPlayEssentialV2ViewModel)?.topComponentLd()?.observe(lifecycleOwner) { list ->
            // 工具栏组件类型
            val toolsData = list?.filter { it.viewType == 2008 }?.maxByOrNull { it.weight }
            // A mutable copy is taken so the list held by the config is not changed when the ad is
            // put in front.
            var toolList: List<AppConfigEntity>? = toolsData?.config?.itemList?.toMutableList()
            if (!toolList.isNullOrEmpty() && toolsData != null) {
                // 有北斗广告时插到工具列表最前面
                val beidouAd = viewModel.getBeidouAdByType(Util.d(""))
                // An ad is only put in front when a tool list already exists and the ad carries a
                // static config, so an ad alone never makes the tools row appear.
                if (beidouAd != null && beidouAd.staticConfig != null) {
                    val adConfig: AppConfigEntity = BeidouAdWrapper(beidouAd)
                    adConfig.icon = beidouAd.staticConfig?.image ?: ""
                    adConfig.type = AppProfile.getContext().getString(R.string.service_config_type_helper_link)
                    // The highest possible weight keeps the ad ahead of any tool if the tools view
                    // orders items by weight.
                    adConfig.weight = Int.MAX_VALUE
                    val newList = ArrayList<AppConfigEntity>()
                    newList.add(adConfig)
                    newList.addAll(toolList!!)
                    toolList = newList
                }
            }
            if (toolList.isNullOrEmpty()) {
                binding.toolsView.visibility = View.GONE
            } else {
                binding.toolsView.visibility = View.VISIBLE
                binding.toolsView.setFragment(fragment as? GLFragment)
                binding.toolsView.setData(
                    toolsData?.config,
                    toolList,
                    toolsData?.config?.ext,
                    squareId
                )
            }
            // Exposure is logged on every emission, including when the tools view has just been
            // hidden.
            binding.toolsView.logExposure()
        }
        gameDetailViewModel?.getMRedBookModeConfigExtLd()?.observe(lifecycleOwner,mRedBookModeConfigExtObserver)
    }

    /**
     * Held as a field so the same instance is passed on every bind.
     */
    private val mRedBookModeConfigExtObserver = Observer<RedBookModeConfigExt> {
        initHeadGameView(it)
    }

    /**
     * Settles the start area into one of three layouts: nothing shown with a single sign button, a
     * text link button, or the game action view. When the helper shows a button but reports
     * neither a link nor a game start, only the click listener is set and visibilities are left
     * unchanged.
     */
    private fun initHeadGameView(ext: RedBookModeConfigExt?){
        val startGameType = ext?.redBookGameStartType
        val startGameLink =  ext?.redBookGameStartLink
        startGameBtnHelper = StartGameBtnHelper(context,fragment,squareId,startGameType,startGameLink)
        if (startGameBtnHelper?.showStartGameBtn()==false){
            binding.tvStartGame.visibility = View.GONE
            binding.headerGameAction.visibility = View.GONE
            binding.signView.setSingleBtn(true)
        } else {
            binding.tvStartGame.setOnClickListener { startGameBtnHelper?.onClick() }
            if (startGameBtnHelper?.isJumpLink() == true){
                binding.tvStartGame.text = ext?.redBookGameStartText
                binding.headerGameAction.visibility = View.GONE
                binding.tvStartGame.visibility = View.VISIBLE
                binding.signView.setSingleBtn(false)
            } else if (startGameBtnHelper?.isStartGame() == true){
                // Without game info the action view cannot be set up, so the start area stays
                // hidden just as when no button is wanted.
                if (gameDetailViewModel?.gameInfo == null){
                    //就算这里需要显示，配置又没配，有毛线用，还是不显示吧
                    binding.headerGameAction.visibility = View.GONE
                    binding.tvStartGame.visibility = View.GONE
                    binding.signView.setSingleBtn(true)
                } else {
                    binding.headerGameAction.visibility = View.VISIBLE
                    // INVISIBLE keeps the text button's space so the layout does not shift while
                    // the action view is shown.
                    binding.tvStartGame.visibility = View.INVISIBLE
                    binding.signView.setSingleBtn(false)
                    initGameActionViewUI()
                }
            }
        }
    }

    /**
     * 按钮曝光，两处曝光一起上报
     */
    private fun exposureStartGameLog() {
        // Passes the label of whichever start control is visible, so the logged text matches what
        // the user sees.
        startGameBtnHelper?.exposureStartGameLog(getCurrentActionText())
        gameActionViewUI?.exposure()
    }

    /**
     * Falls back to an empty string when the action view is visible but was never built.
     */
    private fun getCurrentActionText(): String{
        if (binding.headerGameAction.visibility == View.VISIBLE){
            return gameActionViewUI?.getActionText()?:""
        }
        return binding.tvStartGame.text.toString()
    }

    private fun initGameActionViewUI() {
        // The view is created, given the fragment, page id and promote info, then passed to
        // headerGameAction together with the game info checked in initHeadGameView.
        gameActionViewUI = GameActionViewForPlayEssentialV2TopHolder(context).apply {
            mFragment = fragment
            setLogParams(PageUtils.findPageId(fragment))
            promoteInfo = getBlockPromoteInfo()
            binding.headerGameAction.init(fragment, gameDetailViewModel?.gameInfo, this)
        }
    }

    override fun getLogicClass(): Class<PlayEssentialTopLogic> {
        return PlayEssentialTopLogic::class.java
    }

    /**
     * Adds role, start-game and tool exposures to the base exposure; the tools are only logged
     * once the top component list holds a value.
     */
    override fun logExposure() {
        super.logExposure()
        expRoleModuleLog()
        exposureStartGameLog()
        if ((viewModel as? CircleRedBookPlayEssentialV2ViewModel)?.topComponentLd()?.value != null){
            binding.toolsView.logExposure()
        }
    }
}
