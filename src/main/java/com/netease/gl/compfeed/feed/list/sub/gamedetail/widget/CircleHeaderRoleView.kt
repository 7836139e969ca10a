/*
 * Renders the header card of a game circle page as one of three mutually exclusive panels: a
 * countdown panel, a record-info panel for games where roles cannot be bound, or the bound-role
 * card. Callers call bindView first to store the page id and the host callbacks, then feed data
 * through updateRecordInfoState, updateCountdownConfig and updateBindRole in any order.
 * updateBindRole does nothing while a valid countdown config is active. The role card has two
 * variants chosen by isU5Square(squareId): the common one fills level and server text itself,
 * while the other asks the host through reqU5RoleData and gets its answer in updateU5RoleData.
 */
package com.netease.gl.compfeed.feed.list.sub.gamedetail.widget

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.log.MedalLogHelper
import com.netease.gl.compfeed.circle.medal.view.CircleMedalActivity
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CountdownHelper
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.CountdownConfig
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.CircleHeaderCountdownView
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.CircleHeaderGameInfoView
import com.netease.gl.compfeed.log.EggPartyLogHelper
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.UrlUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.UnShiveringClickListener
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.config.SquareRecord
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.gl.servicefeed.feed.model.U5RoleData
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util
import kotlin.math.max

/**
 * Members used here but not declared, such as binding, squareId, hasGameTool, u5Typeface and
 * checkIvRoleDataBgVisible, come from the CircleHeaderRoleViewUI base.
 */
class CircleHeaderRoleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CircleHeaderRoleViewUI(context, attrs) {


    /**
     * Stays null until updateCountdownConfig inflates its stub, so every access is null-safe and
     * hiding it before then does nothing.
     */
    private var countdownView: CircleHeaderCountdownView? = null

    /**
     * Inflated lazily by bindRecordInfo; stays null for games that support role binding.
     */
    private var gameInfoView: CircleHeaderGameInfoView? = null
    /**
     * Cached by updateRecordInfoState so a panel inflated later can be given the same record data
     * at once.
     */
    private var appConfig: AppConfigEntity? = null
    private var squareRecord: SquareRecord? = null
    /**
     * Last config given to updateCountdownConfig, kept even when invalid; checkShowCountdown tests
     * it again against the current time on every updateBindRole.
     */
    private var countDownConfig: CountdownConfig? = null

    /**
     * Passed to the countdown panel's loadData and used for the role-fashion click log, which is
     * skipped while this is null.
     */
    private var pageId: String? = null

    /**
     * Replaced by updateU5RoleData and read only when logging a click on the role-data background.
     */
    var currentTideNumForLog: String? = Util.d("")

    /**
     * This callback and the next two are set in bindView; before that they are null, so bind,
     * switch and data requests do nothing.
     */
    private var onClickBind: ((String?, String?) -> Unit)? = null

    private var openBindRoleDialog: ((String?, List<RoleEntity>?, RoleEntity?) -> Unit)? = null

    private var reqU5RoleData: ((RoleEntity?) -> Unit)? = null

    /**
     * Recomputed by updateBindRole. It decides whether toBind calls onClickBind or shows a toast,
     * and which panel updateCountdownConfig restores once a countdown ends.
     */
    private var supportBindRole = true

    /**
     * 如果游戏本身不支持绑定角色，则不显示已绑定角色信息
     */
    private fun bindRecordInfo() {
        // A stub can be inflated only once, so both the cached view and the stub's inflated flag
        // are checked before inflating.
        if (null == gameInfoView && !binding.vsGameInfo.isInflated) {
            val view: View? = binding.vsGameInfo.viewStub?.inflate()
            gameInfoView = view?.findViewById(R.id.header_game_info)
        }
        // Hides the role card and the countdown so only the record panel is visible, keeping the
        // three panels exclusive.
        binding.clRoleInfo.visibility = View.GONE
        countdownView?.visibility = View.GONE
        gameInfoView?.visibility = View.VISIBLE
        gameInfoView?.updateRecordInfoState(appConfig, squareRecord)
    }

    fun bindView(
        pageId: String?,
        squareId: String?,
        fragment: GLFragment?,
        onClickBind: ((String?, String?) -> Unit),
        openBindRoleDialog: ((String?, List<RoleEntity>?, RoleEntity?) -> Unit),
        reqU5RoleData: ((RoleEntity?) -> Unit)
    ) {
        // Passes squareId and fragment to the base view before the callbacks are stored.
        super.initView(squareId, fragment)
        this.pageId = pageId
        this.onClickBind = onClickBind
        this.openBindRoleDialog = openBindRoleDialog
        this.reqU5RoleData = reqU5RoleData
        // 开通勋章活动
        setOnClickListener {
            context?.let {
                CircleMedalActivity.start(it, squareId ?: "")
            }
            MedalLogHelper.clk_community_fans_page_entrance()
            MedalLogHelper.logSuperFansEntryClick(Util.d(""), squareId)
        }
        checkIvRoleDataBgVisible()
    }

    /**
     * Shared by both role-info variants. Returning true from onLoadFailed tells Glide the failure
     * is handled, so the fallback avatar chosen by square type stays in place. Returning false
     * from onResourceReady lets Glide still set the image; it only adds the round background.
     */
    private val avatarListener by lazy {
        object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                if (isU5Square(squareId)) {
                    binding.ivRoleAvatar.setImageResource(R.drawable.ic_u5_role_not_logged_in_avatar)
                } else {
                    binding.ivRoleAvatar.setImageResource(R.drawable.ic_game_avatar_default_new)
                }
                return true
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any?,
                target: Target<Drawable>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                binding.ivRoleAvatar.setBackgroundResource(R.drawable.bg_circle_role_avatar_new)
                return false
            }

        }
    }

    /**
     * 通用版本的角色卡片
     */
    private fun updateBindRoleCommon(
        roleEntities: List<RoleEntity>?,
        roleEntity: RoleEntity?,
        appInfo: AppInfoEntity?,
        circleConfig: AppConfigEntity?,
        currentLv: String?
    ) {
        // Hides the whole role-data row first; the lines below show again only the parts that
        // apply to this state.
        setRoleDataVisible(false)
        val gameTool = circleConfig?.ext?.gameTool
        val gametoolName = circleConfig?.ext?.gametoolName
        // Both the tool URL and its name must be non-blank. For example, a URL with a blank name
        // gives false, and the row falls back to the bind or switch behaviour below.
        hasGameTool = !gameTool.isNullOrBlank() && !gametoolName.isNullOrBlank()

        if (hasGameTool) {
            // The arrow and tool name appear only when a role is bound, so an unbound user sees no
            // tool entry.
            binding.ivRoleDataArrow.visibility = if (roleEntity != null) View.VISIBLE else View.GONE
            binding.tvRoleDataL.visibility = if (roleEntity != null) View.VISIBLE else View.GONE
            binding.tvRoleDataL.text = gametoolName
            // Login is checked on each tap rather than at bind time, because the login state can
            // change while the card stays on screen.
            binding.bgRoleData.setOnClickListener {
                if (!gameTool.isNullOrEmpty()) {
                    if (!RepoHelper.isLogined()) {
                        Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
                    } else {
                        // Two query parameters are replaced in turn, the first from roleId and the
                        // second from server; the second call works on the output of the first.
                        // With no bound role both values are null.
                        val uriServerOrGame = Uri.parse(gameTool)
                        val persistUri = UrlUtils.replaceUriParameter(
                            uriServerOrGame,
                            Util.d(""), roleEntity?.roleId
                        )
                        val persistUriStep2 =
                            UrlUtils.replaceUriParameter(
                                persistUri,
                                Util.d(""),
                                roleEntity?.server
                            )
                        Sdks.serviceH5Sdk.webLaunchUtil().launch(
                            context, persistUriStep2.toString()
                        )
                    }
                }
            }
        }
        // No bound role: every tappable part of the card starts the bind flow through toBind.
        if (roleEntity == null) {
            GLImageLoader.build(binding.ivRoleAvatar)
                .displayAvatar(circleConfig?.ext?.roleNoBindImage ?: "")
                .setPlaceHolder(R.drawable.ic_game_avatar_default_new).into(binding.ivRoleAvatar)
            binding.tvRoleName.setOnClickListener {
                toBind(appInfo?.appKey, Util.d(""))
            }
            binding.ivSwitchRole.setOnClickListener {
                toBind(appInfo?.appKey, Util.d(""))
            }
            // The data background starts binding only when there is no game tool; otherwise it
            // keeps the tool listener set above.
            if (!hasGameTool) {
                binding.bgRoleData.setOnClickListener {
                    toBind(appInfo?.appKey, Util.d(""))
                }
            }
            binding.ivRoleAvatar.setOnClickListener {
                toBind(appInfo?.appKey, Util.d(""))
            }
            binding.tvRoleName.text = Util.d("")
            binding.tvRoleInfo.text = Util.d("")
            binding.tvRoleInfo.visibility = View.VISIBLE
        } else {
            updateRoleInfoCommon(roleEntity)

            updateVipInfo(currentLv, circleConfig)

            // One listener serves the name, the switch icon and, without a game tool, the
            // background. It captures roleEntities and roleEntity from this call, which is why
            // every update sets the listeners again.
            val listener = object : UnShiveringClickListener() {
                override fun onUnShiveringClick(v: View?) {
                    openBindRoleDialog?.invoke(appInfo?.appKey, roleEntities, roleEntity)

                }
            }
            binding.ivSwitchRole.visibility = View.VISIBLE
            binding.tvRoleName.setOnClickListener(listener)
            binding.ivSwitchRole.setOnClickListener(listener)
            if (!hasGameTool) {
                binding.bgRoleData.setOnClickListener(listener)
            }
            // Clears the bind-flow listener the avatar may still hold from an earlier unbound
            // state.
            binding.ivRoleAvatar.setOnClickListener(null)
        }
        checkIvRoleDataBgVisible()
    }

    /**
     * U5 版块的角色卡片
     */
    private fun updateBindRoleU5(
        roleEntities: List<RoleEntity>?,
        roleEntity: RoleEntity?,
        appInfo: AppInfoEntity?,
        circleConfig: AppConfigEntity?,
        currentLv: String?
    ) {
        setRoleDataVisible(false)
        val gameTool = circleConfig?.ext?.gameTool
        // Unlike the common variant, only the tool URL is needed here; the label is always shown
        // and the arrow only when a URL exists.
        hasGameTool = !gameTool.isNullOrBlank()

        if (!hasGameTool) {
            binding.ivRoleDataArrow.visibility = View.GONE
            binding.tvRoleDataL.text = Util.d("")
            binding.tvRoleDataL.visibility = View.VISIBLE
        } else {
            binding.ivRoleDataArrow.visibility = View.VISIBLE
            binding.tvRoleDataL.text = Util.d("")
            binding.tvRoleDataL.visibility = View.VISIBLE
        }

        // No bound role: the switch icon is hidden, and the right text goes back to the default
        // typeface because updateU5RoleData may have applied u5Typeface before.
        if (roleEntity == null) {
            val defaultRoleImage = circleConfig?.ext?.roleNoBindImage ?: ""
            GLImageLoader.build(binding.ivRoleAvatar)
                .displayAvatar(defaultRoleImage)
                .setPlaceHolder(R.drawable.ic_u5_role_not_logged_in_avatar)
                .into(binding.ivRoleAvatar)
            binding.tvRoleName.text = Util.d("")
            binding.ivSwitchRole.visibility = View.GONE
            binding.tvRoleInfo.text = Util.d("")
            binding.tvRoleDataR.text = Util.d("")
            binding.tvRoleDataR.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
            binding.tvRoleDataR.visibility = View.VISIBLE
            binding.tvRoleName.setOnClickListener {
                toBind(appInfo?.appKey, Util.d(""))
            }
            binding.ivSwitchRole.setOnClickListener {
                toBind(appInfo?.appKey, Util.d(""))
            }
            // In this variant the background starts binding even when a game tool exists, since
            // there is no role to pass to it.
            binding.bgRoleData.setOnClickListener {
                toBind(appInfo?.appKey, Util.d(""))
            }
            binding.ivRoleAvatar.setOnClickListener {
                toBind(appInfo?.appKey, Util.d(""))
            }
            binding.tvRoleInfo.visibility = View.VISIBLE
        } else {
            updateRoleInfoU5(roleEntity)

            updateVipInfo(currentLv, circleConfig)

            val listener = object : UnShiveringClickListener() {
                override fun onUnShiveringClick(v: View?) {
                    openBindRoleDialog?.invoke(appInfo?.appKey, roleEntities, roleEntity)
                }
            }
            binding.ivSwitchRole.visibility = View.VISIBLE
            binding.tvRoleName.setOnClickListener(listener)
            binding.ivSwitchRole.setOnClickListener(listener)
            binding.ivRoleAvatar.setOnClickListener(null)
            // The click is logged before the login check, so it is recorded even when the user is
            // sent to the login page instead of the tool.
            binding.bgRoleData.setOnClickListener {
                if (!gameTool.isNullOrEmpty()) {
                    var persistUri = UrlUtils.replaceUriParameter(
                        Uri.parse(gameTool),
                        Util.d(""), roleEntity.roleId
                    )
                    persistUri = UrlUtils.replaceUriParameter(persistUri, Util.d(""), roleEntity.server)
                    pageId?.let { EggPartyLogHelper.clkRoleFashion(it, currentTideNumForLog, persistUri.toString()) }
                    if (!RepoHelper.isLogined()) {
                        Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
                    } else {
                        Sdks.serviceH5Sdk.webLaunchUtil()
                            .launch(context, persistUri.toString())
                    }
                }
            }
        }
        checkIvRoleDataBgVisible()
    }


    /**
     * 绑定角色
     */
    private fun toBind(appKey: String?, button: String?) {
        // When binding is forbidden every bind entry point only shows a toast, which keeps the
        // card tappable without giving the host a bind it cannot perform.
        if (supportBindRole) {
            onClickBind?.invoke(appKey, button)
        } else {
            ToastUtil.showToast(context, Util.d(""))
        }
    }

    /**
     * Sets the avatar, nick, level line and server label from the role itself; a null role changes
     * nothing except the background check at the end.
     */
    private fun updateRoleInfoCommon(roleEntity: RoleEntity?) {
        roleEntity?.let {
            GLImageLoader.build(binding.ivRoleAvatar)
                .asDrawable()
                .displaySmallRoundImage(
                    it.icon,
                    28
                )
                .setPlaceHolder(null).setRequestListener(avatarListener)
                .into(binding.ivRoleAvatar)
            binding.tvRoleName.text = it.nick
            var level: String? = ""
            // For this square type the level and occupation are joined. If both are blank the text
            // stays empty and tvRoleInfo becomes INVISIBLE, so it keeps its space in the layout.
            if (isL36Square(squareId)) {
                if (!it.level.isNullOrBlank()) {
                    level = it.level + ""
                }
                if (!it.roleOccup.isNullOrBlank()) {
                    if (!level.isNullOrBlank()) {
                        level += ""
                    }
                    level += it.roleOccup
                }
            } else if (!it.level.isNullOrBlank() && it.level != Util.d("")) {
                level = it.levelString
            }
            binding.tvRoleInfo.text = level
            binding.tvRoleInfo.visibility =
                if (binding.tvRoleInfo.text.isNullOrBlank()) View.INVISIBLE else View.VISIBLE
            // Without a game tool the label shows server text, from serverName or from gameUtil
            // depending on square type, and is hidden when blank. With a tool the label keeps the
            // tool name set earlier.
            if (!hasGameTool) {
                val subServerName = if (isL36Square(squareId)) {
                    it.serverName
                } else {
                    Sdks.serviceUserSdk.gameUtil()
                        .getRoleStringServerAndOccup(roleEntity)
                }
                binding.tvRoleDataL.text = subServerName
                binding.tvRoleDataL.visibility =
                    if (subServerName.isNullOrBlank()) View.GONE else View.VISIBLE
            } else {
                binding.ivRoleDataArrow.visibility = View.VISIBLE
                binding.tvRoleDataL.visibility = View.VISIBLE
            }
        }
        checkIvRoleDataBgVisible()
    }

    /**
     * Only the avatar and nick are set here; level and tide text come back later through the
     * host's reply to reqU5RoleData in updateU5RoleData.
     */
    private fun updateRoleInfoU5(roleEntity: RoleEntity?) {
        roleEntity?.let {
            GLImageLoader.build(binding.ivRoleAvatar)
                .asDrawable()
                .displaySmallRoundImage(
                    it.icon,
                    28
                )
                .setPlaceHolder(null)
                .setRequestListener(avatarListener)
                .into(binding.ivRoleAvatar)
            binding.tvRoleName.text = it.nick

            reqU5RoleData?.invoke(it)
        }
        checkIvRoleDataBgVisible()
    }

    private fun updateVipInfo(currentLv: String?, circleConfig: AppConfigEntity?) {
        // The badge needs both a non-empty level and showSVIP set to true; a null config counts as
        // false.
        val showVip = !currentLv.isNullOrEmpty() && (circleConfig?.ext?.showSVIP == true)
        if (showVip) {
            binding.ivVipLevel.visibility = View.VISIBLE
            val jumpUrl: String? = circleConfig?.ext?.svipJumpUrl
            when (currentLv) {
                Util.d("") -> {
                    binding.ivVipLevel.setImageResource(R.drawable.ic_netease_vip_v1)
                }
                Util.d("") -> {
                    binding.ivVipLevel.setImageResource(R.drawable.ic_netease_vip_v2)
                }
                Util.d("") -> {
                    binding.ivVipLevel.setImageResource(R.drawable.ic_netease_vip_v3)
                }
                Util.d("") -> {
                    binding.ivVipLevel.setImageResource(R.drawable.ic_netease_vip_v4)
                }
                Util.d("") -> {
                    binding.ivVipLevel.setImageResource(R.drawable.ic_netease_vip_v5)
                }
                Util.d("") -> {
                    binding.ivVipLevel.setImageResource(R.drawable.ic_netease_vip_v6)
                }
                Util.d("") -> {
                    binding.ivVipLevel.setImageResource(R.drawable.ic_netease_vip_v7)
                }
                else -> {
                    // An unknown level hides the badge. The click listener below is still
                    // attached, but a GONE view gets no touches.
                    binding.ivVipLevel.visibility = View.GONE
                }
            }
            binding.ivVipLevel.setOnClickListener {
                handleClkVipUrl(jumpUrl)
            }
        } else {
            binding.ivVipLevel.visibility = View.GONE
            binding.ivVipLevel.setOnClickListener(null)
        }
    }

    private fun handleClkVipUrl(jumpUrl: String?) {
        // A missing jump URL falls back to the privilege page built from a template.
        if (jumpUrl.isNullOrEmpty()) {
            openPrivilegeCollectionH5()
        } else {
            Sdks.serviceH5Sdk.webLaunchUtil()
                .launch(context, jumpUrl)
        }
    }

    private fun openPrivilegeCollectionH5() {
        // Test builds put a debug tag into the formatted URL; release builds put an empty string
        // there.
        val debugTag = if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
            Util.d("")
        } else ""
        val jumpUrl = String.format(
            Util.d(""),
            debugTag
        )
        Sdks.serviceH5Sdk.webLaunchUtil()
            .launch(context, jumpUrl)
    }

    /**
     * Shows or hides the whole role-data row together with the VIP badge, so callers can reset
     * every part at once before showing only what applies.
     */
    private fun setRoleDataVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        // 版块标签三角箭头
        binding.ivRoleDataArrow.visibility = visibility
        // 版块标签左侧文案
        binding.tvRoleDataL.visibility = visibility
        // 版块标签右侧文案
        binding.tvRoleDataR.visibility = visibility
        // 版块标签背景
        binding.bgRoleData.visibility = visibility
        // vip信息
        binding.ivVipLevel.visibility = visibility
    }


    /**
     * Shows the red dot, 12sp text and unselected state, then lets the base class apply the
     * matching button style.
     */
    fun onNoSign(btnStatus: Int = 0, completeCount: Int = 0) {
        binding.redDotV.visibility = View.VISIBLE
        binding.tvFollowSignIn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f)
        binding.tvFollowSignIn.setText(R.string.sign_in_text)
        binding.tvFollowSignIn.isSelected = false
        updateSignBtnSelectedStyle(binding.tvFollowSignIn)
    }

    fun onHasSign(btnStatus: Int, completeCount: Int) {
        // Negative counts are clamped to zero, for example -3 becomes 0. Counts above 9999 are
        // replaced by a fixed string instead of digits, so 12000 is never shown in full.
        var count = max(completeCount, 0)
        binding.redDotV.visibility = View.GONE
        var sCount = if (count > 9999) Util.d("") else count.toString()
        var text = Util.d("") + sCount + ""
        // The signed state uses smaller 10sp text than the 12sp unsigned state, because it carries
        // the count as well.
        binding.tvFollowSignIn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f)
        binding.tvFollowSignIn.text = text
        binding.tvFollowSignIn.isSelected = true
        updateSignBtnSelectedStyle(binding.tvFollowSignIn)
    }

    /**
     * 角色卡片
     */
    fun updateBindRole(
        roleEntities: List<RoleEntity>?,
        roleEntity: RoleEntity?,
        appInfo: AppInfoEntity?,
        circleConfig: AppConfigEntity?,
        currentLv: String?
    ) {
        // 互斥，展示倒计时时，不展示其他两个，有倒计时，不展示其他两个集合
        if (checkShowCountdown()) {
            // While a countdown is valid this call only makes sure the countdown panel is shown,
            // then returns; the role data passed in is not applied.
            if (countdownView?.visibility != VISIBLE) {
                updateCountdownConfig(countDownConfig)
            }
            return
        }
        // Binding needs support from the app info manager and a forbidBindRole flag that is not
        // true; a missing config counts as not forbidden.
        supportBindRole = Sdks.serviceConfigSdk.appInfoManager()
            .supportBindRole(appInfo) && circleConfig?.ext?.forbidBindRole != true
        if (supportBindRole) {
            gameInfoView?.visibility = View.GONE
            countdownView?.visibility = View.GONE
            binding.clRoleInfo.visibility = View.VISIBLE
            if (isU5Square(squareId)) {
                updateBindRoleU5(roleEntities, roleEntity, appInfo, circleConfig, currentLv)
            } else {
                updateBindRoleCommon(roleEntities, roleEntity, appInfo, circleConfig, currentLv)
            }
        } else {
            bindRecordInfo()
        }
    }

    fun updateRoleInfo(roleEntity: RoleEntity?) {
        // Picks the same variant as updateBindRole but leaves click listeners and visibility of
        // other parts unchanged.
        if (isU5Square(squareId)) {
            updateRoleInfoU5(roleEntity)
        } else {
            updateRoleInfoCommon(roleEntity)
        }
    }

    fun updateU5RoleData(roleData: U5RoleData?) {
        // The tide number is stored before the null check so logging always sees the latest reply,
        // including the fallback when there is no data.
        currentTideNumForLog = if (roleData == null) Util.d("") else roleData.currentTideNum
        roleData?.let {
            // With a top-part description the text is level, a middle dot, then the description;
            // for example level 12 and description X give 12·X. Without a description only the
            // level-based text is used.
            val content =
                if (roleData.currentTopPartDesc.isNullOrEmpty()) (if (roleData.level.isNullOrEmpty()) Util.d("") else (Util.d("") + (roleData.level
                    ?: "")))
                else "${if (roleData.level.isNullOrEmpty()) Util.d("") else roleData.level}·${roleData.currentTopPartDesc ?: ""}"
            binding.tvRoleInfo.text = content
            binding.tvRoleDataR.text = roleData.currentTideNum ?: Util.d("")
            // The custom typeface is applied only when the base class provides one; otherwise the
            // current typeface is kept.
            u5Typeface?.let {
                binding.tvRoleDataR.typeface = it
            }
            binding.tvRoleDataR.visibility = View.VISIBLE
            checkIvRoleDataBgVisible()

            // 多行时截断到最后一个“蛋”字
            val moreThanOneLine = (binding.tvRoleInfo.layout?.lineCount ?: 0) > 1
            if (moreThanOneLine) {
                val contentText = binding.tvRoleInfo.text
                // Cuts the text just after the last '蛋'. For example, with that character at index
                // 5, characters 0 to 5 are kept; when it is absent the text is left unchanged.
                val charIndex = contentText.lastIndexOf('蛋')
                if (charIndex!=-1){
                    binding.tvRoleInfo.text = contentText.subSequence(0, charIndex + 1).toString()
                }
            }
            binding.tvRoleInfo.visibility = View.VISIBLE
        } ?: run {
            binding.tvRoleInfo.text = Util.d("")
            binding.tvRoleInfo.visibility = View.VISIBLE
            binding.tvRoleDataR.text = Util.d("")
            binding.tvRoleDataR.visibility = View.VISIBLE
            checkIvRoleDataBgVisible()
        }
    }

    /**
     * True only when a config exists and both its type and an entity are valid at the current
     * time; the same test as in updateCountdownConfig.
     */
    private fun checkShowCountdown(): Boolean {
        val config = countDownConfig
        val currentTime = CountdownHelper.getCurrentTime()
        return !(config == null || !config.isValidType(currentTime)
                || !config.hasValidEntity(currentTime))
    }

    fun updateCountdownConfig(config: CountdownConfig?) {
        // Stored before the validity check so a later updateBindRole can test the same config
        // again against the current time.
        this@CircleHeaderRoleView.countDownConfig = config
        val currentTime = CountdownHelper.getCurrentTime()
        if (config == null || !config.isValidType(currentTime)
            || !config.hasValidEntity(currentTime)
        ) {
            countdownView?.visibility = View.GONE

            // Restores the panel the countdown was hiding. Before the first updateBindRole
            // supportBindRole is still true, so the role card is restored.
            if (!supportBindRole) {
                gameInfoView?.visibility = View.VISIBLE
            } else {
                binding.clRoleInfo.visibility = View.VISIBLE
            }
        } else {
            // Inflates the countdown stub the first time a valid countdown appears; later calls
            // reuse the found view.
            if (null == countdownView && !binding.vsHeaderCountdown.isInflated) {
                val view: View? = binding.vsHeaderCountdown.viewStub?.inflate()
                countdownView = view?.findViewById(R.id.header_countdown)
            }
            binding.clRoleInfo.visibility = View.GONE
            gameInfoView?.visibility = View.GONE
            countdownView?.visibility = View.VISIBLE
            // Record data cached earlier is passed in before loadData, so a newly inflated panel
            // starts with the current state.
            countdownView?.updateRecordInfoState(appConfig, squareRecord)
            countdownView?.loadData(config, pageId, squareId)
        }
    }

    fun updateRecordInfoState(config: AppConfigEntity, squareRecord: SquareRecord?) {
        // Cached for panels not inflated yet; bindRecordInfo and updateCountdownConfig pass these
        // values in when they inflate theirs.
        appConfig = config
        this.squareRecord = squareRecord
        // The countdown panel gets an extra true flag here that it does not get when first
        // inflated in updateCountdownConfig.
        countdownView?.updateRecordInfoState(config, squareRecord, true)
        gameInfoView?.updateRecordInfoState(config, squareRecord)
    }
}
